/*
 * ButterKnife binder for BookActivityFragment. The constructor finds R.id.rv_book in the given
 * view and stores it in rvBook; unbind clears that field and drops the target.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class BookActivityFragment_ViewBinding implements Unbinder
{
    private BookActivityFragment target;

    @UiThread
    public BookActivityFragment_ViewBinding(BookActivityFragment target, View source)
    {
        this.target = target;
        // Throws if the id is missing or the view found is not a RecyclerView.
        target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BookActivityFragment target = this.target;
        // The target is nulled on the first unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBook = null;
    }
}
