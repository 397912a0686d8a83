/*
 * Long-click listener for a message row that opens the adapter's operation dialog for its message.
 * onLongClick builds a join point and sends closure AjcClosure1 through EventHandler.aroundClick
 * once, with no second wrapping step. It then unboxes the returned Object into the listener's
 * boolean result.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class NativeChatMessageListAdapter$3 implements View.OnLongClickListener {
    /**
     * Set by the static initializer before any listener instance exists.
     */
    private static JoinPoint.StaticPart onLongClickStaticPart = null;
    final NativeChatMessageListAdapter adapter;
    final YmtMessage message;

    static {
        initStaticParts();
    }

    // Join point metadata used by the long-click advice
    private static void initStaticParts() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", NativeChatMessageListAdapter$3.class);
        onLongClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLongClick",
                "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$3", "android.view.View", "v", "",
                "boolean"), 516);
    }

    NativeChatMessageListAdapter$3(NativeChatMessageListAdapter adapter, YmtMessage ymtMessage) {
        this.adapter = adapter;
        this.message = ymtMessage;
    }

    /**
     * Returns false after showing the dialog; the value reaches onLongClick boxed, by way of the
     * closure and aroundClick.
     */
    static final boolean handleLongClick(NativeChatMessageListAdapter$3 this_, View v, JoinPoint joinPoint) {
        this_.adapter.showOperationDialog(this_.message);
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onLongClickStaticPart, this, this, v);
        // Whatever Object aroundClick returns decides the long-click result, not handleLongClick
        // directly.
        return Conversions.booleanValue(EventHandler.getInstance().aroundClick(new NativeChatMessageListAdapter$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648)));
    }
}
