/*
 * Assigns the feedback screen's six views to their fields by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and each lookup throws, naming the
 * field, if the id is absent or the view has another type.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class MyInfoFeedBackActivity_ViewBinding implements Unbinder {
  private MyInfoFeedBackActivity target;

  @UiThread
  public MyInfoFeedBackActivity_ViewBinding(MyInfoFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoFeedBackActivity_ViewBinding(MyInfoFeedBackActivity target, View source) {
    this.target = target;

    // Lookup order does not matter; each field is found independently in the same source view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text_toolbar, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_text_toolbar, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_with_text, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content_myInfo_feedBack, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count_myInfo_feedBack, "field 'tvCount'", TextView.class);
    target.etNumberOrEmail = Utils.findRequiredViewAsType(source, R.id.et_numberOrEmail_myInfo_feedBack, "field 'etNumberOrEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFeedBackActivity target = this.target;
    // Unbind works once: the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity after unbind.
    target.tvTitle = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.etContent = null;
    target.tvCount = null;
    target.etNumberOrEmail = null;
  }
}
