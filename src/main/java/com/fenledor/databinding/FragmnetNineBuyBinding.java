/*
 * Typed binding base for the fragmnet_nine_buy layout, exposing its list, refresh container and
 * two text views as final fields. Its static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragmnet_nine_buy. The
 * concrete subclass finds the views and hands them to the protected constructor.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenledor.R;

public abstract class FragmnetNineBuyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleriew;

  @NonNull
  public final TwinklingRefreshLayout refreshlayout;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvRule;

  protected FragmnetNineBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleriew, TwinklingRefreshLayout refreshlayout, TextView tvGet,
      TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleriew = recycleriew;
    this.refreshlayout = refreshlayout;
    this.tvGet = tvGet;
    this.tvRule = tvRule;
  }

  /**
   * attachToRoot decides whether the new view is added to root; otherwise root only lends its
   * layout params.
   */
  @NonNull
  public static FragmnetNineBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmnetNineBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragmnet_nine_buy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmnetNineBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmnetNineBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is neither attached nor given a parent's layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragmnet_nine_buy, null, false, component);
  }

  public static FragmnetNineBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmnetNineBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from fragmnet_nine_buy. The cast narrows the generic
    // binding that ViewDataBinding.bind returns.
    return (FragmnetNineBuyBinding)ViewDataBinding.bind(component, view, R.layout.fragmnet_nine_buy);
  }
}
