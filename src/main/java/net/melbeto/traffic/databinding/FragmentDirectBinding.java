/*
 * Base binding for the direct fragment layout; it declares no view fields and only forwards to
 * ViewDataBinding.
 */
package net.melbeto.traffic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDirectBinding extends ViewDataBinding {
  protected FragmentDirectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
