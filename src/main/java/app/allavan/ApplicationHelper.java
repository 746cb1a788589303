/*
 * Opens Play Store pages for a package or a publisher, or any URL, by starting an ACTION_VIEW
 * intent from the given activity.
 */
package app.allavan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ApplicationHelper {
    public static void openPlay(Activity activity, String packageName) {
        openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openPub(Activity activity, String pubName) {
        // Encodes the publisher name, so a space in it becomes %20 in the query.
        openUrl(activity, "https://play.google.com/store/apps/developer?id=" + Uri.encode(pubName));
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
