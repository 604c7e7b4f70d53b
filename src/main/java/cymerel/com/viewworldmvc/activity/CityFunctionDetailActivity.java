/*
 * Shows the detail page for one city-function item, fetched by object id from Bmob, in one of two
 * layouts chosen by a type extra on the intent. loadData picks the branch, and loadTaoTieData or
 * loadDingjiData runs the query. On success the fetched object passes through a one-shot
 * Observable to the main thread, where showTaotieView or showDingjiView fills the header image,
 * texts and list. The fetch paths and the no-network path share a loading dialog, a content panel
 * and an empty-state panel; a failure swaps to the empty state and makes it a tap target that
 * reruns loadData.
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

import com.bumptech.glide.Glide;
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
import cymerel.com.viewworldmvc.adapter.CityFunctionDetailDingjiRVAdapter;
import cymerel.com.viewworldmvc.adapter.CityFunctionDetailTaotieRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.city.CityDingji;
import cymerel.com.viewworldmvc.bean.city.CityDingjiDetailBean;
import cymerel.com.viewworldmvc.bean.city.CityTaotie;
import cymerel.com.viewworldmvc.bean.city.CityTaotieDetailBean;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVListLayout;

/**
 * 城市功能子项详情页面
 * 淘帖和丁姬采用同一界面展示
 */

