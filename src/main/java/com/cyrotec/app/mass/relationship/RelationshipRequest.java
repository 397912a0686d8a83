/*
 * Tags this plugin's API requests with the name relationship and version 7, a literal equal to
 * BuildConfig.VERSION_CODE.
 */
package com.cyrotec.app.mass.relationship;

import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.plugin.common.YmtPluginRequest;

public class RelationshipRequest<T extends IAPIResponse> extends YmtPluginRequest<T> {
    @Override
    public String getPluginName() {
        return "relationship";
    }

    @Override
    public int getPluginVersion() {
        return 7;
    }
}
