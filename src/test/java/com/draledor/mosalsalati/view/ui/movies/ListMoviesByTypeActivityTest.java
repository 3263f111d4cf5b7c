/*
 * Robolectric tests of the movie list screen, opened with the "turkish_movies" type over the
 * sample data. They cover the three-column grid, live updates that stop after destroy, the "watch"
 * counter that holds some plays until a rewarded ad loads, and search. open builds the screen and
 * idles the main thread before any check.
 */
package com.draledor.mosalsalati.view.ui.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.Screens;
import com.draledor.mosalsalati.utility.DataSave;
import com.draledor.mosalsalati.view.ui.Player.PlayerActivity;
import com.draledor.mosalsalati.view.ui.series.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListMoviesByTypeActivityTest extends Screens {

    private static ActivityController<ListMoviesByTypeActivity> open() {
        Intent intent = new Intent().putExtra("type", "turkish_movies");
        ActivityController<ListMoviesByTypeActivity> screen = Robolectric.buildActivity(ListMoviesByTypeActivity.class, intent).setup();
        idle();
        return screen;
    }

    private static ListMoviesByTypeActivity launch() {
        return open().get();
    }

    @Test
    public void showsTheMoviesInThreeColumnsAndATapPlaysOne() {
        ListMoviesByTypeActivity list = launch();
        RecyclerView grid = list.findViewById(R.id.recycleView);
        assertEquals(list.getString(R.string.turkish_movies), ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        cell(grid, 2).performClick();
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file:///sdcard/mosalsalati/m03.mp4", play.getStringExtra("url"));
        assertEquals("1", DataSave.getInstance().getString("watch"));
    }

    @Test
    public void aChangeToTheMoviesReplacesTheGridUntilTheScreenIsLeft() throws Exception {
        copySampleData();
        ActivityController<ListMoviesByTypeActivity> screen = open();
        RecyclerView grid = screen.get().findViewById(R.id.recycleView);
        changeData(data -> data.getAsJsonObject("turkish_movies").remove("m01"));
        assertEquals(2, grid.getAdapter().getItemCount());
        screen.pause().stop().destroy();
        changeData(data -> data.getAsJsonObject("turkish_movies").remove("m02"));
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void theThirdWatchLoadsARewardedAdAndAFailedLoadPlaysAnyway() {
        DataSave.getInstance().saveString("watch", "2");
        ListMoviesByTypeActivity list = launch();
        RecyclerView grid = list.findViewById(R.id.recycleView);
        cell(grid, 1).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), nextStarted().getComponent().getClassName());
        cell(grid, 1).performClick();
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        Intent play = nextStarted();
        assertEquals("vid00000m02", play.getStringExtra("video_id"));
        assertEquals("sample-key", play.getStringExtra("api_key"));
    }

    @Test
    public void searchFiltersTheMoviesAndAnEmptySubmitAsksForText() {
        ListMoviesByTypeActivity list = launch();
        shadowOf(list).clickMenuItem(R.id.search);
        FloatingSearchView search = list.findViewById(R.id.floating_search_view);
        EditText input = search.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        input.requestFocus();
        input.setText("وصف فيلم تركي 2");
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        input.setText("");
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        // Enter on empty text must show a toast instead of running a search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("أدخل أي مسلسل للبحث عنه...", ShadowToast.getTextOfLatestToast());
    }
}
