/*
 * Shows one of four lists in one shared screen: saved favourites, filtered search results, system
 * messages, or the entries of a single message. The mode comes from the intent's type extra.
 * loadData checks the network, shows a loading dialog and dispatches to one loader. Each loader
 * cancels the dialog and fills the same RecyclerView and toolbar title, or swaps in the
 * empty/error panel. Favourites are read from a string set in SharedPreferences; the other modes
 * query Bmob and pass the result through an Rx Observable, so the views are updated on the main
 * thread. A swipe on a favourite arrives as an InterestingEvent, and the handler removes that
 * entry from the stored set.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.adapter.HomeScreenAndSearchRVAdapter;
import cymerel.com.viewworldmvc.adapter.MyinfoCollectionRVAdapter;
import cymerel.com.viewworldmvc.adapter.MyinfoMessageDetailRVAdapter;
import cymerel.com.viewworldmvc.adapter.MyinfoMessageRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.InterestingEvent;
import cymerel.com.viewworldmvc.bean.home.ActivityDetail;
import cymerel.com.viewworldmvc.bean.myinfo.Message;
import cymerel.com.viewworldmvc.bean.myinfo.MessageBean;
import cymerel.com.viewworldmvc.itemTouchHelper.OnStartDragListener;
import cymerel.com.viewworldmvc.itemTouchHelper.SimpleItemTouchHelperCallback;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.SearchKeyWordUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.RVDecoration;

/**
 * 不同的界面使用 RecyclerView 和 toolbar 的设置是基本相似的;
 * 通过 Intent 的类型来判断展示数据的类型 ;
 */

public class MyInfoRVAndToolbarActivity extends BaseActivity implements OnStartDragListener {

