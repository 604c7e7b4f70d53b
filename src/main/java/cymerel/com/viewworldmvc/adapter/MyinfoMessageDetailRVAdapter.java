/*
 * Binds messages into rows of time text, a picture that GlideImgUtil loads, and detail text, and
 * reports the clicked row's position, read from its tag, to the OnItemClickListener.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.bean.myinfo.MessageBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

public class MyinfoMessageDetailRVAdapter extends RecyclerView.Adapter<MyinfoMessageDetailRVAdapter
        .MessageDetailViewHolder> {
    private Context context;
    private List<MessageBean> messageBeanLists = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    /**
     * Keeps the caller's list object itself rather than a copy.
     */
    public MyinfoMessageDetailRVAdapter(List<MessageBean> messageBeanLists, Context context) {
        this.messageBeanLists = messageBeanLists;
        this.context = context;
    }

    @Override
    public MessageDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageDetailViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_message_detail_myinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageDetailViewHolder holder, int position) {
        if (holder != null) {
            holder.tvTime.setText(messageBeanLists.get(position).getTime());
            // The picture address goes to GlideImgUtil as it stands, with no fallback here for an
            // empty value.
            GlideImgUtil.loadImgProcess(context, messageBeanLists.get(position).getPicUrl(), holder.ivPic);
            holder.tvDetail.setText(messageBeanLists.get(position).getDetail());

            // The shared listener casts this tag back to int to get the clicked position.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return messageBeanLists == null ? 0 : messageBeanLists.size();
    }

    /**
     * Shared by every row; it does nothing while no OnItemClickListener is set.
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

    class MessageDetailViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        ImageView ivPic;
        TextView tvDetail;

        public MessageDetailViewHolder(View itemView) {
            super(itemView);
            // Scales the row with AutoUtils before its child views are found.
            AutoUtils.autoSize(itemView);

            tvTime = (TextView) itemView.findViewById(R.id.tv_time_message_detail_myInfo);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic_message_detail_myInfo);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail_message_detail_myInfo);
        }
    }
}
