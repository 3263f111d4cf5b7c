package com.draledor.mosalsalati.utility;

/**
 * Static fields only; nothing here is instantiated.
 */
public class Constant {
    // Google's published test ad units.
    public static final String adMobRewarded = "ca-app-pub-3940256099942544/5224354917";
    /**
     * AdmobAds.BnnaerAds gives this unit to every banner it makes.
     */
    public static final String adMobBanner = "ca-app-pub-3940256099942544/6300978111";
    /**
     * Completed with the playlist id, "&key=" and "&pageToken="; assignable so that a run or a
     * test points it at another server.
     */
    public static String urlGetPlayList = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=";
}
