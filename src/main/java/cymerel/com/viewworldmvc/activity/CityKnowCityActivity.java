/*
 * Shows the know-the-city page from a JSON string passed in the intent rather than from a query.
 * loadView builds the list of four season TextViews. When a network is available, loadData parses
 * the JSON into a CityLiaojieBean and fills the title, the two images, the introduction, the
 * seasonal weather and the remaining text fields. Without a network it shows the empty-state panel
 * with a retry tap and an error title.
 */
package cymerel.com.viewworldmvc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.city.CityLiaojieBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;

/**
 * 城市功能：了解城市
 */

public class CityKnowCityActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_pic_city_know)
  ImageView ivPic;
  @BindView(R.id.tv_introduce_city_know)
  TextView tvIntroduce;
  @BindView(R.id.tv_one_weather_city_know)
  TextView tvOneWeather;
  @BindView(R.id.tv_two_weather_city_know)
  TextView tvTwoWeather;
  @BindView(R.id.tv_three_weather_city_know)
  TextView tvThreeWeather;
  @BindView(R.id.tv_four_weather_city_know)
  TextView tvFourWeather;
  @BindView(R.id.tv_time_city_know)
  TextView tvTime;
  @BindView(R.id.tv_wear_city_know)
  TextView tvWear;
  @BindView(R.id.tv_language_city_know)
  TextView tvLanguage;
  @BindView(R.id.tv_environment_city_know)
  TextView tvEnvironment;
  @BindView(R.id.iv_pic_environment_city_know)
  ImageView ivPicEnvironment;
  @BindView(R.id.ll_city_know)
  LinearLayout llCityKnow;
  @BindView(R.id.ll_no_message)
  LinearLayout llNoMessage;
  @BindView(R.id.tv_no_message)
  TextView tvNoMessage;
  @BindView(R.id.iv_no_message)
  ImageView ivNoMessage;
  @BindView(R.id.tv_title_toolbar)
  TextView tvTitle;

  private List<TextView> weatherTextLists;
  /**
   * Season labels in list order; index i pairs with the i-th weather TextView and the i-th
   * comma-separated weather part.
   */
  private String[] weatherArray = {"春", "夏", "秋", "冬"};

  @Override
  protected int getLayoutId() {
    return R.layout.aty_city_know;
  }

  @Override
  public void loadData() {
    // Only the network check gates display; the text comes from the intent extra, while the two
    // pictures are loaded by GlideImgUtil from URLs in the data.
    if (NetWorkConnectionUtil.isNetworkAvailable(this)) {
      llCityKnow.setVisibility(View.VISIBLE);
      llNoMessage.setVisibility(View.GONE);
      jsonAllData(getIntent().getStringExtra(getString(R.string.intent_data)));
    } else {
      ToastUtil.showShort(this, getString(R.string.toast_noNetwork));
      llCityKnow.setVisibility(View.GONE);
      llNoMessage.setVisibility(View.VISIBLE);
      ivNoMessage.setImageResource(R.drawable.no_network);
      tvNoMessage.setText(getString(R.string.text_noNetWork));
      llNoMessage.setOnClickListener(listener);
      tvTitle.setText(getString(R.string.text_error));
    }
  }

  @Override
  public void loadView(Bundle savedInstanceState) {
    initToolbar();
    initView();
  }

  /**
   * 标题栏设置
   */
  private void initToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CityKnowCityActivity.this.finish();
      }
    });
  }

  private void initView() {
    // The order matches weatherArray, and jsonAllData walks this list, so it must be built before
    // any data is parsed.
    weatherTextLists = new ArrayList<>();
    weatherTextLists.add(tvOneWeather);
    weatherTextLists.add(tvTwoWeather);
    weatherTextLists.add(tvThreeWeather);
    weatherTextLists.add(tvFourWeather);
  }

  /**
   * 数据解析
   *
   * @param dataStr
   */
  private void jsonAllData(String dataStr) {
    CityLiaojieBean liaojieBean = new Gson().fromJson(dataStr, CityLiaojieBean.class);
    tvTitle.setText(liaojieBean.getTitle());
    GlideImgUtil.loadImgProcess(this, liaojieBean.getPicUrl(), ivPic);
    tvIntroduce.setText(liaojieBean.getIntroduce());
    // Weather is a comma-separated string that needs at least four parts; extra parts are ignored,
    // and fewer parts make weatherTextArray[i] throw ArrayIndexOutOfBoundsException. For example,
    // "a,b,c,d" gives the first view the label 春, a line break, then a.
    String[] weatherTextArray = liaojieBean.getWeather().split(",");
    for (int i = 0; i < weatherTextLists.size(); i++) {
      weatherTextLists.get(i).setText(weatherArray[i] + "\n" + weatherTextArray[i]);
    }
    tvTime.setText(liaojieBean.getTime());
    tvWear.setText(liaojieBean.getCloths());
    tvLanguage.setText(liaojieBean.getLanguage());
    tvEnvironment.setText(liaojieBean.getLocation());
    GlideImgUtil.loadImgProcess(this, liaojieBean.getMap(), ivPicEnvironment);
  }

  /**
   * 无网络时点击事件
   */
  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Only llNoMessage uses this listener, so a tap reruns loadData, which checks the network
      // again before showing the data.
      switch (v.getId()) {
        case R.id.ll_no_message:
          loadData();
          break;
      }
    }
  };
}
