/*
 * Checks the home screen's game catalogue on a 1280 by 720 dp landscape screen: how rows and games
 * are ordered and tagged, what a failed load shows, and what tapping a game does. Each test gets a
 * loaded MainActivity from the harness. It then reads the outer row adapter, gameListAdapter, and
 * the per-type GameItemAdapters that the outer adapter keeps by type name. The helpers reach a
 * game's view through two nested RecyclerViews, so both levels must be laid out. Play counts are
 * read back as JSON from the hotApp key in MMKV.
 */
package com.qx.controller;

import static com.qx.controller.AppHarness.home;
import static com.qx.controller.AppHarness.nextStartedActivity;
import static com.qx.controller.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.adapter.GameItemAdapter;
import com.qx.controller.entitys.GameArrBean;
import com.qx.controller.entitys.response.GameListByTypeResponse;
import com.qx.controller.http.SearchCache;
import com.qx.controller.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HomeCatalogueTest {

    /**
     * Collects the game names of one catalogue row in the row's own order, so that list equality
     * below also checks ordering.
     */
    private static List<String> names(GameArrBean row) {
        List<String> names = new ArrayList<>();
        for (GameListByTypeResponse.Data game : row.getDataList()) {
            names.add(game.getName());
        }
        return names;
    }

    /**
     * Takes the outer row's view holder by catalogue position, then the game's holder inside that
     * row's rv_select_list. findViewHolderForAdapterPosition returns null for a position that is
     * not laid out, so the row and the game must both be on screen or this throws.
     */
    private static View gameView(MainActivity main, int row, int game) {
        View rowView = main.gameListView.findViewHolderForAdapterPosition(row).itemView;
        RecyclerView games = rowView.findViewById(R.id.rv_select_list);
        return games.findViewHolderForAdapterPosition(game).itemView;
    }

    /**
     * Checks one of a game's tag image views. A tag of 0 means the view must hold no drawable; any
     * other value is a drawable resource that the view must show.
     */
    private static void assertTag(MainActivity main, View item, int tagView, int tag) {
        ImageView view = item.findViewById(tagView);
        if (tag == 0) {
            assertNull(view.getDrawable());
        } else {
            // Each getDrawable call returns its own Drawable object, so equality is checked on the
            // ConstantState that drawables loaded from one resource share.
            assertEquals(main.getDrawable(tag).getConstantState(), view.getDrawable().getConstantState());
        }
    }

    @Test
    public void catalogueShowsTypesInOrderWithGamesNewestFirst() {
        MainActivity main = home();
        // The expected lists fix both the order of the types and the order of the games within
        // each type.
        List<GameArrBean> rows = main.gameListAdapter.getData();
        assertEquals("Action", rows.get(0).getTypeName());
        assertEquals("Sports", rows.get(1).getTypeName());
        assertEquals("Racing", rows.get(2).getTypeName());
        assertEquals(Arrays.asList("Shadow Runner", "Neon Brawl", "Sky Blades", "Iron Fist Arena"), names(rows.get(0)));
        assertEquals(Arrays.asList("Court Kings", "Slope Rider", "Pitch Masters"), names(rows.get(1)));
        assertEquals(Arrays.asList("Night Circuit", "Dust Rally", "Kart Garden"), names(rows.get(2)));
        // The search cache is filled from the same load; its size equals the games in all three
        // rows, 4 + 3 + 3 = 10.
        assertEquals(10, SearchCache.INSTANCE.cachedItems.size());

        // Night Circuit, the first game of the Racing row, has tags in slots 1 and 2 and none in
        // slot 3.
        View nightCircuit = gameView(main, 2, 0);
        assertEquals("Night Circuit", ((TextView) nightCircuit.findViewById(R.id.tv_game_name)).getText().toString());
        assertTag(main, nightCircuit, R.id.iv_tag1, R.mipmap.tag_xbox);
        assertTag(main, nightCircuit, R.id.iv_tag2, R.mipmap.tag_ps);
        assertTag(main, nightCircuit, R.id.iv_tag3, 0);
        // Iron Fist Arena, the fourth game of Action, has a tag in slot 1 and another in slot 4.
        View ironFist = gameView(main, 0, 3);
        assertTag(main, ironFist, R.id.iv_tag1, R.mipmap.tag_google);
        assertTag(main, ironFist, R.id.iv_tag4, R.mipmap.tag_stad);
        // Neon Brawl, the second game of Action, has no tag in its first slot.
        assertTag(main, gameView(main, 0, 1), R.id.iv_tag1, 0);
    }

    @Test
    public void serverErrorShowsToastAndNoRows() {
        // The screen is built by hand rather than through home() so that the application id can be
        // changed before MainActivity is created and asks for its catalogue.
        Intent homeIntent = AppHarness.splashToHome();
        // The stub server answers code 1001 to an app that is not its catalogue's.
        MyApplication.instance.appInfo.setApplicationId("com.example.other");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, homeIntent).setup().get();
        // The answer comes back asynchronously, so the test waits until some toast has been shown.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.error_upload_failure), ShadowToast.getTextOfLatestToast());
        // A failed load adds no rows at all.
        assertEquals(0, main.gameListAdapter.getData().size());
    }

    @Test
    public void tappingGameHighlightsLoadsCoverCountsAndStartsIt() throws Exception {
        MainActivity main = home();
        View shadowRunner = gameView(main, 0, 0);
        // A tap both selects the game and acts on it; the checks below cover the selection, the
        // cover, the play count and the start, in that order.
        shadowRunner.performClick();

        // The outer adapter records the selected type, and the row's own adapter records the
        // position within it.
        GameItemAdapter row = main.gameListAdapter.adapters.get("Action");
        assertEquals("Action", main.gameListAdapter.selectedType);
        assertEquals(0, row.selectedPosition);
        // The highlight layer is checked only after 100 ms of looper time, so it does not have to
        // show synchronously inside the click.
        AppHarness.idleFor(100);
        assertEquals(View.VISIBLE, gameView(main, 0, 0).findViewById(R.id.sel_bg_layer).getVisibility());
        // The cover is read from the target that Glide tags onto topImage. Its private model field
        // holds what was passed to load, here the cover URL of game 202.
        Object cover = main.topImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = cover.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("https://img.example/covers/202.png", model.get(cover));
        // The tap counted one play, stored as a single entry for gameId 202 with count 1.
        assertEquals("[{\"gameId\":202,\"count\":1}]", MMKVUtils.kv.decodeString("hotApp"));
        // Shadow Runner is not installed, so the tap opens its store page with ACTION_VIEW instead
        // of starting the game.
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.shadowrunner", store.getDataString());

        // An installed game starts through its launch intent; a second play counts on.
        PackageInfo neonBrawl = new PackageInfo();
        neonBrawl.packageName = "com.example.neonbrawl";
        // This registers the package and a MAIN/LAUNCHER activity, so the package manager can
        // resolve a launch intent for it.
        shadowOf(main.getPackageManager()).installPackage(neonBrawl);
        ComponentName launcher = new ComponentName("com.example.neonbrawl", "com.example.neonbrawl.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        gameView(main, 0, 1).performClick();
        // Neon Brawl, game 204, is installed now, so it starts through its launcher component
        // rather than the store.
        assertEquals(launcher, nextStartedActivity().getComponent());
        AppHarness.idleFor(100);
        gameView(main, 0, 0).performClick();
        // Plays were 202, then 204, then 202 again. Entry 202 rises to 2 and keeps its first
        // place, and 204 follows with 1.
        assertEquals("[{\"gameId\":202,\"count\":2},{\"gameId\":204,\"count\":1}]", MMKVUtils.kv.decodeString("hotApp"));
    }
}
