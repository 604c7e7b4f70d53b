package cymerel.com.viewworldmvc.itemTouchHelper;

/**
 * Adapter side of drag and swipe: told when a row is moved or swiped away.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
