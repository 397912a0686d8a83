/*
 * Func1 that captures one controller and one Long time when it is created; call passes both,
 * together with the emitted object, to MyPhoneBookController.access$2900 and returns that result.
 */
package com.cyrotec.app.mass.relationship.controller;

import rx.functions.Func1;

final /* synthetic */ class MyPhoneBookController$$Lambda$3 implements Func1 {
    private final MyPhoneBookController controller;
    private final Long time;

    private MyPhoneBookController$$Lambda$3(MyPhoneBookController myPhoneBookController, Long time) {
        this.controller = myPhoneBookController;
        this.time = time;
    }

    /**
     * A new instance is built on every call because the captured pair differs, unlike the shared
     * singletons beside it.
     */
    public static Func1 create(MyPhoneBookController myPhoneBookController, Long time) {
        return new MyPhoneBookController$$Lambda$3(myPhoneBookController, time);
    }

    public Object call(Object obj) {
        return MyPhoneBookController.access$2900(controller, time, obj);
    }
}
