/*
 * Robolectric tests of how native ad rows mix into the video and folder lists, and of the play
 * counter. Each test gives TestVideos.serve a temporary folder, may hand AdLoader one
 * UnifiedNativeAd first, launches the app and reads rows from the window's decor view. Ad rows are
 * recognised by their view type, UnifiedNativeAdView, not by their text, so a test can count ads
 * and titles apart.
 */
package com.evbevia.videoplayer;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rc.videoplayer.R;
import com.evbevia.videoplayer.kxUtil.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: the lists with no ad network, with an ad that the test hands in, and the play counter.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A fresh folder for each test, removed by JUnit afterwards.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** Which rows of the shown list are ad rows. */
    private static List<Integer> adRows(View screen) {
        // Indexes are appended list by list, so with more than one RecyclerView on screen the same
        // index can appear twice.
        List<Integer> ads = new ArrayList<>();
        for (View list : TestVideos.all(screen, R.id.recyclerView)) {
            // Rows are taken from the list's first child, and each index is a position inside that
            // child.
            ViewGroup rows = (ViewGroup) ((RecyclerView) list).getChildAt(0);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i) instanceof UnifiedNativeAdView) {
                    ads.add(i);
                }
            }
        }
        return ads;
    }

    @Test
    public void withNoNetworkTheFoldersShowAndTheProgressHides() throws Exception {
        TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
        Activity activity = TestVideos.launch();
        activity.findViewById(R.id.tab_folders).performClick();
        TestVideos.idle();
        View screen = activity.getWindow().getDecorView();
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        assertTrue(TestVideos.texts(screen).containsAll(Arrays.asList("Movies", "Camera")));
        // Without serveAd no ad is available, so the folders list must contain no
        // UnifiedNativeAdView at all.
        assertTrue(adRows(screen).isEmpty());
    }

    private static void serveAd() {
        AdLoader.serveForTest(new UnifiedNativeAd("Fresh headline", "Install", new NativeAd.Image(new ColorDrawable(0xFF00AA00)), "Acme"));
    }

    @Test
    public void aHandedInAdStandsAtEveryFifthRowAndSortsOnce() throws Exception {
        // Six videos, each in its own folder Clips0 to Clips5, give six videos and six one-video
        // folders.
        Object[][] six = new Object[6][];
        for (int i = 0; i < six.length; i++) {
            six[i] = new Object[]{"Clips" + i + "/v" + i + ".mp4", 1_000L, 1_000L};
        }
        TestVideos.serve(this.storage.getRoot(), six);
        serveAd();
        Activity activity = TestVideos.launch();
        View screen = activity.getWindow().getDecorView();
        // With six titles the expected layout is ad, four videos, ad, two videos: eight rows with
        // ads at 0 and 5.
        assertEquals(Arrays.asList(0, 5), adRows(screen));
        assertEquals(6, TestVideos.titles(screen).size());
        assertTrue(TestVideos.texts(screen).containsAll(Arrays.asList("Fresh headline", "Install", "Acme")));
        shadowOf(activity).clickMenuItem(R.id.action_sort_name);
        // The counts stay at 2 ads and 6 titles, so sorting neither duplicates nor drops the ad
        // rows.
        assertEquals(2, adRows(screen).size());
        assertEquals(6, TestVideos.titles(screen).size());

        activity.findViewById(R.id.tab_folders).performClick();
        TestVideos.idle();
        assertEquals(Arrays.asList(0, 5), adRows(screen));
        // Each Clips folder holds one video, hence the "1 video" text; the folder list is expected
        // to place its ads at 0 and 5 as well.
        assertTrue(TestVideos.texts(screen).contains("1 video"));
        shadowOf(activity).clickMenuItem(R.id.action_sort_name);
        assertEquals(2, adRows(screen).size());
    }

    @Test
    public void listsWhoseViewsAreMadeAgainShowTheirAdsAgain() throws Exception {
        TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
        serveAd();
        Activity activity = TestVideos.launch();
        FragmentManager fragments = activity.getFragmentManager();
        // Detaching and attaching each fragment with commitNow rebuilds its views synchronously,
        // the case in which the ad rows must be bound again.
        for (Fragment list : fragments.getFragments()) {
            fragments.beginTransaction().detach(list).commitNow();
            fragments.beginTransaction().attach(list).commitNow();
        }
        TestVideos.idle();
        View screen = activity.getWindow().getDecorView();
        // Three videos leave room for only the first ad, at row 0.
        assertEquals(Arrays.asList(0), adRows(screen));
        assertEquals(3, TestVideos.titles(screen).size());
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void aFolderOpenedTwiceShowsItsAdOnce() throws Exception {
        TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
        serveAd();
        Activity activity = TestVideos.launch();
        activity.findViewById(R.id.tab_folders).performClick();
        TestVideos.idle();
        TestVideos.row(activity.getWindow().getDecorView(), "Movies").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The folder screen is built twice from the same intent; each build must show exactly one
        // ad.
        for (int time = 0; time < 2; time++) {
            Activity folder = Robolectric.buildActivity(FolderDetailActivity.class, open).setup().get();
            TestVideos.idle();
            assertEquals(Arrays.asList(0), adRows(folder.getWindow().getDecorView()));
        }
        // The folder still holds its two videos, so the ad rows are not stored in the folder's own
        // list.
        assertEquals(2, AppState.getInstance().currentFolder.getVideos().size());
    }

    @Test
    public void playCounterCountsPlaysAndWrapsAtTheInterval() throws Exception {
        TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
        Activity activity = TestVideos.launch();
        View screen = activity.getWindow().getDecorView();
        // Each tap on a video raises the counter by one: 1, 2, 3.
        for (int play = 1; play <= 3; play++) {
            TestVideos.row(screen, "Bravo").performClick();
            assertEquals(play, AppPreferences.getAdCounter(activity));
        }
        // With the counter at adInterval, the next play wraps it to 0 instead of going past the
        // interval.
        AppPreferences.setAdCounter(activity, AppPreferences.adInterval);
        TestVideos.row(screen, "Bravo").performClick();
        assertEquals(0, AppPreferences.getAdCounter(activity));
    }
}
