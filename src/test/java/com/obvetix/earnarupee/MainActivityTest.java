/*
 * Robolectric tests drive MainActivity through its launcher intent and read back what it shows and
 * saves. Each test seeds the "Total points" preference file before a launch, taps the image and
 * reads the points counter. Because every launch reads that same file, a total saved by one
 * activity shows up in the next launch within a test. The checks cover the per-level tap bonus,
 * reward screens at levels five, ten and fifteen, button navigation with interstitials counted
 * through ShadowLog, the layouts of the level and reward screens, and an offline start.
 */
package com.obvetix.earnarupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same launcher intent is used to resolve the launcher activity in the first test.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    private static SharedPreferences totalPoints() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Total points", Context.MODE_PRIVATE);
    }

    private static MainActivity start(long savedTotal) {
        // commit writes synchronously, so the seeded total is stored before setup lets the
        // activity read it.
        totalPoints().edit().putLong("TOTAL", savedTotal).commit();
        return launch();
    }

    private static MainActivity launch() {
        // setup runs create, start and resume, so the views exist and the saved total has been
        // shown.
        return Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so a second call gives null unless another
        // screen was started in between.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Returns the counter after the click, so the caller sees the increment. For example, a saved
     * 5000 gives 5002.
     */
    private static long tap(MainActivity activity) {
        activity.findViewById(R.id.image).performClick();
        return Long.parseLong(text(activity, R.id.points));
    }

    @Test
    public void firstStartShowsZeroAndATapIsSavedForTheNextStart() {
        Intent launcher = new Intent(LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name);
        MainActivity activity = launch();
        assertEquals("0", text(activity, R.id.points));
        assertEquals("Level 1", text(activity, R.id.lev));
        assertEquals(1, tap(activity));
        assertNotNull(activity.findViewById(R.id.image).getAnimation());
        // A fresh activity showing "1" proves that the first tap was saved, not just displayed.
        assertEquals("1", text(launch(), R.id.points));
    }

    @Test
    public void levelBonusAppliesInsideARangeButNotOnItsBoundary() {
        MainActivity activity = start(5000);
        assertEquals(5002, tap(activity));
        assertEquals("Level 2", text(activity, R.id.lev));
        assertEquals("Next Stage At 10000", text(activity, R.id.stagepoint));
        assertEquals(5002, totalPoints().getLong("TOTAL", 0));

        activity = start(9999);
        // 9999 gains only 1 and lands on 10000, which shows "Level 1"; from 10000 the next tap
        // gains 3 and shows "Level 3".
        assertEquals(10000, tap(activity));
        assertEquals("Level 1", text(activity, R.id.lev));
        assertEquals(10003, tap(activity));
        assertEquals("Level 3", text(activity, R.id.lev));
        // Even a total as large as 163840000 gains just 1.
        assertEquals(163840001, tap(start(163840000)));
    }

    @Test
    public void rewardScreensOpenOnReachingLevelsFiveTenAndFifteen() {
        MainActivity activity = start(40000);
        // From 40000 a tap gains 5, which opens the level 5 reward.
        assertEquals(40005, tap(activity));
        assertEquals(L5reward.class.getName(), nextStarted(activity));
        tap(activity);
        // The reward intent was already taken at 104, so null here means the second tap started
        // nothing new.
        assertNull(nextStarted(activity));

        activity = start(1280000);
        tap(activity);
        assertEquals(L10reward.class.getName(), nextStarted(activity));

        activity = start(40960000);
        tap(activity);
        assertEquals(L15reward.class.getName(), nextStarted(activity));
    }

    @Test
    public void buttonsOpenTheirScreensAndShowTheInterstitial() {
        // Clearing the logs makes the interstitial counts below start from zero.
        ShadowLog.clear();
        MainActivity activity = start(0);
        activity.findViewById(R.id.setting).performClick();
        assertEquals(Ptmnum.class.getName(), nextStarted(activity));

        activity.findViewById(R.id.levels).performClick();
        assertEquals(level.class.getName(), nextStarted(activity));
        // Opening the level screen shows one interstitial, and the ad stub logs one line for each
        // ad it shows.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        activity.findViewById(R.id.clear).performClick();
        activity.findViewById(R.id.clear).performClick();
        // Each click on clear adds one more logged interstitial, which brings the total to three.
        assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void levelAndRewardScreensOpenWithTheirLayouts() {
        // The first text on the level screen spans 16 lines.
        assertEquals(16, screenText(level.class).split("\n").length);
        assertEquals("You have reached Level 5!", screenText(L5reward.class));
        assertEquals("You have reached Level 10!", screenText(L10reward.class));
        assertEquals("You have reached Level 15!", screenText(L15reward.class));
    }

    /**
     * Follows the first child down from the content view until it reaches a TextView. Every view
     * on that path must be a ViewGroup with at least one child, or the cast or getChildAt fails.
     */
    private static String screenText(Class<? extends Activity> screen) {
        View view = Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content);
        while (!(view instanceof TextView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }

    @Test
    public void offlineStartOpensWithoutTheLayout() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the activity is offline, and the test expects it to set no
        // layout, so the points view is absent.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.points));
    }
}
