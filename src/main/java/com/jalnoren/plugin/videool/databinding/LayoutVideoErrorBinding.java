/*
 * Binds the layout_video_error layout, an error icon and a button-like text view inside an
 * AutoRelativeLayout root. ActivityFullScreenVideoBinding.bind calls bind here on its layError
 * view, so that included block must meet these checks. bind finds the two child views by id and
 * reuses the root itself as errorLayout.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoErrorBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Filled from id btnError and is an AutoTextView, not a Button, so the element must be that
   * class or a subclass.
   */
  @NonNull
  public final AutoTextView errorButton;

  @NonNull
  public final ImageView errorIcon;

  /**
   * The same object as the root, because bind passes the cast rootView for both.
   */
  @NonNull
  public final AutoRelativeLayout errorLayout;

  private LayoutVideoErrorBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView errorButton, @NonNull ImageView errorIcon,
      @NonNull AutoRelativeLayout errorLayout) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorIcon = errorIcon;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_error, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoErrorBinding bind(@NonNull View rootView) {
    int id;
    // btnError is checked before ivError, so if both are missing the error names btnError.
    missingId: {
      id = R.id.btnError;
      AutoTextView btnError = rootView.findViewById(id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an AutoRelativeLayout, before the constructor
      // is reached.
      AutoRelativeLayout errorLayout = (AutoRelativeLayout) rootView;

      return new LayoutVideoErrorBinding((AutoRelativeLayout) rootView, btnError, ivError,
          errorLayout);
    }
    // id holds the failed lookup's value, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
