/*
 * Base for the list fragments. Subclasses must supply the three sort actions. The selection,
 * playback, sharing, layout and setVideos hooks do nothing and getSelectedCount returns 0 unless a
 * subclass overrides them.
 */
package com.evbevia.videoplayer.fragment;

import com.evbevia.videoplayer.video.VideoItem;

import java.util.ArrayList;

public abstract class BaseListFragment extends BaseFragment {

   public abstract void sortByName();

   public abstract void sortDescending();

   public abstract void reverseSort();

   public void clearSelection() {
   }

   public int getSelectedCount() {
      return 0;
   }

   public void playSelected() {
   }

   public void deselectAll() {
   }

   public void changeLayout(int i) {
   }

   public void shareSelected() {
   }

   public void setVideos(ArrayList<VideoItem> list) {
   }
}
