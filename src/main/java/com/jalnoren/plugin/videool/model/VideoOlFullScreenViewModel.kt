package com.jalnoren.plugin.videool.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnoren.plugin.videool.manager.PlayState
import java.io.Serializable

/**
 * The full-screen video screen's data: the video given by the host, its play state, and the
 * left/right button images.
 */
class VideoOlFullScreenViewModel : ViewModel() {

    /**
     * What the host hands to the screen: the video (a file path or URI), the images of the
     * previous (left) and next (right) buttons (an "assets/" path or a file path; none hides the
     * button), and whether the banner ad is hidden.
     */
    class FullVideoData(
        val videoPath: String?,
        val leftImagePath: String?,
        val rightImagePath: String?,
        val isHideAd: Boolean
    ) : Serializable

    private lateinit var fullVideoData: FullVideoData

    val videoPlayState = MutableLiveData<PlayState>()

    private val url = MutableLiveData<String?>()
    val videoUrl: LiveData<String?> = url

    fun setFullVideoData(data: FullVideoData) {
        fullVideoData = data
    }

    /**
     * Starts (or, after an error, retries) loading: the state becomes Loading and the video is
     * handed to videoUrl again.
     */
    fun load() {
        videoPlayState.value = PlayState.Loading()
        url.value = fullVideoData.videoPath
    }

    fun getFullVideoData(): FullVideoData = fullVideoData
}
