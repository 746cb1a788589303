/*
 * Helpers shared with the exit dialog tests: showExitDialog presses back and returns the dialog,
 * awaitCarousel then polls that dialog's pager, and text reads a TextView by id. The launch test
 * uses them in that order and prints what it finds.
 */
package app.allavan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.homeads.R;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Does the host's part (README): starts the app against the stand-in ad server, presses back, prints the dialog. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws InterruptedException {
        // Uses a fixed local port instead of starting its own server.
        Constant.EXIT_APPS = "http://127.0.0.1:8000/exit.json";
        MaterialDialog dialog = showExitDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
        System.out.println("Buttons: " + dialog.getActionButton(DialogAction.POSITIVE).getText()
                + " | " + dialog.getActionButton(DialogAction.NEGATIVE).getText());
        View view = dialog.getCustomView();
        // When the rating prompt is visible it replaces the carousel, so only its tip is printed
        // before the method returns.
        if (view.findViewById(R.id.rlReviewApp).getVisibility() == View.VISIBLE) {
            System.out.println("Rate: " + text(view, R.id.tvHelpRateAppTip));
            return;
        }
        ViewGroup pager = awaitCarousel(dialog);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            System.out.println("App: " + text(page, R.id.tvAppName) + " | " + text(page, R.id.tvPubName)
                    + " | " + text(page, R.id.tvDescription));
        }
    }

    static MaterialDialog showExitDialog(MainActivity activity) {
        activity.onBackPressed();
        // Idling the main looper runs the work queued by the back press before the latest shown
        // dialog is read.
        shadowOf(getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits, at most 10 s, for the ad server's answer to reach the carousel. */
    static AutoScrollViewPager awaitCarousel(MaterialDialog dialog) throws InterruptedException {
        AutoScrollViewPager pager = (AutoScrollViewPager) dialog.getCustomView().findViewById(R.id.view_pager);
        // 200 polls of 50 ms give the 10 s limit. Each poll idles the main looper so that results
        // posted to it can set the adapter. The pager is returned even if its adapter is still
        // null.
        for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return pager;
    }

    static CharSequence text(View view, int id) {
        // Casts without a check, so the id must name a TextView inside view.
        return ((TextView) view.findViewById(id)).getText();
    }
}
