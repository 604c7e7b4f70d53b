/*
 * Lists discount offers in a RecyclerView. Each row shows a name, an opening time, a
 * struck-through old price, a new price and an action image. What the image does depends on the
 * discountType string given to the constructor. When discountType is "0", tapping the image
 * toggles it between two drawables, and the selection for each position is kept in a
 * SparseBooleanArray that bind consults, so a recycled holder shows the stored state for its row.
 * For any other type the image is a fixed drawable with no click handler set here. The listener
 * set through setOnPicClickListener hears only selections.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.bean.home.ActivityDetailDiscountBean;

public class HomeDetailDiscountRVAdapter extends RecyclerView.Adapter<HomeDetailDiscountRVAdapter.HomeDetailDiscountViewHolder> {

    private List<ActivityDetailDiscountBean> discountBeanLists = new ArrayList<>();
    private Context context;
    private String discountType;
    private boolean isChecked = false;
    /**
     * Keyed by adapter position. Positions never stored read as false, so every row starts
     * unselected.
     */
    private SparseBooleanArray sparesArray = new SparseBooleanArray();
    private OnPicClickListener onPicClickListener;

    public HomeDetailDiscountRVAdapter(List<ActivityDetailDiscountBean> discountBeanLists, Context context, String discountType) {
        this.discountBeanLists = discountBeanLists;
        this.context = context;
        this.discountType = discountType;
    }

    /**
     * Records the selection flag for a position; only the image click handler calls it.
     */
    private void setSelectChecked(int position,boolean isChecked){
        sparesArray.put(position,isChecked);
    }

    /**
     * SparseBooleanArray.get returns false for a missing key, so a position never stored counts as
     * unselected.
     */
    private boolean isItemChecked(int position){
        return sparesArray.get(position);
    }

    @Override
    public HomeDetailDiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeDetailDiscountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discount_home_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(final HomeDetailDiscountViewHolder holder, final int position) {
        if (holder != null){
            holder.tvName.setText(discountBeanLists.get(position).getName());
            // A null or empty time falls back to a fixed label, so the time view never keeps text
            // from a previously bound row.
            if (discountBeanLists.get(position).getTime() == null){
                holder.tvTime.setText("全天开放");
            }else {
                if (discountBeanLists.get(position).getTime().equals("")){
                    holder.tvTime.setText("全天开放");
                }else {
                    holder.tvTime.setText(discountBeanLists.get(position).getTime());
                }
            }
            // Each price is joined after a currency sign, for example a before price of 100 shows
            // as "￥100".
            holder.tvOldPrice.setText("￥"+discountBeanLists.get(position).getBeforePrice());
            holder.tvNewPrice.setText("￥"+discountBeanLists.get(position).getNowPrice());
            // OR-ing in the flag keeps the paint's existing flags while adding strike-through to
            // the old price.
            holder.tvOldPrice.setPaintFlags(holder.tvOldPrice.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);

            // equals is called on the discountType field itself, so the constructor's value must
            // be non-null for bind to run.
            if (discountType.equals("0")){
                // The drawable comes from the stored flag, not from the holder's last state, so a
                // selected row scrolled out and back shows as selected again.
                holder.ivPic.setImageResource(isItemChecked(position) ? R.drawable.yixuanze_discount_home_detail : R.drawable.ganxingqu_discount_home_detail);
                holder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time. Selecting a row swaps in the
                        // selected image and notifies the listener. A second tap clears the stored
                        // flag and restores the unselected image, but does not call the listener.
                        if (isItemChecked(position)){
                            setSelectChecked(position,false);
                            holder.ivPic.setImageResource(R.drawable.ganxingqu_discount_home_detail);
                        }else {
                            setSelectChecked(position,true);
                            holder.ivPic.setImageResource(R.drawable.yixuanze_discount_home_detail);
                            if (onPicClickListener != null){
                                onPicClickListener.onClick(position);
                            }
                        }
                    }
                });
            }else {
                // All rows in one adapter share a single discountType, so either every row toggles
                // or none does.
                holder.ivPic.setImageResource(R.drawable.yuding_discount_home_detail);
            }
        }
    }

    @Override
    public int getItemCount() {
        return discountBeanLists == null?0:discountBeanLists.size();
    }

    class HomeDetailDiscountViewHolder extends RecyclerView.ViewHolder{

        TextView tvName,tvTime,tvNewPrice,tvOldPrice;
        ImageView ivPic;

        public HomeDetailDiscountViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            tvName = (TextView)itemView.findViewById(R.id.tv_name_discount_home_detail_item);
            tvTime = (TextView)itemView.findViewById(R.id.tv_reserve_discount_home_detail_item);
            tvNewPrice = (TextView)itemView.findViewById(R.id.tv_new_price_discount_home_detail_item);
            tvOldPrice = (TextView)itemView.findViewById(R.id.tv_old_price_discount_home_detail_item);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_discount_home_detail_item);
        }
    }

    public interface OnPicClickListener{
        void onClick(int position);
    }

    public void setOnPicClickListener(OnPicClickListener onPicClickListener){
        this.onPicClickListener = onPicClickListener;
    }
}
