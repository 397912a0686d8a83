/*
 * Copies one chat message's content to the system clipboard, shows a confirmation toast and closes
 * the given AlertDialog; the message, dialog and adapter are fixed at construction. As with the
 * other click listeners here, onClick wraps dispatchOnClickAdvice in a closure for EventHandler's
 * aroundClick, and that method wraps copyMessageContent in a second closure for another
 * aroundClick call.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CopyMessageClickListener implements View.OnClickListener {
    
    YmtMessage message;
    
    AlertDialog dialog;
    
    NativeChatMessageListAdapter adapter;
    
    CopyMessageClickListener(NativeChatMessageListAdapter nativeChatMessageListAdapter, YmtMessage message, AlertDialog alertDialog) {
        this.adapter = nativeChatMessageListAdapter;
        this.message = message;
        this.dialog = alertDialog;
    }
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static final void copyMessageContent(CopyMessageClickListener copyMessageClickListener, View view, JoinPoint joinPoint) {

        // The clipboard is looked up through the adapter's context, so that context must be
        // non-null when the click runs.
        ClipboardManager clipboard = (ClipboardManager) copyMessageClickListener.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(copyMessageClickListener.message.getContent());
        ToastUtil.show("消息已复制");
        // Dismissing last keeps the dialog open if copying throws.
        copyMessageClickListener.dialog.dismiss();
    }

    // Hands the click body to the event handler's around advice.
    static final void dispatchOnClickAdvice(CopyMessageClickListener copyMessageClickListener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new CopyMessageClickListener$AjcClosure1(new Object[] { copyMessageClickListener, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }

    static {
        // Must stay after the null initializer of ajc$tjp_0; static initializers run in textual
        // order, so the reverse order would reset the join-point part to null.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", CopyMessageClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$17", "android.view.View", "v", "", "void"), 1230);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            EventHandler.getInstance().aroundClick(new CopyMessageClickListener$AjcClosure3(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught Throwable as is through an unchecked generic cast, so checked exceptions
     * from the advice escape onClick without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
