/*
 * Shows the people choices as a list of pictures, each with a toggle marker, built from the JSON
 * that BookFragment.dataToFragment puts into the arguments. jsonData parses that JSON with Gson
 * and hands the PrivateBean items to BookPeopleAdapter. The adapter keeps a checked flag for each
 * position in a SparseBooleanArray and mirrors it in the public strLists, using the label at the
 * same position in the people array. BookFragment reads strLists when its screen button is
 * pressed.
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
import cymerel.com.viewworldmvc.view.RVListLayout;

/**
 * Page listing the people choices. Its arguments carry a JSON array of PrivateBean under
 * bundle_data; without them (the Book data not loaded) the list stays empty.
 */
public class BookPeopleFragment extends BaseFragment
{
    @BindView(R.id.rv_book)
    RecyclerView rvBook;

    /**
     * Holds the labels of the rows that are currently checked, in the order they were checked;
     * BookFragment copies it into its screen list.
     */
    public List<String> strLists = new ArrayList<>();

    /**
     * A clicked row's adapter position indexes this array, so the JSON rows must follow this order
     * and number at most seven.
     */
    private String[] people = {"夫妻", "朋友", "情侣", "亲子", "老人", "同事", "独行侠"};

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_book_function;
    }

    /**
     * No query of its own; this page's data comes only through its arguments.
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

    private void jsonData()
    {
        List<PrivateBean> peopleLists = new ArrayList<>();
        peopleLists.clear();
        PrivateBean privateBean;
        // The TypeToken subclass keeps the generic element type, so Gson builds PrivateBean
        // objects. If bundle_data is absent, getString gives null, fromJson returns null and
        // iterator() throws.
        LinkedList<PrivateBean> privateBeenLink = new Gson().fromJson(getArguments().getString(getString(R.string.bundle_data)), new TypeToken<LinkedList<PrivateBean>>()
        {
        }.getType());
        Iterator<PrivateBean> iterator = privateBeenLink.iterator();
        while (iterator.hasNext())
        {
            privateBean = iterator.next();
            peopleLists.add(privateBean);
        }

        BookPeopleAdapter adapter = new BookPeopleAdapter(peopleLists);
        RVListLayout listLayout = new RVListLayout(getContext());
        listLayout.setScrollEnable(false);
        rvBook.setLayoutManager(listLayout);
        rvBook.setAdapter(adapter);
    }

    class BookPeopleAdapter extends RecyclerView.Adapter<BookPeopleAdapter.ViewHolder>
    {
        private List<PrivateBean> peopleLists = new ArrayList<>();

        /**
         * Maps each position to its checked flag; a position that was never set reads false, so
         * every row starts unchecked.
         */
        private SparseBooleanArray sparesArray = new SparseBooleanArray();

        public BookPeopleAdapter(List<PrivateBean> peopleLists)
        {
            this.peopleLists = peopleLists;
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
        public BookPeopleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_people_book, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BookPeopleAdapter.ViewHolder holder, final int position)
        {
            if (holder != null)
            {
                Glide.with(getContext()).load(peopleLists.get(position).getPicUrl()).into(holder.img);
                // Unlike the activity page, the marker state is drawn as the view's background
                // rather than its image. Reading the flag here makes a recycled holder show its
                // new position's state.
                holder.ciPeople.setBackgroundResource(isItemChecked(position) ? R.drawable.choose_book_circle_selector : R.drawable.choose_book_circle_normal);
                holder.ciPeople.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A checked row is cleared and its label removed; an unchecked row is set
                        // and its label appended. Example: tapping row 0 adds 夫妻, and tapping it
                        // again removes it.
                        if (isItemChecked(position))
                        {
                            setSelectChecked(position, false);
                            if (strLists != null)
                            {
                                // remove(Object) takes out the first matching label. Labels are
                                // added only on the unchecked-to-checked step, so at most one copy
                                // is present.
                                for (int i = 0; i < strLists.size(); i++)
                                {
                                    if (strLists.get(i).equals(people[position]))
                                    {
                                        strLists.remove(people[position]);
                                    }
                                }
                            }
                        }
                        else
                        {
                            setSelectChecked(position, true);
                            strLists.add(people[position]);
                        }
                        // Rebinding the row swaps the background to match the new flag.
                        notifyItemChanged(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount()
        {
            // A null list counts as zero rows.
            return peopleLists == null ? 0 : peopleLists.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView img;
            ImageView ciPeople;

            public ViewHolder(View itemView)
            {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_bigPic_people_book);
                ciPeople = (ImageView) itemView.findViewById(R.id.ci_people_book);
            }
        }
    }
}
