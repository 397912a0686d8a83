// Stand-in for the host app's response without data: only the status.
package com.cyrotec.app.mass.api;

import com.cyrotec.app.mass.pluginConnector.YmtResponse;

public class _DefaultResponse extends YmtResponse {
}
