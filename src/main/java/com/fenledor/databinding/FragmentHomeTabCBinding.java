/*
 * Typed view-binding base for the fragment_home_tab_c layout. It exposes the layout's fifteen id'd
 * views as final public fields and offers static factories that either inflate that layout or
 * attach to a view that is already inflated. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_home_tab_c. The concrete subclass finds the views
 * and passes them to the protected constructor. Callers keep the returned binding and reach views
 * through its fields instead of looking them up by id.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenledor.R;

public abstract class FragmentHomeTabCBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivRecommend;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBankCard;

  @NonNull
  public final LinearLayout llCallKefu;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTabFive;

  @NonNull
  public final LinearLayout llTabFour;

  @NonNull
  public final LinearLayout llTabOne;

  @NonNull
  public final LinearLayout llTabThree;

  @NonNull
  public final LinearLayout llTabTwo;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvMobile;

  /**
   * Receives views the subclass has already found and stores each one once. _localFieldCount goes
   * to the base so it can size its table of observed fields.
   */
  protected FragmentHomeTabCBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivRecommend, ImageView ivSetting, ImageView ivVip, LinearLayout llAddress,
      LinearLayout llBankCard, LinearLayout llCallKefu, LinearLayout llFeedBack,
      LinearLayout llSetting, LinearLayout llTabFive, LinearLayout llTabFour,
      LinearLayout llTabOne, LinearLayout llTabThree, LinearLayout llTabTwo,
      LinearLayout llUserInfo, TextView tvMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecommend = ivRecommend;
    this.ivSetting = ivSetting;
    this.ivVip = ivVip;
    this.llAddress = llAddress;
    this.llBankCard = llBankCard;
    this.llCallKefu = llCallKefu;
    this.llFeedBack = llFeedBack;
    this.llSetting = llSetting;
    this.llTabFive = llTabFive;
    this.llTabFour = llTabFour;
    this.llTabOne = llTabOne;
    this.llTabThree = llTabThree;
    this.llTabTwo = llTabTwo;
    this.llUserInfo = llUserInfo;
    this.tvMobile = tvMobile;
  }

  /**
   * When attachToRoot is false the view comes back detached, but a non-null root still supplies
   * the layout params it is measured with.
   */
  @NonNull
  public static FragmentHomeTabCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, using DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTabCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_c, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view has default layout params until
   * some container adds it.
   */
  @NonNull
  public static FragmentHomeTabCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTabCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_c, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_home_tab_c instead of inflating a new one. The
   * cast is needed because ViewDataBinding.bind returns the generic binding type.
   */
  public static FragmentHomeTabCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeTabCBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeTabCBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_tab_c);
  }
}
