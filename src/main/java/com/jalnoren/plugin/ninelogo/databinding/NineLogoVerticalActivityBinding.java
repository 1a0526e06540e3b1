/*
 * Binds the portrait wall's layout to typed view fields. inflate turns the layout resource into
 * views, and bind looks up the three required children by id. If any child is absent, bind fails
 * at once with that id's resource name. The root must be an AutoRelativeLayout, since bind casts
 * it without a check.
 */
package com.jalnoren.plugin.ninelogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.ninelogo.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * The portrait wall: the play button and the two animations. The icons nine_logo_icon1..9 are
 * looked up by name and are not bound here.
 */
public final class NineLogoVerticalActivityBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final SVGAImageView birdSvga;

  @NonNull
  public final AutoTextView nineLogoPlayBtn;

  @NonNull
  public final SVGAImageView qiqiSvga;

  private NineLogoVerticalActivityBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull SVGAImageView birdSvga, @NonNull AutoTextView nineLogoPlayBtn,
      @NonNull SVGAImageView qiqiSvga) {
    this.rootView = rootView;
    this.birdSvga = birdSvga;
    this.nineLogoPlayBtn = nineLogoPlayBtn;
    this.qiqiSvga = qiqiSvga;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NineLogoVerticalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NineLogoVerticalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards. A null parent is
    // therefore allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.nine_logo_vertical_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NineLogoVerticalActivityBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so after a break it names exactly the view that
    // was not found.
    int id;
    // The labelled block gives every failed lookup one shared error path; reaching the end of the
    // block means all three views were found.
    missingId: {
      id = R.id.bird_svga;
      SVGAImageView birdSvga = rootView.findViewById(id);
      if (birdSvga == null) {
        break missingId;
      }

      id = R.id.nine_logo_play_btn;
      AutoTextView nineLogoPlayBtn = rootView.findViewById(id);
      if (nineLogoPlayBtn == null) {
        break missingId;
      }

      id = R.id.qiqi_svga;
      SVGAImageView qiqiSvga = rootView.findViewById(id);
      if (qiqiSvga == null) {
        break missingId;
      }

      return new NineLogoVerticalActivityBinding((AutoRelativeLayout) rootView, birdSvga,
          nineLogoPlayBtn, qiqiSvga);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
