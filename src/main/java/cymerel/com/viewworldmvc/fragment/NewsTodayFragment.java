/*
 * Displays today's news items from a JSON string passed in the fragment arguments. loadView takes
 * the string stored under bundle_data and passes it to jsonData, which turns it into NewsBean
 * objects with Gson and shows them through a NewsRVAdapter. A row click opens
 * HomeHeadLineDetailActivity with the row's object ID, or shows a toast when the ID is empty.
 * loadData performs no work.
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
今日新闻界面
 */

public class NewsTodayFragment extends BaseFragment {

    /**
     * Bound by NewsTodayFragment_ViewBinding to R.id.rv_news_content.
     */
    @BindView(R.id.rv_news_content)
    RecyclerView rvNewsContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_content;
    }

    @Override
    public void loadData(){

    }

    @Override
    public void loadView(){
        Bundle bundle = getArguments();
        // The caller must put the JSON array under the key named by the bundle_data resource.
        jsonData(bundle.getString(getString(R.string.bundle_data)));
    }

    //填充控件
    private void jsonData(String todayStr){

        // Final so the click listener below can read it; click positions index into it.
        final List<NewsBean> newsBeenLists = new ArrayList<>();
        newsBeenLists.clear();

        Gson gson = new Gson();
        // The TypeToken gives Gson the NewsBean element type, so the result is a typed LinkedList
        // of beans.
        LinkedList<NewsBean> newsBeenLink = gson.fromJson(todayStr, new TypeToken<LinkedList<NewsBean>>(){}.getType());

        // Keeps JSON order, so adapter position and list index agree.
        Iterator<NewsBean> iterator = newsBeenLink.iterator();
        while(iterator.hasNext()){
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
                // An empty object ID means there is nothing to open, so only a toast is shown.
                if(newsBeenLists.get(position).getObjectID().equals("")){
                    ToastUtil.showShort(getContext(), getString(R.string.toast_noData));}
                else {
                    Intent intent = new Intent(getActivity(), HomeHeadLineDetailActivity.class);
                    // The detail activity gets the object ID under intent_objectId.
                    intent.putExtra(getString(R.string.intent_objectId), newsBeenLists.get(position).getObjectID());
                    startActivity(intent);
                }
            }
        });
    }
}
