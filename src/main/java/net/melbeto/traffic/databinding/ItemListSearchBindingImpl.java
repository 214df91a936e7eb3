/*
 * Fills ItemListSearchBinding from an inflated row whose root is a LinearLayout. The public
 * constructor scans the tree into a four-slot array, and the private one casts the slots to the
 * parent's field types and clears the root tag. invalidateAll then asks for a rebind pass that
 * only resets the dirty flag, since the row has no variables.
 */
package net.melbeto.traffic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.melbeto.traffic.R;

public class ItemListSearchBindingImpl extends ItemListSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table, not the parent's argument order. The title is slot 2 and the
        // address slot 3, so the super call passes bindings[1], [3], [2] to match Background,
        // Addr, Title.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LinearLayoutHighwayItemBackground, 1);
        sViewsWithIds.put(R.id.TextViewCctvTitle, 2);
        sViewsWithIds.put(R.id.TextViewCctvAddr, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLinearLayout;

    public ItemListSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers slot 0 for the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields, which is why onFieldChange
        // returns false unconditionally.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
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
