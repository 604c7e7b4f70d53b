package cymerel.com.viewworldmvc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Fragment的基类
 */

public abstract class BaseFragment extends Fragment {

    private boolean dataLoaded;

    /**
     * Same order as BaseActivity: the layout is inflated, views are bound, then loadView runs, then
     * loadData (once per instance, as the fragments register with EventBus there).
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A SimpleDraweeView can only be inflated once Fresco is initialized.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(getContext().getApplicationContext());
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        loadView();
        if (!dataLoaded) {
            dataLoaded = true;
            loadData();
        }
        return view;
    }

    protected abstract int getLayoutId();
    public abstract void loadData();
    public abstract void loadView();
}
