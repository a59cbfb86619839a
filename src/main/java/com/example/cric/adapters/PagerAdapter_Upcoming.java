/*
 * Supplies the pages of a tabbed pager of upcoming matches. Each position from 0 to 4 gets a new
 * Fragment_Upcoming whose arguments carry a "filter" string, and its tab label comes from
 * tabTitles at the same index. The page count is the number passed to the constructor, not the
 * length of tabTitles.
 */
package com.example.cric.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.cric.fragments.Fragment_Upcoming;

public class PagerAdapter_Upcoming extends FragmentStatePagerAdapter {

    /**
     * Titles are indexed by page position and line up with the filter values in getItem. For
     * example, position 2 is labelled "T20" and filters on "t20".
     */
    private String[] tabTitles = new String[]{"All", "T10", "T20", "ODI", "Test"};
    int mNumOfTabs;

    /**
     * NumOfTabs becomes the value getCount reports, so it decides how many positions the pager
     * asks for.
     */
    public PagerAdapter_Upcoming(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {

        // A fresh Bundle is made on each call, so each fragment gets its own arguments.
        Bundle args = new Bundle();
        switch (position) {

            case 0:
                Fragment_Upcoming tab1 = new Fragment_Upcoming();
                args.putString("filter", "all");
                tab1.setArguments(args);
                return tab1;

            case 1:
                Fragment_Upcoming tab2 = new Fragment_Upcoming();
                args.putString("filter", "t10");
                tab2.setArguments(args);
                return tab2;

            case 2:
                Fragment_Upcoming tab3 = new Fragment_Upcoming();
                args.putString("filter", "t20");
                tab3.setArguments(args);
                return tab3;

            case 3:
                Fragment_Upcoming tab4 = new Fragment_Upcoming();
                args.putString("filter", "odi");
                tab4.setArguments(args);
                return tab4;

            case 4:
                Fragment_Upcoming tab5 = new Fragment_Upcoming();
                args.putString("filter", "test");
                tab5.setArguments(args);
                return tab5;

            // Positions outside 0 to 4 return null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
