/*
 * Shows a list of city names in a RecyclerView for picking a city. Each bound row carries its
 * position as its tag. One shared click listener passes the tapped view and that position to the
 * OnItemClickListener set through setOnItemClickListener. A null list gives zero rows, and taps
 * are ignored until a listener is set.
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
import cymerel.com.viewworldmvc.bean.home.CityListBean;

public class HomeCityChooseRVAdapter extends RecyclerView.Adapter<HomeCityChooseRVAdapter.CityChooseViewolder> {

    private List<CityListBean> listBeanLists = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public HomeCityChooseRVAdapter(List<CityListBean> listBeanLists, Context context) {
        this.listBeanLists = listBeanLists;
        this.context = context;
    }

    @Override
    public CityChooseViewolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityChooseViewolder(LayoutInflater.from(context).inflate(R.layout.item_city_choose,parent,false));
    }

    @Override
    public void onBindViewHolder(CityChooseViewolder holder, int position) {
        if (holder != null){
            // Only the city name from each CityListBean is shown.
            holder.tvCity.setText(listBeanLists.get(position).getCityName());

            // Tagging the row with its position is what lets the shared listener report which row
            // was tapped; the listener casts the tag back to Integer.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never called in that case, so its
        // unguarded get is not reached.
        return listBeanLists == null?0:listBeanLists.size();
    }

    class CityChooseViewolder extends RecyclerView.ViewHolder{

        TextView tvCity;

        public CityChooseViewolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            tvCity = (TextView)itemView.findViewById(R.id.tv_cityChoose_item);
        }
    }

    public interface OnItemClickListener{
        void onClick(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null){
                onItemClickListener.onClick(v, (Integer) v.getTag());
            }
        }
    };
}
