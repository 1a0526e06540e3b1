/*
 * Binds the landscape wall's layout to typed fields: the background image, the three text buttons,
 * the two animation views and the paging view. inflate builds the views from the layout resource
 * and hands the root to bind. bind looks up all seven children by id in a fixed order and stops at
 * the first one missing, reporting its resource name. The root is cast to AutoRelativeLayout
 * without a check, so the layout's top element must be that type.
 */
package com.jalnoren.plugin.ninelogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.view.FlingViewPager;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * The landscape wall: background, looping pager, its three buttons and the two animations.
 */
public final class ViewSixLogoLandscapeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final AutoTextView closeButton;

  @NonNull
  public final SVGAImageView mmSvga;

  @NonNull
  public final AutoTextView nextButton;

  @NonNull
  public final AutoTextView previousButton;

  @NonNull
  public final SVGAImageView qiqiSvga;

  /**
   * Typed as the custom FlingViewPager, so the layout must declare that exact class for view_pager
   * or the lookup's assignment fails at runtime.
   */
  @NonNull
  public final FlingViewPager viewPager;

  private ViewSixLogoLandscapeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull AutoTextView closeButton,
      @NonNull SVGAImageView mmSvga, @NonNull AutoTextView nextButton,
      @NonNull AutoTextView previousButton, @NonNull SVGAImageView qiqiSvga,
      @NonNull FlingViewPager viewPager) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeButton = closeButton;
    this.mmSvga = mmSvga;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.qiqiSvga = qiqiSvga;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSixLogoLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSixLogoLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false and the root is added by hand. A null parent is therefore
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_six_logo_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSixLogoLandscapeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Every failed lookup breaks to the same error path; if, say, next_button is absent, the check
    // stops there and previous_button and the later views are never looked up.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      AutoTextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mm_svga;
      SVGAImageView mmSvga = rootView.findViewById(id);
      if (mmSvga == null) {
        break missingId;
      }

      id = R.id.next_button;
      AutoTextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      AutoTextView previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.qiqi_svga;
      SVGAImageView qiqiSvga = rootView.findViewById(id);
      if (qiqiSvga == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FlingViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ViewSixLogoLandscapeBinding((AutoRelativeLayout) rootView, backgroundImage,
          closeButton, mmSvga, nextButton, previousButton, qiqiSvga, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
