/*
 * Runs the startup splash. With a network connection it plays an exit animation, takes one
 * high-accuracy location fix, looks up the located city in a remote city list, stores the result
 * in shared preferences and then opens the next page; without a connection it opens the next page
 * at once. Control passes from loadData through initLocation to the location listener, then to
 * loadLocationCity, getCityData and finally intentPage, and every branch ends in intentPage. The
 * fields cityName, longitude, latitude and isCurCity start as fixed defaults and are overwritten
 * by the listener, so a failed fix still carries the defaults forward. oldTime and curTime measure
 * how long the work took, so the splash lasts at least three seconds.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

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

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.home.CityList;
import cymerel.com.viewworldmvc.bean.home.CityListBean;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;

/**
 * 欢迎页逻辑操作类
 */
public class MainWelcomeActivity extends BaseActivity {
    @BindView(R.id.ll_welcome)
    RelativeLayout llWelcome;
    /**
     * Reassigned by each save method and by intentPage, so they hold whichever preferences file
     * was opened last; no method relies on an earlier value.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    //定位客户端
    private AMapLocationClient locationClient;
    //定位参数配置
    private AMapLocationClientOption locationClientOption;

    //是否获取到城市
    private int isCurCity = 0;
    /**
     * oldTime is set only on the networked path, just before location starts; curTime is set after
     * the city list is parsed, and their difference decides the remaining splash delay.
     */
    private long oldTime = 0;
    private long curTime = 0;

    //设置固定城市，取到济南的定位
    private String cityName = "济南";
    /**
     * Defaults saved when the fix fails or yields no city; they are strings because
     * saveLocationMsg stores them with putString.
     */
    private String longitude = "116.966653";
    private String latitude = "36.614417";
    /**
     * Object IDs that getCityData stores when the located name is not in the city list, in place
     * of an entry's own IDs.
     */
    private String homeObjectID = "z2Ap000W";
    private String cityObjectID = "NyuD333I";
    private String newsObjectID = "ksv2000D";

