/*
 * Shows one clickable row per EpsideoModel with the episode name. A tap on a row's card calls
 * watchPlayer on the activity returned by DetailsSeriesActivity.getInstance, passing the episode
 * with isYoutube false and no video. The list is held by reference, so callers fill it and then
 * call notifyDataSetChanged, as GetEpisedo does.
 */
package com.draledor.mosalsalati.view.ui.series;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.pojo.EpsideoModel;

import java.util.List;

public class EpsideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EpsideoModel> epsideoModels;
    private Activity context;
    public EpsideoAdapter(List<EpsideoModel> epsideoModels,Activity context) {
        this.epsideoModels = epsideoModels;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_epsideo, parent, false);
        return new MovieRow(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each row binds its name and a click handler for that row's own episode.
        final EpsideoModel epsideoModel = epsideoModels.get(position);
        MovieRow movieRow = (MovieRow) holder;
        movieRow.mName.setText(epsideoModel.getName());
        movieRow.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call goes through the static instance rather than the context given to this
                // adapter.
                DetailsSeriesActivity.getInstance().watchPlayer(epsideoModel,false,null);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return epsideoModels == null ? 0 : epsideoModels.size();
    }

    public class MovieRow extends RecyclerView.ViewHolder {
        private TextView mName;
        private CardView layout;

        public MovieRow(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.nameEpsideo);
            layout = itemView.findViewById(R.id.cell);
        }
    }
}
