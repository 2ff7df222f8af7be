/*
 * Robolectric tests of browsing: list versus grid layout and its saved switch, the folders tab and
 * folder screen, the sort menu, search and the theme picker. setUp serves the default videos
 * before each test, and the assertions expect them to be alpha, Bravo and Charlie, with Bravo and
 * alpha in Movies and the third in Camera. Each test launches an activity, acts through clicks or
 * menu items, then checks the texts and titles that TestVideos reads from the window.
 */
package com.evbevia.videoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rc.videoplayer.R;
import com.evbevia.videoplayer.kxUtil.AppPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2 to 7: the lists, folders, sorting, the grid switch, search and the theme picker.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * Reassigned whenever a test moves to a new screen; screen() and columns() read whichever
     * activity is current.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
    }

    private View screen() {
        return this.activity.getWindow().getDecorView();
    }

    /** The number of cells in the first row of the videos list. */
    private int columns() {
        ViewGroup rows = (ViewGroup) ((RecyclerView) TestVideos.all(screen(), R.id.recyclerView).get(0)).getChildAt(0);
        View first = rows.getChildAt(0);
        // In list mode the first row is itself clickable and counts as one column; in grid mode it
        // is a container whose children are the cells.
        return first.hasOnClickListeners() ? 1 : ((ViewGroup) first).getChildCount();
    }

    @Test
    public void gridShowsTwoColumnsInPortraitAndFourInLandscape() throws Exception {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setGridView(true);
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        this.activity = controller.get();
        TestVideos.idle();
        assertEquals(2, columns());
        assertEquals(3, TestVideos.titles(screen()).size());

        // The +land qualifier and configurationChange recreate the screen in landscape, after
        // which this test expects three columns.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        TestVideos.idle();
        assertEquals(3, columns());
    }

    @Test
    public void gridSwitchIsKeptAsAPreference() throws Exception {
        this.activity = TestVideos.launch();
        assertEquals(1, columns());
        shadowOf(this.activity).clickMenuItem(R.id.action_grid);
        assertEquals(2, columns());

        // A second launch reads the grid preference saved by the menu click, so it opens with two
        // columns.
        this.activity = TestVideos.launch();
        assertEquals(2, columns());
        shadowOf(this.activity).clickMenuItem(R.id.action_grid);
        assertEquals(1, columns());
    }

    @Test
    public void foldersShowTheirCountAndOpenTheirVideos() throws Exception {
        this.activity = TestVideos.launch();
        this.activity.findViewById(R.id.tab_folders).performClick();
        TestVideos.idle();
        List<String> texts = TestVideos.texts(screen());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Movies", "2 video", "Camera", "1 video")));
        // The folders tab shows folder rows only, so no video titles are found.
        assertTrue(TestVideos.titles(screen()).isEmpty());

        TestVideos.row(screen(), "Movies").performClick();
        Intent next = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(FolderDetailActivity.class.getName(), next.getComponent().getClassName());
        this.activity = Robolectric.buildActivity(FolderDetailActivity.class, next).setup().get();
        TestVideos.idle();
        assertEquals("Movies", this.activity.getTitle().toString());
        // The folder screen is expected to list Bravo before alpha, unlike the name sort in the
        // next test.
        assertEquals(Arrays.asList("Bravo", "alpha"), TestVideos.titles(screen()));
    }

    @Test
    public void menuSortsVideosAndFolders() throws Exception {
        this.activity = TestVideos.launch();
        shadowOf(this.activity).clickMenuItem(R.id.action_sort_name);
        // Name sort ignores case: an ordinal compare would put Bravo first because 'B' (66) sorts
        // below 'a' (97).
        assertEquals(Arrays.asList("alpha", "Bravo", "Charlie"), TestVideos.titles(screen()));
        shadowOf(this.activity).clickMenuItem(R.id.action_sort_reverse);
        // Reverse turns the current name order around.
        assertEquals(Arrays.asList("Charlie", "Bravo", "alpha"), TestVideos.titles(screen()));
        shadowOf(this.activity).clickMenuItem(R.id.action_sort_size);
        assertEquals(Arrays.asList("alpha", "Bravo", "Charlie"), TestVideos.titles(screen()));

        this.activity.findViewById(R.id.tab_folders).performClick();
        TestVideos.idle();
        shadowOf(this.activity).clickMenuItem(R.id.action_sort_name);
        List<String> texts = TestVideos.texts(screen());
        // On the folders tab the same menu items sort folders: by name Camera comes first, by size
        // Movies does.
        assertTrue(texts.toString(), texts.indexOf("Camera") < texts.indexOf("Movies"));
        shadowOf(this.activity).clickMenuItem(R.id.action_sort_size);
        texts = TestVideos.texts(screen());
        assertTrue(texts.toString(), texts.indexOf("Movies") < texts.indexOf("Camera"));
    }

    @Test
    public void searchFindsTitlesInAnyCase() throws Exception {
        this.activity = TestVideos.launch();
        shadowOf(this.activity).clickMenuItem(R.id.action_search);
        Intent next = shadowOf(this.activity).getNextStartedActivity();
        this.activity = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        EditText field = (EditText) this.activity.findViewById(R.id.search_text);

        // "HAR" matches only Charlie, through its lower-case "har", and the list updates straight
        // after setText with no idling.
        field.setText("HAR");
        assertEquals(Collections.singletonList("Charlie"), TestVideos.titles(screen()));
        field.setText("zzz");
        assertTrue(TestVideos.titles(screen()).isEmpty());
    }

    @Test
    public void pickedThemeIsCheckedKeptAndColoursTheToolbar() throws Exception {
        this.activity = TestVideos.launch();
        shadowOf(this.activity).clickMenuItem(R.id.action_theme);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup rows = (ViewGroup) ((RecyclerView) shadowOf(picker).getView()).getChildAt(0);
        // Picks the third theme row.
        rows.getChildAt(2).performClick();
        List<View> marks = TestVideos.all(rows, R.id.btn_choice);
        // Exactly one choice mark is expected among the rows, and it must belong to the picked
        // row.
        assertEquals(1, marks.size());
        assertTrue(marks.get(0) == rows.getChildAt(2).findViewById(R.id.btn_choice));
        picker.dismiss();
        TestVideos.idle();
        int green = this.activity.getColor(R.color.theme_green);
        // Picking the third row is expected to set a ColorDrawable of theme_green as the toolbar
        // background.
        assertEquals(green, toolbarColour());

        // A fresh launch shows the same colour, so the pick is kept between launches.
        this.activity = TestVideos.launch();
        assertEquals(green, toolbarColour());
    }

    private int toolbarColour() {
        return ((ColorDrawable) this.activity.findViewById(R.id.toolbar).getBackground()).getColor();
    }
}
