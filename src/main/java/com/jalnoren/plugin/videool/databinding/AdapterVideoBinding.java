/*
 * Binds the adapter_video layout, one row with icon, tag, TV and down images, a name label and an
 * inner container. Callers obtain an instance through inflate or by passing an inflated view to
 * bind. bind resolves every view by id and fails fast with the first missing id's name. The
 * instance only holds references, so a row holder can keep it and rebind data through its fields.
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

public final class AdapterVideoBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTv;

  /**
   * Found by id lay, not taken from the root, so it may be a child container rather than the row's
   * root.
   */
  @NonNull
  public final AutoRelativeLayout layout;

  /**
   * An AutoTextView, so the tv_name element must be that class or a subclass.
   */
  @NonNull
  public final AutoTextView tvName;

  private AdapterVideoBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivDown,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTag, @NonNull ImageView ivTv,
      @NonNull AutoRelativeLayout layout, @NonNull AutoTextView tvName) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.ivTv = ivTv;
    this.layout = layout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to standalone use only, since no parent means no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For rows of a RecyclerView, pass the RecyclerView as parent with attachToParent false,
    // because the RecyclerView adds item views itself and a second addView would fail.
    View root = inflater.inflate(R.layout.adapter_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups go in the order of the fields, so the first absent view determines the reported
    // name.
    missingId: {
      // Layout ids here are snake_case, such as iv_down, while the fields are camelCase, such as
      // ivDown.
      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_tv;
      ImageView ivTv = rootView.findViewById(id);
      if (ivTv == null) {
        break missingId;
      }

      // The id lay maps to the field layout.
      id = R.id.lay;
      AutoRelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's top element is not an AutoRelativeLayout.
      return new AdapterVideoBinding((AutoRelativeLayout) rootView, ivDown, ivIcon, ivTag, ivTv,
          layout, tvName);
    }
    // Reached only after a break, so id is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
