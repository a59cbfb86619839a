package com.example.cric.utils;

import android.app.Activity;
import android.widget.Toast;

import com.example.cric.R;

/**
 * Shared helpers: the flag drawable for a team and the toasts that report errors and warnings.
 */
public class Constants {

    /**
     * Gives the flag for a team's full name, compared ignoring case and outer spaces. Any other
     * name, e.g. "Nepal", gets the plain default flag.
     */
    public static int match_flag(String team) {
        switch (team.trim().toLowerCase()) {
            case "india":
                return R.drawable.flag_india;
            case "australia":
                return R.drawable.flag_australia;
            case "england":
                return R.drawable.flag_england;
            case "south africa":
                return R.drawable.flag_south_africa;
            case "new zealand":
                return R.drawable.flag_new_zealand;
            case "pakistan":
                return R.drawable.flag_pakistan;
            case "sri lanka":
                return R.drawable.flag_sri_lanka;
            case "west indies":
                return R.drawable.flag_west_indies;
            case "bangladesh":
                return R.drawable.flag_bangladesh;
            case "zimbabwe":
                return R.drawable.flag_zimbabwe;
            case "afghanistan":
                return R.drawable.flag_afghanistan;
            case "ireland":
                return R.drawable.flag_ireland;
            default:
                return R.drawable.flag_default;
        }
    }

    public static void showToast_ERROR(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast_WARNING(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
