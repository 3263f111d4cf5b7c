/*
 * A plain holder for one episode's id, name and watch URL, where only the id has a setter and the
 * rest are read-only.
 */
package com.draledor.mosalsalati.pojo;

/**
 * One episode as stored under "series_turkish/episodes/&lt;series id&gt;".
 */
public class EpsideoModel {
    private String id;
    private String name;
    private String urlWatch;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getUrlWatch() {
        return urlWatch;
    }
}
