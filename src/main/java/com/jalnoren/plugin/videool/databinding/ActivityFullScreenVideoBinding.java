/*
 * Gives typed access to every view of the full-screen video layout, so callers never call
 * findViewById themselves. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each required view by id and wraps the error and loading blocks in their own binding
 * objects, then stores all of it in final fields through the private constructor. Nothing is lazy
 * or mutable after construction, so one instance stays valid for as long as its view tree is in
 * use.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.ControlBarLayoutFull;
import com.google.android.exoplayer2.ui.PlayerView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final LayoutVideoErrorBinding layError;

  /**
   * 加载中的布局
   */
  @NonNull
  public final LayoutFullScreenLoadingBinding layLoading;

  /**
   * This is the same object as the root, because bind casts rootView and passes it for both
   * rootView and contentLayout.
   */
  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final ControlBarLayoutFull controlBar;

  @NonNull
  public final PlayerView playerView;

  private ActivityFullScreenVideoBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView btnLeft, @NonNull ImageView btnRight,
      @NonNull LayoutVideoErrorBinding layError, @NonNull LayoutFullScreenLoadingBinding layLoading,
      @NonNull AutoRelativeLayout contentLayout, @NonNull ControlBarLayoutFull controlBar,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.layError = layError;
    this.layLoading = layLoading;
    this.contentLayout = contentLayout;
    this.controlBar = controlBar;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater take layout params from the
    // parent without adding the view, so attaching stays under the flag below.
    View root = inflater.inflate(R.layout.activity_full_screen_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order, and the first missing view leaves the block. So if both
    // ivBtnRight and playerView are absent, only ivBtnRight is named in the error.
    missingId: {
      // The field is btnLeft but the layout id is ivBtnLeft, so renaming the id means editing this
      // line too.
      id = R.id.ivBtnLeft;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.ivBtnRight;
      ImageView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.layError;
      // This is fetched as a plain View because the nested binding below does its own lookups and
      // casts inside this subtree.
      View layError = rootView.findViewById(id);
      if (layError == null) {
        break missingId;
      }
      LayoutVideoErrorBinding binding_layError = LayoutVideoErrorBinding.bind(layError);

      id = R.id.layLoading;
      View layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }
      LayoutFullScreenLoadingBinding binding_layLoading = LayoutFullScreenLoadingBinding.bind(layLoading);

      AutoRelativeLayout contentLayout = (AutoRelativeLayout) rootView;

      // The layout id is layoutControlBar, although the field is named controlBar.
      id = R.id.layoutControlBar;
      ControlBarLayoutFull controlBar = rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not an
      // AutoRelativeLayout.
      return new ActivityFullScreenVideoBinding((AutoRelativeLayout) rootView, btnLeft, btnRight,
          binding_layError, binding_layLoading, contentLayout, controlBar, playerView);
    }
    // id still holds the value whose lookup failed, so getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
