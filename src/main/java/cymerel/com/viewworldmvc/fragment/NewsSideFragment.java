/*
 * Displays "other side" news items that are supplied as a JSON string in the fragment arguments.
 * loadView takes the string stored under bundle_data and passes it to jsonData. jsonData
 * deserialises it with Gson into NewsBean objects, shows them through a NewsRVAdapter and sets a
 * click listener. A click starts HomeHeadLineDetailActivity with the row's object ID, or shows a
 * toast when that ID is empty. loadData is left empty.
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
另一面新闻界面
 */

public class NewsSideFragment extends BaseFragment {

    /**
     * Filled in by NewsSideFragment_ViewBinding from R.id.rv_news_content.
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
        // The arguments must hold the JSON array under the key given by the bundle_data resource.
        jsonData(bundle.getString(getString(R.string.bundle_data)));
    }

    private void jsonData(String sideStr) {

        // Final so the anonymous listener can reach it; its indexes match adapter positions.
        final List<NewsBean> newsBeanLists = new ArrayList<>();
        newsBeanLists.clear();

        Gson gson = new Gson();
        // The TypeToken tells Gson the list holds NewsBean objects, so each JSON object maps to
        // one bean.
        LinkedList<NewsBean> newsBeenLink = gson.fromJson(sideStr, new TypeToken<LinkedList<NewsBean>>() {
        }.getType());

        // Copies in iteration order; a three-element array gives rows 0, 1 and 2 in the same
        // order.
        Iterator<NewsBean> iterator = newsBeenLink.iterator();
        while (iterator.hasNext()) {
            NewsBean newsBean = iterator.next();
            newsBeanLists.add(newsBean);
        }

        final NewsRVAdapter rvAdapter = new NewsRVAdapter(getContext(), newsBeanLists);
        rvNewsContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNewsContent.addItemDecoration(new RVDecoration(getContext(), 0));
        rvNewsContent.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new NewsRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Rows whose object ID is empty have nothing to open and fall back to a toast.
                if (newsBeanLists.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(getContext(), getString(R.string.toast_noData));
                } else {
                    Intent intent = new Intent(getActivity(), HomeHeadLineDetailActivity.class);
                    // Passes the object ID under intent_objectId to the detail activity.
                    intent.putExtra(getString(R.string.intent_objectId), newsBeanLists.get(position).getObjectID());
                    startActivity(intent);
                }
            }
        });
    }
}
