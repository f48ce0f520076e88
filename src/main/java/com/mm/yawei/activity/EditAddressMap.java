/*
 * Lets the user pick a detailed address on an AMap map and returns it as the "address" extra with
 * RESULT_OK when done is tapped. A good location fix centers the map, places the single pin, and
 * fills the address box with the fix's address. It then stops location updates and searches for
 * five nearby places. Tapping the map moves the pin and starts a reverse geocode, whose text, cut
 * after the township, replaces the address box. The search button runs a five-result keyword
 * search in the current city, and both searches fill the result list through onPoiSearched. The
 * last fix is cached on BaseApplication, where the locate button and keyword search read it.
 */
package com.mm.yawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;
import com.mm.yawei.ApiRequest;
import com.mm.yawei.BaseActivity;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;

import java.util.ArrayList;

import mm.frame.extend.response.ApiResponse;
import mm.frame.util.ResourceCleaner;

/**
 * 修改详细地址的地图
 */
public class EditAddressMap extends BaseActivity implements View.OnClickListener,
        AMapLocationListener, OnMapClickListener, OnMarkerClickListener,
        OnGeocodeSearchListener, OnPoiSearchListener {
    /**
     * Its onCreate and onDestroy are forwarded from this activity's own lifecycle methods.
     */
    private MapView mapView;
    private AMap aMap;
    private LatLng selectedLatLng;
    /**
     * The one pin on the map; showMarker removes it before adding a replacement, so at most one
     * pin exists.
     */
    private Marker selectedMarker;
    private GeocodeSearch geocodeSearch;
    /**
     * Text of the last reverse geocode, trimmed of the township when trimTownship is set; it is
     * also the title of each new marker and is null until a reverse geocode succeeds.
     */
    private String formatAddress;
    EditText addressInput;
    private String longitudeText;
    private String latitudeText;
    /**
     * Null while no location request is active; stopLocating destroys the proxy and resets this so
     * startLocating builds a new one.
     */
    private LocationManagerProxy locationManager;

    private LinearLayout searchPanel; // 搜索的面板
    private EditText searchInput;
    private TextView searchButton; // 搜索的按钮
    private ImageView locateButton; // 定位按钮
    /**
     * Assigned only here, so onRegeocodeSearched always tries to drop the township and everything
     * before it.
     */
    private boolean trimTownship = true;

    public ImageView backButton; // 顶部导航的返回按钮
    public TextView titleText; // 标题
    public TextView doneButton; // 完成按钮

    /**
     * Holds the most recent keyword or nearby query; each search replaces it.
     */
    private PoiSearch.Query poiQuery; // Poi查询条件类
    private ListView resultList;

    PoiAddressAdapter resultAdapter;

    private ImageView searchIcon;

    @Override
    protected void onRequestStart(ApiRequest request) {

    }

    /**
     * Only the error and failure callbacks do anything on this screen, and they just dismiss the
     * progress dialog.
     */
    @Override
    protected void onRequestError(ApiRequest request, int statusCode) {
        cancelProgressDialog();
    }

    @Override
    protected void onRequestSuccess(ApiRequest request, ApiResponse response) {

    }

    @Override
    protected void onRequestFinish(ApiRequest request) {
    }

    @Override
    protected void onRequestFailed(ApiRequest request, ApiResponse response) {

        cancelProgressDialog();
    }

    @Override
    protected void initViews() {
        this.backButton = (ImageView) findViewById(R.id.head_back_button);
        this.titleText = (TextView) findViewById(R.id.head_title_text);
        this.doneButton = (TextView) findViewById(R.id.done);

        mapView = (MapView) findViewById(R.id.map_view);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchPanel = (LinearLayout) findViewById(R.id.search_panel);
        addressInput = (EditText) findViewById(R.id.address_text);
        searchIcon = (ImageView) findViewById(R.id.search_icon);

        resultList = (ListView) findViewById(R.id.search_result_list);
        locateButton = (ImageView) findViewById(R.id.locate_button);
        searchButton = (TextView) findViewById(R.id.search_button);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        this.backButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);

        this.locateButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
    }

    /**
     * 开始定位
     */
    public void startLocating() {
        // The proxy is built from the application object and reused across calls until
        // stopLocating clears the field.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(BaseApplication
                    .getInstance());
        }
        // GPS is switched off here, so updates come from the "lbs" provider with 5000 ms and 10 as
        // the time and distance arguments.
        locationManager.setGpsEnable(false);
        locationManager.requestLocationData("lbs",
                5 * 1000, 10, this);
        ResourceCleaner.showToast(context, "正在定位");
    }

    /**
     * 停止定位
     */
    public void stopLocating() {
        // Removing this listener before destroy stops further onLocationChanged calls; the field
        // is nulled in every case so the next startLocating starts fresh.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public void onClick(View v) {
        // Each view matches at most one of these checks, so the separate ifs act like a switch.
        if (v == this.backButton){
            finish();
        }
        if (v == this.doneButton) {
            // 返回输入框中的地址
            String address = addressInput.getText().toString();

            // The caller gets the box's current text under "address", whether it was typed, filled
            // from a fix or set by a reverse geocode.
            Intent intent = new Intent();
            intent.putExtra("address", address);
            EditAddressMap.this.setResult(RESULT_OK, intent);
            finish();
        }
        if (v == this.locateButton) {
            // 点击了定位按钮
            AMapLocation location = getApp().getLocation();
            if (location != null) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                        location.getLatitude(), location.getLongitude())));
                searchNearbyPois(location);
            } else {
                ResourceCleaner.showToast(context, "正在定位");
            }
        }
        if (v == this.searchButton) {
            // 点击了搜索的按钮
            String keyword = searchInput.getText().toString();
            // The emptiness check runs on the raw text, while the query gets the trimmed keyword.
            if (!isEmpty(keyword)) {
                // 关键字不为空, 则开始搜索
                searchPoi(keyword.trim());
            } else {
                ResourceCleaner.showToast(context, "请输入搜索关键字");
            }
        }
    }

    /**
     * 开始Poi搜索
     */
    private void searchPoi(String keyword) {
        // With no cached fix, the query is built with an empty city.
        String city = "";
        if (getApp().getLocation() != null) {
            city = getApp().getLocation().getCity();
        }

        poiQuery = new PoiSearch.Query(keyword, "", city);
        // Page size 5 with page number 0 asks for the first five results only.
        poiQuery.setPageSize(5);
        poiQuery.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.edit_address_map);
        super.onCreate(savedInstanceState);

        // titleText is assigned only in initViews yet is used right after super.onCreate, so
        // initViews has run by then; that is why setContentView must come first.
        titleText.setText("详细地址");

        doneButton.setText("完成");
        doneButton.setVisibility(View.VISIBLE);

        mapView = (MapView) findViewById(R.id.map_view);
        // The MapView needs onCreate forwarded with the saved state before its map is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        aMap.setMyLocationEnabled(true);
        aMap.setOnMapClickListener(this);

        // 开始定位
        locationManager = LocationManagerProxy.getInstance(this);
        // This first request uses 60000 ms and 15 with GPS on; startLocating below reuses the same
        // proxy because the field is set, turns GPS off and requests again with 5000 ms and 10.
        locationManager.requestLocationData("lbs",
                60 * 1000, 15, this);
        locationManager.setGpsEnable(true);

        // A fix cached earlier in the app shows the pin at once, before any new fix arrives.
        if (getApp().getLocation() != null) {
            AMapLocation location = getApp().getLocation();
            showMarker(new LatLng(location.getLatitude(), location
                    .getLongitude()));
        }

        startLocating();// 开始定位

        geocodeSearch = new GeocodeSearch(getApplication());
        geocodeSearch.setOnGeocodeSearchListener(this);

        // 初始化搜索的列表
        resultAdapter = new PoiAddressAdapter(this, new ArrayList<PoiItem>());
        // The list starts empty; onPoiSearched and each good fix swap in new adapters rather than
        // changing this one.
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AddressItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // stopLocating runs after the map is destroyed and removes this listener so no fix reaches
        // the closed screen.
        stopLocating();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * The platform Location overload is ignored; only the AMapLocation overload below handles
     * fixes.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // Only error code 0 is accepted; a fix with any other code is dropped while updates
            // keep running.
            if (location.getAMapException().getErrorCode() == 0) {
                Double geoLat = location.getLatitude();
                Double geoLng = location.getLongitude();
                String cityCode = location.getCity();
                // Cached on the application so the locate button and keyword search can reuse this
                // fix.
                BaseApplication.getInstance().setLocation(location);
                showMarker(new LatLng(location.getLatitude(), location
                        .getLongitude()));

                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                        location.getLatitude(), location.getLongitude())));
                // Zoom level 16 is applied after centering; both camera moves are immediate, not
                // animated.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                addressInput.setText(location.getAddress());

                // 清除搜索列表
                resultAdapter = new PoiAddressAdapter(this,
                        new ArrayList<PoiItem>());
                // The result list is emptied until the nearby search below answers.
                resultList.setAdapter(resultAdapter);

                // Updates stop after the first good fix, so this handler acts on at most one fix
                // per start of locating.
                stopLocating();

                searchNearbyPois(location);
            }
        }
    }

    /**
     * 搜索附近的5个地址
     */
    private void searchNearbyPois(AMapLocation location) {
        // Empty keyword and city, with four category names joined by "|"; the bound set below
        // limits the area.
        poiQuery = new PoiSearch.Query("",
                "地名地址信息|政府机构及社会团体|公司企业|商务住宅", "");
        poiQuery.setPageSize(5);
        poiQuery.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);

        LatLonPoint centerPoint = new LatLonPoint(location.getLatitude(),
                location.getLongitude());
        // The bound is a circle of 2000 m around the fix; with page size 5, at most five places
        // come back.
        poiSearch.setBound(new SearchBound(centerPoint, 2000, true));
        poiSearch.searchPOIAsyn();
    }

    /**
     * 显示地图marker
     */
    private void showMarker(LatLng latLng) {
        // Both branches add an identical marker; the else branch first removes the old one so only
        // one pin remains.
        if (selectedMarker == null) {
            selectedMarker = aMap
                    .addMarker(new MarkerOptions()
                            .position(latLng)
                            .title(formatAddress)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.address_pin)));
        } else {
            // 先将Marker移除, 然后再显示
            selectedMarker.remove();
            selectedMarker = aMap
                    .addMarker(new MarkerOptions()
                            .position(latLng)
                            .title(formatAddress)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.address_pin)));
        }
    }

    /**
     * 当用户点击地图
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // showMarker runs right after the asynchronous reverse geocode starts, so the new pin's
        // title still holds the previous formatAddress; the address box changes only when
        // onRegeocodeSearched answers.
        this.selectedLatLng = latLng;

        // 向服务器发送反地理编码请求
        reverseGeocode(latLng.latitude, latLng.longitude);

        // 显示该位置
        showMarker(latLng);
    }

    /**
     * 当用户点击了地图上的某一个Marker
     */
    @Override
    public boolean onMarkerClick(Marker arg0) {
        // Returning true marks the tap as handled, so the map's default marker handling does not
        // run.
        return true;
    }

    /**
     * 反地理编码
     */
    private void reverseGeocode(Double latitude, Double longitude) {
        longitudeText = longitude.toString();
        latitudeText = latitude.toString();
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);

        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // 200 is the search radius around the point and GeocodeSearch.AMAP gives the coordinate
        // system; the answer arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);

        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 当经纬度成功转换成地址的时候触发
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        // errorCode is not checked; any result with a non-null formatted address is used.
        if (result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            formatAddress = result.getRegeocodeAddress().getFormatAddress();

            if (trimTownship) {
                // 去掉乡镇街道及其之前的部分
                String township;
                try {
                    township = result.getRegeocodeAddress().getTownship();
                    if (township.length() > 0) {
                        // split treats the township as a regular expression. With "X省Y市Z区W街道V路9号"
                        // and township "W街道", parts is ["X省Y市Z区", "V路9号"] and the box gets "V路9号".
                        // If the township is absent or only at the end, parts has one element,
                        // parts[1] throws, the catch swallows it and the full address stays. A
                        // null township ends the same way. If it occurs twice, only the text
                        // between the two occurrences is kept.
                        String[] parts = formatAddress.split(township);
                        formatAddress = parts[1];
                    }
                } catch (Exception e) {
                }
            }
            addressInput.setText(formatAddress);
        }
    }

    /**
     * These provider callbacks are required by one of the implemented listener interfaces and do
     * nothing here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

    }

    /**
     * 当搜索到关键字的时候
     */
    @Override
    public void onPoiSearched(PoiResult result, int errorCode) {
        // errorCode is ignored. A null result clears the list, while a result with a null POI list
        // keeps the current adapter, which is set again below.
        if (result != null) {
            if (result.getPois() != null) {
                resultAdapter = new PoiAddressAdapter(this, result.getPois());
            }

        } else {
            resultAdapter = new PoiAddressAdapter(this,
                    new ArrayList<PoiItem>());
        }
        // 设置搜索的结果
        resultList.setAdapter(resultAdapter);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }
}
