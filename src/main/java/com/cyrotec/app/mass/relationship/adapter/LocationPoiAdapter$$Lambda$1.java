/*
 * Makes one click listener per POI row, bound to the adapter and the position the row had when it
 * was bound. A click is wrapped twice for EventHandler.aroundClick: onClick packs itself, the view
 * and a join point into AjcClosure3, whose run calls invokeSelectAround, which packs the same
 * three into AjcClosure1, whose run calls invokeSelect. The static part that onClick builds its
 * join point from is set up once at class load, before any click can happen.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.rxbus.RxEvents;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row click listener. A click passes through EventHandler.aroundClick, then aroundClick, and
 * only then does invokeSelect change the selection.
 */
final class LocationPoiAdapter$$Lambda$1 implements View.OnClickListener {
    // AspectJ join point of onClick
    private static JoinPoint.StaticPart onClickPart;
    private final LocationPoiAdapter adapter;
    private final int position;

    static {
        initJoinPoints();
    }

    private LocationPoiAdapter$$Lambda$1(LocationPoiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * getItemView calls this on every bind, so each listener holds the position from its latest
     * bind.
     */
    public static View.OnClickListener create(LocationPoiAdapter adapter, int position) {
        return new LocationPoiAdapter$$Lambda$1(adapter, position);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", LocationPoiAdapter$$Lambda$1.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.adapter.LocationPoiAdapter$$Lambda$1",
                "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeSelect(LocationPoiAdapter$$Lambda$1 listener,
                                   View view, JoinPoint joinPoint) {
        // Writes the adapter's package-private field directly, the same value setSelectedPosition
        // would set, then publishes it under selected_poi_position for other listeners.
        listener.adapter.selectedPosition = listener.position;
        RxEvents.getInstance().post("selected_poi_position", listener.position);
        // Rebinding every row is what unchecks the previously checked radio button, since
        // getItemView sets each button from selectedPosition.
        listener.adapter.notifyDataSetChanged();
    }

    static final void invokeSelectAround(LocationPoiAdapter$$Lambda$1 listener,
                                         View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        AroundClosure closure = new LocationPoiAdapter$$Lambda$1$AjcClosure1(
                new Object[]{listener, view, joinPoint});
        handler.aroundClick(closure.linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            AroundClosure closure = new LocationPoiAdapter$$Lambda$1$AjcClosure3(
                    new Object[]{this, view, joinPoint});
            handler.aroundClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from aroundClick, checked ones included, leaves onClick unchanged
            // through rethrow, because onClick cannot declare checked exceptions.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
