/*
 * Lists videos with a YouTube thumbnail, a title and a duration. isLastStep, fixed in the
 * constructor, selects the layout and holder type for every row. Last-step rows are also styled by
 * whether their video has ended, and a connecting line is hidden on the final row. Thumbnails come
 * from an id extracted by AppHelper and are loaded with Picasso. Taps reach the callback with the
 * holder's adapter position; in last-step mode only enabled videos report.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.application.MyApplication;
import com.mirefen.acmapp.models.VideosData;
import app.poi.AppHelper;
import callbacks.ApiItemClickCallback;

import java.util.ArrayList;

public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<VideosData> videos;
    public ApiItemClickCallback callback;
    public Context context;
    public View currentView;
    /**
     * Read both at creation and at bind time, so changing it after rows exist would leave the
     * holder types and the styling inconsistent.
     */
    public boolean isLastStep;

    public VideosAdapter(Context context, ArrayList<VideosData> videos, boolean isLastStep, ApiItemClickCallback callback) {
        this.videos = videos;
        this.callback = callback;
        this.context = context;
        this.isLastStep = isLastStep;

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LastStepVideoViewHolder) {
            VideosData videosData = videos.get(position);
            // Builds the YouTube thumbnail image address from the video id that AppHelper extracts
            // from the stored link.
            String videoThumbnail = "https://img.youtube.com/vi/" + AppHelper.extractYoutubeId(videosData.getUrlLink()) + "/0.jpg";
            // Loads through the application-wide context with no completion callback, so load
            // failures are not reported here.
            Picasso.with(MyApplication.instance).load(videoThumbnail).into(((LastStepVideoViewHolder) holder).watchedImage, null);
            ((LastStepVideoViewHolder) holder).titleView.setText(videosData.getTitle());
            ((LastStepVideoViewHolder) holder).durationView.setText(videosData.getDuration() + "min");

            if (isLastStep) {
                // Both branches set every styled property, so a recycled row coming from the other
                // state is fully reset.
                if (!videosData.isEnded()) {
                    ((LastStepVideoViewHolder) holder).thumbnailView.setBackground(context.getResources().getDrawable(R.drawable.unselected_steps));
                    ((LastStepVideoViewHolder) holder).bottomHeader.setBackground(context.getResources().getDrawable(R.drawable.bottom_rounded_black));
                    ((LastStepVideoViewHolder) holder).titleView.setTextColor(Color.parseColor("#FFFFFFFF"));
                    ((LastStepVideoViewHolder) holder).durationView.setTextColor(Color.parseColor("#FFFFFFFF"));
                    ((LastStepVideoViewHolder) holder).lineView.setBackground(context.getResources().getDrawable(R.drawable.lineshape));
                    ((LastStepVideoViewHolder) holder).watchedBadge.setVisibility(View.INVISIBLE);
                } else {
                    ((LastStepVideoViewHolder) holder).thumbnailView.setBackground(context.getResources().getDrawable(R.drawable.selected_steps));
                    ((LastStepVideoViewHolder) holder).bottomHeader.setBackground(context.getResources().getDrawable(R.drawable.bottom_rounded_shape));
                    ((LastStepVideoViewHolder) holder).lineView.setBackground(context.getResources().getDrawable(R.drawable.yellow_line));
                    ((LastStepVideoViewHolder) holder).titleView.setTextColor(Color.parseColor("#FF000000"));
                    ((LastStepVideoViewHolder) holder).durationView.setTextColor(Color.parseColor("#FF000000"));
                    ((LastStepVideoViewHolder) holder).watchedBadge.setVisibility(View.VISIBLE);
                }
                // Hides the connecting line only on the final row: with 4 videos, position 3 has
                // no line and positions 0 to 2 show one.
                if (position == videos.size() - 1) {
                    ((LastStepVideoViewHolder) holder).lineView.setVisibility(View.INVISIBLE);
                } else {
                    ((LastStepVideoViewHolder) holder).lineView.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder instanceof VideoViewHolder) {
            VideosData videosData = videos.get(position);
            String videoThumbnail = "https://img.youtube.com/vi/" + AppHelper.extractYoutubeId(videosData.getUrlLink()) + "/0.jpg";
            Picasso.with(MyApplication.instance).load(videoThumbnail).into(((VideoViewHolder) holder).watchedImage, null);
            ((VideoViewHolder) holder).titleView.setText(videosData.getTitle());
            ((VideoViewHolder) holder).durationView.setText(videosData.getDuration() + "min");

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType argument is ignored; the flag alone decides which holder every row gets.
        if (isLastStep) {
            currentView = InflateHelper.inflateRow(parent, R.layout.videos_row_last_step, parent, false);
            return new VideosAdapter.LastStepVideoViewHolder(currentView);
        } else {
            currentView = InflateHelper.inflateRow(parent, R.layout.videos_row, parent, false);
            return new VideosAdapter.VideoViewHolder(currentView);
        }

    }

    public class LastStepVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView watchedImage, watchedBadge;
        public TextView titleView;
        public TextView durationView;
        public View lineView;
        public ImageView thumbnailView;
        public ConstraintLayout bottomHeader;

        public LastStepVideoViewHolder(View view) {
            super(view);

            this.watchedImage = (ImageView) view.findViewById(R.id.watchedVideo);
            this.lineView = (View) view.findViewById(R.id.line);
            this.thumbnailView = (ImageView) view.findViewById(R.id.imageView);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.durationView = (TextView) view.findViewById(R.id.duration);
            this.watchedBadge = (ImageView) view.findViewById(R.id.watched);
            this.bottomHeader = (ConstraintLayout) view.findViewById(R.id.bottomHeader);
            LinearLayout customImageLayout = (LinearLayout) view.findViewById(R.id.custom_image);
            view.setOnClickListener(this);


        }

        /**
         * Reads the position when the tap happens rather than at bind time, so the reported index
         * matches the current list.
         */
        public void onClick(View view) {
            // In last-step mode, taps on videos that are not enabled are ignored; VideoViewHolder
            // forwards every tap.
            if(videos.get(getAdapterPosition()).isEnabled()){
                callback.onItemClick(getAdapterPosition());
            }

        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView watchedImage;
        public TextView titleView;
        public TextView durationView;


        public VideoViewHolder(View view) {
            super(view);
            this.watchedImage = (ImageView) view.findViewById(R.id.watchedVideo);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.durationView = (TextView) view.findViewById(R.id.duration);
            ImageView watchedBadge = (ImageView) view.findViewById(R.id.watched);
            ConstraintLayout bottomHeader = (ConstraintLayout) view.findViewById(R.id.bottomHeader);
            LinearLayout customImageLayout = (LinearLayout) view.findViewById(R.id.custom_image);

            view.setOnClickListener(this);


        }

        public void onClick(View view) {
            callback.onItemClick(getAdapterPosition());
        }
    }

}
