/*
 * Sends a fixed prompt text into the chat when the adapter's context is a
 * NativeChatDetailActivity. A click passes through EventHandler's aroundClick twice: onClick wraps
 * dispatchOnClickAdvice in one closure, and that method wraps sendContactPrompt in another, so the
 * text goes out only when both aroundClick calls run their closures.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ContactServiceClickListener implements View.OnClickListener {
    
    NativeChatMessageListAdapter adapter;
    
    ContactServiceClickListener(NativeChatMessageListAdapter adapter) {
        this.adapter = adapter;
    }
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * With any other context type the click sends nothing.
     */
    static final void sendContactPrompt(ContactServiceClickListener contactServiceClickListener, View view, JoinPoint joinPoint) {

        if (contactServiceClickListener.adapter.context instanceof NativeChatDetailActivity) {

            NativeChatDetailActivity chatActivity = (NativeChatDetailActivity) contactServiceClickListener.adapter.context;
            chatActivity.sendText("请尽快联系我，解答上面这个问题");
        }
    }

    // Hands the click body to the event handler's around advice.
    static final void dispatchOnClickAdvice(ContactServiceClickListener contactServiceClickListener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new ContactServiceClickListener$AjcClosure1(new Object[] { contactServiceClickListener, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }

    static {
        // This call runs after the null initializer of ajc$tjp_0 because static initializers run
        // in textual order; moving the block above that field would let the null assignment wipe
        // the join-point part built here.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", ContactServiceClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$14", "android.view.View", "v", "", "void"), 923);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            EventHandler.getInstance().aroundClick(new ContactServiceClickListener$AjcClosure3(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable from the advice, checked or not, leave onClick
     * unchanged; the RuntimeException return type only enables the throw-expression form at the
     * call site.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
