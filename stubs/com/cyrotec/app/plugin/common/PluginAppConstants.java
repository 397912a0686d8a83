// Stand-in for the host app's plug-in constants base, which each plug-in's constants class extends.
package com.cyrotec.app.plugin.common;

public class PluginAppConstants {
}
