/*
 * Holds the view handles of one bookmark row: the delete button, thumbnail, subtitle and title.
 * Parameters come in field-name order, which puts the subtitle before the title, so the subclass
 * must follow that order rather than the slot order.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListBookmarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ImageButtonBookmarkDelete;

  @NonNull
  public final ImageView ImageViewThum;

  @NonNull
  public final TextView TextViewHighWaySubTitle;

  @NonNull
  public final TextView TextViewHighWayTitle;

  protected ItemListBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ImageButtonBookmarkDelete,
      ImageView ImageViewThum,
      TextView TextViewHighWaySubTitle,
      TextView TextViewHighWayTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageButtonBookmarkDelete = ImageButtonBookmarkDelete;
    this.ImageViewThum = ImageViewThum;
    this.TextViewHighWaySubTitle = TextViewHighWaySubTitle;
    this.TextViewHighWayTitle = TextViewHighWayTitle;
  }
}
