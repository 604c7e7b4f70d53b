/*
 * Displays recommended news items from a JSON string passed in the fragment arguments under the
 * bundle_data key. loadView hands that string to jsonData, which parses it with Gson into NewsBean
 * rows, attaches a NewsRVAdapter to the RecyclerView and registers a click handler. A tapped row
 * with a non-empty object ID opens HomeHeadLineDetailActivity with that ID, and a row with an
 * empty ID only shows a toast. loadData is empty, so nothing is fetched over the network here.
 */
package cymerel.com.viewworldmvc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.activity.HomeHeadLineDetailActivity;
import cymerel.com.viewworldmvc.adapter.NewsRVAdapter;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.bean.news.NewsBean;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVDecoration;

/*
推荐新闻界面
 */

public class NewsRecommendFragment extends BaseFragment {

    /**
     * Set by the binding class that matches R.id.rv_news_content in fragment_news_content.
     */
    @BindView(R.id.rv_news_content)
    RecyclerView rvNewsContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_content;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView() {
        Bundle bundle = getArguments();
        // Reads the JSON array that the caller stored under the bundle_data key before attaching
        // this fragment.
        jsonData(bundle.getString(getString(R.string.bundle_data)));
    }

    private void jsonData(String recommendStr) {

        // Final because the click listener reads it later; row positions index into it.
        final List<NewsBean> newsBeenLists = new ArrayList<>();
        newsBeenLists.clear();

        Gson gson = new Gson();
        // Gson needs the TypeToken to see NewsBean as the element type; without it the elements
        // would not be NewsBean instances.
        LinkedList<NewsBean> newsBeenLink = gson.fromJson(recommendStr, new TypeToken<LinkedList<NewsBean>>() {
        }.getType());

        // Order is kept, so row n shows the n-th JSON element.
        Iterator<NewsBean> iterator = newsBeenLink.iterator();
        while (iterator.hasNext()) {
            NewsBean newsBean = iterator.next();
            newsBeenLists.add(newsBean);
        }

        final NewsRVAdapter rvAdapter = new NewsRVAdapter(getContext(), newsBeenLists);
        rvNewsContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNewsContent.addItemDecoration(new RVDecoration(getContext(), 0));
        rvNewsContent.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new NewsRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // An empty object ID means the row has no detail record, so only a toast is shown.
                if (newsBeenLists.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(getContext(), getString(R.string.toast_noData));
                } else {
                    Intent intent = new Intent(getActivity(), HomeHeadLineDetailActivity.class);
                    // The ID travels under the intent_objectId key.
                    intent.putExtra(getString(R.string.intent_objectId), newsBeenLists.get(position).getObjectID());
                    startActivity(intent);
                }
            }
        });
    }
}
