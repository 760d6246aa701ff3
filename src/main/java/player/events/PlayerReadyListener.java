package player.events;

import player.core.EmbeddedPlayer;

public interface PlayerReadyListener {
    /**
     * Receives the player that became ready.
     */
    void onPlayerReady(EmbeddedPlayer youTubePlayer);
}