    /**
     * Its built-in title is hidden; the visible title is the tvTitle text view that every mode
     * sets.
     */
    @BindView(R.id.toolbar_with_text)
    Toolbar toolbar;
    /**
     * The one list shared by all four modes; each loader sets its own layout manager and adapter
     * on it.
     */
    @BindView(R.id.rv_collectionAndScreen_aty)
    RecyclerView rvCollection;
    /**
     * Holds the list, shown for normal results; it is swapped out for llNoMessage on empty or
     * failed loads.
     */
    @BindView(R.id.ll_rv_and_toolbar)
    LinearLayout llRvAndToolbar;
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;
    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    /**
     * Empty/error panel. On offline and failed-query paths it gets the shared listener, so tapping
     * it reruns loadData.
     */
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.tv_no_message_detail)
    TextView tvNoDetail;
    @BindView(R.id.tv_title_text_toolbar)
    TextView tvTitle;
    /**
     * Made visible and clickable only in favourites mode, where it opens the help dialog.
     */
    @BindView(R.id.tv_btn_text_toolbar)
    TextView tvHelp;
    /**
     * Assigned in loadData's favourites branch and again in the event handler; both read the same
     * preferences file.
     */
    private SharedPreferences sp;
    /**
     * Replaced by the set read from preferences when favourites load; the empty HashSet is only a
     * starting value.
     */
    private Set<String> interestingSet = new HashSet<>();//收藏条目
    private List<ActivityDetail> detailLists = new ArrayList<>();
    /**
     * Ordered copy of the favourites set handed to the collection adapter, so adapter positions
     * index into this list.
     */
    private List<String> interestingLists = new ArrayList<>();
    /**
     * Created only when favourites exist, so it stays null in the other modes and in an empty
     * favourites list.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Kept as a field but used only inside the event handler to write the shrunken set back.
     */
    private SharedPreferences.Editor editor;//存储修改器

    //收藏界面 , 消息界面 , 筛选结果界面 , 都用到了 RecyclerView 和 Toolbar
    //通过传来的intent 判断是来自哪个按钮 , 进行不同的页面布局的设置 ;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_rv_and_toolbar;
    }

    @Override
    public void loadData() {
        // Every branch below must call LoadFrameUtil.cancelDialog, either at once or in its query
        // callback, or the dialog stays on screen.
        LoadFrameUtil.showDialog(MyInfoRVAndToolbarActivity.this, getString(R.string.loadFrame_loadTitle), getString(R.string.loadFrame_loadMessage));
        // Resets to the list view first, so a retry after an error shows results again if the
        // reload succeeds.
        llNoMessage.setVisibility(View.GONE);
        llRvAndToolbar.setVisibility(View.VISIBLE);
        if (NetWorkConnectionUtil.isNetworkAvailable(MyInfoRVAndToolbarActivity.this)) {
            // The type extra is compared with equals directly, so callers must always supply it; a
            // value matching no branch loads nothing.
            if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("collection")) {
                sp = getSharedPreferences(getString(R.string.SP_ActivityInteresting), MODE_PRIVATE);
                jsonCollectionData(sp);
            } else if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("screen")) {
                jsonScreenData();
            } else if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("message")) {
                loadMessageData();
            } else if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("message_detail")) {
                // message_detail mode also needs the objectId extra, which names the one Message
                // row to fetch.
                String objectId = getIntent().getStringExtra(getString(R.string.intent_objectId));
                loadMessageDetailData(objectId);
            }
        } else {
            // Offline path: no query is made, the panel shows a no-network image, and tapping it
            // calls loadData again.
            ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
            llRvAndToolbar.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvNoMessage.setText(getString(R.string.text_noNetWork));
            ivNoMessage.setImageResource(R.drawable.no_network);
            tvTitle.setText(getString(R.string.text_error));
            llNoMessage.setOnClickListener(listener);
        }
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy and lets onEventMainThread
        // receive swipe deletions.
        EventBus.getDefault().register(this);
        initToolbar();
    }

    /**
     * 初始化 ToolBar
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so that only the custom tvTitle text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow simply finishes this screen; no result is returned to the caller.
                finish();
            }
        });
    }

    /**
     * 加载 收藏 的数据
     */

    private void jsonCollectionData(SharedPreferences sp) {
        // Favourites are local data, so the dialog is cancelled at once and no network query is
        // made.
        tvTitle.setText("我的收藏");
        tvHelp.setText("帮助");
        tvHelp.setVisibility(View.VISIBLE);
        tvHelp.setOnClickListener(listener);
        LoadFrameUtil.cancelDialog();
        // getStringSet returns null when the key was never stored; that case and an empty set both
        // end in the same no-favourites panel.
        if (sp.getStringSet(getString(R.string.sp_interesting), null) != null) {
            interestingSet = sp.getStringSet(getString(R.string.sp_interesting), null);
            // Copies the unordered set into a list so each row has a stable index for the adapter
            // and click handling.
            interestingLists.addAll(interestingSet);
            if (interestingSet.size() != 0) {
                // The activity is passed in as the OnStartDragListener, so the adapter can ask it
                // to begin a swipe through onStartDrag.
                MyinfoCollectionRVAdapter rvAdapter = new MyinfoCollectionRVAdapter(this, interestingLists, this);
                rvCollection.setLayoutManager(new LinearLayoutManager(this));
                rvCollection.addItemDecoration(new RVDecoration(this, 0));
                rvCollection.setAdapter(rvAdapter);
                // SimpleItemTouchHelperCallback wraps the adapter; attaching the helper is what
                // makes rows swipeable.
                ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(rvAdapter);
                itemTouchHelper = new ItemTouchHelper(callback);
                itemTouchHelper.attachToRecyclerView(rvCollection);
                rvAdapter.setOnItemClickListener(new MyinfoCollectionRVAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, String objectId) {
                        // An empty objectId cannot open a detail page, so only a toast is shown.
                        if (objectId.equals("")) {
                            ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_noData));
                        } else {
                            Intent collectionIntent = new Intent(MyInfoRVAndToolbarActivity.this, HomeDetailActivity.class);
                            collectionIntent.putExtra(getString(R.string.intent_objectId), objectId);
                            startActivity(collectionIntent);
                        }
                    }
                });
            } else {
                llRvAndToolbar.setVisibility(View.GONE);
                llNoMessage.setVisibility(View.VISIBLE);
                tvNoMessage.setText("暂无收藏信息");
                ivNoMessage.setImageResource(R.drawable.no_message);
                tvNoDetail.setVisibility(View.INVISIBLE);
            }
        } else {
            llRvAndToolbar.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvNoMessage.setText("暂无收藏信息");
            ivNoMessage.setImageResource(R.drawable.no_message);
            tvNoDetail.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 加载 筛选结果 的数据
     */

    private void jsonScreenData() {
        tvTitle.setText("筛选结果");
        // The query has no constraints, so every ActivityDetail row is fetched and filtering
        // happens locally in jsonScreen.
        BmobQuery<ActivityDetail> homeDetailQuery = new BmobQuery<>(getString(R.string.table_activityDetail));
        homeDetailQuery.findObjects(new FindListener<ActivityDetail>() {
            @Override
            public void done(final List<ActivityDetail> list, BmobException e) {
                if (e == null) {
                    LoadFrameUtil.cancelDialog();
                    // The Observable just re-emits the already fetched list; observeOn(mainThread)
                    // makes sure jsonScreen touches views on the UI thread.
                    Observable.create(new Observable.OnSubscribe<List<ActivityDetail>>() {
                        @Override
                        public void call(Subscriber<? super List<ActivityDetail>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<ActivityDetail>>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(List<ActivityDetail> list) {
                                    jsonScreen(list);
                                }
                            });

                } else {
                    // Query failure shows the no-data panel with an error title; tapping the panel
                    // retries through loadData.
                    ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                    llRvAndToolbar.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                    tvNoMessage.setText(getString(R.string.text_noData));
                    ivNoMessage.setImageResource(R.drawable.no_data);
                    tvTitle.setText(getString(R.string.text_error));
                    llNoMessage.setOnClickListener(listener);
                }
            }
        });

    }

    /**
     * Matches the fetched rows against the filter strings from the intent's screen-list extra and
     * shows the matches, or a no-results panel.
     */
    private void jsonScreen(List<ActivityDetail> list) {
        detailLists.clear();
        Intent intentScreen = getIntent();//筛选条件由 Intent 传入
        // detailLists is replaced by the returned list, so the clear above only empties the
        // previous list; the click handler reads the new one.
        detailLists = SearchKeyWordUtil.getScreen(intentScreen.getStringArrayListExtra(getString(R.string.intent_screenLists)), list);
        if (detailLists.size() == 0) {
            llRvAndToolbar.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvNoMessage.setText("暂无筛选结果");
            ivNoMessage.setImageResource(R.drawable.no_message);
            tvNoDetail.setVisibility(View.INVISIBLE);
        } else {
            HomeScreenAndSearchRVAdapter adapter = new HomeScreenAndSearchRVAdapter(detailLists, this);
            rvCollection.setLayoutManager(new LinearLayoutManager(this));
            rvCollection.setAdapter(adapter);
            //RecyclerView条目点击事件
            adapter.setOnItemClickListener(new HomeScreenAndSearchRVAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Positions come from the adapter built on detailLists, so position indexes
                    // the filtered list, not the full query result.
                    if (detailLists.get(position).getObjectId().equals("")) {
                        ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_noData));
                    } else {
                        Intent homeDetailIntent = new Intent(MyInfoRVAndToolbarActivity.this, HomeDetailActivity.class);
                        homeDetailIntent.putExtra(getString(R.string.intent_objectId), detailLists.get(position).getObjectId());
                        startActivity(homeDetailIntent);
                    }
                }
            });
        }

    }

    /**
     * 加载 消息 的Json
     */
    private void loadMessageData() {
        tvTitle.setText("系统消息");
        // Fetches every row of the message table; the rows are not narrowed on the server.
        BmobQuery<Message> messageQuery = new BmobQuery<>(getString(R.string.table_message));
        messageQuery.findObjects(new FindListener<Message>() {
            @Override
            public void done(final List<Message> list, BmobException e) {
                if (e == null) {
                    LoadFrameUtil.cancelDialog();
                    // Only the RecyclerView is hidden here, not llRvAndToolbar, so the toolbar
                    // container stays visible above the panel.
                    if (list.size() == 0) {
                        rvCollection.setVisibility(View.GONE);
                        llNoMessage.setVisibility(View.VISIBLE);
                        tvNoMessage.setText("暂无系统消息");
                        ivNoMessage.setImageResource(R.drawable.no_message);
                        tvNoDetail.setVisibility(View.INVISIBLE);
                    } else {
                        Observable.create(new Observable.OnSubscribe<List<Message>>() {
                            @Override
                            public void call(Subscriber<? super List<Message>> subscriber) {
                                subscriber.onNext(list);
                                subscriber.onCompleted();
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<Message>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_dataLoadFail));
                                    }

                                    @Override
                                    public void onNext(List<Message> list) {
                                        jsonMessageData(list);
                                    }
                                });
                    }

                } else {
                    ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                    llRvAndToolbar.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                    tvNoMessage.setText(getString(R.string.text_noData));
                    ivNoMessage.setImageResource(R.drawable.no_data);
                    tvTitle.setText(getString(R.string.text_error));
                    llNoMessage.setOnClickListener(listener);
                }
            }
        });

    }

    /**
     * 解析 消息 的Json
     */
    private void jsonMessageData(List<Message> messageLists) {
        // Looks for rows whose type is "消息页数据". Rows with a null type are skipped. Each matching
        // row rebuilds the adapter, so the last matching row is what remains on screen.
        for (int i = 0; i < messageLists.size(); i++) {
            if (messageLists.get(i).getType() != null && messageLists.get(i).getType().equals("消息页数据")) {
                // A matching row with a null message field shows the no-message panel instead of a
                // list.
                if (messageLists.get(i).getMessage() == null) {
                    rvCollection.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                    tvNoMessage.setText("暂无系统消息");
                    ivNoMessage.setImageResource(R.drawable.no_message);
                    tvNoDetail.setVisibility(View.INVISIBLE);
                } else {
                    final List<MessageBean> messageBeanLists = new ArrayList<>();
                    messageBeanLists.clear();
                    // The row's message field holds a JSON array of MessageBean. Gson parses it
                    // into a LinkedList, which is copied into the final ArrayList so the click
                    // listener can index it by position.
                    LinkedList<MessageBean> messageBeanLink = new Gson().fromJson(messageLists.get(i).getMessage(), new TypeToken<LinkedList<MessageBean>>() {
                    }.getType());
                    for (MessageBean message : messageBeanLink) {
                        messageBeanLists.add(message);
                    }
                    MyinfoMessageRVAdapter rvAdapter = new MyinfoMessageRVAdapter(messageBeanLists, this);
                    rvCollection.setLayoutManager(new LinearLayoutManager(this));
                    // A decoration is added each time this runs, on top of any already attached to
                    // the RecyclerView.
                    rvCollection.addItemDecoration(new RVDecoration(this, 0));
                    rvCollection.setAdapter(rvAdapter);
                    rvAdapter.setOnItemClickListener(new MyinfoMessageRVAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // An empty objectID means the entry has no detail row, so only a toast
                            // is shown.
                            if (messageBeanLists.get(position).getObjectID().equals("")) {
                                ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_noData));
                            } else {
                                // Tapping a message reopens this same activity in "message_detail"
                                // mode with that bean's objectID. The row is then loaded by
                                // loadMessageDetailData.
                                Intent messageIntent = new Intent(MyInfoRVAndToolbarActivity.this, MyInfoRVAndToolbarActivity.class);
                                messageIntent.putExtra(getString(R.string.intent_type), "message_detail");
                                messageIntent.putExtra(getString(R.string.intent_objectId), messageBeanLists.get(position).getObjectID());
                                startActivity(messageIntent);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * 加载消息详情的Json
     */
    private void loadMessageDetailData(String objectId) {
        // Built without a table name, unlike the list queries; getObject fetches the single
        // Message row with the given objectId.
        BmobQuery<Message> messageQuery = new BmobQuery<>();
        messageQuery.getObject(objectId, new QueryListener<Message>() {
            @Override
            public void done(final Message message, BmobException e) {
                if (e == null) {
                    LoadFrameUtil.cancelDialog();
                    // Same pattern as the list loaders: re-emit the fetched object and handle it
                    // on the main thread.
                    Observable.create(new Observable.OnSubscribe<Message>() {
                        @Override
                        public void call(Subscriber<? super Message> subscriber) {
                            subscriber.onNext(message);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Message>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_dataLoadFail));
                                }

                                @Override
                                public void onNext(Message message) {
                                    jsonMessageDetailData(message);
                                }
                            });
                } else {
                    ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                    llRvAndToolbar.setVisibility(View.GONE);
                    llNoMessage.setVisibility(View.VISIBLE);
                    tvNoMessage.setText(getString(R.string.text_noData));
                    ivNoMessage.setImageResource(R.drawable.no_data);
                    tvTitle.setText(getString(R.string.text_error));
                    llNoMessage.setOnClickListener(listener);
                }
            }
        });

    }

    /**
     * 解析 消息详情 的Json
     */
    private void jsonMessageDetailData(Message message) {
        // The toolbar title is picked from the row's type; message.getType() is called without a
        // null check, so detail rows must have a type.
        final List<MessageBean> messageBeanLists = new ArrayList<>();
        messageBeanLists.clear();
        if (message.getType().equals("平台特惠数据")) {
            //平台特惠数据
            tvTitle.setText("平台特惠");
        } else if (message.getType().equals("活动速递数据")) {
            //活动速递数据
            tvTitle.setText("活动速递");
        } else {
            tvTitle.setText("消息详情");
        }
        // Same JSON layout as the message list: an array of MessageBean parsed by Gson, then
        // copied into an indexable list.
        LinkedList<MessageBean> messageBeanLink = new Gson().fromJson(message.getMessage(), new TypeToken<LinkedList<MessageBean>>() {
        }.getType());
        for (MessageBean messageDetail : messageBeanLink) {
            messageBeanLists.add(messageDetail);
        }
        MyinfoMessageDetailRVAdapter rvAdapter = new MyinfoMessageDetailRVAdapter(messageBeanLists, this);
        rvCollection.setLayoutManager(new LinearLayoutManager(this));
        rvCollection.addItemDecoration(new RVDecoration(this, 0));
        rvCollection.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new MyinfoMessageDetailRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (messageBeanLists.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(MyInfoRVAndToolbarActivity.this, getString(R.string.toast_noData));
                } else {
                    // Detail entries open HomeHeadLineDetailActivity, while favourites and filter
                    // results open HomeDetailActivity.
                    Intent messageDetailIntent = new Intent(MyInfoRVAndToolbarActivity.this, HomeHeadLineDetailActivity.class);
                    messageDetailIntent.putExtra(getString(R.string.intent_objectId), messageBeanLists.get(position).getObjectID());
                    startActivity(messageDetailIntent);
                }
            }
        });
    }

    /**
     * One listener serves two views, told apart by view id: the retry panel and the favourites
     * help button.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_no_message:
                    // Retry reruns the whole of loadData, including the network check and the mode
                    // dispatch from the same intent.
                    loadData();
                    break;
                case R.id.tv_btn_text_toolbar:
                    // The help dialog explains that swiping left or right deletes an entry and
                    // tapping it opens it; the only button closes it.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MyInfoRVAndToolbarActivity.this);
                    dialog.setTitle("操作事项");
                    dialog.setMessage("左右滑动即可删除对应的条目，点击对应的条目即可进行查看");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts a swipe, not a drag. itemTouchHelper is set only when favourites were shown, so
        // only the collection adapter should call this.
        itemTouchHelper.startSwipe(viewHolder);
    }

    @Subscribe
    public void onEventMainThread(InterestingEvent interestingEvent) {//收藏条目滑动删除后,同步删除存储中的对应条目
        // Re-reads the stored set instead of using interestingSet, so the removal works on what is
        // saved right now.
        sp = getSharedPreferences(getString(R.string.SP_ActivityInteresting), MODE_PRIVATE);
        Set<String> set = new HashSet<>();
        set.clear();
        set = sp.getStringSet(getString(R.string.sp_interesting), null);
        List<String> lists = new ArrayList<>();
        lists.clear();
        // The event carries a row position, so the set is turned into a list to find the string at
        // that index. Example: the set iterates as [a, b, c] and position 1 gives b.
        lists.addAll(set);
        set = new HashSet<>(set);//SharedPreferences 返回的集合不能直接修改
        // Removal goes through the copied set, and the copy is written back; with the example, {a,
        // c} is saved.
        set.remove(lists.get(interestingEvent.getPosition()));
        editor = sp.edit();
        editor.putStringSet(getString(R.string.sp_interesting), set);
        // commit writes synchronously, so the stored set is updated before the empty check below
        // decides the view.
        editor.commit();
        // When the last favourite is removed, the list is swapped for the no-favourites panel,
        // matching the empty case in jsonCollectionData.
        if (set.size() == 0) {
            llRvAndToolbar.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvNoMessage.setText("暂无收藏信息");
            ivNoMessage.setImageResource(R.drawable.no_message);
            tvNoDetail.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so EventBus holds no reference to the finished
        // activity and sends it no more events.
        EventBus.getDefault().unregister(this);
    }
}
