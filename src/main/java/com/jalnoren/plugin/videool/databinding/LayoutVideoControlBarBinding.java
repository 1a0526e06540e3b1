/*
 * Binds the layout_video_control_bar layout, a seek bar, a play button and a time label. The
 * full-screen variant uses the same ids bbsb, iv_play and tv_time, but its seek bar is a
 * VideoSeekBar. So each binding fits only its own layout, and a BBSeekBar element is required
 * here. The flow runs from inflate to bind to the private constructor, which keeps only
 * references.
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
import com.jalnoren.plugin.videool.widget.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoControlBarBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Filled from id bbsb. The element must be a BBSeekBar or a subclass, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final BBSeekBar seekBar;

  /**
   * 播放按钮
   */
  @NonNull
  public final ImageView playButton;

  /**
   * 当前播放进度
   */
  @NonNull
  public final AutoTextView timeText;

  private LayoutVideoControlBarBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BBSeekBar seekBar, @NonNull ImageView playButton, @NonNull AutoTextView timeText) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.playButton = playButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation, because attaching is controlled by
    // the check below.
    View root = inflater.inflate(R.layout.layout_video_control_bar, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoControlBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked as seek bar, play button, then time label, and the first one missing is
    // the one reported.
    missingId: {
      id = R.id.bbsb;
      BBSeekBar bbsb = rootView.findViewById(id);
      if (bbsb == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AutoTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new LayoutVideoControlBarBinding((AutoRelativeLayout) rootView, bbsb, ivPlay, tvTime);
    }
    // getResourceName maps the stored id to its name, and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
