// Stand-in for the host app's typed fetch callback: onSuccess gets every answer (status errors too), onFail a failed request.
package com.cyrotec.app.fetchers.api;

public interface INetworkCallback<T> {
    void onSuccess(T response);

    void onFail(HttpError error);
}
