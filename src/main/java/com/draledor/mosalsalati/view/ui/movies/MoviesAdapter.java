/*
 * Shows each MoviesModel as a card with its image and name. The isHome flag picks the home or list
 * row layout. Images load through Picasso behind a placeholder. A tap hands the movie to
 * watchPlayer on the static instance of HomeActivity or ListMoviesByTypeActivity, and isHome picks
 * which one as well, so that activity must still be alive when the user taps.
 */
package com.draledor.mosalsalati.view.ui.movies;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.pojo.MoviesModel;
import com.draledor.mosalsalati.view.ui.home.HomeActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up its three child views once, so binding does not search the row again.
     */
    public class MovieRow extends RecyclerView.ViewHolder {
        private TextView mName;
        private ImageView mImage;
        private CardView layout;

        public MovieRow(View view) {
            super(view);
            mName = view.findViewById(R.id.name);
            mImage = view.findViewById(R.id.image);
            layout = view.findViewById(R.id.cell);
        }
    }

    /**
     * Kept by reference; callers that refill this list then call notifyDataSetChanged to redraw.
     */
    private List<MoviesModel> moviesList;
    private Activity context;
    /**
     * Set once in the constructor, it decides both the row layout and which activity receives
     * taps.
     */
    private boolean isHome = false;

    public MoviesAdapter(List<MoviesModel> moviesList, boolean isHome, Activity context) {
        this.moviesList = moviesList;
        this.context = context;
        this.isHome = isHome;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rowView;
        if (isHome)
            rowView = LayoutInflater.from(context).inflate(R.layout.row_movies_home, viewGroup, false);
        else
            rowView = LayoutInflater.from(context).inflate(R.layout.row_movies, viewGroup, false);

        return new MovieRow(rowView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder row, int i) {
        // Every holder comes from onCreateViewHolder, which only creates MovieRow, so this cast
        // always matches.
        final MoviesModel movie = moviesList.get(i);
        MovieRow renderer = (MovieRow) row;

        // A null image link skips loading and shows the placeholder, so a recycled view does not
        // keep the image it showed before.
        if (movie.getImageLink() != null) {
            Picasso.with(context).load(movie.getImageLink()).placeholder(R.drawable.placeholder).into(renderer.mImage);
        } else {
            Picasso.with(context).cancelRequest(renderer.mImage);
            renderer.mImage.setImageResource(R.drawable.placeholder);
        }
        renderer.mName.setText(movie.getName());
        // A fresh listener on each bind replaces the one left from the holder's previous item, so
        // a tap always opens the movie currently shown in that cell.
        renderer.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHome)
                    HomeActivity.getInstance().watchPlayer(movie, null);
                else
                    ListMoviesByTypeActivity.getInstance().watchPlayer(movie, null);
            }
        });

    }

    /**
     * A null list is treated as empty, so the grid shows no rows.
     */
    @Override
    public int getItemCount() {
        return (moviesList == null) ? 0 : moviesList.size();
    }
}
