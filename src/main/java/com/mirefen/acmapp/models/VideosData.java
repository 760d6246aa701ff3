/*
 * Holds one video's link, duration and title as strings, plus two flags marking whether it is
 * enabled and whether playback has ended.
 */
package com.mirefen.acmapp.models;

import java.io.Serializable;

public class VideosData implements Serializable {
    /**
     * Public fields with accessors; the strings stay null until assigned.
     */
    public String urlLink;
    public String duration;
    public String title;


    /**
     * Both flags start false, so a new item reads as not ended and not enabled until set.
     */
    public boolean isEnded = false;
    public boolean isEnabled = false;

    public String getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isEnded() {
        return isEnded;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setEnded(boolean ended) {
        isEnded = ended;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }
}
