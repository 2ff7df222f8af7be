/*
 * Holds a real folder's name, directory path and videos, and also an ad row in the folder list. Ad
 * rows are built with the no-arg constructor and carry only a native ad, so their name and path
 * stay null.
 */
package com.evbevia.videoplayer.folder;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.evbevia.videoplayer.video.VideoItem;

import java.util.ArrayList;

public class Folder {
   private String name;
   private String path;
   /**
    * Starts empty, so ad rows report zero videos. FolderGrouper appends to this live list through
    * getVideos.
    */
   private ArrayList<VideoItem> videos = new ArrayList();
   public UnifiedNativeAd nativeAd;

   public Folder() {
   }

   public Folder(String name, String path) {
      this.name = name;
      this.path = path;
   }

   public String getName() {
      return this.name;
   }

   public String getPath() {
      return this.path;
   }

   public UnifiedNativeAd getNativeAd() {
      return this.nativeAd;
   }

   public ArrayList<VideoItem> getVideos() {
      return this.videos;
   }

   // The ad type is not stored
   public void setAdType(String adType) {
   }

   public void setNativeAd(UnifiedNativeAd nativeAd) {
      this.nativeAd = nativeAd;
   }

   public void setVideos(ArrayList<VideoItem> videos) {
      this.videos = videos;
   }
}
