/*
 * RecyclerView grid layout manager that scrolls vertically only after setScrollEnable(true), and
 * only when the base grid also allows it.
 */
package cymerel.com.viewworldmvc.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class RVGridLayout extends GridLayoutManager{

    /**
     * False by default, so a new instance cannot scroll.
     */
    private boolean isScrollEnable = false;

    public RVGridLayout(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * 设置RecyclerView是否可以滚动
     */
    public void setScrollEnable(boolean flag) {
        isScrollEnable = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnable && super.canScrollVertically();//线性布局是默认可以滚动
    }

}
