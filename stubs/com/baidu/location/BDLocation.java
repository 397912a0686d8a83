// Stand-in for the Baidu location SDK's position fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float direction;
    private final String city;

    /**
     * Package-private and read-only, unlike the SDK's publicly built, settable BDLocation.
     */
    BDLocation(double latitude, double longitude, float direction, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }
}
