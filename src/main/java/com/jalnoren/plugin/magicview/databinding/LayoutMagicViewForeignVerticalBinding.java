/*
 * Binds the views of the layout_magic_view_foreign_vertical layout to typed final fields, so
 * callers reach each child once instead of looking it up repeatedly. A caller either inflates the
 * layout through one of the inflate overloads, which both end in bind, or passes an already
 * inflated root to bind directly. bind looks up every required ID in a fixed order under the root
 * and builds an instance through the private constructor only when all lookups succeed. The first
 * ID that is not found stops the lookups and raises an exception naming that resource. getRoot
 * hands back the same root view bind received, typed as AutoRelativeLayout.
 */
package com.jalnoren.plugin.magicview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.magicview.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/** View binding for layout layout_magic_view_foreign_vertical. */
public final class LayoutMagicViewForeignVerticalBinding implements ViewBinding {

  @NonNull public final AutoLinearLayout adTag;

  @NonNull public final AutoTextView busAdTag;

  @NonNull public final AutoRelativeLayout cardViewRL;

  /**
   * Typed as a plain View, so any view class may carry this ID without the lookup in bind failing
   * its cast.
   */
  @NonNull public final View ivParentCenter;

  @NonNull public final AutoLinearLayout llMenuContent;

  @NonNull public final AutoLinearLayout appIconFourLayout;

  @NonNull public final ImageView appIconImg1;

  @NonNull public final AutoRelativeLayout appIconImg1Layout;

  @NonNull public final ImageView appIconImg2;

  @NonNull public final AutoRelativeLayout appIconImg2Layout;

  @NonNull public final ImageView appIconImg3;

  @NonNull public final AutoRelativeLayout appIconImg3Layout;

  @NonNull public final ImageView appIconImg4;

  @NonNull public final AutoRelativeLayout appIconImg4Layout;

  @NonNull public final ImageView appIconDownArrow;

  @NonNull public final AutoLinearLayout appIconOneLayout;

  @NonNull public final AutoRelativeLayout busAnd4logoLayout;

  @NonNull public final ImageView busIcon;

  @NonNull public final AutoRelativeLayout busIconLayout;

  @NonNull public final ImageView iconTag1;

  @NonNull public final ImageView iconTag2;

  @NonNull public final ImageView iconTag3;

  @NonNull public final ImageView iconTag4;

  @NonNull public final ImageView iconTagSingle;

  /**
   * The view bind was given, cast to AutoRelativeLayout; a root of any other class fails that cast
   * with a ClassCastException before the instance is built.
   */
  @NonNull private final AutoRelativeLayout rootView;

