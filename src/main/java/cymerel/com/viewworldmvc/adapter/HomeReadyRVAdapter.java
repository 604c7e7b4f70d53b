/*
 * Binds at most the first two ready entries into rows of picture, title and detail text. A view
 * whose field is empty is made invisible but keeps its space, so rows stay the same size. Clicks
 * reach the OnItemClickListener through the position kept in each row's tag.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.bean.home.HomeReadyBean;

public class HomeReadyRVAdapter extends RecyclerView.Adapter<HomeReadyRVAdapter.HomeReadyViewHolder> {
    private Context context;
    private List<HomeReadyBean> readyLists = new ArrayList<>();
    /**
     * Public, and also set through setOnItemClickListener; the shared listener uses whichever
     * value was assigned last.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public HomeReadyRVAdapter(List<HomeReadyBean> readyLists, Context context) {
        this.readyLists = readyLists;
        this.context = context;
    }

    @Override
    public HomeReadyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeReadyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ready_home,
                parent, false));
    }

    @Override
    public void onBindViewHolder(HomeReadyViewHolder holder, int position) {
        if (holder != null) {
            // An empty address hides the picture; the else branch must set VISIBLE again because a
            // recycled holder may have been hidden for an earlier entry.
            if (readyLists.get(position).getPicUrl().equals("")) {
                holder.sdvPicReady.setVisibility(View.INVISIBLE);
            } else {
                holder.sdvPicReady.setImageURI(Uri.parse(readyLists.get(position).getPicUrl()));
                holder.sdvPicReady.setVisibility(View.VISIBLE);
            }

            // Same pattern as the picture: an empty title is hidden, and a filled one is shown
            // again in case the holder was hidden before.
            if (readyLists.get(position).getText().equals("")) {
                holder.tvTitle.setVisibility(View.INVISIBLE);
            } else {
                holder.tvTitle.setText(readyLists.get(position).getText());
                holder.tvTitle.setVisibility(View.VISIBLE);
            }

            // An empty detail is hidden the same way, and a filled one is made visible again.
            if (readyLists.get(position).getDetail().equals("")) {
                holder.tvDetail.setVisibility(View.INVISIBLE);
            } else {
                holder.tvDetail.setText(readyLists.get(position).getDetail());
                holder.tvDetail.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(listener);
            holder.itemView.setTag(position);
        }
    }

    /**
     * The count is capped at two, e.g. five entries give 2, one gives 1 and none gives 0;
     * readyLists itself must not be null here.
     */
    @Override
    public int getItemCount() {
        //固定只显示两个条目
        return Math.min(2, readyLists.size());
    }

    /**
     * Forwards a click with the row's tagged position, and only when a listener is set.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, (int) v.getTag());
            }
        }
    };

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class HomeReadyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvPicReady;
        TextView tvTitle;
        TextView tvDetail;

        public HomeReadyViewHolder(View itemView) {
            super(itemView);
            // Scales the row with AutoUtils before its child views are found.
            AutoUtils.autoSize(itemView);

            sdvPicReady = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic_ready_home_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_ready_home_item);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail_ready_home_item);
        }
    }
}
