package com.draledor.mosalsalati;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.mosalsalati.utility.DataSave;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the screen tests share: the sample database, the app's settings, the main thread. */
public abstract class Screens {
    @Before
    public void sampleData() {
        // Every test reads the shared sample file. Tests that change data call copySampleData
        // first, so the sample itself stays as it is.
        System.setProperty("firebase.database.file", "stubs/data/database.json");
        // Done for every test, so getInstance is never null inside a test.
        DataSave.init(RuntimeEnvironment.getApplication());
    }

    /** Points the app at a copy of the sample database, which changeData may then change. */
    protected static void copySampleData() throws IOException {
        Path data = Files.createTempFile("database", ".json");
        // The copy is removed when the JVM exits.
        data.toFile().deleteOnExit();
        Files.copy(Paths.get("stubs/data/database.json"), data, StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("firebase.database.file", data.toString());
    }

    /** Changes what is under "series_turkish" and runs the main thread until the listeners have seen it. */
    protected static void changeData(Consumer<JsonObject> change) throws IOException {
        Path data = Paths.get(System.getProperty("firebase.database.file"));
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(root.getAsJsonObject("series_turkish"));
        Files.write(data, root.toString().getBytes(StandardCharsets.UTF_8));
        // Two seconds of main-thread time, so that updates posted by the listeners within that
        // span are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the main thread for a few frames. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main thread until the condition holds, for what comes from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 20 ms each, about 20 seconds, before the assertion fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static View cell(RecyclerView list, int position) {
        // The row at position must be laid out already; otherwise there is no holder and this
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cell);
    }

    protected static Intent nextStarted() {
        // Takes the next started intent off the queue, so each call moves on. Returns null when
        // none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
