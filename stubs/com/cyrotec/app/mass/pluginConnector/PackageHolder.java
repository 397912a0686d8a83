// Stand-in for the host app's plug-in package holder: which plug-in package a page was loaded from.
package com.cyrotec.app.mass.pluginConnector;

public class PackageHolder {
}
