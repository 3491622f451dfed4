/*
 * Shows a list of troll items as rows with a title and an image. The adapter stores the list
 * reference it is given, so the owner changes that list and then notifies. onCreateViewHolder
 * inflates a row through inflateViewHolder, and onBindViewHolder casts the holder and fills it
 * from the item at that position.
 */
package com.cyroro.footballlive.ui.live.troll;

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
import com.cyroro.footballlive.model.Troll;

import java.util.ArrayList;
import java.util.List;

public class TrollAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The constructor replaces this list with its argument, which may be null; getItemCount then
     * reports 0.
     */
    private List<Troll> trolls = new ArrayList<>();

    public TrollAdapter(Context context, List<Troll> trolls) {
        this.trolls = trolls;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return trolls == null ? 0 : trolls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TrollViewHolder) holder, position);
    }

    public void bindItem(TrollViewHolder holder, int position) {
        // A null or empty list leaves the holder untouched, which matches the 0 count from
        // getItemCount.
        if (trolls != null && trolls.size() > 0) {
            holder.bind(trolls.get(position));
        }
    }

    public TrollViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the parent supplies layout params and RecyclerView adds
        // the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_troll, parent, false);
        return new TrollViewHolder(view);
    }

    //MARK: - Sub Class
    class TrollViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;

        TrollViewHolder(View source) {
            super(source);
            imageView = source.findViewById(R.id.imgTroll);
            titleView = source.findViewById(R.id.tvTroll);
        }

        @SuppressLint("SetTextI18n")
        void bind(Troll troll) {
            // An empty title clears the title view, so a recycled row keeps no old text.
            if (!TextUtils.isEmpty(troll.getTitle_troll())) {
                titleView.setText(troll.getTitle_troll());
            } else {
                titleView.setText("");
            }
            // An empty image link sets the error drawable directly, which also replaces the
            // picture from the row's previous item. Otherwise the same drawable shows as a
            // placeholder while Glide loads the link.
            if (!TextUtils.isEmpty(troll.getTroll_img())) {
                Glide.with(context).load(troll.getTroll_img()).centerCrop().crossFade().placeholder(R.drawable.ic_image_error).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_image_error);
            }
        }
    }
}
