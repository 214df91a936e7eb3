/*
 * Holds the highway fragment layout's RecyclerView handle; the subclass looks it up and passes it
 * in, and it stays fixed for the binding's life as a final field.
 */
package net.melbeto.traffic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHighwayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RecyclerViewHighwayList;

  protected FragmentHighwayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerViewHighwayList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerViewHighwayList = RecyclerViewHighwayList;
  }
}
