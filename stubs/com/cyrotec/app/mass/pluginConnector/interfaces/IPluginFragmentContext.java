// Stand-in for the host app's plug-in fragment context: a page that keeps the plug-in package it was loaded from.
package com.cyrotec.app.mass.pluginConnector.interfaces;

import com.cyrotec.app.mass.pluginConnector.PackageHolder;

public interface IPluginFragmentContext {

    PackageHolder getPackageHolder();

    void setPackageHolder(PackageHolder packageHolder);
}
