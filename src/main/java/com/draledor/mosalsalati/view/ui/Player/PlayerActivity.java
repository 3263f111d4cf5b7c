/*
 * Launch puts the URL into the "url" extra and starts this screen, and onCreate reads that same
 * extra back. It attaches a MediaController for play, pause and seek, then starts playback at
 * once.
 */
package com.draledor.mosalsalati.view.ui.Player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.draledor.mosalsalati.R;

/**
 * Plays a video URL with media controls.
 */
public class PlayerActivity extends AppCompatActivity {

    public static void Launch(String url, Activity activity) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        // A missing extra gives null here, and Uri.parse fails on null, so this screen needs the
        // "url" extra that Launch sets.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
