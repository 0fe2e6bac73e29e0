/*
 * Concrete binding for fragment_home_tab_c. At construction it walks the inflated view tree once,
 * collecting the root LinearLayout and fifteen id'd views into a sixteen-slot array, then hands
 * them to the abstract base in its parameter order. The layout binds no variables or observed
 * fields, so mDirtyFlags is the only state: invalidateAll raises it and executeBindings clears it
 * without touching any view.
 */
package com.fenledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenledor.R;

public class FragmentHomeTabCBindingImpl extends FragmentHomeTabCBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // R.id.ll_setting at 15 is the highest slot and the array needs 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_setting, 1);
        sViewsWithIds.put(R.id.ll_user_info, 2);
        sViewsWithIds.put(R.id.tv_mobile, 3);
        sViewsWithIds.put(R.id.ll_tab_four, 4);
        sViewsWithIds.put(R.id.ll_tab_one, 5);
        sViewsWithIds.put(R.id.ll_tab_two, 6);
        sViewsWithIds.put(R.id.ll_tab_five, 7);
        sViewsWithIds.put(R.id.ll_tab_three, 8);
        sViewsWithIds.put(R.id.iv_vip, 9);
        sViewsWithIds.put(R.id.iv_recommend, 10);
        sViewsWithIds.put(R.id.ll_bank_card, 11);
        sViewsWithIds.put(R.id.ll_address, 12);
        sViewsWithIds.put(R.id.ll_call_kefu, 13);
        sViewsWithIds.put(R.id.ll_feed_back, 14);
        sViewsWithIds.put(R.id.ll_setting, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts non-zero, so a freshly built binding reports pending bindings even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeTabCBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 passed to mapBindings must exceed the highest slot in sViewsWithIds, or
        // R.id.ll_setting would have no slot to land in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeTabCBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds, not from parameter order. For example,
        // iv_recommend sits in slot 10 but is the first view argument. The leading 0 says no
        // fields are observed.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, then setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id without storing anything, because this layout has no variables to
            // bind.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
