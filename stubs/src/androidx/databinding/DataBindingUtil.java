// Stand-in for androidx.databinding.DataBindingUtil: the databinding runtime is not served by any registry.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, layoutId, parent, attachToRoot, getDefaultComponent());
    }

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
