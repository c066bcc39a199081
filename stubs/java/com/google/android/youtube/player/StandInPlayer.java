/*
 * Stand-in for the YouTube Android Player API's player (see YouTubePlayer): it keeps
 * the video id and start time it is given, and renders nothing.
 */
package com.google.android.youtube.player;

public class StandInPlayer implements YouTubePlayer {

    private String videoId;
    private int timeMillis;
    private boolean playing;
    private OnFullscreenListener fullscreenListener;

    public void cueVideo(String videoId, int timeMillis) {
        this.videoId = videoId;
        this.timeMillis = timeMillis;
        playing = false;
    }

    public void loadVideo(String videoId, int timeMillis) {
        this.videoId = videoId;
        this.timeMillis = timeMillis;
        playing = true;
    }

    /**
     * Returns the start time last given to cueVideo or loadVideo, unlike the real player, which
     * reports the current playback position.
     */
    public int getCurrentTimeMillis() {
        return timeMillis;
    }

    public void setFullscreenControlFlags(int flags) {
    }

    public void addFullscreenControlFlag(int flag) {
    }

    public void setPlayerStyle(PlayerStyle style) {
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    public void setFullscreen(boolean fullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
