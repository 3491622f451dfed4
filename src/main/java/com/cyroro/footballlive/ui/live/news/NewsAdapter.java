/*
 * Shows a list of news items as rows, each with a date, type, title and image. The adapter stores
 * the list reference it is given rather than making its own copy, so the owner changes items in
 * that list and then calls a notify method, and getItemCount and bindItem read it again each time.
 * onCreateViewHolder inflates a row through inflateViewHolder, and onBindViewHolder casts the
 * holder back to NewsViewHolder and fills it from the item at that position.
 */
package com.cyroro.footballlive.ui.live.news;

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
import com.cyroro.footballlive.model.News;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The constructor replaces this initial list with its argument, which may be null;
     * getItemCount then reports 0 rows.
     */
    private List<News> newsList = new ArrayList<>();

    public NewsAdapter(Context context, List<News> newsList) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder.
        bindItem((NewsViewHolder) holder, position);
    }

    public void bindItem(NewsViewHolder holder, int position) {
        // A null or empty list leaves the holder untouched, which matches the 0 that getItemCount
        // reports in those cases.
        if (newsList != null && newsList.size() > 0) {
            holder.bind(newsList.get(position));
        }
    }

    public NewsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the parent supplies the row's layout params and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new NewsViewHolder(view);
    }

    //MARK: - Sub Class
    class NewsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView timeView;
        private final TextView titleView;
        private final TextView typeView;

        /**
         * Looks up the four child views once per row, so bind does not search the layout each time
         * the row is reused.
         */
        NewsViewHolder(View source) {
            super(source);
            imageView = source.findViewById(R.id.imgNews);
            timeView = source.findViewById(R.id.tvTime);
            titleView = source.findViewById(R.id.tvTitle);
            typeView = source.findViewById(R.id.tvType);
        }

        @SuppressLint("SetTextI18n")
        void bind(News news) {
            // An empty date, type or title clears that view, so a recycled row keeps no old text.
            if (!TextUtils.isEmpty(news.getDate())) {
                timeView.setText(news.getDate());
            } else {
                timeView.setText("");
            }
            if (!TextUtils.isEmpty(news.getType())) {
                typeView.setText(news.getType());
            } else {
                typeView.setText("");
            }
            if (!TextUtils.isEmpty(news.getTitle())) {
                titleView.setText(news.getTitle());
            } else {
                titleView.setText("");
            }
            // img_url is tried before image. An item with an empty img_url and a non-empty image
            // loads image. With both empty, the error drawable is set directly, which also
            // replaces any picture left from the row's previous item.
            if (!TextUtils.isEmpty(news.getImg_url())) {
                Glide.with(context).load(news.getImg_url()).centerCrop().crossFade().placeholder(R.drawable.ic_image_error).into(imageView);
            } else if (!TextUtils.isEmpty(news.getImage())) {
                Glide.with(context).load(news.getImage()).centerCrop().crossFade().placeholder(R.drawable.ic_image_error).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_image_error);
            }
        }
    }
}
