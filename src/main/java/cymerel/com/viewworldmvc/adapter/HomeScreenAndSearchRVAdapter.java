/*
 * Binds activity details into rows of a picture and a title, and hides any entry whose title is
 * null. The picture address comes from the activity's picture JSON, parsed with Gson into
 * ActivityDetailPicBean, or from a fixed default when there is none; GlideImgUtil loads it.
 * bgPicUrl and picBean are overwritten on each bind and carry nothing from one row to the next.
 * Clicks report the row position to the OnItemClickListener.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.bean.home.ActivityDetail;
import cymerel.com.viewworldmvc.bean.home.ActivityDetailPicBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

public class HomeScreenAndSearchRVAdapter extends RecyclerView.Adapter<HomeScreenAndSearchRVAdapter
        .ScreenViewHolder> {
    private Context context;
    private List<ActivityDetail> details = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Temporary values for the row being bound; each bind replaces them before they are read.
     */
    private ActivityDetailPicBean picBean;
    private String bgPicUrl = null;

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public HomeScreenAndSearchRVAdapter(List<ActivityDetail> details, Context context) {
        this.details = details;
        this.context = context;
    }

    @Override
    public ScreenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScreenViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_screen_and_search_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ScreenViewHolder holder, int position) {
        if (holder != null) {
            // A row with a null title is set to GONE; the else branch sets VISIBLE again because
            // holders are reused across rows.
            if (details.get(position).getTitle() == null) {
                //标题为null时隐藏该条目
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                // A null or empty activity picture uses the fixed default address instead of
                // parsing JSON.
                if (details.get(position).getActivityPic() == null || details.get(position)
                        .getActivityPic().equals("")) {
                    //没有活动图片时使用默认图片
                    bgPicUrl = "http://images.example/detailImagetop.png";
                } else {
                    //解析活动图片的JSON
                    picBean = new Gson().fromJson(details.get(position).getActivityPic(), ActivityDetailPicBean
                            .class);
                    // getActivityPic must be JSON that Gson can map to ActivityDetailPicBean, or
                    // fromJson throws JsonSyntaxException; the image address is read from the
                    // parsed bean.
                    bgPicUrl = picBean.getPicUrl();
                }
                GlideImgUtil.loadImgProcess(context, bgPicUrl, holder.ivPic);

                // Null was already ruled out by the outer check, so in practice only an empty
                // title shows "暂无标题".
                if (details.get(position).getTitle() == null || details.get(position).getTitle().equals("")) {
                    holder.tvTitle.setText("暂无标题");
                } else {
                    holder.tvTitle.setText(details.get(position).getTitle());
                }
                // Set only on visible rows; the shared listener reads this position back as an
                // int.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the ones bound as hidden rows.
        return details == null ? 0 : details.size();
    }

    /**
     * Passes the tagged position on, and only when a listener has been set.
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

    class ScreenViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;

        public ScreenViewHolder(View itemView) {
            super(itemView);
            // Scales the row with AutoUtils before its child views are found.
            AutoUtils.autoSize(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic_screenAndSearch_home_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_screenAndSearch_home_item);
        }
    }
}
