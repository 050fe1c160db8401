/*
 * Calls FunctionKit as a host app would, against a local EarthquakeServer. setUp starts the server
 * on a free port with the shared key and default data, points "funckit.server" at it and
 * initialises FunctionKit; tearDown stops the server and clears the property. Each open call asks
 * FunctionKit to start FragmentContainerFuncKitActivity. launch() takes the next started intent,
 * builds that activity and idles the looper. The tests cover the quake list, error and retry, an
 * empty answer, recreation, title bar attributes, a missing WebView provider, sharing and the back
 * door.
 */
package com.evtaza.func;

import static app.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.fragment.FuncKitWebViewFragment;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;
import com.evtaza.func.module.door.test.FuncKitTestFragment;
import com.evtaza.func.module.door.test.FuncKitTestItem;

import funckit.server.EarthquakeServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * FuncKit's public calls, made as a host app makes them, against the stand-in earthquake server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionKitTest {

    /**
     * The same key goes to the server and to FuncKitConfig.setHttpKey, so both sides use one
     * value.
     */
    private static final String KEY = "k3y-for-funckit!";
    /**
     * Coordinates are passed as strings, as openEarthQuake takes them.
     */
    private static final String BEIJING_LAT = "39.90";
    private static final String BEIJING_LON = "116.40";

    private Application app;
    private EarthquakeServer server;
    /**
     * Kept so a restarted server can listen on the same port, which the kit already uses through
     * the system property.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server take a free port; getPort reads back the one it got.
        server = new EarthquakeServer(KEY, 0, Paths.get(EarthquakeServer.DEFAULT_DATA));
        port = server.getPort();
        System.setProperty("funckit.server", "http://127.0.0.1:" + port);
        FunctionKit.init(app, new FuncKitConfig.Builder().setHttpKey(KEY)
                .setEarthQuakeTipsUrl("https://tips.service.example/").build());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("funckit.server");
    }

    @Test
    public void earthQuakeListShowsNearbyQuakesWithDistancesAndOpensTips() {
        FunctionKit.openEarthQuake(BEIJING_LAT, BEIJING_LON, bitmap -> { });
        View page = launch().findViewById(R.id.root_view);
        RecyclerView list = page.findViewById(R.id.func_kit_rcv_earth_quake_list);
        // Waits for seven rows and for the first row to be laid out, because
        // findViewHolderForAdapterPosition returns null until layout.
        waitFor(() -> list.getAdapter().getItemCount() == 7 && list.findViewHolderForAdapterPosition(0) != null);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.func_kit_loading).getVisibility());
        // The first row carries its level, area, position, depth, time and distance from the given
        // coordinates, and a level_1 background. The second row is 88 km away and uses level_0.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2.1级地震", text(row, R.id.func_kit_tv_level));
        assertEquals("北京门头沟区", text(row, R.id.func_kit_tv_area_name));
        assertEquals("震中纬度：E116.10°，N39.94°", text(row, R.id.func_kit_tv_earth_quake_location));
        assertEquals("震源深度：9千米", text(row, R.id.func_kit_tv_earth_quake_depth));
        assertEquals("发震时刻：2021年07月17日19:40:02", text(row, R.id.func_kit_tv_earth_quake_time));
        assertEquals("震中距您：26公里", text(row, R.id.func_kit_tv_earth_quake_distance));
        assertEquals(app.getColor(R.color.fun_kit_earth_quake_bg_color_level_1),
                ((GradientDrawable) row.getBackground()).getColor().getDefaultColor());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("震中距您：88公里", text(second, R.id.func_kit_tv_earth_quake_distance));
        assertEquals(app.getColor(R.color.fun_kit_earth_quake_bg_color_level_0),
                ((GradientDrawable) second.getBackground()).getColor().getDefaultColor());

        // The second right button of the title bar opens the tips page, a FuncKitWebViewFragment
        // whose URL is passed in the fragment extras.
        page.findViewById(R.id.tv_func_kit_title_bar_second_right).performClick();
        FragmentContainerFuncKitActivity tips = launch();
        Bundle web = tips.getFragmentExtras();
        assertTrue(tips.getSupportFragmentManager().findFragmentById(R.id.fun_kit_activity_container) instanceof FuncKitWebViewFragment);
        assertEquals("https://tianqi.service.example/earthquake/tips", web.getString(FuncKitWebViewFragment.WEB_VIEW_DATA_URL));
    }

    @Test
    public void unreachableServerShowsErrorViewAndRetryLoads() throws Exception {
        // The server stops before the page opens, so the first load fails: the error view shows
        // and the list stays hidden.
        server.stop();
        FunctionKit.openEarthQuake(BEIJING_LAT, BEIJING_LON, bitmap -> { });
        View page = launch().findViewById(R.id.root_view);
        View error = page.findViewById(R.id.func_kit_network_error);
        RecyclerView list = page.findViewById(R.id.func_kit_rcv_earth_quake_list);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // A new server on the same port answers the retry button's reload, which hides the error
        // view and fills the list.
        server = new EarthquakeServer(KEY, port, Paths.get(EarthquakeServer.DEFAULT_DATA));
        page.findViewById(R.id.func_kit_tv_network_error_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void emptyAnswerKeepsErrorViewWithRetry() throws Exception {
        // A data file with an empty quakes array is treated like a failed load: the error view and
        // its retry button show and the list stays hidden.
        server.stop();
        Path empty = Files.createTempFile("quakes", ".json");
        Files.write(empty, "{\"quakes\": []}".getBytes(StandardCharsets.UTF_8));
        server = new EarthquakeServer(KEY, port, empty);
        FunctionKit.openEarthQuake(BEIJING_LAT, BEIJING_LON, bitmap -> { });
        View page = launch().findViewById(R.id.root_view);
        View error = page.findViewById(R.id.func_kit_network_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.func_kit_rcv_earth_quake_list).getVisibility());
        assertTrue(page.findViewById(R.id.func_kit_tv_network_error_btn).isShown());
    }

    @Test
    public void recreatedPageKeepsItsRestoredListAndScrollPosition() {
        FunctionKit.openEarthQuake(BEIJING_LAT, BEIJING_LON, bitmap -> { });
        ActivityController<FragmentContainerFuncKitActivity> controller = Robolectric.buildActivity(
                FragmentContainerFuncKitActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.func_kit_rcv_earth_quake_list);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Scrolls to the last of seven rows and waits until the first visible position has moved
        // past 0.
        list.scrollToPosition(6);
        waitFor(() -> firstShown(list) > 0);

        // Recreating rebuilds the activity. The new list must come back with seven rows, be
        // visible, and stay scrolled past the top.
        controller.recreate();
        RecyclerView restored = controller.get().findViewById(R.id.func_kit_rcv_earth_quake_list);
        waitFor(() -> restored.getAdapter().getItemCount() == 7 && restored.getVisibility() == View.VISIBLE);
        assertTrue(firstShown(restored) > 0);
    }

    @Test
    public void titleBarTakesTextSizeAndColorOfBothRightButtons() {
        // Colours and sizes for both right buttons; sizes given in px come back unchanged from
        // getTextSize, such as 20px as 20f.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.funcKitRightBtnTextColor, "#ff0000")
                .addAttribute(R.attr.funcKitRightBtnTextSize, "20px")
                .addAttribute(R.attr.funcKitSecondRightBtnText, "说明")
                .addAttribute(R.attr.funcKitSecondRightBtnTextColor, "#00ff00")
                .addAttribute(R.attr.funcKitSecondRightBtnTextSize, "24px")
                .build();
        FuncKitTitleBar bar = new FuncKitTitleBar(Robolectric.buildActivity(Activity.class).setup().get(), attrs);
        assertEquals(0xffff0000, bar.getRightBtn().getCurrentTextColor());
        assertEquals(20f, bar.getRightBtn().getTextSize(), 0f);
        assertEquals(0xff00ff00, bar.getSecondRight().getCurrentTextColor());
        assertEquals(24f, bar.getSecondRight().getTextSize(), 0f);
    }

    /**
     * The shadow makes WebView creation throw. The web page must still open with its fragment
     * shown, and the left title button must finish the activity.
     */
    @Test
    @Config(shadows = MissingWebViewProvider.class)
    public void webPageOpensWithoutWebViewProviderAndBackCloses() {
        FuncKitWebViewFragment.start("说明", "https://tips.service.example/", false);
        FragmentContainerFuncKitActivity page = launch();
        Fragment web = page.getSupportFragmentManager().findFragmentById(R.id.fun_kit_activity_container);
        assertTrue(web instanceof FuncKitWebViewFragment && web.getView().isShown());
        page.findViewById(R.id.tv_func_kit_title_bar_left).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Sharing passes a bitmap the size of the root view to the callback given to openEarthQuake,
     * and the share button is still visible afterwards.
     */
    @Test
    public void shareHandsScreenshotToCallback() {
        AtomicReference<Bitmap> shared = new AtomicReference<>();
        FunctionKit.openEarthQuake(BEIJING_LAT, BEIJING_LON, shared::set);
        View page = launch().findViewById(R.id.root_view);
        RecyclerView list = page.findViewById(R.id.func_kit_rcv_earth_quake_list);
        waitFor(() -> list.getAdapter().getItemCount() == 7);

        View share = page.findViewById(R.id.tv_func_kit_title_bar_right);
        share.performClick();

        assertNotNull(shared.get());
        assertEquals(page.getWidth(), shared.get().getWidth());
        assertEquals(page.getHeight(), shared.get().getHeight());
        assertEquals(View.VISIBLE, share.getVisibility());
    }

    /**
     * Four digits on the keypad are checked as soon as they are typed. 5678 starts nothing; after
     * four deletes, 1234 opens the test fragment.
     */
    @Test
    public void backDoorOpensTestFragmentOnlyForRegisteredCode() {
        FunctionKit.setTestItemList(Arrays.asList(new FuncKitTestItem("channel", "store"),
                new FuncKitTestItem("server", "127.0.0.1")));
        // MD5 of "1234"
        FunctionKit.addDoorConfigure("81dc9bdb52d04dc20036dbd8313ed055", FuncKitTestFragment.class);
        FunctionKit.openBackDoor();
        View keypad = launch().findViewById(android.R.id.content);

        press(keypad, R.id.tv_num_5, R.id.tv_num_6, R.id.tv_num_7, R.id.tv_num_8);
        assertNull(shadowOf(app).getNextStartedActivity());
        press(keypad, R.id.iv_suspend_delete, R.id.iv_suspend_delete, R.id.iv_suspend_delete, R.id.iv_suspend_delete,
                R.id.tv_num_1, R.id.tv_num_2, R.id.tv_num_3, R.id.tv_num_4);
        // The four deletes cleared the earlier digits, so the input field holds only the new code.
        assertEquals("1234", text(keypad, R.id.tv_input));

        FragmentContainerFuncKitActivity testPage = launch();
        Fragment fragment = testPage.getSupportFragmentManager().findFragmentById(R.id.fun_kit_activity_container);
        assertTrue(fragment instanceof FuncKitTestFragment);
        RecyclerView items = fragment.getView().findViewById(R.id.func_kit_rcv_test);
        waitFor(() -> items.findViewHolderForAdapterPosition(1) != null);
        // The test fragment lists the two items given to setTestItemList, in order.
        assertEquals(2, items.getAdapter().getItemCount());
        View row = items.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("server", text(row, R.id.func_kit_tv_title));
        assertEquals("127.0.0.1", text(row, R.id.func_kit_tv_value));
    }

    /**
     * Starts the activity FunctionKit asked for, with its intent.
     */
    private FragmentContainerFuncKitActivity launch() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails the test at once if FunctionKit started no activity.
        assertNotNull(intent);
        FragmentContainerFuncKitActivity activity =
                Robolectric.buildActivity(FragmentContainerFuncKitActivity.class, intent).setup().get();
        // Idles after setup so the fragment work posted while the activity was built has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int firstShown(RecyclerView list) {
        // Assumes the list uses a LinearLayoutManager; any other layout manager makes the cast
        // throw.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * A system without a usable WebView provider: creating a WebView throws, as it does while the
     * provider is missing or being updated.
     */
    @Implements(WebView.class)
    public static class MissingWebViewProvider extends ShadowWebView {
        @Implementation
        @Override
        public void ensureProviderCreated() {
            // Every attempt to create the WebView provider throws, as on a device that has none.
            throw new AndroidRuntimeException("no WebView provider");
        }
    }

    /**
     * Clicks the views in the given order, so a code is typed digit by digit and delete is pressed
     * as often as it is listed.
     */
    private static void press(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
