/*
 * Shows a numbered list of time-shaft entries in a RecyclerView, each row displaying its one-based
 * index, a title and a detail text. Every bind reads the list given to the constructor, and a null
 * list gives zero rows. onBindViewHolder stores each row's position as the row view's tag. One
 * shared click listener reads that tag back and reports the position to the OnScenicListener set
 * through setOnScenicListener; with none set, taps do nothing.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.bean.city.CityDetailTimeShaftBean;

public class CityScenicDetailRVAdapter extends RecyclerView.Adapter<CityScenicDetailRVAdapter.CityScenicViewHolder> {

    private List<CityDetailTimeShaftBean> timeShaftBeanLists = new ArrayList<>();
    private Context context;
    private OnScenicListener onScenicListener;

    public CityScenicDetailRVAdapter(List<CityDetailTimeShaftBean> timeShaftBeanLists, Context context) {
        this.timeShaftBeanLists = timeShaftBeanLists;
        this.context = context;
    }

    @Override
    public CityScenicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the row takes the parent's layout params while
        // RecyclerView does the attaching itself.
        return new CityScenicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scenic_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(final CityScenicViewHolder holder, int position) {
        if (holder != null){
            // The index is one-based: position 0 shows "1" and position 4 shows "5".
            holder.tvIndex.setText(String.valueOf(position+1));
            holder.tvTitle.setText(timeShaftBeanLists.get(position).getTitle());
            holder.tvDetail.setText(timeShaftBeanLists.get(position).getDetail());

            // The tag boxes the position as an Integer, which the shared listener casts back. One
            // listener object serves every row, so a bind allocates no listener.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return timeShaftBeanLists == null?0:timeShaftBeanLists.size();
    }

    class CityScenicViewHolder extends RecyclerView.ViewHolder{

        TextView tvIndex,tvTitle,tvDetail;

        public CityScenicViewHolder(View itemView) {
            super(itemView);

            // Applies the autolayout library's size scaling to the inflated row before its child
            // views are looked up.
            AutoUtils.autoSize(itemView);
            tvIndex = (TextView)itemView.findViewById(R.id.tv_index_scenic_detail_item);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_title_scenic_detail_item);
            tvDetail = (TextView)itemView.findViewById(R.id.tv_detail_scenic_detail_item);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onScenicListener != null){
                onScenicListener.onClick(v, (Integer) v.getTag());
            }
        }
    };

    public void setOnScenicListener(OnScenicListener onScenicListener){
        this.onScenicListener = onScenicListener;
    }

    public interface OnScenicListener{
        void onClick(View view,int position);
    }
}
