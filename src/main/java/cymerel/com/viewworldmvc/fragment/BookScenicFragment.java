/*
 * Shows a grid of scenic pictures parsed from a JSON list passed in the fragment arguments, and
 * lets the user toggle each cell on and off. The adapter keeps each cell's checked state in a
 * SparseBooleanArray keyed by position. The fragment's public strLists holds the labels of checked
 * cells, taken from the scenic array at the same position. A checked cell shows a selector
 * drawable in place of its picture, and unchecking it loads the picture again through Glide when
 * the cell is rebound.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.bean.book.PrivateBean;
import cymerel.com.viewworldmvc.view.CircleImageView;
import cymerel.com.viewworldmvc.view.RVGridLayout;

public class BookScenicFragment extends BaseFragment {

    @BindView(R.id.rv_book)
    RecyclerView rvBook;
    //当前选中的数据
    public List<String> strLists = new ArrayList<>();
    /**
     * The label a cell adds is scenic[position], so the order of items in the JSON list decides
     * which label each cell stands for.
     */
    private String[] scenic = {"园林艺术", "森林山水", "文物保护",
            "主题公园", "美丽乡村", "红色景区",
            "地质奇观", "自然生态", "古镇村落",
            "工业旅游", "风景名胜", "世界遗产",
            "文化场馆", "休闲度假", "宗教寺庙"};


    public BookScenicFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_function;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView() {
        // Without arguments no adapter is set, so the grid stays empty.
        if (getArguments() != null) {
            jsonData();
        }
    }

    /**
     * json数据解析
     */
    private void jsonData() {

        List<PrivateBean> privateBeanLists = new ArrayList<>();
        privateBeanLists.clear();
        // Reads the JSON string stored under the key given by the bundle_data string resource. It
        // parses the string as a LinkedList of PrivateBean through a TypeToken, which keeps the
        // generic element type that a plain class literal would lose.
        LinkedList<PrivateBean> privateBeenLink = new Gson()
                .fromJson(getArguments().getString(getString(R.string.bundle_data)),
                        new TypeToken<LinkedList<PrivateBean>>() {
                        }.getType());
        // Copies the parsed items into an ArrayList, which the adapter reads by index in
        // onBindViewHolder.
        for (PrivateBean privateBean : privateBeenLink) {
            privateBeanLists.add(privateBean);
        }

        //适配器
        BookScenicAdapter adapter = new BookScenicAdapter(privateBeanLists);
        RVGridLayout gridLayout = new RVGridLayout(getContext(), 3);
        gridLayout.setScrollEnable(false);
        rvBook.setLayoutManager(gridLayout);
        rvBook.setAdapter(adapter);
    }


    class BookScenicAdapter extends RecyclerView.Adapter<BookScenicAdapter.ViewHolder> {

        private List<PrivateBean> areaLists = new ArrayList<>();
        /**
         * SparseBooleanArray.get returns false for any position never put, so every cell starts
         * unchecked.
         */
        private SparseBooleanArray sparesArray = new SparseBooleanArray();

        public BookScenicAdapter(List<PrivateBean> areaLists) {
            this.areaLists = areaLists;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_scenic_book,
                    parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if (holder != null) {
                // The checked state is read again on each bind, which is what lets
                // notifyItemChanged redraw a toggled cell.
                if (isItemChecked(position)) {
                    holder.ciScenic.setImageResource(R.drawable.choose_book_circle_selector);
                } else {
                    Glide.with(getContext()).load(areaLists.get(position).getPicUrl()).
                            into(holder.ciScenic);
                }
                // The listener captures the position from bind time. For example, tapping
                // unchecked cell 2 stores true for key 2 and appends scenic[2] to strLists.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isItemChecked(position)) {
                            setSelectChecked(position, false);
                            //删除指定
                            if (strLists != null) {
                                // Removes the label of this position from strLists; remove(Object)
                                // drops the first equal entry.
                                for (int i = 0; i < strLists.size(); i++) {
                                    if (strLists.get(i).equals(scenic[position])) {
                                        strLists.remove(scenic[position]);
                                    }
                                }
                            }
                        } else {
                            setSelectChecked(position, true);
                            strLists.add(scenic[position]);
                        }
                        // Rebinds only this cell, so it switches between the selector drawable and
                        // the loaded picture.
                        notifyItemChanged(position);
                    }
                });
            }
        }

        /**
         * 设置按下的值
         */
        private void setSelectChecked(int position, boolean isChecked) {

            sparesArray.put(position, isChecked);
        }

        /**
         * 判断当前是否点击
         */
        private boolean isItemChecked(int position) {
            return sparesArray.get(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return areaLists == null ? 0 : areaLists.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            CircleImageView ciScenic;

            public ViewHolder(View itemView) {
                super(itemView);
                ciScenic = (CircleImageView) itemView.findViewById(R.id.ci_scenic_book);
            }
        }
    }
}
