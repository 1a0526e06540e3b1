/*
 * Tests CustomIconEnterManager, which takes the push-icon entry from the WelcomeScene_Push_Icon
 * config, loads its image into the given ImageView and shows the view only once showIcon has been
 * called and the load has finished, in either order. Each test writes the config, builds a manager
 * on a 48x48 icon in a Robolectric activity and runs the main looper until the load answers. A tap
 * then opens the entry's URL, or shows an alert dialog when showVerify is set.
 */
package com.jalnoren.plugin.magicview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.config.ConfigConstants
import com.jalnoren.config.ConfigManager
import com.jalnoren.plugin.magicview.customicon.CustomIconEnterManager
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.bumptech.glide.request.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomIconEnterManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val icon = ImageView(activity)

    @Before
    fun host() {
        // Resets ClickUtils' static last-tap time; otherwise, because each test's fake clock
        // starts over, a tap could be dropped as a repeat of an earlier test's tap.
        forgetLastTap()
        // The billing plug-in is set for every test and cleared in tearDown, so it does not carry
        // over to other test classes.
        GooglePlayPurchasesPao.plugin = GooglePlayPurchasesPao.Plugin("$1")
        activity.setContentView(icon, ViewGroup.LayoutParams(48, 48))
    }

    @After
    fun tearDown() {
        GooglePlayPurchasesPao.plugin = null
    }

    /**
     * The first array entry is the one shown; the second has showIcon false. image and verify are
     * put into the JSON text.
     */
    private fun config(image: String, verify: Boolean) = ConfigManager.getInstance().setConfig(ConfigConstants.WelcomeScene_Push_Icon,
        """[{"showIcon":true,"icon":"$image","url":"https://example.com/shop","title":"Shop","showVerify":$verify},{"showIcon":false}]""")

    /**
     * Writes a real 8x8 PNG into the cache folder so the image loader has something it can decode.
     */
    private fun pngFile(): String {
        val file = File(App.get().cacheDir, "icon.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** Glide decodes on its own threads: run the main looper until the load has answered. */
    private fun awaitLoad(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun iconShowsOnlyOnceRequestedAndLoadedThenOpensUrl() {
        config(pngFile(), false)
        val manager = CustomIconEnterManager(icon)
        // Waits for the drawable before calling showIcon; the view still being GONE shows that a
        // finished load alone does not show the icon.
        awaitLoad { icon.drawable != null }
        assertEquals(View.GONE, icon.visibility)
        manager.showIcon()
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        val intent = shadowOf(App.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/shop", intent.dataString)
        manager.hideIcon()
        assertEquals(View.GONE, icon.visibility)
    }

    @Test
    fun requestedBeforeLoadShowsWhenLoadedAndVerifiesOnTap() {
        config(pngFile(), true)
        val manager = CustomIconEnterManager(icon)
        manager.showIcon()
        awaitLoad { icon.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        // With showVerify, a tap shows the dialog and starts nothing.
        assertNull(shadowOf(App.get()).nextStartedActivity)
    }

    @Test
    fun failedLoadKeepsIconHidden() {
        // missing.png is never written, so the load has to fail.
        config(File(App.get().cacheDir, "missing.png").path, false)
        val manager = CustomIconEnterManager(icon)
        manager.showIcon()
        // Waits until Glide's request, kept as a tag on the view, is no longer running.
        awaitLoad { (icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request?)?.isRunning == false }
        assertEquals(View.GONE, icon.visibility)
    }
}
