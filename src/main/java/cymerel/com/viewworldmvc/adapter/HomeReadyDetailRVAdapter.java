/*
 * Binds ready-detail entries into rows of picture, title and detail text, putting a fixed default
 * image address, "暂无标题" or "暂无内容" in place of any empty field. Each row keeps its position in its
 * tag, so that one shared click listener can report it to the OnItemClickListener the caller set.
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

public class HomeReadyDetailRVAdapter extends RecyclerView.Adapter<HomeReadyDetailRVAdapter
        .ReadyDetailViewHolder> {
    private Context context;
    private List<HomeReadyBean> readyBeenLists = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    /**
     * Keeps the caller's list object itself rather than a copy.
     */
    public HomeReadyDetailRVAdapter(List<HomeReadyBean> readyBeenLists, Context context) {
        this.readyBeenLists = readyBeenLists;
        this.context = context;
    }

    @Override
    public ReadyDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadyDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_ready_detail,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ReadyDetailViewHolder holder, int position) {
        if (holder != null) {
            // The picture, text and detail fields must not be null, since equals("") is called on
            // them directly; only an empty string gets the fallback.
            if (readyBeenLists.get(position).getPicUrl().equals("")) {
                // An empty picture address is replaced by one fixed default image, so the picture
                // view still gets an image.
                holder.sdvPic.setImageURI(Uri.parse("http://images.example/detailImagetop.png"));
            } else {
                holder.sdvPic.setImageURI(Uri.parse(readyBeenLists.get(position).getPicUrl()));
            }

            if (readyBeenLists.get(position).getText().equals("")) {
                holder.tvTitle.setText("暂无标题");
            } else {
                holder.tvTitle.setText(readyBeenLists.get(position).getText());
            }

            if (readyBeenLists.get(position).getDetail().equals("")) {
                holder.tvDetail.setText("暂无内容");
            } else {
                holder.tvDetail.setText(readyBeenLists.get(position).getDetail());
            }

            // The position stored here is what the shared listener casts back to int when the row
            // is clicked.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return readyBeenLists == null ? 0 : readyBeenLists.size();
    }

    /**
     * Shared by all rows; clicks are dropped while no OnItemClickListener is set.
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

    class ReadyDetailViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvPic;
        TextView tvTitle;
        TextView tvDetail;

        public ReadyDetailViewHolder(View itemView) {
            super(itemView);
            // Scales the row with AutoUtils before its child views are found.
            AutoUtils.autoSize(itemView);

            sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic_ready_detail_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_ready_detail_item);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail_ready_detail_item);
        }
    }
}