    //定位监听
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Every path, success or failure, saves location and then queries the city list, so
            // the startup flow always continues. On success the last character of getCity() is
            // dropped, e.g. "济南市" becomes "济南"; a fix with an empty city counts as failed.
            if (aMapLocation != null) {
                //判断是否定位成功
                if (aMapLocation.getErrorCode() == 0 && !aMapLocation.getCity().isEmpty()) {
                    //定位成功
                    //去掉城市名末尾的一个字
                    cityName = aMapLocation.getCity().substring(0, aMapLocation.getCity().length() - 1);
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    // This 1 is provisional: once the city query succeeds, getCityData overwrites
                    // isCurCity with 1 or 2 and saves it under the same key.
                    isCurCity = 1;
                } else {
                    //定位失败
                    isCurCity = 0;
                }
            } else {
                //定位失败
                isCurCity = 0;
            }
            //保存定位信息
            saveLocationMsg(cityName, longitude, latitude, isCurCity);
            //加载数据
            loadLocationCity(cityName);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_main_welcome;
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
    }

    /**
     * Both branches end in intentPage; the networked one reaches it only after the location
     * callback and the city query finish.
     */
    @Override
    public void loadData() {
        //进行网络判断
        if (NetWorkConnectionUtil.isNetworkAvailable(MainWelcomeActivity.this)) {
            //联网状态开始加载动画
            // fillAfter keeps the last frame, so the layout does not snap back before the page
            // switch.
            Animation animation = AnimationUtils.loadAnimation(MainWelcomeActivity.this, R.anim.anim_welcome_out);
            //动画结束保持当前状态
            animation.setFillAfter(true);
            //开始动画
            llWelcome.setAnimation(animation);
            //记录开始时间
            oldTime = System.currentTimeMillis();

            //开始定位，判断城市
            initLocation();
        } else {
            //未联网直接跳转页面
            intentPage();
        }
    }

    /**
     * 初始化定位数据
     */
    private void initLocation() {
        //初始化定位客户端
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationClientOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //设置定位模式为高精度模式
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        locationClientOption.setOnceLocation(true);
        //单次定位等待WIFI扫描超时后，强制发起定位
        locationClientOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        locationClientOption.setInterval(1000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationClientOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 查询城市列表数据
     */
    private void loadLocationCity(final String cityName) {
        //开启数据查询
        BmobQuery<CityList> bmobQuery = new BmobQuery<>(getString(R.string.table_cityList));
        // On a query error a toast is shown and the page switches all the same.
        bmobQuery.findObjects(new FindListener<CityList>() {
            @Override
            public void done(final List<CityList> list, BmobException e) {
                // The list is already in hand here; the Observable only re-emits it so that
                // onNext, and with it getCityData and the page switch, runs on the main thread.
                if (e == null) {
                    //开启异步线程进行数据查询,切换线程
                    Observable.create(new Observable.OnSubscribe<List<CityList>>() {
                        @Override
                        public void call(Subscriber<? super List<CityList>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<CityList>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Also reached when getCityData throws inside onNext, for
                                    // example on a malformed city string, because subscribe wraps
                                    // the Observer in a SafeSubscriber that routes such exceptions
                                    // to onError.
                                    ToastUtil.showShort(MainWelcomeActivity.this, getString(R.string.toast_dataLoadFail));
                                    intentPage();
                                }

                                @Override
                                public void onNext(List<CityList> lists) {
                                    // Only the first row is read; its city field holds a JSON
                                    // array of city entries that getCityData parses.
                                    getCityData(cityName, lists.get(0).getCity());
                                }
                            });

                } else {
                    ToastUtil.showShort(MainWelcomeActivity.this, getString(R.string.toast_dataLoadFail));
                    intentPage();
                }
            }
        });
    }

    /**
     * 获取到需求的城市列表
     *
     * @param cityName
     * @param cityStr
     */
    private void getCityData(String cityName, String cityStr) {
        // Stays null unless an entry's name equals cityName exactly, so the form the listener
        // produces after stripping the last character, e.g. 济南, must be the form the list uses.
        CityListBean listBean = null;
        //进行数据解析
        Gson gson = new Gson();
        //泛型擦除
        LinkedList<CityListBean> cityListsBeanLink = gson.fromJson(cityStr, new TypeToken<LinkedList<CityListBean>>() {
        }.getType());
        for (CityListBean cityList : cityListsBeanLink) {
            if (cityList.getCityName().equals(cityName)) {
                listBean = cityList;
                // The first match wins; later entries with the same name are ignored.
                break;
            }
        }
        //判断是否获取到本地城市信息
        if (listBean == null) {
            //不是加盟城市，默认济南
            isCurCity = 2;
            // isCurCity 2 marks a name missing from the list; the located name is still saved,
            // paired with the preset object IDs.
            saveCityMsg(cityName, homeObjectID, cityObjectID, newsObjectID, isCurCity);
        } else {
            //是本地加盟城市
            isCurCity = 1;
            // The entry's own home, city and news IDs replace the presets; this also applies when
            // the fix failed and the default name 济南 is in the list.
            saveCityMsg(listBean.getCityName(), listBean.getHomePage(), listBean.getCity(), listBean.getNews(), isCurCity);
        }
        //获取时间
        curTime = System.currentTimeMillis();
        //判断时间
        if ((curTime - oldTime) > 3 * 1000) {
            //页面跳转
            intentPage();
        } else {
            // Keeps the splash up for at least 3 s, e.g. 1200 ms elapsed gives an 1800 ms wait.
            //等待剩余时间
            llWelcome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //页面跳转
                    intentPage();
                }
            }, 3 * 1000 - (curTime - oldTime));
        }
    }

    /**
     * 保存城市信息
     *
     * @param cityName          城市名
     * @param homeObjectID      主页OID
     * @param cityObjectID      城市OID
     * @param newsObjectID      新闻OID
     * @param iscurCity         是否为城市定位
     */
    private void saveCityMsg(String cityName, String homeObjectID, String cityObjectID, String newsObjectID, int iscurCity) {
        // Uses the same file and the same cityName and isCurCity keys as saveLocationMsg, which
        // always runs first, so these values overwrite the earlier ones while the coordinates
        // stay. commit writes synchronously, so the data is stored before intentPage starts the
        // next page.
        sp = getSharedPreferences(getString(R.string.SP_Location), Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(getString(R.string.sp_location_cityName), cityName);
        editor.putString(getString(R.string.sp_location_home), homeObjectID);
        editor.putString(getString(R.string.sp_location_city), cityObjectID);
        editor.putString(getString(R.string.sp_location_news), newsObjectID);
        editor.putInt(getString(R.string.sp_location_isCurCity), iscurCity);
        editor.commit();
    }


    /**
     * 保存位置相关信息
     *
     * @param cityName          城市名
     * @param longitude         经度
     * @param latitude          纬度
     * @param iscurCity         是否为城市定位
     */
    private void saveLocationMsg(String cityName, String longitude, String latitude, int iscurCity) {
        // Called from the listener on every fix result; if the city query then fails, these
        // values, with isCurCity 0 or 1, are what remains stored.
        sp = getSharedPreferences(getString(R.string.SP_Location), Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(getString(R.string.sp_location_cityName), cityName);
        editor.putString(getString(R.string.sp_location_cityLongitude), longitude);
        editor.putString(getString(R.string.sp_location_cityLatitude), latitude);
        editor.putInt(getString(R.string.sp_location_isCurCity), iscurCity);
        editor.commit();
    }

    /**
     * 页面跳转
     */
    private void intentPage() {
        // A missing flag reads as false, so a fresh install goes to the guide page, while true
        // goes to MainActivity. Both branches call finish so that Back does not return to the
        // splash.
        sp = getSharedPreferences(getString(R.string.SP_Play), Context.MODE_PRIVATE);
        //判断是否第一次登陆
        Boolean isFirst = sp.getBoolean(getString(R.string.sp_play_isFirst), false);
        if (isFirst) {
            Intent intent = new Intent(MainWelcomeActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(MainWelcomeActivity.this, MainGuideActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        //销毁定位客户端，同时销毁本地定位服务。
        if (null != locationClient) {
            // locationClient is null when loadData took the no-network path, hence the check.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
