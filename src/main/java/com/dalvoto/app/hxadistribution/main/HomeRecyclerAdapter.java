/*
 * Shows a list of HomeFragmentItems as rows with a name and an image, and reports row clicks
 * through OnHomeItemClick. onCreateViewHolder inflates a row and wires its click listener once.
 * onBindViewHolder then stores the current item in the holder, sets the text and asks ImageLoader
 * to fetch the image. The listener reads the holder's item field at click time, so a recycled row
 * reports the item it was last bound to.
 */
package com.dalvoto.app.hxadistribution.main;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.model.HomeFragmentItems;
import com.dalvoto.app.hxadistribution.util.ImageLoader;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder> {

    private final Context context;
    /**
     * Stored as passed; getItemCount reads its current size each time.
     */
    private final List<HomeFragmentItems> itemsList;
    private final OnHomeItemClick onHomeItemClick;

    /**
     * One loader serves all rows and is created with the adapter's context.
     */
    private final ImageLoader imageLoader;

    public HomeRecyclerAdapter(Context context, List<HomeFragmentItems> itemsList, OnHomeItemClick onHomeItemClick) {
        this.context = context;
        this.itemsList = itemsList;
        this.onHomeItemClick = onHomeItemClick;
        imageLoader = new ImageLoader(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_main, parent, false);
        return new ViewHolder(view, onHomeItemClick);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position i indexes the list directly, so the list must still hold that many items when
        // rows are bound.
        HomeFragmentItems homeFragmentItems = getItem(i);
        viewHolder.bindContent(homeFragmentItems);
        viewHolder.mText.setText(homeFragmentItems.getName());
        imageLoader.loadImage(context, homeFragmentItems.getImage(), viewHolder.mImage);
    }


    @Override
    public int getItemCount() {
        return itemsList.size();
    }


    private HomeFragmentItems getItem(int i) {
        return itemsList.get(i);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_list_linear_layout)
        public LinearLayout linearLayout;
        @BindView(R.id.item_text)
        public TextView mText;
        @BindView(R.id.item_image)
        public ImageView mImage;
        private HomeFragmentItems homeFragmentItems;


        public ViewHolder(View itemView, final OnHomeItemClick onHomeItemClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A null callback makes clicks do nothing; before the first bind, homeFragmentItems is
            // still null and is passed as null.
            linearLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (onHomeItemClick != null) {
                        onHomeItemClick.onItemSelected(homeFragmentItems);
                    }
                }
            });

            // Before the first draw, set the image height to three quarters of its width
            mImage.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // The listener is removed first so the resize runs once per holder.
                            // Integer division rounds down: a width of 401 gives 1203 / 4 = 300.
                            mImage.getViewTreeObserver().removeOnPreDrawListener(this);
                            int finalHeight = mImage.getWidth() * 3 / 4;
                            mImage.setMinimumHeight(finalHeight);
                            mImage.getLayoutParams().height = finalHeight;
                            // Returning false cancels this drawing pass, so the view is drawn
                            // again with the new height.
                            return false;
                        }
                    });
        }


        /**
         * Only remembers the item for the click listener; onBindViewHolder sets the visible
         * content.
         */
        private void bindContent(HomeFragmentItems homeFragmentItems) {
            this.homeFragmentItems = homeFragmentItems;
        }

    }
}
