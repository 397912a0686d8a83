// Stand-in for the Baidu location SDK's client: each start() reports the position set by the system properties
// relationship.lat / relationship.lon (default: the first place of places.json), on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    /**
     * The context is ignored here; the SDK's client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        final BDLocation location = currentLocation();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation currentLocation() {
        LatLng first = Places.all().get(0).location;
        double latitude = Double.parseDouble(System.getProperty("relationship.lat", String.valueOf(first.latitude)));
        double longitude = Double.parseDouble(System.getProperty("relationship.lon", String.valueOf(first.longitude)));
        String city = Places.nearest(new LatLng(latitude, longitude)).city;
        return new BDLocation(latitude, longitude, 0f, city);
    }
}
