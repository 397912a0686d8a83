// Stand-in for the Baidu search SDK's forward geocoding result (this stand-in makes none).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
