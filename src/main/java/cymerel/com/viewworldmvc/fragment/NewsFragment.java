/*
 * Hosts the news tab: four tab images switch the fl_news container between four child pages, and a
 * single News record fetched from Bmob by object id supplies each page's data as a string
 * argument. loadData registers with EventBus, shows a loading dialog and, when the network is
 * available, queries the object id stored in SP_Location. A CityChooseEvent starts the same query
 * with the event's id. On success, the record is delivered on the main thread, where intentData
 * creates the four pages afresh, gives each its string and shows the today page. oldIndex tracks
 * the page on screen, so tapping the current tab only redraws the icons.
 */
package cymerel.com.viewworldmvc.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.bean.CityChooseEvent;
import cymerel.com.viewworldmvc.bean.news.News;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;

public class NewsFragment extends BaseFragment {
    /**
     * These indices address picLists, fragments, normalPicArray and selectorPicArray alike, so
     * index 2 means the location image, its icon pair and locationFragment.
     */
    private static final int TODAY_INDEX = 0;
    private static final int RECOMMEND_INDEX = 1;
    private static final int LOCATION_INDEX = 2;
    private static final int SIDE_INDEX = 3;
    @BindView(R.id.iv_today_news) ImageView ivToday;
    @BindView(R.id.iv_recommend_news) ImageView ivRecommend;
    @BindView(R.id.iv_location_news) ImageView ivLocation;
    @BindView(R.id.iv_side_news) ImageView ivSide;
    @BindView(R.id.tv_title_toolbar) TextView tvTitle;
    /**
     * A new transaction is begun for each page switch.
     */
    private FragmentTransaction ft;
    private List<ImageView> picLists;
    /**
     * Starts at the today page, so the first setSelectPage(TODAY_INDEX) commits nothing.
     */
    private int oldIndex = TODAY_INDEX;
    /**
     * Four icon pairs in index order: resetPic applies the normal set and setPicStyle the selected
     * one.
     */
    private int[] normalPicArray = {R.drawable.jinrikandian_normal_news, R.drawable.tuijianzixun_normal_news, R.drawable.dangdizixun_normal_news, R.drawable.zhoubianyou_normal_news};
    private int[] selectorPicArray = {R.drawable.jinrikandian_selector_news, R.drawable.tuijianzixun_selector_news, R.drawable.dangdizixun_selector_news, R.drawable.zhoubianyou_selector_news};
    /**
     * Null until the first successful load, and the tab listeners are attached in initView on that
     * same path, so no tap can reach setSelectPage before this list exists.
     */
    private List<Fragment> fragments;
    private NewsTodayFragment todayFragment;
    private NewsRecommendFragment recommendFragment;
    private NewsLocationFragment locationFragment;
    private NewsSideFragment sideFragment;
    private SharedPreferences sp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void loadData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        sp = getActivity().getSharedPreferences(getString(R.string.SP_Location), Context.MODE_PRIVATE);
        // Every path closes the dialog again: no network here, and success or failure in the query
        // callback.
        LoadFrameUtil.showDialog(getContext(), getString(R.string.loadFrame_loadTitle), getString(R.string.loadFrame_loadMessage));
        if (NetWorkConnectionUtil.isNetworkAvailable(getContext())) {
            // If SP_Location has no stored id, the default null is passed on as the object id.
            loadNewsData(sp.getString(getString(R.string.sp_location_news), null));
        } else {
            ToastUtil.showShort(getContext(), getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
        }
    }

    @Override
    public void loadView() {
        initToolbar();
    }

    /**
     * With no threadMode, EventBus's default delivers this on the posting thread, whatever the
     * method name says; the event's id replaces the stored one for this query only.
     */
    @Subscribe
    public void onEventMainThread(CityChooseEvent event) {
        loadNewsData(event.getNews());
    }

    private void initToolbar() {
        tvTitle.setText("资讯");
    }

