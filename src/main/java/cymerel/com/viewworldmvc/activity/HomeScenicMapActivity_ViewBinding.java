/*
 * Resolves the scenic-map activity's toolbar, title text and MapView by resource id and writes
 * them into the activity's fields. unbind() writes null back into those fields. The
 * single-argument constructor searches the window's decor view, so it only finds these ids once
 * the content view has been set.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import cymerel.com.viewworldmvc.R;

/**
 * Binds the toolbar, its title and the map view of HomeScenicMapActivity by id.
 */
public class HomeScenicMapActivity_ViewBinding implements Unbinder {
  private HomeScenicMapActivity target;

  @UiThread
  public HomeScenicMapActivity_ViewBinding(HomeScenicMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScenicMapActivity_ViewBinding(HomeScenicMapActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    // Each lookup throws if the id is absent or holds another view class, and the message names
    // the quoted field.
    target.scenicMap = Utils.findRequiredViewAsType(source, R.id.scenic_map, "field 'scenicMap'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScenicMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.scenicMap = null;
  }
}
