// Stand-in data behind GeoCoder and LocationClient: the places of places.json (beside this class), each with its POIs.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

public class Places {
    public final String city;
    public final LatLng location;
    private final JSONArray pois;

    private static List<Places> all;

    private Places(JSONObject place) throws JSONException {
        city = place.getString("city");
        location = new LatLng(place.getDouble("lat"), place.getDouble("lon"));
        pois = place.getJSONArray("pois");
    }

    public static synchronized List<Places> all() {
        if (all == null) {
            all = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("places.json")) {
                if (in == null) {
                    throw new IllegalStateException("places.json is not on the class path");
                }
                JSONArray places = new JSONArray(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
                for (int i = 0; i < places.length(); i++) {
                    all.add(new Places(places.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("places.json", e);
            }
        }
        return all;
    }

    /**
     * Unlike the SDK's reverse geocoding, which asks Baidu's online service, this stub answers
     * from the single nearest place in places.json, however far away it is.
     */
    public static Places nearest(LatLng position) {
        Places nearest = null;
        for (Places place : all()) {
            if (nearest == null || distance(place.location, position) < distance(nearest.location, position)) {
                nearest = place;
            }
        }
        return nearest;
    }

    /** New PoiInfo objects for this place's POIs, nearest to position first. */
    List<PoiInfo> poisAround(final LatLng position) {
        List<PoiInfo> result = new ArrayList<>();
        for (int i = 0; i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            PoiInfo info = new PoiInfo();
            info.name = poi.optString("name");
            info.address = poi.optString("address");
            info.location = new LatLng(poi.optDouble("lat"), poi.optDouble("lon"));
            result.add(info);
        }
        result.sort(Comparator.comparingDouble(info -> distance(info.location, position)));
        return result;
    }

    /** Distance in metres (equirectangular; fine at these scales). */
    static double distance(LatLng a, LatLng b) {
        double meanLat = Math.toRadians((a.latitude + b.latitude) / 2);
        double dx = Math.toRadians(b.longitude - a.longitude) * Math.cos(meanLat);
        double dy = Math.toRadians(b.latitude - a.latitude);
        return 6371000 * Math.sqrt(dx * dx + dy * dy);
    }
}
