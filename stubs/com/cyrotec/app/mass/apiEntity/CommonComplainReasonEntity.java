// Stand-in for the host app's report reason entity: one reason tag offered when reporting a user.
package com.cyrotec.app.mass.apiEntity;

public class CommonComplainReasonEntity {
    public int tag_id;
    public String tag_name;
}
