/*
 * Builds the tabs of a results ViewPager, each one a Fragment_Results that differs only in the
 * filter string in its arguments. tabTitles and the getItem cases share positions 0 to 4, and
 * getCount returns the caller's tab count.
 */
package com.example.cric.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.cric.fragments.Fragment_Results;

public class PagerAdapter_Results extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    /**
     * getPageTitle indexes this array directly, so the tab count given to the constructor should
     * be 5 or less.
     */
    private String[] tabTitles = new String[]{"All", "T10", "T20", "ODI", "Test"};

    public PagerAdapter_Results(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a fresh fragment; FragmentStatePagerAdapter may destroy pages and
        // request them again, and the filter in the arguments is restored along with the fragment.
        Bundle bundle = new Bundle();

        switch (position) {
            case 0:
                Fragment_Results fragment_all = new Fragment_Results();
                // The filters are lower-case forms of the titles: tab "ODI" at position 3 passes
                // "odi", and "All" passes "all".
                bundle.putString("filter", "all");
                fragment_all.setArguments(bundle);
                return fragment_all;

            case 1:
                Fragment_Results fragment_t10 = new Fragment_Results();
                bundle.putString("filter", "t10");
                fragment_t10.setArguments(bundle);
                return fragment_t10;

            case 2:
                Fragment_Results fragment_t20 = new Fragment_Results();
                bundle.putString("filter", "t20");
                fragment_t20.setArguments(bundle);
                return fragment_t20;

            case 3:
                Fragment_Results fragment_odi = new Fragment_Results();
                bundle.putString("filter", "odi");
                fragment_odi.setArguments(bundle);
                return fragment_odi;

            case 4:
                Fragment_Results fragment_test = new Fragment_Results();
                bundle.putString("filter", "test");
                fragment_test.setArguments(bundle);
                return fragment_test;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
