/*
 * Holds the five view handles of one highway detail row: the CCTV button, the speed color image,
 * and the speed, title and length texts. The subclass passes them in field-name order, and each
 * public final field is assigned once after the base class receives the root. Three of them are
 * TextViews, so a mix-up in argument order is not caught by the types.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListHighwayDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ImageButtonCctvView;

  @NonNull
  public final ImageView ImageViewSpeedColor;

  @NonNull
  public final TextView TextViewHighWayDetailSpeed;

  @NonNull
  public final TextView TextViewHighWayDetailTitle;

  @NonNull
  public final TextView TextViewHighWayDetailWayLength;

  protected ItemListHighwayDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ImageButtonCctvView,
      ImageView ImageViewSpeedColor,
      TextView TextViewHighWayDetailSpeed,
      TextView TextViewHighWayDetailTitle,
      TextView TextViewHighWayDetailWayLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageButtonCctvView = ImageButtonCctvView;
    this.ImageViewSpeedColor = ImageViewSpeedColor;
    this.TextViewHighWayDetailSpeed = TextViewHighWayDetailSpeed;
    this.TextViewHighWayDetailTitle = TextViewHighWayDetailTitle;
    this.TextViewHighWayDetailWayLength = TextViewHighWayDetailWayLength;
  }
}
