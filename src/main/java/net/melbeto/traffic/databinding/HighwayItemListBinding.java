/*
 * Holds the four view handles of one highway list row: the map button, thumbnail, background
 * layout and title. The subclass resolves them from the inflated row and passes them in
 * alphabetical field-name order to the constructor, which assigns each public final field once.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HighwayItemListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ImageButtonSeeMap;

  @NonNull
  public final ImageView ImageViewThum;

  @NonNull
  public final LinearLayout LinearLayoutHighwayItemBackground;

  @NonNull
  public final TextView TextViewHighWayTitle;

  protected HighwayItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ImageButtonSeeMap,
      ImageView ImageViewThum,
      LinearLayout LinearLayoutHighwayItemBackground,
      TextView TextViewHighWayTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageButtonSeeMap = ImageButtonSeeMap;
    this.ImageViewThum = ImageViewThum;
    this.LinearLayoutHighwayItemBackground = LinearLayoutHighwayItemBackground;
    this.TextViewHighWayTitle = TextViewHighWayTitle;
  }
}
