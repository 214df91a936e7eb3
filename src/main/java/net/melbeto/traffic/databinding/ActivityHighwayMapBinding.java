/*
 * Exposes the eight views of the activity_highway_map layout as public final fields typed as their
 * widget classes, so callers skip id lookups. inflate creates a new tree from the layout, and bind
 * attaches to an existing one. ViewDataBinding picks the concrete subclass for that layout and
 * fills the fields through the protected constructor. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package net.melbeto.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.melbeto.traffic.R;

public abstract class ActivityHighwayMapBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox CheckboxRealTrafic;

  @NonNull
  public final ImageButton ImageButtonCctvListClose;

  @NonNull
  public final ImageView ImageViewCctvLineIcon;

  @NonNull
  public final LinearLayout LinearLayoutUpdown;

  @NonNull
  public final RadioButton RadioButtonCourseDown;

  @NonNull
  public final RadioButton RadioButtonCourseUp;

  @NonNull
  public final TextView TextViewCctvListTitle;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View ViewUpdown;

  /**
   * Arguments arrive in the order declared here, and the subclass must match that order when it
   * picks them out of its bindings array.
   */
  protected ActivityHighwayMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox CheckboxRealTrafic, ImageButton ImageButtonCctvListClose,
      ImageView ImageViewCctvLineIcon, LinearLayout LinearLayoutUpdown,
      RadioButton RadioButtonCourseDown, RadioButton RadioButtonCourseUp,
      TextView TextViewCctvListTitle, View ViewUpdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CheckboxRealTrafic = CheckboxRealTrafic;
    this.ImageButtonCctvListClose = ImageButtonCctvListClose;
    this.ImageViewCctvLineIcon = ImageViewCctvLineIcon;
    this.LinearLayoutUpdown = LinearLayoutUpdown;
    this.RadioButtonCourseDown = RadioButtonCourseDown;
    this.RadioButtonCourseUp = RadioButtonCourseUp;
    this.TextViewCctvListTitle = TextViewCctvListTitle;
    this.ViewUpdown = ViewUpdown;
  }

  @NonNull
  public static ActivityHighwayMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHighwayMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when it is false, root only
    // supplies the layout parameters.
    return ViewDataBinding.<ActivityHighwayMapBinding>inflateInternal(inflater, R.layout.activity_highway_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHighwayMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHighwayMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is returned detached and the caller must attach getRoot().
    return ViewDataBinding.<ActivityHighwayMapBinding>inflateInternal(inflater, R.layout.activity_highway_map, null, false, component);
  }

  public static ActivityHighwayMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHighwayMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Yields a working binding only if view came from activity_highway_map, because that layout id
    // decides which class is created.
    return (ActivityHighwayMapBinding)bind(component, view, R.layout.activity_highway_map);
  }
}
