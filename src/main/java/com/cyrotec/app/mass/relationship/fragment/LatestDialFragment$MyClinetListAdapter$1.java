/*
 * Row click listener that getView builds with the adapter and that row's MyNewCall. onClick builds
 * a JoinPoint from clickPoint and passes itself, the view and the JoinPoint through
 * EventHandler.aroundClick in AjcClosure3. That closure's run calls dispatchClick, which repacks
 * the values in AjcClosure1 for a second aroundClick, and that closure's run calls handleClick.
 * handleClick records a stat event and jumps to the contact-detail page for the row's customer.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.apiEntity.MyNewCall;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LatestDialFragment$MyClinetListAdapter$1  implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    final LatestDialFragment.MyClinetListAdapter adapter;
    /**
     * The call of the row this listener was made for. getView creates a new listener on every
     * bind, so this always matches the row's current data.
     */
    final MyNewCall call;

    static {
        initPoints();
    }

    private static void initPoints() {
        Factory factory = new Factory("LatestDialFragment.java", LatestDialFragment$MyClinetListAdapter$1.class);
        clickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.fragment.LatestDialFragment$MyClinetListAdapter$1",
                "android.view.View", "v", "", "void"), 298);
    }

    LatestDialFragment$MyClinetListAdapter$1(LatestDialFragment.MyClinetListAdapter adapter, MyNewCall call) {
        this.adapter = adapter;
        this.call = call;
    }

    static final void handleClick(LatestDialFragment$MyClinetListAdapter$1 objthis, View v, JoinPoint joinPoint) {

        StatServiceUtil.trackEvent("new_call_list_others", "function", "to_evaluation_list");
        // The customer id is appended as text; for example, customer_id 42 gives a URL ending in
        // customer_id=42.
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=contact_detail&customer_id=" + objthis.call.customer_id);
    }

    /**
     * Middle stage: aroundClick runs AjcClosure3, which calls this to hand handleClick to
     * aroundClick.
     */
    static final void dispatchClick(LatestDialFragment$MyClinetListAdapter$1 objthis, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {objthis, view, joinPoint};
        handler.aroundClick(new LatestDialFragment$MyClinetListAdapter$1$AjcClosure1(args)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, v, joinPoint};
            handler.aroundClick(new LatestDialFragment$MyClinetListAdapter$1$AjcClosure3(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unwrapped and never returns; the RuntimeException return type only
     * lets onClick write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
