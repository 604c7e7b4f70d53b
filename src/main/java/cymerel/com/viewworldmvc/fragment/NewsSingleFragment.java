/*
 * Shows today's news for a chosen location, fetched from the Bmob backend. loadData registers the
 * fragment with EventBus, opens a loading dialog and, if a network is available, queries the News
 * record whose object ID is saved in the SP_Location preferences. Each later CityChooseEvent runs
 * the same query with a new ID. A successful query closes the dialog and passes the News object to
 * the main thread through an RxJava Observable. showView then parses its newsToday JSON into
 * NewsBean rows with the same click behaviour as the plain list fragments. The EventBus
 * registration made in loadData is removed in onDestroy.
 */
package cymerel.com.viewworldmvc.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.activity.HomeHeadLineDetailActivity;
import cymerel.com.viewworldmvc.adapter.NewsRVAdapter;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.bean.CityChooseEvent;
import cymerel.com.viewworldmvc.bean.news.News;
import cymerel.com.viewworldmvc.bean.news.NewsBean;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVDecoration;

/*
    新闻界面
 */

public class NewsSingleFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.rv_content_news_single)
    RecyclerView rvContent;

    /**
     * Preferences that hold the chosen location; read in loadData.
     */
    private SharedPreferences sp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_single;
    }

    @Override
    public void loadData() {

        // EventBus delivers a non-sticky CityChooseEvent only to subscribers registered when it is
        // posted, so events sent before this line are not received. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        sp = getActivity().getSharedPreferences(getString(R.string.SP_Location), Context.MODE_PRIVATE);

        LoadFrameUtil.showDialog(getContext(), getString(R.string.loadFrame_loadTitle),
                getString(R.string.loadFrame_loadMessage));

        // Without a network the query is skipped, and the dialog opened just above is closed here,
        // so the list stays unfilled.
        if (NetWorkConnectionUtil.isNetworkAvailable(getContext())) {
            // Uses the object ID saved under sp_location_news, with null as the default when
            // nothing was saved.
            loadNewsData(sp.getString(getString(R.string.sp_location_news), null));
        } else {
            ToastUtil.showShort(getContext(), getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
        }
    }

    @Subscribe
    public void onEventMainThread(CityChooseEvent event) {

        loadNewsData(event.getNews());
    }

    @Override
    public void loadView() {
        tvTitle.setText("今日资讯");
    }

    //加载新闻数据
    private void loadNewsData(String objectID) {

        BmobQuery<News> newsQuery = new BmobQuery<News>();
        //获取新闻数据
        newsQuery.getObject(objectID, new QueryListener<News>() {
            @Override
            public void done(final News news, BmobException e) {
                // A null exception means success. The dialog is closed in both branches.
                if (e == null) {
                    LoadFrameUtil.cancelDialog();

                    // Emits the already-fetched News once and then completes. observeOn moves
                    // onNext to the Android main thread, where views may be changed.
                    Observable.create(new Observable.OnSubscribe<News>() {
                        @Override
                        public void call(Subscriber<? super News> subscriber) {
                            subscriber.onNext(news);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<News>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onNext(News news) {
                                    // getNewsToday holds the JSON array string that showView
                                    // parses into rows.
                                    showView(news.getNewsToday());
                                }
                            });

                } else {
                    ToastUtil.showShort(getContext(), getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    //填充控件
    private void showView(String todayNews) {

        final List<NewsBean> newsBeanLists = new ArrayList<>();
        newsBeanLists.clear();

        Gson gson = new Gson();
        LinkedList<NewsBean> newsBeanLink = gson.fromJson(todayNews, new TypeToken<LinkedList<NewsBean>>() {
        }.getType());

        Iterator<NewsBean> iterator = newsBeanLink.iterator();
        while (iterator.hasNext()) {
            NewsBean newsBean = iterator.next();
            newsBeanLists.add(newsBean);
        }

        NewsRVAdapter rvAdapter = new NewsRVAdapter(getContext(), newsBeanLists);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // showView runs again on the same RecyclerView after each city change. The count check
        // keeps a single divider decoration instead of stacking one more per reload.
        if (rvContent.getItemDecorationCount() == 0) {
            rvContent.addItemDecoration(new RVDecoration(getContext(), 0));
        }
        // The new adapter replaces the previous location's rows.
        rvContent.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new NewsRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A row with an empty object ID has no detail record and only shows a toast.
                if (newsBeanLists.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(getContext(), getString(R.string.toast_noData));
                } else {
                    Intent intent = new Intent(getActivity(), HomeHeadLineDetailActivity.class);
                    intent.putExtra(getString(R.string.intent_objectId), newsBeanLists.get(position).getObjectID());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in loadData, so EventBus stops holding a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
