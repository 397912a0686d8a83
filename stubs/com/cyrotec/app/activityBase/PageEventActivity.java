// Stand-in for the host app's base of its pages; the plug-in's activity base (YmtPluginActivity) extends it.
package com.cyrotec.app.activityBase;

import android.support.v4.app.FragmentActivity;

public class PageEventActivity extends FragmentActivity {
}
