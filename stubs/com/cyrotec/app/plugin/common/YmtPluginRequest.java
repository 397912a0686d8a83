// Stand-in for the host app's plug-in request base: a request that names the plug-in and version sending it.
package com.cyrotec.app.plugin.common;

import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;

public abstract class YmtPluginRequest<T extends IAPIResponse> extends YmtRequest<T> {

    public abstract String getPluginName();

    public abstract int getPluginVersion();
}
