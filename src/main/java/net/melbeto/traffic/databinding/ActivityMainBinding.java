/*
 * Declares the typed view handles of the main activity layout: a subclass resolves the tab bar,
 * main content and ads container and hands them to the constructor, which stores each in a public
 * final field that callers read directly instead of looking views up.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LinearLayoutAds;

  @NonNull
  public final CoordinatorLayout MainContent;

  @NonNull
  public final TabLayout TabLayoutMain;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinearLayoutAds,
      CoordinatorLayout MainContent,
      TabLayout TabLayoutMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayoutAds = LinearLayoutAds;
    this.MainContent = MainContent;
    this.TabLayoutMain = TabLayoutMain;
  }
}
