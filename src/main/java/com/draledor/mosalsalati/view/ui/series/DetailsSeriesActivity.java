/*
 * Shows one series: its header comes from a serialized SeriesModel extra, and its episodes come
 * from one of two sources. For a YouTube series, Volley fetches playlist pages that are parsed
 * into VideoModel rows, with endless scrolling. Otherwise a Firebase Realtime Database listener on
 * series_turkish/episodes/<id> rebuilds an EpsideoAdapter list on every change. Taps on a row
 * reach watchPlayer, which steps a "watch" counter persisted in DataSave so that the third tap of
 * each cycle loads a rewarded video ad and playback starts from the ad callbacks. getExtra must
 * run before the toolbar and loaders, since they read seriesModel and url.
 */
package com.draledor.mosalsalati.view.ui.series;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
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
import com.draledor.mosalsalati.custom.EndlessRecyclerViewScrollListener;
import com.draledor.mosalsalati.pojo.EpsideoModel;
import com.draledor.mosalsalati.pojo.SeriesModel;
import com.draledor.mosalsalati.pojo.VideoModel;
import com.draledor.mosalsalati.utility.AdmobAds;
import com.draledor.mosalsalati.utility.Constant;
import com.draledor.mosalsalati.utility.CustomProgress;
import com.draledor.mosalsalati.utility.DataSave;
import com.draledor.mosalsalati.view.ui.Player.PlayerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsSeriesActivity extends AppCompatActivity implements RewardedVideoAdListener {
    public static final String TAG = DetailsSeriesActivity.class.getSimpleName();
    /**
     * Set in onCreate so EpsideoAdapter rows can call back into the most recently created
     * instance; onDestroy clears it.
     */
    private static DetailsSeriesActivity instance;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.nameSeries)
    TextView name;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    @BindView(R.id.Year)
    TextView Year;
    @BindView(R.id.seson)
    TextView season;
    @BindView(R.id.txtType)
    TextView txtType;
    /**
     * Adapter for the YouTube list only; the Firebase path builds its own local EpsideoAdapter on
     * each snapshot.
     */
    private VideoAdapter adapter;
    private SeriesModel seriesModel;
    private RequestQueue requestQueue;
    /**
     * Offset of the page being requested, assuming 50 items per page; it drives the "more pages?"
     * test in JSON_PARSE_DATA_AFTER_WEBCALL.
     */
    private int totalResults = 0;
    /**
     * True while the last parsed response reported more items, so onLoadMore may fetch the next
     * page.
     */
    private boolean isLoad = false;
    private List<VideoModel> list;
    private EndlessRecyclerViewScrollListener scrollListener;
    public static String PLAYLIST_URI = "";
    /**
     * pageToken is empty for the first request and then holds the nextPageToken of the latest
     * response.
     */
    private String url = "", pageToken = "";
    private int retryCount = 0;

    DatabaseReference myRef;
    FirebaseDatabase database;
    /**
     * The reference and listener are kept so onDestroy can detach exactly this listener.
     */
    private DatabaseReference episodesRef;
    private ValueEventListener episodesListener;
    private boolean isDownload=false, isDownloaded=false;
    private CustomProgress customProgress;
    /**
     * Set when a rewarded ad is watched to the end and consumed once in onRewardedVideoAdClosed.
     */
    private boolean isEnabledWatch=false;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_series);
        // Views must be bound before anything below touches them, including the banner container
        // and shimmer.
        ButterKnife.bind(this);
        AdmobAds.BnnaerAds(DetailsSeriesActivity.this, bannerContainer);
        instance = this;
        shimmerViewContainer.startShimmer();
        // The queue must exist before GET_SERIES_PLAYLIST runs further down.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        getExtra();
        DataSave.init(this);
        customProgress = CustomProgress.getInstance();
        // Seeds the counter on first use so the cycle begins with two direct plays before an ad.
        if (!DataSave.getInstance().isKeyExists("watch"))
            DataSave.getInstance().saveString("watch","1");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        intiToolbar();
        // YouTube series page through the playlist API; all others read episodes from Firebase.
        if (seriesModel.isYoutube()) {
            setVideoRecycler();
            GET_SERIES_PLAYLIST(url);
        }else
        {
            GetEpisedo("episodes/"+seriesModel.getId());
        }
    }

    public static DetailsSeriesActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, Firebase would keep delivering snapshots into the destroyed activity's
        // views.
        if (episodesListener != null)
            episodesRef.removeEventListener(episodesListener);
        // A newer instance may already have replaced the static reference; it is cleared only if
        // it still points here.
        if (instance == this)
            instance = null;
    }


    private void GetEpisedo(String id) {
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference("series_turkish");

        episodesRef = myRef.child(id);
        // The listener fires once with the current data and again on every change; each call
        // builds a fresh list and adapter, so rows reflect the latest snapshot instead of piling
        // up.
        episodesListener = episodesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                List<EpsideoModel> epsideoModels=new ArrayList<>();
                EpsideoAdapter adapter=new EpsideoAdapter(epsideoModels,DetailsSeriesActivity.this);
                recycleView.setHasFixedSize(true);
                GridLayoutManager layout = new GridLayoutManager(DetailsSeriesActivity.this, 1);
                layout.setOrientation(RecyclerView.VERTICAL);
                recycleView.setLayoutManager(layout);
                recycleView.setAdapter(adapter);

                for (DataSnapshot snapshot : dataSnapshot.getChildren())
                {
                    EpsideoModel model =snapshot.getValue(EpsideoModel.class);
                    // The node key becomes the model's id.
                    model.setId(snapshot.getKey());
                    epsideoModels.add(model);
                    Log.d(TAG, "Value is: " + dataSnapshot.getKey());
                    Log.d(TAG, "Value is: " + snapshot.getKey()+"//**//**//**//"+epsideoModels.size());
                }
                adapter.notifyDataSetChanged();
                // The shimmer placeholder is hidden once the first snapshot is shown.
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
            }
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        });
    }

    private void getExtra() {
        try {
            // Missing extras or a wrong type throw here, and the catch below closes the activity.
            seriesModel = (SeriesModel) getIntent().getExtras().getSerializable("object");
            name.setText(seriesModel.getName());
            description.setText(seriesModel.getDec());
            Year.setText(seriesModel.getDate());
            Picasso.with(this)
                    .load(seriesModel.getImageLink())
                    .placeholder(R.drawable.placeholder)
                    .into(image);
            PLAYLIST_URI = seriesModel.getPlayListUri();
            season.setText(seriesModel.getSeason());
            txtType.setText(seriesModel.getTxtType());

            // The first request carries an empty pageToken, which asks for the first page.
            url = Constant.urlGetPlayList + PLAYLIST_URI + "&key=" + seriesModel.getAPIKEY() + "&pageToken=" + pageToken;
            // the API key is left out of the log
            Log.d(TAG, "onCreate: " + Constant.urlGetPlayList + PLAYLIST_URI);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    private void intiToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The series name is shown in titleText instead of the default action-bar title.
        getSupportActionBar().setTitle("");
        titleText.setText(seriesModel.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_black_24dp));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }


    private void setVideoRecycler() {
        list = new ArrayList<>();
        adapter = new VideoAdapter(list, this);
        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);
        GridLayoutManager layout = new GridLayoutManager(getApplicationContext(), 1);
        layout.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layout);
        recycleView.setAdapter(adapter);
        scrollListener = new EndlessRecyclerViewScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // When the last response said no more pages remain, scrolling to the end does
                // nothing.
                if (isLoad) {
                    // Example with 120 results: the first response sets isLoad (0+50<120), this
                    // step moves to 50, the second response keeps it (100<120), the next moves to
                    // 100, and the third response clears it (150 is not below 120).
                    totalResults = totalResults + 50;
                    // The URL is rebuilt so it carries the pageToken saved by the previous
                    // response.
                    url = Constant.urlGetPlayList + PLAYLIST_URI + "&key=" + seriesModel.getAPIKEY() + "&pageToken=" + pageToken;
                    GET_SERIES_PLAYLIST(url);
                }

            }
        };

        recycleView.addOnScrollListener(scrollListener);
    }

    public void GET_SERIES_PLAYLIST(final String url) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSON_PARSE_DATA_AFTER_WEBCALL(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and lost connections are retried; retryCount is shared across all
                // requests and never reset, so at most two retries happen over the activity's
                // lifetime. Other error types close the activity.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    if (retryCount == 0 || retryCount == 1) {
                        // The retry re-sends the same url, so it asks for the same page again. In
                        // Volley, NoConnectionError is a subclass of NetworkError; because it is
                        // tested first, it is retried rather than closing the activity. Error
                        // types matched by no branch are ignored.
                        GET_SERIES_PLAYLIST(url);
                        retryCount++;
                    }

                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "AuthFailureError", Toast.LENGTH_LONG).show();
                    finish();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getApplicationContext(), "ServerError", Toast.LENGTH_LONG).show();
                    finish();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "NetworkError", Toast.LENGTH_LONG).show();
                    finish();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "ParseError", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONObject response) {
        JSONArray jsonArray = null;
        try {
            // The activity assumes 50 items per page: more pages exist while the offset plus one
            // page is still below the reported totalResults.
            if (totalResults + 50 < response.getJSONObject("pageInfo").getInt("totalResults")) {
                isLoad = true;
                // Saved so that the next onLoadMore builds its URL with this token.
                pageToken = response.getString("nextPageToken");
            } else
            {
                isLoad = false;
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.startShimmer();

            }
            jsonArray = response.getJSONArray("items");
            Log.d(TAG, "JSON_PARSE_DATA_AFTER_WEBCALL: " + jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each item contributes its snippet's title, description, resourceId.videoId and medium
        // thumbnail; an item missing any of these fails with a JSONException and is skipped, while
        // the rest are still added.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = null;
            VideoModel videoModel = new VideoModel();
            try {

                json = jsonArray.getJSONObject(i).getJSONObject("snippet");
                JSONObject thumbnails = json.getJSONObject("thumbnails");
                JSONObject resourceId = json.getJSONObject("resourceId");
                videoModel.setTitle(json.getString("title"));
                videoModel.setDescription(json.getString("description"));
                videoModel.setVideoId(resourceId.getString("videoId"));
                videoModel.setImg(thumbnails.getJSONObject("medium").getString("url"));
                // Items are appended, so successive pages build one growing list.
                list.add(videoModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        adapter.notifyDataSetChanged();

    }

    private void startVideo(String videoId) {
        // The YouTube player receives the video id plus the series' API key.
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("api_key", seriesModel.getAPIKEY());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares a text that links to this app's store page under its own package name; any
        // exception raised while building or starting the chooser is ignored.
        if (item.getItemId() == R.id.Share) {
            try {

                final String appPackageName = getPackageName();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق مسلسلات تركية");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\nحمل الأن تطبيق مسلسلات تركية لمشاهدة أحدث المسلسلات التركية  \n\n"
                        + "http://play.google.com/store/apps/details?id=" + appPackageName);
                startActivity(Intent.createChooser(shareIntent, "شاركه عبر :"));
            } catch (Exception e) {
            }

        }
        // Every item, including the home button, still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }
    /**
     * The pending playback target is stored by watchPlayer so the ad callbacks can start it later.
     */
    String urlWatch,urlVideoWatch;
    private boolean IsYoutube;
    private boolean boolDownload,boolWatch;
    /**
     * Firebase rows pass an episode with isYoutube false and a null video; the YouTube path is
     * expected to pass a VideoModel.
     */
    public void watchPlayer(EpsideoModel epsideoModel, boolean isYoutube,VideoModel videoModel) {

        if (epsideoModel != null)
            this.urlWatch = epsideoModel.getUrlWatch();
        if (videoModel!=null)
            this.urlVideoWatch=videoModel.getVideoId();
            this.IsYoutube=isYoutube;
            boolDownload = false;
            boolWatch = true;
            // The stored counter cycles: "1" plays and saves "2", "2" plays and saves "3", and "3"
            // saves "1" and loads an ad instead. Any unexpected stored value plays and resets the
            // counter to "1".
            switch (DataSave.getInstance().getString("watch"))
            {
                case "1":
                    DataSave.getInstance().saveString("watch","2");
                     if (isYoutube) {
                        startVideo(videoModel.getVideoId());
                    } else {
                            PlayerActivity.Launch(epsideoModel.getUrlWatch(), this);
                     }
                    break;
                case "2":
                    DataSave.getInstance().saveString("watch","3");
                    if (isYoutube) {
                        startVideo(videoModel.getVideoId());
                    } else {
                           PlayerActivity.Launch(epsideoModel.getUrlWatch(), this);
                    }
                    break;
                case "3":
                    DataSave.getInstance().saveString("watch","1");
                    loadRewardedVideoAd();
                    break;
                default:
                    DataSave.getInstance().saveString("watch","1");
                    if (isYoutube) {
                        startVideo(videoModel.getVideoId());
                    } else {
                           PlayerActivity.Launch(epsideoModel.getUrlWatch(), this);
                    }
                    break;


            }
    }

    private void loadRewardedVideoAd() {
        // A progress dialog covers the wait until the ad loads or fails, and the callbacks below
        // hide it.
        customProgress.showProgress(this, "", false);
        // watchPlayer sets boolWatch and clears boolDownload, so one load is requested per call
        // from there.
        if (boolDownload)
            mRewardedVideoAd.loadAd(Constant.adMobRewarded, new AdRequest.Builder().build());
        if (boolWatch)
            mRewardedVideoAd.loadAd(Constant.adMobRewarded, new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Playback after the ad is allowed only once this ad has been watched to the end; closing
        // the ad early starts nothing.
        if (isEnabledWatch)
        {
            isEnabledWatch = false;
            if (IsYoutube)
            {
                startVideo(urlVideoWatch);
            } else
            {
                PlayerActivity.Launch(urlWatch, this);
            }
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // When the ad fails to load, playback starts anyway, so the user is not blocked.
        customProgress.hideProgress();
        if (boolWatch) {
            if (IsYoutube)
            {
                startVideo(urlVideoWatch);
            } else
            {
                PlayerActivity.Launch(urlWatch, this);
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The ad is shown as soon as it loads, after isLoaded confirms it.
        customProgress.hideProgress();
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Tells the user the ad must be watched to the end before the video plays.
        if (boolWatch)
            Toast.makeText(this, "أكمل الفيديو للنهاية حتى تستطيع مشاهدة الفيلم", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Completing the ad enables playback on close and restarts the counter cycle at "1"; the
        // toast asks the user to close the ad.
        customProgress.hideProgress();
        if (boolWatch) {
            isEnabledWatch=true;
            DataSave.getInstance().saveString("watch","1");
            Toast.makeText(this, "أغلق الاعلان حتى تستطيع مشاهدة الفيلم", Toast.LENGTH_SHORT).show();
      }
    }

}
