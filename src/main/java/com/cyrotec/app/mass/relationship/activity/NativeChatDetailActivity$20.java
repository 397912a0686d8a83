/*
 * Item click listener for the quick-message list: in normal mode a click puts the chosen message
 * into the input field, triggers the send button and closes the function panel. onItemClick boxes
 * position and id, builds a join point over all four arguments and hands a closure to
 * EventHandler.aroundClick, whose run calls onQuickMessageItemClick with the unboxed values.
 * Position indexes the list stored in RelationshipPrefrences directly, so the list's order must
 * match what the adapter shows.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.RelationshipPrefrences;
import com.cyrotec.app.mass.relationship.apiEntity.QuickMessageEntity;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class NativeChatDetailActivity$20 implements AdapterView.OnItemClickListener {
    /**
     * Assigned once in the static initializer; each item click builds its join point from it.
     */
    private static JoinPoint.StaticPart onItemClickStaticPart = null;
    final /* synthetic */ NativeChatDetailActivity this$0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$20.class);
        // Describes onItemClick with AdapterView, View, int and long parameters named parent,
        // view, position and id, returning void.
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick",
                "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$20",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 1125);
    }

    NativeChatDetailActivity$20(NativeChatDetailActivity nativeChatDetailActivity) {
        this.this$0 = nativeChatDetailActivity;
    }

    static final void onQuickMessageItemClick(NativeChatDetailActivity$20 listener, AdapterView adapterView, View view, int position, long id, JoinPoint point) {
        // The list is read fresh from preferences on every click rather than from the adapter.
        ArrayList quickMessages = RelationshipPrefrences.getInstance().getQuickMessages();
        // Nothing happens when no list is stored or the adapter is in edit mode, so taps while
        // editing never send a message.
        if (quickMessages != null && !listener.this$0.quickMessageAdapter.isEditMode()) {
            StatServiceUtil.trackEvent("native_chat_page", "click", "send_quick_message", "", ((QuickMessageEntity) quickMessages.get(position)).getMsg_id() + "");
            // The entity's toString supplies the text put into the input field.
            listener.this$0.messageInput.setText(((QuickMessageEntity) quickMessages.get(position)).toString());
            // performClick sends whatever the input now holds, through the same path as a manual
            // send.
            listener.this$0.sendButton.performClick();
            // The panel closes only after the send click has run.
            listener.this$0.hideFunctionPanel();
        }
    }

    // The item click body runs through the EventHandler advice chain
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position and id are boxed so the join point's argument array can hold them next to the
        // two object arguments.
        JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this,
                new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
        EventHandler handler = EventHandler.getInstance();
        // Slot order must match the casts in AjcClosure1.run: listener, parent, view, position,
        // id, join point.
        Object[] args = {this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), point};
        // Unlike the click listeners, this callback is wrapped only by aroundClick and has no
        // rethrow wrapper.
        handler.aroundClick(new NativeChatDetailActivity$20$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
