/*
 * Backs the video lists. Each VideoItem row is drawn either as a video (view type 0) or, when it
 * carries a native ad, with an ad layout (type 1). In normal mode a tap plays the video and
 * sometimes shows an interstitial, chosen by a counter stored through AppPreferences. In
 * multi-select mode, which a long press turns on only inside FolderDetailActivity, taps toggle
 * selection instead. An options sheet per row offers popup or audio playback, sharing, renaming,
 * info and deletion. Queue, current video, seek position and mode are shared through the AppState
 * singleton, and list replacements go through setVideos.
 */
package com.evbevia.videoplayer.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rc.videoplayer.R;
import com.evbevia.videoplayer.AppState;
import com.evbevia.videoplayer.FolderDetailActivity;
import com.evbevia.videoplayer.HostActivity;
import com.evbevia.videoplayer.PlayVideoActivity;
import com.evbevia.videoplayer.SearchActivity;
import com.evbevia.videoplayer.dialog.RenameDialogFragment;
import com.evbevia.videoplayer.video.VideoItem;
import com.evbevia.videoplayer.kxUtil.AppPreferences;
import com.evbevia.videoplayer.kxUtil.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list. setVideos refills it in place, and it is handed out by reference as
     * AppState.playingList and from getVideos.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();
    Activity activity;
    /**
     * Loaded once in the constructor. When a tap reaches the ad step, this ad is preferred over
     * adMobInterstitial if it is loaded.
     */
    private InterstitialAd facebookInterstitial;
    /**
     * Reloaded by its listener after it closes or fails, so it can serve more than one counted
     * play.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Both interstitial loads start here, before any row is bound or tapped.
     */
    public VideoListAdapter(Activity activity) {
        this.activity = activity;
        loadAdMobInterstitial();
        loadFacebookInterstitial();
    }

    /**
     * Builds the interstitial with the unit id from string resources and starts loading it. The
     * listener only logs events, and onError is empty.
     */
    private void loadFacebookInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this.activity, this.activity.getString(R.string.fb_interstitial_id));
        this.facebookInterstitial = interstitialAd;
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "Interstitial ad dismissed.");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TAG", "Interstitial ad displayed.");
            }

        });
        this.facebookInterstitial.loadAd();
    }

    /**
     * Builds the interstitial, requests a first ad, and attaches a listener that requests another
     * ad after a close or a failed load.
     */
    private void loadAdMobInterstitial() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.activity);
        this.adMobInterstitial = interstitialAd;
        interstitialAd.setAdUnitId(this.activity.getString(R.string.admob_instertial));
        this.adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        this.adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A closed ad cannot be shown again, so a fresh request is made for a later
                // counted play.
                VideoListAdapter.this.adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load immediately retries with a new request, whatever the error code.
                VideoListAdapter.this.adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            public void onAdImpression() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            public void onAdLoaded() {
            }
        });
    }

    /**
     * Builds a bottom sheet whose rows each act on videoItem and then dismiss the sheet.
     * Play-in-popup and play-as-audio both make this adapter's list the shared queue before
     * playback starts.
     */
    private void showVideoOptions(final VideoItem videoItem) {
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.video_option_dialog, null);
        final BottomSheetDialog optionsDialog = new BottomSheetDialog(this.activity);
        ((LinearLayout) inflate.findViewById(R.id.option_play_popup)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppState.getInstance().currentVideo = videoItem;
                AppState.getInstance().playingList = videos;
                Activity activity = VideoListAdapter.this.activity;
                // The popup is started only when the host is a HostActivity. Otherwise AppState is
                // still updated, and the sheet just closes.
                if (activity instanceof HostActivity) {
                    ((HostActivity) activity).playInPopup(activity, true);
                }
                optionsDialog.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_play_audio)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stores the play-as-audio preference before the queue and current video are set
                // and playback starts.
                AppPreferences.getInstance(activity).setPlayAsAudio(true);
                AppState.getInstance().playingList = videos;
                AppState.getInstance().currentVideo = videoItem;
                // The new video plays from its start, as a tap on its row does.
                AppState.getInstance().seekPosition = 0;
                AppState.getInstance().player.playVideo(AppState.getInstance().seekPosition, false);
                optionsDialog.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_share)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity activity = VideoListAdapter.this.activity;
                // MediaUtils builds the share intent, which is wrapped in a system chooser titled
                // with the share label.
                activity.startActivity(Intent.createChooser(MediaUtils.getShareIntent(activity, videoItem), activity.getString(R.string.action_share)));
                optionsDialog.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_rename)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The activity is cast to AppCompatActivity to reach its support fragment manager.
                // This adapter is passed to the rename dialog together with the item.
                RenameDialogFragment.newInstance(activity, VideoListAdapter.this, videoItem).show(((androidx.appcompat.app.AppCompatActivity) activity).getSupportFragmentManager(), "");
                optionsDialog.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_info)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The sheet closes first, and the info is then shown in a separate AlertDialog.
                optionsDialog.dismiss();
                showVideoInfo(videoItem);
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_delete)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Deletion needs a second, confirming dialog whose message names the video's
                // title.
                optionsDialog.dismiss();
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(activity.getString(R.string.delete_video));
                builder.content(activity.getString(R.string.confirm) + " " + videoItem.getTitle() + " ?");
                builder.positiveText(activity.getString(R.string.confirm_delete));
                builder.negativeText(activity.getString(R.string.confirm_cancel));
                builder.onPositive((materialDialog, action) -> {
                    // The row is removed only if the file exists and File.delete returns true.
                    // Otherwise the list stays as it was, and no message is shown.
                    File file = new File(videoItem.getPath());
                    if (file.exists() && file.delete()) {
                        videos.remove(videoItem);
                        // Passing videos to setVideos works because setVideos copies before
                        // clearing. The host is then given the shortened list.
                        setVideos(videos);
                        Activity activity = VideoListAdapter.this.activity;
                        if (activity instanceof HostActivity) {
                            ((HostActivity) activity).onVideosChanged(videos);
                        }
                    }
                });
                builder.onNegative((materialDialog, action) -> materialDialog.dismiss());
                builder.show();
            }
        });
        optionsDialog.setContentView(inflate);
        optionsDialog.show();
    }

    /**
     * True only for 0 <= i < size. With 3 items, 0 to 2 pass, while 3 and -1 fail.
     */
    private boolean isValidPosition(List<VideoItem> list, int i) {
        return list.size() > i && i >= 0;
    }

    /**
     * Fills the info layout from the item's stored fields. Only the format is derived, by
     * MediaUtils from the path.
     */
    private void showVideoInfo(VideoItem videoItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.content_video_info, null);
        ((TextView) inflate.findViewById(R.id.txtVideoTitle)).setText(videoItem.getTitle());
        ((TextView) inflate.findViewById(R.id.txtLocation_value)).setText(videoItem.getPath());
        ((TextView) inflate.findViewById(R.id.txtFormat_value)).setText(MediaUtils.getFormat(videoItem.getPath()));
        ((TextView) inflate.findViewById(R.id.txtDuration_value)).setText(videoItem.getDuration());
        ((TextView) inflate.findViewById(R.id.txtDateAdded_value)).setText(videoItem.getDateAdded());
        ((TextView) inflate.findViewById(R.id.txtFileSize_value)).setText(videoItem.getSize());
        ((TextView) inflate.findViewById(R.id.txResolution_value)).setText(videoItem.getResolution());
        builder.setView(inflate);
        builder.create().show();
    }

    /**
     * Takes the selection once, when called, and asks to delete that many videos. On confirmation,
     * each file is deleted, and only rows whose deletion succeeded are removed before one redraw.
     * For example, 3 selected videos where one file is already gone remove 2 rows.
     */
    public void deleteSelectedVideos() {
        final ArrayList selectedVideos = getSelectedVideos();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);
        builder.title(this.activity.getString(R.string.delete_video));
        // The message reads confirm text, count, the video label and " ?", for example "<confirm>
        // 3 <video> ?".
        StringBuilder sb = new StringBuilder();
        sb.append(this.activity.getString(R.string.confirm));
        sb.append(" ");
        sb.append(String.valueOf(selectedVideos.size()));
        sb.append(" ");
        sb.append(this.activity.getString(R.string.video));
        sb.append(" ?");
        builder.content(sb.toString());
        builder.positiveText(this.activity.getString(R.string.confirm_delete));
        builder.negativeText(this.activity.getString(R.string.confirm_cancel));
        builder.onPositive((materialDialog, action) -> {
            Iterator it = selectedVideos.iterator();
            while (it.hasNext()) {
                VideoItem videoItem = (VideoItem) it.next();
                File file = new File(videoItem.getPath());
                if (file.exists() && file.delete()) {
                    videos.remove(videoItem);
                }
            }
            setVideos(videos);
        });
        builder.onNegative((materialDialog, action) -> materialDialog.dismiss());
        builder.show();
    }

    /**
     * Counts rows whose selected flag is set. An empty list returns 0 without iterating.
     */
    public int getSelectedCount() {
        ArrayList<VideoItem> arrayList = this.videos;
        int i = 0;
        if (arrayList == null || arrayList.size() == 0) {
            return 0;
        }
        Iterator<VideoItem> it = this.videos.iterator();
        while (it.hasNext()) {
            if (it.next().isSelected()) {
                i++;
            }
        }
        return i;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the adapter's data
     * without any notify call.
     */
    public ArrayList<VideoItem> getVideos() {
        ArrayList<VideoItem> arrayList = this.videos;
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    /**
     * Builds a new list of the selected items in display order. The items themselves are the same
     * objects held in videos.
     */
    public ArrayList<VideoItem> getSelectedVideos() {
        ArrayList<VideoItem> arrayList = new ArrayList<>();
        Iterator<VideoItem> it = this.videos.iterator();
        while (it.hasNext()) {
            VideoItem next = it.next();
            if (next.isSelected()) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * The icon and advertiser views are hidden with INVISIBLE rather than GONE, so they keep
     * their space. They are shown again with VISIBLE because recycled views may have been
     * hidden before.
     */
    public void populateNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Same replacement scheme as in the play-queue adapter. A null list counts as empty, the copy
     * protects callers that pass videos itself, and every old row is reported removed before every
     * new row is reported inserted. Replacing 5 rows with 4 gives notifyItemRangeRemoved(0, 5),
     * then notifyItemRangeInserted(0, 4).
     */
    public void setVideos(ArrayList<VideoItem> arrayList) {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        ArrayList arrayList2 = new ArrayList(arrayList);
        int size = this.videos.size();
        if (size != 0) {
            this.videos.clear();
            this.videos.addAll(arrayList2);
            notifyItemRangeRemoved(0, size);
        } else {
            this.videos.addAll(arrayList2);
        }
        notifyItemRangeInserted(0, arrayList2.size());
    }

    public int getItemCount() {
        return this.videos.size();
    }

    /**
     * Returns 1 when the item's native ad is a UnifiedNativeAd and 0 otherwise, including when it
     * is null. onCreateViewHolder and onBindViewHolder both branch on these two values.
     */
    public int getItemViewType(int i) {
        return this.videos.get(i).getNativeAd() instanceof com.google.android.gms.ads.formats.UnifiedNativeAd ? 1 : 0;
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        int viewType = getItemViewType(i);
        if (viewType == 1) {
            // The holder is an AdViewHolder because onCreateViewHolder builds one for type 1.
            populateNativeAd(this.videos.get(i).getNativeAd(), ((AdViewHolder) holder).getAdView());
        } else {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            final VideoItem videoItem = this.videos.get(i);
            videoViewHolder.titleText.setText(videoItem.getTitle());
            videoViewHolder.durationText.setText(videoItem.getDuration());
            Glide.with(this.activity.getApplicationContext()).load(videoItem.getPath()).into(videoViewHolder.thumbnail);
            // The second line shows "/" plus the folder name, five spaces, then the size, for
            // example "/Movies     12 MB".
            videoViewHolder.pathText.setText("/".concat(videoItem.getFolderName()).concat("     ").concat(videoItem.getSize()));
            // Unselected rows get colour 0, which is transparent. This clears a highlight left on
            // a recycled holder.
            videoViewHolder.rootView.setBackgroundColor(videoItem.isSelected() ? ContextCompat.getColor(this.activity, R.color.multiselected) : 0);
            // The long-press handler is replaced on every bind, so it always acts on the item now
            // bound to this holder.
            videoViewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    Activity activity = VideoListAdapter.this.activity;
                    if (activity instanceof FolderDetailActivity) {
                        // The mode flag lives in AppState, and nothing in this adapter sets it
                        // back to false.
                        AppState.getInstance().multiSelectMode = true;
                        // Marks the item so the click that follows this long press does not toggle it again
                        videoItem.setLongPressed(true);
                        videoItem.setSelected(!videoItem.isSelected());
                        videoViewHolder.rootView.setBackgroundColor(videoItem.isSelected() ? ContextCompat.getColor(activity, R.color.multiselected) : 0);
                        Activity activity2 = activity;
                        if (activity2 instanceof HostActivity) {
                            ((HostActivity) activity2).onSelectionChanged();
                        }
                    }
                    // Returning false leaves the long press unconsumed, so the tap listener below
                    // also fires when the finger lifts.
                    return false;
                }
            });
            videoViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The queue, current video and seek position are set before any mode check, so
                    // a selection tap in multi-select mode also changes them.
                    AppState.getInstance().playingList = videos;
                    AppState.getInstance().currentVideo = videoItem;
                    AppState.getInstance().seekPosition = 0;
                    if (AppState.getInstance().getCurrentVideo() == null) {
                        return;
                    }
                    // Three outcomes: normal mode outside a popup plays full screen, popup mode
                    // hands playback to the host, and multi-select mode toggles selection.
                    if (!AppState.getInstance().multiSelectMode) {
                        if (!AppState.getInstance().isPopupMode()) {
                            // Playback starts from the reset position before PlayVideoActivity
                            // opens.
                            AppState.getInstance().player.playVideo(AppState.getInstance().seekPosition, false);
                            activity.startActivity(new Intent(activity, PlayVideoActivity.class));
                            // An interstitial is shown when the play counter is at zero; the counter wraps after adInterval
                            int count = AppPreferences.getAdCounter(activity);
                            // With adInterval 3, the stored counter goes 0→1 (ad shown), 1→2, 2→3,
                            // then 3→0 with no ad, and the next play at 0 shows an ad again. One
                            // play in four reaches the ad step. A counter above adInterval is left
                            // unchanged.
                            if (count != 0) {
                                if (count < AppPreferences.adInterval) {
                                    count++;
                                    AppPreferences.setAdCounter(activity, count);
                                } else if (count == AppPreferences.adInterval) {
                                    AppPreferences.setAdCounter(activity, 0);
                                }
                            } else {
                                AppPreferences.setAdCounter(activity, count + 1);
                                // If neither interstitial is loaded, no ad is shown, but the
                                // counter has still moved past 0.
                                if (facebookInterstitial.isAdLoaded()) {
                                    facebookInterstitial.show();
                                } else if (adMobInterstitial.isLoaded()) {
                                    adMobInterstitial.show();
                                }
                            }
                            if (AppState.getInstance().player != null) {
                                AppState.getInstance().player.refreshPlayer();
                            }
                        } else {
                            // In popup mode the queue set above goes to the host's popup player,
                            // and PlayVideoActivity is not opened.
                            Activity activity = VideoListAdapter.this.activity;
                            ((HostActivity) activity).playInPopup(activity, true);
                        }
                    } else if (isValidPosition(videos, i) && !videos.get(i).isLongPressed()) {
                        videoItem.setSelected(!videoItem.isSelected());
                        videoViewHolder.rootView.setBackgroundColor(videoItem.isSelected() ? ContextCompat.getColor(activity, R.color.multiselected) : 0);
                        Activity activity2 = activity;
                        if (activity2 instanceof HostActivity) {
                            ((HostActivity) activity2).onSelectionChanged();
                        }
                    }
                    // The flag is cleared after every tap, so only the single tap that follows a
                    // long press is skipped.
                    try {
                        videoItem.setLongPressed(false);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
            videoViewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The options sheet always acts on the item bound when this listener was set.
                    showVideoOptions(videoItem);
                }
            });
        }
    }

    /**
     * SearchActivity always gets list layouts, and elsewhere the grid preference picks grid or
     * list. Ad layouts are inflated against the parent without attaching, so its layout parameters
     * apply. Video layouts are inflated with a null root.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 1) {
            if (this.activity instanceof SearchActivity) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified, viewGroup, false);
            } else if (AppPreferences.getInstance(this.activity).isGridView()) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified_grid, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified, viewGroup, false);
            }
            return new AdViewHolder(view);
        }
        if (this.activity instanceof SearchActivity) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, null);
        } else {
            Activity activity2 = this.activity;
            if (AppPreferences.getInstance(activity2).isGridView()) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_grid, null);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, null);
            }
        }
        return new VideoViewHolder(view);
    }

    /**
     * Caches a video row's child views. item_video and item_video_grid are both read through these
     * same ids.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        protected TextView pathText;
        protected TextView titleText;
        protected ImageView thumbnail;
        protected TextView durationText;
        protected ImageView optionButton;

        public VideoViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.pathText = (TextView) view.findViewById(R.id.txtVideoPath);
            this.titleText = (TextView) view.findViewById(R.id.txtVideoTitle);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.durationText = (TextView) view.findViewById(R.id.txtVideoDuration);
            this.optionButton = (ImageView) view.findViewById(R.id.imageViewOption);
        }
    }


    /**
     * Registers each child view with the UnifiedNativeAdView, so the ad SDK knows which view shows
     * which asset. populateNativeAd later fills the headline, call to action, icon and advertiser.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        private UnifiedNativeAdView adView;

        AdViewHolder(View view) {
            super(view);
            this.adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
            this.adView.setMediaView((MediaView) this.adView.findViewById(R.id.ad_media));
            this.adView.setHeadlineView(this.adView.findViewById(R.id.ad_headline));
            this.adView.setBodyView(this.adView.findViewById(R.id.ad_body));
            this.adView.setCallToActionView(this.adView.findViewById(R.id.ad_call_to_action));
            this.adView.setIconView(this.adView.findViewById(R.id.ad_icon));
            this.adView.setStarRatingView(this.adView.findViewById(R.id.ad_stars));
            this.adView.setAdvertiserView(this.adView.findViewById(R.id.ad_advertiser));
        }

        public UnifiedNativeAdView getAdView() {
            return this.adView;
        }
    }
}
