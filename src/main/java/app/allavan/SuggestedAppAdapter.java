/*
 * Pager adapter that inflates one page per SuggestedAppModel, fills in name, publisher and
 * description, and loads the icon and banner images through Picasso. Each page's root view is both
 * added to the container and returned as the page key, which is why isViewFromObject compares by
 * identity and destroyItem removes that same view. The list is held by reference, so the count
 * follows its size at each call. Taps on a page lead either to a store page or to a plain link,
 * and the publisher name can lead to the publisher's listing instead.
 */
package app.allavan;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.homeads.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SuggestedAppAdapter extends PagerAdapter
{
    Activity activity;
    List<SuggestedAppModel> listApp;

    public SuggestedAppAdapter(Activity activity, List<SuggestedAppModel> listApp)
    {
        this.activity = activity;
        this.listApp = listApp;
    }
    @Override
    public int getCount()
    {
        return listApp.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Matches because instantiateItem returns the inflated root view itself as the page
        // object.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position)
    {
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so the page can be added explicitly to the container below.
        View myImageLayout = mLayoutInflater.inflate(R.layout.view_suggested_app, container, false);
        ImageView iv_icon = (ImageView) myImageLayout.findViewById(R.id.iv_icon);
        ImageView ivPromotionPicture = (ImageView) myImageLayout.findViewById(R.id.ivPromotionPicture);
        TextView tvAppName = (TextView) myImageLayout.findViewById(R.id.tvAppName);
        TextView tvPubName = (TextView) myImageLayout.findViewById(R.id.tvPubName);
        TextView tvDescription = (TextView) myImageLayout.findViewById(R.id.tvDescription);
        Button btInstall = (Button) myImageLayout.findViewById(R.id.btInstall);
        myImageLayout.setClickable(true);
        tvAppName.setText(listApp.get(position).appName);
        tvPubName.setText(listApp.get(position).pubName);
        tvDescription.setText(listApp.get(position).description);
        Picasso.with(activity).load(listApp.get(position).icon).into(iv_icon);
        Picasso.with(activity).load(listApp.get(position).promotionPhoto).into(ivPromotionPicture);
        // One shared listener opens the store page when a non-empty package name exists and
        // otherwise falls back to the promotion link.
        View.OnClickListener onClickAppListener = new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(listApp.get(position).packageName != null && listApp.get(position).packageName.length()>0)
                {
                    ApplicationHelper.openPlay(activity, listApp.get(position).packageName);
                }
                else
                {
                    ApplicationHelper.openUrl(activity, listApp.get(position).promotionLink);
                }
            }
        };
        myImageLayout.setOnClickListener(onClickAppListener);
        tvAppName.setOnClickListener(onClickAppListener);
        tvPubName.setOnClickListener(onClickAppListener);
        tvDescription.setOnClickListener(onClickAppListener);
        btInstall.setOnClickListener(onClickAppListener);

        // For entries with a package name, the publisher label's earlier listener is replaced so
        // it opens the publisher's listing instead of the app.
        if(listApp.get(position).packageName != null && listApp.get(position).packageName.length()>0)
        {
            View.OnClickListener onPubClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    ApplicationHelper.openPub(activity, listApp.get(position).pubName);
                }
            };
            tvPubName.setOnClickListener(onPubClickListener);
        }

        // The page must be in the container before being returned, or the pager would have nothing
        // to display.
        container.addView(myImageLayout);

        return myImageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
