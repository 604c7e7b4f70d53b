/*
 * Builds the app's home screen. On load it asks the AMap client for a single location fix, saves
 * the city and coordinates to SharedPreferences, and finds the city's record in a Bmob city table.
 * It then fetches that city's HomePage object and fills the banner, headline, locality, ready, hot
 * and music sections from the JSON strings it carries. A CityChooseEvent posted on EventBus reruns
 * the last step for another page id. The music section shares a MusicPlayer, the selected index
 * and a Handler that refreshes the lyric line every second. Pause, song switches and destroy clear
 * those pending refreshes.
 */
package cymerel.com.viewworldmvc.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.cysaria.widget.AutoScrollBase;
import me.cysaria.widget.AutoScrollPagerAdapter;
import me.cysaria.widget.AutoScrollViewPager;
import me.cysaria.widget.PageControlBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.activity.HomeCityChooseListsActivity;
import cymerel.com.viewworldmvc.activity.HomeDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeHeadLineDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeReadyDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeSearchActivity;
import cymerel.com.viewworldmvc.activity.MyInfoRVAndToolbarActivity;
import cymerel.com.viewworldmvc.adapter.HomeMusicRVAdapter;
import cymerel.com.viewworldmvc.adapter.HomeReadyRVAdapter;
import cymerel.com.viewworldmvc.adapter.ProjectVPAdapter;
import cymerel.com.viewworldmvc.anim.ZoomOutPageTransformer;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.bean.CityChooseEvent;
import cymerel.com.viewworldmvc.bean.home.CityList;
import cymerel.com.viewworldmvc.bean.home.CityListBean;
import cymerel.com.viewworldmvc.bean.home.HomeBannerBean;
import cymerel.com.viewworldmvc.bean.home.HomeHeadLineBean;
import cymerel.com.viewworldmvc.bean.home.HomeHotBean;
import cymerel.com.viewworldmvc.bean.home.HomeLocalityBean;
import cymerel.com.viewworldmvc.bean.home.HomeMusicBean;
import cymerel.com.viewworldmvc.bean.home.HomePage;
import cymerel.com.viewworldmvc.bean.home.HomeReadyBean;
import cymerel.com.viewworldmvc.music.MusicPlayer;
import cymerel.com.viewworldmvc.util.MusicUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.CircleImageView;
import cymerel.com.viewworldmvc.view.HeadLineViewFlipper;
import cymerel.com.viewworldmvc.view.RVListLayout;

/**
 * HomeFragment:首頁fragment
 */

public class HomeFragment extends BaseFragment {
    //基本控件：1.cityLocation（城市定位）  2.search（搜索）  3.email（消息中心）
    @BindView(R.id.rb_cityLocation_home)
    RadioButton rbCityLocation;
    @BindView(R.id.tv_search_home)
    TextView tvSearch;
    @BindView(R.id.iv_email_home)
    ImageView ivEmail;

    //四大板塊內容：1.banner  2.headLine  3.locality  4.ready
    @BindView(R.id.vp_banner_home)
    AutoScrollViewPager vpBanner;
    @BindView(R.id.vf_headline_home)
    HeadLineViewFlipper vfHeadline;
    @BindView(R.id.vp_locality_home)
    ViewPager vpLocality;
    @BindView(R.id.iv_more_ready_detail)
    ImageView ivMoreReady;
    @BindView(R.id.tv_ready_one_home)
    TextView tvReadyOne;
    @BindView(R.id.tv_ready_two_home)
    TextView tvReadyTwo;
    @BindView(R.id.rv_ready_one_home)
    RecyclerView rvReadyOne;
    @BindView(R.id.rv_ready_two_home)
    RecyclerView rvReadyTwo;

    //hot、音乐、头像捕捉事件
    @BindView(R.id.ll_hot_home)
    LinearLayout llHot;
    @BindView(R.id.sdv_singer_music_home)
    SimpleDraweeView sdvSingerMusic;
    @BindView(R.id.rv_song_music_home)
    RecyclerView rvMusicSong;
    @BindView(R.id.iv_up_music_home)
    ImageView ivUpMusic;
    @BindView(R.id.iv_play_music_home)
    ImageView ivPlayMusic;
    @BindView(R.id.iv_next_music_home)
    ImageView ivNextMusic;
    @BindView(R.id.tv_lrc_music_home)
    TextView tvLrcMusic;
    @BindView(R.id.tv_musicCount_music_home)
    TextView tvMusicCount;

