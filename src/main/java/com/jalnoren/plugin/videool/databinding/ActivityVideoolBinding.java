/*
 * Binds the activity_videool layout to typed fields for its back, background and title views, its
 * list, its containers and its control bar. Calls flow from inflate to bind, which finds every
 * required view by id in declaration order. The video-window block is wrapped in a nested
 * LayoutVideoWindowBinding, which checks its own views. The result is an immutable holder of view
 * references and does no setup, listeners or data of its own. A missing view or a wrong element
 * type fails at bind time, not on later field access.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.ControlBarLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ActivityVideoolBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBird;

  /**
   * The layout element with this id must be an ImageView or a subclass, because the typed
   * assignment in bind throws ClassCastException otherwise.
   */
  @NonNull
  public final ImageView layVideoTv;

  /**
   * Filled from id layoutControlBar and typed as ControlBarLayout, unlike the ControlBarLayoutFull
   * used by the full-screen binding.
   */
  @NonNull
  public final ControlBarLayout controlBar;

  /**
   * A nested binding, not a view, so reach its root through layoutVideoWindow.getRoot().
   */
  @NonNull
  public final LayoutVideoWindowBinding layoutVideoWindow;

  /**
   * relBig and relSmall are plain RelativeLayout, while the other containers are
   * AutoRelativeLayout. Changing an element's class in the layout requires the matching field type
   * here.
   */
  @NonNull
  public final RelativeLayout relBig;

  @NonNull
  public final RelativeLayout relSmall;

  @NonNull
  public final AutoRelativeLayout relVideoWindow;

  @NonNull
  public final AutoRelativeLayout relWindow;

  @NonNull
  public final AutoRelativeLayout rlOthers;

  /**
   * This binding only stores the reference and never sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final AutoTextView tvTitle;

  private ActivityVideoolBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivBird, @NonNull ImageView layVideoTv,
      @NonNull ControlBarLayout controlBar, @NonNull LayoutVideoWindowBinding layoutVideoWindow,
      @NonNull RelativeLayout relBig, @NonNull RelativeLayout relSmall,
      @NonNull AutoRelativeLayout relVideoWindow, @NonNull AutoRelativeLayout relWindow,
      @NonNull AutoRelativeLayout rlOthers, @NonNull RecyclerView rvVideoList,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivBird = ivBird;
    this.layVideoTv = layVideoTv;
    this.controlBar = controlBar;
    this.layoutVideoWindow = layoutVideoWindow;
    this.relBig = relBig;
    this.relSmall = relSmall;
    this.relVideoWindow = relVideoWindow;
    this.relWindow = relWindow;
    this.rlOthers = rlOthers;
    this.rvVideoList = rvVideoList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height attributes get no parent to
    // build params from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_videool, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set, so the single error path after the block
    // can report exactly which view is missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBird;
      ImageView ivBird = rootView.findViewById(id);
      if (ivBird == null) {
        break missingId;
      }

      id = R.id.layVideoTv;
      ImageView layVideoTv = rootView.findViewById(id);
      if (layVideoTv == null) {
        break missingId;
      }

      id = R.id.layoutControlBar;
      ControlBarLayout controlBar = rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      // Only existence is checked here, and the cast and the inner lookups happen in
      // LayoutVideoWindowBinding.bind.
      id = R.id.layoutVideoWindow;
      View layoutVideoWindow = rootView.findViewById(id);
      if (layoutVideoWindow == null) {
        break missingId;
      }
      LayoutVideoWindowBinding binding_layoutVideoWindow = LayoutVideoWindowBinding.bind(layoutVideoWindow);

      id = R.id.relBig;
      RelativeLayout relBig = rootView.findViewById(id);
      if (relBig == null) {
        break missingId;
      }

      id = R.id.relSmall;
      RelativeLayout relSmall = rootView.findViewById(id);
      if (relSmall == null) {
        break missingId;
      }

      id = R.id.relVideoWindow;
      AutoRelativeLayout relVideoWindow = rootView.findViewById(id);
      if (relVideoWindow == null) {
        break missingId;
      }

      id = R.id.relWindow;
      AutoRelativeLayout relWindow = rootView.findViewById(id);
      if (relWindow == null) {
        break missingId;
      }

      id = R.id.rlOthers;
      AutoRelativeLayout rlOthers = rootView.findViewById(id);
      if (rlOthers == null) {
        break missingId;
      }

      id = R.id.rvVideoList;
      RecyclerView rvVideoList = rootView.findViewById(id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the top element of activity_videool to be an AutoRelativeLayout.
      return new ActivityVideoolBinding((AutoRelativeLayout) rootView, ivBack, ivBg, ivBird,
          layVideoTv, controlBar, binding_layoutVideoWindow, relBig, relSmall, relVideoWindow,
          relWindow, rlOthers, rvVideoList, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
