/*
 * Drives an optional push icon on a welcome screen from remote config: the constructor takes the
 * first push-icon config entry, loads its image into the view with Glide, and wires touch and
 * click handling. The icon becomes visible only once two flags are both set: the image has
 * finished loading, and a caller has requested display through showIcon; these may happen in
 * either order. hideIcon clears the request flag. A click records an analytics event, then either
 * shows verification or opens the configured URL in a browser.
 */
package com.jalnoren.plugin.magicview.customicon;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnoren.app.App;
import com.jalnoren.config.ConfigConstants;
import com.jalnoren.config.ConfigManager;
import com.jalnoren.plugin.magicview.bean.ContactPushIconBean;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

import java.util.List;

public class CustomIconEnterManager {

    private static final String TAG = "GoogleCustomIconEnterManager";
    private ImageView iconView;
    private ContactPushIconBean pushIconBean;
    private boolean imageLoaded = false;
    private boolean shouldShow = false;

    public CustomIconEnterManager(ImageView iconView) {
        try {
            // Without the purchases plugin or a view, iconView stays null, so updateVisibility and
            // hideIcon later do nothing.
            if (GooglePlayPurchasesPao.INSTANCE.getPlugin() == null || iconView == null) {
                return;
            }
            this.iconView = iconView;
            // Starts hidden so the icon appears only when updateVisibility sees both flags set.
            iconView.setVisibility(View.GONE);
            List<ContactPushIconBean> allConfig = ConfigManager.getInstance().getAllConfig(
                    ConfigConstants.WelcomeScene_Push_Icon, ContactPushIconBean.class
            );
            if (allConfig != null && !allConfig.isEmpty()) {
                // Only the first entry is used; a null or empty list leaves pushIconBean null, and
                // nothing is loaded or wired.
                pushIconBean = allConfig.get(0);
            }
            if (pushIconBean != null && pushIconBean.showIcon()) {
                Glide.with(App.get().curActivity)
                        .load(pushIconBean.getIcon())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure imageLoaded stays false, so a later showIcon never
                                // reveals the icon.
                                CustomIconEnterManager.this.iconView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Marks only the image as ready; if showIcon already ran, this
                                // call is what makes the icon visible.
                                CustomIconEnterManager.this.updateVisibility(false, true);
                                return false;
                            }
                        })
                        .into(CustomIconEnterManager.this.iconView);
                iconView.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
                iconView.setOnClickListener(v -> CustomIconEnterManager.this.onIconClicked(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转链接
     */
    public void openIconUrl() {
        if (pushIconBean != null && !TextUtils.isEmpty(pushIconBean.getUrl())) {
            ApkUtil.openBrowser(pushIconBean.getUrl(), 0);
        }
    }

    public void hideIcon() {
        // Clearing the flag stops a later image-ready callback from revealing the icon; before
        // loading, the view is still hidden from the constructor.
        shouldShow = false;
        if (iconView != null && imageLoaded) {
            iconView.setVisibility(View.GONE);
        }
    }

    private void onIconClicked(View view) {
        // Rapid repeated taps, as judged by ClickUtils, are ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // 事件打点
        AnalysisManager.aiolos().recordEvent(
                "QA0AE8389_5867_8431_385A_5E4D95E88406",
                pushIconBean.getTitle(),
                pushIconBean.getUrl()
        );
        if (pushIconBean != null && pushIconBean.showVerify()) {
            VerifyPao.showVerify(0, 8122, "");
        } else {
            openIconUrl();
        }
    }

    public void showIcon() {
        updateVisibility(true, false);
    }

    /**
     * 统一控制图标的显示：需同时满足请求展示与图片加载完成才显示
     *
     * @param requestStart   请求展示
     * @param imageFinish    图片加载完成
     */
    private void updateVisibility(boolean requestStart, boolean imageFinish) {
        if (iconView == null) {
            return;
        }
        // Both flags are sticky: passing false never clears them, so each caller sets only its own
        // flag.
        if (requestStart) {
            shouldShow = true;
        }
        if (imageFinish) {
            imageLoaded = true;
        }
        if (imageLoaded && shouldShow) {
            // The GONE check records the display event once per transition to visible; for
            // example, calling showIcon twice after loading logs one event, but hideIcon followed
            // by showIcon logs another.
            if (iconView.getVisibility() == View.GONE) {
                iconView.setVisibility(View.VISIBLE);
                AnalysisManager.aiolos().recordEvent(
                        "K4AB5732D_9E76_DB3B_0B83_C79CC970CA6A",
                        pushIconBean.getTitle(),
                        pushIconBean.getUrl()
                );
            }
        }
    }

}
