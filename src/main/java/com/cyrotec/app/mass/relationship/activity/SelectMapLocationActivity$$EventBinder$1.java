/*
 * Subscriber that the event binder registers on the bus: each Integer it receives is passed
 * unchanged to the activity's selectedPoi as a position into its POI list.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Action1;

class SelectMapLocationActivity$$EventBinder$1 implements Action1<Integer> {
    final SelectMapLocationActivity$$EventBinder binder;
    final SelectMapLocationActivity activity;

    SelectMapLocationActivity$$EventBinder$1(SelectMapLocationActivity$$EventBinder binder, SelectMapLocationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void call(Integer arg) {
        onPoiSelected(arg);
    }

    public void onPoiSelected(Integer selectedPosition) {
        activity.selectedPoi(selectedPosition);
    }
}
