/*
 * Supplies the fragments and tab titles for a match-details ViewPager, with the tab set chosen by
 * the from string passed to the constructor. The constructor picks the title array for "results",
 * "upcoming" or "home", ignoring case. getItem repeats the same three-way choice to build the
 * fragment for a position, giving each fragment a Bundle that carries match_id. getCount returns
 * the tab count supplied by the caller, which decides how many positions the pager asks for.
 */
package com.example.cric.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.cric.fragments.Fragment_Fancy;
import com.example.cric.fragments.Fragment_Info;
import com.example.cric.fragments.Fragment_Live;
import com.example.cric.fragments.Fragment_Playing11;
import com.example.cric.fragments.Fragment_Scorecard;
import com.example.cric.fragments.Fragment_Squads;

public class PagerAdapter_Details extends FragmentStatePagerAdapter {

    /**
     * Supplied by the caller. getPageTitle indexes tabTitles directly, so this count must not
     * exceed the length of the array chosen for from, for example 3 for "results".
     */
    int mNumOfTabs;
    private String[] tabTitles;
    String match_id, from;

    public PagerAdapter_Details(FragmentManager fm, int NumOfTabs, String match_id, String from) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.match_id = match_id;
        this.from = from;

        // The comparisons ignore case, so "Results" and "RESULTS" pick the same titles; from is
        // dereferenced here, so it must not be null.
        if (from.equalsIgnoreCase("results")) {
            tabTitles = new String[]{"Scorecard", "Info", "Playing XI"};
        } else if (from.equalsIgnoreCase("upcoming")) {
            tabTitles = new String[]{"Info", "Squads"};
        } else if (from.equalsIgnoreCase("home")) {
            tabTitles = new String[]{"Live", "Info", "Scorecard"};
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {

        // One Bundle per call. Each branch puts match_id in it and attaches it with setArguments,
        // so the fragment gets the id in a form that survives recreation, unlike constructor
        // arguments.
        Bundle bundle = new Bundle();

        // The order here must match the constructor's titles for "results": Scorecard, Info and
        // Playing XI at 0, 1 and 2.
        if (from.equalsIgnoreCase("results")) {

            switch (position) {
                case 0:
                    Fragment_Scorecard fragment_scorecard = new Fragment_Scorecard();
                    bundle.putString("match_id", match_id);
                    fragment_scorecard.setArguments(bundle);
                    return fragment_scorecard;

                case 1:
                    Fragment_Info fragment_info = new Fragment_Info();
                    bundle.putString("match_id", match_id);
                    fragment_info.setArguments(bundle);
                    return fragment_info;

                case 2:
                    Fragment_Playing11 fragment_playing11 = new Fragment_Playing11();
                    bundle.putString("match_id", match_id);
                    fragment_playing11.setArguments(bundle);
                    return fragment_playing11;

                default:
                    return null;
            }

        } else if (from.equalsIgnoreCase("upcoming")) {

            // Positions 0 and 1 line up with the "Info" and "Squads" titles.
            switch (position) {
                case 0:
                    Fragment_Info fragment_info = new Fragment_Info();
                    bundle.putString("match_id", match_id);
                    fragment_info.setArguments(bundle);
                    return fragment_info;

                case 1:
                    Fragment_Squads fragment_squads = new Fragment_Squads();
                    bundle.putString("match_id", match_id);
                    fragment_squads.setArguments(bundle);
                    return fragment_squads;

                case 2:
                    Fragment_Fancy fragment_fancy = new Fragment_Fancy();
                    bundle.putString("match_id", match_id);
                    fragment_fancy.setArguments(bundle);
                    return fragment_fancy;

                default:
                    return null;
            }

        } else if (from.equalsIgnoreCase("home")) {

            // Live, Info and Scorecard at 0 to 2 match the "home" titles; position 3 yields
            // Fragment_Fancy.
            switch (position) {
                case 0:
                    Fragment_Live fragment_live = new Fragment_Live();
                    bundle.putString("match_id", match_id);
                    fragment_live.setArguments(bundle);
                    return fragment_live;

                case 1:
                    Fragment_Info fragment_info = new Fragment_Info();
                    bundle.putString("match_id", match_id);
                    fragment_info.setArguments(bundle);
                    return fragment_info;

                case 2:
                    Fragment_Scorecard fragment_scorecard = new Fragment_Scorecard();
                    bundle.putString("match_id", match_id);
                    fragment_scorecard.setArguments(bundle);
                    return fragment_scorecard;

                case 3:
                    Fragment_Fancy fragment_fancy = new Fragment_Fancy();
                    bundle.putString("match_id", match_id);
                    fragment_fancy.setArguments(bundle);
                    return fragment_fancy;

                default:
                    return null;
            }
        }

        // Reached when from matches none of the three strings; inside a branch, positions outside
        // its cases return null from that branch's default.
        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
