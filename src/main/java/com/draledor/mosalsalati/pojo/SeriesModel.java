/*
 * A plain holder for one series record, with a getter for each field. Id, name, description, date,
 * image link and playlist URI also have setters, while season, type, the YouTube flag and APIKEY
 * can only be read here. Nothing is validated or copied, so callers see and share the same
 * strings.
 */
package com.draledor.mosalsalati.pojo;

import java.io.Serializable;

/**
 * One series as stored under "series_turkish"; the field names are the database keys. It travels
 * to DetailsSeriesActivity in the "object" extra, hence Serializable.
 */
public class SeriesModel implements Serializable {
    /**
     * Every field is a String or a primitive, which lets the whole object be serialized into an
     * intent extra with no further work.
     */
    private String id;
    private String name;
    private String dec;
    private String date;
    private String imageLink;
    private String season;
    private String txtType;
    /**
     * A primitive, so it reads as false until something assigns it.
     */
    private boolean youtube;
    private String playListUri;
    private String APIKEY;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getSeason() {
        return season;
    }

    public String getTxtType() {
        return txtType;
    }

    public boolean isYoutube() {
        return youtube;
    }

    public String getPlayListUri() {
        return playListUri;
    }

    public void setPlayListUri(String playListUri) {
        this.playListUri = playListUri;
    }

    public String getAPIKEY() {
        return APIKEY;
    }
}
