/*
 * Checks that a package installed into Robolectric's PackageManager appears in
 * AppListUtil.getInstalledApps; if it does not, the failure message prints the whole list.
 */
package com.jalnoren.plugin.googlewebview

import android.content.pm.PackageInfo
import com.jalnoren.app.App
import com.jalnoren.plugin.googlewebview.utils.AppListUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppListUtilTest {
    @Test
    fun installedPackageIsListed() {
        shadowOf(App.get().packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game" })
        val apps = AppListUtil.getInstalledApps()
        assertTrue(apps.toString(), apps.contains("com.example.game"))
    }
}
