/*
 * Shows two switchable lists of "ready" items decoded from a JSON string passed in the intent.
 * loadData checks the network. With a connection it hides the no-message panel and runs
 * loadAllData. Without one it hides both lists and shows a panel whose tap retries loadData.
 * loadAllData sorts the items into two lists by their ready flag and gives each RecyclerView its
 * own adapter. Tapping an item opens HomeDetailActivity with that item's object id, or shows a
 * toast when the id is empty. readyOneClick and readyTwoClick show exactly one list and swap the
 * styles of the two tab labels.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.adapter.HomeReadyDetailRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.home.HomeReadyBean;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVDecoration;

public class HomeReadyDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_ready_detail)
    Toolbar toolbar;
    @BindView(R.id.tv_readyOne_ready_detail)
    TextView tvReadyOne;
    @BindView(R.id.tv_readyTwo_ready_detail)
    TextView tvReadyTwo;
    @BindView(R.id.rv_readyOne_detail)
    RecyclerView rvReadyOneDetail;
    @BindView(R.id.rv_readyTwo_detail)
    RecyclerView rvReadyTwoDetail;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;//没有数据或无网络界面
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;//提示没有数据或者网络图片
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;//提示没有数据或者网络中文字

    /**
     * One listener serves both tab labels and the retry panel, dispatching on the clicked view's
     * id; a view registered with it but not listed here does nothing on click.
     */
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_readyOne_ready_detail:
                    readyOneClick();
                    break;
                case R.id.tv_readyTwo_ready_detail:
                    readyTwoClick();
                    break;
                case R.id.ll_no_message:
                    loadData();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_home_ready_detail;
    }

    @Override
    public void loadData() {
        if (NetWorkConnectionUtil.isNetworkAvailable(HomeReadyDetailActivity.this)) {
            llNoMessage.setVisibility(View.GONE);
            // The data is read from the intent and not from the network; the connectivity check
            // only decides whether it is displayed.
            String data = getIntent().getStringExtra(getString(R.string.intent_data));
            loadAllData(data);
        } else {
            // Both lists are hidden while offline; on a later successful retry, loadAllData makes
            // list one visible again through readyOneClick.
            rvReadyOneDetail.setVisibility(View.GONE);
            rvReadyTwoDetail.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            ivNoMessage.setImageResource(R.drawable.no_network);
            tvNoMessage.setText(getString(R.string.text_noNetWork));
            llNoMessage.setOnClickListener(listener);
        }
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        initToolbar();
        initOnClick();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeReadyDetailActivity.this.finish();
            }
        });
    }

    /**
     * Only the tab labels are registered here; the retry panel gets the same listener only when
     * the offline branch runs.
     */
    private void initOnClick(){
        tvReadyOne.setOnClickListener(listener);
        tvReadyTwo.setOnClickListener(listener);
    }

    /**
     * 获取所有准备最新数据
     */
    private void loadAllData(String data) {
        // New lists on every call; the item-click callbacks below capture these instances, so the
        // positions they get index the same list the adapter was built from.
        List<HomeReadyBean> readyBeenOneLists = new ArrayList<>();
        List<HomeReadyBean> readyBeenTwoLists = new ArrayList<>();
        readyBeenOneLists.clear();
        readyBeenTwoLists.clear();
        // Resets the view to tab one before filling the lists, so every load starts on the first
        // list regardless of which tab was open.
        readyOneClick();
        // The extra must hold a JSON array of HomeReadyBean; Gson keeps the array order inside
        // each resulting list.
        LinkedList<HomeReadyBean> readyBeenLink=new Gson().fromJson(data,new TypeToken<LinkedList<HomeReadyBean>>(){}.getType());
        Iterator<HomeReadyBean> iterator=readyBeenLink.iterator();
        while (iterator.hasNext()){
            HomeReadyBean readyBean=iterator.next();
            // Only the exact string "1" goes to list one; any other value goes to list two. For
            // ready values "1", "2", "1", list one gets items 0 and 2 and list two gets item 1.
            if (readyBean.getReady().equals("1")) {
                readyBeenOneLists.add(readyBean);
            } else {
                readyBeenTwoLists.add(readyBean);
            }
        }
        HomeReadyDetailRVAdapter oneAdapter = new HomeReadyDetailRVAdapter(readyBeenOneLists, HomeReadyDetailActivity.this);
        rvReadyOneDetail.setLayoutManager(new LinearLayoutManager(HomeReadyDetailActivity.this));
        // Each RecyclerView gets a vertical divider decoration to go with its vertical
        // LinearLayoutManager.
        rvReadyOneDetail.addItemDecoration(new RVDecoration(HomeReadyDetailActivity.this, LinearLayoutManager.VERTICAL));
        rvReadyOneDetail.setAdapter(oneAdapter);
        oneAdapter.setOnItemClickListener(new HomeReadyDetailRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // An empty object id means there is no detail record, so a toast is shown and no
                // activity is started.
                if (readyBeenOneLists.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(HomeReadyDetailActivity.this, getString(R.string.text_noData));
                } else {
                    Intent oneIntent = new Intent(HomeReadyDetailActivity.this, HomeDetailActivity.class);
                    // The id is passed under the same intent key that the detail screens read
                    // their record id from.
                    oneIntent.putExtra(getString(R.string.intent_objectId), readyBeenOneLists.get(position).getObjectID());
                    startActivity(oneIntent);
                }

            }
        });
        HomeReadyDetailRVAdapter twoAdapter = new HomeReadyDetailRVAdapter(readyBeenTwoLists, HomeReadyDetailActivity.this);
        rvReadyTwoDetail.setLayoutManager(new LinearLayoutManager(HomeReadyDetailActivity.this));
        rvReadyTwoDetail.addItemDecoration(new RVDecoration(HomeReadyDetailActivity.this, LinearLayoutManager.VERTICAL));
        rvReadyTwoDetail.setAdapter(twoAdapter);
        twoAdapter.setOnItemClickListener(new HomeReadyDetailRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Same rule as for list one, applied to the second list's own items.
                if (readyBeenTwoLists.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(HomeReadyDetailActivity.this, getString(R.string.text_noData));
                } else {
                    Intent twoIntent = new Intent(HomeReadyDetailActivity.this, HomeDetailActivity.class);
                    twoIntent.putExtra(getString(R.string.intent_objectId), readyBeenTwoLists.get(position).getObjectID());
                    startActivity(twoIntent);
                }

            }
        });
    }

    /**
     * Shows list one and gives tab one the solid white-text style and tab two the bordered orange
     * style; readyTwoClick is the exact mirror, so the two states stay consistent.
     */
    private void readyOneClick() {
        rvReadyOneDetail.setVisibility(View.VISIBLE);
        rvReadyTwoDetail.setVisibility(View.GONE);
        tvReadyOne.setTextColor(getResources().getColor(R.color.color_ff_White));
        tvReadyTwo.setTextColor(getResources().getColor(R.color.color_f7_Orange));
        tvReadyOne.setBackgroundResource(R.drawable.shape_ready_detail_left_solid);
        tvReadyTwo.setBackgroundResource(R.drawable.shape_ready_detail_right_border);
    }

    private void readyTwoClick() {
        rvReadyOneDetail.setVisibility(View.GONE);
        rvReadyTwoDetail.setVisibility(View.VISIBLE);
        tvReadyOne.setTextColor(getResources().getColor(R.color.color_f7_Orange));
        tvReadyTwo.setTextColor(getResources().getColor(R.color.color_ff_White));
        tvReadyOne.setBackgroundResource(R.drawable.shape_ready_detail_left_border);
        tvReadyTwo.setBackgroundResource(R.drawable.shape_ready_detail_right_solid);
    }
}
