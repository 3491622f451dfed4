/*
 * Shows live match entries in a RecyclerView and forwards taps to a LiveMathListener. Each row
 * binds the date, minute, score, team names, country, both logos, up to six stream link views and
 * a status label. The number of non-empty URLs decides whether the link row is shown and which
 * get-link text appears. Each bind installs new click listeners that find the tapped row through
 * getAdapterPosition and the shared liveMaths list. The list is the owner's instance, held by
 * reference and refreshed by the owner's notifyDataSetChanged.
 */
package com.cyroro.footballlive.ui.live.livemath;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyroro.footballlive.R;
import com.cyroro.footballlive.model.LiveMath;

import java.util.ArrayList;
import java.util.List;

public class LiveMathAdapter extends RecyclerView.Adapter<LiveMathAdapter.LiveMathViewHolder> {

    private Context context;
    /**
     * Receives the three kinds of tap. It may be null, in which case taps do nothing.
     */
    private LiveMathAdapter.LiveMathListener listener;

    /**
     * The constructor replaces this initial list with its own argument, which may be null.
     */
    private List<LiveMath> liveMaths = new ArrayList<>();

    public LiveMathAdapter(Context context, List<LiveMath> liveMaths, LiveMathAdapter.LiveMathListener listener) {
        this.liveMaths = liveMaths;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return liveMaths == null ? 0 : liveMaths.size();
    }

    @Override
    public LiveMathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LiveMathViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Caches every view of an item_live_math row once, so bind only sets their content and
     * listeners.
     */
    class LiveMathViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;
        private final TextView timeView;
        private final TextView scoreView;
        private final TextView homeNameView;
        private final TextView awayNameView;
        private final TextView countryView;
        private final ImageView homeLogoView;
        private final ImageView awayLogoView;
        private final TextView link1View;
        private final TextView link2View;
        private final TextView link3View;
        private final TextView link4View;
        private final TextView link5View;
        private final TextView link6View;
        private final TextView statusView;
        private final TextView getLinkView;
        private final LinearLayout linkLayout;

        LiveMathViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvDate);
            timeView = itemView.findViewById(R.id.tvTime);
            scoreView = itemView.findViewById(R.id.tvScore);
            homeNameView = itemView.findViewById(R.id.tvNameHome);
            awayNameView = itemView.findViewById(R.id.tvNameGuess);
            countryView = itemView.findViewById(R.id.tvType);
            homeLogoView = itemView.findViewById(R.id.imgLogoHome);
            awayLogoView = itemView.findViewById(R.id.imgGuess);
            link1View = itemView.findViewById(R.id.tvLink1);
            link2View = itemView.findViewById(R.id.tvLink2);
            link3View = itemView.findViewById(R.id.tvLink3);
            link4View = itemView.findViewById(R.id.tvLink4);
            link5View = itemView.findViewById(R.id.tvLink5);
            link6View = itemView.findViewById(R.id.tvLink6);
            statusView = itemView.findViewById(R.id.tvStatus);
            getLinkView = itemView.findViewById(R.id.tvGetLink);
            linkLayout = itemView.findViewById(R.id.llLink);
        }

        @SuppressLint("SetTextI18n")
        void bind(LiveMath match) {
            // Counts how many of url and url1 through url5 are non-empty, from 0 to 6. The count
            // controls the link row's visibility and the get-link text.
            int countLink = 0;
            if (!TextUtils.isEmpty(match.getStarting_date())) {
                dateView.setText(match.getStarting_date());
            } else {
                dateView.setText("");
            }
            if (!TextUtils.isEmpty(match.getMinute())) {
                timeView.setText(match.getMinute());
            } else {
                timeView.setText("");
            }
            // Both scores must be non-empty; otherwise the label reads vs. For example, a home
            // score of 2 with an empty away score shows vs, not "2 - ".
            if (!TextUtils.isEmpty(match.getHome_score()) && !TextUtils.isEmpty(match.getAway_score())) {
                scoreView.setText(match.getHome_score() + " - " + match.getAway_score());
            } else {
                scoreView.setText("vs");
            }
            // Empty names, date, minute and country clear the view, so a recycled row keeps no old text.
            if (!TextUtils.isEmpty(match.getHome_team_name())) {
                homeNameView.setText(match.getHome_team_name());
            } else {
                homeNameView.setText("");
            }
            if (!TextUtils.isEmpty(match.getAway_team_name())) {
                awayNameView.setText(match.getAway_team_name());
            } else {
                awayNameView.setText("");
            }
            if (!TextUtils.isEmpty(match.getCountry_name())) {
                countryView.setText(match.getCountry_name());
            } else {
                countryView.setText("");
            }
            // An empty logo URL sets ic_ball directly instead of calling Glide; a non-empty URL
            // also gets ic_ball as its placeholder.
            if (!TextUtils.isEmpty(match.getHome_team_logo())) {
                Glide.with(context)
                        .load(match.getHome_team_logo())
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.ic_ball)
                        .into(homeLogoView);
            } else {
                homeLogoView.setImageResource(R.drawable.ic_ball);
            }
            if (!TextUtils.isEmpty(match.getAway_team_logo())) {
                Glide.with(context)
                        .load(match.getAway_team_logo())
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.ic_ball)
                        .into(awayLogoView);
            } else {
                awayLogoView.setImageResource(R.drawable.ic_ball);
            }
            // The six URL fields map in order to link1View through link6View. An empty URL hides
            // its view with GONE and adds nothing to countLink. For example, with only url and
            // url3 set, countLink is 2 and link1View and link4View are visible.
            if (!TextUtils.isEmpty(match.getUrl())) {
                countLink++;
                link1View.setVisibility(View.VISIBLE);
            } else {
                link1View.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(match.getUrl1())) {
                countLink++;
                link2View.setVisibility(View.VISIBLE);
            } else {
                link2View.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(match.getUrl2())) {
                countLink++;
                link3View.setVisibility(View.VISIBLE);
            } else {
                link3View.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(match.getUrl3())) {
                countLink++;
                link4View.setVisibility(View.VISIBLE);
            } else {
                link4View.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(match.getUrl4())) {
                countLink++;
                link5View.setVisibility(View.VISIBLE);
            } else {
                link5View.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(match.getUrl5())) {
                countLink++;
                link6View.setVisibility(View.VISIBLE);
            } else {
                link6View.setVisibility(View.GONE);
            }
            // With no URLs at all, the whole link row is removed from the layout.
            linkLayout.setVisibility(countLink > 0 ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(match.getStatus())) {
                String status = match.getStatus();
                // Only these two exact status values are displayed; any other status, or an empty
                // one, clears the label so a recycled row shows none.
                if (status.equals("TR\u1ef0C TI\u1ebeP") || status.equals("LIVE")) {
                    statusView.setText(match.getStatus());
                } else {
                    statusView.setText("");
                }
            } else {
                statusView.setText("");
            }
            // With countLink 0 the label shows get_link; with any link present it shows
            // get_link_again.
            if (countLink > 0) {
                getLinkView.setText(context.getString(R.string.get_link_again));
            } else {
                getLinkView.setText(context.getString(R.string.get_link));
            }
            // Set on every bind, which replaces the previous listener. The position is read with
            // getAdapterPosition at tap time, not taken from the bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDisabledLinkClick(getAdapterPosition());
                    }
                }
            });
            getLinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGetLinkClick(getAdapterPosition());
                    }
                }
            });
            // Sends the link view's number, 1 to 6, together with the URL read from the shared
            // list at tap time rather than the one seen at bind.
            link1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClick(getAdapterPosition(), 1, liveMaths.get(getAdapterPosition()).getUrl());
                    }
                }
            });
            link2View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClick(getAdapterPosition(), 2, liveMaths.get(getAdapterPosition()).getUrl1());
                    }
                }
            });
            link3View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClick(getAdapterPosition(), 3, liveMaths.get(getAdapterPosition()).getUrl2());
                    }
                }
            });
            link4View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClick(getAdapterPosition(), 4, liveMaths.get(getAdapterPosition()).getUrl3());
                    }
                }
            });
            link5View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClick(getAdapterPosition(), 5, liveMaths.get(getAdapterPosition()).getUrl4());
                    }
                }
            });
            link6View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClick(getAdapterPosition(), 6, liveMaths.get(getAdapterPosition()).getUrl5());
                    }
                }
            });
        }
    }

    public void bindItem(LiveMathViewHolder holder, int position) {
        // Skips binding for a null or empty list; otherwise the position indexes the shared list
        // directly.
        if (liveMaths != null && liveMaths.size() > 0) {
            holder.bind(liveMaths.get(position));
        }
    }

    public LiveMathViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies its layout params.
        View itemView = LayoutInflater
                .from(context)
                .inflate(R.layout.item_live_math, parent, false);
        return new LiveMathViewHolder(itemView);
    }

    /**
     * Callbacks for row taps. onLinkClick gets the row, the link view's number from 1 to 6 and
     * that view's URL. onGetLinkClick gets the row whose get-link label was tapped.
     * onDisabledLinkClick gets a row tapped on its body.
     */
    public interface LiveMathListener {
        void onLinkClick(int position, int currentLink, String clickedLink);
        void onGetLinkClick(int position);
        void onDisabledLinkClick(int position);
    }
}
