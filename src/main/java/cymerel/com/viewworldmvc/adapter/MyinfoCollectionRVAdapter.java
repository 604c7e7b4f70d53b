/*
 * Shows collected items, each stored as one "|"-separated string of picture address, title, detail
 * and activity id, and supports dragging rows to reorder and swiping them away through
 * ItemTouchHelperAdapter. A touch down on a row asks OnStartDragListener to start dragging that
 * holder. A move swaps two entries in the list, and a removal deletes the entry and posts an
 * InterestingEvent with its index on the default EventBus. Clicks report the activity id string,
 * not a position; a selected row turns light grey and returns to white when cleared.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.bean.InterestingEvent;
import cymerel.com.viewworldmvc.itemTouchHelper.ItemTouchHelperAdapter;
import cymerel.com.viewworldmvc.itemTouchHelper.ItemTouchHelperViewHolder;
import cymerel.com.viewworldmvc.itemTouchHelper.OnStartDragListener;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

public class MyinfoCollectionRVAdapter extends RecyclerView.Adapter<MyinfoCollectionRVAdapter.CollectionViewHolder>
        implements ItemTouchHelperAdapter {
    private Context context;
    private List<String> interestingLists = new ArrayList<>();
    /**
     * Temporary fields of the entry being bound; each bind overwrites them.
     */
    private String[] interestingArray;
    private OnItemClickListener onItemClickListener;
    private OnStartDragListener onStartDragListener;

    public interface OnItemClickListener {
        void onClick(View v, String resultStr);
    }

    public MyinfoCollectionRVAdapter(Context context, List<String> interestingLists, OnStartDragListener
            onStartDragListener) {
        this.context = context;
        this.interestingLists = interestingLists;
        this.onStartDragListener = onStartDragListener;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_collection_myinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, int position) {
        if (holder != null) {
            //0:图片链接;1:标题;2:活动详情;3:ActivityId
            interestingArray = interestingLists.get(position).split("\\|");

            GlideImgUtil.loadImgProcess(context, interestingArray[0], holder.ivPic);
            holder.tvTitle.setText(interestingArray[1]);
            holder.tvDetail.setText(interestingArray[2]);
            // The tag holds the activity id as a String, which the shared click listener casts
            // back.
            holder.itemView.setTag(interestingArray[3]);
            holder.itemView.setOnClickListener(listener);

            //注册拖动监听事件
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        onStartDragListener.onStartDrag(holder);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return interestingLists == null ? 0 : interestingLists.size();
    }

    /**
     * Swaps the two entries so the list order matches the moved row, e.g. moving 1 to 2 in [A,B,C]
     * gives [A,C,B]; it always reports the move as accepted.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(interestingLists, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // The entry is removed before notifyItemRemoved, so the count has already shrunk;
        // subscribers to the event get the index the entry had.
        interestingLists.remove(position);
        EventBus.getDefault().post(new InterestingEvent(position));
        notifyItemRemoved(position);
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        ImageView ivPic;
        TextView tvTitle;
        TextView tvDetail;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic_collection_myInfo);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_collection_myInfo);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_detail_collection_myInfo);
        }

        @Override
        public void onItemSelected() {
            // Light grey marks the row while it is being dragged or swiped.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Sets the row back to the white colour resource once the drag or swipe ends.
            itemView.setBackgroundColor(context.getResources().getColor(R.color.color_ff_White));
        }
    }

    /**
     * Passes the activity id from the tag on, and only when a listener has been set.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, (String) v.getTag());
            }
        }
    };

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
