/*
 * Binds the views of the layout_remove_ads_purchase_all resource, which contains the remove-ads
 * layout as a nested subtree. bind looks up the outer views by id in a fixed order. On reaching id
 * layout_remove_ads, it hands that subtree to LayoutRemoveAdsBinding.bind and stores the resulting
 * binding as a field. inflate builds the tree from the resource and passes its root to bind. A
 * missing outer view ends in the same kind of named exception the nested binding throws.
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
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Holds the root, ten outer views and one nested binding, all fixed at construction.
 */
public final class LayoutRemoveAdsPurchaseAllBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Filled from id layout_btn_purchase_all, not a btn_ id.
   */
  @NonNull
  public final AutoFrameLayout btnPurchaseAll;

  @NonNull
  public final AutoLinearLayout layoutPurchaseAllCenter;

  @NonNull
  public final AutoRelativeLayout layoutPurchaseAllTitle;

  /**
   * Its views are reached through this binding, not through fields here; its root is the view with
   * id layout_remove_ads.
   */
  @NonNull
  public final LayoutRemoveAdsBinding removeAdsBinding;

  @NonNull
  public final AutoLinearLayout layoutRoot;

  @NonNull
  public final AutoLinearLayout layoutTitle;

  @NonNull
  public final AutoShadowTextView tvPurchaseAllPrice;

  @NonNull
  public final View vClose;

  @NonNull
  public final AutoButtonLoadingView vPurchaseAllPriceLoading;

  @NonNull
  public final View vPurchaseAllTopImg;

  @NonNull
  public final View vTitlePurchaseAllLeft;

  /**
   * Called only from bind once every lookup, including the nested bind, has succeeded.
   */
  private LayoutRemoveAdsPurchaseAllBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoFrameLayout btnPurchaseAll,
      @NonNull AutoLinearLayout layoutPurchaseAllCenter,
      @NonNull AutoRelativeLayout layoutPurchaseAllTitle,
      @NonNull LayoutRemoveAdsBinding removeAdsBinding, @NonNull AutoLinearLayout layoutRoot,
      @NonNull AutoLinearLayout layoutTitle, @NonNull AutoShadowTextView tvPurchaseAllPrice,
      @NonNull View vClose, @NonNull AutoButtonLoadingView vPurchaseAllPriceLoading,
      @NonNull View vPurchaseAllTopImg, @NonNull View vTitlePurchaseAllLeft) {
    this.rootView = rootView;
    this.btnPurchaseAll = btnPurchaseAll;
    this.layoutPurchaseAllCenter = layoutPurchaseAllCenter;
    this.layoutPurchaseAllTitle = layoutPurchaseAllTitle;
    this.removeAdsBinding = removeAdsBinding;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.tvPurchaseAllPrice = tvPurchaseAllPrice;
    this.vClose = vClose;
    this.vPurchaseAllPriceLoading = vPurchaseAllPriceLoading;
    this.vPurchaseAllTopImg = vPurchaseAllTopImg;
    this.vTitlePurchaseAllLeft = vTitlePurchaseAllLeft;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back for bind; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_remove_ads_purchase_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: all outer views are present but tv_free_time is absent inside the nested layout. The
   * first three lookups succeed, the nested bind throws naming tv_free_time, and layout_root and
   * later views are never looked up.
   */
  @NonNull
  public static LayoutRemoveAdsPurchaseAllBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.layout_btn_purchase_all;
      AutoFrameLayout btnPurchaseAll = rootView.findViewById(id);
      if (btnPurchaseAll == null) {
        break missingId;
      }

      id = R.id.layout_purchase_all_center;
      AutoLinearLayout layoutPurchaseAllCenter = rootView.findViewById(id);
      if (layoutPurchaseAllCenter == null) {
        break missingId;
      }

      id = R.id.layout_purchase_all_title;
      AutoRelativeLayout layoutPurchaseAllTitle = rootView.findViewById(id);
      if (layoutPurchaseAllTitle == null) {
        break missingId;
      }

      // This view must itself be an AutoRelativeLayout, since the nested bind casts its argument
      // to that type.
      id = R.id.layout_remove_ads;
      View layoutRemoveAds = rootView.findViewById(id);
      if (layoutRemoveAds == null) {
        break missingId;
      }
      // Any failure inside the nested bind is thrown straight out of this method rather than
      // through the break, so its message names the inner id.
      LayoutRemoveAdsBinding removeAdsBinding = LayoutRemoveAdsBinding.bind(layoutRemoveAds);

      id = R.id.layout_root;
      AutoLinearLayout layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_title;
      AutoLinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_purchase_all_price;
      AutoShadowTextView tvPurchaseAllPrice = rootView.findViewById(id);
      if (tvPurchaseAllPrice == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = rootView.findViewById(id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_purchase_all_price_loading;
      AutoButtonLoadingView vPurchaseAllPriceLoading = rootView.findViewById(id);
      if (vPurchaseAllPriceLoading == null) {
        break missingId;
      }

      id = R.id.v_purchase_all_top_img;
      View vPurchaseAllTopImg = rootView.findViewById(id);
      if (vPurchaseAllTopImg == null) {
        break missingId;
      }

      id = R.id.v_title_purchase_all_left;
      View vTitlePurchaseAllLeft = rootView.findViewById(id);
      if (vTitlePurchaseAllLeft == null) {
        break missingId;
      }

      // The outer root must be an AutoRelativeLayout as well; the cast is the last check.
      return new LayoutRemoveAdsPurchaseAllBinding((AutoRelativeLayout) rootView, btnPurchaseAll,
          layoutPurchaseAllCenter, layoutPurchaseAllTitle, removeAdsBinding, layoutRoot,
          layoutTitle, tvPurchaseAllPrice, vClose, vPurchaseAllPriceLoading, vPurchaseAllTopImg,
          vTitlePurchaseAllLeft);
    }
    // Reached only by a break on an outer lookup, so id holds that outer view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
