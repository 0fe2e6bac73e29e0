package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenledor.R;

/**
 * Binding for R.layout.fragment_home_tab_a. The field names follow the layout ids as spelled,
 * including recycleriew.
 */
public abstract class FragmentHomeTabABinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleriew;

  @NonNull
  public final TwinklingRefreshLayout refreshlayout;

  protected FragmentHomeTabABinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleriew, TwinklingRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleriew = recycleriew;
    this.refreshlayout = refreshlayout;
  }

  @NonNull
  public static FragmentHomeTabABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTabABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_a, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeTabABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTabABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_a, null, false, component);
  }

  public static FragmentHomeTabABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeTabABinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeTabABinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_tab_a);
  }
}
