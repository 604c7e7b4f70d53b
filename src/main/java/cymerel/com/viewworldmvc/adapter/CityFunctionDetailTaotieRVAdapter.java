/*
 * Displays a list of CityTaotieDetailBean entries, each as a title, a picture and a text. Binding
 * hides any part whose value is the empty string and shows and fills the rest, so each row shows
 * just the parts with content. There is no click handling.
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
import cymerel.com.viewworldmvc.bean.city.CityTaotieDetailBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

//饕餮详情RecyclerView适配器
public class CityFunctionDetailTaotieRVAdapter extends RecyclerView.Adapter<CityFunctionDetailTaotieRVAdapter.FunctionDetailTaotieViewHolder>{
    /**
     * The constructor overwrites this with the caller's list, and a null list makes getItemCount
     * return zero.
     */
    private List<CityTaotieDetailBean> taotieLists = new ArrayList<>();
    private Context context;

    public CityFunctionDetailTaotieRVAdapter(List<CityTaotieDetailBean> taotieLists, Context context) {
        this.taotieLists = taotieLists;
        this.context = context;
    }

    @Override
    public FunctionDetailTaotieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionDetailTaotieViewHolder(LayoutInflater.from(context).inflate(R.layout.item_taotie_city_function_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(FunctionDetailTaotieViewHolder holder, int position) {
        if(holder != null){
            //title,pic,detail
            if(taotieLists.get(position).getTitle().equals("")){
                holder.tvTitle.setVisibility(View.GONE);
            }else{
                // Both branches set visibility because a recycled holder keeps the state of the
                // entry it showed before. Without the VISIBLE reset, a part hidden once would stay
                // hidden.
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(taotieLists.get(position).getTitle());
            }
            // For example, an entry with picUrl "" and text in title and detail shows only the
            // title and the text. GONE also frees the image's space, so no blank gap is left.
            if(taotieLists.get(position).getPicUrl().equals("")){
                holder.ivPic.setVisibility(View.GONE);
            }else{
                holder.ivPic.setVisibility(View.VISIBLE);
                GlideImgUtil.loadImgProcess(context,taotieLists.get(position).getPicUrl(),holder.ivPic);
            }
            if(taotieLists.get(position).getDetail().equals("")){
                holder.tvDetail.setVisibility(View.GONE);
            }else{
                holder.tvDetail.setVisibility(View.VISIBLE);
                holder.tvDetail.setText(taotieLists.get(position).getDetail());
            }
        }
    }


    @Override
    public int getItemCount() {
        return taotieLists == null ? 0 : taotieLists.size();
    }

    class FunctionDetailTaotieViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvDetail;
        ImageView ivPic;
        public FunctionDetailTaotieViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_taotie_function_detail_item);
            ivPic = itemView.findViewById(R.id.iv_pic_taotie_function_detail_item);
            tvDetail = itemView.findViewById(R.id.tv_detail_taotie_function_detail_item);
        }
    }
}
