/*
 * Sets up the device the tests run on and reads back what the screens show. serve writes small
 * files under a folder and registers a provider that answers MediaStore queries with one row per
 * file. launch grants video reading, starts the manifest's launcher activity and drains the main
 * looper. The tests call serve before launch, so the launcher's queries reach that provider. The
 * view walkers collect visible texts, titles and clickable rows.
 */
package com.evbevia.videoplayer;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: video files on disk served as MediaStore rows, the launcher started on them, and
 * reading what the screens show.
 */
public final class TestVideos {
    /** Each row: relative path, duration ms, size bytes. */
    public static final Object[][] DEFAULT = {
            {"Movies/Bravo.mp4", 125_000L, 3_000_000L},
            {"Movies/alpha.mkv", 61_000L, 9_000_000L},
            {"Camera/Charlie.mp4", 30_000L, 1_000L},
    };

    private TestVideos() {
    }

    /** Makes the files under root and answers MediaStore's video queries with them. */
    public static List<File> serve(File root, Object[][] videos) throws Exception {
        // Clears AppState's static instance field by reflection, dropping state an earlier test
        // left; it depends on the field being named instance.
        java.lang.reflect.Field state = AppState.class.getDeclaredField("instance");
        state.setAccessible(true);
        state.set(null, null);
        com.google.android.gms.ads.AdLoader.serveForTest(null);
        List<File> files = new ArrayList<>();
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < videos.length; i++) {
            File file = new File(root, (String) videos[i][0]);
            file.getParentFile().mkdirs();
            // Every file holds three bytes; the sizes the app shows come from the rows, not from
            // the files.
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            files.add(file);
            String name = file.getName();
            // Row values follow COLUMNS. The id is i + 1, so the third video gets id 3. The title
            // is the name up to its last dot, so Bravo.mp4 gives Bravo. Each name needs a dot,
            // since otherwise lastIndexOf gives -1 and substring throws.
            rows.add(new Object[]{i + 1L, name.substring(0, name.lastIndexOf('.')), name, file.getPath(),
                    videos[i][1], videos[i][2], 1_700_000_000L, "1280x720"});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(rows));
        return files;
    }

    /** Starts the manifest's launcher activity and lets its loaders answer. */
    public static Activity launch() throws ClassNotFoundException {
        android.app.Application context = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO);
        // The intent comes from the manifest's MAIN/LAUNCHER entry and the class is loaded by name
        // from it, so this helper names no activity.
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup takes the activity through create, start and resume; idle then runs the
        // main-looper tasks it posted, such as loader results.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible views count, and a hidden group drops its whole subtree; the walk is
        // depth-first, parents before children.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The visible views under root that have the id, in order. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        // A view that is not VISIBLE hides its subtree, so the search stops there.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The shown titles of the video rows under root. */
    public static List<String> titles(View root) {
        List<String> titles = new ArrayList<>();
        // Every view with that id is assumed to be a TextView.
        for (View view : all(root, com.rc.videoplayer.R.id.txtVideoTitle)) {
            titles.add(((TextView) view).getText().toString());
        }
        return titles;
    }

    /** The list row (the item's root view) that shows the text. */
    public static View row(View root, String text) {
        // Video titles are tried before folder names, so when a video and a folder share the text,
        // the video's row is returned.
        for (View view : all(root, com.rc.videoplayer.R.id.txtVideoTitle)) {
            if (((TextView) view).getText().toString().equals(text)) {
                return itemRoot(view);
            }
        }
        for (View view : all(root, com.rc.videoplayer.R.id.txtFolderName)) {
            if (((TextView) view).getText().toString().equals(text)) {
                return itemRoot(view);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(root));
    }

    /** The row's root is the first view above the text that takes clicks. */
    private static View itemRoot(View view) {
        // Climbs parent by parent; the text must sit under a view with a click listener, or the
        // climb fails past the top of the tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** MediaStore's stand-in for a run: answers any query with the rows, in the asked columns. */
    static class MediaProvider extends ContentProvider {
        /**
         * The index of each name here is its position in the rows serve builds.
         */
        private static final String[] COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.RESOLUTION};
        private final List<Object[]> rows;

        MediaProvider(List<Object[]> rows) {
            this.rows = rows;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the asked columns, in the asked order; uri, selection and order are ignored, so
            // every query gets all rows in served order. For example, TITLE and SIZE give Bravo
            // and 3000000 for the first row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : this.rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A column not in COLUMNS gives index -1, and the array read throws.
                    values[i] = row[java.util.Arrays.asList(COLUMNS).indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert gives null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
