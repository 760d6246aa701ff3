package player.events;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants$PlayerState;

import player.core.EmbeddedPlayer;

/**
 * Every callback gets the emitting player first, so one listener can serve several players.
 */
public interface PlayerEventListener {
    void onApiChange(EmbeddedPlayer youTubePlayer);

    /**
     * Time values in this interface are floats, so fractional seconds are kept.
     */
    void onCurrentSecond(EmbeddedPlayer youTubePlayer, float second);

    void onError(EmbeddedPlayer youTubePlayer, PlayerConstants$PlayerError error);

    void onPlaybackQualityChange(EmbeddedPlayer youTubePlayer, PlayerConstants$PlaybackQuality playbackQuality);

    void onPlaybackRateChange(EmbeddedPlayer youTubePlayer, PlayerConstants$PlaybackRate playbackRate);

    void onReady(EmbeddedPlayer youTubePlayer);

    void onStateChange(EmbeddedPlayer youTubePlayer, PlayerConstants$PlayerState state);

    void onVideoDuration(EmbeddedPlayer youTubePlayer, float duration);

    void onVideoId(EmbeddedPlayer youTubePlayer, String videoId);

    /**
     * Receives the loaded fraction as a float, passed on as given.
     */
    void onVideoLoadedFraction(EmbeddedPlayer youTubePlayer, float loadedFraction);
}
