/*
 * Binds BookTimeFragment's year TextView, month TextView and ViewPager from the given root view by
 * id, and nulls all three on unbind. findRequiredViewAsType fails if a view is missing or of the
 * wrong type, and the quoted field name identifies the field in that error.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class BookTimeFragment_ViewBinding implements Unbinder {
  private BookTimeFragment target;

  @UiThread
  public BookTimeFragment_ViewBinding(BookTimeFragment target, View source) {
    this.target = target;

    target.tvYearTimeBook = Utils.findRequiredViewAsType(source, R.id.tv_year_time_book, "field 'tvYearTimeBook'", TextView.class);
    target.tvMonthTimeBook = Utils.findRequiredViewAsType(source, R.id.tv_month_time_book, "field 'tvMonthTimeBook'", TextView.class);
    target.vpTimeBook = Utils.findRequiredViewAsType(source, R.id.vp_time_book, "field 'vpTimeBook'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTimeFragment target = this.target;
    // Bindings can be cleared only once; the first unbind nulls the stored target, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYearTimeBook = null;
    target.tvMonthTimeBook = null;
    target.vpTimeBook = null;
  }
}
