/*
 * Displays a list of CityDingjiBean items as rows with an image and a name, and reports row taps
 * to one optional outside listener. Binding stores each row's adapter position as the row's view
 * tag and attaches a single shared click listener. That listener reads the tag back and passes the
 * view and the position on.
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
import cymerel.com.viewworldmvc.bean.city.CityDingjiBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

//定级RecyclerView的Adapter
public class CityDingjiRVAdapter extends RecyclerView.Adapter<CityDingjiRVAdapter.DingjiViewHolder>{
    /**
     * The constructor replaces this empty list with the caller's list, which the adapter only
     * reads. getItemCount treats a null list as empty.
     */
    private List<CityDingjiBean> dingjiBeanLists = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    private View.OnClickListener listener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if(onItemClickListener != null){
                // The tag is set to an int in onBindViewHolder, so this cast unboxes that Integer.
                // A tap while no listener is registered is ignored.
                onItemClickListener.onClick(view,(int)view.getTag());
            }
        }
    };

    public CityDingjiRVAdapter(List<CityDingjiBean> dingjiBeanLists, Context context) {
        this.dingjiBeanLists = dingjiBeanLists;
        this.context = context;
    }

    @Override
    public DingjiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DingjiViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dingji_city_function, parent, false));
    }

    @Override
    public void onBindViewHolder(DingjiViewHolder holder, int position) {
        if(holder != null){
            GlideImgUtil.loadImgProcess(context,dingjiBeanLists.get(position).getPicUrl(),holder.ivPic);

            holder.tvTitle.setText(dingjiBeanLists.get(position).getName());

            // The tag is rewritten on every bind because holders are recycled, so it holds the
            // position this holder shows now.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return dingjiBeanLists == null ? 0 : dingjiBeanLists.size();
    }

    class DingjiViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        public DingjiViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic_dingji_item);
            tvTitle = itemView.findViewById(R.id.tv_title_dingji_item);
        }
    }

    public void  setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onClick(View view,int position);
    }

}
