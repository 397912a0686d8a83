/*
 * Empty YmtPluginActivity subclass that this plugin's screens extend as their common base.
 */
package com.cyrotec.app.mass.relationship;

import com.cyrotec.app.plugin.common.YmtPluginActivity;

public class RelationshipActivity extends YmtPluginActivity {
}
