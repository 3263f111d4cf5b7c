/*
 * Robolectric tests of the home screen against the sample database that Screens sets up before
 * each test. open builds the activity through onResume and idles the main thread so the database
 * results fill the rows, slider and counters before any check. Saved settings such as the launch
 * count and the "watch" counter live in DataSave and carry over between launches within one test,
 * which the rate dialog and rewarded ad tests rely on. Started activities are read back one at a
 * time with nextStarted, so each click is checked before the next one.
 */
package com.draledor.mosalsalati.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.Screens;
import com.draledor.mosalsalati.custom.MyDrawerLayout;
import com.draledor.mosalsalati.pojo.SeriesModel;
import com.draledor.mosalsalati.utility.DataSave;
import com.draledor.mosalsalati.view.ui.Player.PlayerActivity;
import com.draledor.mosalsalati.view.ui.movies.ListMoviesByTypeActivity;
import com.draledor.mosalsalati.view.ui.series.DetailsSeriesActivity;
import com.draledor.mosalsalati.view.ui.series.ListSeriesByTypeActivity;
import com.draledor.mosalsalati.view.ui.series.VideoPlayerActivity;
import com.draledor.mosalsalati.view.ui.setting.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends Screens {

    private static ActivityController<HomeActivity> open() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the work the screen posted, so rows are filled before the caller asserts anything.
        idle();
        return screen;
    }

    private static HomeActivity launch() {
        return open().get();
    }

    private static RecyclerView row(HomeActivity home, int id) {
        return home.findViewById(id);
    }

    @Test
    public void showsEachRowOfTheDatabaseAtMostTenItemsEach() {
        HomeActivity home = launch();
        assertEquals("الرئيسية", ((TextView) home.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(10, row(home, R.id.DramaRecyclerView).getAdapter().getItemCount());
        assertEquals(3, row(home, R.id.RomanticRecyclerView).getAdapter().getItemCount());
        assertEquals(3, row(home, R.id.ActionRecyclerView).getAdapter().getItemCount());
        assertEquals(3, row(home, R.id.TurkishMoviesRecyclerView).getAdapter().getItemCount());
        TextView first = cell(row(home, R.id.PopularRecyclerView), 0).findViewById(R.id.name);
        assertEquals("مسلسل تاريخي 1", first.getText().toString());
    }

    @Test
    public void anUnreadableDatabaseKeepsTheShimmer() {
        System.setProperty("firebase.database.file", "stubs/data/missing.json");
        HomeActivity home = launch();
        assertEquals(View.VISIBLE, home.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(0, row(home, R.id.DramaRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void aTapOnTheSliderOpensTheCurrentSlide() {
        HomeActivity home = launch();
        ((SliderLayout) home.findViewById(R.id.slider)).setCurrentPosition(1);
        home.findViewById(R.id.slideLayout).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsSeriesActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("مسلسل دراما 2", ((SeriesModel) details.getSerializableExtra("object")).getName());
    }

    @Test
    public void changesReplaceTheRowsAndTheSlidesUntilTheScreenIsLeft() throws Exception {
        // Works on a copy because changeData rewrites the file it reads.
        copySampleData();
        ActivityController<HomeActivity> screen = open();
        HomeActivity home = screen.get();
        // Removing the first drama, romance and slider records must shift every list: drama now
        // starts at its second record, romance drops from three to two, and slide 0 shows the
        // second drama image.
        changeData(data -> {
            data.getAsJsonObject("drama").remove("d01");
            data.getAsJsonObject("Romantic").remove("r01");
            data.getAsJsonObject("Slider").remove("d01");
        });
        TextView first = cell(row(home, R.id.DramaRecyclerView), 0).findViewById(R.id.name);
        assertEquals("مسلسل دراما 2", first.getText().toString());
        assertEquals(2, row(home, R.id.RomanticRecyclerView).getAdapter().getItemCount());
        SliderLayout slider = home.findViewById(R.id.slider);
        slider.setCurrentPosition(0);
        assertEquals("file:///sdcard/mosalsalati/d02.jpg", slider.getCurrentSlider().getUrl());
        // After destroy the screen must no longer react, so a further romance removal leaves the
        // row at two.
        screen.pause().stop().destroy();
        changeData(data -> data.getAsJsonObject("Romantic").remove("r02"));
        assertEquals(2, row(home, R.id.RomanticRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void moreButtonsOpenTheListOfTheirType() {
        HomeActivity home = launch();
        int[] buttons = {R.id.btnMoreDramaSeries, R.id.btnMoreRomantic, R.id.btnMoreHitorical, R.id.btnMoreAction};
        String[] types = {"drama", "Romantic", "Historical", "Action"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            idle();
            Intent list = nextStarted();
            assertEquals(ListSeriesByTypeActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(types[i], list.getStringExtra("type"));
        }
        home.findViewById(R.id.btnMoreTurkishMovies).performClick();
        Intent movies = nextStarted();
        assertEquals(ListMoviesByTypeActivity.class.getName(), movies.getComponent().getClassName());
        assertEquals("turkish_movies", movies.getStringExtra("type"));
    }

    @Test
    public void theOpenDrawerPushesTheContentAwayAndShrinksIt() {
        HomeActivity home = launch();
        ((MyDrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        View content = home.findViewById(R.id.content);
        assertEquals(-home.findViewById(R.id.nav_view).getWidth(), content.getTranslationX(), 0.5);
        assertEquals(1 - 1 / 6f, content.getScaleX(), 0.001);
    }

    @Test
    public void theDrawerHeaderRatesSharesAndOpensTheSetting() {
        HomeActivity home = launch();
        home.findViewById(R.id.Rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.draledor.mosalsalati", nextStarted().getDataString());
        home.findViewById(R.id.Share).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.draledor.mosalsalati"));
        home.findViewById(R.id.Setting).performClick();
        assertEquals(Setting.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theToolbarMenuSharesTheApp() {
        HomeActivity home = launch();
        shadowOf(home).clickMenuItem(R.id.Share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        HomeActivity home = launch();
        MyDrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        home.onBackPressed();
        // One second of main-thread time lets the close animation run out.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(0, home.findViewById(R.id.content).getTranslationX(), 0.5);
        assertNull(home.findViewById(com.google.android.material.R.id.snackbar_text));
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void aSecondBackWithinTwoSecondsLeaves() {
        HomeActivity home = launch();
        home.onBackPressed();
        idle();
        TextView snackbar = home.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("اضغط مرة أخرى للخروج", snackbar.getText().toString());
        assertFalse(home.isFinishing());
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theRateDialogShowsFromTheSecondLaunchUntilYes() {
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        launch();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.No).performClick();
        assertFalse(rate.isShowing());
        assertFalse(DataSave.getInstance().isKeyExists("rate"));
        launch();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != rate && again.isShowing());
        again.findViewById(R.id.Yes).performClick();
        assertEquals("market://details?id=com.draledor.mosalsalati", nextStarted().getDataString());
        launch();
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyThirdMovieWaitsForARewardedAdThatFailsAndPlaysAnyway() {
        DataSave.getInstance().saveString("watch", "1");
        HomeActivity home = launch();
        View movie = cell(row(home, R.id.TurkishMoviesRecyclerView), 0);
        for (int i = 0; i < 2; i++) {
            movie.performClick();
            assertEquals("file:///sdcard/mosalsalati/m01.mp4", nextStarted().getStringExtra("url"));
        }
        movie.performClick();
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Runs the started intent through PlayerActivity to check that the video view gets the
        // same URL.
        VideoView video = Robolectric.buildActivity(PlayerActivity.class, play).setup().get().findViewById(R.id.videoView);
        assertEquals("file:///sdcard/mosalsalati/m01.mp4", shadowOf(video).getVideoURIString());
        assertEquals("1", DataSave.getInstance().getString("watch"));
    }

    @Test
    public void aRewardedAdPlaysTheMovieOnlyWhenClosedAfterCompleting() {
        DataSave.getInstance().saveString("watch", "3");
        HomeActivity home = launch();
        cell(row(home, R.id.TurkishMoviesRecyclerView), 2).performClick();
        idle();
        // Discards whatever the click and the idle started, so the later reads see only what the
        // ad callbacks start.
        nextStarted();
        home.onRewardedVideoAdClosed();
        assertNull(nextStarted());
        home.onRewardedVideoCompleted();
        assertEquals("أغلق الاعلان حتى تستطيع مشاهدة الفيلم", ShadowToast.getTextOfLatestToast());
        home.onRewardedVideoAdClosed();
        assertEquals("file:///sdcard/mosalsalati/m03.mp4", nextStarted().getStringExtra("url"));
    }

    @Test
    public void aYouTubeMoviePlaysInTheEmbedPage() {
        HomeActivity home = launch();
        cell(row(home, R.id.TurkishMoviesRecyclerView), 1).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("sample-key", play.getStringExtra("api_key"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        WebView web = player.findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/embed/vid00000m02", shadowOf(web).getLastLoadedUrl());
        assertEquals(1, ((LinearLayout) player.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void theSettingChangesTheLanguageOfHome() {
        launch().findViewById(R.id.Setting).performClick();
        Setting setting = Robolectric.buildActivity(Setting.class, nextStarted()).setup().get();
        setting.findViewById(R.id.english).performClick();
        assertEquals("en", DataSave.getInstance().getString("language"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        assertEquals("Home", ((TextView) home.findViewById(R.id.title_text)).getText().toString());
    }
}
