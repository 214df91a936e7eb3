/*
 * Exposes the search fragment layout's three view handles, the search field, its clear button and
 * the result list, as public final fields; the subclass constructor supplies them after the base
 * class has been given the root and the field count.
 */
package net.melbeto.traffic.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText EditTextSearchWord;

  @NonNull
  public final ImageButton ImageButtonSearchTextClear;

  @NonNull
  public final RecyclerView RecyclerSearchList;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText EditTextSearchWord,
      ImageButton ImageButtonSearchTextClear,
      RecyclerView RecyclerSearchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EditTextSearchWord = EditTextSearchWord;
    this.ImageButtonSearchTextClear = ImageButtonSearchTextClear;
    this.RecyclerSearchList = RecyclerSearchList;
  }
}
