/*
 * Holds the bookmark fragment layout's one view handle, the blank-list text, which is set once by
 * the subclass constructor after the base class receives the root.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBookmarkBinding extends ViewDataBinding {
  @NonNull
  public final TextView TextViewBookmarkBlankText;

  protected FragmentBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView TextViewBookmarkBlankText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TextViewBookmarkBlankText = TextViewBookmarkBlankText;
  }
}
