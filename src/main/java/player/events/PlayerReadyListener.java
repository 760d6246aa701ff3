/*
 * One callback that is handed a YouTubePlayer, named for the player becoming ready.
 */
package player.events;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface PlayerReadyListener {
    void onPlayerReady(YouTubePlayer youTubePlayer);
}
