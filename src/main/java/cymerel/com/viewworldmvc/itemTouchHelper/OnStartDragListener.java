package cymerel.com.viewworldmvc.itemTouchHelper;

import android.support.v7.widget.RecyclerView;

/**
 * Asked by a row to start dragging it.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
