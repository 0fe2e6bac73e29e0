// Stand-in for androidx.databinding.DataBindingUtil (shrunk name `f`): the databinding runtime is not served by any registry.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class f {
    public static <T extends ViewDataBinding> T e(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, layoutId, parent, attachToRoot, d());
    }

    public static e d() {
        return null;
    }
}
