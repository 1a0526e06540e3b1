/*
 * Binds the layout_recommend layout, a block of a background image, an app logo, two tag images
 * and a container. Either inflate overload creates the layout, and bind resolves the views by id
 * in a fixed order. Each field name is shorter than its id, so the id-to-field mapping in bind is
 * the reference when editing the layout. The instance only stores references.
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

public final class LayoutRecommendBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * 下载标记
   */
  @NonNull
  public final ImageView downloadTag;

  /**
   * Filled from id iv_recommend_bg.
   */
  @NonNull
  public final ImageView recommendBg;

  /**
   * 推荐APP logo
   */
  @NonNull
  public final ImageView recommendApp;

  /**
   * Filled from id iv_video_recommend_app_tag, a separate view from the download tag above.
   */
  @NonNull
  public final ImageView recommendAppTag;

  /**
   * Found by id rel_video_recommend rather than cast from the root, so it can differ from
   * getRoot().
   */
  @NonNull
  public final AutoRelativeLayout recommendLayout;

  private LayoutRecommendBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView downloadTag, @NonNull ImageView recommendBg,
      @NonNull ImageView recommendApp, @NonNull ImageView recommendAppTag,
      @NonNull AutoRelativeLayout recommendLayout) {
    this.rootView = rootView;
    this.downloadTag = downloadTag;
    this.recommendBg = recommendBg;
    this.recommendApp = recommendApp;
    this.recommendAppTag = recommendAppTag;
    this.recommendLayout = recommendLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root's size attributes get no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recommend, parent, false);
    // Passing true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any missing view of the five stops the lookups, and only that one is reported.
    missingId: {
      // The id iv_download_tag feeds the field downloadTag.
      id = R.id.iv_download_tag;
      ImageView downloadTag = rootView.findViewById(id);
      if (downloadTag == null) {
        break missingId;
      }

      id = R.id.iv_recommend_bg;
      ImageView recommendBg = rootView.findViewById(id);
      if (recommendBg == null) {
        break missingId;
      }

      // The id iv_video_recommend_app feeds the field recommendApp.
      id = R.id.iv_video_recommend_app;
      ImageView recommendApp = rootView.findViewById(id);
      if (recommendApp == null) {
        break missingId;
      }

      id = R.id.iv_video_recommend_app_tag;
      ImageView recommendAppTag = rootView.findViewById(id);
      if (recommendAppTag == null) {
        break missingId;
      }

      id = R.id.rel_video_recommend;
      AutoRelativeLayout recommendLayout = rootView.findViewById(id);
      if (recommendLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not an AutoRelativeLayout.
      return new LayoutRecommendBinding((AutoRelativeLayout) rootView, downloadTag, recommendBg,
          recommendApp, recommendAppTag, recommendLayout);
    }
    // id keeps the failed lookup's value here, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
