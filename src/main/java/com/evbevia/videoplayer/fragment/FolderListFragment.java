/*
 * Shows the device's videos grouped into folders in a RecyclerView. onCreateView builds the list
 * and progress bar, then loadFolders fetches all videos, publishes them to AppState, groups them
 * with FolderGrouper and requests one native ad. The folders reach the adapter only when that ad
 * request ends: on success insertAds adds ad rows and refreshes, and on failure updateAdapter
 * shows the folders without ads. Both paths hide the progress bar. The sort actions reorder the
 * shared folders field, ad rows included, and push it to the adapter.
 */
package com.evbevia.videoplayer.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.rc.videoplayer.R;
import com.evbevia.videoplayer.AppState;
import com.evbevia.videoplayer.adapter.FolderListAdapter;
import com.evbevia.videoplayer.customizeUI.WrapContentLinearLayoutManager;
import com.evbevia.videoplayer.folder.Folder;
import com.evbevia.videoplayer.folder.FolderGrouper;
import com.evbevia.videoplayer.video.VideoItem;
import com.evbevia.videoplayer.video.VideoLoadListener;
import com.evbevia.videoplayer.video.VideoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FolderListFragment extends BaseListFragment {
   private com.google.android.gms.ads.AdLoader adLoader;
   FolderListAdapter adapter;
   /**
    * Null until videos load, which the sort actions check for. Ad rows are inserted into this same
    * list.
    */
   ArrayList<Folder> folders;
   RecyclerView recyclerView;
   ProgressBar pb;
   boolean firstAdLoad = true;
   /**
    * Index for the next ad row. It moves up by 5 after each insertion and is reset to 0 in
    * onCreateView.
    */
   int adPosition = 0;
   /**
    * Never cleared, so across recreated views it keeps growing, and insertAds always reads its
    * first element.
    */
   private List<UnifiedNativeAd> mNativeAds = new ArrayList();

   public FolderListFragment() {
   }

   // Inserts a native ad entry at every fifth position
   private void insertAds() {
      // The bound re-reads size on each pass, so inserted rows extend the loop. With 7 folders,
      // i=0 inserts at 0 (8 rows, next index 5), i=5 inserts at 5 (9 rows, next index 10), and the
      // loop stops at 9. The result is ad, 4 folders, ad, 3 folders.
      for(int i = 0; i < this.folders.size(); ++i) {
         if (i % 5 == 0) {
            Folder adFolder = new Folder();
            adFolder.setAdType("admob");
            // Every ad row shares the first stored ad object.
            adFolder.setNativeAd((UnifiedNativeAd)this.mNativeAds.get(0));
            this.folders.add(this.adPosition, adFolder);
            this.adPosition += 5;
         }
      }

      this.updateAdapter();
   }

   private void loadFolders() {
      (new VideoLoader(this.getActivity())).load(new VideoLoadListener() {
         @Override
         public void onLoaded(ArrayList<VideoItem> videos) {
            // Publishes the full video list on the shared AppState before grouping it.
            AppState.getInstance().videoList = videos;
            FolderListFragment.this.folders = FolderGrouper.groupByFolder(videos);
            // Nothing is shown yet; the adapter update waits for the ad callback.
            FolderListFragment.this.loadNativeAd();
         }

         @Override
         public void onError(Exception e) {
            e.printStackTrace();
            // On a load error the progress bar is hidden, and the adapter gets the folders field,
            // which this failed load left unchanged.
            FolderListFragment.this.updateAdapter();
         }
      });
   }

   private void loadNativeAd() {
      // The ad unit id comes from the advance_native string resource.
      com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this.getActivity(), this.getString(R.string.advance_native));
      builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
         @Override
         public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
            FolderListFragment.this.mNativeAds.add(nativeAd);
            // Only the first ad that loads for this view triggers insertion; later ads are stored
            // but never placed.
            if (FolderListFragment.this.firstAdLoad) {
               FolderListFragment.this.insertAds();
            }

            FolderListFragment.this.firstAdLoad = false;
         }
      });
      builder.withAdListener(new com.google.android.gms.ads.AdListener() {
         @Override
         public void onAdFailedToLoad(int errorCode) {
            Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
            // A failed ad request still shows the folders, only without ad rows.
            FolderListFragment.this.updateAdapter();
         }
      });
      builder.withNativeAdOptions((new com.google.android.gms.ads.formats.NativeAdOptions.Builder()).build());
      this.adLoader = builder.build();
      this.adLoader.loadAd((new com.google.android.gms.ads.AdRequest.Builder()).build());
   }

   private void setupLayoutManager() {
      // 1 is the vertical orientation, and items are not reversed.
      WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this.getActivity(), 1, false);
      this.recyclerView.setLayoutManager(layoutManager);
   }

   /**
    * Sorts by a case-insensitive "name_path" key. Equal keys are matched back to every folder with
    * that key, and each folder is added once.
    */
   private ArrayList<Folder> sortByNameAndPath(ArrayList<Folder> list) {
      ArrayList sorted = new ArrayList();
      ArrayList keys = new ArrayList();

      int index;
      for(index = 0; index < list.size(); ++index) {
         // Ad rows have null name and path, so their key becomes "null_null" and they sort
         // together.
         keys.add(((Folder)list.get(index)).getName() + "_" + ((Folder)list.get(index)).getPath());
      }

      Collections.sort(keys, new Comparator<String>() {
         @Override
         public int compare(String first, String second) {
            // Case is ignored, so "apple_/x" comes before "Banana_/y" even though 'B' sorts before
            // 'a' in plain string order.
            return first.compareToIgnoreCase(second);
         }
      });

      for(index = 0; index < keys.size(); ++index) {
         String key = (String)keys.get(index);

         for(int folderIndex = 0; folderIndex < list.size(); ++folderIndex) {
            // Folder does not override equals, so contains checks object identity. Each key
            // rescans the whole list, which makes this n×n comparisons for n folders.
            if (key.equals(((Folder)list.get(folderIndex)).getName() + "_" + ((Folder)list.get(folderIndex)).getPath()) && !sorted.contains(list.get(folderIndex))) {
               sorted.add((Folder)list.get(folderIndex));
            }
         }
      }

      return sorted;
   }

   private ArrayList<Folder> sortByCountDescending() {
      // Sorts the folders field itself in place and returns that same list.
      ArrayList list = this.folders;

      for(int i = 0; i < list.size() - 1; ++i) {
         for(int k = 0; k < list.size() - 1 - i; ++k) {
            // Bubble sort that swaps only on a strictly smaller count, so folders with equal
            // counts keep their order. Ad rows have zero videos and sink below every non-empty
            // folder.
            if (((Folder)list.get(k)).getVideos().size() < ((Folder)list.get(k + 1)).getVideos().size()) {
               Collections.swap(list, k, k + 1);
            }
         }
      }

      return list;
   }

   private ArrayList<Folder> sortByNameAndPathDescending(ArrayList<Folder> list) {
      list = this.sortByNameAndPath(list);
      // Reversing the ascending result also flips the order among folders with equal keys.
      Collections.reverse(list);
      return list;
   }

   /**
    * Every loading path ends here: ad success through insertAds, ad failure, and load error. It
    * reads adapter and pb, so onCreateView must have run first.
    */
   public void updateAdapter() {
      this.adapter.updateFolders(this.folders);
      this.pb.setVisibility(View.GONE);
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_folder_list, container, false);
      this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
      this.setupLayoutManager();
      this.pb = (ProgressBar)view.findViewById(R.id.pb);
      this.pb.setVisibility(View.VISIBLE);
      // Reset per view, so a recreated view inserts ads again starting at index 0.
      this.firstAdLoad = true;
      this.adPosition = 0;
      this.adapter = new FolderListAdapter(this.getActivity());
      this.recyclerView.setAdapter(this.adapter);
      // The list stays empty, with the progress bar showing, until the load and ad callbacks fill
      // it.
      this.loadFolders();
      return view;
   }

   @Override
   public void sortByName() {
      // Skipped while folders is null, before loading finishes, or empty.
      if (this.folders != null && this.folders.size() > 0) {
         this.folders = this.sortByNameAndPath(this.folders);
         this.adapter.updateFolders(this.folders);
      }

   }

   @Override
   public void sortDescending() {
      if (this.folders != null && this.folders.size() > 0) {
         // Orders by video count, largest first, in place on the folders list.
         this.folders = this.sortByCountDescending();
         this.adapter.updateFolders(this.folders);
      }

   }

   @Override
   public void reverseSort() {
      if (this.folders != null && this.folders.size() > 0) {
         this.folders = this.sortByNameAndPathDescending(this.folders);
         this.adapter.updateFolders(this.folders);
      }

   }
}
