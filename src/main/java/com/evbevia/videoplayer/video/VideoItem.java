package com.evbevia.videoplayer.video;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One video of the device as MediaStore lists it; an item with no path serves as a native ad row.
 * Duration, size and date are kept as numbers and shown as text.
 */
public class VideoItem {
    /**
     * Fields stay null or zero on an item made with no arguments.
     */
    private long id;
    private String title;
    private String name;
    private String path;
    private long durationMs;
    private long sizeBytes;
    private long dateAdded;
    private String resolution;
    private boolean selected;
    private boolean longPressed;
    private UnifiedNativeAd nativeAd;

    public VideoItem() {
    }

    public VideoItem(long id, String title, String name, String path, long durationMs, long sizeBytes,
                     long dateAdded, String resolution) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.path = path;
        this.durationMs = durationMs;
        this.sizeBytes = sizeBytes;
        this.dateAdded = dateAdded;
        this.resolution = resolution;
    }

    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Gives the new title, file name and path after the file was renamed.
     */
    public void rename(String title, String path) {
        this.title = title;
        this.path = path;
        // The name always follows the last segment of the new path, so the title and the name can
        // differ.
        this.name = new File(path).getName();
    }

    /**
     * Works on the path text only, so the folder need not exist on disk.
     */
    public String getFolderName() {
        return new File(this.path).getParentFile().getName();
    }

    public long getDurationMs() {
        return this.durationMs;
    }

    /**
     * The duration as m:ss, or h:mm:ss from an hour on.
     */
    public String getDuration() {
        // Integer division drops the milliseconds: 61_900 ms shows as 1:01, and 3_725_000 ms as
        // 1:02:05.
        long seconds = this.durationMs / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public long getSizeBytes() {
        return this.sizeBytes;
    }

    /**
     * The size in the largest unit that keeps it at 1 or more, with one decimal: "2.5 MB".
     */
    public String getSize() {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = this.sizeBytes;
        int unit = 0;
        // GB is the last unit, so larger sizes keep counting in GB. 9_000_000 bytes divide twice
        // to 8.58, shown as 8.6 MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Below 1024 bytes the whole count shows with no decimal, as 512 B.
        return unit == 0 ? this.sizeBytes + " B" : String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /**
     * MediaStore gives the date in seconds; it shows as yyyy-MM-dd.
     */
    public String getDateAdded() {
        // Multiplied as a long, so the milliseconds do not overflow; the day follows the default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(this.dateAdded * 1000));
    }

    public String getResolution() {
        return this.resolution;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLongPressed() {
        return this.longPressed;
    }

    public void setLongPressed(boolean longPressed) {
        this.longPressed = longPressed;
    }

    public UnifiedNativeAd getNativeAd() {
        return this.nativeAd;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    // The ad type is not stored, as in Folder
    public void setAdType(String adType) {
    }
}
