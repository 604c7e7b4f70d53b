/*
 * Displays a list of CityDingjiDetailBean entries, each as a block of up to four parts: a title, a
 * first text, a picture and a second text. For each part, binding hides its view when the value is
 * the empty string. Otherwise it makes the view visible and fills it, so a row shows only the
 * parts that have content. Rows have no click handling.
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
import cymerel.com.viewworldmvc.bean.city.CityDingjiDetailBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

//定级的RecyclerView的适配器
public class CityFunctionDetailDingjiRVAdapter extends RecyclerView.Adapter<CityFunctionDetailDingjiRVAdapter.FunctionDingjiViewHolder>{
    /**
     * The constructor replaces this with the caller's list, and getItemCount reports zero when
     * that list is null.
     */
    private List<CityDingjiDetailBean> dingjiDetailBeenLists = new ArrayList<>();
    private Context context;

    public CityFunctionDetailDingjiRVAdapter(List<CityDingjiDetailBean> dingjiDetailBeenLists, Context context) {
        this.dingjiDetailBeenLists = dingjiDetailBeenLists;
        this.context = context;
    }

    @Override
    public FunctionDingjiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionDingjiViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dingji_city_function_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(FunctionDingjiViewHolder holder, int position) {
        if(holder != null){
            //title,detail1,pic,detail2，内容为空则隐藏
            if(dingjiDetailBeenLists.get(position).getTitle().equals("")){
                holder.tvTitle.setVisibility(View.GONE);
            }else{
                // Visibility is set back to VISIBLE because holders are recycled. A holder that
                // hid its title for an earlier entry would otherwise keep it hidden for this one.
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(dingjiDetailBeenLists.get(position).getTitle());
            }
            // For example, an entry with title "A", detail1 "", picUrl "" and detail2 "B" shows
            // only the title and the second text.
            if(dingjiDetailBeenLists.get(position).getDetail1().equals("")){
                holder.tvDetail1.setVisibility(View.GONE);
            }else{
                holder.tvDetail1.setVisibility(View.VISIBLE);
                holder.tvDetail1.setText(dingjiDetailBeenLists.get(position).getDetail1());
            }
            if(dingjiDetailBeenLists.get(position).getPicUrl().equals("")){
                holder.ivPic.setVisibility(View.GONE);
            }else{
                holder.ivPic.setVisibility(View.VISIBLE);
                // The picture is requested only when a URL is present. With an empty URL the
                // ImageView is hidden and no load starts.
                GlideImgUtil.loadImgProcess(context,dingjiDetailBeenLists.get(position).getPicUrl(),holder.ivPic);
            }
            if(dingjiDetailBeenLists.get(position).getDetail2().equals("")){
                holder.tvDetail2.setVisibility(View.GONE);
            }else{
                holder.tvDetail2.setVisibility(View.VISIBLE);
                holder.tvDetail2.setText(dingjiDetailBeenLists.get(position).getDetail2());
            }
        }
    }

    @Override
    public int getItemCount() {
        return dingjiDetailBeenLists == null ? 0 :dingjiDetailBeenLists.size();
    }


    class FunctionDingjiViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle, tvDetail1, tvDetail2;
        ImageView ivPic;
        public FunctionDingjiViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_dingji_function_detail_item);
            tvDetail1 = itemView.findViewById(R.id.tv_detail1_dingji_function_detail_item);
            ivPic = itemView.findViewById(R.id.iv_pic_dingji_function_detail_item);
            tvDetail2 = itemView.findViewById(R.id.tv_detail2_dingji_function_detail_item);
        }
    }
}
