/*
 * Checks the search screen as opened from a loaded home screen. It covers filtering by typed text
 * once typing pauses, filtering by tag, launching a result, moving a highlight over the results
 * grid with the joystick, and leaving the screen. Every test starts from openSearch, which lets
 * the full list of 10 games arrive first. Results are compared as sets, so their order is not
 * checked. In the grid, up and down change the position by 3, and the joystick test checks where
 * each edge stops the highlight.
 */
package com.qx.controller;

import static com.qx.controller.AppHarness.hold;
import static com.qx.controller.AppHarness.home;
import static com.qx.controller.AppHarness.idleFor;
import static com.qx.controller.AppHarness.nextStartedActivity;
import static com.qx.controller.AppHarness.press;
import static com.qx.controller.AppHarness.stick;
import static com.qx.controller.AppHarness.stopped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.qx.controller.activity.SearchActivity;
import com.qx.controller.entitys.response.GameListByTypeResponse;
import com.qx.controller.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import app.ui.listeners.HideKeyboardEditorListener;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SearchTest {

    /**
     * Search as the home screen's button opens it, once the catalogue is loaded.
     */
    private static SearchActivity openSearch() {
        // Clicks home's search button and builds the intent it started, so the screen gets the
        // same extras home sends.
        home().searchButton.performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStartedActivity()).setup().get();
        // Gives the screen 500 ms of looper time to fill the grid with all games.
        idleFor(500);
        return search;
    }

    /**
     * Gathers names into a set because these checks ignore result order.
     */
    private static Set<String> results(SearchActivity search) {
        Set<String> names = new HashSet<>();
        for (GameListByTypeResponse.Data game : search.gameAdapter.getData()) {
            names.add(game.getName());
        }
        return names;
    }

    @Test
    public void typingFiltersByNameOnceTypingPauses() {
        SearchActivity search = openSearch();
        assertEquals(10, search.gameAdapter.getData().size());

        // Each change restarts the wait. After "x", 300 ms pass; 300 ms after "RA" the list still
        // shows all 10 games.
        search.searchInput.setText("x");
        idleFor(300);
        search.searchInput.setText("RA");
        idleFor(300);
        assertEquals(10, search.gameAdapter.getData().size());
        // The filter applies only once 500 ms have passed since the last change. It ignores case,
        // so "RA" matches Dust Rally and Neon Brawl.
        idleFor(200);
        assertEquals(new HashSet<>(Arrays.asList("Dust Rally", "Neon Brawl")), results(search));
    }

    @Test
    public void whitespaceOnlyTextEmptiesTheList() {
        SearchActivity search = openSearch();
        // Text made only of spaces empties the list at once, without the wait, and the games do
        // not come back later.
        search.searchInput.setText("   ");
        assertEquals(0, search.gameAdapter.getData().size());
        idleFor(600);
        assertEquals(0, search.gameAdapter.getData().size());
    }

    @Test
    public void tagsHighlightAndFilterByAttribute() {
        SearchActivity search = openSearch();
        // Tag 1 marks its item with btn_setting_sel and narrows the games to the five expected
        // below.
        search.tagList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleFor(600);
        assertEquals(1, search.tagAdapter.selectedPosition);
        assertEquals(search.getDrawable(R.drawable.btn_setting_sel).getConstantState(),
                search.tagList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.group_sel_bg).getBackground().getConstantState());
        assertEquals(new HashSet<>(Arrays.asList("Dust Rally", "Kart Garden", "Iron Fist Arena", "Pitch Masters", "Slope Rider")), results(search));

        // Tag 3 replaces tag 1's filter rather than combining with it: Night Circuit appears, and
        // Dust Rally and Kart Garden drop out.
        search.tagList.findViewHolderForAdapterPosition(3).itemView.performClick();
        idleFor(600);
        assertEquals(new HashSet<>(Arrays.asList("Night Circuit", "Iron Fist Arena", "Sky Blades", "Pitch Masters")), results(search));

        // Tag 0 brings back all 10 games.
        search.tagList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(600);
        assertEquals(10, search.gameAdapter.getData().size());
    }

    @Test
    public void tappingAResultLaunchesThatGame() {
        SearchActivity search = openSearch();
        // Only Slope Rider, game 503, has "slope" in its name, so it sits at position 0.
        search.searchInput.setText("slope");
        idleFor(600);
        search.gameGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("market://details?id=com.example.sloperider", nextStartedActivity().getDataString());
        assertEquals("[{\"gameId\":503,\"count\":1}]", MMKVUtils.kv.decodeString("hotApp"));
    }

    @Test
    public void joystickMovesTheHighlightInTheGridAndStopsAtItsEnds() {
        SearchActivity search = openSearch();
        // Up and left from the start must both leave the highlight at position 0.
        hold(search, 0, -1);
        hold(search, -1, 0);
        assertEquals(0, search.selectedIndex);

        // With 10 results in rows of three (0-2, 3-5, 6-8, 9), down from 1 goes to 4 and then 7.
        // Down from 7 would reach 10, past the last result, so it stays.
        press(search, 1, 0, () -> search.gameAdapter.selectedPosition == 1);
        press(search, 0, 1, () -> search.gameAdapter.selectedPosition == 4);
        press(search, 0, 1, () -> search.gameAdapter.selectedPosition == 7);
        hold(search, 0, 1);
        assertEquals(7, search.selectedIndex);
        // Right carries on past a row's end, from 7 to 8 to 9, and stops at 9, the last result.
        press(search, 1, 0, () -> search.gameAdapter.selectedPosition == 8);
        press(search, 1, 0, () -> search.gameAdapter.selectedPosition == 9);
        hold(search, 1, 0);
        assertEquals(9, search.selectedIndex);
        // Up from 9 goes to 6, left goes to 5, and up goes to 2; up from the top row then stays.
        press(search, 0, -1, () -> search.gameAdapter.selectedPosition == 6);
        press(search, -1, 0, () -> search.gameAdapter.selectedPosition == 5);
        press(search, 0, -1, () -> search.gameAdapter.selectedPosition == 2);
        hold(search, 0, -1);
        assertEquals(2, search.selectedIndex);

        // A new search starts the highlight over, and the joystick goes on from there.
        search.searchInput.setText("a");
        // After 600 ms the results for "a" are in, with position 0 highlighted; left from there
        // stays.
        idleFor(600);
        assertEquals(0, search.gameAdapter.selectedPosition);
        hold(search, -1, 0);
        assertEquals(0, search.gameAdapter.selectedPosition);

        // So it does from a tapped result: from the last one, down and right stay.
        int last = search.gameAdapter.getData().size() - 1;
        // The last position is taken from the adapter's size, so this check holds however many
        // games match "a".
        search.gameGrid.findViewHolderForAdapterPosition(last).itemView.performClick();
        hold(search, 0, 1);
        hold(search, 1, 0);
        assertEquals(last, search.gameAdapter.selectedPosition);
    }

    @Test
    public void goIsTakenAndBackOrCloseLeaves() {
        SearchActivity search = openSearch();
        // Robolectric's input method reports no active keyboard, so Go is taken with nothing to hide.
        HideKeyboardEditorListener listener = new HideKeyboardEditorListener();
        // Only IME_ACTION_GO is consumed; DONE returns false and is left to other handlers.
        assertTrue(listener.onEditorAction(search.searchInput, EditorInfo.IME_ACTION_GO, null));
        assertFalse(listener.onEditorAction(search.searchInput, EditorInfo.IME_ACTION_DONE, null));

        // Key A acts as back here and closes search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
        assertTrue(search.isFinishing());
        // Closed while the stick is held, the screen stops its repeat.
        ActivityController<SearchActivity> again = Robolectric.buildActivity(SearchActivity.class).setup();
        // A second screen is used so that closing through backButton is checked while the stick
        // repeat is running.
        stick(again.get(), 1, 0);
        Timer repeat = again.get().timer;
        again.get().backButton.performClick();
        assertTrue(again.get().isFinishing());
        again.pause().stop().destroy();
        // Destroying the screen must cancel the repeat timer taken while the stick was held.
        assertTrue(stopped(repeat));
    }
}
