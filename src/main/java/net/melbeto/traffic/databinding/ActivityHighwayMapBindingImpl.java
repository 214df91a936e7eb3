/*
 * Concrete binding for the highway map layout. It resolves the root and eight child views once at
 * construction through mapBindings and passes them to the parent. No variables or observable
 * fields are tracked, so the dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package net.melbeto.traffic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.melbeto.traffic.R;

public class ActivityHighwayMapBindingImpl extends ActivityHighwayMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indexes 1 to 8 identify the child views, and index 0 is the root LinearLayout, hence the
        // array length of 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ImageViewCctvLineIcon, 1);
        sViewsWithIds.put(R.id.TextViewCctvListTitle, 2);
        sViewsWithIds.put(R.id.ImageButtonCctvListClose, 3);
        sViewsWithIds.put(R.id.LinearLayoutUpdown, 4);
        sViewsWithIds.put(R.id.CheckboxRealTrafic, 5);
        sViewsWithIds.put(R.id.RadioButtonCourseDown, 6);
        sViewsWithIds.put(R.id.RadioButtonCourseUp, 7);
        sViewsWithIds.put(R.id.ViewUpdown, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLinearLayout;

    public ActivityHighwayMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHighwayMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the base class registers no observable listeners. The casts pick
        // slots in parameter order; for example, slot 5 (the CheckBox) comes first.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        this.mRootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLinearLayout.setTag(null);
        // Records this binding on the root, so a later DataBindingUtil lookup on that view finds
        // it instead of creating another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag reads and writes lock on this binding, so a rebind running on the UI thread and a
        // call from another thread don't interleave.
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
        // Returns false because no observable field is registered, so no change can require a
        // rebind.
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
