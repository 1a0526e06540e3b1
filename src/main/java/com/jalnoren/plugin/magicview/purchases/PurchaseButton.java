/*
 * Controls an image that offers ad removal or shows that it was already bought. The constructor
 * stores the icon only when the Google Play purchase plugin exists, the AdBase module is present
 * and the package is not the hero app. Otherwise icon stays null and every public method returns
 * at once. refresh shows the icon and, based on BBPayHelper's paid flag, switches it to the owned
 * state or the buy state. Each state replaces the click listener.
 */
package com.jalnoren.plugin.magicview.purchases;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.plugin.magicview.R;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.RemoveAdsPao;
import com.jalnoren.utils.ClickUtils;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

/**
 * 内购控制
 */
public class PurchaseButton {

    private ImageView icon;

    public PurchaseButton(ImageView icon) {
        // 没有谷歌内购插件，不显示购买
        if (GooglePlayPurchasesPao.INSTANCE.getPlugin() == null) {
            return;
        }
        // 没有广告，不显示购买
        if (!ModuleManager.contain("AdBase")) {
            return;
        }
        // 总动员版本，不显示购买
        if (isHeroApp()) {
            return;
        }
        this.icon = icon;
        // Set only when the icon is kept, so an icon rejected by the checks above gets no
        // scale-and-sound touch effect.
        icon.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    /***
     * 是否为总动员App
     */
    private boolean isHeroApp() {
        return TextUtils.equals("com.ralbetec.jalnoren.hero", App.get().getPackageName());
    }

    /***
     * 已经购买
     */
    public void showOwned() {
        if (icon == null) {
            return;
        }
        icon.setImageResource(R.drawable.magic_view_purchase_success);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastShort(UIUtil.getString(R.string.magic_view_purchases_own_tip));
            }
        });
    }

    public void hide() {
        if (icon == null) {
            return;
        }
        // INVISIBLE rather than GONE, so the icon keeps its space in the layout; refresh makes it
        // visible again.
        icon.setVisibility(View.INVISIBLE);
    }

    public void showBuyButton() {
        if (icon == null) {
            return;
        }
        icon.setImageResource(R.drawable.magic_view_purchase_btn);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-tap check runs before tracking, so a rapid double tap records the event
                // and opens the purchase screen only once.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Tracking runs before the network check, so the tap is recorded even when the
                // purchase screen is not shown.
                trackEvent("M8167218B_193B_E5EC_D8ED_B7BF60D07C9C");
                if (!NetUtil.isNetActive()) {
                    ToastUtil.showToastLong(UIUtil.getString(R.string.setting_net));
                    return;
                }
                RemoveAdsPao.INSTANCE.show();
            }
        });
    }

    public void refresh() {
        if (icon == null) {
            return;
        }
        icon.setVisibility(View.VISIBLE);
        if (BBPayHelper.INSTANCE.isPaid()) {
            showOwned();
        } else {
            // Recorded on every refresh that lands in the unpaid state, not only the first one.
            trackEvent("O3DBCA85E_C36A_299A_F39B_EF714006975E");
            showBuyButton();
        }
    }

    /***
     * 统计
     */
    private void trackEvent(String event) {
        // The event value records whether the network was active at the moment of the event, not
        // whether the purchase worked.
        String result;
        if (!NetUtil.isNetActive()) {
            result = "无网络";
        } else {
            result = "有网络";
        }
        AiolosAnalytics.get().recordEvent(event, result);
    }

}
