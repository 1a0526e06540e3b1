/*
 * Drives the plug-ins under Robolectric the way the host app would. Each job takes its input files
 * from the example folder and prints what the resulting views, intents and logs show. run() first
 * sends log output to stdout and stores every file under config/ as a remote-config entry, then
 * calls the jobs in a fixed order. The jobs share the main looper's paused clock and process-wide
 * singletons such as ModuleManager, ConfigManager, the video caches and GooglePlayPurchasesPao, so
 * a later job sees what an earlier one registered, set or stored. awaitMain polls a condition
 * against wall-clock time, while idle moves the fake clock in whole seconds.
 */
package com.jalnoren

import android.app.Activity
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalnoren.app.App
import com.jalnoren.app.R
import com.jalnoren.bean.LocalADBean
import com.jalnoren.bean.WeMediaData
import com.jalnoren.config.ConfigManager
import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper
import com.jalnoren.plugin.googlewebview.utils.AppListUtil
import com.jalnoren.plugin.magicview.customicon.CustomIconEnterManager
import com.jalnoren.plugin.magicview.dl.ServiceHolder
import com.jalnoren.plugin.magicview.purchases.PurchaseButton
import com.jalnoren.plugin.ninelogo.NineLogoDataSource
import com.jalnoren.plugin.ninelogo.view.FlingViewPager
import com.jalnoren.plugin.ninelogo.view.LogoTagView
import com.jalnoren.plugin.ninelogo.view.NineLogoVerticalMainView
import com.jalnoren.plugin.ninelogo.view.SixLogoMainView
import com.jalnoren.plugin.removeads.PluginRemoveAds
import com.jalnoren.plugin.removeads.activity.PurchaseActivity
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsBinding
import com.jalnoren.plugin.removeads.help.RemoveInterstitialAdsHelper
import com.jalnoren.plugin.videool.VideoolHost
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity
import com.jalnoren.plugin.videool.adapter.VideoOlAdapter
import com.jalnoren.plugin.videool.bean.VideoItemBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.manager.PauseAdController
import com.jalnoren.plugin.videool.manager.PrepareAdController
import com.jalnoren.plugin.videool.manager.RecommendManager
import com.jalnoren.plugin.videool.manager.VideoAdManager
import com.jalnoren.plugin.videool.manager.VideoCacheManager
import com.jalnoren.plugin.videool.manager.VideoOlCache
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel.FullVideoData
import com.jalnoren.plugin.videool.widget.AdPrepareLayout
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.AdManagerPao
import com.jalnoren.plugins.pao.BBAdSystemPao
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.RemoveAdsPao
import com.jalnoren.server.MagicViewServer
import com.jalnoren.utils.GameCallbackManager
import com.jalnoren.utils.UrlUtil
import com.jalnoren.widget.loading.InterstitialAdLoadingLayout
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import java.io.File
import java.time.Duration
import java.util.Properties
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The start (not a test): does the host app's part for each job and prints what it shows.
 * Run with `mvn -B test -Dtest=HostExample [-Dexample.dir=example]`; the input files are read
 * from that folder.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    /**
     * The folder comes from the example.dir system property; without it, the relative path
     * "example" resolves against the working directory.
     */
    private val dir = File(System.getProperty("example.dir", "example"))
    /**
     * Reads one file from that folder, trims every line and drops blank ones; a missing file
     * throws, which stops run().
     */
    private fun lines(name: String) = File(dir, name).readLines().map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Built on first access and reused afterwards; removeAds reads the intent that
     * RemoveAdsPao.show started from this activity's shadow.
     */
    private val hostActivity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun run() {
        // Routes android.util.Log output to stdout, so the plug-ins' own log lines appear between
        // the printed results.
        ShadowLog.stream = System.out
        // the host's remote config: one file a key in config/
        File(dir, "config").listFiles()?.forEach { ConfigManager.getInstance().setConfig(it.nameWithoutExtension, it.readText()) }
        // Order matters where state is shared: removeAds sets GooglePlayPurchasesPao.plugin, and
        // magicView registers the AdBase module; PurchaseButtonTest shows the purchase button
        // stays inert unless both are present.
        installedApps()
        removeAds()
        magicView()
        videoList()
        fullScreenVideo()
        videoAds()
        nineLogoWalls()
    }

    /**
     * Each round runs every main-looper task already due, then sleeps 20 ms of real time so
     * background threads can post their results. It stops when the condition holds or 10 s of
     * wall-clock time have passed; a timeout does not fail, and the caller carries on.
     */
    private fun awaitMain(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!until() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /**
     * Advances the paused main looper's clock by that many seconds and runs the tasks that fall
     * due; idle(0) runs only tasks that are already due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The host loads the billing plug-in and the remove-ads module; the module opens its screen. */
    private fun removeAds() {
        // noAdsPrice from billing.properties becomes the price the billing plug-in object reports;
        // the purchase screen shows it in tvNoAdsPrice.
        val billing = Properties().apply { File(dir, "billing.properties").reader().use { load(it) } }
        GooglePlayPurchasesPao.plugin = GooglePlayPurchasesPao.Plugin(billing.getProperty("noAdsPrice"))
        val module = PluginRemoveAds(App.get())
        // The module is registered before init() runs.
        ModuleManager.register(module)
        module.init()
        hostActivity
        RemoveAdsPao.show()
        // Robolectric only records started activities, so the recorded intent is replayed into a
        // PurchaseActivity built here.
        val intent = shadowOf(hostActivity).nextStartedActivity
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        // Binds the included remove-ads layout by its root id to reach the price text, the watch
        // button and the free-time text.
        val views = LayoutRemoveAdsBinding.bind(screen.findViewById<View>(R.id.layout_remove_ads)!!)
        println("Remove ads purchase screen: ${screen.localClassName}, price ${views.tvNoAdsPrice.text}")
        // Taps the watch-ad button as many times as the helper says are needed, running due
        // main-looper tasks after each tap.
        repeat(RemoveInterstitialAdsHelper.getWatchNumInUse()) {
            views.vWatchAd.performClick()
            idle(0)
        }
        // A further second of fake time lets delayed updates land before free time and the button
        // state are read.
        idle(1)
        println("Remove ads after the reward videos: can remove ads ${module.isCanRemoveAds()}, free time ${views.tvFreeTime.text}, " +
            "watch button enabled ${views.vWatchAd.isEnabled}")
        // The module is destroyed but stays registered in ModuleManager.
        module.destroy()
    }

    /** The host installs the apps named in apps.txt; the plug-in lists what is installed. */
    private fun installedApps() {
        // Each non-blank line of apps.txt is a package name added to the shadow PackageManager.
        for (name in lines("apps.txt")) {
            shadowOf(App.get().packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        println("Installed apps: ${AppListUtil.getInstalledApps()}")
    }

    /** The home screen's purchase button and push icon, a feedback post, the loading view. */
    private fun magicView() {
        // A module that does nothing except answer to the name "AdBase"; it is never unregistered,
        // so it stays for the later jobs.
        ModuleManager.register(object : BaseAppModule<Any>(App.get()) {
            override fun getModuleImpl() = this
            override fun init() {}
            override fun destroy() {}
            override fun desc() = "AdBase"
            override fun getModuleName() = "AdBase"
        })
        // A separate activity, so the purchase intent is read from this activity's shadow and not
        // from hostActivity's.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val buttonView = ImageView(home)
        val iconView = ImageView(home)
        val loading = InterstitialAdLoadingLayout(home)
        // The child sizes, 120x60 and 64x64, are pixel layout params.
        home.setContentView(LinearLayout(home).apply {
            addView(buttonView, 120, 60)
            addView(iconView, 64, 64)
            addView(loading)
        })
        val button = PurchaseButton(buttonView)
        button.refresh()
        // One second of fake time before the tap mirrors PurchaseButtonTest.tap(); there, a tap
        // made right after another is dropped.
        idle(1)
        buttonView.performClick()
        // Prints null when nothing was started, for example when the button was owned or offline
        // and only toasted.
        println("Purchase button: tap opened ${shadowOf(home).nextStartedActivity?.component?.shortClassName}")
        val icon = CustomIconEnterManager(iconView)
        icon.showIcon()
        // Per CustomIconEnterManagerTest, the icon becomes visible only after showIcon and a
        // finished image load; if the load fails, this waits the full 10 s and the print shows
        // false.
        awaitMain { iconView.visibility == View.VISIBLE }
        idle(1)
        iconView.performClick()
        // The icon starts its intent through the application, so App's shadow is read; with
        // showVerify set, it shows a dialog instead and this prints null.
        println("Push icon visible ${iconView.visibility == View.VISIBLE}, tap opened ${shadowOf(App.get()).nextStartedActivity?.dataString}")
        // Port 0 lets the server take a free port, read back through server.port; it serves
        // bus_icon.json and keeps the last feedback form it received.
        val server = MagicViewServer(0, File(dir, "bus_icon.json").path).apply { start() }
        val form = Properties().apply { File(dir, "feedback.properties").reader().use { load(it) } }
        val url = "http://localhost:${server.port}/"
        // After the URL come ten form fields in the order of the properties keys; a missing key
        // passes null. blockingFirst waits on this thread for the HTTP response.
        val answer = ServiceHolder.getService().submitFeedback(url + "feedback", form.getProperty("equip_id"), form.getProperty("tel"),
            form.getProperty("equip_name"), form.getProperty("contact"), form.getProperty("wrong_type"), form.getProperty("suggest_discrib"),
            form.getProperty("app_name"), form.getProperty("version"), form.getProperty("system_version"), form.getProperty("date")).blockingFirst()
        val busIcon = ServiceHolder.getService().getBusIconData(url + "bus/icon").blockingFirst()
        println("Feedback answered ${answer.code()}, server got ${server.lastFeedback}; bus icon answered ${busIcon.code()}")
        // The server is stopped before the loading-view check, which needs no network.
        server.stop()
        loading.showLoading()
        val shown = loading.visibility == View.VISIBLE
        loading.hideLoading()
        println("Loading view shown $shown, hidden ${loading.visibility == View.GONE}")
    }

    /**
     * The host fills the online-video caches from videool_items.json (the download plug-in
     * holds the files of the items marked downloaded), shows the list in a RecyclerView and
     * prints each row.
     */
    private fun videoList() {
        // Expects the fields resourceUrl, albumId, items and selected; a missing one throws when
        // it is read.
        val input = JsonParser.parseString(File(dir, "videool_items.json").readText()).asJsonObject
        UrlUtil.setUrl4ResourceUrl(input["resourceUrl"].asString)
        val album = input["albumId"].asString
        val rows = input["items"].asJsonArray.map { it.asJsonObject }
        // Each item row is parsed twice, into the newer and the older bean, so index i refers to
        // the same row in rows, items and videos.
        val items = rows.map { Gson().fromJson(it, VideoOlItemBean::class.java) }
        val videos = rows.map { Gson().fromJson(it, VideoItemBean::class.java) }
        val cache = VideoOlCache.getInstance()
        val older = VideoCacheManager.getInstance()
        cache.saveList(album, items)
        older.saveCache(album, videos)
        // Only rows whose "downloaded" field is true are handled; a missing field counts as not
        // downloaded.
        for (i in rows.indices.filter { rows[it]["downloaded"]?.asBoolean == true }) {
            // Writes the text "video" at the path each cache expects for that row, creating parent
            // folders first; the older cache's path is built by VideoDownloadHelper from the
            // hashed aliUrl.
            for (path in listOf(cache.getFilePath(items[i]), VideoDownloadHelper.getFilePath(null, older.getHashedFileName(videos[i].aliUrl)))) {
                File(path).apply { parentFile!!.mkdirs(); writeText("video") }
            }
            // Each row is added to the file caches only after its files exist.
            cache.saveToFileCache(items[i])
            older.putFileCache(videos[i])
        }
        println("Online video album $album: ${cache.getList(album).size} items, downloaded ${cache.fileCache.keys}; " +
            "older list ${older.getCache(album).size} videos, local files ${videos.filter { older.hasLocalFile(it) }.map { it.videoId }}")

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The row marked selected is the index given by the input's "selected" field.
        val adapter = VideoOlAdapter().apply { setDataAndSelect(cache.getList(album), input["selected"].asInt) }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Measuring and laying out by hand at 320x2000 makes the RecyclerView bind its rows. Rows
        // that fall below 2000 px get no view holder, and the !! on the next lookup would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 2000)
        for (i in 0 until adapter.itemCount) {
            val row = list.findViewHolderForLayoutPosition(i)!!.itemView
            // Returns 0 for an ImageView that is not visible, and otherwise the resource id its
            // drawable was made from.
            fun image(id: Int) = row.requireViewById<ImageView>(id).let { if (it.visibility != View.VISIBLE) 0 else shadowOf(it.drawable).createdFromResId }
            val tag = when (image(R.id.iv_tag)) { R.mipmap.icon_video_tag_hot -> "hot"; R.mipmap.icon_video_tag_new -> "new"; else -> "-" }
            // Glide keeps its request as a tag on the cover view; the text after "model=" up to
            // the next comma in its toString is taken as the cover. A null tag becomes "null",
            // nothing matches, and the cover prints as null.
            val cover = Regex("model=([^,]*)").find(row.requireViewById<View>(R.id.iv_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString())?.groupValues?.get(1)
            // Downloaded means iv_down is visible; the selected mark comes from iv_tv's drawable.
            println("Online video row $i: ${row.requireViewById<TextView>(R.id.tv_name).text}" +
                (if (image(R.id.iv_tv) == R.mipmap.icon_video_list_tv_selected) " [selected]" else "") +
                ", tag $tag, ${if (image(R.id.iv_down) != 0) "downloaded" else "online"}, cover $cover")
        }
    }

    /**
     * The game starts the full-screen screen on clip.mp4 with video_left.png / video_right.png
     * as its buttons, lets it play past 2 s, then taps the right (next) button.
     */
    private fun fullScreenVideo() {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val data = FullVideoData(File(dir, "clip.mp4").path, File(dir, "video_left.png").path,
            File(dir, "video_right.png").path, isHideAd = false)
        // start() only records the intent on the game activity's shadow; the next statement builds
        // the real screen from it.
        FullScreenVideoActivity.start(game, data)
        val screen = Robolectric.buildActivity(FullScreenVideoActivity::class.java,
            shadowOf(game).nextStartedActivity).setup().get()
        fun shown(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE
        val time = screen.findViewById<TextView>(R.id.tv_time)
        var t = 0
        // String comparison works only for zero-padded "mm:ss" text: "00:01" < "00:02" is true,
        // "00:02" < "00:02" is false. The loop is capped at 2000 rounds, which is 40 s of fake
        // time, with 5 ms of real sleep each round.
        while (t++ < 2000 && time.text.toString() < "00:02") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        println("Full-screen video playing at ${time.text}: loading=${shown(R.id.layLoading)} error=${shown(R.id.layError)} " +
            "buttons=${shown(R.id.ivBtnLeft)}/${shown(R.id.ivBtnRight)} banner=${screen.toString() in AdManager.banner.shown}")
        screen.findViewById<View>(R.id.ivBtnRight).performClick()
        // Prints the last callback the game received after the right button was tapped.
        println("Full-screen video tapped right: result ${GameCallbackManager.getLastCallback()}, finishing=${screen.isFinishing}")
    }

    /**
     * The host's ad system stores ad data "16" (video_ad.json, its pasters' files written here)
     * and "22" (video_recommend.json); the player shows the pre paster, then the pause paster and
     * the recommendation; the child taps the pause paster and the parent confirms.
     */
    private fun videoAds() {
        // Counts the analytics events already recorded, so the end of this job prints only its own
        // events.
        val earlierEvents = VideoolHost.analytics().size
        VideoolHost.net(ConnectivityManager.TYPE_WIFI)
        // Every MediaPlayer data source now reports a length of 5000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // The "{files}" marker in the JSON is replaced with the app's files folder, so the ad's
        // folderPath points inside it.
        val adJson = File(dir, "video_ad.json").readText().replace("{files}", App.get().filesDir.path)
        val ad = Gson().fromJson(adJson, LocalADBean::class.java)
        // Maps material position codes to folder names; getValue throws for any other code.
        val folders = mapOf("1" to "pre_paster", "2" to "pause_paster", "3" to "bg_paster")
        for (m in ad.mvMaterialList) {
            val folder = File(ad.folderPath, folders.getValue(m.position)).apply { mkdirs() }
            // Each material gets a .png and a .mp3 file, named by its fileName, in its position's
            // folder.
            File(folder, m.fileName + ".png").writeText("image")
            File(folder, m.fileName + ".mp3").writeText("audio")
        }
        BBAdSystemPao.setADData("16", adJson)
        BBAdSystemPao.setADData("22", File(dir, "video_recommend.json").readText())
        AdManagerPao.setMediaMvReOpen(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }

        // The stored ad data is loaded before bgImage is read.
        VideoAdManager.getInstance().loadAdData()
        println("Video ads, background paster: ${VideoAdManager.getInstance().bgImage}")
        val pre = PrepareAdController()
        // The listener adds the pre paster's layout to root when its audio is ready and removes it
        // when it finishes.
        pre.setListener(object : PrepareAdController.PrepareListener {
            override fun onAudioReady(layout: AdPrepareLayout, audioPath: String) {
                root.addView(layout)
                println("Video ads, pre paster shown, audio $audioPath")
            }

            override fun onFinished(layout: AdPrepareLayout?) {
                root.removeView(layout)
                println("Video ads, pre paster finished")
            }
        })
        pre.show(activity)
        // The countdown is read straight after show, so onAudioReady must already have added the
        // layout; otherwise requireViewById throws.
        println("Video ads, pre paster countdown: " + root.requireViewById<TextView>(R.id.tv_ad_pre_time).text)
        // Time is advanced through VideoolHost before the pause paster is shown.
        VideoolHost.idle(6)
        PauseAdController().show(root)
        println("Video ads, pause paster shown: ${root.requireViewById<View>(R.id.iv_ad_pau_img).isShown}")
        RecommendManager().apply { setLayoutListener { root.addView(it) } }.show(activity)
        println("Video ads, recommendation shown: ${root.requireViewById<View>(R.id.rel_video_recommend).isShown}")
        // The tap on the pause paster waits for the parent's answer; answer(true) confirms it, and
        // the opened intent is then read from App's shadow.
        root.requireViewById<View>(R.id.iv_ad_pau_img).performClick()
        VideoolHost.answer(true)
        println("Video ads, tap on the pause paster, parent confirms: opened ${shadowOf(App.get()).nextStartedActivity?.dataString}")
        // Prints the lines logged under the AudioPlayer tag.
        ShadowLog.getLogsForTag("AudioPlayer").forEach { println("Video ads, audio: ${it.msg}") }
        VideoolHost.analytics().drop(earlierEvents).forEach { println("Video ads, analytics: $it") }
    }

    /**
     * The host hands the walls the apps in ninelogo.txt ("appKey tag image" a line), adds
     * each wall to an activity, taps the first icon and leaves through play / close.
     */
    private fun nineLogoWalls() {
        // Each line is split on whitespace and read as key, tag, image; note WeMediaData takes
        // them as key, image, tag. A line with fewer than three parts throws, and extra parts are
        // ignored.
        NineLogoDataSource.dataList = lines("ninelogo.txt").map { it.split(Regex("\\s+")).let { (key, tag, image) -> WeMediaData(key, image, tag) } }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A millisecond version of the idle helper, local to this job.
        val idle = { ms: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
        // Slot views are found by name, nine_logo_icon1, nine_logo_icon2 and so on, through
        // getIdentifier.
        fun icon(root: View, i: Int) = root.requireViewById<LogoTagView>(root.resources.getIdentifier("nine_logo_icon$i", "id", root.context.packageName))
        // Gives "i=hidden" for a slot that is not visible; otherwise it gives the badge (new, hot
        // or plain), with "(image loading)" added while the icon has no drawable yet.
        fun show(root: View, slots: Int) = (1..slots).map { i ->
            val icon = icon(root, i)
            val badge = icon.requireViewById<ImageView>(R.id.ivTag).drawable?.let { shadowOf(it).createdFromResId }
            if (icon.visibility != View.VISIBLE) "$i=hidden" else "$i=" + mapOf(R.drawable.ic_google_logo_new to "new", R.drawable.ic_google_logo_hot to "hot")
                .getOrDefault(badge, "plain") + (if (icon.requireViewById<ImageView>(R.id.ivIcon).drawable == null) "(image loading)" else "")
        }
        fun tapFirst(root: View) = icon(root, 1).performClick().let { shadowOf(App.get()).nextStartedActivity?.dataString }

        val portrait = NineLogoVerticalMainView(activity) { println("Portrait wall play released: exit runs") }
        activity.setContentView(portrait)
        idle(50)
        println("Portrait wall icons (slot=badge): ${show(portrait, 9)}")
        println("Portrait wall tap icon 1 opens ${tapFirst(portrait)}")
        val play = portrait.requireViewById<View>(R.id.nine_logo_play_btn)
        // Per NineLogoWallTest, the exit callback runs on ACTION_UP, not on ACTION_DOWN.
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

        val landscape = SixLogoMainView(activity) { println("Landscape wall closed: exit runs") }
        activity.setContentView(landscape)
        idle(50)
        val background = landscape.requireViewById<ImageView>(R.id.background_image)
        // The background counts as configured once its drawable is no longer the layout's
        // wall_view_bg.
        val configured = { shadowOf(background.drawable).createdFromResId != R.drawable.wall_view_bg }
        val end = System.currentTimeMillis() + 10000
        // Waits up to 10 s of wall-clock time for the configured image to load.
        while (!configured() && System.currentTimeMillis() < end) idle(20)
        println("Landscape wall background: ${if (configured()) "the configured WALL_VIEW_BG image" else "the layout's wall_view_bg"}")
        val pager = landscape.requireViewById<FlingViewPager>(R.id.view_pager)
        val pages = pager.adapter as FlingViewPager.ViewAdapter
        println("Landscape wall: ${pages.count} pager positions (pages + 2 loop copies), showing ${pager.currentItem}: ${show(pages.getViewAt(pager.currentItem), 6)}")
        landscape.requireViewById<View>(R.id.next_button).performClick()
        // 60 steps of 16 ms fake time, each followed by computeScroll, let the pager's scroller
        // finish the page change.
        repeat(60) { idle(16); pager.computeScroll() }
        println("Landscape wall after next, showing ${pager.currentItem}: ${show(pages.getViewAt(pager.currentItem), 6)}; tap icon 1 opens ${tapFirst(pages.getViewAt(pager.currentItem))}")
        landscape.requireViewById<View>(R.id.close_button).performClick()
    }
}
