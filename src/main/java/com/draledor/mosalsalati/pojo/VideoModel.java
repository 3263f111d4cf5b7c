/*
 * A mutable holder for one playlist item's title, description, video id and image reference. Each
 * of the four fields has a plain getter and setter, and no value is checked or trimmed.
 */
package com.draledor.mosalsalati.pojo;

/**
 * One item of a YouTube playlist page.
 */
public class VideoModel {
    private String title;
    private String description;
    private String videoId;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
