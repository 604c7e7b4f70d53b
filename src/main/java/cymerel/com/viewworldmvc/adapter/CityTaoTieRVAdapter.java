/*
 * Lists food entries in a RecyclerView, each row showing an image loaded from the entry's picture
 * URL plus name, detail, good and comment texts. The adapter reads the constructor's list on each
 * bind and reports zero rows when that list is null. Clicks go through one shared listener: bind
 * stores the position as the row's tag, and the listener passes the view and that position to the
 * OnItemClickListener set through setOnItemClickListener. It does nothing if no listener is set.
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
import cymerel.com.viewworldmvc.bean.city.CityTaoTieBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

public class CityTaoTieRVAdapter extends RecyclerView.Adapter<CityTaoTieRVAdapter.TaoTieViewHolder> {

    private List<CityTaoTieBean> taoTieBeanLists = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public CityTaoTieRVAdapter(Context context, List<CityTaoTieBean> taoTieBeanLists) {
        this.context = context;
        this.taoTieBeanLists = taoTieBeanLists;
    }

    @Override
    public TaoTieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaoTieViewHolder(LayoutInflater.from(context).inflate(R.layout.item_taotie_city_function,parent,false));
    }

    @Override
    public void onBindViewHolder(TaoTieViewHolder holder, int position) {
        if (holder != null){
            // Image loading is handed to GlideImgUtil with this adapter's context and the row's
            // image view as the target.
            GlideImgUtil.loadImgProcess(context,taoTieBeanLists.get(position).getPicUrl(),holder.ivPic);
            holder.tvTitle.setText(taoTieBeanLists.get(position).getName());
            holder.tvDetail.setText(taoTieBeanLists.get(position).getDetail());
            holder.tvGood.setText(taoTieBeanLists.get(position).getGood());
            holder.tvComment.setText(taoTieBeanLists.get(position).getComment());

            // Storing the position as the tag lets the single listener below find out which row
            // was tapped; its cast to Integer relies on this tag having been set.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return taoTieBeanLists == null?0:taoTieBeanLists.size();
    }

    class TaoTieViewHolder extends RecyclerView.ViewHolder{

        ImageView ivPic;
        TextView tvTitle,tvDetail,tvGood,tvComment;

        public TaoTieViewHolder(View itemView) {
            super(itemView);

            // Applies the autolayout library's size scaling to the inflated row before the child
            // views are looked up.
            AutoUtils.autoSize(itemView);
            ivPic = (ImageView)itemView.findViewById(R.id.iv_pic_taotie_item);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_title_taotie_item);
            tvDetail = (TextView)itemView.findViewById(R.id.tv_detail_taotie_item);
            tvGood = (TextView)itemView.findViewById(R.id.tv_good_taotie_item);
            tvComment = (TextView)itemView.findViewById(R.id.tv_comment_taotie_item);
        }
    }

    /**
     * Every row shares this listener. It reads the position from the tapped view's tag rather than
     * capturing it, so one instance serves all binds.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null){
                onItemClickListener.onClick(v, (Integer) v.getTag());
            }
        }
    };

    public interface OnItemClickListener{
        void onClick(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
