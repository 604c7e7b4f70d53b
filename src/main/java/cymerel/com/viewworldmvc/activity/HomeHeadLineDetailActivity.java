/*
 * Shows one headline article fetched from Bmob by the object id passed in the launching intent.
 * loadData opens a loading dialog and checks the network. With a connection it shows the article
 * layout and queries the record. Without one it shows the no-message panel, and tapping that panel
 * runs loadData again. A successful query hands the record through a one-item RxJava Observable to
 * the main thread. There showUpContent fills the header text views and showNextContent turns the
 * JSON content string into list rows. A failed query shows the no-data variant of the same retry
 * panel.
 */
package cymerel.com.viewworldmvc.activity;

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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.adapter.HomeHeadLineDetailRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.home.HeadLine;
import cymerel.com.viewworldmvc.bean.home.HeadLineContentBean;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVListLayout;

public class HomeHeadLineDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;//石窟头条详情标题
    @BindView(R.id.tv_name_headLine)
    TextView tvName;//石窟头条详情文章名称
    @BindView(R.id.tv_time_headLine)
    TextView tvTime;//石窟头条详情文章时间
    @BindView(R.id.tv_type_headLine)
    TextView tvType;//石窟头条详情文章类型
    @BindView(R.id.rv_headLine)
    RecyclerView rvContent;//石窟头条列表
    @BindView(R.id.ll_headline)
    LinearLayout llHeadline;//石窟头条详情界面
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;//没有数据或无网络界面
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;//提示没有数据或者网络中文字
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;//提示没有数据或者网络图片

    /**
     * Shared click handler dispatched on view id; only the no-message panel is registered with it,
     * so a tap on that panel repeats the whole network check and query.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_no_message:
                    loadData();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_home_headline;
    }

    @Override
    public void loadData() {
        // The dialog stays open across the asynchronous query and is closed in the query callback,
        // whether it succeeds or fails, or right away in the offline branch below.
        LoadFrameUtil.showDialog(HomeHeadLineDetailActivity.this, getString(R.string.loadFrame_loadTitle), getString(R.string.loadFrame_loadMessage));
        if (NetWorkConnectionUtil.isNetworkAvailable(HomeHeadLineDetailActivity.this)) {
            // Resets the panels so that a retry after an error brings the article layout back
            // before the new query runs.
            llNoMessage.setVisibility(View.GONE);
            llHeadline.setVisibility(View.VISIBLE);
            // The record id comes from an intent extra whose key is a string resource, so the
            // launching screen must put it under the same key.
            loadHeadLineData(getIntent().getStringExtra(getString(R.string.intent_objectId)));
        } else {
            ToastUtil.showShort(HomeHeadLineDetailActivity.this, getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
            llHeadline.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            // The toolbar title, message text and image are all switched to the error state, so
            // the panel is not left showing an earlier article's type as its title.
            tvNoMessage.setText(getResources().getString(R.string.text_noNetWork));
            tvTitle.setText(getString(R.string.text_error));
            ivNoMessage.setImageResource(R.drawable.no_network);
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
                HomeHeadLineDetailActivity.this.finish();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadHeadLineData(String objectId) {
        // Fetches a single HeadLine by id; the listener receives either the record with a null
        // exception or an exception, and the two branches below handle those cases.
        BmobQuery<HeadLine> headLineQuery = new BmobQuery<>();
        headLineQuery.getObject(objectId, new QueryListener<HeadLine>() {
            @Override
            public void done(final HeadLine headLine, BmobException e) {
                if (e == null) {
                    LoadFrameUtil.cancelDialog();
                    // Wraps the already-fetched record in an Observable that emits it once and
                    // completes; observeOn(mainThread) makes onNext, and so all view updates, run
                    // on the UI thread.
                    Observable.create(new Observable.OnSubscribe<HeadLine>() {
                        @Override
                        public void call(Subscriber<? super HeadLine> subscriber) {
                            subscriber.onNext(headLine);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HeadLine>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(HeadLine headLine) {
                            // The header is filled before the content list; the two methods touch
                            // separate views and depend on no shared state.
                            showUpContent(headLine);
                            showNextContent(headLine);
                        }
                    });
                } else {
                    // On a failed query the retry listener is set again, so a tap on the panel
                    // restarts from loadData with a new dialog and network check.
                    ToastUtil.showShort(HomeHeadLineDetailActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                    llHeadline.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                    tvNoMessage.setText(getString(R.string.toast_noData));
                    ivNoMessage.setImageResource(R.drawable.no_data);
                    tvTitle.setText(getString(R.string.text_error));
                    llNoMessage.setOnClickListener(listener);

                }
            }
        });
    }

    /**
     * 显示文章大标题
     */
    private void showUpContent(HeadLine headLine) {
        // The toolbar title and the type label both show getType(), so the toolbar reads as the
        // article's category and not as its title.
        tvTitle.setText(headLine.getType());
        tvName.setText(headLine.getTitle());
        tvTime.setText(headLine.getTime());
        tvType.setText(headLine.getType());
    }

    /**
     * 显示文章内容
     */
    private void showNextContent(HeadLine headLine) {
        // Builds a fresh list on every call, so a later load replaces the rows instead of adding
        // to them.
        List<HeadLineContentBean> contentBeanLists = new ArrayList<>();
        contentBeanLists.clear();
        // The content field holds a JSON array of HeadLineContentBean. Gson keeps the array order,
        // so "[{a},{b},{c}]" becomes three beans in that order, and the loop copies them into an
        // ArrayList for the adapter.
        LinkedList<HeadLineContentBean> contentBeanLink=new Gson().fromJson(headLine.getContent(),new TypeToken<LinkedList<HeadLineContentBean>>(){}.getType());
        Iterator<HeadLineContentBean> iterator=contentBeanLink.iterator();
        while (iterator.hasNext()){
            HeadLineContentBean contentBean=iterator.next();
            contentBeanLists.add(contentBean);
        }
        HomeHeadLineDetailRVAdapter rvAdapter = new HomeHeadLineDetailRVAdapter(contentBeanLists, HomeHeadLineDetailActivity.this);
        // A new layout manager and a new adapter are set on each load, so the previous article's
        // rows are fully replaced.
        rvContent.setLayoutManager(new RVListLayout(HomeHeadLineDetailActivity.this));
        rvContent.setAdapter(rvAdapter);
    }
}
