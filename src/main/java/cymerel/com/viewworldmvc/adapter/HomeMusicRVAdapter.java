/*
 * Binds a list of music entries into numbered rows that show the index, "name -- singer" and a
 * formatted duration, and paints one chosen row orange. The chosen row is kept in selectPosition
 * by setItemTextColorChange and compared on every bind, so the new colours appear only once rows
 * are bound again. All row clicks go through one shared listener, which reads the position stored
 * in the row's tag and passes it to the registered OnMusicChooseClickListener.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.bean.home.HomeMusicBean;
import cymerel.com.viewworldmvc.util.MusicUtil;

public class HomeMusicRVAdapter extends RecyclerView.Adapter<HomeMusicRVAdapter.HomeMusicViewHolder> {
    private Context context;
    private List<HomeMusicBean> musicBeenLists = new ArrayList<>();
    /**
     * -1 matches no adapter position, so no row is orange until setItemTextColorChange stores a
     * real position.
     */
    private int selectPosition = -1;//判断字体颜色是否需要改变

    private OnMusicChooseClickListener onMusicChooseClickListener;

    public interface OnMusicChooseClickListener {
        void onClick(View v, int position);
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it are what the
     * adapter binds.
     */
    public HomeMusicRVAdapter(List<HomeMusicBean> musicBeens, Context context) {
        this.musicBeenLists = musicBeens;
        this.context = context;
    }

    @Override
    public HomeMusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeMusicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_home, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final HomeMusicViewHolder holder, int position) {
        if (holder != null) {
            // Positions 0 to 8 get a leading zero and show as 01 to 09; from position 9 the plain
            // number is shown, e.g. position 11 shows 12.
            if (position < 9) {
                //因为position从零开始，所以看起来不美观，我将它显示为从01开始，到09
                holder.tvIndex.setText("0" + String.valueOf(position + 1));
            } else {
                holder.tvIndex.setText(String.valueOf(position + 1));
            }

            holder.tvName.setText(musicBeenLists.get(position).getName() + " -- " +
                    musicBeenLists.get(position).getSinger());

            // getTime must hold an integer string, or Integer.parseInt throws
            // NumberFormatException; the parsed number goes to MusicUtil.transformMusicTime for
            // display.
            holder.tvTime.setText(MusicUtil.transformMusicTime(Integer.parseInt(musicBeenLists.get(position)
                    .getTime())));

            // Both branches set all three colours because a recycled holder keeps whatever colour
            // its previous row had.
            if (selectPosition == position) {
                holder.tvIndex.setTextColor(context.getResources().getColor(R.color.color_f7_Orange));
                holder.tvName.setTextColor(context.getResources().getColor(R.color.color_f7_Orange));
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_f7_Orange));
            } else {
                //还原
                holder.tvIndex.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.tvName.setTextColor(context.getResources().getColor(android.R.color.black));
                holder.tvTime.setTextColor(context.getResources().getColor(android.R.color.black));
            }

            // The tag keeps the position from bind time; the shared onClickListener reads it back
            // as an int.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return musicBeenLists == null ? 0 : musicBeenLists.size();
    }

    /**
     * One instance serves every row and does nothing while no OnMusicChooseClickListener has been
     * set.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onMusicChooseClickListener != null) {
                onMusicChooseClickListener.onClick(v, (int) v.getTag());
            }
        }
    };

    public void setOnMusicChooseClickListener(OnMusicChooseClickListener
                                                      onMusicChooseClickListener) {
        this.onMusicChooseClickListener = onMusicChooseClickListener;
    }

    class HomeMusicViewHolder extends RecyclerView.ViewHolder {

        TextView tvIndex;
        TextView tvName;
        TextView tvTime;

        public HomeMusicViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated row's sizes with AutoUtils before the child views are looked up.
            AutoUtils.autoSize(itemView);

            tvIndex = (TextView) itemView.findViewById(R.id.tv_index_music_home_item);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_music_home_item);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_music_home_item);
        }
    }

    /**
     * Only stores the position; rows repaint with the new colours the next time they are bound.
     */
    public void setItemTextColorChange(int position) {
        selectPosition = position;
    }
}