    /**
     * Each tab image maps to its index; the pages themselves are chosen in setSelectPage.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_today_news: // 今日看点
                    setSelectPage(TODAY_INDEX);
                    break;
                case R.id.iv_recommend_news:// 推荐资讯
                    setSelectPage(RECOMMEND_INDEX);
                    break;
                case R.id.iv_location_news:// 当地资讯
                    setSelectPage(LOCATION_INDEX);
                    break;
                case R.id.iv_side_news:// 周边游
                    setSelectPage(SIDE_INDEX);
                    break;
            }
        }
    };

    /**
     * 添加图片监听事件，同时初始化4个fragment界面
     */
    private void initView() {
        // Rebuilt on every successful load, so repeated loads never add the images twice; the
        // order must match the index constants.
        picLists = new ArrayList<>();
        picLists.clear();
        picLists.add(ivToday);
        picLists.add(ivRecommend);
        picLists.add(ivLocation);
        picLists.add(ivSide);
        for (int i = 0; i < picLists.size(); i++)
            picLists.get(i).setOnClickListener(listener);
        // 初始化4个fragment实例
        todayFragment = new NewsTodayFragment();
        recommendFragment = new NewsRecommendFragment();
        locationFragment = new NewsLocationFragment();
        sideFragment = new NewsSideFragment();
        // The order here must match the index constants, because setSelectPage picks pages by
        // index.
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(todayFragment);
        fragments.add(recommendFragment);
        fragments.add(locationFragment);
        fragments.add(sideFragment);
    }

    /**
     * 加载网络数据-数据已分类成集合形式
     */
    private void loadNewsData(String objectId) {
        // The callback receives either the record or an exception, never both.
        BmobQuery<News> newsQuery = new BmobQuery<News>();
        newsQuery.getObject(objectId, new QueryListener<News>() {
            @Override
            public void done(final News news, BmobException e) {
                if (e == null) {
                    LoadFrameUtil.cancelDialog();
                    // The record is already fetched; this stream only emits it once and observes
                    // on the main thread, so intentData, which changes views and commits fragment
                    // transactions, runs on the UI thread.
                    Observable.create(new Observable.OnSubscribe<News>() {
                        @Override
                        public void call(Subscriber<? super News> subscriber) {
                            subscriber.onNext(news);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<News>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(News news) {
                            intentData(news);
                        }
                    });
                } else {
                    // On failure only a toast is shown; any pages from an earlier load stay on
                    // screen.
                    ToastUtil.showShort(getContext(), getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }

            }
        });
    }

    /**
     * 重置图片
     */
    private void resetPic() {
        // Tapping index 1 first sets all four images to their normal icon with a 10-pixel bottom
        // padding; setPicStyle then gives image 1 its selected icon and zero padding.
        for (int i = 0; i < picLists.size(); i++) {
            picLists.get(i).setImageResource(normalPicArray[i]);
            picLists.get(i).setPadding(0, 0, 0, 10);
        }
    }

    /**
     * 图片改变
     */
    private void setPicStyle(int index) {
        picLists.get(index).setImageResource(selectorPicArray[index]);
        picLists.get(index).setPadding(0, 0, 0, 0);
    }

    /**
     * 数据传递
     */
    private void intentData(News news) {
        // initView must run first, because it creates the fragments that receive the arguments
        // below. setSelectPage(TODAY_INDEX) leaves oldIndex at 0, which matches the today page
        // committed at the end.
        initView();
        setSelectPage(TODAY_INDEX);
        // Bundle传递数据
        Bundle todayBundle = new Bundle();
        // All four pages read their data under the same bundle_data key; arguments are set before
        // any page is committed.
        todayBundle.putString(getString(R.string.bundle_data), news.getNewsToday());
        todayFragment.setArguments(todayBundle);

        Bundle recommendBundle = new Bundle();
        recommendBundle.putString(getString(R.string.bundle_data), news.getNewsRecommend());
        recommendFragment.setArguments(recommendBundle);

        Bundle locationBundle = new Bundle();
        locationBundle.putString(getString(R.string.bundle_data), news.getNewsLocation());
        locationFragment.setArguments(locationBundle);

        Bundle sideBundle = new Bundle();
        sideBundle.putString(getString(R.string.bundle_data), news.getNewsSide());
        sideFragment.setArguments(sideBundle);

        // This replace is needed because setSelectPage(TODAY_INDEX) just ran with oldIndex already
        // 0 and so committed nothing.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_news, todayFragment).commit();
    }

    /**
     * 页面选择
     */
    private void setSelectPage(int index) {
        resetPic();
        setPicStyle(index);
        // A new index commits a replace and becomes oldIndex: from 0, tapping 3 shows
        // sideFragment; tapping 3 again changes only the icons.
        if (index != oldIndex) {
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fl_news, fragments.get(index)).commit();
            oldIndex = index;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in loadData so no further events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
