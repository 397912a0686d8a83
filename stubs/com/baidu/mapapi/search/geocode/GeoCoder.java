// Stand-in for the Baidu search SDK's geocoder: reverse-geocodes from the place list in places.json.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** The listener gets, on the main thread, the POIs of the place nearest the position, nearest first. */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final List<PoiInfo> pois = Places.nearest(option.location).poisAround(option.location);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(pois));
            }
        });
    }

    /** Drops the listener: a result still pending reaches no one. */
    public void destroy() {
        listener = null;
    }
}