    //定位
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    /**
     * Assigned in the location listener and reused by jsonCityListData, so the city lookup must
     * follow a location callback before it can write page ids.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    private HomeMusicRVAdapter musicAdapter;

    //home借口数据集合
    private List<HomeBannerBean> bannerLists;
    private List<HomeMusicBean> musicBeanLists;
    /**
     * The last HomePage shown; the "more ready" button reads its raw ready JSON and shows a toast
     * while it is still null.
     */
    private HomePage homePageData;

    //歌词刷新Handler
    private Handler handler = new Handler();

    //顯示Dialog
    private ProgressDialog dialog = null;

    //音樂播放
    private int selectPosition = -1;
    /**
     * Parallel to musicLrcLists: entry i is the start time, in seconds, of lyric line i, as read
     * by musicRunnable.
     */
    private List<Float> musicTimeLists = new ArrayList<>();
    private List<String> musicLrcLists = new ArrayList<>();
    private MusicPlayer player;

    //HeadLine Item类型
    private static final int NORMAL_TYPE = 0;
    /**
     * Passed to setIntentPage with NORMAL_TYPE to choose between HomeDetailActivity and
     * HomeHeadLineDetailActivity.
     */
    private static final int HEADLINE_TYPE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Registers for CityChooseEvent before loading, which matches the unregister in onDestroy,
     * then starts the location-to-data chain.
     */
    @Override
    public void loadData() {
        EventBus.getDefault().register(this);
        showLoad();
        // Without a network no location is requested; the loading dialog opened just above is
        // closed again so it doesn't stay on screen.
        if (NetWorkConnectionUtil.isNetworkAvailable(getContext())) {
            initLocation();
        } else {
            ToastUtil.showShort(getContext(), getString(R.string.toast_noNetwork));
            cancelLoad();
        }
    }

    @Override
    public void loadView() {
        // Fresco is initialised here, before any SimpleDraweeView in this fragment is given an
        // image URI.
        Fresco.initialize(getContext());
        setOnClickEvent();
    }

    /**
     * Handles a city picked in HomeCityChooseListsActivity: it shows the new name and loads that
     * city's home page directly, skipping location and city lookup.
     */
    @Subscribe
    public void onEventMainThread(CityChooseEvent event){
        rbCityLocation.setText(event.getCityName());
        loadHomeData(event.getHomePage());
    }

    private void setOnClickEvent() {
        rbCityLocation.setOnClickListener(onClickListener);
        tvSearch.setOnClickListener(onClickListener);
        ivEmail.setOnClickListener(onClickListener);
        ivMoreReady.setOnClickListener(onClickListener);
        tvReadyOne.setOnClickListener(onClickListener);
        tvReadyTwo.setOnClickListener(onClickListener);
        ivUpMusic.setOnClickListener(onClickListener);
        ivPlayMusic.setOnClickListener(onClickListener);
        ivNextMusic.setOnClickListener(onClickListener);
    }

    /**
     * 定位
     **/
    private void initLocation() {
        //设置定位监听
        locationClient = new AMapLocationClient(getContext());
        locationClientOption = new AMapLocationClientOption();
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //设置定位模式为高精度模式
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        locationClientOption.setInterval(1000);
        //设置获取最新的GPS数据，需要定位时间在1S以前
        locationClientOption.setOnceLocationLatest(true);
        //设置单次定位
        locationClientOption.setOnceLocation(true);
        //给定位客户端对象设置参数
        locationClient.setLocationOption(locationClientOption);
        //启动定位   可以通过  stopLocation() 停止定位。
        locationClient.startLocation();
    }

