/*
 * Shows a list of folders in a RecyclerView, mixing folder rows with native ad rows; each
 * position's row type depends on whether its Folder carries a UnifiedNativeAd. Building the
 * adapter starts loading two interstitials, one from the Google Mobile Ads library and one from
 * the Facebook ads library. Tapping a folder row stores the folder in the shared AppState, opens
 * the folder detail screen and shows whichever interstitial has loaded, trying the Facebook one
 * first. The option button opens a bottom sheet that puts the folder's videos into AppState and
 * asks the player service to play from the first video, either on the video screen or in audio
 * mode.
 */
package com.evbevia.videoplayer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rc.videoplayer.R;
import com.evbevia.videoplayer.FolderDetailActivity;
import com.evbevia.videoplayer.PlayVideoActivity;
import com.evbevia.videoplayer.AppState;
import com.evbevia.videoplayer.folder.Folder;
import com.evbevia.videoplayer.kxUtil.AppPreferences;

import java.util.ArrayList;

public class FolderListAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backs both getItemCount and the bound views; ad rows are Folder objects whose getNativeAd
     * returns a UnifiedNativeAd, so they count as positions like any folder.
     */
    private ArrayList<Folder> folders  = new ArrayList<>();
    /**
     * Used as the Context for ads, inflation, string lookups and starting activities.
     */
    Activity activity;
    /**
     * Kept in a field so its listener can reload it after a close or failure, and so row clicks
     * can check isLoaded before showing it.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Both interstitials start loading here, so every adapter instance makes its own ad requests.
     */
    public FolderListAdapter(Activity activity) {
        this.activity = activity;
        initAdMobInterstitial();
        initFacebookInterstitial();
    }

    /**
     * Holder for ad rows built from ad_unified; it registers the asset views with the
     * UnifiedNativeAdView so the library knows which views hold which assets.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        private com.google.android.gms.ads.formats.UnifiedNativeAdView adView;

        public com.google.android.gms.ads.formats.UnifiedNativeAdView getAdView() {
            return adView;
        }

        AdViewHolder(View view) {
            super(view);
            adView = (com.google.android.gms.ads.formats.UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            adView.setMediaView((com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }

    }


    /**
     * Looks up R.id.ad_view again inside the given view and registers the asset views again, this
     * time including the star rating view. Only the headline, call to action, icon and advertiser
     * get content here, and then the ad object is handed to the view.
     */
    public static void populateNativeAdView(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd,
                                            com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        com.google.android.gms.ads.formats.UnifiedNativeAdView v = adView.findViewById(R.id.ad_view);
        v.setMediaView((com.google.android.gms.ads.formats.MediaView) v.findViewById(R.id.ad_media));
        v.setHeadlineView(v.findViewById(R.id.ad_headline));
        v.setBodyView(v.findViewById(R.id.ad_body));
        v.setCallToActionView(v.findViewById(R.id.ad_call_to_action));
        v.setIconView(v.findViewById(R.id.ad_icon));
        v.setStarRatingView(v.findViewById(R.id.ad_stars));
        v.setAdvertiserView(v.findViewById(R.id.ad_advertiser));

        ((TextView) v.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) v.getCallToActionView()).setText(nativeAd.getCallToAction());

        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon uses INVISIBLE rather than GONE, so the icon's space stays in the layout.
        if (icon == null) {
            v.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) v.getIconView()).setImageDrawable(icon.getDrawable());
            v.getIconView().setVisibility(View.VISIBLE);
        }

        // As with the icon, a missing advertiser keeps its space in the layout.
        if (nativeAd.getAdvertiser() == null) {
            v.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) v.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            v.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        v.setNativeAd(nativeAd);
    }

    /**
     * Initialize the Admob interstitial ad instance or load new ad
     */
    private void initAdMobInterstitial() {
        // The ad unit id comes from a string resource, and loading starts as soon as the adapter
        // is built.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        adMobInterstitial.setAdUnitId(activity.getString(R.string.admob_instertial));
        adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        //Interstitial Listener
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Asks for a fresh ad after one is closed, so a later row tap can show another.
                adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Every failure makes a new request at once, whatever the error code.
                adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }
        });

    }

    /**
     * Each call inflates a new view and a new BottomSheetDialog with two actions for the given
     * folder.
     */
    private void showFolderOptions(Folder folder) {
        View view = activity.getLayoutInflater().inflate(R.layout.folder_option_dialog, null);
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);

        LinearLayout playButton = view.findViewById(R.id.option_play);
        playButton.setOnClickListener(v -> {
            // With a null folder or a null or empty video list, the tap does nothing and the
            // dialog stays open.
            if (folder == null || folder.getVideos() == null || folder.getVideos().size() == 0)
                return;
            // Shared playback state is set before playVideo because the service reads it. Playback
            // starts at the first video, from its start.
            AppState.getInstance().playingList = folder.getVideos();
            AppState.getInstance().currentFolder=folder;
            AppState.getInstance().currentVideo = folder.getVideos().get(0);
            // Index 0 matches the currentVideo set just above; with no bound service only the
            // state is set, and the video screen still opens.
            if(AppState.getInstance().playerService != null) AppState.getInstance().playerService.playVideo(0,false);
            Intent i = new Intent(activity, PlayVideoActivity.class);
            activity.startActivity(i);
            // Runs after startActivity, so the service is told only once the video screen has been
            // requested.
            if(AppState.getInstance().playerService != null) AppState.getInstance().playerService.onVideoScreenOpened();
            dialog.dismiss();
        });

        LinearLayout playAudioButton = view.findViewById(R.id.option_play_audio);
        playAudioButton.setOnClickListener(v -> {
            if (folder == null || folder.getVideos() == null || folder.getVideos().size() == 0)
                return;
            // Audio mode is saved to preferences before playback starts, and no video screen is
            // opened for this action.
            AppPreferences.getInstance(activity).setAudioMode(true);
            AppState.getInstance().currentFolder=folder;
            AppState.getInstance().playingList = folder.getVideos();
            AppState.getInstance().currentVideo = folder.getVideos().get(0);
            if(AppState.getInstance().playerService != null) AppState.getInstance().playerService.playVideo(0,false);
            dialog.dismiss();
        });

        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Initialize the Facebook interstitial ad instance or load new ad
     */
    private void initFacebookInterstitial() {
        // The placement id comes from a string resource; the listener below only logs events.
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_interstitial_id));
        com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Log.e("TAG", "Interstitial ad dismissed.");
            }

            // Errors are ignored with no retry, so isAdLoaded stays false and row taps fall back
            // to the AdMob interstitial.
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        };

        fbInterstitialAd.setAdListener(interstitialAdListener);
        // Loaded once here; none of the callbacks above ask for another ad.
        fbInterstitialAd.loadAd();

    }

    /**
     * funtion to set new data to the List and notify the Recycler View
     * @param newData
     */
    public void updateFolders(ArrayList<Folder> newData) {
        // The whole list is always replaced, so both notifications start at position 0.
        int startIndex = 0;
        // A null list is treated as empty, which clears the adapter.
        if (newData == null)
            newData = new ArrayList<>();

        // The old size is read before clearing so the removal covers every old row; for example, 5
        // old and 3 new folders give removed(0,5) and then inserted(0,3).
        int itemCount = folders.size();
        if (itemCount != 0) {
            folders.clear();
            folders.addAll(newData);
            notifyItemRangeRemoved(startIndex, itemCount);
        } else
            folders.addAll(newData);
        // Runs in both branches; with an empty new list it reports zero insertions.
        notifyItemRangeInserted(startIndex, newData.size());

    }

    @Override
    public int getItemCount() {
        return folders.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 marks an ad row and 0 a folder row; onCreateViewHolder and onBindViewHolder
        // branch on these same values.
        if (folders.get(position).getNativeAd() instanceof com.google.android.gms.ads.formats.UnifiedNativeAd)
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 1) {

            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;

            // Any exception while binding a folder row, such as getVideos() returning null, is
            // only printed, and the row may be left partly bound.
            try {
                final Folder folder = folders.get(position);
                folderViewHolder.folderName.setText(folder.getName());
                folderViewHolder.folderPath.setText(folder.getPath());
                // For 12 videos the label is "12 " followed by the R.string.video text.
                folderViewHolder.folderSize.setText(String.
                        valueOf(folder.getVideos().size())
                        .concat(" ")
                        .concat(activity.getString(R.string.video)));

                folderViewHolder
                        .itemView
                        .setOnClickListener(view -> {
                            // The tapped folder is put into the shared AppState before the detail
                            // screen is started.
                            AppState.getInstance().currentFolder = folder;

                            Intent i = new Intent(activity, FolderDetailActivity.class);
                            activity.startActivity(i);
                            // The Facebook interstitial wins if loaded, otherwise AdMob if loaded,
                            // otherwise no ad is shown.
                            if (fbInterstitialAd.isAdLoaded()) {
                                fbInterstitialAd.show();
                            } else {
                                if (adMobInterstitial.isLoaded()) {
                                    adMobInterstitial.show();
                                }
                            }
                            // Called right after startActivity, which is where
                            // overridePendingTransition must run for the transition to apply.
                            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_stay_x);

                        });


                folderViewHolder.optionButton.setOnClickListener(view -> showFolderOptions(folder));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            com.google.android.gms.ads.formats.UnifiedNativeAdView v = ((AdViewHolder) holder).getAdView();
            // The cast holds because type 1 is chosen only when getNativeAd is a UnifiedNativeAd.
            populateNativeAdView((com.google.android.gms.ads.formats.UnifiedNativeAd)folders.get(position).getNativeAd(),v);
        }

    }

    /**
     * The itemView field holds the same view as RecyclerView.ViewHolder's own itemView, which it
     * hides.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        protected TextView folderName;
        protected TextView folderPath;
        protected TextView folderSize;
        protected ImageView optionButton;

        public FolderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            folderName = (TextView) itemView.findViewById(R.id.txtFolderName);
            folderPath = (TextView) itemView.findViewById(R.id.txtFolderPath);
            folderSize = (TextView) itemView.findViewById(R.id.txtFolderSize);
            optionButton = (ImageView) itemView.findViewById(R.id.imageViewOption);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            // Folder rows are inflated with a null parent, so the root's layout params are not
            // resolved against the RecyclerView; ad rows pass the parent with attachToRoot false.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_folder, null);
            return new FolderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(view);
        }
    }

}
