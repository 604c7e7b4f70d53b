/*
 * Shows one scenic spot fetched from the Bmob backend by the object id passed in the starting
 * intent, and lets the user open a HomeDetailActivity for an item in its timeline. loadData shows
 * a loading dialog and checks connectivity. loadScenicDetailData then runs the asynchronous query,
 * and its callback either hands the record through an RxJava chain to showView on the main thread
 * or switches to a no-data panel. Both failure paths reuse one panel whose click listener calls
 * loadData again, and every path cancels the loading dialog it opened.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Intent;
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
import cn.bmob.v3.listener.QueryListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.adapter.CityScenicDetailRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.city.CityDetail;
import cymerel.com.viewworldmvc.bean.city.CityDetailTimeShaftBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVListLayout;

public class CityScenicDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_pic_scenic_detail)
    ImageView ivPicScenic;
    @BindView(R.id.tv_detail_scenic_detail)
    TextView tvDetailScenic;
    @BindView(R.id.iv_title_pic_scenic_detail)
    ImageView ivTitlePicScenic;
    @BindView(R.id.rv_content_scenic_detail)
    RecyclerView rvContentScenic;
    @BindView(R.id.ll_city_scenic_detail)
    LinearLayout llCityScenicDetail;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_scenic_detail;
    }

    @Override
    public void loadData() {
        // The dialog opens before the network check, so each branch below must cancel it: the
        // offline branch does so at once, and the query callback does so on both outcomes.
        LoadFrameUtil.showDialog(this, getString(R.string.loadFrame_loadTitle), getString(R.string.loadFrame_loadMessage));
        if (NetWorkConnectionUtil.isNetworkAvailable(this)) {
            llCityScenicDetail.setVisibility(View.VISIBLE);
            llNoMessage.setVisibility(View.GONE);
            // This key matches the one CityMoreScenicActivity uses when it starts this screen.
            String objectId = getIntent().getStringExtra(getString(R.string.intent_objectId));
            loadScenicDetailData(objectId);
        } else {
            ToastUtil.showShort(this, getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
            llCityScenicDetail.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.text_error));
            ivNoMessage.setImageResource(R.drawable.no_network);
            tvNoMessage.setText(getString(R.string.text_noNetWork));
            // A click on the panel re-runs loadData, which opens a fresh dialog and repeats the
            // check.
            llNoMessage.setOnClickListener(listener);
        }
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        initToolBar();
    }

    private void initToolBar() {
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

    private void loadScenicDetailData(String objectId) {
        //查询数据库
        BmobQuery<CityDetail> scenicQuery = new BmobQuery<>();
        // getObject runs asynchronously and reports through done; a null exception means the
        // record was found.
        scenicQuery.getObject(objectId, new QueryListener<CityDetail>() {
            @Override
            public void done(final CityDetail cityDetail, BmobException e) {
                if (e == null) {
                    // The dialog is dismissed before the view is filled, so it closes as soon as
                    // the record arrives.
                    LoadFrameUtil.cancelDialog();
                    //子线程加载数据
                    Observable.create(new Observable.OnSubscribe<CityDetail>() {
                        @Override
                        public void call(Subscriber<? super CityDetail> subscriber) {
                            subscriber.onNext(cityDetail);
                            subscriber.onCompleted();
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<CityDetail>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Only a toast is shown here; the content panel set visible in
                                    // loadData stays visible.
                                    ToastUtil.showShort(CityScenicDetailActivity.this, getString(R.string.toast_dataLoadFail));
                                }

                                @Override
                                public void onNext(CityDetail cityDetail) {
                                    showView(cityDetail);
                                }
                            });
                } else {
                    //没有数据,显示没有数据的界面
                    ToastUtil.showShort(CityScenicDetailActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                    // Any query failure, not only an absent record, lands here and shows the
                    // no-data image with the retry click.
                    llCityScenicDetail.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                    tvTitle.setText(getString(R.string.text_error));
                    ivNoMessage.setImageResource(R.drawable.no_data);
                    tvNoMessage.setText(getString(R.string.text_noData));
                    llNoMessage.setOnClickListener(listener);
                }
            }
        });
    }

    /**
     * Fills the header, picture and introduction from the record, then parses its timeline JSON
     * into the list shown by the RecyclerView.
     */
    private void showView(CityDetail detail) {
        final List<CityDetailTimeShaftBean> timeLists = new ArrayList<>();
        timeLists.clear();
        tvTitle.setText(detail.getHeadTitle());
        GlideImgUtil.loadImgProcess(CityScenicDetailActivity.this, detail.getPicUrl(), ivPicScenic);
        tvDetailScenic.setText(detail.getIntroduce());
        // A record without a head picture URL hides the title image; only a non-null URL starts
        // loading it.
        if (detail.getHeadPicUrl() == null) {
            ivTitlePicScenic.setVisibility(View.GONE);
        } else {
            GlideImgUtil.loadImgProcess(this, detail.getHeadPicUrl(), ivTitlePicScenic);
        }
        Gson timeGson = new Gson();
        // getTimeShaft holds a JSON array string; the TypeToken keeps the element type so that
        // Gson builds CityDetailTimeShaftBean items.
        LinkedList<CityDetailTimeShaftBean> timeShaftBeanLink = timeGson.fromJson(detail.getTimeShaft(), new TypeToken<LinkedList<CityDetailTimeShaftBean>>() {
        }.getType());
        for (CityDetailTimeShaftBean time : timeShaftBeanLink) {
            timeLists.add(time);
        }
        CityScenicDetailRVAdapter scenicRVAdapter = new CityScenicDetailRVAdapter(timeLists, this);
        // Scrolling is disabled on this list's layout manager before it is attached.
        RVListLayout rvLayout = new RVListLayout(this);
        rvLayout.setScrollEnable(false);
        rvContentScenic.setLayoutManager(rvLayout);
        rvContentScenic.setAdapter(scenicRVAdapter);
        scenicRVAdapter.setOnScenicListener(new CityScenicDetailRVAdapter.OnScenicListener() {
            @Override
            public void onClick(View view, int position) {
                // Items with an empty object id have no linked record and only show a toast. Other
                // items open HomeDetailActivity with that id under the shared object-id key.
                if (timeLists.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(CityScenicDetailActivity.this, getString(R.string.toast_noData));
                } else {
                    Intent homeDetailIntent = new Intent(CityScenicDetailActivity.this, HomeDetailActivity.class);
                    homeDetailIntent.putExtra(getString(R.string.intent_objectId), timeLists.get(position).getObjectID());
                    startActivity(homeDetailIntent);
                }
            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the no-message panel uses this listener, so its id is the single case handled.
            switch (view.getId()) {
                case R.id.ll_no_message:
                    loadData();
                    break;
            }
        }
    };
}
