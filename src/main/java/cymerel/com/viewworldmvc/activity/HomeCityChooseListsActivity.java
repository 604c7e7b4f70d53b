/*
 * Shows a city picker: it starts a one-shot AMap location fix to display the current city, and it
 * fetches the city list from a Bmob table, parsing the first row's JSON into a three-column grid.
 * loadData checks the network, drives both requests and switches between the list layout and the
 * shared no-message layout; that layout's click listener runs loadData again to retry. Tapping a
 * city saves its four fields to SharedPreferences, posts a CityChooseEvent on the default EventBus
 * and closes the screen. The location client is kept in a field so a retry can release the old one
 * and onDestroy can stop it.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.adapter.HomeCityChooseRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.CityChooseEvent;
import cymerel.com.viewworldmvc.bean.home.CityList;
import cymerel.com.viewworldmvc.bean.home.CityListBean;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVGridLayout;

/**
 * 首页城市选择页
 */
public class HomeCityChooseListsActivity extends BaseActivity {


    /**
     * HomeCityChooseListsActivity_ViewBinding assigns these nine fields directly by id, so they
     * must stay reachable from that class in the same package.
     */
    @BindView(R.id.tv_title_toolbar)
    TextView tvToolbarTitle;            /*toolbar标题*/
    @BindView(R.id.toolbar)
    Toolbar toolbar;                    /*toolbar控件*/
    @BindView(R.id.tv_locationCity_cityChoose_home)
    TextView tvLocationCity;            /*定位城市*/
    @BindView(R.id.rv_cityChoose)
    RecyclerView rvCity;                /*城市列表*/
    @BindView(R.id.ll_city_choose)
    LinearLayout llCityChoose;          /*城市选择页面根布局*/
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;           /*无消息布局*/
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;               /*无消息文字*/
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;              /*无消息图片*/
    @BindView(R.id.text_data)
    TextView tvData;                    /*跳转详情页*/
    /**
     * sp and editor are only assigned in the city click handler, and they are fetched again on
     * each tap.
     */
    private SharedPreferences sp;       /*SP传值*/
    private SharedPreferences.Editor editor;
    /*定位服务*/
    private AMapLocationClient locationClient;
    /**
     * Receives the single fix requested in initLocation. It shows the city name, or a failure text
     * when the fix is null, carries a nonzero error code or has no city name.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The null check comes first so the error code and city are only read from a real fix;
            // an empty city string also counts as a failure.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && !aMapLocation.getCity().isEmpty()) {
                // Drops the last character of the city name, so a four-character name is shown as
                // its first three.
                tvLocationCity.setText(aMapLocation.getCity().substring(0, aMapLocation.getCity().length() - 1));
            } else {
                tvLocationCity.setText("定位失败");
            }
        }
    };
    private AMapLocationClientOption locationClientOption;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_city_choose_home;
    }

    @Override
    public void loadData() {
        LoadFrameUtil.showDialog(HomeCityChooseListsActivity.this, getString(R.string.loadFrame_loadTitle), getString(R.string.loadFrame_loadMessage));
        llNoMessage.setVisibility(View.GONE);
        llCityChoose.setVisibility(View.VISIBLE);
        // Location and the city query run only when a network is available. Both finish
        // asynchronously, so the dialog is dismissed later in loadCityData.
        if (NetWorkConnectionUtil.isNetworkAvailable(this)) {
            initLocation();
            loadCityData();
        } else {
            // Offline branch: the dialog is dismissed at once, and the error layout shows a
            // no-network text and image.
            ToastUtil.showShort(HomeCityChooseListsActivity.this, getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
            llCityChoose.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvToolbarTitle.setText(getString(R.string.text_error));
            tvNoMessage.setText(getString(R.string.text_noNetWork));
            ivNoMessage.setImageResource(R.drawable.no_network);
            // Tapping the error layout calls loadData again through the shared listener.
            llNoMessage.setOnClickListener(listener);
        }
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        initToolbar();
    }

    /**
     * Shared by the error layout and the details text; the switch tells them apart by view id, and
     * any other id does nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_no_message:
                    loadData();
                    break;
                case R.id.text_data:
                    Intent intent = new Intent(HomeCityChooseListsActivity.this, HomeDetailActivity.class);
                    // Opens the detail screen for one fixed object id, passed under the
                    // intent_objectId key.
                    intent.putExtra(HomeCityChooseListsActivity.this.getString(R.string.intent_objectId), "qZwt7uuC");
                    HomeCityChooseListsActivity.this.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 加载标题栏
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);                                           /*设置toolbar*/
        // getSupportActionBar returns the bound toolbar here because setSupportActionBar was
        // called on the line before.
        getSupportActionBar().setDisplayShowTitleEnabled(false);                /*去除toolbar中的标题*/
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);               /*设置toolbar图标*/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeCityChooseListsActivity.this.finish();
            }
        });
        /*点击跳转详情页*/
        tvData.setOnClickListener(listener);
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
                /*定位*/
        // A retry replaces the client, so the previous one is released first.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // Each call builds a fresh client and option and registers the same locationListener on
        // them.
        locationClient = new AMapLocationClient(this);
        locationClientOption = new AMapLocationClientOption();

        locationClientOption.setInterval(1000);
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a single fix rather than continuous updates, so the listener normally runs once
        // per call.
        locationClientOption.setOnceLocation(true);
        locationClientOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationClientOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * Queries the table named by the table_cityList string with no constraints and hands the rows
     * to jsonData.
     */
    private void loadCityData() {
        BmobQuery<CityList> cityListQuery = new BmobQuery<>(getString(R.string.table_cityList));
        cityListQuery.findObjects(new FindListener<CityList>() {
            @Override
            public void done(final List<CityList> list, BmobException e) {
                // On success the dialog closes before the list is bound. On failure the error
                // layout is shown with a no-data text and image and the same retry listener.
                if (e == null) {
                    LoadFrameUtil.cancelDialog();
                    // Wraps the list that was already fetched in an observable that emits it once,
                    // so jsonData runs on the main thread, where views may be changed.
                    Observable.create(new Observable.OnSubscribe<List<CityList>>() {

                        @Override
                        public void call(Subscriber<? super List<CityList>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<CityList>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    ToastUtil.showShort(HomeCityChooseListsActivity.this, getString(R.string.toast_dataLoadFail));
                                }

                                @Override
                                public void onNext(List<CityList> cityLists) {
                                    // cityLists and list are the same object here, because the
                                    // observable emits list itself.
                                    jsonData(list);
                                }
                            });
                } else {
                    ToastUtil.showShort(HomeCityChooseListsActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                    llCityChoose.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setText(getString(R.string.text_error));
                    tvNoMessage.setText(getString(R.string.toast_noData));
                    ivNoMessage.setImageResource(R.drawable.no_data);
                    llNoMessage.setOnClickListener(listener);
                }
            }
        });
    }

    /**
     * Binds the list: only the first row's city field is read, as a JSON array of CityListBean,
     * and an empty result hides the grid.
     */
    private void jsonData(List<CityList> lists) {
        tvToolbarTitle.setText("城市选择");
        final List<CityListBean> listBeanLists = new ArrayList<>();
        listBeanLists.clear();
        if (lists.size() == 0) {
            rvCity.setVisibility(View.GONE);
        } else {
            // The TypeToken subclass keeps the LinkedList<CityListBean> element type at runtime
            // for Gson; a row whose city field holds two entries gives a two-item grid.
            LinkedList<CityListBean> listBeenLink = new Gson().fromJson(lists.get(0).getCity(), new TypeToken<LinkedList<CityListBean>>() {
            }.getType());

            // Copies into the final ArrayList that the click listener captures, so a tapped
            // position indexes the same order the adapter shows.
            for (Iterator<CityListBean> iterator = listBeenLink.iterator(); iterator.hasNext(); ) {
                CityListBean dest = iterator.next();
                listBeanLists.add(dest);
            }
            HomeCityChooseRVAdapter adapter = new HomeCityChooseRVAdapter(listBeanLists, HomeCityChooseListsActivity.this);
            // Three columns per row, so seven cities fill two full rows and one cell of a third.
            rvCity.setLayoutManager(new RVGridLayout(HomeCityChooseListsActivity.this, 3));
            rvCity.setAdapter(adapter);
            adapter.setOnItemClickListener(new HomeCityChooseRVAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The choice is saved and broadcast only while online; offline, the screen
                    // only shows a toast.
                    if (NetWorkConnectionUtil.isNetworkAvailable(HomeCityChooseListsActivity.this)) {
                        sp = HomeCityChooseListsActivity.this.getSharedPreferences(getString(R.string.SP_Location), MODE_PRIVATE);
                        editor = sp.edit();
                        editor.putString(getString(R.string.sp_location_cityName), listBeanLists.get(position).getCityName());
                        editor.putString(getString(R.string.sp_location_home), listBeanLists.get(position).getHomePage());
                        editor.putString(getString(R.string.sp_location_news), listBeanLists.get(position).getNews());
                        editor.putString(getString(R.string.sp_location_city), listBeanLists.get(position).getCity());
                        // commit writes synchronously, so the four values are stored before the
                        // event is posted and the screen finishes.
                        editor.commit();
                        // Subscribers receive the same four values that were just stored, in the
                        // order name, home page, news, city.
                        EventBus.getDefault().post(new CityChooseEvent(listBeanLists.get(position).getCityName(),
                                listBeanLists.get(position).getHomePage(), listBeanLists.get(position).getNews(),
                                listBeanLists.get(position).getCity()));
                        ToastUtil.showShort(HomeCityChooseListsActivity.this, "当前选择的是" + listBeanLists.get(position).getCityName());
                    } else {
                        ToastUtil.showShort(HomeCityChooseListsActivity.this, HomeCityChooseListsActivity.this.getString(R.string.toast_noNetwork));
                    }
                    // Runs in both branches, so any tap closes the picker.
                    HomeCityChooseListsActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and released only if initLocation ran; when the screen loaded
        // offline it was never created and is still null.
        super.onDestroy();
        /*当离开的时候，结束定位服务*/
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
}
