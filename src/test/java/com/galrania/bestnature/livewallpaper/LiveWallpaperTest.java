/*
 * Robolectric tests for the settings screen and the wallpaper service. Each test gets a fresh
 * SettingsActivity and the preferences file the service reads, then moves the main looper on
 * explicitly with idle, idleFor and runOneTask, so dialog dismissals, the ad's load answer and
 * wallpaper changes run only at those points. nextChangeIn turns the main looper's next scheduled
 * task into the delay before the wallpaper's next picture.
 */
package com.galrania.bestnature.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.galrania.bestnature.livewallpaper.sevice.MyLiveWallBeautifulNature;
import com.galrania.bestnature.livewallpaper.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    private final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
    /**
     * This name has to match the one the service builds from its prefix and the app name, or
     * values written here never reach the wallpaper.
     */
    private final SharedPreferences preferences = activity.getSharedPreferences("SharedPrefernceBest Nature Live Wallpaper", Context.MODE_PRIVATE);
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    private AlertDialog openDialog() {
        activity.findViewById(R.id.displayAllTimingsLinearLayout).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private long nextChangeIn() {
        // For example, 4999 ms into a 5000 ms interval this returns 1.
        return looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void settingsScreenShowsAdContainerAndUpArrow() {
        assertTrue(activity.findViewById(R.id.nativead_lay_id1) instanceof RelativeLayout);
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void choosingAnIntervalStoresItAndRaisesTheFlag() {
        AlertDialog dialog = openDialog();
        // Thirteen intervals are offered, and with nothing stored the first one is checked.
        assertEquals(13, dialog.getListView().getCount());
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(cancel.isAllCaps());
        assertEquals(Typeface.BOLD, cancel.getTypeface().getStyle());
        cancel.performClick();
        looper.idle();
        assertFalse(dialog.isShowing());
        // Cancelling stores nothing.
        assertFalse(preferences.contains("Time"));
        dialog = openDialog();
        // The flag is static and outlives each test, so it is cleared here to show that this click
        // is what raises it.
        MyLiveWallBeautifulNature.newTimeSelected = false;
        shadowOf(dialog).clickOnItem(7);
        looper.idle();
        assertFalse(dialog.isShowing());
        assertEquals("300000", preferences.getString("Time", null));
        assertTrue(MyLiveWallBeautifulNature.newTimeSelected);
        // Reopening checks the selection again from the stored value.
        assertEquals(7, openDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void upArrowClosesTheScreen() {
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadedAdFillsTheContainerAndTakesClicks() {
        // Lets the ad's load answer, posted by loadAd, run.
        looper.idle();
        RelativeLayout container = activity.findViewById(R.id.nativead_lay_id1);
        assertEquals(1, container.getChildCount());
        LinearLayout adView = (LinearLayout) container.getChildAt(0);
        assertTrue(adView.getChildAt(0) instanceof AdChoicesView);
        assertEquals("Stand-in ad for YOUR_PLACEMENT_ID", ((TextView) adView.findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(adView.performClick());

        // This second activity is destroyed before its load answer runs, so after idling nothing
        // is added to its container.
        container = Robolectric.buildActivity(SettingsActivity.class).create().destroy().get().findViewById(R.id.nativead_lay_id1);
        looper.idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void wallpaperChangesPicturesAtTheChosenInterval() {
        // Stored before the service starts, because the engine reads the interval when it is
        // built.
        preferences.edit().putString("Time", "5000").apply();
        Robolectric.setupService(MyLiveWallBeautifulNature.class).onCreateEngine().onVisibilityChanged(true);
        looper.idleFor(Duration.ofMillis(4999));
        assertEquals(1, nextChangeIn());
        looper.idleFor(Duration.ofMillis(1));
        // One more millisecond runs the change, which schedules the next one a full 5000 ms later.
        assertEquals(5000, nextChangeIn());

        // The change already pending was scheduled at 5000 ms; running it rereads the interval and
        // clears the flag, so only the change after it uses position 2, which is 10000 ms.
        shadowOf(openDialog()).clickOnItem(2);
        looper.idle();
        looper.runOneTask();
        assertEquals(10000, nextChangeIn());
        assertFalse(MyLiveWallBeautifulNature.newTimeSelected);
    }
}
