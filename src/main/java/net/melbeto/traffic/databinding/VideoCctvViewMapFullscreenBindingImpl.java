/*
 * Builds VideoCctvViewMapFullscreenBinding from an inflated layout whose root is a FrameLayout.
 * The id table puts the player at slot 1 and the arrow at slot 2, and mapBindings fills a
 * three-slot array. The private constructor passes slots 2 then 1 to match the parent's parameter
 * order. It then clears the root tag, records the binding on the root and requests a rebind that
 * only resets the dirty flag.
 */
package net.melbeto.traffic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.melbeto.traffic.R;

public class VideoCctvViewMapFullscreenBindingImpl extends VideoCctvViewMapFullscreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.VideoPlayer, 1);
        sViewsWithIds.put(R.id.ImageButtonArrawLeft, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRootFrameLayout;

    public VideoCctvViewMapFullscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoCctvViewMapFullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (net.melbeto.traffic.activity.CustomVideoView) bindings[1]
            );
        // Slot 0 holds the root, here a FrameLayout; a layout root of any other type would fail
        // this cast.
        this.mRootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootFrameLayout.setTag(null);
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
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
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
