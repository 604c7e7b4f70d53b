/*
 * Sets the fragment's gvDay from the inflated view by id and nulls it in unbind(). Only the
 * (target, source) constructor exists, so the caller must pass the inflated root. BaseFragment
 * does this before loadView, which uses the grid.
 */
package cymerel.com.viewworldmvc.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class CalendarMonthFragment_ViewBinding implements Unbinder {
  private CalendarMonthFragment target;

  @UiThread
  public CalendarMonthFragment_ViewBinding(CalendarMonthFragment target, View source) {
    this.target = target;

    target.gvDay = Utils.findRequiredViewAsType(source, R.id.gv_day_calendar, "field 'gvDay'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvDay = null;
  }
}
