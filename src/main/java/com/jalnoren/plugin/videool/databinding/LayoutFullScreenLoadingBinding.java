/*
 * Binds the layout_full_screen_loading layout, a progress bar plus a stroked text label.
 * ActivityFullScreenVideoBinding.bind calls bind here on its layLoading view, so that included
 * view must satisfy the checks below. It can also be inflated on its own through either inflate
 * overload.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.videool.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutFullScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Filled from id pb_loading.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from id tv_loading and must be an AutoStrokeTextView or a subclass.
   */
  @NonNull
  public final AutoStrokeTextView loadingText;

  private LayoutFullScreenLoadingBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AutoStrokeTextView loadingText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding the view is left to the flag.
    View root = inflater.inflate(R.layout.layout_full_screen_loading, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The progress bar is checked before the label, so when both are missing the error names
    // pb_loading.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AutoStrokeTextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root, which is the layLoading view when nested, must be an AutoRelativeLayout, or the
      // cast throws ClassCastException.
      return new LayoutFullScreenLoadingBinding((AutoRelativeLayout) rootView, pbLoading,
          tvLoading);
    }
    // This turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
