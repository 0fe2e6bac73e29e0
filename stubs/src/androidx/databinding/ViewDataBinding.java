// Stand-in for the androidx.databinding runtime (ViewDataBinding): no registry here serves it.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Runs executeBindings at once on the calling thread, whereas the androidx runtime schedules
     * the rebind for the next frame.
     */
    protected void requestRebind() {
        executeBindings();
    }

    /**
     * Stores the binding as the view's plain tag, whereas androidx on current API levels stores it
     * under its own tag id.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int slot = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (slot > 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                mapViews(group.getChildAt(n), bindings, viewsWithIds);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToRoot, Object component) {
        View view = inflater.inflate(layoutId, parent, attachToRoot);
        if (attachToRoot) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(component, view, layoutId);
    }

    // The binding class is named after the layout: fragment_home_tab_c -> <package>.databinding.FragmentHomeTabCBindingImpl.
    protected static ViewDataBinding bind(Object component, View view, int layoutId) {
        String entry = view.getResources().getResourceEntryName(layoutId);
        StringBuilder name = new StringBuilder(view.getResources().getResourcePackageName(layoutId)).append(".databinding.");
        for (String part : entry.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            return (ViewDataBinding) Class.forName(name.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance((DataBindingComponent) component, view);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("no binding for layout " + entry, ex);
        }
    }

    /** Layouts included in a binding's layout (none here). */
    public static class IncludedLayouts {
    }
}
