// Stand-in for the host app's store access helper: an Observable of the store (IMessageOp, IFriendDao, ...) that ImplFactory hands out.
package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import rx.Observable;

public class RxDao {

    /** Emits the store of the given interface once per subscription, on the subscribing thread. */
    public static <T> Observable<T> create(final Class<T> daoClass) {
        return Observable.fromCallable(() -> ImplFactory.getImpl(daoClass));
    }
}
