/*
 * Binds VideoModel items to row_video cards that show a Picasso image, the title and the
 * description. Tapping a card starts no activity. Instead it passes the model to watchPlayer on
 * the DetailsSeriesActivity instance that getInstance() returns.
 */
package com.draledor.mosalsalati.view.ui.series;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.pojo.VideoModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private  Activity context;
    private List<VideoModel> videoModels;

    public VideoAdapter(List<VideoModel> videoModels, Activity context) {
        this.videoModels = videoModels;
        this.context = context;
    }

    public class MovieRow extends RecyclerView.ViewHolder  {
        private TextView description;
        private TextView mName;
        private ImageView mImage;
        private CardView layout;

        public MovieRow(View view) {
            super(view);
            mName = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
            mImage = view.findViewById(R.id.image);
            layout = view.findViewById(R.id.cell);


        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.row_video, parent, false);
        return new MovieRow(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoModel videoModel = videoModels.get(position);

        // The cast holds because onCreateViewHolder only ever makes MovieRow holders.
        final MovieRow movieRow = ((MovieRow) holder);
        // Picasso loads only when the model has an image link.
        if (videoModel.getImg() != null){
            Picasso.with(context).load(videoModel.getImg()).placeholder(R.drawable.placeholder).into(movieRow.mImage);
        }
        movieRow.mName.setText(videoModel.getTitle());
        movieRow.description.setText(videoModel.getDescription());
        // The listener is replaced on each bind, so a recycled row acts on the video it shows now.
        movieRow.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               DetailsSeriesActivity.getInstance().watchPlayer(null,true,videoModel);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return videoModels==null?0: videoModels.size();
    }
}
