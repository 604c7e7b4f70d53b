/*
 * Binds the four views of MyInfoUserNameChangeActivity to its fields and nulls them in unbind: the
 * toolbar, its title, its save text and the nickname EditText. The toolbar ids are the same
 * text-toolbar ids used by MyInfoRVAndToolbarActivity's binding.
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

public class MyInfoUserNameChangeActivity_ViewBinding implements Unbinder {
  private MyInfoUserNameChangeActivity target;

  @UiThread
  public MyInfoUserNameChangeActivity_ViewBinding(MyInfoUserNameChangeActivity target) {
    // Uses the decor view as the root, so the toolbar and the EditText are found anywhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoUserNameChangeActivity_ViewBinding(MyInfoUserNameChangeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text_toolbar, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_text_toolbar, "field 'tvSubmit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_with_text, "field 'toolbar'", Toolbar.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName_nameChange_myInfo, "field 'etNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoUserNameChangeActivity target = this.target;
    // Throws on a second unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubmit = null;
    target.toolbar = null;
    target.etNickName = null;
  }
}