    /**
     * 定位监听
     **/
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            String city;
            String cityLongitude;
            String cityLatitude;
            // A fix counts only with error code 0 and a non-empty city; otherwise the fixed city
            // name and coordinates below are used and a toast is shown.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && !aMapLocation.getCity().isEmpty()) {
                // Drops the last character of the city name before storing it. jsonCityListData
                // matches this trimmed value with equals against each CityListBean name.
                city = aMapLocation.getCity().substring(0, aMapLocation.getCity().length() - 1);
                cityLongitude = String.valueOf(aMapLocation.getLongitude());
                cityLatitude = String.valueOf(aMapLocation.getLatitude());
            } else {
                // 展示展示固定地址的定位地址
                city = "济南";
                cityLongitude = "116.966653";
                cityLatitude = "36.614417";
                ToastUtil.showShort(getContext(), getString(R.string.toast_locationError));
            }
            //切换城市前地址的数据储存
            sp = getActivity().getSharedPreferences(getString(R.string.SP_Location), Context.MODE_PRIVATE);
            editor = sp.edit();
            editor.putString(getString(R.string.sp_location_cityName), city);
            editor.putString(getString(R.string.sp_location_cityLongitude), cityLongitude);
            editor.putString(getString(R.string.sp_location_cityLatitude), cityLatitude);
            editor.commit();
            rbCityLocation.setText(city);
            // Location is single-shot (setOnceLocation), so this chain normally runs once per
            // initLocation call.
            loadLocationData(city);
        }
    };

    /**
     * 加载定位后城市对应的数据
     **/
    private void loadLocationData(final String city) {
        // Wraps Bmob's findObjects callback in an Observable: the query is issued from the io
        // scheduler and the result is delivered on the main thread.
        Observable.create(new Observable.OnSubscribe<List<CityList>>() {
            @Override
            public void call(final Subscriber<? super List<CityList>> subscriber) {
                //获取服务器城市地址链接
                BmobQuery<CityList> cityListQuery = new BmobQuery<CityList>(getString(R.string.table_cityList));
                cityListQuery.findObjects(new FindListener<CityList>() {
                    @Override
                    public void done(List<CityList> list, BmobException e) {
                        // A failed query is handled inside the callback, with a toast and the
                        // dialog closed; nothing is emitted, so the subscriber below sees neither
                        // onNext nor onError.
                        if (e == null) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        } else {
                            ToastUtil.showShort(getContext(), getString(R.string.toast_dataLoadFail));
                            cancelLoad();
                        }
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())       //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())   //主线程显示数据
                .subscribe(new Subscriber<List<CityList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showShort(getContext(), getString(R.string.toast_dataLoadFail));
                        cancelLoad();
                    }

                    @Override
                    public void onNext(List<CityList> lists) {
                        // Only the first row is read; its city field holds the whole city list as
                        // a JSON string, which jsonCityListData parses.
                        jsonCityListData(city, lists.get(0).getCity());
                    }
                });
    }

    /**
     * 解析定位到的城市
     **/
    private void jsonCityListData(String city, String cityJson) {
        // Parses the city JSON into CityListBean entries and takes the first whose name equals the
        // trimmed located city. Its home, city and news ids are stored in preferences and its home
        // page is loaded.
        CityListBean listBean = null;
        Type listType = new TypeToken<LinkedList<CityListBean>>() {
        }.getType();
        LinkedList<CityListBean> listLink = new Gson().fromJson(cityJson, listType);
        for (CityListBean cityListBean : listLink) {
            if (cityListBean.getCityName().equals(city)) {
                listBean = cityListBean;
                break;
            }
        }
        String homePageId;
        // With no matching city, fixed fallback ids are stored and loaded instead, so the screen
        // still gets content.
        if (listBean == null) {
            ToastUtil.showShort(getContext(), getString(R.string.toast_noCityData));
            //設置濟南的股定義地址
            homePageId = "z2Ap000W";
            editor.putString(getString(R.string.sp_location_home), "z2Ap000W");
            editor.putString(getString(R.string.sp_location_city), "NyuD333I");
            editor.putString(getString(R.string.sp_location_news), "ksv2000D");
            editor.commit();
        } else {
            homePageId = listBean.getHomePage();
            editor.putString(getString(R.string.sp_location_home), listBean.getHomePage());
            editor.putString(getString(R.string.sp_location_city), listBean.getCity());
            editor.putString(getString(R.string.sp_location_news), listBean.getNews());
            editor.commit();
        }
        // Runs on both paths, so a home page load always follows the city lookup.
        loadHomeData(homePageId);
    }

    /**
     * 加载Home数据
     **/
    private void loadHomeData(final String objectId) {
        // Same Observable pattern as loadLocationData, here fetching one HomePage by objectId;
        // used after the city lookup and by onEventMainThread.
        Observable.create(new Observable.OnSubscribe<HomePage>() {
            @Override
            public void call(final Subscriber<? super HomePage> subscriber) {
                BmobQuery<HomePage> homeQuery = new BmobQuery<>();
                homeQuery.getObject(objectId, new QueryListener<HomePage>() {
                    @Override
                    public void done(HomePage homePage, BmobException e) {
                        // As in loadLocationData, a failed query is handled only in this callback,
                        // which shows a toast and closes the dialog.
                        if (e == null) {
                            subscriber.onNext(homePage);
                            subscriber.onCompleted();
                        } else {
                            ToastUtil.showShort(getContext(), getString(R.string.toast_dataLoadFail));
                            cancelLoad();
                        }
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())       //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())   //主线程显示数据
                .subscribe(new Observer<HomePage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showShort(getContext(), getString(R.string.toast_dataLoadFail));
                    }

                    @Override
                    public void onNext(HomePage homePage) {
                        // The dialog closes as soon as data arrives, and each show method then
                        // parses its own JSON field of the page in turn.
                        cancelLoad();
                        homePageData = new HomePage();
                        homePageData = homePage;
                        showBanner(homePage);
                        showHeadLine(homePage);
                        showLocality(homePage);
                        showReady(homePage);
                        showHot(homePage);
                        showMusic(homePage);
                    }
                });
    }

    /**
     * 设置轮播图数据
     **/
    private void showBanner(HomePage home) {
        // A fresh list is built on each load, and the adapter's getCount and onBindView read it,
        // so banner pages follow the latest data.
        bannerLists = new ArrayList<>();
        bannerLists.clear();
        //解析数据
        LinkedList<HomeBannerBean> bannerLink = new Gson().fromJson(home.getBanner(), new TypeToken<LinkedList<HomeBannerBean>>() {
        }.getType());
        for (HomeBannerBean bean : bannerLink) {
            bannerLists.add(bean);
        }
        //設置圖片
        vpBanner.setAdapter(new AutoScrollPagerAdapter() {
            @Override
            public void onBindView(View view, int i) {
                ImageView imageView = (ImageView) view;
                Glide.with(getContext()).load(bannerLists.get(i).getPicUrl()).into(imageView);
            }

            @Override
            public int getCount() {
                return bannerLists.size();
            }

            @Override
            public int onLayoutId() {
                return R.layout.image_view;
            }
        });
        //添加指示器
        vpBanner.setIndictorAdapter(new PageControlBase.Adapter() {
            @Override
            public PageControlBase.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // Each indicator dot is a new 20x20 pixel ImageView, one per banner page.
                ImageView img = new ImageView(getContext(), null);
                img.setLayoutParams(new RecyclerView.LayoutParams(20,20));
                return new PageControlBase.ViewHolder(img);
            }

            @Override
            public void onBindViewHolder(PageControlBase.ViewHolder viewHolder, int position, int current) {
                ImageView bannerPoint = (ImageView) viewHolder.itemView;
                // Only the dot at the current page index is green; the rest are gray, so exactly
                // one is highlighted.
                if (position == current) {
                    bannerPoint.setImageResource(R.drawable.home_banner_green);
                } else {
                    bannerPoint.setImageResource(R.drawable.home_banner_gray);
                }
            }
        });
        //設置點擊事件
        vpBanner.setOnItemClickListener(new AutoScrollBase.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                // The clicked page index maps straight into bannerLists to get the detail id.
                setIntentPage(NORMAL_TYPE, bannerLists.get(i).getObjectID());
            }
        });
    }

    /**
     * 設置HeadLine數據
     **/
    private void showHeadLine(HomePage home) {
        // Each headline item gets its own inflated view and click handler; the list of views is
        // handed to the flipper at the end.
        final List<View> headLineLists = new ArrayList<>();
        headLineLists.clear();
        //解析
        LinkedList<HomeHeadLineBean> headLineLink = new Gson().fromJson(home.getHeadLine(), new TypeToken<LinkedList<HomeHeadLineBean>>() {
        }.getType());
        for (final HomeHeadLineBean headLineBean : headLineLink) {
            LinearLayout llHeadLine = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_headline_text, null);
            TextView tvHeadLineItem = (TextView) llHeadLine.findViewById(R.id.tv_headline_home_item);
            // A null or empty text shows the no-data placeholder rather than a blank line.
            if (headLineBean.getText() != null && !headLineBean.getText().equals("")) {
                tvHeadLineItem.setText(headLineBean.getText());
            }else{
                tvHeadLineItem.setText(getString(R.string.text_noData));
            }
            headLineLists.add(llHeadLine);
            //當前圖片點擊事件
            llHeadLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPage(HEADLINE_TYPE, headLineBean.getObjectID());
                }
            });
        }
        vfHeadline.setViews(headLineLists);
    }

    /**
     * 設置Locality數據
     **/
    private void showLocality(HomePage home) {
        // Inflates one page per locality item, with image, title and detail text, for a ViewPager
        // that uses a zoom-out transformer.
        final List<View> localityLists = new ArrayList<>();
        localityLists.clear();
        //解析
        LinkedList<HomeLocalityBean> localityLink = new Gson().fromJson(home.getLocality(), new TypeToken<LinkedList<HomeLocalityBean>>() {
        }.getType());
        for (final HomeLocalityBean localityBean : localityLink) {
            LinearLayout llLocality = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_locality_home, null);
            SimpleDraweeView sdvLocalityItem = (SimpleDraweeView) llLocality.findViewById(R.id.sdv_locality_home_item);
            TextView tvTitle = (TextView) llLocality.findViewById(R.id.tv_title_locality_home_item);
            TextView tvDetail = (TextView) llLocality.findViewById(R.id.tv_detail_locality_home_item);

            sdvLocalityItem.setImageURI(Uri.parse(localityBean.getPicUrl()));
            tvTitle.setText(localityBean.getText());
            tvDetail.setText(localityBean.getDetail());
            localityLists.add(llLocality);
            //當前圖片點擊事件
            llLocality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPage(NORMAL_TYPE, localityBean.getObjectID());
                }
            });
        }
        ProjectVPAdapter vpAdapter = new ProjectVPAdapter(localityLists, getContext());
        vpLocality.setPageTransformer(true, new ZoomOutPageTransformer());
        // Up to three pages on each side of the current one are kept alive, so the zoomed
        // neighbours around the middle page stay built.
        vpLocality.setOffscreenPageLimit(3);
        vpLocality.setAdapter(vpAdapter);
        // Starts on a middle page so there are pages on both sides: with 4 items 4/2-1 = 1, with 5
        // items 5/2 = 2. With no items the current page is left unchanged.
        if (localityLists.size() != 0) {
            //滑動動畫效果，ViewPager需要懸空移動中間值
            if (localityLists.size() % 2 == 0) {
                vpLocality.setCurrentItem(localityLists.size() / 2 - 1);
            } else {
                vpLocality.setCurrentItem(localityLists.size() / 2);
            }
        }
    }

    /**
     * 设置Ready数据
     **/
    private void showReady(HomePage home) {
        // Splits ready items into two lists by their ready flag and gives each its own
        // non-scrolling RecyclerView; the two tabs toggle which list is visible.
        final List<HomeReadyBean> readyLists1 = new ArrayList<>();
        final List<HomeReadyBean> readyLists2 = new ArrayList<>();
        readyLists1.clear();
        readyLists2.clear();
        //设置默认点击一
        readyOneClick();
        // readyOneClick just before this resets the tab to list one on every load, whatever tab
        // was shown before.
        LinkedList<HomeReadyBean> readyBeenLink = new Gson().fromJson(home.getReady(), new TypeToken<LinkedList<HomeReadyBean>>() {
        }.getType());
        for (HomeReadyBean readyBean : readyBeenLink) {
            // Flag "1" goes to the first list and "0" to the second; any other value is left out
            // of both.
            if (readyBean.getReady().equals("1")) {
                readyLists1.add(readyBean);
            } else if (readyBean.getReady().equals("0")) {
                readyLists2.add(readyBean);
            }
        }
        //设置第一个列表数据
        HomeReadyRVAdapter readyOneAdapter = new HomeReadyRVAdapter(readyLists1, getContext());
        RVListLayout rvOneListLayout = new RVListLayout(getContext());
        // Scrolling is turned off on both list layouts (RVListLayout.setScrollEnable(false)).
        rvOneListLayout.setScrollEnable(false);
        rvReadyOne.setLayoutManager(rvOneListLayout);
        rvReadyOne.setAdapter(readyOneAdapter);
        readyOneAdapter.setOnItemClickListener(new HomeReadyRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                setIntentPage(NORMAL_TYPE, readyLists1.get(position).getObjectID());
            }
        });
        //设置第二个列表数据
        HomeReadyRVAdapter readyTwoAdapter = new HomeReadyRVAdapter(readyLists2, getContext());
        RVListLayout rvTwoListLayout = new RVListLayout(getContext());
        rvTwoListLayout.setScrollEnable(false);
        rvReadyTwo.setLayoutManager(rvTwoListLayout);
        rvReadyTwo.setAdapter(readyTwoAdapter);
        readyTwoAdapter.setOnItemClickListener(new HomeReadyRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                setIntentPage(NORMAL_TYPE, readyLists2.get(position).getObjectID());
            }
        });
    }

    /**
     * 设置Hot数据
     **/
    private void showHot(HomePage home) {
        // The container is emptied first so a reload, for example after choosing another city,
        // replaces the hot items instead of adding to them.
        llHot.removeAllViews();
        LinkedList<HomeHotBean> hotLink = new Gson().fromJson(home.getHot(), new TypeToken<LinkedList<HomeHotBean>>() {
        }.getType());
        for (final HomeHotBean hotBean : hotLink) {
            // Inflated with the container as parent but not attached, so the item's layout params
            // apply; it is added once filled.
            View hotView = LayoutInflater.from(getContext()).inflate(R.layout.item_hot_home, llHot, false);
            CircleImageView ciHot = (CircleImageView) hotView.findViewById(R.id.ci_hot_home_item);
            TextView tvTitle = (TextView) hotView.findViewById(R.id.tv_title_hot_home_item);
            Glide.with(getContext()).load(hotBean.getPicUrl()).into(ciHot);
            tvTitle.setText(hotBean.getText());
            //點擊事件
            ciHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIntentPage(NORMAL_TYPE, hotBean.getObjectID());
                }
            });
            // Only the circular image has a click handler; the title text under it has none.
            llHot.addView(hotView);
        }
    }

    /**
     * 設置音樂ListView數據
     **/
    private void showMusic(HomePage home) {
        // A new player is built for each page load and given the completion listener, so a
        // finished song moves on to the next one.
        player = new MusicPlayer();
        player.mediaPlayer.setOnCompletionListener(onCompletionListener);
        musicBeanLists = new ArrayList<>();
        // Cleared so lyric timestamps from a song of the previous page don't drive the refresh.
        musicTimeLists.clear();
        //解析
        LinkedList<HomeMusicBean> musicBeenLink = new Gson().fromJson(home.getMusic(), new TypeToken<LinkedList<HomeMusicBean>>() {
        }.getType());
        for (HomeMusicBean homeMusicBean : musicBeenLink) {
            musicBeanLists.add(homeMusicBean);
        }
        // Resets the play/pause button to its idle icon, since nothing plays until a song is
        // chosen.
        ivPlayMusic.setImageResource(R.drawable.pause_music_home);
        // Shows the song count, e.g. "(共5首)" for five songs.
        tvMusicCount.setText("(共" + musicBeanLists.size() + "首)");
        musicAdapter = new HomeMusicRVAdapter(musicBeanLists, getContext());
        rvMusicSong.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMusicSong.setAdapter(musicAdapter);
        //設置首個音樂顯示
        setFirstMusic();
        //點擊事件
        musicAdapter.setOnMusicChooseClickListener(new HomeMusicRVAdapter.OnMusicChooseClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Each song tap checks the network first, since playback loads the song from its
                // URL.
                if (NetWorkConnectionUtil.isNetworkAvailable(getContext())) {
                    setChooseMusic(position);
                } else {
                    ToastUtil.showShort(getContext(), getString(R.string.toast_noNetwork));
                }
            }
        });
    }

    /**
     * Click
     **/
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // One listener serves all top-bar, ready and music-control views, branching on the
            // view id.
            switch (v.getId()) {
                case R.id.rb_cityLocation_home:    // 定位
                    intent = new Intent(getActivity(), HomeCityChooseListsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_search_home:          //城市搜索
                    intent = new Intent(getActivity(), HomeSearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iv_email_home:           //消息中心
                    intent = new Intent(getActivity(), MyInfoRVAndToolbarActivity.class);
                    intent.putExtra(getString(R.string.intent_type), "message");
                    startActivity(intent);
                    break;
                case R.id.tv_ready_one_home:      //備戰搶先聽一
                    readyOneClick();
                    break;
                case R.id.tv_ready_two_home:
                    readyTwoClick();
                    break;
                case R.id.iv_more_ready_detail:
                    //ready邏輯
                    if (homePageData != null && homePageData.getReady() != null) {
                        // Passes the raw ready JSON of the current page to the detail screen
                        // instead of the two filtered lists.
                        Intent readyIntent = new Intent(getActivity(), HomeReadyDetailActivity.class);
                        readyIntent.putExtra(getString(R.string.intent_data), homePageData.getReady());
                        startActivity(readyIntent);
                    } else {
                        ToastUtil.showShort(getContext(), getString(R.string.text_noData));
                    }
                    break;
                case R.id.iv_up_music_home:
                    // Previous and next both start from selectPosition; while it is -1 their range
                    // check fails and the press does nothing.
                    setUpMusicPlay(selectPosition);
                    break;
                case R.id.iv_play_music_home:
                    setCurMusicPlay();
                    break;
                case R.id.iv_next_music_home:
                    setNextMusicPlay(selectPosition);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Banner、HeadLine、Locality、Ready對應的ObjectID數據
     **/
    private void setIntentPage(int type, String objectId) {
        //数据有效判斷
        if (objectId == null || objectId.equals("")) {
            // Reached for a null or empty id: a toast is shown and no screen opens. Otherwise
            // NORMAL_TYPE opens HomeDetailActivity and HEADLINE_TYPE opens
            // HomeHeadLineDetailActivity, each given the object id; any other type opens nothing.
            ToastUtil.showShort(getContext(), getString(R.string.toast_noData));
        } else {
            if (type == NORMAL_TYPE) {
                Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                intent.putExtra(getString(R.string.intent_objectId), objectId);
                startActivity(intent);
            } else if (type == HEADLINE_TYPE) {
                Intent intent = new Intent(getActivity(), HomeHeadLineDetailActivity.class);
                intent.putExtra(getString(R.string.intent_objectId), objectId);
                startActivity(intent);
            }
        }
    }

    /**
     * 音樂播放
     **/
    //按播放进度每秒刷新歌词
    private Runnable musicRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                float playerCurTime = (float) player.mediaPlayer.getCurrentPosition() / 1000;
                for (int i = 0; i < musicTimeLists.size(); i++) {
                    if (playerCurTime < musicTimeLists.get(i)) {
                        if (i > 0) {
                            tvLrcMusic.setText(musicLrcLists.get(i - 1));
                        } else {
                            tvLrcMusic.setText(musicLrcLists.get(i));
                        }
                        // Reposts only when a matching line was found. Once playback passes the
                        // last timestamp, the last line is shown below and the refresh stops until
                        // setCurMusicLrc posts again.
                        handler.postDelayed(musicRunnable, 1000);
                        break;
                    } else if (i == musicTimeLists.size() - 1) {
                        tvLrcMusic.setText(musicLrcLists.get(i));
                    }
                }
            }
        }
    };

    /**
     * 音樂播放完自動播放監聽器
     **/
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Auto-advance reuses the "next" logic, so after the last song playback wraps to the
            // first.
            setNextMusicPlay(selectPosition);
        }
    };

    /**
     * 首個音樂顯示
     **/
    private void setFirstMusic() {
        // Reads index 0, so it expects the music JSON to hold at least one song. It highlights
        // that row and shows name-singer without starting playback.
        sdvSingerMusic.setImageURI(Uri.parse(musicBeanLists.get(0).getPicUrl()));
        musicAdapter.setItemTextColorChange(0);
        musicAdapter.notifyDataSetChanged();
        tvLrcMusic.setText(musicBeanLists.get(0).getName() + "-" + musicBeanLists.get(0).getSinger());
    }

    /**
     * 选择音樂,使用Thread加載
     **/
    private void setChooseMusic(int position) {
        // Pending lyric refreshes of the previous song are dropped before switching, so only one
        // refresh loop runs.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        selectPosition = position;
        // An empty URL shows a toast and nothing plays, but the row is still highlighted, scrolled
        // to and its picture shown below.
        if (musicBeanLists.get(selectPosition).getMusicUrl().equals("")) {
            ToastUtil.showShort(getContext(), getString(R.string.toast_noData));
        } else {
            final String currentMusic = musicBeanLists.get(selectPosition).getMusicUrl();
            ivPlayMusic.setImageResource(R.drawable.play_music_home);
            if (player == null) {
                player = new MusicPlayer();
                player.mediaPlayer.setOnCompletionListener(onCompletionListener);
            }
            // playMusicUrl runs on a new thread instead of the main thread; lyric setup continues
            // at once without waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.playMusicUrl(currentMusic);
                }
            }).start();
            setCurMusicLrc(selectPosition);
        }
        // Highlight, scroll and singer picture are updated for both outcomes above, so the list
        // always marks the chosen index.
        rvMusicSong.smoothScrollToPosition(selectPosition);
        musicAdapter.setItemTextColorChange(selectPosition);
        musicAdapter.notifyDataSetChanged();
        sdvSingerMusic.setImageURI(Uri.parse(musicBeanLists.get(selectPosition).getPicUrl()));
    }

    /**
     * 音乐开始与暂停
     **/
    private void setCurMusicPlay() {
        // Acts only after a song was chosen (selectPosition not -1); it then toggles play and
        // pause based on the player's isPlaying state.
        if (selectPosition != -1) {
            if (player.mediaPlayer.isPlaying()) {
                player.pause();
                ivPlayMusic.setImageResource(R.drawable.pause_music_home);
            } else {
                player.play();
                ivPlayMusic.setImageResource(R.drawable.play_music_home);
            }
        }
    }

    /**
     * 选择上一首
     **/
    private void setUpMusicPlay(int position) {
        handler.removeCallbacksAndMessages(null);
        // Steps back one song and wraps: with 5 songs, position 0 goes to 4 and position 3 goes to
        // 2. A position of -1 fails this check.
        if (position >= 0 && position <= musicBeanLists.size()) {
            selectPosition = (position == 0) ? musicBeanLists.size() - 1 : position - 1;
            setChooseMusic(selectPosition);
        }
    }

    /**
     * 选择下一首
     **/
    private void setNextMusicPlay(int position) {
        handler.removeCallbacksAndMessages(null);
        if (position >= 0 && position <= musicBeanLists.size()) {
            // Steps forward and wraps: with 5 songs, position 4 goes to 0 and position 1 goes to
            // 2.
            selectPosition = (position == musicBeanLists.size() - 1) ? 0 : position + 1;
            setChooseMusic(selectPosition);
        }
    }

    /**
     * 显示音樂歌词
     **/
    private void setCurMusicLrc(int position) {
        // Lyrics text containing "暂无" counts as no lyrics: a fixed message is shown and no refresh
        // is scheduled.
        if (musicBeanLists.get(position).getLyrics().contains("暂无")) {
            tvLrcMusic.setText("暂无歌词！");
        } else {
            // Fills the shared time and line lists from the song's lyric text, then starts the
            // one-second refresh in musicRunnable.
            MusicUtil.transformMusicLrc(musicBeanLists.get(position).getLyrics(), musicTimeLists, musicLrcLists);
            handler.postDelayed(musicRunnable, 1000);
        }
    }

    /**
     * 音樂顯示的固定Text
     **/
    private void setFirstLrcShow() {
        tvLrcMusic.setText("请选择一首歌曲");
        sdvSingerMusic.setImageURI(Uri.parse("res://cymerel.com.viewworldmvc/" + R.drawable.music_default_pic));
    }

    /**
     * 头条显示
     **/
    private void readyOneClick() {
        // Shows list one and hides list two, with matching tab backgrounds; readyTwoClick does the
        // reverse.
        rvReadyOne.setVisibility(View.VISIBLE);
        rvReadyTwo.setVisibility(View.GONE);
        tvReadyOne.setBackgroundResource(R.drawable.shape_home_ready_left_orange);
        tvReadyTwo.setBackgroundResource(R.drawable.shape_home_detail_right_gray);
    }

    /**
     * 预告显示
     **/
    private void readyTwoClick() {
        rvReadyOne.setVisibility(View.GONE);
        rvReadyTwo.setVisibility(View.VISIBLE);
        tvReadyOne.setBackgroundResource(R.drawable.shape_home_ready_left_gray);
        tvReadyTwo.setBackgroundResource(R.drawable.shape_home_ready_right_orange);
    }

    /**
     * Fragment生命周期
     **/
    @Override
    public void onPause() {
        super.onPause();
        //音乐停止
        if (player != null) {
            // Leaving the screen stops playback and drops the player, resetting selectPosition to
            // -1. A later song tap builds a new player in setChooseMusic.
            player.pause();
            ivPlayMusic.setImageResource(R.drawable.pause_music_home);
            selectPosition = -1;
            player.stop();
            player = null;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务
        if (locationClient != null) {
            // The location client is stopped and destroyed only if initLocation created it; with
            // no network at load it never was.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        //线程取消
        if (player != null) {
            handler.removeCallbacksAndMessages(null);
            player.stop();
            player = null;
        }
        // Pairs with the register call in loadData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 顯示Dialog和隱藏Dialog
     **/
    private void showLoad() {
        // One dialog is created lazily and reused across calls; each call resets its style and
        // texts before showing.
        if (dialog == null) {
            dialog = new ProgressDialog(getContext());
        }
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle(getString(R.string.loadFrame_loadTitle));
        dialog.setMessage(getString(R.string.loadFrame_loadMessage));
        dialog.setCancelable(true);
        dialog.show();
    }

    private void cancelLoad() {
        // Does nothing when no dialog was created yet.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
