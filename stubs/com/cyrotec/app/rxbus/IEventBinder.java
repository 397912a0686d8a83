// Stand-in for the host app's bus binder contract: a generated X$$EventBinder subscribes X's @Receive methods.
package com.cyrotec.app.rxbus;

public interface IEventBinder<T> {
    UnBinder binding(T target);
}
