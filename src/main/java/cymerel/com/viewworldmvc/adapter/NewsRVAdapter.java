/*
 * Feeds a list of NewsBean items to a RecyclerView using three row kinds, each with its own layout
 * and view holder. getItemViewType turns a bean's type into an ITEMTYPE ordinal, and
 * onCreateViewHolder inflates the matching layout for that ordinal. onBindViewHolder then picks
 * its filling code by checking which holder class it received. Every bound row is tagged with its
 * position and given one shared click listener that forwards to the registered
 * OnItemClickListener, if any. The adapter keeps the list reference passed to its constructor
 * rather than a copy.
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
import cymerel.com.viewworldmvc.bean.news.NewsBean;
import cymerel.com.viewworldmvc.util.GlideImgUtil;

/**
 * Chooses one of three row layouts from each NewsBean's type string: "0" big picture, "1" picture
 * with text, "2" three pictures; any other type is shown as a big picture.
 */
public class NewsRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewsBean> newsBeenLists = new ArrayList<>();

    /**
     * Only the ordinals of these constants are used, as the view type ints; reordering them
     * changes the numbers but not the mapping, since getItemViewType and onCreateViewHolder both
     * compare against the same ordinal().
     */
    private enum ITEMTYPE {
        BIGPIC, MOREPIC, PICANDTEXT
    }

    public NewsRVAdapter(Context context, List<NewsBean> newsBeenLists) {
        this.context = context;
        this.newsBeenLists = newsBeenLists;
    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the three ordinals, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEMTYPE.BIGPIC.ordinal()) {
            holder = new BigPicViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_news_big_pic, parent, false));
        } else if (viewType == ITEMTYPE.MOREPIC.ordinal()) {
            holder = new MorePicViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_news_more_pic, parent, false));
        } else if (viewType == ITEMTYPE.PICANDTEXT.ordinal()) {
            holder = new PicAndTextViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_news_pic_and_text, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Branching on holder class instead of view type works because each view type always
            // yields its own holder class.
            if (holder instanceof BigPicViewHolder) {
                // The single-picture rows pass the whole picArray string as one URL, unlike the
                // three-picture row, which splits it.
                GlideImgUtil.loadImgProcess(context, newsBeenLists.get(position).getPicArray(),
                        ((BigPicViewHolder) holder).ivPic);
                ((BigPicViewHolder) holder).tvTitle.setText(newsBeenLists.get(position).getTitle());
                ((BigPicViewHolder) holder).tvTime.setText(newsBeenLists.get(position).getTime());
            } else if (holder instanceof PicAndTextViewHolder) {
                GlideImgUtil.loadImgProcess(context, newsBeenLists.get(position).getPicArray(),
                        ((PicAndTextViewHolder) holder).ivPic);
                ((PicAndTextViewHolder) holder).tvTitle.setText(newsBeenLists.get(position).getTitle());
                ((PicAndTextViewHolder) holder).tvTime.setText(newsBeenLists.get(position).getTime());
                // Only these two style keys set the label. Any other style clears it, so a
                // recycled holder keeps nothing from its previous binding.
                if (newsBeenLists.get(position).getStyle().equals("newstuijian")) {
                    ((PicAndTextViewHolder) holder).tvStyle.setText("推荐");
                    ((PicAndTextViewHolder) holder).tvStyle.setTextColor(context.getResources()
                            .getColor(R.color.color_08_Green));
                    ((PicAndTextViewHolder) holder).tvStyle.setBackgroundResource
                            (R.drawable.shape_all_corner_green_border);
                } else if (newsBeenLists.get(position).getStyle().equals("newszhoubian")) {
                    ((PicAndTextViewHolder) holder).tvStyle.setText("周边");
                    ((PicAndTextViewHolder) holder).tvStyle.setTextColor(context.getResources()
                            .getColor(R.color.color_f7_Orange));
                    ((PicAndTextViewHolder) holder).tvStyle.setBackgroundResource
                            (R.drawable.shape_all_corner_orange_border);
                } else {
                    ((PicAndTextViewHolder) holder).tvStyle.setText("");
                    ((PicAndTextViewHolder) holder).tvStyle.setBackgroundResource(0);
                }
            } else if (holder instanceof MorePicViewHolder) {
                ((MorePicViewHolder) holder).tvTitle.setText(newsBeenLists.get(position).getTitle());
                // Up to three comma-separated URLs, for example "a.jpg,b.jpg,c.jpg". Only the first
                // three are loaded; with fewer, the remaining pictures are left empty.
                String[] picUrls = newsBeenLists.get(position).getPicArray().split(",");
                // split always returns at least one element, so index 0 exists; for an empty
                // picArray it is the empty string.
                GlideImgUtil.loadImgProcess(context, picUrls[0], ((MorePicViewHolder) holder).ivOne);
                // A two-URL value such as "a.jpg,b.jpg" gives length 2, so ivTwo gets "b.jpg" and
                // ivThree gets null.
                GlideImgUtil.loadImgProcess(context, picUrls.length > 1 ? picUrls[1] : null,
                        ((MorePicViewHolder) holder).ivTwo);
                GlideImgUtil.loadImgProcess(context, picUrls.length > 2 ? picUrls[2] : null,
                        ((MorePicViewHolder) holder).ivThree);
                ((MorePicViewHolder) holder).tvTime.setText(newsBeenLists.get(position).getTime());
            }
            // Set after every branch, so each row kind carries its current position for the shared
            // listener.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the other methods index the list without that check,
        // but RecyclerView only calls them for positions below this count.
        return newsBeenLists == null ? 0 : newsBeenLists.size();
    }

    private OnItemClickListener onItemClickListener;

    /**
     * A later call replaces the earlier listener; passing null stops click forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is compared with equals, so it must be non-null; "0" maps to BIGPIC, "1" to
        // PICANDTEXT, "2" to MOREPIC, and any other type shows as BIGPIC.
        return newsBeenLists.get(position).getType().equals("0") ? ITEMTYPE.BIGPIC.ordinal() :
                newsBeenLists.get(position).getType().equals("1") ? ITEMTYPE.PICANDTEXT.ordinal() :
                        newsBeenLists.get(position).getType().equals("2") ? ITEMTYPE.MOREPIC.ordinal() :
                                ITEMTYPE.BIGPIC.ordinal();
    }

    /**
     * Shared by every row; the tag set in onBindViewHolder is unboxed to int here, and clicks are
     * dropped while no OnItemClickListener is registered.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, (Integer) v.getTag());
            }
        }
    };

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }


    /**
     * Each holder looks up its views once when created, after AutoUtils.autoSize adjusts the
     * inflated row, so binding only sets content.
     */
    class BigPicViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        TextView tvTitle;
        TextView tvTime;

        public BigPicViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            ivPic = (ImageView) itemView.findViewById(R.id.iv_big_news);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_big_news);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_big_news);

        }
    }


    /**
     * Holder for the three-picture row; its three ImageViews are filled from the split picArray.
     */
    class MorePicViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivOne;
        ImageView ivTwo;
        ImageView ivThree;
        TextView tvTime;

        public MorePicViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_morePic_news);
            ivOne = (ImageView) itemView.findViewById(R.id.iv_one_morePic_news);
            ivTwo = (ImageView) itemView.findViewById(R.id.iv_two_morePic_news);
            ivThree = (ImageView) itemView.findViewById(R.id.iv_three_morePic_news);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_morePic_news);


        }
    }

    /**
     * Holder for the picture-and-text row, whose tvStyle label is set or cleared from the bean's
     * style on each bind.
     */
    class PicAndTextViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvTime;
        TextView tvStyle;
        ImageView ivPic;

        public PicAndTextViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_picAndText_news);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_picAndText_news);
            tvStyle = (TextView) itemView.findViewById(R.id.tv_style_picAndText_news);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_picAndText_news);
        }
    }


}
