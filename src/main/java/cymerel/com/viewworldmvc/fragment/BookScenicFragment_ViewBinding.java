/*
 * Binds the RecyclerView with id rv_book from the given root view into BookScenicFragment's rvBook
 * field and sets it back to null on unbind.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class BookScenicFragment_ViewBinding implements Unbinder {
  private BookScenicFragment target;

  @UiThread
  public BookScenicFragment_ViewBinding(BookScenicFragment target, View source) {
    this.target = target;

    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookScenicFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBook = null;
  }
}
