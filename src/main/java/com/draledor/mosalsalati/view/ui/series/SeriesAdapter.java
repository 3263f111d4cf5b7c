/*
 * Binds a list of SeriesModel items to grid cards, using the isHome flag to choose between a
 * home-screen row layout and a regular one. Each card shows the image through Picasso, the name
 * and the date. A tap opens DetailsSeriesActivity with the model passed as a serializable extra.
 * The adapter stores the list it is given without copying it, so a caller that changes that list
 * and calls notifyDataSetChanged sees the change.
 */
package com.draledor.mosalsalati.view.ui.series;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.pojo.SeriesModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private  Activity context;
    private List<SeriesModel> seriesList;
    /**
     * True picks row_series_home; every call in ListSeriesByTypeActivity passes false.
     */
    private boolean isHome;

    public SeriesAdapter(List<SeriesModel> seriesList, Activity context,boolean isHome) {
        this.seriesList = seriesList;
        this.context = context;
        this.isHome = isHome;
    }

    /**
     * Holds each row's views, looked up once when the row is inflated and reused as RecyclerView
     * recycles the row.
     */
    public class MovieRow extends RecyclerView.ViewHolder  {
        private TextView mDate;
        private TextView mName;
        private ImageView mImage;
        private CardView layout;

        public MovieRow(View view) {
            super(view);
            mDate = view.findViewById(R.id.date);
            mName = view.findViewById(R.id.name);
            mImage = view.findViewById(R.id.image);
            layout = view.findViewById(R.id.cell);


        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        if (isHome){
            view = LayoutInflater.from(context).inflate(R.layout.row_series_home, parent, false);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.row_series, parent, false);
        }

        return new MovieRow(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SeriesModel seriesModel = seriesList.get(position);

        // The cast holds because onCreateViewHolder only ever makes MovieRow holders.
        final MovieRow movieRow = ((MovieRow) holder);
        // A model with no image link shows the placeholder, not the image the recycled row held.
        if (seriesModel.getImageLink() != null){
            Picasso.with(context).load(seriesModel.getImageLink()).placeholder(R.drawable.placeholder).into(movieRow.mImage);
        } else {
            Picasso.with(context).cancelRequest(movieRow.mImage);
            movieRow.mImage.setImageResource(R.drawable.placeholder);
        }
        movieRow.mName.setText(seriesModel.getName());
        movieRow.mDate.setText(seriesModel.getDate());
        // A new listener is set on every bind, so a recycled card opens the model it shows now,
        // not an earlier one.
        movieRow.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,DetailsSeriesActivity.class);
                Bundle bundle = new Bundle();
                // The model travels under the key "object" as a Serializable extra.
                bundle.putSerializable("object", seriesModel );
                intent.putExtras( bundle );
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return seriesList==null?0:seriesList.size();
    }
}
