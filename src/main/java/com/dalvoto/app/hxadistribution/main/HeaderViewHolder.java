/*
 * Fills the navigation drawer header from stored preferences. It binds three header views, sets
 * the two texts, and loads a bundled drawable cropped by CircleTransform into the profile image.
 * All of this runs once in the constructor, so the header shows the values stored at construction
 * time.
 */
package com.dalvoto.app.hxadistribution.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.widget.CircleTransform;

public class HeaderViewHolder {
    private final Context context;
    private final SharedPreferenceHelper preferenceHelper;
    @BindView(R.id.user_company_name)
    public TextView mUserCompanyName;
    @BindView(R.id.organization_name)
    public TextView mOrganization;
    @BindView(R.id.user_image_view)
    public ImageView mUserProfileImage;

    public HeaderViewHolder(Context context, View view) {
        // Binding must come before onCreate, which writes to the bound views.
        ButterKnife.bind(this, view);
        this.context = context;
        preferenceHelper = SharedPreferenceHelper.getInstance(this.context);
        onCreate();
    }

    private void onCreate() {
        // Each text is set only when the preference checked here is non-empty; otherwise the
        // layout's own text stays.
        if (!preferenceHelper.getUserName().equals("")) {
            mOrganization.setText(preferenceHelper.getOrgName());
        }
        if (!preferenceHelper.getOrgName().equals("")) {
            mUserCompanyName.setText(String.format("%s - %s", preferenceHelper.getUserName(), preferenceHelper.getCompanyName()));
        }

        // thumbnail(0.5f) first shows a half-size version while the full image loads.
        Glide.with(context)
                .load(R.drawable.ic_default_customer).
                crossFade().thumbnail(0.5f)
                .bitmapTransform(new CircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mUserProfileImage);
    }
}
