package com.jalnoren.plugin.videool

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.jalnoren.app.App
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** The host's part shared by the videool tests: network state, an open activity, the analytics log. */
object VideoolHost {
    /** ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, or null for offline. */
    fun net(type: Int?) {
        val cm = App.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
    }

    fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun analytics(): List<String> = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    /** The parent taps OK or cancel on the last parent check. */
    fun answer(ok: Boolean) {
        ShadowAlertDialog.getLatestAlertDialog()
            .getButton(if (ok) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
