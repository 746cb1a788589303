/*
 * Robolectric tests of the exit dialog that MainActivity shows on back. Before each test a local
 * HTTP server on a free port serves a JSON file, and Constant.EXIT_APPS is pointed at it; the
 * server is stopped after the test. The tests open the dialog through the Launcher helpers and
 * check its buttons, the suggested-app carousel, the link each tap opens and the rating prompt. A
 * test may swap the served body before starting the activity.
 */
package app.allavan;

import static android.os.Looper.getMainLooper;
import static app.allavan.Launcher.awaitCarousel;
import static app.allavan.Launcher.showExitDialog;
import static app.allavan.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;

import app.homeads.R;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitAppDialogTest {
    private HttpServer server;
    /**
     * The handler reads this field on each request, so a test can replace it before the dialog
     * fetches.
     */
    private byte[] body;

    @Before
    public void serveAds() throws Exception {
        body = Files.readAllBytes(Paths.get("stubs/adserver/exit.json"));
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Constant.EXIT_APPS = "http://127.0.0.1:" + server.getAddress().getPort() + "/exit.json";
    }

    @After
    public void stopAds() {
        server.stop(0);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Looks a page up by its app-name text rather than by index, and fails the test if no page
     * matches.
     */
    private static View page(AutoScrollViewPager pager, String appName) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tvAppName).toString().equals(appName)) return pager.getChildAt(i);
        }
        throw new AssertionError("no page for " + appName);
    }

    private static String nextStartedUrl(Activity activity) {
        // Returns the data URI of the next intent the activity started and consumes it, so each
        // call sees a later intent.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void backShowsTheDialogWhoseButtonsCancelOrExit() {
        MainActivity activity = start();
        MaterialDialog dialog = showExitDialog(activity);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getCustomView().findViewById(R.id.view_pager).isShown());

        // Negative dismisses the dialog but keeps the activity; positive, on a freshly shown
        // dialog, finishes it.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        showExitDialog(activity).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void carouselCyclesThroughTheSuggestedAppsButTheAppItself() throws Exception {
        AutoScrollViewPager pager = awaitCarousel(showExitDialog(start()));
        // Two pages are expected, and the app's own entry is not among them.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Example Studio", text(page(pager, "Note Pad"), R.id.tvPubName).toString());
        assertEquals("A game that has no store page.", text(page(pager, "Sky Walk"), R.id.tvDescription).toString());

        // The carousel advances every 2 s, so the first wait moves from page 0 to page 1 and the
        // second wraps back to 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void anAnswerThatIsNotTheAdsJsonLeavesTheCarouselEmpty() throws Exception {
        // Set before start(), so the server answers with HTML, which must leave an adapter with
        // zero pages rather than fail.
        body = "<html>not found</html>".getBytes("UTF-8");
        assertEquals(0, awaitCarousel(showExitDialog(start())).getAdapter().getCount());
    }

    @Test
    public void tapsOpenTheAppsStorePageItsPublisherOrItsLink() throws Exception {
        MainActivity activity = start();
        AutoScrollViewPager pager = awaitCarousel(showExitDialog(activity));

        // Tapping a page opens the app's store page and tapping its publisher opens the publisher
        // page; for an app with its own link, both install and publisher open that link.
        page(pager, "Note Pad").performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notepad", nextStartedUrl(activity));
        page(pager, "Note Pad").findViewById(R.id.tvPubName).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example%20Studio", nextStartedUrl(activity));
        page(pager, "Sky Walk").findViewById(R.id.btInstall).performClick();
        assertEquals("http://127.0.0.1:8000/skywalk.html", nextStartedUrl(activity));
        page(pager, "Sky Walk").findViewById(R.id.tvPubName).performClick();
        assertEquals("http://127.0.0.1:8000/skywalk.html", nextStartedUrl(activity));
    }

    @Test
    public void fromTheThirdOpeningTheDialogAsksForARatingUntilRated() {
        // The first two openings show the carousel and store the opening count, 1 then 2, under
        // open_exit_app_rating.
        for (int opening = 1; opening <= 2; opening++) {
            View view = showExitDialog(start()).getCustomView();
            assertTrue(view.findViewById(R.id.view_pager).isShown());
            assertFalse(view.findViewById(R.id.rlReviewApp).isShown());
            assertEquals(opening, PreferenceHelper.getInt(view.getContext(), "open_exit_app_rating", 0));
        }

        // The third opening hides the carousel and shows the rating prompt instead.
        MainActivity activity = start();
        View view = showExitDialog(activity).getCustomView();
        assertFalse(view.findViewById(R.id.view_pager).isShown());
        assertEquals("Home Ads!", text(view, R.id.tvHelpRateAppTip).toString());
        ((RatingBar) view.findViewById(R.id.ratingBar)).setRating(3);
        // A 3-star rating marks the app rated with no toast, no store link and no exit, and later
        // openings show the carousel again.
        assertTrue(PreferenceHelper.getBoolean(activity, "rated_app", false));
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue(showExitDialog(start()).getCustomView().findViewById(R.id.view_pager).isShown());

        // Clearing the rated flag brings the prompt back; a 5-star rating then thanks the user,
        // opens the app's own store page and finishes the activity.
        PreferenceHelper.saveBoolean(activity, "rated_app", false);
        activity = start();
        ((RatingBar) showExitDialog(activity).getCustomView().findViewById(R.id.ratingBar)).setRating(5);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanks you very much!"));
        assertEquals("https://play.google.com/store/apps/details?id=app.homeads", nextStartedUrl(activity));
        assertTrue(activity.isFinishing());
    }
}
