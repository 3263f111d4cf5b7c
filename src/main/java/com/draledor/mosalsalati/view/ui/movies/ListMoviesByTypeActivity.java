/*
 * Shows the entries under one child of the "series_turkish" Firebase Realtime Database node,
 * picked by the "type" intent extra, as a live three-column grid. The screen also offers
 * pull-to-refresh, a toggled search box and a banner ad. A tap on a cell reaches watchPlayer
 * through MoviesAdapter and the static instance. watchPlayer steps a stored "watch" counter so
 * that, after the first play, two plays open at once and every third waits for a rewarded video
 * ad. YouTube entries open in VideoPlayerActivity and all others in PlayerActivity. The ad
 * callbacks open whatever link the most recent watchPlayer call stored in urlWatch, isYoutube and
 * APIKey.
 */
package com.draledor.mosalsalati.view.ui.movies;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.pojo.MoviesModel;
import com.draledor.mosalsalati.pojo.VideoModel;
import com.draledor.mosalsalati.utility.AdmobAds;
import com.draledor.mosalsalati.utility.Constant;
import com.draledor.mosalsalati.utility.CustomProgress;
import com.draledor.mosalsalati.utility.DataSave;
import com.draledor.mosalsalati.view.ui.Player.PlayerActivity;
import com.draledor.mosalsalati.view.ui.series.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class ListMoviesByTypeActivity extends AppCompatActivity implements RewardedVideoAdListener {


    FirebaseDatabase database = FirebaseDatabase.getInstance();

    /**
     * ReadData attaches its listener to the child of this node whose name is strType.
     */
    DatabaseReference myRef = database.getReference("series_turkish");
    public static final String TAG = "ListSeries";
    /**
     * ReadData replaces this list on every call, and the search filter always reads whichever list
     * is current.
     */
    List<MoviesModel> list;

    @BindView(R.id.floating_search_view)
    FloatingSearchView floatingSearchView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;


    /**
     * Set from the "type" extra in onCreate; refresh and onDestroy reuse it so they address the
     * same child node the listener was added to.
     */
    String strType = "";
    /**
     * True while the floating search view is visible; only the search menu item flips it.
     */
    private boolean isSearch = false;
    /**
     * The adapter reaches this activity through this static field, which holds the most recently
     * created instance until it is destroyed.
     */
    public static ListMoviesByTypeActivity instance;
    /**
     * Copied from the last movie passed to watchPlayer, so an ad that finishes later still knows
     * what to open.
     */
    String urlWatch, urlVideoWatch,APIKey;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * boolWatch turns true on the first watchPlayer call and gates the ad callbacks;
     * isEnabledWatch is set only when an ad plays to the end and is cleared when that ad closes.
     */
    private boolean boolWatch, isEnabledWatch = false, isYoutube = false;
    /**
     * The listener currently attached to the child node, kept so a reload or onDestroy can remove
     * it.
     */
    private ValueEventListener valueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_series_by_type);
        // Binding must happen before any of the annotated fields below are used.
        ButterKnife.bind(this);
        AdmobAds.BnnaerAds(this, bannerContainer);
        instance = this;
        shimmerViewContainer.startShimmer();
        // The ad code below calls the static customProgress, so it is filled here, before any ad
        // can load.
        CustomProgress.customProgress = CustomProgress.getInstance();
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Registering this activity makes it receive every rewarded-ad callback implemented below.
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        strType = getIntent().getStringExtra("type");
        // A refresh reloads the same type; setRefreshing(false) right after it hides the spinner
        // that ReadData just turned on, before any data has arrived.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override

            public void onRefresh() {

                ReadData(strType);
                swipeContainer.setRefreshing(false);

            }

        });

        swipeContainer.setColorSchemeResources(

                android.R.color.holo_orange_dark,

                android.R.color.holo_green_light,

                android.R.color.holo_orange_light,

                android.R.color.holo_red_light);
        // Each keystroke sets a new adapter over a filtered copy; later database updates change
        // list and ReadData's adapter, not this one.
        floatingSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                List<MoviesModel> AllMoviesNew = filter(list, newQuery);
                MoviesAdapter adapter = new MoviesAdapter(AllMoviesNew, false, ListMoviesByTypeActivity.this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
        floatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

            }

            @Override
            public void onSearchAction(String currentQuery) {
                // Non-empty queries are already applied while typing, so only an empty submit gets
                // a response.
                if (currentQuery.isEmpty()) {
                    Toast.makeText(ListMoviesByTypeActivity.this, "أدخل أي مسلسل للبحث عنه...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        intiToolbar();
        ReadData(strType);
    }

    public static ListMoviesByTypeActivity getInstance() {
        return instance;
    }

    /**
     * Case-insensitive substring match on name or description, so each entry needs both to be
     * non-null; for example, "SEV" becomes "sev" and keeps "Kara Sevda" but drops "Ezel". An empty
     * text keeps every entry, because every string contains "".
     */
    private List<MoviesModel> filter(List<MoviesModel> models, String text) {
        //new array list that will hold the filtered data
        text = text.toLowerCase();
        List<MoviesModel> AllMoviesNew = new ArrayList<>();
        for (MoviesModel s : models) {
            if (s.getName().toLowerCase().contains(text) || s.getDec().toLowerCase().contains(text)) {
                AllMoviesNew.add(s);
                recyclerView.scrollToPosition(0);
            }
        }
        return AllMoviesNew;
    }

    /**
     * The bar's own title is cleared and the text goes into titleText instead; the up arrow set
     * here leads to onSupportNavigateUp.
     */
    private void intiToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        titleText.setText(getString(R.string.turkish_movies));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_black_24dp));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Each call makes a fresh list and adapter and replaces the listener on the node; onDestroy
     * removes the last one.
     */
    private void ReadData(String strType) {
        // The spinner stays on until onDataChange or onCancelled turns it off.
        swipeContainer.setRefreshing(true);
        list = new ArrayList<>();
        final MoviesAdapter adapter = new MoviesAdapter(list, false, this);

        // Three columns, scrolling vertically.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager
                = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Read from the database
        if (valueEventListener != null)
            myRef.child(strType).removeEventListener(valueEventListener);
        // addValueEventListener returns the listener it was given, which is stored so the next
        // call or onDestroy can remove it.
        valueEventListener = myRef.child(strType).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated, so each call starts the list over.
                list.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Each child maps onto MoviesModel, and the child's key is copied in as its
                    // id.
                    MoviesModel model = snapshot.getValue(MoviesModel.class);
                    model.setId(snapshot.getKey());
                    list.add(model);
                    Log.d(TAG, "Value is: " + model.getName());
                    Log.d(TAG, "Value is: " + snapshot.getKey() + "//**//**//**//" + list.size());
                }
                swipeContainer.setRefreshing(false);
                // This adapter wraps list, so the grid shows the refilled entries; the shimmer
                // placeholder is hidden only once the first result or error arrives.
                adapter.notifyDataSetChanged();
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
                swipeContainer.setRefreshing(false);
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
                Toast.makeText(ListMoviesByTypeActivity.this, error.toException().getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Removing the last listener stops updates after the activity is gone; instance is cleared
     * only if no newer activity has already replaced it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myRef.child(strType).removeEventListener(valueEventListener);
        if (instance == this)
            instance = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * The search item toggles the floating search view, and the same animation plays whether it is
     * being shown or hidden.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            if (isSearch) {
                isSearch = false;
                RunAnimation();
                floatingSearchView.setVisibility(View.GONE);
            } else {
                RunAnimation();
                floatingSearchView.setVisibility(View.VISIBLE);
                isSearch = true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void RunAnimation() {
        // reset and clearAnimation let the animation start over from the beginning even when the
        // item is tapped again mid-animation.
        Animation a = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        a.reset();
        floatingSearchView.clearAnimation();
        floatingSearchView.startAnimation(a);
    }


    /**
     * Either argument may be null. Only movie fills the fields that the ad callbacks use later,
     * while the switch reads movie directly and needs it non-null.
     */
    public void watchPlayer(MoviesModel movie,VideoModel videoModel) {
        if (movie != null){
            urlWatch = movie.getUrlWatch();
            isYoutube = movie.isYoutube();
            APIKey = movie.getAPIKEY();
        }
        if (videoModel != null){
            urlVideoWatch = videoModel.getVideoId();
        }
        // Stays true from here on, which lets the ad callbacks open the stored link.
        boolWatch = true;
        // The counter cycles 1 → 2 → 3 → 1: at "1" and "2" playback starts at once and the counter
        // advances, at "3" it resets to "1" and an ad loads instead, and an unset or other value
        // plays and starts the cycle at "1".
        switch (DataSave.getInstance().getString("watch")) {
            case "1":
                DataSave.getInstance().saveString("watch", "2");
                if (movie.isYoutube())
                    startVideo(movie.getUrlWatch());
                else
                    PlayerActivity.Launch(movie.getUrlWatch(), ListMoviesByTypeActivity.this);
                break;
            case "2":
                DataSave.getInstance().saveString("watch", "3");
                if (movie.isYoutube())
                    startVideo(movie.getUrlWatch());
                else
                    PlayerActivity.Launch(movie.getUrlWatch(), ListMoviesByTypeActivity.this);
                break;
            case "3":
                DataSave.getInstance().saveString("watch", "1");
                loadRewardedVideoAd();
                break;
            default:
                DataSave.getInstance().saveString("watch", "1");
                if (movie.isYoutube())
                    startVideo(movie.getUrlWatch());
                else
                    PlayerActivity.Launch(movie.getUrlWatch(), ListMoviesByTypeActivity.this);
                break;
        }
    }

    /**
     * Shows a blocking progress dialog; onRewardedVideoAdLoaded, onRewardedVideoAdFailedToLoad and
     * onRewardedVideoCompleted are the callbacks that hide it.
     */
    private void loadRewardedVideoAd() {
        CustomProgress.customProgress.showProgress(this, "", false);
        if (boolWatch)
            mRewardedVideoAd.loadAd(Constant.adMobRewarded,
                    new AdRequest.Builder().build());

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Playback happens only after this ad has run to completion. Closing it earlier opens
        // nothing.
        if (isEnabledWatch) {
            isEnabledWatch = false;
            if (isYoutube)
                startVideo(urlWatch);
            else
                PlayerActivity.Launch(urlWatch, ListMoviesByTypeActivity.this);
        }

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int error) {
        // A failed load still opens the stored link, so playback never waits on an ad that cannot
        // be fetched.
        CustomProgress.customProgress.hideProgress();
        if (boolWatch) {
            if (isYoutube)
                startVideo(urlWatch);
            else
                PlayerActivity.Launch(urlWatch, ListMoviesByTypeActivity.this);
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * The ad is shown as soon as it has loaded.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        CustomProgress.customProgress.hideProgress();
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Shown when the ad opens; playback waits for onRewardedVideoCompleted and then for the
        // close.
        if (boolWatch)
            Toast.makeText(this, "أكمل الفيديو للنهاية حتى تستطيع مشاهدة الفيلم", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Completion arms playback for onRewardedVideoAdClosed and sets the counter to "1", the same
     * value the switch stored before loading the ad.
     */
    @Override
    public void onRewardedVideoCompleted() {
        CustomProgress.customProgress.hideProgress();
        if (boolWatch) {
            isEnabledWatch = true;
            DataSave.getInstance().saveString("watch", "1");
            Toast.makeText(this, "أغلق الاعلان حتى تستطيع مشاهدة الفيلم", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The stored link is passed as the video id, together with the key from the last movie given
     * to watchPlayer.
     */
    private void startVideo(String urlVideo) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("video_id", urlVideo);
        intent.putExtra("api_key", APIKey);
        startActivity(intent);
    }
}
