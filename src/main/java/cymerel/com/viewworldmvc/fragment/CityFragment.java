/*
 * Shows the current city's page: a Bmob query fetches a City record by the object id saved in the
 * SP_Location preferences, or by the id delivered later in a CityChooseEvent. The result is stored
 * in cityBean and split between an upper panel (background image, name, pinyin, weather) and a
 * lower ViewPager of local scenic spots. The weather comes from a separate HTTP request run on an
 * RxJava io thread and parsed by CityWeatherUtil. The click handlers read cityBean, so until a
 * query succeeds the buttons that open detail screens only show a no-data toast. The sp field is
 * set in loadData and read by the panel loaders, and the EventBus registration made there is
 * undone in onDestroy.
 */
package cymerel.com.viewworldmvc.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.activity.CityFunctionActivity;
import cymerel.com.viewworldmvc.activity.CityKnowCityActivity;
import cymerel.com.viewworldmvc.activity.CityMoreScenicActivity;
import cymerel.com.viewworldmvc.activity.CityScenicDetailActivity;
import cymerel.com.viewworldmvc.adapter.ProjectVPAdapter;
import cymerel.com.viewworldmvc.anim.ZoomOutPageTransformer;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.bean.CityChooseEvent;
import cymerel.com.viewworldmvc.bean.city.City;
import cymerel.com.viewworldmvc.bean.city.CityDangdijingdianBean;
import cymerel.com.viewworldmvc.util.CityWeatherUtil;
import cymerel.com.viewworldmvc.util.GlideImgUtil;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.Pinyin4jUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;

/**
 * 城市Fragment
 */

public class CityFragment extends BaseFragment {

    @BindView(R.id.iv_pic_city)
    ImageView ivPic;        //城市展示图片
    @BindView(R.id.tv_cityName_city)
    TextView tvCityName;    //城市中文名
    @BindView(R.id.tv_cityName_pinyin_city)
    TextView tvCityNamePinyin;   //城市拼音名
    @BindView(R.id.tv_weather_city)
    TextView tvWeather;     //天气
    @BindView(R.id.tv_temperature_city)
    TextView tvTemperature; //气温
    @BindView(R.id.iv_taotie_city)
    ImageView ivTaotie;     //特色美食
    @BindView(R.id.iv_dingji_city)
    ImageView ivDingji;     //顶级体验
    @BindView(R.id.iv_music_city)
    ImageView ivMusic;      //当地音乐
    @BindView(R.id.iv_chat_city)
    ImageView ivChat;       //聊天室
    @BindView(R.id.vp_locality_city)
    ViewPager vpLocality;   //当地景点
    @BindView(R.id.tv_more_city)
    TextView tvMore;        //更多景点
    @BindView(R.id.tv_know_city)
    TextView tvKnow;        //了解城市

    /**
     * Values for the intent_type extra that tell CityFunctionActivity which cityBean value the
     * intent_data extra carries.
     */
    public final static String TYPE_DINGJI = "dingji";
    public final static String TYPE_MUSIC = "music";
    public final static String TYPE_TAOTIE = "taotie";
    /**
     * Last City returned by loadAllData; null until a query succeeds, and replaced each time a
     * CityChooseEvent loads another city.
     */
    private City cityBean;
    /**
     * Location preferences holding the city object id and city name; assigned in loadData, and the
     * panel loaders read the city name from here rather than from the City record.
     */
    private SharedPreferences sp;
    /**
     * Prefix and suffix that loadWeatherUrl wraps around the GB2312-encoded city name.
     */
    private String weatherUrlHeader = "http://php.weather.sina.com.cn/xml.php?city=";
    private String weatherUrlBottom = "&password=YOUR_WEATHER_PASSWORD&day=0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    public void loadData() {
        // The dialog opened here is closed by whichever branch finishes: the no-network branch
        // below, or the success or failure callback in loadAllData.
        LoadFrameUtil.showDialog(getContext()
                ,getString(R.string.loadFrame_loadTitle)
                ,getString(R.string.loadFrame_loadMessage));
        // Registered before the first load so a later CityChooseEvent can replace the city;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        sp = getActivity().getSharedPreferences(getString(R.string.SP_Location),Context.MODE_PRIVATE);
        if (NetWorkConnectionUtil.isNetworkAvailable(getContext())){
            // The stored value is a Bmob object id, not a city name, and getString returns null if
            // the key was never saved.
            loadAllData(sp.getString(getString(R.string.sp_location_city), null));
        }else {
            ToastUtil.showShort(getContext(),getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
        }
    }

