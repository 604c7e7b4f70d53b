/*
 * Renders detail blocks in a RecyclerView, where each row can show a picture, a title and a detail
 * text. For each of the three parts, bind checks the bean's value. Null or empty hides the view
 * with GONE; any other value makes it visible and fills it, with pictures loaded through
 * GlideImgUtil. Rows have no click handling, and a null list gives zero rows.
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
import cymerel.com.viewworldmvc.bean.home.ActivityDetailDetailBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

public class HomeDetailDetailRVAdapter extends RecyclerView.Adapter<HomeDetailDetailRVAdapter.HomeDetailDetailViewHolder> {

    private List<ActivityDetailDetailBean> detailBeenLists = new ArrayList<>();
    private Context context;

    public HomeDetailDetailRVAdapter(List<ActivityDetailDetailBean> detailBeenLists, Context context) {
        this.detailBeenLists = detailBeenLists;
        this.context = context;
    }

    @Override
    public HomeDetailDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeDetailDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_home_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(HomeDetailDetailViewHolder holder, int position) {
        if (holder != null){
            // Null is checked before equals, so an absent URL hides the image instead of throwing;
            // an empty string hides it as well.
            if (detailBeenLists.get(position).getPicUrl() == null){
                holder.ivPic.setVisibility(View.GONE);
            }else {
                if (detailBeenLists.get(position).getPicUrl().equals("")){
                    holder.ivPic.setVisibility(View.GONE);
                }else {
                    // Visibility is set back to VISIBLE on purpose because RecyclerView reuses
                    // holders. A holder whose image was hidden for an earlier row would otherwise
                    // stay GONE.
                    holder.ivPic.setVisibility(View.VISIBLE);
                    GlideImgUtil.loadImgProcess(context,detailBeenLists.get(position).getPicUrl(),holder.ivPic);
                }
            }

            // Same pattern as the picture: a name that is null or "" collapses the title, and any
            // other value restores the title and sets it.
            if (detailBeenLists.get(position).getName() == null){
                holder.tvTitle.setVisibility(View.GONE);
            }else {
                if (detailBeenLists.get(position).getName().equals("")){
                    holder.tvTitle.setVisibility(View.GONE);
                }else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(detailBeenLists.get(position).getName());
                }
            }

            // Detail follows the same rule, so a row with only a picture hides both text views and
            // shows just the image.
            if (detailBeenLists.get(position).getDetail() == null){
                holder.tvDetail.setVisibility(View.GONE);
            }else {
                if (detailBeenLists.get(position).getDetail().equals("")){
                    holder.tvDetail.setVisibility(View.GONE);
                }else {
                    holder.tvDetail.setVisibility(View.VISIBLE);
                    holder.tvDetail.setText(detailBeenLists.get(position).getDetail());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return detailBeenLists == null?0:detailBeenLists.size();
    }

    class HomeDetailDetailViewHolder extends RecyclerView.ViewHolder{

        ImageView ivPic;
        TextView tvTitle,tvDetail;

        public HomeDetailDetailViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            ivPic = (ImageView)itemView.findViewById(R.id.iv_pic_detail_home_detail_item);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_title_detail_home_detail_item);
            tvDetail = (TextView)itemView.findViewById(R.id.tv_detail_detail_home_detail);
        }
    }
}
