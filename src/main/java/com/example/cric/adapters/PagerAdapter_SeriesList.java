/*
 * Gives a series screen two tabs, a fixture list and a points table, each built with the
 * constructor's series_id placed in its argument Bundle.
 */
package com.example.cric.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.cric.fragments.Fragment_Fixture;
import com.example.cric.fragments.Fragment_PointsTable;

public class PagerAdapter_SeriesList extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    /**
     * The titles match getItem positions 0 and 1, and getPageTitle indexes this array directly, so
     * the caller's tab count should be at most 2.
     */
    private String[] tabTitles = new String[]{"Fixture", "Points Table"};
    String series_id;

    public PagerAdapter_SeriesList(FragmentManager fm, int NumOfTabs, String series_id) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.series_id = series_id;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {

        // A fresh Bundle and fragment on each call, because the pager may ask again after
        // destroying a page; series_id travels in the arguments, so it survives fragment
        // recreation.
        Bundle bundle = new Bundle();

        switch (position) {
            case 0:
                Fragment_Fixture fragment_fixture = new Fragment_Fixture();
                bundle.putString("series_id", series_id);
                fragment_fixture.setArguments(bundle);
                return fragment_fixture;

            case 1:
                Fragment_PointsTable fragment_pointsTable = new Fragment_PointsTable();
                bundle.putString("series_id", series_id);
                fragment_pointsTable.setArguments(bundle);
                return fragment_pointsTable;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
