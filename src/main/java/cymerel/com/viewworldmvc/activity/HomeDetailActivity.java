/*
 * Shows the detail page for one activity record fetched from Bmob by the object id passed in the
 * starting intent. loadData checks the network and, if it is up, runs the query; the result is
 * handed to the main thread, stored in homeDetail, and used to fill the header, feature icons,
 * detail list, discount list, related-activity strip and collection checkbox in a fixed order. One
 * shared click listener handles video, map, scenic detail, phone, share and retry. The collection
 * state lives in a private SharedPreferences string set whose entries are keyed by picture URL,
 * title, feature text and object id.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.adapter.HomeDetailDetailRVAdapter;
import cymerel.com.viewworldmvc.adapter.HomeDetailDiscountRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.home.ActivityDetail;
import cymerel.com.viewworldmvc.bean.home.ActivityDetailAboutBean;
import cymerel.com.viewworldmvc.bean.home.ActivityDetailDetailBean;
import cymerel.com.viewworldmvc.bean.home.ActivityDetailDiscountBean;
import cymerel.com.viewworldmvc.bean.home.ActivityDetailPicBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.MobUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVDecoration;
import cymerel.com.viewworldmvc.view.RVListLayout;

public class HomeDetailActivity extends BaseActivity{

    @BindView(R.id.toolbar_with_img)
    Toolbar toolbar;
    @BindView(R.id.iv_btn_img_toolbar)
    ImageView ivShare;

    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;

    /**
     * Content container; it is swapped with llNoMessage, so only one of the two is visible after
     * each load attempt.
     */
    @BindView(R.id.ll_home_detail)
    LinearLayout llHomeDetail;
    @BindView(R.id.iv_bg_content_homeDetail)
    ImageView ivBgContent;
    @BindView(R.id.iv_video_play_content_home_detail)
    ImageView ivVideoPlayContent;
    /**
     * Collection toggle; its listener writes to and removes from the stored collection set in
     * SharedPreferences.
     */
    @BindView(R.id.cb_interseting_content_home_detail)
    CheckBox cbInteresting;
    @BindView(R.id.tv_title_img_toolbar)
    TextView tvTitle;

    /**
     * Feature block: a text line, an interest count and five icon slots that loadActivityFeature
     * fills with random drawables.
     */
    @BindView(R.id.tv_detail_feature_home_detail)
    TextView tvDetailFeature;
    @BindView(R.id.tv_comment_feature_home_detail)
    TextView tvCommentfeature;
    @BindView(R.id.iv_one_feature_home_detail)
    ImageView ivOneFeature;
    @BindView(R.id.iv_two_feature_home_detail)
    ImageView ivTwoFeature;
    @BindView(R.id.iv_three_feature_home_detail)
    ImageView ivThreeFeature;
    @BindView(R.id.iv_four_feature_home_detail)
    ImageView ivFourFeature;
    @BindView(R.id.iv_five_feature_home_detail)
    ImageView ivFiveFeature;

    //详情模块
    @BindView(R.id.ll_detail_home_detail_all)
    LinearLayout llDetailAll;
    @BindView(R.id.rv_detail_home_detail)
    RecyclerView rvDetail;

    //活动优惠模块
    @BindView(R.id.ll_disCount_home_detail_all)
    LinearLayout llDiscountAll;
    @BindView(R.id.rv_discount_home_detail)
    RecyclerView rvDiscount;

    //相关活动模块
    @BindView(R.id.ll_about_home_detail_all)
    LinearLayout llAboutAll;
    @BindView(R.id.hor_about_home_detail)
    HorizontalScrollView horAbout;
    /**
     * Row that receives one inflated view per related activity; items are appended, never cleared
     * here.
     */
    @BindView(R.id.ll_about_home_detail_item)
    LinearLayout llAboutItem;

    //地址模块
    @BindView(R.id.ll_location_content_home_detail)
    LinearLayout llLocationContent;
    @BindView(R.id.tv_location_content_home_detail)
    TextView tvLocationContent;

    //时间模块
    @BindView(R.id.tv_time_content_home_detail)
    TextView tvTimeContent;

    //电话模块
    @BindView(R.id.ll_phone_content_home_detail)
    LinearLayout llPhoneContent;
    @BindView(R.id.tv_phone_content_home_detail)
    TextView tvPhoneContent;

    //景区详情
    @BindView(R.id.ll_detail_content_home_detail)
    LinearLayout llDetailContent;
    @BindView(R.id.tv_detail_content_home_detail)
    TextView tvDetailContent;

    /**
     * Created in loadView; the editor is reused for every write of the collection set.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Working copy of the stored collection set, rebuilt from SharedPreferences on every checkbox
     * change.
     */
    private Set<String> interestingSet = new HashSet<String>();

    /**
     * Null until the query's onNext runs; the click handlers read it, so they rely on a finished
     * load.
     */
    private ActivityDetail homeDetail;
    /**
     * Set only when the record has a picture JSON; the video button gets its listener only in that
     * case, so play clicks always see a non-null value.
     */
    private ActivityDetailPicBean picBean;

    /**
     * The five feature ImageViews in display order, filled by initLists; its size sets how many
     * random icons are drawn.
     */
    private List<ImageView> featureLists = new ArrayList<>();

    /**
     * Prefix joined with a number to form a drawable field name, for example "icon" and 17 give
     * "icon17".
     */
    private static final String ICON_HEADER = "icon";

    /**
     * bgPicUrl is also part of the collection key, so loadContent must set it before
     * showCollectionCb or the changeListener use it; shareUrl is the same URL, passed as the share
     * image.
     */
    private String shareUrl = null,bgPicUrl = null;

    //记录商品的预定次数(卖出次数）
    private int yudingCount = 0;

    /**
     * Single listener for every clickable view on the page; it branches on the view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Video: with no network it only shows a toast; on Wi-Fi it starts playback at
                // once; on any other connection it asks for confirmation first.
                case R.id.iv_video_play_content_home_detail:
                    if (NetWorkConnectionUtil.isNetworkAvailable(HomeDetailActivity.this)){
                        if (NetWorkConnectionUtil.isWifiNet(HomeDetailActivity.this)){
                            Intent videoIntent = new Intent(HomeDetailActivity.this,VideoPlayActivity.class);
                            videoIntent.putExtra(getString(R.string.intent_title),homeDetail.getTitle());
                            videoIntent.putExtra(getString(R.string.intent_uri),picBean.getMovieUrl());
                            startActivity(videoIntent);
                        }else {
                            // The Yes button starts the same VideoPlayActivity intent as the Wi-Fi
                            // path; both buttons then dismiss the dialog.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(HomeDetailActivity.this);
                            dialog.setTitle(getString(R.string.dialog_title));
                            dialog.setMessage(getString(R.string.dialog_network_message));
                            dialog.setPositiveButton(getString(R.string.dialog_yes),new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent videoIntent = new Intent(HomeDetailActivity.this,VideoPlayActivity.class);
                                    videoIntent.putExtra(getString(R.string.intent_title),homeDetail.getTitle());
                                    videoIntent.putExtra(getString(R.string.intent_uri),picBean.getMovieUrl());
                                    startActivity(videoIntent);
                                    dialog.cancel();
                                }
                            });
                            dialog.setNegativeButton(getString(R.string.dialog_no),new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            dialog.show();
                        }
                    }else {
                        ToastUtil.showShort(HomeDetailActivity.this,getString(R.string.toast_noNetwork));
                    }
                    break;
                // Opens the map screen with the activity title and its longitude and latitude.
                case R.id.ll_location_content_home_detail:

                    Intent locationIntent = new Intent(HomeDetailActivity.this,HomeScenicMapActivity.class);
                    locationIntent.putExtra(getString(R.string.intent_title),homeDetail.getTitle());
                    locationIntent.putExtra(getString(R.string.intent_longitude),homeDetail.getLongitude());
                    locationIntent.putExtra(getString(R.string.intent_latitude),homeDetail.getLatitude());
                    startActivity(locationIntent);

                    break;
                // A null scenic object id means no linked scenic record, so a toast is shown
                // instead of opening CityScenicDetailActivity.
                case R.id.ll_detail_content_home_detail:

                    if (homeDetail.getScenicMoreObjectID() == null){
                        ToastUtil.showShort(HomeDetailActivity.this,"暂无景区详情信息");
                    }else {
                        Intent scenicIntent = new Intent(HomeDetailActivity.this,CityScenicDetailActivity.class);
                        scenicIntent.putExtra(getString(R.string.intent_objectId),homeDetail.getScenicMoreObjectID());
                        startActivity(scenicIntent);
                    }
                    break;
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does
                // not place the call itself.
                case R.id.ll_phone_content_home_detail:

                    Intent phoneIntent = new Intent(Intent.ACTION_VIEW);
                    phoneIntent.setData(Uri.parse("tel:"+homeDetail.getPhoneNumber()));
                    startActivity(phoneIntent);
                    break;
                // The placeholder is only made clickable after a failed load, so a tap here is a
                // retry of the whole load.
                case R.id.ll_no_message:
                    loadData();
                    break;
                // Shares the activity's share title and detail text, the background picture URL
                // and the activity URL through MobUtil.
                case R.id.iv_btn_img_toolbar:
                    MobUtil.share(HomeDetailActivity.this,null,true,
                            homeDetail.getActivityShareTitle(),homeDetail.getActivityShareDetail(),shareUrl,homeDetail.getActivityUrl());
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_home_detail;
    }

    /**
     * Entry point for fetching the page. The loading dialog is shown first and is closed either
     * here, when the network is down, or in the query callback. On failure both paths show the
     * placeholder, set the title to the error text, disable sharing and attach the retry listener.
     */
    @Override
    public void loadData() {
        LoadFrameUtil.showDialog(HomeDetailActivity.this,getString(R.string.loadFrame_loadTitle),getString(R.string.loadFrame_loadMessage));
        if (NetWorkConnectionUtil.isNetworkAvailable(HomeDetailActivity.this)){
            llNoMessage.setVisibility(View.GONE);
            llHomeDetail.setVisibility(View.VISIBLE);
            ivShare.setClickable(true);
            // The object id comes from the starting intent, including when the page is opened from
            // a related-activity item.
            loadHomeDetailData(getIntent().getStringExtra(getString(R.string.intent_objectId)));
        }else {
            ToastUtil.showShort(HomeDetailActivity.this,getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
            llHomeDetail.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvNoMessage.setText(getString(R.string.text_noNetWork));
            ivNoMessage.setImageResource(R.drawable.no_network);
            tvTitle.setText(getString(R.string.text_error));
            ivShare.setClickable(false);
            llNoMessage.setOnClickListener(listener);
        }
    }

    /**
     * Opens the private preferences that hold the collection set, then sets up the toolbar and the
     * icon list; featureLists must be filled before loadActivityFeature runs.
     */
    @Override
    public void loadView(Bundle savedInstanceState) {
        sp = getSharedPreferences(getString(R.string.SP_ActivityInteresting),MODE_PRIVATE);
        editor = sp.edit();
        initToolbar();
        initLists();
    }

    /**
     * The system title is hidden so tvTitle shows the activity name; the navigation icon closes
     * the page and the toolbar image becomes the share button.
     */
    private void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setImageResource(R.drawable.share_toolbar);
        ivShare.setOnClickListener(listener);
    }

    /**
     * Clears first so a second call does not double the list and with it the number of random
     * icons drawn.
     */
    private void initLists(){
        featureLists.clear();
        featureLists.add(ivOneFeature);
        featureLists.add(ivTwoFeature);
        featureLists.add(ivThreeFeature);
        featureLists.add(ivFourFeature);
        featureLists.add(ivFiveFeature);
    }

    /**
     * Runs a single-object Bmob query. On success the loading dialog is closed and the record goes
     * through a one-item Observable so the view updates run on the Android main thread. On error
     * the no-data placeholder is shown with a retry listener.
     */
    private void loadHomeDetailData(String objectId){
        BmobQuery<ActivityDetail> activityQuery = new BmobQuery<>();
        activityQuery.getObject(objectId, new QueryListener<ActivityDetail>() {
            @Override
            public void done(final ActivityDetail activityDetail, BmobException e) {
                if (e == null){
                    LoadFrameUtil.cancelDialog();
                    // The Observable emits the record once and completes; subscribeOn(io) only
                    // moves this emission, and observeOn(mainThread) makes onNext safe for view
                    // changes.
                    Observable.create(new Observable.OnSubscribe<ActivityDetail>() {
                        @Override
                        public void call(Subscriber<? super ActivityDetail> subscriber) {
                            subscriber.onNext(activityDetail);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ActivityDetail>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    ToastUtil.showShort(HomeDetailActivity.this,getString(R.string.toast_dataLoadFail));
                                }

                                @Override
                                public void onNext(ActivityDetail activityDetail) {
                                    // homeDetail is stored before the loaders run because the
                                    // click handlers and the collection key read it.
                                    homeDetail = new ActivityDetail();
                                    homeDetail = activityDetail;
                                    loadContent(activityDetail);
                                    loadActivityFeature(activityDetail);
                                    loadActivityDetail(activityDetail);
                                    loadActivityDiscount(activityDetail);
                                    loadActivityAbout(activityDetail);
                                    // Runs last because it needs bgPicUrl from loadContent and the
                                    // collection listener that loadContent attaches; setChecked
                                    // may fire that listener, which rewrites the same entry.
                                    showCollectionCb();
                                }
                            });
                }else {
                    ToastUtil.showShort(HomeDetailActivity.this,getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                    llHomeDetail.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                    ivNoMessage.setImageResource(R.drawable.no_data);
                    tvNoMessage.setText(getString(R.string.text_noData));
                    tvTitle.setText(getString(R.string.text_error));
                    ivShare.setClickable(false);
                    llNoMessage.setOnClickListener(listener);
                }
            }
        });
    }

    /**
     * Fills the header and the time, location, scenic-detail and phone rows, then wires their
     * click listeners and the collection listener.
     */
    private void loadContent(ActivityDetail detail){
        tvTitle.setText(detail.getTitle());
        // With no picture JSON a fixed default image URL is used and no video button appears.
        if (detail.getActivityPic() == null){
            bgPicUrl = "http://images.example/detailImagetop.png";
        }else {
            // The picture field is a JSON object holding the picture URL, a type and a movie URL;
            // type "1" marks a video and shows the play button.
            picBean = new Gson().fromJson(detail.getActivityPic(),ActivityDetailPicBean.class);
            bgPicUrl = picBean.getPicUrl();
            if (picBean.getType().equals("1")){
                ivVideoPlayContent.setVisibility(View.VISIBLE);
                ivVideoPlayContent.setImageResource(android.R.drawable.ic_media_play);
                ivVideoPlayContent.setOnClickListener(listener);
            }
        }
        GlideImgUtil.loadImgProcess(HomeDetailActivity.this,bgPicUrl,ivBgContent);
        // The shared image is always the same URL as the background.
        shareUrl = bgPicUrl;
        tvTimeContent.setText(detail.getTime());
        tvLocationContent.setText(detail.getLocation());
        tvDetailContent.setText("点击查看景区更多详情");
        tvPhoneContent.setText(detail.getPhoneNumber());
        cbInteresting.setOnCheckedChangeListener(changeListener);
        llLocationContent.setOnClickListener(listener);
        llDetailContent.setOnClickListener(listener);
        llPhoneContent.setOnClickListener(listener);
    }

    //收藏列表显示到收藏界面
    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The stored set is copied into interestingSet rather than edited in place, because
            // the instance SharedPreferences returns from getStringSet must not be modified.
            interestingSet.clear();
            if (sp.getStringSet(getString(R.string.sp_interesting),null) != null){
                interestingSet.addAll(sp.getStringSet(getString(R.string.sp_interesting),null));
            }
            if (isChecked){
                // Entry format is url|title|feature|objectId; the same four-part string is built
                // in the remove branch and in showCollectionCb, so all three must stay identical
                // or stored entries stop matching.
                interestingSet.add(bgPicUrl+"|"+homeDetail.getTitle()+"|"+homeDetail.getActivityFeature()+"|"+homeDetail.getObjectId());
                editor.putStringSet(getString(R.string.sp_interesting),interestingSet);
                editor.commit();
            }else {
                interestingSet.remove(bgPicUrl+"|"+homeDetail.getTitle()+"|"+homeDetail.getActivityFeature()+"|"+homeDetail.getObjectId());
                editor.putStringSet(getString(R.string.sp_interesting),interestingSet);
                editor.commit();
            }
        }
    };


    /**
     * Sets the checkbox from whether the current record's four-part key is in the stored set; with
     * no stored set it is unchecked.
     */
    private void showCollectionCb(){
        Set<String> strSet = new HashSet<>();
        if (sp.getStringSet(getString(R.string.sp_interesting),null) != null){
            strSet = sp.getStringSet(getString(R.string.sp_interesting),null);
            // Each pass makes the same contains check, so the result equals one check; with an
            // empty set the loop does not run and the box keeps its state.
            for (int i = 0;i < strSet.size();i ++){
                if (strSet.contains(bgPicUrl+"|"+homeDetail.getTitle()+"|"+homeDetail.getActivityFeature()+"|"+homeDetail.getObjectId())){
                    cbInteresting.setChecked(true);
                }else {
                    cbInteresting.setChecked(false);
                }
            }
        }else {
            cbInteresting.setChecked(false);
        }
    }

    /**
     * Shows the feature text and the interest count with the 人感兴趣 suffix, then gives each icon
     * slot a distinct random drawable.
     */
    private void loadActivityFeature(ActivityDetail detail){
        tvDetailFeature.setText(detail.getActivityFeature());
        tvCommentfeature.setText(detail.getInterestNum()+"人感兴趣");

        List<Integer> numLists = new ArrayList<>();
        numLists.clear();
        // Math.random()*40 cast to int gives 0 to 39; zero is skipped and repeats are rejected, so
        // the loop gathers distinct numbers from 1 to 39 until there is one per slot. With 39
        // choices and five slots it always ends.
        do {
            int num = (int) (Math.random()*40);
            if (num != 0){
                if (numLists.size() != 0){
                    if (!numLists.contains(num)){
                        numLists.add(num);
                    }
                }else {
                    numLists.add(num);
                }
            }
        }while (numLists.size()<featureLists.size());

        for (int i = 0; i < featureLists.size(); i++) {
            // Example: if the third number drawn is 8, the third slot shows the drawable named
            // "icon8".
            String iconStr = ICON_HEADER + String.valueOf(numLists.get(i));
            featureLists.get(i).setImageResource(getImageResourceId(iconStr));
        }
    }

    //按名称查找图片资源id
    private int getImageResourceId(String name) {
        // Reads the static int field named after the drawable from R.drawable by reflection.
        R.drawable drawables = new R.drawable();
        // Fallback id, kept when no drawable field has the given name and the lookup throws.
        int resId = R.drawable.abc_btn_switch_to_on_mtrl_00001;
        try {
            Field field = R.drawable.class.getField(name);
            resId = field.getInt(drawables);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resId;
    }

    /**
     * A null or empty detail string hides the detail section; otherwise the parsed beans feed a
     * RecyclerView list.
     */
    private void loadActivityDetail(ActivityDetail detail){
        if (detail.getDetail() == null){
            llDetailAll.setVisibility(View.GONE);
        }else if (detail.getDetail().equals("")){
            llDetailAll.setVisibility(View.GONE);
        }else {
            List<ActivityDetailDetailBean> detailBeenLists = new ArrayList<>();
            detailBeenLists.clear();
            // The detail text is parsed as a JSON array of detail beans. A null or empty value
            // hides the section instead.
            LinkedList<ActivityDetailDetailBean> detailBeenLink = new Gson().fromJson(detail.getDetail(),new TypeToken<LinkedList<ActivityDetailDetailBean>>(){}.getType());
            // Copies the parsed LinkedList into an ArrayList, which is the list the adapter
            // receives.
            for (ActivityDetailDetailBean detailBean: detailBeenLink){
                detailBeenLists.add(detailBean);
            }
            HomeDetailDetailRVAdapter detailRVAdapter = new HomeDetailDetailRVAdapter(detailBeenLists,this);
            rvDetail.setLayoutManager(new RVListLayout(this));
            rvDetail.setAdapter(detailRVAdapter);

        }
    }

    /**
     * A null or empty discount string hides the section; otherwise it shows the parsed discount
     * list and counts reservations when an item picture is tapped.
     */
    private void loadActivityDiscount(ActivityDetail detail){
        if (detail.getActivityDiscount() == null){
            llDiscountAll.setVisibility(View.GONE);
        }else if (detail.getActivityDiscount().equals("")){
            llDiscountAll.setVisibility(View.GONE);
        }else {
            // The reservation count starts from the record's interesting field parsed as an int; a
            // non-numeric value makes parseInt throw.
            yudingCount = Integer.parseInt(detail.getInteresting());
            List<ActivityDetailDiscountBean> discountBeanLists = new ArrayList<>();
            discountBeanLists.clear();
            LinkedList<ActivityDetailDiscountBean> discountBeenLink = new Gson().fromJson(detail.getActivityDiscount(),new TypeToken<LinkedList<ActivityDetailDiscountBean>>(){}.getType());
            for (ActivityDetailDiscountBean discountBean:discountBeenLink){
                discountBeanLists.add(discountBean);
            }
            // The adapter also receives the record's sell value alongside the parsed discount
            // beans.
            HomeDetailDiscountRVAdapter discountRVAdapter = new HomeDetailDiscountRVAdapter(discountBeanLists,this,detail.getSell());
            rvDiscount.setLayoutManager(new RVListLayout(this));
            // The divider decoration is added on each call, so a second call on the same
            // RecyclerView would add a second divider.
            rvDiscount.addItemDecoration(new RVDecoration(this,OrientationHelper.VERTICAL));
            rvDiscount.setAdapter(discountRVAdapter);
            // Each picture tap with a network raises the count by one and writes it back to the
            // same record, for example 12 becomes "13".
            discountRVAdapter.setOnPicClickListener(new HomeDetailDiscountRVAdapter.OnPicClickListener() {
                @Override
                public void onClick(int position) {
                    if (NetWorkConnectionUtil.isNetworkAvailable(HomeDetailActivity.this)){
                        ActivityDetail activityDetail = new ActivityDetail();
                        // The local count rises before the server replies and is not lowered if
                        // the update fails; only an error toast is shown.
                        yudingCount = yudingCount+1;
                        activityDetail.setInteresting(String.valueOf(yudingCount));
                        // A fresh ActivityDetail with only interesting set is updated by the
                        // current record's object id, so only that field is sent.
                        activityDetail.update(homeDetail.getObjectId(), new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                                if (e != null){
                                    ToastUtil.showShort(HomeDetailActivity.this,getString(R.string.toast_noData));
                                }
                            }
                        });
                    }else{
                        ToastUtil.showShort(HomeDetailActivity.this,getString(R.string.toast_noNetwork));
                    }
                }
            });
        }
    }

    /**
     * A null or empty related-activity string hides the section; otherwise one item view is built
     * per parsed bean.
     */
    private void loadActivityAbout(ActivityDetail detail){
        if (detail.getAboutActivity() == null){
            llAboutAll.setVisibility(View.GONE);
        }else if (detail.getAboutActivity().equals("")){
            llAboutAll.setVisibility(View.GONE);
        }else {
            LinkedList<ActivityDetailAboutBean> aboutBeenLink = new Gson().fromJson(detail.getAboutActivity(), new TypeToken<LinkedList<ActivityDetailAboutBean>>() {}.getType());
            for (final ActivityDetailAboutBean aboutBean:aboutBeenLink){
                // Inflated with llAboutItem as parent so its layout params apply, but not attached
                // yet; addView adds it below.
                View aboutView = LayoutInflater.from(this).inflate(R.layout.item_about_home_detail,llAboutItem,false);
                SimpleDraweeView sdvPic = aboutView.findViewById(R.id.sdv_pic_about_home_detail_item);
                TextView tvAbout = aboutView.findViewById(R.id.tv_nameTime_about_detail_item);

                // The picture is loaded by Fresco from the bean's URL; the text shows the bean's
                // name-and-time string.
                sdvPic.setImageURI(Uri.parse(aboutBean.getPicUrl()));
                tvAbout.setText(aboutBean.getNameAndTime());

                llAboutItem.addView(aboutView);

                // Opens another HomeDetailActivity for the related record's object id, so related
                // pages can be chained.
                aboutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(HomeDetailActivity.this,HomeDetailActivity.class);
                        aboutIntent.putExtra(getString(R.string.intent_objectId),aboutBean.getObjectID());
                        startActivity(aboutIntent);
                    }
                });
            }
        }
    }
}
