/*
 * Shows a list of local scenic spots for the current city and opens the detail screen for a spot
 * when it is tapped. loadData checks connectivity. With a network, it parses the spot list passed
 * as a JSON string in the starting intent and builds the RecyclerView. Without one, it shows the
 * shared no-message panel, and a click on that panel calls loadData again as a retry. The city
 * name and coordinates come from a private SharedPreferences file, which must already hold them
 * before this screen loads.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.adapter.CityMoreRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.city.CityMoreBean;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVDecoration;

public class CityMoreScenicActivity extends BaseActivity {
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cityName_city_more)
    TextView tvCityName;
    @BindView(R.id.rv_city_more)
    RecyclerView rvCityMore;
    /**
     * Location preferences; assigned in loadData before loadAllData reads the city name and
     * coordinates from them.
     */
    private SharedPreferences sp;
    @BindView(R.id.ll_city_more)
    LinearLayout llCityMore;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_city_more;
    }

    @Override
    public void loadData() {
        // Assigned on every call, including retries, so it is always set before loadAllData needs
        // it.
        sp = getSharedPreferences(getString(R.string.SP_Location), Context.MODE_PRIVATE);
        if (NetWorkConnectionUtil.isNetworkAvailable(this)) {
            llCityMore.setVisibility(View.VISIBLE);
            llNoMessage.setVisibility(View.GONE);
            loadAllData(getIntent().getStringExtra(getString(R.string.intent_data)));
        } else {
            ToastUtil.showShort(this, getString(R.string.toast_noNetwork));
            llCityMore.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            ivNoMessage.setImageResource(R.drawable.no_network);
            tvNoMessage.setText(getString(R.string.text_noNetWork));
            tvTitle.setText(getString(R.string.text_error));
            // Tapping the panel re-enters loadData, which repeats the check and swaps the panels
            // back if the network has returned.
            llNoMessage.setOnClickListener(listener);
        }
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        initToolbar();
    }


    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadAllData(String moreStr) {
        tvTitle.setText("当地景点");
        final List<CityMoreBean> moreBeenList = new ArrayList<>();
        moreBeenList.clear();
        tvCityName.setText(sp.getString(getString(R.string.sp_location_cityName), null));
        Gson moreGson = new Gson();
        // The TypeToken carries the generic element type so that Gson builds CityMoreBean objects
        // rather than maps; the extra is expected to be a JSON array of spots.
        LinkedList<CityMoreBean> moreBeenLink = moreGson.fromJson(moreStr, new TypeToken<LinkedList<CityMoreBean>>() {
        }.getType());
        // Copies the items into the final ArrayList so the click listener below can look them up
        // by adapter position.
        for (CityMoreBean moreBean : moreBeenLink) {
            moreBeenList.add(moreBean);
        }
        // Both coordinates are stored as strings, so Double.parseDouble needs them to be present
        // and numeric; the resulting LatLng is passed to the adapter together with the list.
        LatLng cityLatLng = new LatLng(Double.parseDouble(sp.getString(getString(R.string.sp_location_cityLatitude), null)),
                Double.parseDouble(sp.getString(getString(R.string.sp_location_cityLongitude), null)));
        CityMoreRVAdapter rvAdapter = new CityMoreRVAdapter(moreBeenList, this, cityLatLng);
        rvCityMore.setLayoutManager(new LinearLayoutManager(this));
        rvCityMore.addItemDecoration(new RVDecoration(this, 0));
        rvCityMore.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new CityMoreRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // An empty object id marks a spot with no detail record, so only a toast is shown.
                // Otherwise the id is passed under the same intent key that
                // CityScenicDetailActivity reads to query its record.
                if (moreBeenList.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(CityMoreScenicActivity.this, getString(R.string.toast_noData));
                } else {
                    Intent moreIntent = new Intent(CityMoreScenicActivity.this, CityScenicDetailActivity.class);
                    moreIntent.putExtra(getString(R.string.intent_objectId), moreBeenList.get(position).getObjectID());
                    startActivity(moreIntent);
                }
            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the no-message panel is registered with this listener, so its id is the one
            // case handled.
            switch (view.getId()) {
                case R.id.ll_no_message:
                    loadData();
                    break;
            }
        }
    };
}
