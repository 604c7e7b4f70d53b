/*
 * RecyclerView linear layout manager that scrolls vertically only after setScrollEnable(true), and
 * only when the base class also allows it.
 */
package cymerel.com.viewworldmvc.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class RVListLayout extends LinearLayoutManager{

    private boolean isScrollEnable = false;

    public RVListLayout(Context context) {
        super(context);
    }

    /**
     * 设置RecyclerView是否可以滚动
     */
    public boolean setScrollEnable(boolean flag) {
        isScrollEnable = flag;
        // Returns the stored flag, which always equals the argument.
        return isScrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnable && super.canScrollVertically();//线性布局是默认可以滚动
    }
}
