/*
 * Groups a flat video list by each video's parent directory path. Folders keep the order in which
 * they first appear, and videos keep input order inside each folder. For example, /a/x.mp4,
 * /b/y.mp4 and /a/z.mp4 give folder a with x and z, then folder b with y. A null or empty input
 * gives an empty list.
 */
package com.evbevia.videoplayer.folder;

import com.evbevia.videoplayer.video.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class FolderGrouper {
   public static ArrayList<Folder> groupByFolder(ArrayList<VideoItem> videos) {
      ArrayList<Folder> folders = new ArrayList<>();

      if (videos == null || videos.size() <= 0) {
         return folders;
      }

      for (int i = 0; i < videos.size(); i++) {
         File file = new File(videos.get(i).getPath());
         String parentPath = file.getParent();
         File parentDir = file.getParentFile();

         // A directory that does not exist on disk still forms its own group, under a fixed
         // placeholder name.
         String folderName = parentDir.exists() ? parentDir.getName() : "Unknow Folder";

         if (!hasFolder(folders, parentPath)) {
            folders.add(new Folder(folderName, parentPath));
         }

         for (Folder folder : folders) {
            if(folder.getPath().equals(parentPath)){
               folder.getVideos().add(videos.get(i));
            }
         }
      }

      return folders;
   }

   private static boolean hasFolder(ArrayList<Folder> folders, String path) {
      boolean exists = false;

      for (Folder folder : folders) {
         if (folder.getPath().equals(path)) {
            exists = true;
         }
      }

      return exists;
   }
}
