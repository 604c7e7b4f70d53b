/*
 * Binds a list of MessageBean items to identical item_message_myinfo rows, each showing a picture
 * loaded through GlideImgUtil plus title, time and detail text. RecyclerView calls
 * onCreateViewHolder to inflate a row, and MessageViewHolder looks up its four views once.
 * onBindViewHolder then fills those views for a position and stamps the row with that position as
 * its tag. One shared click listener reads the tag back and forwards the view and position to the
 * registered OnItemClickListener, so clicks do nothing until setOnItemClickListener is called.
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

public class MyinfoMessageRVAdapter extends RecyclerView.Adapter<MyinfoMessageRVAdapter.MessageViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, so every bind reads the caller's
     * list; getItemCount treats a null list as empty.
     */
    private List<MessageBean> messageBeanLists=new ArrayList<>();

    public MyinfoMessageRVAdapter(List<MessageBean> messageBeanLists, Context context) {
        this.messageBeanLists = messageBeanLists;
        this.context = context;
    }

    private Context context;

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_message_myinfo,parent,false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        if (holder!=null) {
            GlideImgUtil.loadImgProcess(context,messageBeanLists.get(position).getPicUrl(),holder.ivPic);
            holder.tvTitle.setText(messageBeanLists.get(position).getTitle());
            holder.tvTime.setText(messageBeanLists.get(position).getTime());
            holder.tvDetail.setText(messageBeanLists.get(position).getDetail());
            // The tag carries the bound position to the shared listener, which casts it back to
            // Integer.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return messageBeanLists==null?0:messageBeanLists.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * One listener instance serves every row; it is attached on each bind and tells rows apart
     * only by the position tag.
     */
    private View.OnClickListener listener =new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if (onItemClickListener!=null) {
                onItemClickListener.onClick(v, (Integer) v.getTag());
            }
        }
    };

    public interface OnItemClickListener {
        void onClick(View view,int position);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDetail;

        public MessageViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            ivPic= (ImageView) itemView.findViewById(R.id.iv_pic_message_myInfo_item);
            tvTitle= (TextView) itemView.findViewById(R.id.tv_title_message_myInfo_item);
            tvTime= (TextView) itemView.findViewById(R.id.tv_time_message_myInfo_item);
            tvDetail= (TextView) itemView.findViewById(R.id.tv_detail_message_myInfo_item);

        }
    }
}
