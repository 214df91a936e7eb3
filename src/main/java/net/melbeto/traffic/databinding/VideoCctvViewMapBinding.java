/*
 * Holds the six views of the camera video panel shown over the map as public final fields,
 * including the layout that contains the player. The constructor stores what a subclass passes in
 * once the base class is set up; the class has no other state or behaviour.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.melbeto.traffic.activity.CustomVideoView;

public abstract class VideoCctvViewMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ImageButtonArrawLeft;

  @NonNull
  public final ImageButton ImageButtonBookmark;

  @NonNull
  public final ImageButton ImageButtonFullscreen;

  /**
   * The only container among the fields; the subclass's id table puts it at slot 1, right after
   * the root.
   */
  @NonNull
  public final LinearLayout LinearLayoutParentVideoView;

  @NonNull
  public final TextView TextViewCctvDetailContextsTitle;

  @NonNull
  public final CustomVideoView VideoPlayer;

  protected VideoCctvViewMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ImageButtonArrawLeft,
      ImageButton ImageButtonBookmark,
      ImageButton ImageButtonFullscreen,
      LinearLayout LinearLayoutParentVideoView,
      TextView TextViewCctvDetailContextsTitle,
      CustomVideoView VideoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageButtonArrawLeft = ImageButtonArrawLeft;
    this.ImageButtonBookmark = ImageButtonBookmark;
    this.ImageButtonFullscreen = ImageButtonFullscreen;
    this.LinearLayoutParentVideoView = LinearLayoutParentVideoView;
    this.TextViewCctvDetailContextsTitle = TextViewCctvDetailContextsTitle;
    this.VideoPlayer = VideoPlayer;
  }
}
