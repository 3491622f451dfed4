/*
 * Serves the live screen's pages from a fragment list that the activity owns and fills, and titles
 * each page from a fixed array of four string ids.
 */
package com.cyroro.footballlive.ui.live;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyroro.footballlive.R;

import java.util.List;

public class LivePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private Context context;

    /**
     * Indexed by page position, so it must follow the same order as the fragment list. A position
     * of 4 or more throws ArrayIndexOutOfBoundsException.
     */
    private int[] tabTitles = new int[] {R.string.live_text, R.string.highlight_text,
            R.string.news_text, R.string.troll_text};

    public LivePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, Context context) {
        super(fragmentManager);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is held by reference rather than copied, so getCount and getItem see whatever
        // the activity has put in it.
        return this.fragments == null ? null : this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(tabTitles[position]);
    }


}
