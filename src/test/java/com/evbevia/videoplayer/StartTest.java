/*
 * Starts the launcher on the three default videos and checks what its rows show. It then draws the
 * whole window into a bitmap and saves it as a PNG; native graphics mode makes that drawing real.
 */
package com.evbevia.videoplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rc.videoplayer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher opens on the device's videos, made here in two folders, and a picture
 * of the first screen is saved as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void launcherShowsTheVideosOfTheDevice() throws Exception {
        TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
        Activity activity = TestVideos.launch();
        View screen = activity.getWindow().getDecorView();

        // The titles come in DEFAULT's order; the test provider ignores the requested sort.
        assertEquals(Arrays.asList("Bravo", "alpha", "Charlie"), TestVideos.titles(screen));
        List<String> texts = TestVideos.texts(screen);
        // 2:05 is Bravo's 125,000 ms; 8.6 MB is alpha's 9,000,000 bytes over 1,048,576, about
        // 8.58; Camera's 1000 B comes from the row, not the three-byte file.
        assertTrue(texts.toString(), texts.contains("2:05"));
        assertTrue(texts.toString(), texts.contains("/Movies     8.6 MB"));
        assertTrue(texts.toString(), texts.contains("/Camera     1000 B"));
        assertTrue(activity.findViewById(R.id.tab_videos).isShown());
        assertTrue(activity.findViewById(R.id.tab_folders).isShown());

        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "first-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
