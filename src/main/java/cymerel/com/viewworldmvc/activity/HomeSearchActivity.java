/*
 * Runs a keyword search over activity details from a Bmob table when the search icon is tapped,
 * and lists the matches. loadHomeDetailData checks the network, fetches every row of the table and
 * hands the list to jsonData on the main thread through a one-item RxJava stream. jsonData filters
 * the rows by the text in etSearch and either fills the RecyclerView or shows the "no message"
 * panel. The RecyclerView and that panel take turns: each path makes one visible and hides the
 * other. Every path closes the loading dialog opened at the start.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.adapter.HomeScreenAndSearchRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.home.ActivityDetail;
import cymerel.com.viewworldmvc.util.KeyBoardUtil;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.SearchKeyWordUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;

/**
 * 搜索Activity
 */
public class HomeSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;
    @BindView(R.id.tv_no_message_detail)
    TextView tvNoDetail;
    @BindView(R.id.iv_back_search)
    ImageView ivBackSearch;

    /**
     * Holds the rows shown in the list. The item click listener reads it at click time, so it must
     * stay the same list that was given to the adapter.
     */
    private List<ActivityDetail> detailLists = new ArrayList<>();

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ll_no_message case only fires after a failed load, because initView wires only
            // the back and search icons and llNoMessage gets this listener in the error branches.
            switch (v.getId()) {
                case R.id.iv_back_search:
                    finish();
                    KeyBoardUtil.closeLeyBoard(etSearch, HomeSearchActivity.this);
                    break;
                case R.id.iv_search:
                    // The field stays disabled until jsonData or the no-network branch enables it
                    // again, so the text cannot change while a query is running.
                    etSearch.setEnabled(false);
                    KeyBoardUtil.closeLeyBoard(etSearch, HomeSearchActivity.this);
                    loadHomeDetailData();
                    break;
                case R.id.ll_no_message:
                    loadHomeDetailData();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_search_home;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        ivBackSearch.setOnClickListener(listener);
        ivSearch.setOnClickListener(listener);
    }

    /**
     * 加载数据
     */
    private void loadHomeDetailData() {
        // The dialog is opened before the network check, so both branches below must call
        // cancelDialog.
        LoadFrameUtil.showDialog(this, getString(R.string.loadFrame_loadTitle), getString(R.string.loadFrame_loadMessage));
        if (NetWorkConnectionUtil.isNetworkAvailable(this)) {
            llNoMessage.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
            // Builds the query with no conditions, so all rows of the table are fetched and any
            // keyword matching happens locally in jsonData.
            BmobQuery<ActivityDetail> homeDetailQuery = new BmobQuery<ActivityDetail>(getString(R.string.table_activityDetail));
            homeDetailQuery.findObjects(new FindListener<ActivityDetail>() {
                @Override
                public void done(List<ActivityDetail> list, BmobException e) {
                    // A null exception means the query succeeded; the list is then used as
                    // returned.
                    if (e == null) {
                        LoadFrameUtil.cancelDialog();
                        // The OnSubscribe emits the list once and completes. With subscribeOn(io)
                        // it runs on an IO thread, and with observeOn(mainThread) onNext, and so
                        // jsonData, runs on the main thread where the views can be changed.
                        Observable.create(new Observable.OnSubscribe<List<ActivityDetail>>() {
                            @Override
                            public void call(Subscriber<? super List<ActivityDetail>> subscriber) {
                                subscriber.onNext(list);
                                subscriber.onCompleted();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<ActivityDetail>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onNext(List<ActivityDetail> details) {
                                        jsonData(details);
                                    }
                                });
                    } else {
                        ToastUtil.showShort(HomeSearchActivity.this, getString(R.string.toast_dataLoadFail));
                        LoadFrameUtil.cancelDialog();
                        // On a failed query the input and search icon are hidden and the panel
                        // becomes tappable, so tapping it retries the same query.
                        rvSearch.setVisibility(View.GONE);
                        llNoMessage.setVisibility(View.VISIBLE);
                        tvNoMessage.setText(getString(R.string.text_noData));
                        ivNoMessage.setImageResource(R.drawable.no_data);
                        etSearch.setVisibility(View.INVISIBLE);
                        ivSearch.setVisibility(View.INVISIBLE);
                        llNoMessage.setOnClickListener(listener);
                    }
                }
            });
        } else {
            ToastUtil.showShort(this, getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
            // Unlike the Bmob error branch, this branch enables the search field again here.
            etSearch.setEnabled(true);
            rvSearch.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvNoMessage.setText(getString(R.string.text_noNetWork));
            ivNoMessage.setImageResource(R.drawable.no_network);
            etSearch.setVisibility(View.INVISIBLE);
            ivSearch.setVisibility(View.INVISIBLE);
            llNoMessage.setOnClickListener(listener);
        }
    }

    /**
     * 解析数据
     */
    private void jsonData(List<ActivityDetail> details) {
        // clear empties the previous result list before the field is pointed at the list returned
        // by getSearch.
        detailLists.clear();
        // The current text of etSearch is read here, after the query has finished, not when the
        // search icon was tapped.
        detailLists = SearchKeyWordUtil.getSearch(etSearch.getText().toString(), details);
        // An empty result hides the list and shows the panel with a "no result" message. The
        // detail line is hidden, but the panel keeps whatever click listener a previous failure
        // gave it.
        if (detailLists.size() == 0) {
            rvSearch.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvNoMessage.setText("没有查询到结果");
            ivNoMessage.setImageResource(R.drawable.no_message);
            tvNoDetail.setVisibility(View.INVISIBLE);
        } else {
            // A new adapter and layout manager are set on each search, so no old adapter state
            // carries over between searches.
            HomeScreenAndSearchRVAdapter adapter = new HomeScreenAndSearchRVAdapter(detailLists, this);
            rvSearch.setLayoutManager(new LinearLayoutManager(this));
            rvSearch.setAdapter(adapter);
            adapter.setOnItemClickListener(new HomeScreenAndSearchRVAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Intent detailIntent = new Intent(HomeSearchActivity.this, HomeDetailActivity.class);
                    // Example: tapping position 2 sends the objectId of the third matching row
                    // under the intent_objectId key.
                    detailIntent.putExtra(getString(R.string.intent_objectId), detailLists.get(position).getObjectId());
                    startActivity(detailIntent);
                }
            });
        }
        // Runs for both outcomes, so the input and search icon always become usable and visible
        // again after a successful query.
        etSearch.setEnabled(true);
        etSearch.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
    }

}
