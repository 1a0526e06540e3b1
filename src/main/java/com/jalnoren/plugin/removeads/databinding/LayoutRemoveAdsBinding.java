/*
 * Binds the views of the layout_remove_ads resource to typed final fields. The inflate methods
 * build the view tree from that resource and pass its root to bind. bind looks up every required
 * child by id, in a fixed order. It either returns a binding holding all of them or throws naming
 * the first id it could not find. Because bind accepts any view, it also works on a subtree
 * already inflated as part of a larger layout.
 */
package com.jalnoren.plugin.removeads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.removeads.R;
import com.jalnoren.widgets.AutoButtonLoadingView;
import com.jalnoren.widgets.AutoShadowTextView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Each field is set once in the private constructor and never reassigned, so a binding always
 * refers to the same sixteen views.
 */
public final class LayoutRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Filled from id layout_btn_remove_ads, so the field name and the resource id differ.
   */
  @NonNull
  public final AutoLinearLayout btnRemoveAds;

  @NonNull
  public final AutoLinearLayout layoutCenter;

  @NonNull
  public final AutoLinearLayout layoutLimitedTime;

  @NonNull
  public final AutoRelativeLayout layoutTitleTip;

  @NonNull
  public final AutoTextView tvFreeTime;

  @NonNull
  public final AutoTextView tvLimitedTime;

  @NonNull
  public final AutoShadowTextView tvNoAdsPrice;

  /**
   * Declared as a relative layout rather than a text view; bind assigns the view with id tv_title
   * to it, so that view must be of this class.
   */
  @NonNull
  public final AutoRelativeLayout tvTitle;

  @NonNull
  public final AutoStrokeTextView tvWatchAdFree;

  @NonNull
  public final AutoStrokeTextView tvWatchAdFreeUnEnable;

  @NonNull
  public final AutoRoundLinearLayout vLimitedTime;

  @NonNull
  public final View vNoAdsTopImg;

  @NonNull
  public final AutoButtonLoadingView vPriceLoading;

  @NonNull
  public final View vTitleLeft;

  @NonNull
  public final AutoFrameLayout vWatchAd;

  @NonNull
  public final View vWatchAdBg;

  private LayoutRemoveAdsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout btnRemoveAds, @NonNull AutoLinearLayout layoutCenter,
      @NonNull AutoLinearLayout layoutLimitedTime, @NonNull AutoRelativeLayout layoutTitleTip,
      @NonNull AutoTextView tvFreeTime, @NonNull AutoTextView tvLimitedTime,
      @NonNull AutoShadowTextView tvNoAdsPrice, @NonNull AutoRelativeLayout tvTitle,
      @NonNull AutoStrokeTextView tvWatchAdFree, @NonNull AutoStrokeTextView tvWatchAdFreeUnEnable,
      @NonNull AutoRoundLinearLayout vLimitedTime, @NonNull View vNoAdsTopImg,
      @NonNull AutoButtonLoadingView vPriceLoading, @NonNull View vTitleLeft,
      @NonNull AutoFrameLayout vWatchAd, @NonNull View vWatchAdBg) {
    this.rootView = rootView;
    this.btnRemoveAds = btnRemoveAds;
    this.layoutCenter = layoutCenter;
    this.layoutLimitedTime = layoutLimitedTime;
    this.layoutTitleTip = layoutTitleTip;
    this.tvFreeTime = tvFreeTime;
    this.tvLimitedTime = tvLimitedTime;
    this.tvNoAdsPrice = tvNoAdsPrice;
    this.tvTitle = tvTitle;
    this.tvWatchAdFree = tvWatchAdFree;
    this.tvWatchAdFreeUnEnable = tvWatchAdFreeUnEnable;
    this.vLimitedTime = vLimitedTime;
    this.vNoAdsTopImg = vNoAdsTopImg;
    this.vPriceLoading = vPriceLoading;
    this.vTitleLeft = vTitleLeft;
    this.vWatchAd = vWatchAd;
    this.vWatchAdBg = vWatchAdBg;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    // Returns the same view bind received, already cast to AutoRelativeLayout.
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no layout parameters for the root from the XML's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root, which bind
    // needs; a non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_remove_ads, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree, so each view may sit at any depth below rootView.
   * Example: if tv_free_time is absent, the first four lookups succeed and the fifth returns null.
   * The exception then names tv_free_time even if later views are missing too.
   */
  @NonNull
  public static LayoutRemoveAdsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.layout_btn_remove_ads;
      // The result is cast to the declared type on assignment. A view with the right id but
      // another class throws ClassCastException instead of the missing-view error.
      AutoLinearLayout btnRemoveAds = rootView.findViewById(id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.layout_center;
      AutoLinearLayout layoutCenter = rootView.findViewById(id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_limited_time;
      AutoLinearLayout layoutLimitedTime = rootView.findViewById(id);
      if (layoutLimitedTime == null) {
        break missingId;
      }

      id = R.id.layout_title_tip;
      AutoRelativeLayout layoutTitleTip = rootView.findViewById(id);
      if (layoutTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_free_time;
      AutoTextView tvFreeTime = rootView.findViewById(id);
      if (tvFreeTime == null) {
        break missingId;
      }

      id = R.id.tv_limited_time;
      AutoTextView tvLimitedTime = rootView.findViewById(id);
      if (tvLimitedTime == null) {
        break missingId;
      }

      id = R.id.tv_no_ads_price;
      AutoShadowTextView tvNoAdsPrice = rootView.findViewById(id);
      if (tvNoAdsPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoRelativeLayout tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad_free;
      AutoStrokeTextView tvWatchAdFree = rootView.findViewById(id);
      if (tvWatchAdFree == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad_free_un_enable;
      AutoStrokeTextView tvWatchAdFreeUnEnable = rootView.findViewById(id);
      if (tvWatchAdFreeUnEnable == null) {
        break missingId;
      }

      id = R.id.v_limited_time;
      AutoRoundLinearLayout vLimitedTime = rootView.findViewById(id);
      if (vLimitedTime == null) {
        break missingId;
      }

      id = R.id.v_no_ads_top_img;
      View vNoAdsTopImg = rootView.findViewById(id);
      if (vNoAdsTopImg == null) {
        break missingId;
      }

      id = R.id.v_price_loading;
      AutoButtonLoadingView vPriceLoading = rootView.findViewById(id);
      if (vPriceLoading == null) {
        break missingId;
      }

      id = R.id.v_title_left;
      View vTitleLeft = rootView.findViewById(id);
      if (vTitleLeft == null) {
        break missingId;
      }

      id = R.id.v_watch_ad;
      AutoFrameLayout vWatchAd = rootView.findViewById(id);
      if (vWatchAd == null) {
        break missingId;
      }

      id = R.id.v_watch_ad_bg;
      View vWatchAdBg = rootView.findViewById(id);
      if (vWatchAdBg == null) {
        break missingId;
      }

      // rootView itself must be an AutoRelativeLayout, or this cast fails after every lookup has
      // already succeeded.
      return new LayoutRemoveAdsBinding((AutoRelativeLayout) rootView, btnRemoveAds, layoutCenter,
          layoutLimitedTime, layoutTitleTip, tvFreeTime, tvLimitedTime, tvNoAdsPrice, tvTitle,
          tvWatchAdFree, tvWatchAdFreeUnEnable, vLimitedTime, vNoAdsTopImg, vPriceLoading,
          vTitleLeft, vWatchAd, vWatchAdBg);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
