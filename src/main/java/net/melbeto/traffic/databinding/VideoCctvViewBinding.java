/*
 * Stores the eight views of the camera video screen as public final fields, including the custom
 * video player and three image buttons. A subclass locates each view and hands it to the
 * constructor, which keeps the references once the base class is built. Nothing here reads or
 * changes the views.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.melbeto.traffic.activity.CustomVideoView;

public abstract class VideoCctvViewBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView HorizontalScrollViewCctvImgList;

  @NonNull
  public final ImageButton ImageButtonArrawLeft;

  @NonNull
  public final ImageButton ImageButtonBookmark;

  @NonNull
  public final ImageButton ImageButtonFullscreen;

  @NonNull
  public final ImageView ImageViewDetailContextsThumb;

  @NonNull
  public final LinearLayout LinearLayoutAds;

  @NonNull
  public final TextView TextViewCctvDetailContextsTitle;

  /**
   * Typed as the app's own CustomVideoView, so the subclass casts its slot to that class and the
   * layout must use it at this id.
   */
  @NonNull
  public final CustomVideoView VideoPlayer;

  protected VideoCctvViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView HorizontalScrollViewCctvImgList,
      ImageButton ImageButtonArrawLeft,
      ImageButton ImageButtonBookmark,
      ImageButton ImageButtonFullscreen,
      ImageView ImageViewDetailContextsThumb,
      LinearLayout LinearLayoutAds,
      TextView TextViewCctvDetailContextsTitle,
      CustomVideoView VideoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HorizontalScrollViewCctvImgList = HorizontalScrollViewCctvImgList;
    this.ImageButtonArrawLeft = ImageButtonArrawLeft;
    this.ImageButtonBookmark = ImageButtonBookmark;
    this.ImageButtonFullscreen = ImageButtonFullscreen;
    this.ImageViewDetailContextsThumb = ImageViewDetailContextsThumb;
    this.LinearLayoutAds = LinearLayoutAds;
    this.TextViewCctvDetailContextsTitle = TextViewCctvDetailContextsTitle;
    this.VideoPlayer = VideoPlayer;
  }
}
