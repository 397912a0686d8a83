/*
 * Lets the user choose a place on a Baidu map and returns its coordinates, name and address as the
 * activity result. The camera can move because of a location fix, a drag, the locate button or a
 * place picked on the search page. Each of these leads to a reverse geocode of the map centre,
 * either from onMapStatusChangeFinish or called directly, and that geocode refills the POI list
 * and preselects its first entry. Taps on list rows arrive over the RxEvents bus as positions into
 * poiInfos. The flags poiSelected, relocating and returnedFromSearch tell the shared camera and
 * geocode callbacks which of these causes started the current change.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipActivity;
import com.cyrotec.app.mass.relationship.adapter.LocationPoiAdapter;
import com.cyrotec.app.mass.relationship.util.LocationShareUtil;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@PageName(value = "位置分享选择页面")
@PageID(value = "select_location_share")
public class SelectMapLocationActivity extends RelationshipActivity {

    /**
     * Result extras: latitude and longitude are doubles, EXTRA_ADDRESS carries the POI name and
     * EXTRA_DETAIL its street address. The search page's reply is read with the latitude,
     * longitude and address keys plus a literal "name" key.
     */
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_DETAIL = "detail";
    /**
     * Request code sent with the search page jump and matched in onActivityResult.
     */
    public static final int REQUEST_SEARCH_LOCATION = 1;

    private TextureMapView mapView;
    private RelativeLayout searchBar;

    BaiduMap baiduMap;
    /**
     * Position of the last device fix. It stays null until the first location callback, and until
     * then relocate does nothing.
     */
    LatLng myLatLng;
    Button relocButton;

    ImageView centerPin;
    RecyclerView poiList;

    private LocationClient locationClient;
    private BDLocationListener locationListener;

    GeoCoder geoCoder;

    /**
     * Holds the rows shown by poiAdapter. Positions from the bus index into it, so they only make
     * sense against the contents last passed to updateData.
     */
    List<PoiInfo> poiInfos;
    LocationPoiAdapter poiAdapter;
    /**
     * City of the last fix, forwarded to the search page.
     */
    String city;

    /**
     * The choice that returnSelectedLocation sends back. It is null until a geocode result, a row
     * tap or a search result sets it.
     */
    PoiInfo selectedPoiInfo;

    /**
     * poiSelected is set by selectedPoi and relocating by relocate, and onMapStatusChangeFinish
     * clears both when it ends. returnedFromSearch is set in onActivityResult and cleared only
     * when a reverse geocode result has been handled.
     */
    boolean poiSelected;
    boolean relocating;
    boolean returnedFromSearch;

    private UnBinder eventUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_location);
        // initViews must run before initMapListeners, which installs listeners on baiduMap at
        // once. geoCoder is created after the location listener that uses it, but that listener
        // only fires once onStart has started the client.
        eventUnbinder = RxEvents.getInstance().binding(this);
        initPoiList();
        initViews();
        initLocationClient();
        initMapListeners();
    }

    protected void initViews() {
        centerPin = (ImageView)findViewById(R.id.loc_center);
        searchBar = (RelativeLayout) findViewById(R.id.rl_location_search);
        poiList = (RecyclerView) findViewById(R.id.poi_list);
        relocButton = (Button) findViewById(R.id.fab_reloc);
        mapView = (TextureMapView) findViewById(R.id.bmapView);

        setTitleText("位置");
        getRightBtn().setText("发送");

        getRightBtn().setOnClickListener(this::sendClick);
        searchBar.setOnClickListener(this::openSearch);

        mapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
        mapView.showZoomControls(false);

        baiduMap = mapView.getMap();

        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);

        relocButton.setOnClickListener(this::relocate);

        poiList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        poiAdapter = new LocationPoiAdapter(this);
        poiList.setAdapter(poiAdapter);
    }

    void openSearch(View view){
        // Before the first location fix city is still null, so an empty city goes in the query.
        PluginWorkHelper.jumpForResult("location_search?city="+(city == null ? "" : city), REQUEST_SEARCH_LOCATION);
    }

    void sendClick(View view) {
       returnSelectedLocation();
    }

    /**
     * Snaps back to the last fix and rebuilds the POI list around it.
     */
    void relocate(View view){
        if(myLatLng != null){
            relocating = true;
            // Clearing the overlays removes any selected-POI marker. The relocating flag makes the
            // next camera-finish skip the pin bounce and mark the button selected.
            baiduMap.clear();
            LocationShareUtil.moveCamera(baiduMap,myLatLng,false);
            // Because poiSelected is false here, the camera-finish callback also requests a
            // geocode of the new centre.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(myLatLng));
        }
    }

    final void returnSelectedLocation(){
        // Nothing is sent until some POI with a name has been chosen; otherwise a failure toast is
        // shown and the page stays open.
        if(selectedPoiInfo ==null || TextUtils.isEmpty(selectedPoiInfo.name)){
            ToastUtil.show("获取地理位置失败 !");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_LATITUDE,selectedPoiInfo.location.latitude);
        intent.putExtra(EXTRA_LONGITUDE,selectedPoiInfo.location.longitude);
        intent.putExtra(EXTRA_ADDRESS, selectedPoiInfo.name);
        intent.putExtra(EXTRA_DETAIL, selectedPoiInfo.address);

        setResult(RESULT_OK,intent);
        finish();
    }

    private void initPoiList(){
        poiInfos = new ArrayList<>();
    }

    private void initLocationClient(){
        locationClient = new LocationClient(YMTApp.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Requests coordinates in the GCJ-02 system and an address, so getCity is filled in.
        option.setCoorType("gcj02");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        // On each fix it shows the blue location dot, stores myLatLng, moves the camera there and
        // geocodes it. A null fix is ignored.
        locationListener = (BDLocation bdLocation)->{
            if(bdLocation != null){
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .direction(bdLocation.getDirection()).build();
                baiduMap.setMyLocationData(locData);
                myLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                LocationShareUtil.moveCamera(baiduMap, myLatLng, true);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(myLatLng));
                city = bdLocation.getCity();
            }
        };
    }

    private void initMapListeners(){
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {}

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {}

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {}

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //不是因为点击poi而重新定位时做下面的动作
                if(!poiSelected){
                    // Empties the list at once, so rows from the old centre can't be tapped while
                    // the new geocode is pending.
                    poiInfos.clear();
                    poiAdapter.updateData(poiInfos);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
                }

                // The pin bounces only after a plain user drag, not after a row tap, a relocate or
                // a return from search.
                if(!poiSelected && !relocating && !returnedFromSearch){
                    baiduMap.clear();
                    float y = centerPin.getTranslationY();
                    // The target is minus the px_30 dimension, so the pin rises by that many
                    // pixels and drops back to y, all within 700 ms.
                    float target = -getResources().getDimensionPixelSize(R.dimen.px_30);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(centerPin, "translationY", y,target, y);
                    animator.setDuration(700);
                    animator.start();
                }
                // The button shows as selected only right after a relocate; any other camera move
                // clears that state.
                relocButton.setSelected(relocating);
                relocating = false;
                poiSelected = false;
            }
        });

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // With a search result, that result becomes entry 0 and any POI with the same name
                // is dropped. Null or unnamed entries are skipped. The first entry, if any, is
                // preselected.
                poiInfos.clear();
                // On an empty or null POI list, poiInfos stays empty, the search result is not
                // inserted and selectedPoiInfo keeps its previous value.
                if(reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() != 0){
                    if(returnedFromSearch){
                        poiInfos.add(selectedPoiInfo);
                    }
                    for(PoiInfo poiInfo: reverseGeoCodeResult.getPoiList()){
                        if(poiInfo!=null && !TextUtils.isEmpty(poiInfo.name)){
                            if(returnedFromSearch && selectedPoiInfo != null && poiInfo.name.equals(selectedPoiInfo.name)){
                                continue; //搜索界面返回后，去掉poi列表里与搜索结果相同的项
                            }
                            poiInfos.add(poiInfo);
                        }
                    }
                    if(!poiInfos.isEmpty()){
                        selectedPoiInfo = poiInfos.get(0);
                        poiAdapter.setSelectedPosition(0);
                        poiList.scrollToPosition(0);
                    }
                }
                poiAdapter.updateData(poiInfos);
                // This is cleared only here, after the camera-finish callback for the search move
                // has already read the flag to skip the bounce and keep the search result first.
                returnedFromSearch = false;
            }
        });
    }

    @Receive(tag = "selected_poi_position")
    public void selectedPoi(Integer selectedPosition){
        // Setting poiSelected keeps the camera move below from re-geocoding and replacing the
        // list, so the adapter's positions stay valid.
        poiSelected = true;
        // selectedPosition must be within poiInfos. An out-of-range index makes List.get throw.
        selectedPoiInfo = poiInfos.get(selectedPosition);
        LocationShareUtil.addMarker(baiduMap, selectedPoiInfo.location, R.drawable.icon_selected_point);
        LocationShareUtil.moveCamera(baiduMap, selectedPoiInfo.location, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_SEARCH_LOCATION:
                if(resultCode == RESULT_OK){
                    // Missing coordinates default to 0.0, 0.0.
                    double lat = data.getDoubleExtra(EXTRA_LATITUDE, 0.0d);
                    double lng = data.getDoubleExtra(EXTRA_LONGITUDE, 0.0d);
                    String name = data.getStringExtra("name");
                    String address = data.getStringExtra(EXTRA_ADDRESS);
                    LatLng latLng = new LatLng(lat, lng);
                    // Reuses the current selection object and changes it in place. When that
                    // object is also an entry of poiInfos, that entry changes too until the next
                    // geocode rebuilds the list.
                    if(selectedPoiInfo == null){
                        selectedPoiInfo = new PoiInfo();
                    }
                    selectedPoiInfo.location = latLng;
                    selectedPoiInfo.address = address;
                    selectedPoiInfo.name = name;
                    // onMapStatusChangeFinish, onGetReverseGeoCodeResult, onStart and onStop all
                    // read this flag, so the search result stays first and is not overwritten by a
                    // new fix.
                    returnedFromSearch = true;
                    LocationShareUtil.addMarker(baiduMap, latLng, R.drawable.icon_selected_point);
                    LocationShareUtil.moveCamera(baiduMap, latLng, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts locating only when no search result is waiting to be turned into a POI list.
        if(!returnedFromSearch){
            baiduMap.setMyLocationEnabled(true);
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }

    @Override
    protected void onResume() {
        // TextureMapView needs the host's lifecycle calls forwarded to it; onPause and onDestroy
        // do the same.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Uses the same guard as onStart, so the client and location layer are stopped only in the
        // case where onStart would start them.
        if(!returnedFromSearch) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            baiduMap.setMyLocationEnabled(false);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // Releases the geocoder and unbinds the bus subscription, so selectedPoi is no longer
        // called on this destroyed activity.
        geoCoder.destroy();
        eventUnbinder.unbind();
        super.onDestroy();
    }
}
