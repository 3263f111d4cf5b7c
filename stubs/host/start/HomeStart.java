// The start: Android's part, played by Robolectric. Launches the manifest's launcher activity on
// the sample data of stubs/data, with the playlist stand-in serving, and prints what the home
// screen shows.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.utility.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import youtube.PlaylistServer;

@RunWith(RobolectricTestRunner.class)
public class HomeStart {
    private static final int[] ROWS = {R.id.DramaRecyclerView, R.id.RomanticRecyclerView,
            R.id.PopularRecyclerView, R.id.ActionRecyclerView, R.id.TurkishMoviesRecyclerView};

    @Test
    public void start() throws Exception {
        System.setProperty("firebase.database.file", "stubs/data/database.json");
        PlaylistServer playlists = new PlaylistServer(Paths.get("stubs/data/playlists.json"));
        Constant.urlGetPlayList = playlists.url();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(((TextView) home.findViewById(R.id.title_text)).getText());
        for (int row : ROWS) {
            RecyclerView list = home.findViewById(row);
            StringBuilder names = new StringBuilder(home.getResources().getResourceEntryName(row) + ":");
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(holder, i);
                names.append(i == 0 ? " " : ", ").append(((TextView) holder.itemView.findViewById(R.id.name)).getText());
            }
            System.out.println(names);
        }
        playlists.close();
    }
}
