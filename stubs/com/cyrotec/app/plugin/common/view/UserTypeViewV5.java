// Stand-in for the host app's user type label: a user's identity tags (comma-separated ids) by name, or other tags as given.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.manager.UserIdentityCategoryManager;

public class UserTypeViewV5 extends TextView {

    private static final int TYPE_IDENTITY = 1;

    public UserTypeViewV5(Context context) {
        super(context);
    }

    public UserTypeViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Identity tags (type 1) show their category names joined by spaces, leaving out ids that are not numbers or
     * have no name; tags of other types (5: privilege) show as given.
     */
    public void setInfo(String tags, int type, long customerId) {
        if (type != TYPE_IDENTITY || TextUtils.isEmpty(tags)) {
            setText(tags);
            return;
        }
        StringBuilder names = new StringBuilder();
        for (String tag : tags.split(",")) {
            String name;
            try {
                name = UserIdentityCategoryManager.getInstance().getUserIdCategorySubTypeName(Integer.parseInt(tag.trim()));
            } catch (NumberFormatException e) {
                continue;
            }
            if (!name.isEmpty()) {
                names.append(names.length() > 0 ? " " : "").append(name);
            }
        }
        setText(names);
    }
}
