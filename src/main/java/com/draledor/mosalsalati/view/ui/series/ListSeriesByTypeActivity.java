/*
 * Shows the series stored under one child of the series_turkish Firebase node as a three-column
 * grid, with pull-to-refresh and a text filter that can be shown or hidden. onCreate binds the
 * views, reads the "type" intent extra, sets up the toolbar and then calls ReadData. ReadData
 * attaches a value listener that refills the shared list field and notifies the grid's adapter.
 * The search box filters that same list into a new adapter on every keystroke. onDestroy detaches
 * the listener ReadData last attached, using the strType field as the child key.
 */
package com.draledor.mosalsalati.view.ui.series;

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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.pojo.SeriesModel;
import com.draledor.mosalsalati.utility.AdmobAds;

import java.util.ArrayList;
import java.util.List;

public class ListSeriesByTypeActivity extends AppCompatActivity {
    public static final String TAG = "ListSeries";
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    @BindView(R.id.floating_search_view)
    FloatingSearchView floatingSearchView;
    /**
     * Points at the series_turkish node from construction onward; each read goes to its child
     * named by the type.
     */
    DatabaseReference myRef ;
    /**
     * Holds the rows of the latest read: ReadData replaces it, the listener fills it, and the
     * search filter reads from it.
     */
    List<SeriesModel> list;
    /**
     * The listener currently attached, kept so that ReadData and onDestroy can detach it.
     */
    ValueEventListener valueEventListener;


    FirebaseDatabase database ;

    /**
     * Child key under series_turkish, also shown as the screen title.
     */
    String strType = "";
    /**
     * Tracks whether the search box is shown; the search menu item flips it.
     */
    private boolean isSearch = false;

    /**
     * Runs before onCreate, so the database reference exists before any view is bound.
     */
    public ListSeriesByTypeActivity() {
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference("series_turkish");
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_series_by_type);
        ButterKnife.bind(this);

        AdmobAds.BnnaerAds(this,bannerContainer);

        // The shimmer plays until the first read ends, in either the success or the failure
        // callback.
        shimmerViewContainer.startShimmer();
        strType = getIntent().getStringExtra("type");



        //refresh data
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-reads the same type; ReadData detaches the old listener first, so repeated
                // refreshes never stack listeners.
                ReadData(strType);
                swipeContainer.setRefreshing(false);
            }
        });

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        //setup floating search view

        floatingSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                // The filtered rows go into a new list wrapped in a new adapter. Clearing the
                // query shows every row again, because an empty query is contained in every name.
                List<SeriesModel> seriesModels = filter(list, newQuery);
                SeriesAdapter adapter = new SeriesAdapter(seriesModels,ListSeriesByTypeActivity.this,false);

                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }


        });


        // Handle search actions
        floatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

            }

            @Override
            public void onSearchAction(String currentQuery) {
                // Only an empty submitted query gets a response, a short toast asking for a series
                // to search for; typed text is already filtered live.
                if (currentQuery.isEmpty()){
                    Toast.makeText(ListSeriesByTypeActivity.this,"أدخل أي مسلسل للبحث عنه...",Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The toolbar is set up before the type is remapped, so for the extra "Historical" the
        // title reads "Historical" while the data comes from the Popular child.
        intiToolbar();
        if (strType.equals(   "Historical")){
            strType ="Popular";
        }
        ReadData(strType);



    }
    /**
     * Keeps the models whose lowercased name or dec contains the lowercased query. For example,
     * the query "LOVE" keeps a model named "Love Story". Order follows the input list, and an
     * empty query keeps every model.
     */
    private List<SeriesModel> filter(List<SeriesModel> models, String query) {
        query = query.toLowerCase();


        final List<SeriesModel> filteredModelList = new ArrayList<>();
        for (SeriesModel model : models) {
            final String text = model.getName().toLowerCase();
            String textDec = model.getDec().toLowerCase();
            if (text.contains(query) || textDec.contains(query)) {
                filteredModelList.add(model);
                //Scroll back to the top:
                recyclerView.scrollToPosition(0);
            }
        }
        return filteredModelList;
    }

    private void intiToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The blank built-in title leaves titleText as the only visible title.
        getSupportActionBar().setTitle("");
        titleText.setText(strType);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_black_24dp));
    }
    @Override
    public boolean onSupportNavigateUp() {
        // finish closes this screen instead of navigating to a declared parent activity.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Every call makes a new list and adapter and replaces the value listener on the node;
     * onDestroy removes the last one.
     */
    private void ReadData(String strType) {

        // The spinner stays on until onDataChange or onCancelled turns it off.
        swipeContainer.setRefreshing(true);
        list = new ArrayList<>();



        SeriesAdapter adapter = new SeriesAdapter(list,ListSeriesByTypeActivity.this,false);

        recyclerView.setHasFixedSize(true);



        // Three columns, filled row by row from top to bottom.
        GridLayoutManager mLayoutManager = new GridLayoutManager(ListSeriesByTypeActivity.this,3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);


        // valueEventListener is null only on the first call; any later call drops the old
        // listener, so only one stays attached.
        if (valueEventListener != null)
            myRef.child(strType).removeEventListener(valueEventListener);
        valueEventListener = myRef.child(strType).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Firebase calls this again on every change to the node, so the list is cleared
                // before the whole node is added again.
                list.clear();
                for (DataSnapshot d:dataSnapshot.getChildren()){
                    SeriesModel model = d.getValue(SeriesModel.class);
                    // The stored value carries no key of its own, so the child key is copied in as
                    // the model id.
                    model.setId(d.getKey());
                    list.add(model);
                    Log.d(TAG, "Value is: " + model.getName());
                    Log.d(TAG, "Value is: " +   d.getKey() +"//**//**//**//"+list.size());
                }
                swipeContainer.setRefreshing(false);
                // The adapter notified here is the one made in this same ReadData call, and it
                // wraps this same list object.
                adapter.notifyDataSetChanged();

                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", databaseError.toException());
                swipeContainer.setRefreshing(false);
                shimmerViewContainer.setVisibility(View.GONE);
                shimmerViewContainer.stopShimmer();
                // The database error message is shown as it is, in a long toast.
                Toast.makeText(ListSeriesByTypeActivity.this, databaseError.toException().getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here strType is the field, which onCreate has already remapped, so it names the same
        // child ReadData listened on.
        myRef.child(strType).removeEventListener(valueEventListener);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tap on the search item flips the search box between shown and hidden, and the scale
        // animation plays both ways.
        if (item.getItemId()==R.id.search){
            if (isSearch){
                isSearch = false;
                RunAnimation();
                floatingSearchView.setVisibility(View.GONE);

            }else {

                RunAnimation();
                floatingSearchView.setVisibility(View.VISIBLE);
                isSearch = true;
            }
        }
        // Returns the superclass result for every item, the search item included.
        return super.onOptionsItemSelected(item);
    }

    private void RunAnimation() {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.scale_anim);

        a.reset();

        // Clearing any running animation first means quick repeated taps restart the scale from
        // the beginning.
        floatingSearchView.clearAnimation();
        floatingSearchView.startAnimation(a);
    }


}
