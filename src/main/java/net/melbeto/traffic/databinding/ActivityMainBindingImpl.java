/*
 * Supplies the concrete binding for the main activity layout. The public constructor has
 * mapBindings walk the inflated tree into a four-slot array, with the root in slot 0 and each view
 * listed in sViewsWithIds in its mapped slot. The private constructor then passes those views up
 * and schedules a first pass. The layout has no variables, so the only state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears under the instance lock.
 */
package net.melbeto.traffic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.melbeto.traffic.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here decide the array indexes read in the private constructor; slot 0 stays
        // reserved for the root.
        sViewsWithIds.put(R.id.TabLayoutMain, 1);
        sViewsWithIds.put(R.id.MainContent, 2);
        sViewsWithIds.put(R.id.LinearLayoutAds, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLinearLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered; each cast reads the slot mapped above, e.g.
        // bindings[3] is the view with id LinearLayoutAds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        this.mRootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLinearLayout.setTag(null);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
