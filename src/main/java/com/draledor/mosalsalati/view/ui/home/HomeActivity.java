/*
 * Builds and runs the app's home screen: a Firebase-backed image slider and five horizontal rows
 * of series and movies, a side drawer, the rate and share actions, and playback of a chosen movie.
 * onCreate prepares storage, language, layout, banner and rewarded ads, and may show a rating
 * prompt. It then subscribes each section to a child of the "series_turkish" node, keeps each
 * listener in a map, and removes them in onDestroy. The "more" buttons open list screens for a
 * section type. watchPlayer, reachable through the static getInstance(), plays a movie directly on
 * two watches out of three and routes the third through a rewarded ad, whose callbacks then start
 * playback from fields watchPlayer saved.
 */
package com.draledor.mosalsalati.view.ui.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.custom.MyDrawerLayout;
import com.draledor.mosalsalati.pojo.MoviesModel;
import com.draledor.mosalsalati.pojo.SeriesModel;
import com.draledor.mosalsalati.pojo.VideoModel;
import com.draledor.mosalsalati.utility.AdmobAds;
import com.draledor.mosalsalati.utility.Constant;
import com.draledor.mosalsalati.utility.CustomProgress;
import com.draledor.mosalsalati.utility.DataSave;
import com.draledor.mosalsalati.utility.LanguageTool;
import com.draledor.mosalsalati.utility.Utilty;
import com.draledor.mosalsalati.view.ui.Player.PlayerActivity;
import com.draledor.mosalsalati.view.ui.movies.ListMoviesByTypeActivity;
import com.draledor.mosalsalati.view.ui.movies.MoviesAdapter;
import com.draledor.mosalsalati.view.ui.series.DetailsSeriesActivity;
import com.draledor.mosalsalati.view.ui.series.ListSeriesByTypeActivity;
import com.draledor.mosalsalati.view.ui.series.SeriesAdapter;
import com.draledor.mosalsalati.view.ui.series.VideoPlayerActivity;
import com.draledor.mosalsalati.view.ui.setting.Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends AppCompatActivity implements RewardedVideoAdListener {
    public static final String TAG = "HomeActivity";
    /**
     * Static handle to the live home screen; it is null before the first onCreate and after that
     * instance's onDestroy.
     */
    public static HomeActivity instance=null;

    @BindView(R.id.drawer_layout)
    MyDrawerLayout mDrawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.content)
    ConstraintLayout content;

    private NavigationView mNavigationView;
    private View navHeader;

    @BindView(R.id.PopularRecyclerView)
    RecyclerView PopularRecyclerView;


    //Slider
    @BindView(R.id.sliderLay)
    RelativeLayout sliderLay;
    @BindView(R.id.slider)
    SliderLayout sliderShow;
    @BindView(R.id.slideLayout)
    LinearLayout slideLayout;

    private RewardedVideoAd mRewardedVideoAd;

    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Root node for every section below; each section reads one named child of it.
     */
    DatabaseReference myRef = database.getReference("series_turkish");
    /** Each node this screen listens to, with its listener, for onDestroy to remove. */
    private final Map<DatabaseReference, ValueEventListener> listeners = new HashMap<>();
    AdmobAds admobAds = new AdmobAds();

    /**
     * True only during the 2000 ms after a first back press; a second press in that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;


    /**
     * urlWatch, isYoutube and APIKey hold the movie passed to the last watchPlayer call, so the ad
     * callbacks can start it after the ad.
     */
    String urlWatch;
    /**
     * Set only by onRewardedVideoCompleted and cleared when the ad closes, so playback after an ad
     * needs a watched-to-the-end ad.
     */
    private boolean isEnabledWatch = false;
    private boolean isYoutube = false;

    String urlVideoWatch;
    String APIKey;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;

    @BindView(R.id.RomanticRecyclerView)
    RecyclerView RomanticRecyclerView;

    @BindView(R.id.DramaRecyclerView)
    RecyclerView DramaRecyclerView;

    @BindView(R.id.ActionRecyclerView)
    RecyclerView ActionRecyclerView;

    @BindView(R.id.TurkishMoviesRecyclerView)
    RecyclerView TurkishMoviesRecyclerView;

    /**
     * Only ever set to true, in watchPlayer; the ad callbacks check it so they act only once a
     * watch has been requested.
     */
    private boolean boolWatch;

    private List<SeriesModel> ListLast = new ArrayList<>();

    SeriesAdapter adapter;

    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DataSave must be initialized before the rating check below calls DataSave.getInstance().
        DataSave.init(this);
        LanguageTool.initLanguage(this,true);
        setContentView(R.layout.activity_home);
        // Binding must come before any use of the annotated views, starting with bannerContainer
        // on the next lines.
        ButterKnife.bind(this);
        // Sets the shared progress dialog that loadRewardedVideoAd and the ad callbacks show and
        // hide.
        CustomProgress.customProgress = CustomProgress.getInstance();
        AdmobAds.BnnaerAds(this,bannerContainer);
        // The static handle is set on every onCreate, so getInstance() returns the most recently
        // created HomeActivity until it is destroyed.
        instance = this;
        shimmerViewContainer.startShimmer();
        // The prompt runs only while no "rate" key is stored. The first launch stores "rrate" as
        // "1" and shows nothing. Every later launch finds "1" or "2", stores "2" and opens the
        // rating dialog, until the user picks Yes there.
        if (!DataSave.getInstance().isKeyExists("rate")) {

            if (!DataSave.getInstance().isKeyExists("rrate")) {
                DataSave.getInstance().saveString("rrate", "1");
            }else if(DataSave.getInstance().getString("rrate").equals("1")||DataSave.getInstance().getString("rrate").equals("2")){
                DataSave.getInstance().saveString("rrate", "2");
                evaluationApp();
            }
        }

        // The toolbar is set as action bar first, because the drawer toggle built in
        // setUpNavigationView attaches to it.
        intiToolbar();
        intiDrawer();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // Every section registers a persistent listener, removed in onDestroy. Each database change
        // calls back again, and whichever section arrives first hides the shimmer and shows the
        // content.
        getSliderData("Slider");
        ReadData(DramaRecyclerView,"drama");
        ReadData(RomanticRecyclerView,"Romantic");
        ReadData(PopularRecyclerView,"Popular");
        ReadData(ActionRecyclerView,"Action");
        ReadDataMovies(TurkishMoviesRecyclerView,"turkish_movies");
    }
    /**
     * Callers get null when no home screen is alive, so they must check before calling watchPlayer
     * or other members.
     */
    public static HomeActivity getInstance(){
        return instance;
    }
    /**
     * The list and adapter are created once, outside the listener. Every later onDataChange for
     * this node fills the same list again.
     */
    private void ReadData(RecyclerView recyclerView,String nameData) {
        List<SeriesModel> list = new ArrayList<>();
        SeriesAdapter adapter = new SeriesAdapter(list,this,true);
        recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with span count 1 and horizontal orientation lays the items out as
        // one sideways-scrolling row.
        GridLayoutManager gridLayoutManager= new GridLayoutManager(HomeActivity.this,1);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        DatabaseReference ref = myRef.child(nameData);
        listeners.put(ref, ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                list.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    SeriesModel model = snapshot.getValue(SeriesModel.class);
                    // The child's key is copied into the model as its id, since the id comes from
                    // the key and not from the stored value.
                    model.setId(snapshot.getKey());
                    // The list is cleared on each callback, so the 10-item cap counts the items of
                    // this snapshot. Children past the cap are still logged but never shown.
                    if (list.size()<10)
                        list.add(model);
                    Log.d(TAG, "Value is: " + model.getName());
                    Log.d(TAG, "Value is: " + snapshot.getKey()+"//**//**//**//"+list.size());
                }
                // The adapter holds the same list object, so one notify after refilling is enough
                // to redraw the row.
                adapter.notifyDataSetChanged();
                content.setVisibility(View.VISIBLE);
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        }));

    }
    /**
     * Reads the movies row. Unlike ReadData, each callback builds a new list, adapter and layout
     * manager and sets them on the RecyclerView, replacing what the previous snapshot showed.
     */
    private void ReadDataMovies(RecyclerView recyclerView,String nameData){
        DatabaseReference ref = myRef.child(nameData);
        listeners.put(ref, ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<MoviesModel> list = new ArrayList<>();
                MoviesAdapter adapter = new MoviesAdapter(list,true,HomeActivity.this);
                recyclerView.setHasFixedSize(true);
                GridLayoutManager gridLayoutManager= new GridLayoutManager(HomeActivity.this,1);
                gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    MoviesModel model = snapshot.getValue(MoviesModel.class);
                    model.setId(snapshot.getKey());
                    // Same 10-item cap as the series rows; with 14 children the row shows the
                    // first 10 in snapshot order.
                    if (list.size()<10)
                        list.add(model);
                    Log.d(TAG, "Value is: " + model.getName());
                    Log.d(TAG, "Value is: " + snapshot.getKey()+"//**//**//**//"+list.size());
                }
                adapter.notifyDataSetChanged();
                content.setVisibility(View.VISIBLE);
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
            }
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        }));
    }
    /**
     * Wires the drawer header's actions, then configures selection and the drawer animation in
     * setUpNavigationView.
     */
    private void intiDrawer() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        // The Rate, Share, Setting and problemSolving items are looked up inside the first header
        // view, not in the activity layout.
        navHeader = mNavigationView.getHeaderView(0);

        View Rate = navHeader.findViewById(R.id.Rate);
        Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appName =getPackageName();
                // Opens the store page for this package; with no app to handle the link the
                // exception is caught and the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
                } catch (ActivityNotFoundException anfe) {
                }
            }
        });
        View Share = navHeader.findViewById(R.id.Share);
        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same share text as the toolbar Share item in onOptionsItemSelected;
                // any failure is caught and ignored.
                try {
                    final String appName = getPackageName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق مسلسلات تركية");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "حمل الأن تطبيق مسلسلات تركية لمشاهدة أحدث المسلسلات التركية  \n\nhttp://play.google.com/store/apps/details?id=" +appName);
                    startActivity(Intent.createChooser(shareIntent, "شاركه عبر :"));
                } catch (Exception e) {
                }
            }
        });

        View Setting = navHeader.findViewById(R.id.Setting);
        Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, Setting.class));
            }
        });
        View problemSolving = navHeader.findViewById(R.id.problemSolving);
        problemSolving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        setUpNavigationView();
    }
    private void setUpNavigationView() {

        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Whatever the item's prior state, the next line leaves it checked; returning true
                // marks the selection as handled.
                if (menuItem.isChecked()) menuItem.setChecked(false);
                else menuItem.setChecked(true);

                menuItem.setChecked(true);
                return true;
            }
        });

        // A transparent scrim keeps the content visible and undimmed while it is moved and shrunk
        // beside the drawer.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.open, R.string.close) {

            private float scaleFactor = 6f;

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shifts the content by the drawer's visible width times an integer factor parsed
                // from a string resource; parseInt throws if that resource is not an integer.
                // Example: width 300 px, offset 0.5, factor 1 gives 150 px.
                float slideX = drawerView.getWidth() * slideOffset * Integer.parseInt(getString(R.string.number));
                content.setTranslationX(slideX);
                // With scaleFactor 6 the content shrinks linearly from full size at offset 0 to 1
                // − 1/6 ≈ 0.83 when the drawer is fully open.
                content.setScaleX(1 - slideOffset / scaleFactor);
                content.setScaleY(1 - slideOffset / scaleFactor);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        mDrawerLayout.setDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar's toggle icon match the drawer's current open or closed
        // state.
        actionBarDrawerToggle.syncState();
    }
    /**
     * Returns a fixed sample series built from literal values, not read from the database.
     */
    private SeriesModel Series() {
        SeriesModel model = new SeriesModel();
        model.setId("001");
        model.setName("مسلسل تركي");
        model.setPlayListUri("PLDoPjvoNmBAzvmpzF-6l3tAviiCPbwkB8");
        model.setDate("2019");
        model.setImageLink("https://images.alarab.com/data/tv/20200421134050.jpg");
        model.setDec("هاد الوصف لا يليق بك ولكنك ستكون أعظم ان شاء الله ");
        return model;
    }


    /**
     * The action bar title is emptied so the screen title shows only in the layout's own titleText
     * view.
     */
    private void intiToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        titleText.setText(getString(R.string.home));
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does the two-press exit
        // apply.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Utilty.showToastSnackbar(getString(R.string.click_twnice), R.color.black, getApplicationContext(), findViewById(android.R.id.content));
            // The flag resets 2000 ms after the first press, so a later press starts over with a
            // new hint.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }


    /**
     * Maps each button to the database child name passed on as "type". "Historical" has no row on
     * this screen, while the loaded "Popular" row has no button here.
     */
    @OnClick({R.id.btnMoreRomantic, R.id.btnMoreDramaSeries, R.id.btnMoreAction, R.id.btnMoreHitorical, R.id.btnMoreTurkishMovies})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMoreRomantic:
                startActivity("Romantic");
                break;
            case R.id.btnMoreDramaSeries:
                startActivity("drama");
                break;
            case R.id.btnMoreAction:
                startActivity("Action");
                break;
            case R.id.btnMoreHitorical:
                startActivity("Historical");
                break;
            case R.id.btnMoreTurkishMovies:
                startActivityMovies("turkish_movies");
                break;
        }
    }

    /**
     * Overloads startActivity by parameter type; the call inside goes to the framework's
     * startActivity(Intent).
     */
    private void startActivity(String name) {
        Intent intent = new Intent(HomeActivity.this,ListSeriesByTypeActivity.class);
        intent.putExtra("type",name);
        startActivity(intent);
    }
    /**
     * Same as startActivity(String) but opens the movies list screen.
     */
    private void startActivityMovies(String name) {
        Intent intent = new Intent(HomeActivity.this,ListMoviesByTypeActivity.class);
        intent.putExtra("type",name);
        startActivity(intent);
    }



    /**
     * Each callback replaces the slides in sliderShow, in the same order as the list handed to
     * slider(). The slider position therefore indexes that list.
     */
    private void getSliderData(String nameData) {
        // Points myRef at the same root it was initialized with before reading the child.
        myRef = database.getReference("series_turkish");
        DatabaseReference ref = myRef.child(nameData);
        listeners.put(ref, ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<SeriesModel> list = new ArrayList<>();
                // Old slides are removed before adding, so repeated callbacks replace the slides
                // instead of appending to them.
                sliderShow.removeAllSliders();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    SeriesModel model = snapshot.getValue(SeriesModel.class);
                    model.setId(snapshot.getKey());
                    list.add(model);
                    Log.d(TAG, "Value is: " + model.getImageLink());
                    Log.d(TAG, "Value is: " + snapshot.getKey()+"//**//**//**//"+list.size());
                    DefaultSliderView sliderView = new DefaultSliderView(HomeActivity.this);
                    sliderView
                            .image(model.getImageLink());
                    sliderShow.addSlider(sliderView);
                }
               // The click handler is rebound to this callback's list, keeping positions in step
               // with the slides just added.
               slider(list);
            }
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        }));

    }

    /**
     * Removing every registered listener stops database callbacks from reaching this screen's
     * views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Map.Entry<DatabaseReference, ValueEventListener> entry : listeners.entrySet())
            entry.getKey().removeEventListener(entry.getValue());
        // Only clears the static handle if it still points here, so a newer HomeActivity set by
        // its own onCreate stays reachable.
        if (instance == this)
            instance = null;
    }

    /**
     * Opens details for the slide on screen when the slide area is tapped.
     */
    private void slider(List<SeriesModel>list) {
        slideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slider position indexes the list: with the third slide showing, position 2
                // gives list.get(2), the third child of the last snapshot.
                SeriesModel seriesModel = list.get(sliderShow.getCurrentPosition());
                Intent intent = new Intent(getApplicationContext(), DetailsSeriesActivity.class);
                Bundle args = new Bundle();
                // The model is passed as a Serializable extra under "object" for the details
                // screen to read back.
                args.putSerializable("object",seriesModel);
                intent.putExtras(args);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.Share) {
            try {
                final String appName = getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق مسلسلات تركية");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "حمل الأن تطبيق مسلسلات تركية لمشاهدة أحدث المسلسلات التركية  \n\nhttp://play.google.com/store/apps/details?id=" +appName);
                startActivity(Intent.createChooser(shareIntent, "شاركه عبر :"));
            } catch (Exception e) {
            }
        }
        // After the share, the item still goes to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Saves the movie's URL, source flag and API key in fields before the counter check, because
     * the ad path starts playback later from those fields, not from the parameters.
     */
    public void watchPlayer(MoviesModel movie, VideoModel videoModel) {
        if (movie != null) {
            urlWatch = movie.getUrlWatch();
            isYoutube = movie.isYoutube();
            APIKey = movie.getAPIKEY();
        }

        // Only the video id is copied from videoModel; the playback calls below use the movie's
        // URL.
        if (videoModel != null) {
            urlVideoWatch = videoModel.getVideoId();
        }
        boolWatch = true;
        // The stored counter cycles "1" → "2" → "3" → "1". A missing or unknown value behaves like
        // a first watch and sets it to "1". Only the "3" case waits for an ad before playing.
        // every third watch goes through a rewarded ad
        switch (DataSave.getInstance().getString("watch")) {
            case "1":
                DataSave.getInstance().saveString("watch", "2");
                // A YouTube movie goes to VideoPlayerActivity through startVideo; any other opens
                // in PlayerActivity with its watch URL.
                if (movie.isYoutube()) {
                    startVideo(movie.getUrlWatch());
                } else {
                    PlayerActivity.Launch(movie.getUrlWatch(),HomeActivity.this);
                }
                break;
            case "2":
                DataSave.getInstance().saveString("watch", "3");
                if (movie.isYoutube()) {
                    startVideo(movie.getUrlWatch());
                } else {
                    PlayerActivity.Launch(movie.getUrlWatch(),HomeActivity.this);
                }
                break;
            // No playback here; the counter resets and the rewarded ad loads, and playback
            // continues from onRewardedVideoAdClosed or onRewardedVideoAdFailedToLoad.
            case "3":
                DataSave.getInstance().saveString("watch", "1");
                loadRewardedVideoAd();
                break;
            default:
                DataSave.getInstance().saveString("watch", "1");
                if (movie.isYoutube()) {
                    startVideo(movie.getUrlWatch());
                } else {
                    PlayerActivity.Launch(movie.getUrlWatch(),HomeActivity.this);
                }
                break;
        }
    }
    /**
     * Sends the URL as "video_id", with the API key saved by the last watchPlayer call as
     * "api_key".
     */
    private void startVideo( String urlVideo ) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("video_id",urlVideo);
        intent.putExtra("api_key",APIKey);
        startActivity(intent);
    }
    /**
     * Shows the progress dialog while the ad loads; onRewardedVideoAdFailedToLoad,
     * onRewardedVideoAdLoaded and onRewardedVideoCompleted each hide it.
     */
    private void loadRewardedVideoAd() {
        CustomProgress.customProgress.showProgress(this, "", false);
        if (boolWatch) {
            mRewardedVideoAd.loadAd(Constant.adMobRewarded, new AdRequest.Builder().build());
        }
    }
    @Override
    public void onRewardedVideoAdClosed() {
        // Playback after closing the ad only happens once onRewardedVideoCompleted has set
        // isEnabledWatch for this ad. Closing the ad before it finishes plays nothing.
        if (isEnabledWatch) {
            // Cleared before playback so a later ad that is closed early does not replay this
            // movie.
            isEnabledWatch = false;
            if (isYoutube) {
                startVideo(urlWatch);
            } else {
                PlayerActivity.Launch(urlWatch,HomeActivity.this);
            }
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        CustomProgress.customProgress.hideProgress();
        if (boolWatch) {
            if (isYoutube) {
                startVideo(urlWatch);
            } else {
                PlayerActivity.Launch(urlWatch,HomeActivity.this);
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        CustomProgress.customProgress.hideProgress();
        // The ad is shown as soon as it is ready, so loading and showing happen in one flow after
        // the tap.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (boolWatch) {
            // Tells the user to watch the ad to the end, since only a completed ad unlocks
            // playback on close.
            Toast.makeText(this, "أكمل الفيديو للنهاية حتى تستطيع مشاهدة الفيلم", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        CustomProgress.customProgress.hideProgress();
        if (boolWatch) {
            isEnabledWatch = true;
            DataSave.getInstance().saveString("watch", "1");
            Toast.makeText(this, "أغلق الاعلان حتى تستطيع مشاهدة الفيلم", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }
    private void addLastSeries(List<SeriesModel>listLast) {
    }
    /**
     * Builds the rating dialog. No only dismisses it, so onCreate shows it again on the next
     * launch. Yes opens the store page and stores "rate", which ends the prompts.
     */
    public void evaluationApp() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogFadeAnimation;
        TextView No_btn = dialog.findViewById(R.id.No);
        TextView Yes_btn = dialog.findViewById(R.id.Yes);
        No_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The store-app link is tried first; if no app handles the market scheme, the same
                // page opens as a web link.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                DataSave.getInstance().saveString("rate", "true");
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
