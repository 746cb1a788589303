/*
 * Builds an exit confirmation dialog whose custom view shows either an auto-scrolling pager of
 * suggested apps or a one-time rating prompt. The constructor builds the dialog, picks which panel
 * is visible from counters kept in preferences, and starts loadData. loadData fetches JSON
 * asynchronously, turns each entry into a SuggestedAppModel, and then installs a
 * SuggestedAppAdapter on the pager from the UI thread. show can run before the fetch finishes, so
 * the pager may appear empty at first and fill in once the response arrives.
 */
package app.allavan;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.homeads.R;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.afollestad.materialdialogs.MaterialDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitAppDialog {
    private AutoScrollViewPager mViewPager;
    private SuggestedAppAdapter suggestedAppAdapter;
    /**
     * Replaced by a new list on each successful response; the adapter is handed whichever list is
     * current when the posted setup runs.
     */
    public List<SuggestedAppModel> listApp;
    public MaterialDialog dialog;
    private Activity mActivity;
    private View rlReviewApp;

    public ExitAppDialog(final Activity activity) {
        mActivity = activity;
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_exit_app, false)
                .positiveText(R.string.dialog_exit)
                .negativeText(R.string.dialog_cancel)
                .positiveColorRes(R.color.colorPrimary)
                .neutralColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .callback(new MaterialDialog.ButtonCallback() {
                    // Pressing the exit button finishes the host activity; this is the only path
                    // in this class that closes the app from the dialog buttons.
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        activity.finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // Cancel only dismisses the dialog and leaves the activity running.
                        dialog.cancel();
                    }
                })
                .build();

        View view = dialog.getCustomView();
        rlReviewApp = view.findViewById(R.id.rlReviewApp);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
        // The review panel starts hidden so the pager shows unless the rating branch below
        // switches them.
        rlReviewApp.setVisibility(View.GONE);
        // Counts dialog constructions: stored 0 becomes 1, then 1 becomes 2, and from the third
        // construction on the else branch runs without incrementing further.
        int count = PreferenceHelper.getInt(mActivity,
                "open_exit_app_rating", 0);
        if (count < 2) {
            PreferenceHelper.saveInt(mActivity,
                    "open_exit_app_rating", count + 1);
        } else {
            boolean rated = PreferenceHelper.getBoolean(mActivity,
                    "rated_app", false);
            // The rating panel replaces the pager only until a rating has been recorded.
            if (!rated) {
                mViewPager.setVisibility(View.GONE);
                rlReviewApp.setVisibility(View.VISIBLE);
                TextView tvHelpRateAppTip = (TextView) view.findViewById(R.id.tvHelpRateAppTip);
                tvHelpRateAppTip.setText(mActivity.getString(R.string.app_name) + "!");

                RatingBar rating = (RatingBar) view.findViewById(R.id.ratingBar);
                rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // Any rating change marks the app as rated, so later dialogs never show
                        // this panel again, even for low ratings.
                        PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                        // Only ratings above 3, such as 4 or 5 stars, open the store page and
                        // close the activity; lower ratings just leave the dialog open.
                        if (rating > 3) {
                            Toast.makeText(mActivity, "Thanks you very much! " +
                                            "Please scroll down and review in Google Play^^",
                                    Toast.LENGTH_SHORT).show();
                            ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                            mActivity.finish();
                        }
                    }
                });
            }

        }
        // Starts non-null and empty so the field is usable before the asynchronous response
        // arrives.
        listApp = new ArrayList<SuggestedAppModel>();
        loadData();

    }

    private void loadData() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constant.EXIT_APPS, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                SuggestedAppModel item;
                try {
                    listApp = new ArrayList<SuggestedAppModel>();
                    // The charset-named String constructor declares UnsupportedEncodingException,
                    // which is why that catch exists.
                    JSONObject fjson = new JSONObject(new String(bytes, "UTF-8"));
                    JSONArray jAds = fjson.getJSONArray("srkads");
                    for (int i = 0; i < jAds.length(); i++) {
                        item = new SuggestedAppModel();
                        item.appName = jAds.getJSONObject(i).getString("appName");
                        item.pubName = jAds.getJSONObject(i).getString("devepoler");
                        item.icon = jAds.getJSONObject(i).getString("logo");
                        item.description = jAds.getJSONObject(i).getString("description");
                        item.promotionPhoto = jAds.getJSONObject(i).getString("banner");
                        item.promotionLink = jAds.getJSONObject(i).getString("promotionLink");
                        item.packageName = jAds.getJSONObject(i).getString("packageName");
                        // Entries whose package name contains this app's own package are skipped,
                        // so an app packaged as com.example.app would also drop
                        // com.example.app.pro.
                        if (item.packageName == null ||
                                !item.packageName.contains(mActivity.getPackageName())) {
                            listApp.add(item);
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even after a parse error, so entries added before the failure are still
                // shown; View.post queues the adapter setup on the UI thread.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        suggestedAppAdapter = new SuggestedAppAdapter(mActivity, listApp);
                        mViewPager.setAdapter(suggestedAppAdapter);
                        mViewPager.startAutoScroll();
                        mViewPager.setCycle(true);
                        // The pager cycles back to the first page after the last and advances
                        // every 2000 milliseconds.
                        mViewPager.setInterval(2000);
                    }
                });

            }

            // On a failed request nothing is set, so the pager never gets an adapter and stays
            // empty.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Safe to call before loading completes; the pager is filled in later by the posted runnable.
     */
    public void show() {
        dialog.show();
    }


}
