// Stand-in for the host app's one-result callback (phone-book checks and the like).
package com.cyrotec.app.mass.pluginConnector;

public abstract class SimpleEventCallback<T> {
    public abstract void onEvent(T result);
}
