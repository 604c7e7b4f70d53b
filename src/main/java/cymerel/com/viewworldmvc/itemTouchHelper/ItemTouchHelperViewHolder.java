package cymerel.com.viewworldmvc.itemTouchHelper;

/**
 * ViewHolder side of drag and swipe: told when its row is picked up and when it is let go.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
