/*
 * Data binding mapper for a module whose layouts have no generated bindings. Each lookup returns
 * null, 0 or null text, and the base adapters mapper is named as its one dependency.
 */
package com.belnofen.sdk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, and nothing here fills it. SparseIntArray.get returns 0 for a missing key, so while the
   * map stays empty neither tag check below can throw.
   */
  public static final SparseIntArray layoutIdTagMap = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies(){
  ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutIdTagMap.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // An empty array returns null before view[0] is read. Otherwise only the first view's tag is
    // checked.
    if(view.length == 0) {
      return null;
    }
    if (layoutIdTagMap.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * No layout of this module carries a binding tag, so every tag maps to 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    return 0;
  }

  /**
   * No binding variables are declared in this module.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}
