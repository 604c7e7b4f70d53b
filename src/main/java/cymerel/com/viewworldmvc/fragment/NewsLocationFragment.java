/*
 * Displays local news items that arrive as a JSON string in the fragment arguments. loadView reads
 * that string under the bundle_data key and passes it to jsonData, which parses it with Gson into
 * NewsBean objects, binds them to a NewsRVAdapter on the RecyclerView and sets a click handler. A
 * click opens HomeHeadLineDetailActivity with the item's object ID, or shows a toast when that ID
 * is empty. loadData does nothing, so all the work happens in loadView.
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
地方新闻界面
 */

public class NewsLocationFragment extends BaseFragment {

    /**
     * Assigned by NewsLocationFragment_ViewBinding, which looks up R.id.rv_news_content in the
     * layout and sets the field back to null on unbind.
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
        // The arguments must carry the news JSON array under the key held in the bundle_data
        // string resource.
        jsonData(bundle.getString(getString(R.string.bundle_data)));
    }

    private void jsonData(String locationStr) {

        // Declared final so the anonymous click listener below can read it; click positions index
        // straight into this list.
        final List<NewsBean> newsBeanLists = new ArrayList<>();
        newsBeanLists.clear();

        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds NewsBean objects rather
        // than untyped maps; a JSON array of two objects gives a two-element list.
        LinkedList<NewsBean> newsBeenLink = gson.fromJson(locationStr, new TypeToken<LinkedList<NewsBean>>() {
        }.getType());

        // Items are copied in order, so adapter position n matches the n-th element of the JSON
        // array.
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
                if (newsBeanLists.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(getContext(), getString(R.string.toast_noData));
                } else {
                    Intent intent = new Intent(getActivity(), HomeHeadLineDetailActivity.class);
                    // Only the object ID is handed to the detail screen, under the intent_objectId
                    // key.
                    intent.putExtra(getString(R.string.intent_objectId), newsBeanLists.get(position).getObjectID());
                    startActivity(intent);
                }
            }
        });
    }
}
