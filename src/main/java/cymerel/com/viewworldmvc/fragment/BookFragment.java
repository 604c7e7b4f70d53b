/*
 * Hosts the custom-trip page: four tab labels switch between the time, people, scenic and activity
 * choice fragments inside fl_book, and a screen button gathers every choice into one request.
 * loadData shows a progress dialog and, when the network is available, queries the Bmob table
 * named by table_private. The people, scenic and activity JSON from the first returned row are
 * handed to the matching child fragments as arguments. Tab switching hides the fragment at
 * oldIndex and shows or adds the chosen one; fragments and tvLists share the same index constants.
 */
package cymerel.com.viewworldmvc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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
import cymerel.com.viewworldmvc.activity.MyInfoRVAndToolbarActivity;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.bean.book.Private;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;

public class BookFragment extends BaseFragment
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.tv_time_book)
    TextView tvTime;
    @BindView(R.id.tv_people_book)
    TextView tvPeople;
    @BindView(R.id.tv_scenic_book)
    TextView tvScenic;
    @BindView(R.id.tv_activity_book)
    TextView tvActivity;
    @BindView(R.id.iv_screen_book)
    ImageView ivScreen;

    /**
     * Tab labels in index order, filled in initView; resetTextColor and setTextColor both depend
     * on this order.
     */
    private List<TextView> tvLists;
    /**
     * Captions for tvLists, matched by the same index.
     */
    private String[] textArray = {"时间", "人群", "景区", "活动"};

    /**
     * These indexes are shared by tvLists and fragments, so initView must add items to both lists
     * in this order.
     */
    private static final int TIME_INDEX = 0;
    private static final int PEOPLE_INDEX = 1;
    private static final int SCENIC_INDEX = 2;
    private static final int ACTIVITY_INDEX = 3;

    /**
     * Index of the tab currently shown. It starts at time, which dataToFragment shows first.
     */
    private int oldIndex = TIME_INDEX;

    private List<Fragment> fragments;
    private FragmentTransaction ft;

    private BookTimeFragment timeFragment;
    private BookPeopleFragment peopleFragment;
    private BookScenicFragment scenicFragment;
    private BookActivityFragment activityFragment;

    /**
     * Cleared and refilled on each screen click, so earlier selections do not pile up.
     */
    private ArrayList<String> screenLists = new ArrayList<>();


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_book;
    }

    @Override
    public void loadData()
    {
        // The dialog is closed on every path: right here when offline, or in the query callback on
        // both success and failure.
        LoadFrameUtil.showDialog(getContext(), getString(R.string.loadFrame_loadTitle), getString(R.string.loadFrame_loadMessage));
        if (NetWorkConnectionUtil.isNetworkAvailable(getContext()))
        {
            loadBookData();
        }
        else
        {
            ToastUtil.showShort(getContext(), getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
        }
    }

    @Override
    public void loadView()
    {
        initToolbar();
        initView();
    }

    private void initToolbar()
    {
        tvTitle.setText("私人定制");
    }

    /**
     * Creates each of the four child fragments once. The screen button, dataToFragment and
     * setSelectedFragment all use these same instances, so this must run before any of them.
     */
    private void initView()
    {
        tvLists = new ArrayList<>();
        tvLists.add(tvTime);
        tvLists.add(tvPeople);
        tvLists.add(tvScenic);
        tvLists.add(tvActivity);

        for (int i = 0; i < tvLists.size(); i++)
        {
            tvLists.get(i).setText(textArray[i]);
            tvLists.get(i).setOnClickListener(listener);
        }

        timeFragment = new BookTimeFragment();
        peopleFragment = new BookPeopleFragment();
        scenicFragment = new BookScenicFragment();
        activityFragment = new BookActivityFragment();

        fragments = new ArrayList<>();

        fragments.add(timeFragment);
        fragments.add(peopleFragment);
        fragments.add(scenicFragment);
        fragments.add(activityFragment);

        // The screen image shares the tab listener and is told apart from the tabs by its view id.
        ivScreen.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.tv_time_book:
                    setSelectedFragment(TIME_INDEX);
                    break;
                case R.id.tv_people_book:
                    setSelectedFragment(PEOPLE_INDEX);
                    break;
                case R.id.tv_scenic_book:
                    setSelectedFragment(SCENIC_INDEX);
                    break;
                case R.id.tv_activity_book:
                    setSelectedFragment(ACTIVITY_INDEX);
                    break;
                case R.id.iv_screen_book:
                    // Choices are joined in tab order: time, then people, scenic and activity.
                    // Example: with nothing picked on the time and scenic pages, 夫妻 on people and
                    // 文化艺术 on activity give [夫妻, 文化艺术].
                    screenLists.clear();
                    screenLists.addAll(timeFragment.strList);
                    screenLists.addAll(peopleFragment.strLists);
                    screenLists.addAll(scenicFragment.strLists);
                    screenLists.addAll(activityFragment.strLists);

                    Intent screenIntent = new Intent(getActivity(), MyInfoRVAndToolbarActivity.class);
                    screenIntent.putExtra(getString(R.string.intent_type), "screen");
                    screenIntent.putStringArrayListExtra(getString(R.string.intent_screenLists), screenLists);
                    startActivity(screenIntent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 变更文字颜色的重置方法
     */
    private void resetTextColor()
    {
        for (int i = 0; i < tvLists.size(); i++)
        {
            tvLists.get(i).setTextColor(getResources().getColor(R.color.color_91_Gray));
        }
    }

    /**
     * 变更文字颜色的方法
     */
    private void setTextColor(int index)
    {
        tvLists.get(index).setTextColor(getResources().getColor(R.color.color_08_Green));
    }

    /**
     * Fetches the rows of the table named by table_private. On success it passes them to
     * dataToFragment on the main thread; on failure it shows a load-failure toast.
     */
    private void loadBookData()
    {
        //查询
        BmobQuery<Private> privateQuery = new BmobQuery<Private>(getString(R.string.table_private));
        privateQuery.findObjects(new FindListener<Private>()
        {
            @Override
            public void done(final List<Private> list, BmobException e)
            {
                if (e == null)
                {
                    LoadFrameUtil.cancelDialog();
                    // Wraps the already-fetched list in an Observable so observeOn can deliver it
                    // on the Android main thread, where the fragment transactions in
                    // dataToFragment run. subscribeOn(io) only moves the emit itself onto an IO
                    // thread.
                    Observable.create(new Observable.OnSubscribe<List<Private>>()
                    {
                        @Override
                        public void call(Subscriber<? super List<Private>> subscriber)
                        {
                            subscriber.onNext(list);
                            subscriber.onCompleted();

                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Private>>()
                    {
                        @Override
                        public void onCompleted()
                        {

                        }

                        @Override
                        public void onError(Throwable throwable)
                        {

                        }

                        @Override
                        public void onNext(List<Private> privates)
                        {
                            dataToFragment(privates);
                        }
                    });
                }
                else
                {
                    ToastUtil.showShort(getContext(), getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    /**
     * Only the first row is used, so an empty result throws at get(0). The time fragment gets no
     * arguments; each of the other three gets its own JSON string under bundle_data.
     */
    private void dataToFragment(List<Private> privates)
    {
        Bundle peopleBundle = new Bundle();
        peopleBundle.putString(getString(R.string.bundle_data), privates.get(0).getPeople());
        peopleFragment.setArguments(peopleBundle);

        Bundle scenicBundle = new Bundle();
        scenicBundle.putString(getString(R.string.bundle_data), privates.get(0).getScenic());
        scenicFragment.setArguments(scenicBundle);

        Bundle activityBundle = new Bundle();
        activityBundle.putString(getString(R.string.bundle_data), privates.get(0).getActivity());
        activityFragment.setArguments(activityBundle);

        // Adds time and people together, showing time and hiding people. Scenic and activity are
        // added later by setSelectedFragment, the first time each is chosen.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_book, timeFragment).add(R.id.fl_book, peopleFragment).show(timeFragment).hide(peopleFragment).commit();
        // While oldIndex is still TIME_INDEX, this only turns the time label green and the others
        // gray; no transaction runs.
        setSelectedFragment(TIME_INDEX);
    }

    /**
     * Recolours every label, then swaps fragments only if the index changed. Example: from 0 to 3
     * it hides fragments[0], adds and shows activityFragment because it was never added, and sets
     * oldIndex to 3. Going back to 0 then hides activityFragment and only shows fragments[0].
     */
    private void setSelectedFragment(int index)
    {
        resetTextColor();
        setTextColor(index);
        if (index != oldIndex)
        {
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.hide(fragments.get(oldIndex));
            // The isAdded check keeps the same fragment from being added twice, which
            // FragmentManager rejects with an exception.
            if (!fragments.get(index).isAdded())
            {
                ft.add(R.id.fl_book, fragments.get(index)).show(fragments.get(index)).commit();
            }
            else
            {
                ft.show(fragments.get(index)).commit();
            }
            oldIndex = index;
        }
    }
}
