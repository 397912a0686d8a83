// Stand-in for the host app's event callback handed over the bus: its parameter, and where the result goes.
package com.cyrotec.app.mass.pluginConnector.interfaces;

public interface IEventCallback<P, R> {
    P getParam();

    void onResult(R result);
}
