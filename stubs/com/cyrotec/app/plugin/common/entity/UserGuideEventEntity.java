// Stand-in for the host app's user-guide event: a hint text to show next to a view (posted on the event bus as "show_user_guide").
package com.cyrotec.app.plugin.common.entity;

import android.view.View;

public class UserGuideEventEntity {
    /** The view the hint points at. */
    public View view;
    public String content;
    /** Whether a touch anywhere closes the hint. */
    public boolean ontouchDismiss;
    public int style;
}
