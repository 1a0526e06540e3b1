/*
 * Shows one wall slot: an icon, an optional badge and a click handler. initViews inflates the slot
 * layout and finds both images. bindData then fills them from a WeMediaData entry and sets the
 * click listener. The slot only responds to taps after bindData has been called.
 */
package com.jalnoren.plugin.ninelogo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.bean.WeMediaData;
import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.presenter.WallItemPresenter;
import com.jalnoren.utils.BitmapUtil;

public class LogoTagView extends RelativeLayout {

    private ImageView iconView;

    private ImageView tagView;

    public LogoTagView(Context context) {
        this(context, null);
    }

    public LogoTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Lets the child images draw outside this view's bounds.
        setClipChildren(false);
        inflate(this.getContext(), R.layout.wall_view_layout_logo_tag_view, this);
        tagView = findViewById(R.id.ivTag);
        iconView = findViewById(R.id.ivIcon);
    }

    public void bindData(final WallItemPresenter presenter, final WeMediaData data, final int adPosition) {
        if (iconView != null) {
            String imagePath = data.getLocalImagePath();
            // An empty path leaves the icon unchanged. Paths under res/img/ are read from the
            // assets as a bitmap, and any other path goes to the image loader.
            if (!TextUtils.isEmpty(imagePath)) {
                // 如果是assets短路径，例如res/img/xxxxxx.png
                if (imagePath.startsWith("res/img/")) {
                    Bitmap bitmap = BitmapUtil.getBitmapFromAssets(imagePath);
                    iconView.setImageBitmap(bitmap);
                } else {
                    BBImageLoader.loadImage(iconView, imagePath);
                }
            }
        }

        if (tagView != null) {
            // Tag "1" and tag "2" each pick one of two badge drawables; any other value, null
            // included, clears the badge.
            if (TextUtils.equals(data.getTag(), "1")) {
                tagView.setImageResource(R.drawable.ic_google_logo_new);
            } else if (TextUtils.equals(data.getTag(), "2")) {
                tagView.setImageResource(R.drawable.ic_google_logo_hot);
            } else {
                tagView.setImageDrawable(null);
            }
        }
        // Each bind replaces any earlier listener. A tap first plays the hit sound, then reports
        // the entry and its slot index to the presenter.
        setOnClickListener(v -> {
            BaseAdWallMainView.playHitSound();
            presenter.onItemClick(getContext(), data, adPosition);
        });
    }

}
