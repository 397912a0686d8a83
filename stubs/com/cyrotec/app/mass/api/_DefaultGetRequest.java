// Stand-in for the host app's request without parameters, answered by a _DefaultResponse.
package com.cyrotec.app.mass.api;

import com.cyrotec.app.mass.pluginConnector.YmtRequest;

public class _DefaultGetRequest extends YmtRequest<_DefaultResponse> {
}
