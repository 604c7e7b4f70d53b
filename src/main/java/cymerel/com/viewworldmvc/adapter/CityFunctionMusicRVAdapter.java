/*
 * Displays a list of CityLocalityMusicBean tracks, each with a round cover image, name, singer and
 * formatted length, and marks one selected row in orange. The selected index is kept in the
 * adapter and set from outside through setTextColorChange, and every bind compares the row
 * position with it to pick the colors. Each row's position is stored as its view tag, so one
 * shared click listener can pass the tapped position to an outside listener.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.bean.city.CityLocalityMusicBean;
import cymerel.com.viewworldmvc.util.MusicUtil;
import cymerel.com.viewworldmvc.view.CircleImageView;

//城市功能页音乐RecyclerView的Adapter
public class CityFunctionMusicRVAdapter extends RecyclerView.Adapter<CityFunctionMusicRVAdapter.CityMusicViewHolder>{
    private List<CityLocalityMusicBean> musicBeanLists = new ArrayList<>();
    private Context context;
    //被选中音乐的位置
    private int selectPosition = -1;
    private OnItemMusicClickListener onItemMusicClickListener;

    //外部的监听事件
    private View.OnClickListener listener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if(onItemMusicClickListener != null){
                // Casts the tag back to the Integer position set during binding. Taps are ignored
                // while no listener is registered.
                onItemMusicClickListener.onClick((Integer)view.getTag());
            }
        }
    };

    public CityFunctionMusicRVAdapter(List<CityLocalityMusicBean> musicBeanLists, Context context) {
        this.musicBeanLists = musicBeanLists;
        this.context = context;
    }

    @Override
    public CityMusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityMusicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_city_function,parent,false));
    }

    @Override
    public void onBindViewHolder(CityMusicViewHolder holder, int position) {
        if(holder != null){
            Glide.with(context).load(musicBeanLists.get(position).getPicUrl()).into(holder.ciPic);
            holder.tvName.setText(musicBeanLists.get(position).getName());
            holder.tvSinger.setText(musicBeanLists.get(position).getSinger());
            // The time string must hold an integer, or Integer.parseInt throws
            // NumberFormatException. MusicUtil then turns that number into display text.
            holder.tvTime.setText(MusicUtil.transformMusicTime(Integer.parseInt(musicBeanLists.get(position).getTime())));

            if(selectPosition == position){
                holder.tvName.setTextColor(context.getResources().getColor(R.color.color_f7_Orange));
                holder.tvSinger.setTextColor(context.getResources().getColor(R.color.color_f7_Orange));
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_f7_Orange));
            }else{
                // Colors are reset in this branch because recycled holders keep the colors of
                // their previous row. Without it, a holder that once showed the selected row could
                // stay orange.
                holder.tvName.setTextColor(context.getResources().getColor(R.color.color_ff_White));
                holder.tvSinger.setTextColor(context.getResources().getColor(R.color.color_91_Gray));
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_ff_White));
            }

            //给条目设置标签和外部监听事件
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return musicBeanLists == null ? 0 :musicBeanLists.size();
    }

    class CityMusicViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ciPic;
        TextView tvName, tvSinger,tvTime;
        public CityMusicViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ciPic = itemView.findViewById(R.id.ci_pic_music_city_function_item);
            tvName = itemView.findViewById(R.id.tv_name_music_city_function_item);
            tvSinger = itemView.findViewById(R.id.tv_singer_music_city_function_item);
            tvTime = itemView.findViewById(R.id.tv_time_music_city_function_item);
        }
    }

    /**
     * Only stores the index. Rows show the new colors when they are next bound, so the caller must
     * have them rebound, and an index outside the list leaves every row unselected.
     */
    public void setTextColorChange(int position){
        selectPosition = position;
    }

    //外部监听接口的实现
    public void setOnItemMusicClickListener(OnItemMusicClickListener onItemMusicClickListener){
        this.onItemMusicClickListener = onItemMusicClickListener;
    }
    public interface OnItemMusicClickListener{
        void onClick(int position);
    }
}
