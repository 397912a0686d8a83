// Stand-in for the host app's common response-data type (what IAPIResponse.commonResponseData returns).
package com.cyrotec.app.fetchers.api;

public interface IAPIObject {
}
