/*
 * Binds the banner container with ButterKnife, fills it with one banner ad, then loads the embed
 * page for the video id in a WebView with JavaScript enabled.
 */
package com.draledor.mosalsalati.view.ui.series;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.utility.AdmobAds;

/**
 * Plays the YouTube video of the "video_id" extra in YouTube's embed page.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Must follow setContentView, because the bound container is looked up in the inflated
        // layout and the banner is added to it next.
        ButterKnife.bind(this);
        AdmobAds.BnnaerAds(this, bannerContainer);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The extra is appended as it is, so a missing "video_id" gives a URL that ends in "null".
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("video_id"));
    }
}