  /**
   * Private, so instances come only from bind, which passes an argument here only after its lookup
   * returned non-null.
   */
  private LayoutMagicViewForeignVerticalBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout adTag, @NonNull AutoTextView busAdTag,
      @NonNull AutoRelativeLayout cardViewRL, @NonNull View ivParentCenter,
      @NonNull AutoLinearLayout llMenuContent, @NonNull AutoLinearLayout appIconFourLayout,
      @NonNull ImageView appIconImg1, @NonNull AutoRelativeLayout appIconImg1Layout,
      @NonNull ImageView appIconImg2, @NonNull AutoRelativeLayout appIconImg2Layout,
      @NonNull ImageView appIconImg3, @NonNull AutoRelativeLayout appIconImg3Layout,
      @NonNull ImageView appIconImg4, @NonNull AutoRelativeLayout appIconImg4Layout,
      @NonNull ImageView appIconDownArrow, @NonNull AutoLinearLayout appIconOneLayout,
      @NonNull AutoRelativeLayout busAnd4logoLayout, @NonNull ImageView busIcon,
      @NonNull AutoRelativeLayout busIconLayout, @NonNull ImageView iconTag1,
      @NonNull ImageView iconTag2, @NonNull ImageView iconTag3, @NonNull ImageView iconTag4,
      @NonNull ImageView iconTagSingle) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.busAdTag = busAdTag;
    this.cardViewRL = cardViewRL;
    this.ivParentCenter = ivParentCenter;
    this.llMenuContent = llMenuContent;
    this.appIconFourLayout = appIconFourLayout;
    this.appIconImg1 = appIconImg1;
    this.appIconImg1Layout = appIconImg1Layout;
    this.appIconImg2 = appIconImg2;
    this.appIconImg2Layout = appIconImg2Layout;
    this.appIconImg3 = appIconImg3;
    this.appIconImg3Layout = appIconImg3Layout;
    this.appIconImg4 = appIconImg4;
    this.appIconImg4Layout = appIconImg4Layout;
    this.appIconDownArrow = appIconDownArrow;
    this.appIconOneLayout = appIconOneLayout;
    this.busAnd4logoLayout = busAnd4logoLayout;
    this.busIcon = busIcon;
    this.busIconLayout = busIconLayout;
    this.iconTag1 = iconTag1;
    this.iconTag2 = iconTag2;
    this.iconTag3 = iconTag3;
    this.iconTag4 = iconTag4;
    this.iconTagSingle = iconTagSingle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMagicViewForeignVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the layout_* attributes of the layout's root
    // element, so the caller must give the view layout params when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicViewForeignVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attaching is wanted: passing the parent still lets the
    // inflater build layout params from the root's layout_* attributes, and the manual addView
    // below then uses them.
    View root = inflater.inflate(R.layout.layout_magic_view_foreign_vertical, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, but it searches only under the inflated root, so whether the
    // root was added to a parent does not change the result.
    return bind(root);
  }

  @NonNull
  public static LayoutMagicViewForeignVerticalBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found and the error path can report it.
    int id;
    // Each break leaves this labeled block and skips the return at its end, so control reaches the
    // error lines only when some lookup returned null.
    missingId: {
      id = R.id.ad_tag;
      // findViewById searches the root and all its descendants. Lookups run in constructor order,
      // so if ad_tag is found but busAdTag is not, id equals R.id.busAdTag at the break and only
      // that name is reported.
      AutoLinearLayout adTag = rootView.findViewById(id);
      if (adTag == null) {
        break missingId;
      }

      id = R.id.busAdTag;
      AutoTextView busAdTag = rootView.findViewById(id);
      if (busAdTag == null) {
        break missingId;
      }

      id = R.id.cardViewRL;
      AutoRelativeLayout cardViewRL = rootView.findViewById(id);
      if (cardViewRL == null) {
        break missingId;
      }

      id = R.id.ivParentCenter;
      View ivParentCenter = rootView.findViewById(id);
      if (ivParentCenter == null) {
        break missingId;
      }

      id = R.id.llMenuContent;
      AutoLinearLayout llMenuContent = rootView.findViewById(id);
      if (llMenuContent == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_four_layout;
      AutoLinearLayout appIconFourLayout = rootView.findViewById(id);
      if (appIconFourLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1;
      ImageView appIconImg1 = rootView.findViewById(id);
      if (appIconImg1 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1_layout;
      AutoRelativeLayout appIconImg1Layout = rootView.findViewById(id);
      if (appIconImg1Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2;
      ImageView appIconImg2 = rootView.findViewById(id);
      if (appIconImg2 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2_layout;
      AutoRelativeLayout appIconImg2Layout = rootView.findViewById(id);
      if (appIconImg2Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3;
      ImageView appIconImg3 = rootView.findViewById(id);
      if (appIconImg3 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3_layout;
      AutoRelativeLayout appIconImg3Layout = rootView.findViewById(id);
      if (appIconImg3Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img4;
      ImageView appIconImg4 = rootView.findViewById(id);
      if (appIconImg4 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img4_layout;
      AutoRelativeLayout appIconImg4Layout = rootView.findViewById(id);
      if (appIconImg4Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img_down_arrow;
      ImageView appIconDownArrow = rootView.findViewById(id);
      if (appIconDownArrow == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_one_layout;
      AutoLinearLayout appIconOneLayout = rootView.findViewById(id);
      if (appIconOneLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_bus_and_4logo_layout;
      AutoRelativeLayout busAnd4logoLayout = rootView.findViewById(id);
      if (busAnd4logoLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_bus_icon;
      ImageView busIcon = rootView.findViewById(id);
      if (busIcon == null) {
        break missingId;
      }

      id = R.id.magic_view_bus_icon_layout;
      AutoRelativeLayout busIconLayout = rootView.findViewById(id);
      if (busIconLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_1;
      ImageView iconTag1 = rootView.findViewById(id);
      if (iconTag1 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_2;
      ImageView iconTag2 = rootView.findViewById(id);
      if (iconTag2 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_3;
      ImageView iconTag3 = rootView.findViewById(id);
      if (iconTag3 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_4;
      ImageView iconTag4 = rootView.findViewById(id);
      if (iconTag4 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_single;
      ImageView iconTagSingle = rootView.findViewById(id);
      if (iconTagSingle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's parameter
      // order.
      return new LayoutMagicViewForeignVerticalBinding((AutoRelativeLayout) rootView, adTag,
          busAdTag, cardViewRL, ivParentCenter, llMenuContent, appIconFourLayout, appIconImg1,
          appIconImg1Layout, appIconImg2, appIconImg2Layout, appIconImg3, appIconImg3Layout,
          appIconImg4, appIconImg4Layout, appIconDownArrow, appIconOneLayout, busAnd4logoLayout,
          busIcon, busIconLayout, iconTag1, iconTag2, iconTag3, iconTag4, iconTagSingle);
    }
    // getResourceName returns the full package:type/entry name of the ID, which makes the message
    // point at the exact view entry that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no try block but get
    // a crash if the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
