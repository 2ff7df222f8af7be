/*
 * Shows a list or grid of videos whose source depends on the host activity. FirstActivity loads
 * every video through VideoLoader and publishes it to AppState, FolderDetailActivity copies the
 * current folder's videos, and other hosts load nothing here. After loading, one native ad is
 * requested. Its first success inserts ad rows, and either outcome pushes the videos field to the
 * adapter. Layout follows screen orientation and the grid preference. Selection actions go through
 * the adapter, playSelected hands the selection to AppState's playback state, and the sorts
 * rewrite the videos field.
 */
package com.evbevia.videoplayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.rc.videoplayer.R;
import com.evbevia.videoplayer.AppState;
import com.evbevia.videoplayer.FirstActivity;
import com.evbevia.videoplayer.FolderDetailActivity;
import com.evbevia.videoplayer.HostActivity;
import com.evbevia.videoplayer.PlayVideoActivity;
import com.evbevia.videoplayer.SearchActivity;
import com.evbevia.videoplayer.adapter.VideoListAdapter;
import com.evbevia.videoplayer.customizeUI.WrapContentGridLayoutManager;
import com.evbevia.videoplayer.customizeUI.WrapContentLinearLayoutManager;
import com.evbevia.videoplayer.video.VideoItem;
import com.evbevia.videoplayer.video.VideoLoadListener;
import com.evbevia.videoplayer.video.VideoLoader;
import com.evbevia.videoplayer.kxUtil.AppPreferences;
import com.evbevia.videoplayer.kxUtil.MediaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class VideoListFragment extends BaseListFragment {
    private com.google.android.gms.ads.AdLoader adLoader;
    VideoListAdapter adapter;
    RecyclerView recyclerView;
    VideoLoader videoLoader;
    /**
     * Starts empty, so selection and sort calls work before loading. This is the list the adapter
     * is given, ad rows included.
     */
    ArrayList<VideoItem> videos = new ArrayList<>();
    boolean firstAdLoad = true;
    /**
     * Next ad index, stepped by 5 per inserted ad and reset in onCreateView.
     */
    int adPosition = 0;
    /**
     * Never cleared; insertAds always uses its first element, so every ad row shows that one ad.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList();

    /**
     * Picks a layout manager for an orientation value. 2 (landscape) uses a 4-span grid and 1
     * (portrait) a 2-span grid when the grid preference is on; otherwise it uses a vertical list.
     * Only FirstActivity and FolderDetailActivity hosts are handled.
     */
    private void updateLayoutManager(int i) {
        if ((getActivity() instanceof FirstActivity) || (getActivity() instanceof FolderDetailActivity)) {
            if (i == 2) {
                if (!AppPreferences.getInstance(getActivity()).isGridView()) {
                    this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), 1, false));
                } else {
                    this.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 4));
                }
            } else if (i == 1) {
                if (!AppPreferences.getInstance(getActivity()).isGridView()) {
                    this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), 1, false));
                } else {
                    this.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 2));
                }
            }
            // Other orientation values keep the old layout manager but still reach this adapter
            // update.
            this.adapter.setVideos(this.videos);
        }
    }

    private int getOrientation() {
        // Returns the Configuration orientation, 1 for portrait and 2 for landscape, which the
        // layout pickers compare against.
        return getResources().getConfiguration().orientation;
    }

    // Inserts a native ad entry at every fifth position
    private void insertAds() {
        // Same placement as the folder list. With 7 videos, ads land at 0 and 5, giving ad, 4
        // videos, ad, 3 videos, because the loop bound grows as rows are added.
        for (int i = 0; i < this.videos.size(); i++) {
            if (i % 5 == 0) {
                VideoItem adItem = new VideoItem();
                adItem.setAdType("admob");
                adItem.setNativeAd((UnifiedNativeAd) this.mNativeAds.get(0));
                this.videos.add(this.adPosition, adItem);
                this.adPosition += 5;
            }
        }
        // The only adapter refresh on the success path of a load.
        refreshAdapter();
    }

    private void loadVideos() {
        if (getActivity() instanceof FirstActivity) {
            this.videoLoader = new VideoLoader(getActivity());
            this.videoLoader.load(new VideoLoadListener() {
                @Override
                public void onLoaded(ArrayList<VideoItem> loaded) {
                    // The same list object goes to AppState.videoList, so inserted ad rows and
                    // in-place size sorts also show up there.
                    VideoListFragment.this.videos = loaded;
                    AppState.getInstance().videoList = VideoListFragment.this.videos;
                    VideoListFragment.this.loadNativeAd();
                }

                @Override
                public void onError(Exception e) {
                    // No refresh happens on a load error, so the adapter keeps whatever it already
                    // had.
                    e.printStackTrace();
                }
            });
            // Returning here keeps the folder and search branches below from running for this
            // host.
            return;
        }
        boolean isSearch = false;
        if (getActivity() instanceof FolderDetailActivity) {
            // Uses a copy of the current folder's list, so ads inserted later stay out of that
            // folder.
            this.videos = new ArrayList<>(AppState.getInstance().currentFolder.getVideos());
            loadNativeAd();
        } else if (getActivity() instanceof SearchActivity) {
            isSearch = true;
        }
    }

    private void loadNativeAd() {
        // The ad unit id comes from the advance_native string resource.
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this.getActivity(), this.getString(R.string.advance_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                VideoListFragment.this.mNativeAds.add(nativeAd);
                // Ads go in once for this view, on the first successful load; later loads only grow
                // the stored ad list.
                if (VideoListFragment.this.firstAdLoad) {
                    VideoListFragment.this.insertAds();
                }
                VideoListFragment.this.firstAdLoad = false;
            }
        });
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                // Without an ad, the plain video list is shown.
                VideoListFragment.this.refreshAdapter();
            }
        });
        builder.withNativeAdOptions((new com.google.android.gms.ads.formats.NativeAdOptions.Builder()).build());
        this.adLoader = builder.build();
        this.adLoader.loadAd((new com.google.android.gms.ads.AdRequest.Builder()).build());
    }

    /**
     * Called from onCreateView with the current orientation. It uses the same mapping as
     * updateLayoutManager but does not resend videos to the adapter.
     */
    private void initLayoutManager(int i) {
        if ((getActivity() instanceof FirstActivity) || (getActivity() instanceof FolderDetailActivity)) {
            if (i == 2) {
                if (AppPreferences.getInstance(getActivity()).isGridView()) {
                    this.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 4));
                } else {
                    this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), 1, false));
                }
            } else if (i != 1) {
                
            } else if (AppPreferences.getInstance(getActivity()).isGridView()) {
                this.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 2));
            } else {
                this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), 1, false));
            }
        }
    }

    private ArrayList<VideoItem> sortBySizeDescending() {
        // Works on the videos field in place and returns that same list.
        ArrayList list = this.videos;
        for (int i = 0; i < list.size() - 1; i++) {
            for (int k = 0; k < (list.size() - 1) - i; k++) {
                // Swaps only when strictly smaller, so equal sizes keep their order. For example,
                // sizes 10, 30, 20 become 30, 20, 10.
                if (((VideoItem) list.get(k)).getSizeBytes() < ((VideoItem) list.get(k + 1)).getSizeBytes()) {
                    Collections.swap(list, k, k + 1);
                }
            }
        }
        return list;
    }

    /**
     * Case-insensitive sort on a "name_path" key. Items with the same key are matched back to that
     * key, and each item is added once.
     */
    private ArrayList<VideoItem> sortByNameAndPath(ArrayList<VideoItem> list) {
        ArrayList sorted = new ArrayList();
        ArrayList keys = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // Items with equal name and path share one key.
            keys.add(((VideoItem) list.get(i)).getName() + "_" + ((VideoItem) list.get(i)).getPath());
        }
        Collections.sort(keys, new Comparator<String>() {

            @Override
            public int compare(String first, String second) {
                // Case is ignored, so "apple_/x" sorts before "Banana_/y".
                return first.compareToIgnoreCase(second);
            }
        });
        for (int keyIndex = 0; keyIndex < keys.size(); keyIndex++) {
            String key = (String) keys.get(keyIndex);
            for (int itemIndex = 0; itemIndex < list.size(); itemIndex++) {
                // Each key rescans the whole list, so this does n×n comparisons for n items.
                if (key.equals(((VideoItem) list.get(itemIndex)).getName() + "_" + ((VideoItem) list.get(itemIndex)).getPath()) && !sorted.contains(list.get(itemIndex))) {
                    sorted.add((VideoItem) list.get(itemIndex));
                }
            }
        }
        return sorted;
    }

    private ArrayList<VideoItem> sortByNameAndPathDescending(ArrayList<VideoItem> list) {
        ArrayList sorted = sortByNameAndPath(list);
        // Reversal also flips the relative order of items that share a key.
        Collections.reverse(sorted);
        return sorted;
    }

    public void refreshAdapter() {
        // Needs the adapter created in onCreateView. The ad callbacks reach this after a load.
        this.adapter.setVideos(this.videos);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_video_list, viewGroup, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The layout manager is set before the adapter and before any videos arrive.
        initLayoutManager(getOrientation());
        this.adapter = new VideoListAdapter(getActivity());
        this.recyclerView.setAdapter(this.adapter);
        // Reset per view, so ads are inserted again from index 0 on the view's first ad load.
        this.firstAdLoad = true;
        this.adPosition = 0;
        loadVideos();
        return view;
    }

    @Override
    public void clearSelection() {
        // Forwards to the adapter; the videos field itself is not touched here.
        this.adapter.deleteSelectedVideos();
    }

    @Override
    public int getSelectedCount() {
        // Before onCreateView there is no adapter, so the count is 0.
        if (this.adapter == null) {
            return 0;
        }
        return this.adapter.getSelectedCount();
    }

    @Override
    public void playSelected() {
        ArrayList selectedVideos = this.adapter.getSelectedVideos();
        if (selectedVideos.size() > 0 && getActivity() != null) {
            // Both AppState fields point at the same selected list, and the first selected video
            // becomes the current one.
            AppState.getInstance().selectedVideos = AppState.getInstance().playingList = selectedVideos;
            AppState.getInstance().currentVideo = (VideoItem) selectedVideos.get(0);
            // With no active player, playback is prepared at AppState's existing currentIndex,
            // which this method does not set. PlayVideoActivity is then opened and playback
            // paused. Otherwise the host is cast to HostActivity without a check, so it must be
            // one.
            if (!AppState.getInstance().isPlayerActive()) {
                AppState.getInstance().playbackManager.prepare(AppState.getInstance().currentIndex, false);
                getActivity().startActivity(new Intent(getActivity(), PlayVideoActivity.class));
                if (AppState.getInstance().playbackManager != null) {
                    AppState.getInstance().playbackManager.pause();
                }
            } else {
                ((HostActivity) getActivity()).openPlayer(getActivity(), true);
            }
        }
    }

    @Override
    public void deselectAll() {
        // Clears the flag on every entry, ad rows included, then passes the list to the adapter
        // again.
        Iterator it = this.videos.iterator();
        while (it.hasNext()) {
            ((VideoItem) it.next()).setSelected(false);
        }
        this.adapter.setVideos(this.videos);
    }

    @Override
    public void changeLayout(int i) {
        // Only the orientation values 1 and 2 change the layout manager.
        updateLayoutManager(i);
    }

    @Override
    public void shareSelected() {
        if (this.adapter != null && getActivity() != null) {
            // Skipped before the adapter exists or while the fragment has no activity.
            MediaUtils.shareVideos(getActivity(), this.adapter.getSelectedVideos());
        }
    }

    @Override
    public void sortByName() {
        // Does nothing while the list is null or empty.
        if (this.videos != null && this.videos.size() > 0) {
            this.videos = sortByNameAndPath(this.videos);
            this.adapter.setVideos(this.videos);
        }
    }

    @Override
    public void sortDescending() {
        if (this.videos != null && this.videos.size() > 0) {
            // Orders by file size, largest first.
            this.videos = sortBySizeDescending();
            this.adapter.setVideos(this.videos);
        }
    }

    @Override
    public void reverseSort() {
        if (this.videos != null && this.videos.size() > 0) {
            this.videos = sortByNameAndPathDescending(this.videos);
            this.adapter.setVideos(this.videos);
        }
    }

    @Override
    public void setVideos(ArrayList<VideoItem> list) {
        // A null list is ignored. AppState.currentFolder must be set, because the new list is
        // written into it and videosChanged is raised. The adapter is not refreshed here.
        if (list != null) {
            this.videos = list;
            AppState.getInstance().currentFolder.setVideos(this.videos);
            AppState.getInstance().videosChanged = true;
        }
    }
}