    @Override
    public void loadView() {
        // Fresco has to be initialized before loadDownData sets image URIs on the SimpleDraweeView
        // items.
        Fresco.initialize(getContext());
        initOnClickEvent();
    }

    /**
     * Reloads everything for the chosen object id; unlike loadData it does not reopen the loading
     * dialog or check the network first.
     */
    @Subscribe
    public  void  onEventMainThread(CityChooseEvent chooseEvent){
        loadAllData(chooseEvent.getCity());
    }

    /**
     * All six clickable views share the one listener below, which switches on the view id.
     */
    private void initOnClickEvent(){
        ivTaotie.setOnClickListener(listener);
        ivDingji.setOnClickListener(listener);
        ivMusic.setOnClickListener(listener);
        ivChat.setOnClickListener(listener);
        tvMore.setOnClickListener(listener);
        tvKnow.setOnClickListener(listener);
    }

    /**
     * 加载城市所有内容
     * @param objectId
     */
    private void loadAllData(String objectId){
        // Fetches one City by object id asynchronously; the Observable below re-emits the result
        // with observeOn(mainThread), so loadUpData and loadDownData touch views on the main
        // thread.
        BmobQuery<City> cityBmobQuery = new BmobQuery<>();
        cityBmobQuery.getObject(objectId, new QueryListener<City>() {
            @Override
            public void done(final City city, BmobException e) {
                if (e==null){
                    // The dialog is closed as soon as the record arrives, before the panels and
                    // the weather request finish.
                    LoadFrameUtil.cancelDialog();
                    Observable.create(new Observable.OnSubscribe<City>() {
                        @Override
                        public void call(Subscriber<? super City> subscriber) {
                            subscriber.onNext(city);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<City>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onNext(City city) {
                                    // Storing the record here is what lets the click listener open
                                    // the detail screens.
                                    cityBean = new City();
                                    cityBean = city;
                                    loadUpData(city);
                                    loadDownData(city);
                                }
                            });
                }else {
                    ToastUtil.showShort(getContext(),getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    /**
     * 加载城市上半部分面板
     *  @param city
     */
    private void loadUpData(City city){
        // Without a background picture the bundled myinfo_bg drawable is shown; otherwise
        // GlideImgUtil loads the remote image into ivPic.
        if (city.getBgPic()==null){
            ivPic.setImageResource(R.drawable.myinfo_bg);
        }else {
            GlideImgUtil.loadImgProcess(getContext(),city.getBgPic(),ivPic);
        }
        // Name and pinyin come from the saved city name in preferences, not from the City record,
        // so they show whatever name was last stored there.
        tvCityName.setText(sp.getString(getString(R.string.sp_location_cityName), null));
        tvCityNamePinyin.setText(Pinyin4jUtil.getPinYin(sp.getString(getString(R.string.sp_location_cityName), null),"uppercase"));
        // Weather is fetched on its own request and fills its two views later.
        loadWeather();
    }

    /**
     * 加载天气请求链接
     * @param city
     * @return
     */
    private String loadWeatherUrl(String city){
        // Percent-encodes the city name as GB2312 and splices it between the URL prefix and
        // suffix; if that charset were unsupported, the exception is printed and null is returned.
        String city_gbk = null;
        String weatherUrl = null;
        try {
            city_gbk = URLEncoder.encode(city,"GB2312");
            weatherUrl = weatherUrlHeader + city_gbk + weatherUrlBottom;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return weatherUrl;
    }


    /**
     * 加载天气
     */
    private void loadWeather(){
        // Runs a blocking OkHttp call inside the Observable; subscribeOn(io) keeps the network
        // call off the main thread, and observeOn hands the body text back to it.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                OkHttpClient httpClient = new OkHttpClient();
                Request request = new Request.Builder().url(loadWeatherUrl(sp.getString(getString(R.string.sp_location_cityName), null))).build();
                try {
                    // execute() blocks until the response arrives; an IOException is forwarded to
                    // onError, which shows the load-failure toast.
                    Response response = httpClient.newCall(request).execute();
                    subscriber.onNext(response.body().string());
                    subscriber.onCompleted();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showShort(getContext(),getString(R.string.toast_dataLoadFail));
                    }

                    @Override
                    public void onNext(String s) {
                        List<String> weatherLists = new ArrayList<>();
                        weatherLists.clear();
                        // CityWeatherUtil splits the response into a list: entry 0 is shown as the
                        // weather text, and entries 2 and 1 are shown as a range.
                        weatherLists = CityWeatherUtil.getCityWeather(s);
                        tvWeather.setText(weatherLists.get(0));
                        // For example, entry 2 = "18" and entry 1 = "25" give the text 18~25℃.
                        tvTemperature.setText(weatherLists.get(2)+"~"+weatherLists.get(1)+"℃");
                    }
                });
    }

    /**
     * 加载城市下半部分当地景点
     *  @param city
     */
    private void loadDownData(City city){
        // The list is rebuilt on every call, so a newly chosen city replaces the old pages.
        final List<View> localityLists = new ArrayList<>();
        localityLists.clear();
        // The label reads 了解 followed by the saved city name.
        tvKnow.setText("了解"+sp.getString(getString(R.string.sp_location_cityName), null));
        // With no bendijingdian data the pager is hidden, but as INVISIBLE rather than GONE it
        // still keeps its space in the layout.
        if (city.getBendijingdian() == null) {
            vpLocality.setVisibility(View.INVISIBLE);
        }else {
            vpLocality.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            // bendijingdian holds a JSON array; Gson turns it into a LinkedList of
            // CityDangdijingdianBean, one per page.
            LinkedList<CityDangdijingdianBean> localityLink = gson.fromJson(city.getBendijingdian(), new TypeToken<LinkedList<CityDangdijingdianBean>>() {}.getType());
            for (final CityDangdijingdianBean localityBean : localityLink) {
                // Each spot gets its own inflated item filled with its picture, name and price.
                LinearLayout llLocality = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_locality_city, null);
                SimpleDraweeView sdv = (SimpleDraweeView) llLocality.findViewById(R.id.sdv_locality_city_item);
                TextView tvName = (TextView) llLocality.findViewById(R.id.tv_name_locality_city_item);
                TextView tvPrice = (TextView) llLocality.findViewById(R.id.tv_price_locality_city_item);
                sdv.setImageURI(Uri.parse(localityBean.getPicUrl()));
                tvName.setText(localityBean.getName());
                tvPrice.setText(localityBean.getPrice());
                localityLists.add(llLocality);
                llLocality.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty objectID means the spot has no detail record, so a toast is
                        // shown instead of opening CityScenicDetailActivity.
                        if (localityBean.getObjectID().equals("")){
                            ToastUtil.showShort(getContext(),getString(R.string.toast_noData));
                        }else {
                            Intent intent = new Intent(getActivity(), CityScenicDetailActivity.class);
                            intent.putExtra(getString(R.string.intent_objectId), localityBean.getObjectID());
                            startActivity(intent);
                        }
                    }
                });
            }
            ProjectVPAdapter adapter = new ProjectVPAdapter(localityLists, getContext());
            // Keeps two pages on each side of the current one alive, so neighbouring pages are
            // already built while swiping.
            vpLocality.setOffscreenPageLimit(2);
            vpLocality.setPageTransformer(true, new ZoomOutPageTransformer());
            vpLocality.setAdapter(adapter);
            // Starts on a middle page so spots show on both sides: 4 pages give index 4/2-1 = 1,
            // and 5 pages give 5/2 = 2; an empty list leaves the pager on its default page.
            if (localityLists.size() != 0) {
                if (localityLists.size() % 2 == 0) {    //当位置出现在View中间切不为中心时则进行矫正
                    vpLocality.setCurrentItem(localityLists.size() / 2 - 1);
                } else {
                    vpLocality.setCurrentItem(localityLists.size() / 2);
                }
            }
        }
    }

    /**
     * Each detail case checks cityBean first, so a click before a successful load, or on a city
     * lacking that field, shows the no-data toast.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_taotie_city:     //点击特色美食
                    if (cityBean == null || cityBean.getTaotieshengyan() == null) {
                        ToastUtil.showShort(getContext(),getString(R.string.toast_noData));
                    }else {
                        // Opens CityFunctionActivity with the type constant and the matching
                        // cityBean value; the dingji and music cases follow the same pattern.
                        Intent taotieIntent = new Intent(getActivity(), CityFunctionActivity.class);
                        taotieIntent.putExtra(getString(R.string.intent_type),TYPE_TAOTIE);
                        taotieIntent.putExtra(getString(R.string.intent_data), cityBean.getTaotieshengyan());
                        startActivity(taotieIntent);
                    }
                    break;
                case R.id.iv_dingji_city:       //点击顶级体验
                    if (cityBean == null || cityBean.getDingjitiyan() == null) {
                        ToastUtil.showShort(getContext(),getString(R.string.toast_noData));
                    }else {
                        Intent dingjiIntent = new Intent(getActivity(), CityFunctionActivity.class);
                        dingjiIntent.putExtra(getString(R.string.intent_type),TYPE_DINGJI);
                        dingjiIntent.putExtra(getString(R.string.intent_data), cityBean.getDingjitiyan());
                        startActivity(dingjiIntent);
                    }
                    break;
                case R.id.iv_music_city:        //点击当地音乐
                    if (cityBean == null || cityBean.getDangdiyinyue() == null) {
                        ToastUtil.showShort(getContext(),getString(R.string.toast_noData));
                    }else {
                        Intent musicIntent = new Intent(getActivity(), CityFunctionActivity.class);
                        musicIntent.putExtra(getString(R.string.intent_type), TYPE_MUSIC);
                        musicIntent.putExtra(getString(R.string.intent_data), cityBean.getDangdiyinyue());
                        // Music is the only type that also passes the music picture URL and the
                        // music background.
                        musicIntent.putExtra(getString(R.string.intent_musicPic),cityBean.getMusicPicUrl());
                        musicIntent.putExtra(getString(R.string.intent_musicBG),cityBean.getMusicBG());
                        startActivity(musicIntent);
                    }
                    break;
                case R.id.iv_chat_city:         //聊天室
                    ToastUtil.showShort(getContext(),"敬请期待~");
                    break;

                case R.id.tv_more_city:         //更多景点
                    if (cityBean == null || cityBean.getMorebendijingdian() == null) {
                        ToastUtil.showShort(getContext(),getString(R.string.toast_noData));
                    }else {
                        // The more-spots and know-city cases each open their own activity with
                        // only the data extra.
                        Intent moreIntent = new Intent(getActivity(), CityMoreScenicActivity.class);
                        moreIntent.putExtra(getString(R.string.intent_data),cityBean.getMorebendijingdian());
                        startActivity(moreIntent);
                    }
                    break;

                case R.id.tv_know_city:         //了解城市
                    if (cityBean == null || cityBean.getLiaojie() == null) {
                        ToastUtil.showShort(getContext(),getString(R.string.toast_noData));
                    }else {
                        Intent knowIntent = new Intent(getActivity(), CityKnowCityActivity.class);
                        knowIntent.putExtra(getString(R.string.intent_data),cityBean.getLiaojie());
                        startActivity(knowIntent);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in loadData so a destroyed fragment receives no more
        // CityChooseEvent callbacks.
        EventBus.getDefault().unregister(this);
    }
}
