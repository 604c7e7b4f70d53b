/*
 * Shows one location on an AMap map with a marker, under a toolbar title taken from the intent.
 * loadView sets up the toolbar and then the map. The map reads longitude and latitude as string
 * extras, places a marker there, centres the camera on it and zooms to level 15. The activity's
 * onResume, onPause, onSaveInstanceState and onDestroy forward to the MapView, which needs these
 * calls to keep its state in step with the activity.
 */
package cymerel.com.viewworldmvc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;

public class HomeScenicMapActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.scenic_map)
    MapView scenicMap;//地图控件
    /**
     * Filled from the MapView once, in initMap, and used for the marker and camera calls.
     */
    private AMap amap;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_scenic_map;
    }

    /**
     * No loading step here; every piece of data comes from intent extras read during loadView.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        initToolbar();
        initMap(savedInstanceState);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeScenicMapActivity.this.finish();
            }
        });
        tvTitle.setText(getIntent().getStringExtra(getString(R.string.intent_title)));
    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate, with the saved state, before getMap is called and
        // before any other lifecycle call forwarded below.
        scenicMap.onCreate(savedInstanceState);
        if (amap == null) {
            amap = scenicMap.getMap();
        }
        // Both extras must be present and numeric; a missing extra or a non-number string throws
        // here, before any marker is added.
        double longitude = Double.parseDouble(getIntent().getStringExtra(getString(R.string.intent_longitude)));
        double latitude = Double.parseDouble(getIntent().getStringExtra(getString(R.string.intent_latitude)));
        // LatLng takes latitude first, although the extras are read longitude first.
        LatLng latLng = new LatLng(latitude, longitude);
        amap.addMarker(new MarkerOptions().position(latLng));
        // Two separate camera moves: the first centres on the point, the second sets zoom level 15
        // while keeping that centre.
        amap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        amap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    protected void onResume() {
        super.onResume();
        scenicMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scenicMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        scenicMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the map's resources after the activity's own onDestroy has run.
        scenicMap.onDestroy();
    }
}