public class CityFunctionDetailActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_taotie_pic_function_detail)
  ImageView ivTaotiePic;
  @BindView(R.id.tv_detail_city_function_detail)
  TextView tvDetail;
  @BindView(R.id.rv_city_function_detail)
  RecyclerView rvCityFunctionDetail;
  @BindView(R.id.tv_bottom_city_function_detail)
  TextView tvBottom;
  @BindView(R.id.iv_dingji_pic_function_detail)
  ImageView ivDingjiPic;
  @BindView(R.id.line_toolbar)
  ImageView lineToolbar;
  @BindView(R.id.ll_city_function_detail)
  LinearLayout llCityFunctionDetail;
  /**
   * Empty-state panel shared by the no-network and failed-query cases; it is shown in place of
   * llCityFunctionDetail.
   */
  @BindView(R.id.ll_no_message)
  LinearLayout llNoMessage;
  @BindView(R.id.tv_no_message)
  TextView tvNoMessage;
  @BindView(R.id.iv_no_message)
  ImageView ivNoMessage;

  @Override
  protected int getLayoutId() {
    return R.layout.aty_city_function_detail;
  }

  @Override
  public void loadData() {
    // The dialog stays up until a query callback or the no-network branch cancels it.
    LoadFrameUtil.showDialog(this, getString(R.string.loadFrame_loadTitle), getString(R.string.loadFrame_loadMessage));
    // Resets to the content panel first, so a retry from the empty state starts from the normal
    // layout.
    llCityFunctionDetail.setVisibility(View.VISIBLE);
    llNoMessage.setVisibility(View.GONE);
    if (NetWorkConnectionUtil.isNetworkAvailable(this)) {
      // The type extra selects the layout, either taotie or dingji; any other value issues no
      // query.
      if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("taotie")) {
        loadTaoTieData(getIntent().getStringExtra(getString(R.string.intent_objectId)));
      } else if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("dingji")) {
        loadDingjiData(getIntent().getStringExtra(getString(R.string.intent_objectId)));
      }
    } else {
      // With no network, no query is made, and the empty panel gets the retry listener so a tap
      // calls loadData again.
      ToastUtil.showShort(this, getString(R.string.toast_noNetwork));
      LoadFrameUtil.cancelDialog();
      llCityFunctionDetail.setVisibility(View.GONE);
      llNoMessage.setVisibility(View.VISIBLE);
      tvNoMessage.setText(getString(R.string.text_noNetWork));
      ivNoMessage.setImageResource(R.drawable.no_network);
      llNoMessage.setOnClickListener(listener);
    }
  }

  @Override
  public void loadView(Bundle savedInstanceState) {
    initToolbar();
  }

  /**
   * 标题栏设置
   */
  private void initToolbar() {
    setSupportActionBar(toolbar);
    // Hides the stock action bar title and the toolbar line; the back navigation icon finishes the
    // activity, and the toolbar background is made transparent.
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    lineToolbar.setVisibility(View.GONE);
    toolbar.setNavigationIcon(R.drawable.back_white_toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CityFunctionDetailActivity.this.finish();
      }
    });
    toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
  }

  /**
   * 淘帖：网络数据请求
   *
   * @param objectId
   */
  private void loadTaoTieData(String objectId) {
    BmobQuery<CityTaotie> taotieQuery = new BmobQuery<>();
    // getObject fetches a single row by objectId and reports back through done, where a null
    // exception means success.
    taotieQuery.getObject(objectId, new QueryListener<CityTaotie>() {
      @Override
      public void done(final CityTaotie cityTaotie, BmobException e) {
        if (e == null) {
          // The dialog is dismissed once the row is in hand, before rendering starts.
          LoadFrameUtil.cancelDialog();
          // Wraps the fetched row in an Observable that emits it once and completes. observeOn
          // moves showTaotieView onto the main thread, which the view updates inside it need.
          // onError and onCompleted do nothing.
          Observable.create(new Observable.OnSubscribe<CityTaotie>() {
            @Override
            public void call(Subscriber<? super CityTaotie> subscriber) {
              subscriber.onNext(cityTaotie);
              subscriber.onCompleted();
            }
          }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<CityTaotie>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(CityTaotie cityTaotie) {
                      showTaotieView(cityTaotie);
                    }
                  });
        } else {
          // When the query fails, the dialog closes and the empty panel shows the no-data message
          // with the same retry listener as the no-network case.
          ToastUtil.showShort(CityFunctionDetailActivity.this, getString(R.string.toast_dataLoadFail));
          LoadFrameUtil.cancelDialog();
          llCityFunctionDetail.setVisibility(View.GONE);
          llNoMessage.setVisibility(View.VISIBLE);
          tvNoMessage.setText(getString(R.string.text_noData));
          ivNoMessage.setImageResource(R.drawable.no_data);
          llNoMessage.setOnClickListener(listener);
        }
      }
    });
  }

  /**
   * 丁姬：网络数据请求
   *
   * @param objectId
   */
  private void loadDingjiData(String objectId) {
    BmobQuery<CityDingji> dingjiQuery = new BmobQuery<>();
    // Same flow as loadTaoTieData, but for CityDingji rows, rendered through showDingjiView.
    dingjiQuery.getObject(objectId, new QueryListener<CityDingji>() {
      @Override
      public void done(final CityDingji cityDingji, BmobException e) {
        if (e == null) {
          LoadFrameUtil.cancelDialog();
          Observable.create(new Observable.OnSubscribe<CityDingji>() {
            @Override
            public void call(Subscriber<? super CityDingji> subscriber) {
              subscriber.onNext(cityDingji);
              subscriber.onCompleted();
            }
          }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<CityDingji>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(CityDingji cityDingji) {
                      showDingjiView(cityDingji);
                    }
                  });
        } else {
          ToastUtil.showShort(CityFunctionDetailActivity.this, getString(R.string.toast_dataLoadFail));
          LoadFrameUtil.cancelDialog();
          llCityFunctionDetail.setVisibility(View.GONE);
          llNoMessage.setVisibility(View.VISIBLE);
          tvNoMessage.setText(getString(R.string.text_noData));
          ivNoMessage.setImageResource(R.drawable.no_data);
          llNoMessage.setOnClickListener(listener);
        }
      }
    });
  }

  /**
   * 淘帖：数据展示
   *
   * @param taotie
   */
  private void showTaotieView(CityTaotie taotie) {
    List<CityTaotieDetailBean> taotieBeanLists = new ArrayList<>();
    taotieBeanLists.clear();
    // Glide loads the picture URL asynchronously into the taotie header image with a cross-fade.
    Glide.with(this).load(taotie.getPicUrl()).crossFade().into(ivTaotiePic);
    // A missing top or bottom text hides its TextView instead of showing empty text; when present,
    // the text is set and the view keeps its visibility.
    if (taotie.getTopText() == null) {
      tvDetail.setVisibility(View.GONE);
    } else {
      tvDetail.setText(taotie.getTopText());
    }
    if (taotie.getBottom() == null) {
      tvBottom.setVisibility(View.GONE);
    } else {
      tvBottom.setText(taotie.getBottom());
    }
    // The detail field holds a JSON array. The TypeToken subclass keeps the element type at
    // runtime, so Gson builds CityTaotieDetailBean objects rather than generic maps. For example,
    // a two-element array yields two beans, copied in order into the list given to the adapter.
    LinkedList<CityTaotieDetailBean> taotieBeanLink = new Gson().fromJson(taotie.getDetail(), new TypeToken<LinkedList<CityTaotieDetailBean>>() {
    }.getType());
    for (CityTaotieDetailBean taotieBean : taotieBeanLink) {
      taotieBeanLists.add(taotieBean);
    }
    // A new adapter and layout manager are set on each render, replacing whatever the list showed
    // before.
    CityFunctionDetailTaotieRVAdapter rvAdapter = new CityFunctionDetailTaotieRVAdapter(taotieBeanLists, this);
    rvCityFunctionDetail.setLayoutManager(new RVListLayout(this));
    rvCityFunctionDetail.setAdapter(rvAdapter);
  }

  /**
   * 丁姬：数据展示
   *
   * @param dingji
   */
  private void showDingjiView(CityDingji dingji) {
    List<CityDingjiDetailBean> dingjiBeanLists = new ArrayList<>();
    dingjiBeanLists.clear();
    // Swaps the header images so dingji uses its own image view, and hides both text blocks
    // whatever the data holds.
    ivTaotiePic.setVisibility(View.GONE);
    ivDingjiPic.setVisibility(View.VISIBLE);
    Glide.with(this).load(dingji.getPicUrl()).crossFade().into(ivDingjiPic);
    tvDetail.setVisibility(View.GONE);
    tvBottom.setVisibility(View.GONE);
    // Parsed the same way as the taotie detail, into CityDingjiDetailBean items for the dingji
    // adapter.
    LinkedList<CityDingjiDetailBean> dingjiBeanLink = new Gson().fromJson(dingji.getDetail(), new TypeToken<LinkedList<CityDingjiDetailBean>>() {
    }.getType());
    for (CityDingjiDetailBean dingjiBean : dingjiBeanLink) {
      dingjiBeanLists.add(dingjiBean);
    }
    CityFunctionDetailDingjiRVAdapter rvAdapter = new CityFunctionDetailDingjiRVAdapter(dingjiBeanLists, this);
    rvCityFunctionDetail.setLayoutManager(new RVListLayout(this));
    rvCityFunctionDetail.setAdapter(rvAdapter);
  }

  /**
   * 无网络时点击
   */
  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The listener is only attached to llNoMessage, so this case is the retry path; loadData
      // shows the dialog again and repeats the network check and the query.
      switch (v.getId()) {
        case R.id.ll_no_message:
          loadData();
          break;
      }
    }
  };
}
