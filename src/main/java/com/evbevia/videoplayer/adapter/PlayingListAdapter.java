/*
 * Shows the play queue as a list of rows with a thumbnail, title, duration and path. Tapping a row
 * plays its video, and the remove button drops the row from the queue. setItems copies the given
 * list into the adapter's own items and redraws every row. The remove handler edits items in place
 * and then stores it as AppState.playingList. After a removal, the shared queue and this adapter
 * therefore hold the same list object.
 */
package com.evbevia.videoplayer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rc.videoplayer.R;
import com.evbevia.videoplayer.AppState;
import com.evbevia.videoplayer.video.VideoItem;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class PlayingListAdapter extends RecyclerView.Adapter<PlayingListAdapter.PlayingViewHolder> {
    /**
     * Used only to reach the application context that Glide loads thumbnails with.
     */
    Activity activity;
    private ArrayList<VideoItem> items = new ArrayList<>();

    public PlayingListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflated with a null root, so the row's layout parameters from the XML are not applied
     * against the RecyclerView.
     */
    public PlayingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlayingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_playing, null));
    }

    /**
     * Replaces all content and treats null as empty. The input is copied before items is cleared
     * because the caller may pass items itself, as the remove handler does. Without the copy,
     * clear() would empty the source too. Old rows are reported removed before the new ones are
     * reported inserted: 3 old rows and 2 new ones give notifyItemRangeRemoved(0, 3), then
     * notifyItemRangeInserted(0, 2).
     */
    public void setItems(ArrayList<VideoItem> arrayList) {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        ArrayList arrayList2 = new ArrayList(arrayList);
        int size = this.items.size();
        if (size != 0) {
            this.items.clear();
            this.items.addAll(arrayList2);
            notifyItemRangeRemoved(0, size);
        } else {
            this.items.addAll(arrayList2);
        }
        notifyItemRangeInserted(0, arrayList2.size());
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(PlayingViewHolder playingViewHolder, final int i) {
        final VideoItem videoItem = this.items.get(i);
        playingViewHolder.titleText.setText(videoItem.getTitle());
        playingViewHolder.durationText.setText(videoItem.getDuration());
        // Glide loads a frame of the video file from its path into the thumbnail.
        Glide.with(this.activity.getApplicationContext()).load(videoItem.getPath()).into(playingViewHolder.thumbnail);
        playingViewHolder.pathText.setText(videoItem.getPath());
        playingViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The shared current video is set first, because the player starts whatever
                // AppState holds, here from position 0.
                AppState.getInstance().currentVideo = videoItem;
                AppState.getInstance().player.playVideo(0L, false);
            }
        });
        playingViewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // i is the position this row had when it was bound. The shortened list is then
                // published as the shared queue and fully redrawn.
                items.remove(i);
                setItems(AppState.getInstance().playingList = items);
            }
        });
    }

    /**
     * Finds the row's child views once, so binding only sets their content.
     */
    public class PlayingViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        protected TextView pathText;
        protected TextView titleText;
        protected ImageView thumbnail;
        protected TextView durationText;
        protected MaterialIconView removeButton;

        public PlayingViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.pathText = (TextView) view.findViewById(R.id.txtVideoPath);
            this.titleText = (TextView) view.findViewById(R.id.txtVideoTitle);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.durationText = (TextView) view.findViewById(R.id.txtVideoDuration);
            this.removeButton = (MaterialIconView) view.findViewById(R.id.btn_remove_to_playingList);
        }
    }
}
