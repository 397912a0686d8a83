/*
 * Passes the outcome of a new-message fetch to each live event callback in the manager's
 * eventCallbacks, with true on completion and false on failure. The callbacks are held through
 * weak references, so both methods also prune dead entries while they walk the collection.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.mass.pluginConnector.interfaces.IEventCallback;

import java.lang.ref.WeakReference;
import java.util.Iterator;

    class YmtChatManager$22 implements YmtChatManager.FetchNewMessageCallBack {
        final YmtChatManager manager;

        YmtChatManager$22(YmtChatManager manager) {
            this.manager = manager;
        }

        @Override
        public void onComplete() {
            // Entries are removed through the iterator, so the collection can shrink during the
            // walk without breaking the traversal.
            Iterator<WeakReference<IEventCallback>> iterator = manager.eventCallbacks.iterator();
            while (iterator.hasNext()) {
                WeakReference<IEventCallback> next = iterator.next();
                if (next != null) {
                    IEventCallback callback = next.get();
                    if (callback != null) {
                        callback.onResult(true);
                    } else {
                        // A reference whose target has been garbage collected is dropped, so later
                        // walks skip it.
                        iterator.remove();
                    }
                } else {
                    // Null entries are removed in the same way.
                    iterator.remove();
                }
            }
        }

        @Override
        public void onFailure() {
            Iterator<WeakReference<IEventCallback>> iterator = manager.eventCallbacks.iterator();
            while (iterator.hasNext()) {
                WeakReference<IEventCallback> next = iterator.next();
                if (next != null) {
                    IEventCallback callback = next.get();
                    if (callback != null) {
                        callback.onResult(false);
                    } else {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }
    }
