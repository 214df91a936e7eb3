/*
 * Holds the three views of a camera search list row as final fields so callers reach them
 * directly. A subclass finds the views and passes them in through the constructor, and this class
 * stores them once the base class is set up.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LinearLayoutHighwayItemBackground;

  @NonNull
  public final TextView TextViewCctvAddr;

  @NonNull
  public final TextView TextViewCctvTitle;

  protected ItemListSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinearLayoutHighwayItemBackground,
      TextView TextViewCctvAddr,
      TextView TextViewCctvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayoutHighwayItemBackground = LinearLayoutHighwayItemBackground;
    this.TextViewCctvAddr = TextViewCctvAddr;
    this.TextViewCctvTitle = TextViewCctvTitle;
  }
}
