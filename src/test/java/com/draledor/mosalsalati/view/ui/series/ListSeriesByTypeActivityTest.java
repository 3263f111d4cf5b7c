/*
 * Drives ListSeriesByTypeActivity, opened with a "type" extra, over the stub database. That stub
 * reads the JSON file named by the firebase.database.file property, rereads it every second and
 * delivers only changed values. The tests cover the three-column grid and the tap that opens
 * DetailsSeriesActivity, pull-to-refresh and later data changes, and the search bar's filter. The
 * property is process-wide, so a test that writes its own file sets it before launching.
 */
package com.draledor.mosalsalati.view.ui.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.Screens;
import com.draledor.mosalsalati.pojo.SeriesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class ListSeriesByTypeActivityTest extends Screens {

    /**
     * Returns the controller, not just the activity, so a test can later pause, stop and destroy
     * the screen.
     */
    private static ActivityController<ListSeriesByTypeActivity> open(String type) {
        Intent intent = new Intent().putExtra("type", type);
        ActivityController<ListSeriesByTypeActivity> screen = Robolectric.buildActivity(ListSeriesByTypeActivity.class, intent).setup();
        idle();
        return screen;
    }

    private static ListSeriesByTypeActivity launch(String type) {
        return open(type).get();
    }

    private static String name(RecyclerView grid, int position) {
        return ((TextView) cell(grid, position).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void showsItsTypeInThreeColumnsAndATapOpensTheDetails() {
        ListSeriesByTypeActivity list = launch("Romantic");
        RecyclerView grid = list.findViewById(R.id.recycleView);
        assertEquals("Romantic", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        cell(grid, 1).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsSeriesActivity.class.getName(), details.getComponent().getClassName());
        // The tapped series travels under "object" as a Serializable SeriesModel, the same extra
        // that DetailsSeriesActivityTest launches with.
        assertEquals("مسلسل رومانسي 2", ((SeriesModel) details.getSerializableExtra("object")).getName());
    }

    @Test
    public void historicalReadsPopular() {
        RecyclerView grid = launch("Historical").findViewById(R.id.recycleView);
        assertEquals("مسلسل تاريخي 1", name(grid, 0));
    }

    @Test
    public void pullToRefreshReadsTheListAgainAndLaterChangesReplaceItUntilTheScreenIsLeft() throws Exception {
        copySampleData();
        ActivityController<ListSeriesByTypeActivity> screen = open("Action");
        ListSeriesByTypeActivity list = screen.get();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeContainer);
        // SwipeRefreshLayout.setRefreshing(true) does not call its listener, so the private
        // mListener is read by reflection and its onRefresh is called directly; renaming that
        // androidx field breaks this test.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        RecyclerView.Adapter<?> before = ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
        RecyclerView.Adapter<?> after = ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter();
        assertEquals(3, after.getItemCount());
        // Refreshing builds a new adapter rather than refilling the old one, and it clears the
        // spinner.
        assertNotSame(before, after);
        assertFalse(swipe.isRefreshing());
        changeData(data -> data.getAsJsonObject("Action").remove("a01"));
        // The stub's one-second reread delivers the removal of a01 to the new adapter, so 3 items
        // become 2.
        assertEquals(2, after.getItemCount());
        screen.pause().stop().destroy();
        changeData(data -> data.getAsJsonObject("Action").remove("a02"));
        // After destroy, the removal of a02 is no longer delivered, so the count stays at 2.
        assertEquals(2, after.getItemCount());
    }

    @Test
    public void searchFiltersByNameOrDescriptionIgnoringCase() throws Exception {
        Path data = Files.createTempFile("series", ".json");
        data.toFile().deleteOnExit();
        // The stub orders non-numeric keys by string, so the grid shows a, b, c. "LOVE" matches
        // Kara Sevda by its description and Endless Love by its name, which leaves Dirilis out.
        Files.write(data, ("{\"series_turkish\": {\"drama\": {"
                + "\"a\": {\"name\": \"Kara Sevda\", \"dec\": \"A love story\"},"
                + "\"b\": {\"name\": \"Dirilis\", \"dec\": \"History\"},"
                + "\"c\": {\"name\": \"Endless Love\", \"dec\": \"Drama\"}}}}").getBytes(StandardCharsets.UTF_8));
        // launch("drama") then finds these three series under series_turkish in this file.
        System.setProperty("firebase.database.file", data.toString());
        ListSeriesByTypeActivity list = launch("drama");
        FloatingSearchView search = list.findViewById(R.id.floating_search_view);
        // The search menu item toggles the FloatingSearchView: the first click shows it with an
        // animation, and the second hides it.
        shadowOf(list).clickMenuItem(R.id.search);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertNotNull(search.getAnimation());
        EditText input = search.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        input.requestFocus();
        input.setText("LOVE");
        RecyclerView grid = list.findViewById(R.id.recycleView);
        idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Kara Sevda", name(grid, 0));
        assertEquals("Endless Love", name(grid, 1));
        input.setText("");
        // An empty query submitted with Enter toasts a prompt to type a series name.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("أدخل أي مسلسل للبحث عنه...", ShadowToast.getTextOfLatestToast());
        shadowOf(list).clickMenuItem(R.id.search);
        assertEquals(View.GONE, search.getVisibility());
    }
}
