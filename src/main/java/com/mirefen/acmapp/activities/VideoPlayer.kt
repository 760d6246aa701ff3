/*
 * Plays a YouTube video passed in through the launching intent. When back is pressed after a
 * final-step video has ended, it returns RESULT_OK with an ended flag and the video's position.
 * The player listener records each state change in playerState, which onBackPressed reads. onReady
 * loads the id extracted from the video's link and starts playback at zero seconds.
 */
package com.mirefen.acmapp.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.mirefen.acmapp.R
import com.mirefen.acmapp.models.VideosData
import app.poi.AppHelper

class VideoPlayer : AppCompatActivity() {
    var video: VideosData? = null
    var playerState: PlayerConstants.PlayerState? = null
    var videoPosition = 0
    var lastStep = false
    override fun onBackPressed() {
        // Any other case, such as leaving before the video ends or on a step that is not the last,
        // falls back to default back handling with no result set.
        if (playerState == PlayerConstants.PlayerState.ENDED && lastStep) {
            setResult(Activity.RESULT_OK, Intent().putExtra("ended", true).putExtra("position", videoPosition))
            finish()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // Both extras are required: a missing bundle throws on !!, and a missing or wrongly typed
        // video fails the cast.
        video = intent.extras!!.getSerializable("video") as VideosData
        videoPosition = intent.extras!!.getInt("videoPosition")
        val youTubePlayerView: YouTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!
        lastStep = intent.getBooleanExtra("isLastStep",false)
        val videoid: String =AppHelper.extractYoutubeId(video!!.getUrlLink()!!)

        lifecycle.addObserver(youTubePlayerView)
        val listener: AbstractYouTubePlayerListener = object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                playerState = state
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {

            }

            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(videoid, 0f)
                youTubePlayer.play()
            }
        }

        youTubePlayerView.addYouTubePlayerListener(listener)

    }
}
