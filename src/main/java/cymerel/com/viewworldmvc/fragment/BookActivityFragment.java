/*
 * Shows the activity choices as a list of pictures, each with a toggle circle, built from the JSON
 * placed in the fragment's arguments. jsonData parses that JSON into PrivateBean items and hands
 * them to BookActivityAdapter. The adapter keeps a checked flag for each position and mirrors it
 * in the public strLists, using the label at the same position in the activity array. BookFragment
 * reads strLists when its screen button is pressed.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.bean.book.PrivateBean;
import cymerel.com.viewworldmvc.view.CircleImageView;
import cymerel.com.viewworldmvc.view.RVListLayout;

/**
 * Page listing the activity choices. Its arguments carry a JSON array of PrivateBean under
 * the bundle_data key; without them (the Book data not loaded) the list stays empty.
 */
public class BookActivityFragment extends BaseFragment
{
    @BindView(R.id.rv_book)
    RecyclerView rvBook;

    /**
     * Public and live: it holds exactly the labels of the rows that are currently checked, in the
     * order they were checked, and BookFragment copies it when building the screen request.
     */
    public List<String> strLists = new ArrayList<>();

    /**
     * A clicked row's adapter position indexes this array, so the JSON must list at most nine rows
     * and in this same order.
     */
    private String[] activity = {"民俗节庆", "蜜月度假", "文化艺术", "温泉滑雪", "休闲养生", "学习体验", "营销活动", "娱乐放松", "自然揭秘"};

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_book_function;
    }

    /**
     * This page runs no query of its own; its data arrives only through the arguments set by
     * BookFragment.dataToFragment.
     */
    @Override
    public void loadData()
    {

    }

    @Override
    public void loadView()
    {
        if (getArguments() != null)
        {
            jsonData();
        }
    }

    /**
     * Parses the bundle_data JSON string, copies the items into a fresh list, then attaches a list
     * layout with scrolling turned off and a new adapter to rvBook.
     */
    private void jsonData()
    {
        List<PrivateBean> privateBeanLists = new ArrayList<>();
        privateBeanLists.clear();
        PrivateBean privateBean;
        // The anonymous TypeToken subclass keeps the LinkedList<PrivateBean> element type at
        // runtime, so Gson builds PrivateBean objects rather than maps. If the key is absent,
        // getString gives null, fromJson returns null and iterator() below throws.
        LinkedList<PrivateBean> privateBeenLink = new Gson().fromJson(getArguments().getString(getString(R.string.bundle_data)), new TypeToken<LinkedList<PrivateBean>>()
        {
        }.getType());
        Iterator<PrivateBean> iterator = privateBeenLink.iterator();
        while (iterator.hasNext())
        {
            privateBean = iterator.next();
            privateBeanLists.add(privateBean);
        }
        BookActivityAdapter adapter = new BookActivityAdapter(privateBeanLists);
        RVListLayout listLayout = new RVListLayout(getContext());
        listLayout.setScrollEnable(false);
        rvBook.setLayoutManager(listLayout);
        rvBook.setAdapter(adapter);

    }

    /**
     * Binds each PrivateBean to an item_activity_book row. The checked state is keyed by row
     * position, not by item.
     */
    class BookActivityAdapter extends RecyclerView.Adapter<BookActivityAdapter.ViewHolder>
    {
        private List<PrivateBean> activityLists = new ArrayList<>();

        /**
         * Maps each position to its checked flag; a position that was never toggled reads as
         * false, so every row starts unchecked.
         */
        private SparseBooleanArray sparesArray = new SparseBooleanArray();

        public BookActivityAdapter(List<PrivateBean> activityLists)
        {
            this.activityLists = activityLists;
        }

        @Override
        public BookActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_activity_book, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BookActivityAdapter.ViewHolder holder, final int position)
        {
            if (holder != null)
            {
                Glide.with(getContext()).load(activityLists.get(position).getPicUrl()).into(holder.ivBg);
                // The circle's drawable is taken from the stored flag, so a recycled holder shows
                // the state of its new position, not its old one.
                holder.ciActivity.setImageResource(isItemChecked(position) ? R.drawable.choose_book_circle_selector : R.drawable.choose_book_circle_normal);
                // A new listener is set on every bind and captures this position, replacing the
                // listener left over from the holder's previous position.
                holder.ciActivity.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Toggle: a checked row is cleared and its label removed, while an
                        // unchecked row is set and its label appended. Example: clicking row 2
                        // twice first adds 文化艺术 and then removes it.
                        if (isItemChecked(position))
                        {
                            setSelectChecked(position, false);
                            if (strLists != null)
                            {
                                // remove(Object) drops the first equal string. A label is added
                                // only when its row goes from unchecked to checked, so at most one
                                // copy is present and it is removed once.
                                for (int i = 0; i < strLists.size(); i++)
                                {
                                    if (strLists.get(i).equals(activity[position]))
                                    {
                                        strLists.remove(activity[position]);
                                    }
                                }
                            }
                        }
                        else
                        {
                            setSelectChecked(position, true);
                            strLists.add(activity[position]);
                        }

                        // Rebinds this row so the circle switches drawable at once.
                        notifyItemChanged(position);
                    }
                });
            }
        }

        private void setSelectChecked(int position, boolean isChecked)
        {
            sparesArray.put(position, isChecked);
        }

        private boolean isItemChecked(int position)
        {
            return sparesArray.get(position);
        }

        @Override
        public int getItemCount()
        {
            // A null list counts as zero rows.
            return activityLists == null ? 0 : activityLists.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView ivBg;
            CircleImageView ciActivity;

            public ViewHolder(View itemView)
            {
                super(itemView);
                ivBg = (ImageView) itemView.findViewById(R.id.iv_bigPic_activity_book);
                ciActivity = (CircleImageView) itemView.findViewById(R.id.ci_activity_book);
            }
        }
    }
}
