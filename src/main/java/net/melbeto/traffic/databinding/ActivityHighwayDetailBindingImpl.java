/*
 * Concrete binding for the highway detail layout. At construction it walks the view tree once,
 * gathers the root and nine id-bearing views into an array, and passes them to the parent's
 * fields. No variables or observable fields are tracked, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears a dirty flag.
 */
package net.melbeto.traffic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.melbeto.traffic.R;

public class ActivityHighwayDetailBindingImpl extends ActivityHighwayDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root LinearLayout,
        // so the length passed to mapBindings is 10, one more than the highest index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ImageViewDetailContextsThumb, 1);
        sViewsWithIds.put(R.id.TextViewHighWayDetailContextsTitle, 2);
        sViewsWithIds.put(R.id.ImageButtonStartEndChange, 3);
        sViewsWithIds.put(R.id.ImageButtonSeeMap, 4);
        sViewsWithIds.put(R.id.ImageButtonBookmark, 5);
        sViewsWithIds.put(R.id.ImageButtonArrawLeft, 6);
        sViewsWithIds.put(R.id.RecyclerViewHighwayDetailList, 7);
        sViewsWithIds.put(R.id.CoordinatorLayoutSnackBar, 8);
        sViewsWithIds.put(R.id.LinearLayoutAds, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLinearLayout;

    public ActivityHighwayDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHighwayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's constructor parameters; for example, slot 8
        // (the CoordinatorLayout) goes first.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mRootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLinearLayout.setTag(null);
        // Clears the root's own tag and then records this binding on the root, so a later bind on
        // the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks everything stale, and requestRebind then schedules
                // executeBindings for a coming frame.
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
