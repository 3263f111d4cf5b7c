/*
 * Drives DetailsSeriesActivity under Robolectric with a SeriesModel that Gson parses from one of
 * two JSON templates, then checks its views, its taps and the intents it starts. A series off
 * YouTube lists its episodes and plays them in PlayerActivity. A series on YouTube pages its
 * playlist from a local PlaylistServer, or from a socket that never answers.
 * Constant.urlGetPlayList and the DataSave singleton are static state shared between tests, so
 * each test sets the values it relies on before launching.
 */
package com.draledor.mosalsalati.view.ui.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.Screens;
import com.draledor.mosalsalati.pojo.SeriesModel;
import com.draledor.mosalsalati.utility.Constant;
import com.draledor.mosalsalati.utility.DataSave;
import com.draledor.mosalsalati.view.ui.Player.PlayerActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import youtube.PlaylistServer;

@RunWith(RobolectricTestRunner.class)
public class DetailsSeriesActivityTest extends Screens {
    private static final String OFF_YOUTUBE = "{\"id\": \"d01\", \"name\": \"مسلسل دراما 1\", \"date\": \"2011\","
            + " \"season\": \"الموسم 1\", \"txtType\": \"مدبلج\", \"youtube\": false}";
    /**
     * String.format fills APIKEY, and the refused-request test relies on PlaylistServer answering
     * an empty key with 403.
     */
    private static final String ON_YOUTUBE = "{\"name\": \"مسلسل دراما 2\", \"youtube\": true,"
            + " \"playListUri\": \"PLsample01\", \"APIKEY\": \"%s\"}";

    private static DetailsSeriesActivity launch(String series) {
        Intent intent = new Intent().putExtra("object", new Gson().fromJson(series, SeriesModel.class));
        DetailsSeriesActivity details = Robolectric.buildActivity(DetailsSeriesActivity.class, intent).setup().get();
        idle();
        return details;
    }

    private static RecyclerView list(DetailsSeriesActivity details) {
        return details.findViewById(R.id.recycleView);
    }

    @Test
    public void aSeriesOffYouTubeShowsItsEpisodesAndATapPlaysOne() {
        DetailsSeriesActivity details = launch(OFF_YOUTUBE);
        assertEquals("مسلسل دراما 1", ((TextView) details.findViewById(R.id.title_text)).getText().toString());
        assertEquals("2011", ((TextView) details.findViewById(R.id.Year)).getText().toString());
        assertEquals("الموسم 1", ((TextView) details.findViewById(R.id.seson)).getText().toString());
        assertEquals("مدبلج", ((TextView) details.findViewById(R.id.txtType)).getText().toString());
        assertEquals(3, list(details).getAdapter().getItemCount());
        assertEquals(View.GONE, details.findViewById(R.id.shimmer_view_container).getVisibility());
        // Cell 1 is episode 2, hence the -2 in the URL and the "2" saved under "watch".
        cell(list(details), 1).performClick();
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file:///sdcard/mosalsalati/d01-2.mp4", play.getStringExtra("url"));
        assertEquals("2", DataSave.getInstance().getString("watch"));
    }

    @Test
    public void theThirdEpisodeWaitsForTheAdAndAFailedLoadPlaysIt() {
        // With "watch" preset to "3", a tap shows a dialog first instead of starting the player at
        // once.
        DataSave.getInstance().saveString("watch", "3");
        DetailsSeriesActivity details = launch(OFF_YOUTUBE);
        cell(list(details), 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The stub RewardedVideoAd posts its no-fill failure to the main looper, so the dialog
        // stays up until the looper runs; the failure then dismisses it and plays episode 1.
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("file:///sdcard/mosalsalati/d01-1.mp4", nextStarted().getStringExtra("url"));
    }

    @Test
    public void aYouTubeSeriesLoadsItsPlaylistAPageAtATimeAsTheListEnds() throws Exception {
        try (PlaylistServer server = new PlaylistServer(Paths.get("stubs/data/playlists.json"))) {
            Constant.urlGetPlayList = server.url();
            DetailsSeriesActivity details = launch(String.format(ON_YOUTUBE, "sample-key"));
            RecyclerView videos = list(details);
            // The first page holds PAGE, that is 50, items and carries nextPageToken "50". The
            // second page holds items 50 to 54 and no token, since 50 + 50 is not below 55.
            waitFor(() -> videos.getAdapter().getItemCount() == 50);
            // The shimmer stays visible while a next page remains and is gone once the last page
            // has come in.
            assertEquals(View.VISIBLE, details.findViewById(R.id.shimmer_view_container).getVisibility());
            // Showing the last loaded position is what asks for the next page.
            videos.scrollToPosition(49);
            waitFor(() -> videos.getAdapter().getItemCount() == 55);
            assertEquals(View.GONE, details.findViewById(R.id.shimmer_view_container).getVisibility());
            videos.scrollToPosition(54);
            idle();
            assertEquals("الحلقة 55", ((TextView) cell(videos, 54).findViewById(R.id.name)).getText().toString());
            Thread.sleep(300); // the end of the list, with no page left to ask for
            idle();
            // Reaching the end with no token left asks for nothing more, so the count holds at 55.
            assertEquals(55, videos.getAdapter().getItemCount());
            cell(videos, 54).performClick();
            Intent play = nextStarted();
            assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
            // video_id comes from the item's resourceId.videoId and api_key from the model's
            // APIKEY.
            assertEquals("vid00000055", play.getStringExtra("video_id"));
            assertEquals("sample-key", play.getStringExtra("api_key"));
        }
    }

    @Test
    public void aRefusedPlaylistRequestToastsAndCloses() throws Exception {
        try (PlaylistServer server = new PlaylistServer(Paths.get("stubs/data/playlists.json"))) {
            Constant.urlGetPlayList = server.url();
            // The empty key gets a 403, which Volley reports as AuthFailureError; the screen
            // toasts "AuthFailureError" and finishes.
            DetailsSeriesActivity details = launch(String.format(ON_YOUTUBE, ""));
            waitFor(details::isFinishing);
            assertEquals("AuthFailureError", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aTimedOutPlaylistRequestIsSentAgain() throws Exception {
        // Copy-on-write, because the accepting thread adds sockets while the test thread reads the
        // size.
        List<Socket> requests = new CopyOnWriteArrayList<>();
        // Port 0 picks a free port; connections are accepted but never answered, so every request
        // times out.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) requests.add(silent.accept());
                } catch (Exception closed) {
                }
            }).start();
            Constant.urlGetPlayList = "http://127.0.0.1:" + silent.getLocalPort() + "/playlistItems?playlistId=";
            DetailsSeriesActivity details = launch(String.format(ON_YOUTUBE, "sample-key"));
            // Volley tries twice itself before the time-out reaches the screen, which asks again.
            waitFor(() -> requests.size() >= 3);
            // Unlike a refused request, a time-out leaves the screen open.
            assertFalse(details.isFinishing());
        }
    }

    @Test
    public void theToolbarSharesTheAppAndGoesBack() {
        DetailsSeriesActivity details = launch(OFF_YOUTUBE);
        shadowOf(details).clickMenuItem(R.id.Share);
        // Share starts a chooser intent; the home button then finishes the screen.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }
}
