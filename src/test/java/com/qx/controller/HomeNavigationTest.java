/*
 * Drives the home screen with the joystick, gamepad keys, touch and its two image buttons, and
 * checks where the selection lands. The vertical position is targetIndex: 0 is the apps row, and
 * each index i from 1 up is catalogue row i - 1. targetArr holds the scroll position for each
 * index. Within a game row, the selection lives in the GameItemAdapter kept under selectedType,
 * and its selectedPosition is -1 when nothing is highlighted. Stick moves repeat from a Timer
 * while the stick is held, so the tests wait on conditions, and some check that releasing or
 * destroying the screen cancels that Timer.
 */
package com.qx.controller;

import static com.qx.controller.AppHarness.hold;
import static com.qx.controller.AppHarness.home;
import static com.qx.controller.AppHarness.homeController;
import static com.qx.controller.AppHarness.idleFor;
import static com.qx.controller.AppHarness.nextStartedActivity;
import static com.qx.controller.AppHarness.press;
import static com.qx.controller.AppHarness.stick;
import static com.qx.controller.AppHarness.stopped;
import static com.qx.controller.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.SearchActivity;
import com.qx.controller.activity.SelAppActivity;
import com.qx.controller.activity.SettingActivity;
import com.qx.controller.activity.adapter.GameItemAdapter;
import com.qx.controller.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HomeNavigationTest {

    /**
     * Sends only the key-up half of a press; the screen acts on it without any matching key-down.
     */
    private static void key(MainActivity main, int keyCode) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Returns the game adapter of the row that holds the selection now.
     */
    private static GameItemAdapter selectedRow(MainActivity main) {
        return main.gameListAdapter.adapters.get(main.gameListAdapter.selectedType);
    }

    @Test
    public void joystickMovesBetweenRowsAndWithinRowsAndStopsWhenReleased() throws InterruptedException {
        MainActivity main = home();

        // Held down, the selection repeats row by row; released, it stops.
        stick(main, 0, 1);
        // With the stick held down and no further input, the index climbs on its own from 0 to at
        // least 2.
        waitFor(() -> main.targetIndex == 2);
        stick(main, 0, 0);
        // Releasing the stick drops the repeat timer.
        assertNull(main.timer);
        idleFor(100);
        int held = main.targetIndex;
        // The Timer runs on its own thread, so real time must pass as well as looper time for a
        // repeat that is still running to show.
        Thread.sleep(600);
        idleFor(600);
        assertEquals(held, main.targetIndex);
        // Index i selects catalogue row i - 1; for example, index 2 selects Sports.
        assertEquals(main.gameListAdapter.getData().get(held - 1).getTypeName(), main.gameListAdapter.selectedType);
        // The page scrolls to the row's target but never past the end. The limit is content height
        // minus viewport height, which is the largest scrollY a ScrollView allows.
        assertEquals(Math.min(main.targetArr[held], main.scrollView.getChildAt(0).getHeight() - main.scrollView.getHeight()),
                main.scrollView.getScrollY());

        // At the bottom, down stays; up steps back to the first game row, then the apps row.
        while (main.targetIndex < 3) {
            // The loop steps down one index per press until index 3, the Racing row, which is the
            // last of the three catalogue rows.
            int from = main.targetIndex;
            press(main, 0, 1, () -> main.targetIndex == from + 1);
        }
        hold(main, 0, 1);
        assertEquals(3, main.targetIndex);
        press(main, 0, -1, () -> main.targetIndex == 2);
        press(main, 0, -1, () -> main.targetIndex == 1);
        // Coming back up into Action highlights its first game.
        assertEquals("Action", main.gameListAdapter.selectedType);
        assertEquals(0, selectedRow(main).selectedPosition);

        // Right moves within the row up to its last game, left back to the first.
        for (int i = 1; i <= 3; i++) {
            // Action has four games, at positions 0 to 3.
            int to = i;
            press(main, 1, 0, () -> selectedRow(main).selectedPosition == to);
        }
        hold(main, 1, 0);
        assertEquals(3, selectedRow(main).selectedPosition);
        // At the last game, the row's remembered horizontal scroll is scrollOffsets[3], the offset
        // kept for that position.
        assertEquals(main.gameListAdapter.scrollOffsets[3], (int) main.gameListAdapter.scrollXByType.get("Action"));
        press(main, -1, 0, () -> selectedRow(main).selectedPosition == 2);

        // Leaving the game rows for the apps row clears both the selected type and the Action
        // row's highlight.
        press(main, 0, -1, () -> main.targetIndex == 0);
        assertEquals("", main.gameListAdapter.selectedType);
        assertEquals(-1, main.gameListAdapter.adapters.get("Action").selectedPosition);
    }

    @Test
    public void joystickDoesNothingWithoutRows() {
        Intent homeIntent = AppHarness.splashToHome();
        // The changed application id makes the catalogue load fail, which leaves no game rows.
        MyApplication.instance.appInfo.setApplicationId("com.example.other");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, homeIntent).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        stick(main, 0, 1);
        idleFor(300);
        stick(main, 0, 0);
        // With no game rows, down has nowhere to go, and the selection stays on the apps row.
        assertEquals(0, main.targetIndex);
        assertEquals("", main.gameListAdapter.selectedType);
    }

    @Test
    public void keyALaunchesOrOpensPickerAndKeyBGoesBack() {
        MainActivity main = home();
        // On the apps row the add slot, the only item, opens the app picker.
        key(main, KeyEvent.KEYCODE_BUTTON_B);
        // On this screen KEYCODE_BUTTON_B acts as confirm and KEYCODE_BUTTON_A as back.
        assertEquals(SelAppActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // A game row whose page was scrolled to without a highlight does nothing.
        main.scrollView.scrollTo(0, main.targetArr[1]);
        // Scrolling to a row's target moves targetIndex but highlights no game, so confirm has
        // nothing to act on.
        assertEquals(1, main.targetIndex);
        key(main, KeyEvent.KEYCODE_BUTTON_B);
        assertNull(nextStartedActivity());

        // A stick move down lands on Sports and highlights its first game, Court Kings with id
        // 502. B then opens that game's store page and counts one play.
        press(main, 0, 1, () -> main.targetIndex == 2);
        key(main, KeyEvent.KEYCODE_BUTTON_B);
        assertEquals("market://details?id=com.example.courtkings", nextStartedActivity().getDataString());
        assertEquals("[{\"gameId\":502,\"count\":1}]", MMKVUtils.kv.decodeString("hotApp"));

        key(main, KeyEvent.KEYCODE_BUTTON_A);
        // A first back press only warns, and the screen keeps running.
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws InterruptedException {
        ActivityController<MainActivity> home = homeController();
        MainActivity main = home.get();
        // Each back press shows a toast unless it comes within two seconds of the one before.
        main.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        // After just over two seconds, the next press counts as a first one again, so it warns
        // instead of closing.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Closed while the stick is held, the screen stops its repeat.
        stick(main, 1, 0);
        Timer repeat = main.timer;
        // This third press comes within two seconds of the second, so it closes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Destroying the activity must cancel the Timer that was captured before it.
        home.pause().stop().destroy();
        assertTrue(stopped(repeat));
    }

    @Test
    public void draggingThePageSnapsToTheNearestRow() {
        MainActivity main = home();
        // The page sits 30 px above row 1's target, so row 1 is the nearest row.
        main.scrollView.scrollTo(0, main.targetArr[1] - 30);
        long now = SystemClock.uptimeMillis();
        // A move event alone already picks the nearest row and its type and clears the apps row
        // highlight.
        main.scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertEquals(1, main.targetIndex);
        assertEquals("Action", main.gameListAdapter.selectedType);
        assertEquals(-1, main.localAdapter.selectedPosition);
        main.scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // Once the finger lifts, the page settles exactly on the row's target within 500 ms.
        idleFor(500);
        assertEquals(main.targetArr[1], main.scrollView.getScrollY());

        // Flung back to the apps row, none of which is selected: left stops at the first one.
        main.scrollView.scrollTo(0, 0);
        assertEquals(0, main.targetIndex);
        // With nothing highlighted in the apps row, left highlights position 0 and goes no
        // further.
        hold(main, -1, 0);
        assertEquals(0, main.localAdapter.selectedPosition);
    }

    @Test
    public void liftingAFingerOnAGameRowSnapsToTheNearestGame() {
        MainActivity main = home();
        View row = main.gameListView.findViewHolderForAdapterPosition(1).itemView;
        RecyclerView games = row.findViewById(R.id.rv_select_list);
        int[] offsets = main.gameListAdapter.scrollOffsets;
        // The Sports row is scrolled 40 px past the offset of game 1.
        games.scrollBy(offsets[1] + 40, 0);
        long now = SystemClock.uptimeMillis();
        // Lifting the finger selects game 1 and scrolls the row back so it sits exactly at that
        // offset.
        games.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(500);
        assertEquals(1, main.gameListAdapter.adapters.get("Sports").selectedPosition);
        // The chosen index is also kept per type in selectedIndexes.
        assertEquals(1, (int) main.gameListAdapter.selectedIndexes.get("Sports"));
        assertEquals(offsets[1], (int) main.gameListAdapter.scrollXByType.get("Sports"));
    }

    @Test
    public void imageButtonsOpenSearchAndSettings() {
        MainActivity main = home();
        // Each button starts its own screen, read back as the class of the next started activity.
        main.searchButton.performClick();
        assertEquals(SearchActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        main.settingsButton.performClick();
        assertEquals(SettingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
