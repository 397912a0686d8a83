// Stand-in for the host app's base of every response: only whether the server reported an error.
package com.cyrotec.app.fetchers.api;

public interface BaseYmtResponse {
    boolean isStatusError();
}
