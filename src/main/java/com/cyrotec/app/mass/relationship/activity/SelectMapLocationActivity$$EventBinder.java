/*
 * Subscribes a SelectMapLocationActivity to the RxEvents bus and returns an UnBinder holding that
 * subscription, so the caller can cancel it later with unbind.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.schedulers.Schedulers;

public final class SelectMapLocationActivity$$EventBinder implements IEventBinder<SelectMapLocationActivity> {
    public UnBinder binding(SelectMapLocationActivity target) {
        return bindEvents(target);
    }

    public UnBinder bindEvents(SelectMapLocationActivity activity) {
        UnBinder unBinder = new UnBinder();
        // Listens for Integer events tagged "selected_poi_position". Schedulers.immediate() runs
        // the handler on whichever thread posted the event.
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, new String[]{"selected_poi_position"})
                .observeOn(Schedulers.immediate())
                .subscribe(new SelectMapLocationActivity$$EventBinder$1(this, activity)));
        return unBinder;
    }
}
