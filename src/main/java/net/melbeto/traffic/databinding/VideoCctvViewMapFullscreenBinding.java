/*
 * Exposes the two views of the fullscreen map video layout, a back arrow and the custom video
 * player, as final fields that a subclass supplies once through the constructor.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.melbeto.traffic.activity.CustomVideoView;

public abstract class VideoCctvViewMapFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ImageButtonArrawLeft;

  @NonNull
  public final CustomVideoView VideoPlayer;

  protected VideoCctvViewMapFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ImageButtonArrawLeft,
      CustomVideoView VideoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageButtonArrawLeft = ImageButtonArrawLeft;
    this.VideoPlayer = VideoPlayer;
  }
}
