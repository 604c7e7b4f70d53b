/*
 * Supplies lines of lyrics to a ListView, one string per row. getView reuses the recycled
 * convertView when the ListView provides one. The row's TextView is kept in a holder stored as the
 * view's tag, so findViewById runs only when a row is first inflated. A null list reports zero
 * rows.
 */
package cymerel.com.viewworldmvc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;

public class HomeLrcLVAdapter extends BaseAdapter {

    private List<String> musicLrcLists = new ArrayList<>();
    private Context context;

    public HomeLrcLVAdapter(List<String> musicLrcLists, Context context) {
        this.musicLrcLists = musicLrcLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return musicLrcLists ==null?0:musicLrcLists.size();
    }

    @Override
    public Object getItem(int position) {
        return musicLrcLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MusicLrcViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new MusicLrcViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lrc_music_home,parent,false);
            viewHolder.tvLrc = (TextView) convertView.findViewById(R.id.tv_lrc_music_home_item);
            convertView.setTag(viewHolder);
        }else {
            // The tag always holds a MusicLrcViewHolder, because the branch above sets it on every
            // view this adapter inflates.
            viewHolder = (MusicLrcViewHolder) convertView.getTag();
        }

        viewHolder.tvLrc.setText(musicLrcLists.get(position));

        return convertView;
    }

    class MusicLrcViewHolder{
        TextView tvLrc;
    }
}
