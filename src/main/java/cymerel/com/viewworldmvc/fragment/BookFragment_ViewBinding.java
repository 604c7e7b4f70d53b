/*
 * ButterKnife binder for BookFragment. The constructor looks up the toolbar, its title, the four
 * tab labels and the screen image by id in the given view, then stores each in the fragment's
 * matching field. unbind nulls all seven fields and forgets the target, so it works once per
 * binding.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class BookFragment_ViewBinding implements Unbinder
{
    private BookFragment target;

    @UiThread
    public BookFragment_ViewBinding(BookFragment target, View source)
    {
        this.target = target;
        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type, so a layout lacking any of these ids fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_book, "field 'tvTime'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people_book, "field 'tvPeople'", TextView.class);
        target.tvScenic = Utils.findRequiredViewAsType(source, R.id.tv_scenic_book, "field 'tvScenic'", TextView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity_book, "field 'tvActivity'", TextView.class);
        target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen_book, "field 'ivScreen'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BookFragment target = this.target;
        // A second unbind finds the target already cleared and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.tvTitle = null;
        target.toolbar = null;
        target.tvTime = null;
        target.tvPeople = null;
        target.tvScenic = null;
        target.tvActivity = null;
        target.ivScreen = null;
    }
}
