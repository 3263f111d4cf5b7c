package com.draledor.mosalsalati.pojo;

/**
 * One movie as stored under "series_turkish"; the field names are the database keys. urlWatch is
 * a video URL, or the YouTube video id when youtube is set.
 */
public class MoviesModel {
    private String id;
    private String name;
    private String dec;
    private String imageLink;
    private String urlWatch;
    /**
     * When true, urlWatch is played as a YouTube video id; otherwise it is played as a video URL.
     */
    private boolean youtube;
    /**
     * The upper-case name matches its database key, so renaming the field breaks the mapping.
     */
    private String APIKEY;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDec() {
        return dec;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getUrlWatch() {
        return urlWatch;
    }

    public boolean isYoutube() {
        return youtube;
    }

    public String getAPIKEY() {
        return APIKEY;
    }
}
