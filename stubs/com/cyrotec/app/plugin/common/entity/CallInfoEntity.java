// Stand-in for the host app's call-transfer settings sent with phone-book replies: how calls to contacts are handled.
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class CallInfoEntity implements Serializable {
    /** Above 0 when calls go through the transfer service. */
    public int handle_type;
}
