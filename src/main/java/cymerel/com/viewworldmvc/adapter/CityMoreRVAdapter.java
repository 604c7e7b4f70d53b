/*
 * Displays a list of CityMoreBean places with a picture, name, comment count, price and distance
 * from a fixed city point, and reports row taps to an optional outside listener. Each bind parses
 * the place's latitude and longitude strings, measures the straight-line distance from the city
 * LatLng given at construction, and formats it in kilometres. Positions are kept as view tags, so
 * a single shared click listener can pass the tapped position on.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.bean.city.CityMoreBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

//更多界面内容的RecyclerView的Adapter
public class CityMoreRVAdapter extends RecyclerView.Adapter<CityMoreRVAdapter.CityMoreViewHolder>{
    private List<CityMoreBean> moreBeanList = new ArrayList<>();
    private Context context;
    /**
     * The reference point for every distance shown. It is set at construction and not changed
     * afterwards.
     */
    private LatLng cityLatlng;
    private OnItemClickListener onItemClickListener;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(onItemClickListener != null){
                onItemClickListener.onClick(view,(int)view.getTag());
            }
        }
    };

    public CityMoreRVAdapter(List<CityMoreBean> moreBeanList, Context context, LatLng cityLatlng) {
        this.moreBeanList = moreBeanList;
        this.context = context;
        this.cityLatlng = cityLatlng;
    }

    @Override
    public CityMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_more,parent,false));
    }

    @Override
    public void onBindViewHolder(CityMoreViewHolder holder, int position) {
        if(holder != null){
            GlideImgUtil.loadImgProcess(context,moreBeanList.get(position).getPicUrl(),holder.ivPic);

            holder.tvName.setText(moreBeanList.get(position).getName());
            // Appends 点评 after the comment value, so a comment of "12" shows as "12点评".
            holder.tvComment.setText(moreBeanList.get(position).getComment() + "点评");
            holder.tvPrice.setText(moreBeanList.get(position).getPrice());

            //计算与城市位置的距离
            LatLng latLng = new LatLng(Double.parseDouble(moreBeanList.get(position).getLatitude()),
                    Double.parseDouble(moreBeanList.get(position).getLongitude()));
            // Double.parseDouble is used on both strings, so they must be numeric or binding
            // throws NumberFormatException. AMapUtils returns the straight-line distance in
            // metres.
            float distance = AMapUtils.calculateLineDistance(cityLatlng,latLng);
            DecimalFormat distanceDF = new DecimalFormat(".000");
            // Dividing by 1000 turns metres into kilometres. The pattern keeps three decimals and
            // requires no integer digit, so 2500 m shows as "2.500km" while 850 m shows as
            // ".850km".
            holder.tvDistance.setText(distanceDF.format(distance / 1000) + "km");

            // The tag is rewritten on every bind because holders are recycled, keeping it equal to
            // the row this holder now shows.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return moreBeanList == null ? 0 :moreBeanList.size();
    }

    class CityMoreViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName,tvComment,tvPrice,tvDistance;
        public CityMoreViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic_city_more_item);
            tvName = itemView.findViewById(R.id.tv_name_city_more_item);
            tvComment = itemView.findViewById(R.id.tv_comment_city_more_item);
            tvPrice = itemView.findViewById(R.id.tv_price_city_more_item);
            tvDistance = itemView.findViewById(R.id.tv_distance_city_more_item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onClick(View view,int position);
    }
}
