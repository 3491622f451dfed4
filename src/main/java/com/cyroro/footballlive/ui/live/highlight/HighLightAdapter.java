/*
 * Shows highlight entries in a RecyclerView, one row per item with a title and an image. The
 * adapter holds the caller's list by reference, so the owner changes that list and then calls
 * notifyDataSetChanged to refresh the rows. onCreateViewHolder inflates item_highlight into a
 * holder that caches its two views. onBindViewHolder passes the item at the bound position to that
 * holder's bind.
 */
package com.cyroro.footballlive.ui.live.highlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.model.HighLight;

import java.util.ArrayList;
import java.util.List;

public class HighLightAdapter extends RecyclerView.Adapter<HighLightAdapter.HighLightViewHolder> {

    private Context context;
    /**
     * The constructor replaces this initial list with its argument, which may be null;
     * getItemCount then reports zero rows.
     */
    private List<HighLight> highLights = new ArrayList<>();

    public HighLightAdapter(Context context, List<HighLight> highLights) {
        this.highLights = highLights;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return highLights == null ? 0 : highLights.size();
    }

    @Override
    public HighLightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HighLightViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Looks up imgHighLight and tvHighLight once per inflated row, so each later bind on a
     * recycled row only sets their content.
     */
    class HighLightViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;

        HighLightViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgHighLight);
            titleView = itemView.findViewById(R.id.tvHighLight);
        }

        @SuppressLint("SetTextI18n")
        void bind(HighLight highLight) {
            // An empty title clears the view, so a recycled row keeps no old text.
            if (!TextUtils.isEmpty(highLight.getTitle_highlight())) {
                titleView.setText(highLight.getTitle_highlight());
            } else {
                titleView.setText("");
            }
            // A non-empty image URL goes through Glide, which is also given
            // ic_image_error. An empty URL skips the loader and sets ic_image_error directly.
            if (!TextUtils.isEmpty(highLight.getHighlight_img())) {
                Glide.with(context)
                        .load(highLight.getHighlight_img())
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.ic_image_error)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_image_error);
            }
        }
    }

    public void bindItem(HighLightViewHolder holder, int position) {
        // Skips binding when the list is null or empty; otherwise the position indexes the shared
        // list directly.
        if (highLights != null && highLights.size() > 0) {
            holder.bind(highLights.get(position));
        }
    }

    public HighLightViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies its layout params.
        View itemView = LayoutInflater
                .from(context)
                .inflate(R.layout.item_highlight, parent, false);
        return new HighLightViewHolder(itemView);
    }
}
