// Stand-in for the host app's constants: the uids of the official service account (the seed's "official" account) and of the daily recommendation sender.
package com.cyrotec.app.mass;

public class AppConstants {
    public static final long DEFAULT_OFFICIAL_UID = 1607255L;
    public static final long DAILY_RECOMMEND_UID = 1607256L;
}
