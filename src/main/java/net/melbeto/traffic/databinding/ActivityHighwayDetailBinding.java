/*
 * Holds typed references to the nine views of the activity_highway_detail layout, so callers reach
 * them as fields instead of looking each one up by id. The static inflate overloads build a new
 * view tree from that layout, and the bind overloads wrap a view that was already inflated from
 * it. Both paths go through ViewDataBinding, which creates the concrete subclass and fills these
 * fields through the protected constructor. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package net.melbeto.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.melbeto.traffic.R;

public abstract class ActivityHighwayDetailBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout CoordinatorLayoutSnackBar;

  @NonNull
  public final ImageButton ImageButtonArrawLeft;

  @NonNull
  public final ImageButton ImageButtonBookmark;

  @NonNull
  public final ImageButton ImageButtonSeeMap;

  @NonNull
  public final ImageButton ImageButtonStartEndChange;

  @NonNull
  public final ImageView ImageViewDetailContextsThumb;

  @NonNull
  public final LinearLayout LinearLayoutAds;

  @NonNull
  public final RecyclerView RecyclerViewHighwayDetailList;

  @NonNull
  public final TextView TextViewHighWayDetailContextsTitle;

  /**
   * Each view argument must be the instance found in the inflated layout, and because the fields
   * are final they stay fixed for the life of the binding. _localFieldCount tells the base class
   * how many observable fields it must track.
   */
  protected ActivityHighwayDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout CoordinatorLayoutSnackBar, ImageButton ImageButtonArrawLeft,
      ImageButton ImageButtonBookmark, ImageButton ImageButtonSeeMap,
      ImageButton ImageButtonStartEndChange, ImageView ImageViewDetailContextsThumb,
      LinearLayout LinearLayoutAds, RecyclerView RecyclerViewHighwayDetailList,
      TextView TextViewHighWayDetailContextsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CoordinatorLayoutSnackBar = CoordinatorLayoutSnackBar;
    this.ImageButtonArrawLeft = ImageButtonArrawLeft;
    this.ImageButtonBookmark = ImageButtonBookmark;
    this.ImageButtonSeeMap = ImageButtonSeeMap;
    this.ImageButtonStartEndChange = ImageButtonStartEndChange;
    this.ImageViewDetailContextsThumb = ImageViewDetailContextsThumb;
    this.LinearLayoutAds = LinearLayoutAds;
    this.RecyclerViewHighwayDetailList = RecyclerViewHighwayDetailList;
    this.TextViewHighWayDetailContextsTitle = TextViewHighWayDetailContextsTitle;
  }

  @NonNull
  public static ActivityHighwayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which stays null unless one was registered
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHighwayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHighwayDetailBinding>inflateInternal(inflater, R.layout.activity_highway_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHighwayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHighwayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached (root null, attachToRoot false), so the caller
    // must add getRoot() to a hierarchy itself, for example through setContentView.
    return ViewDataBinding.<ActivityHighwayDetailBinding>inflateInternal(inflater, R.layout.activity_highway_detail, null, false, component);
  }

  public static ActivityHighwayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHighwayDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from activity_highway_detail, because that layout
    // id decides which binding class is created.
    return (ActivityHighwayDetailBinding)bind(component, view, R.layout.activity_highway_detail);
  }
}
