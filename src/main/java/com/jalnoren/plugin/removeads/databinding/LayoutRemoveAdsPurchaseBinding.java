/*
 * Binds the layout_remove_ads_purchase resource, whose only bound children are v_close and a
 * nested remove-ads layout. bind first binds the subtree with id layout_remove_ads through
 * LayoutRemoveAdsBinding.bind. It then looks up v_close and throws naming the id of the first
 * missing view.
 */
package com.jalnoren.plugin.removeads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.removeads.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutRemoveAdsPurchaseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final LayoutRemoveAdsBinding removeAdsBinding;

  @NonNull
  public final View vClose;

  private LayoutRemoveAdsPurchaseBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull LayoutRemoveAdsBinding removeAdsBinding, @NonNull View vClose) {
    this.rootView = rootView;
    this.removeAdsBinding = removeAdsBinding;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root; attaching to parent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_remove_ads_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.layout_remove_ads;
      View layoutRemoveAds = rootView.findViewById(id);
      if (layoutRemoveAds == null) {
        break missingId;
      }
      // Throws out of this method directly if the nested layout lacks a required view, so v_close
      // is not checked in that case.
      LayoutRemoveAdsBinding removeAdsBinding = LayoutRemoveAdsBinding.bind(layoutRemoveAds);

      id = R.id.v_close;
      View vClose = rootView.findViewById(id);
      if (vClose == null) {
        break missingId;
      }

      // Both this root and the nested root must be AutoRelativeLayout instances, or a cast throws
      // ClassCastException.
      return new LayoutRemoveAdsPurchaseBinding((AutoRelativeLayout) rootView, removeAdsBinding,
          vClose);
    }
    // id is the outer resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
