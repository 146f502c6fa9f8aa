/*
 * Write-mostly playback snapshot: setters overwrite single fields, getExtras exposes the live map
 * for callers to fill, and reset() clears only title, art URL and position.
 */
package unnamed;

import java.util.HashMap;

public final class PlaybackInfo implements PlaybackState {
    private int state;
    private int actions;
    private int duration;
    private int position;
    private boolean active = false;
    private String title = "";
    private String artUrl = "";
    /**
     * getExtras returns this same map every time, so entries added by any caller are seen by all.
     */
    private HashMap<String, String> extras = new HashMap();
    @Override
    public final void reset() {
        // State, actions, duration, active and extras survive a reset, e.g. a duration set to 5000
        // is still 5000 afterwards.
        this.title = "";
        this.position = 0;
        this.artUrl = "";
    }

    @Override
    public final void setState(int state) {
        this.state = state;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final void setArtUrl(String artUrl) {
        this.artUrl = artUrl;
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final void setActions(int actions) {
        this.actions = actions;
    }

    @Override
    public final void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public final HashMap<String, String> getExtras() {
        return this.extras;
    }

    @Override
    public final void setActive(boolean active) {
        this.active = active;
    }
}
