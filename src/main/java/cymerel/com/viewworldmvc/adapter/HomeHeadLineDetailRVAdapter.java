/*
 * Displays headline content in a RecyclerView, each row holding an optional text and an optional
 * picture. Bind hides the text view when the title is an empty string and the image view when the
 * picture URL is empty. Otherwise it shows each view and fills it, loading images through
 * GlideImgUtil. A null list gives zero rows, and there is no click handling.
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
import cymerel.com.viewworldmvc.bean.home.HeadLineContentBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

public class HomeHeadLineDetailRVAdapter extends RecyclerView.Adapter<HomeHeadLineDetailRVAdapter.HeadLineViewHolder> {

    private Context context;
    private List<HeadLineContentBean> contentBeenLists = new ArrayList<>();

    public HomeHeadLineDetailRVAdapter(List<HeadLineContentBean> contentBeenLists, Context context) {
        this.contentBeenLists = contentBeenLists;
        this.context = context;
    }

    @Override
    public HeadLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadLineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_headline_headlinedetail,parent,false));
    }

    @Override
    public void onBindViewHolder(HeadLineViewHolder holder, int position) {
        if (holder != null){
            // equals is called directly on getTitle, so a title must be non-null here; only ""
            // hides the text.
            if (contentBeenLists.get(position).getTitle().equals("")){
                holder.tvDetail.setVisibility(View.GONE);
            }else {
                // Showing the view again is needed because a reused holder may still be GONE from
                // an earlier row that had no title.
                holder.tvDetail.setVisibility(View.VISIBLE);
                holder.tvDetail.setText((contentBeenLists.get(position).getTitle()));
            }

            // Same rule for the picture URL, which must also be non-null: "" hides the image, and
            // any other value shows it and starts loading.
            if (contentBeenLists.get(position).getPicUrl().equals("")){
                holder.ivPic.setVisibility(View.GONE);
            }else {
                holder.ivPic.setVisibility(View.VISIBLE);
                GlideImgUtil.loadImgProcess(context,contentBeenLists.get(position).getPicUrl(),holder.ivPic);
            }
        }
    }

    @Override
    public int getItemCount() {
        return contentBeenLists == null?0:contentBeenLists.size();
    }

    class HeadLineViewHolder extends RecyclerView.ViewHolder{

        TextView tvDetail;
        ImageView ivPic;

        public HeadLineViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            tvDetail = (TextView)itemView.findViewById(R.id.tv_detail_headLine_item);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic_headLine_item);
        }
    }
}
