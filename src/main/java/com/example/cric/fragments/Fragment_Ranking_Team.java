/*
 * Fetches a cricket rankings web page off the main thread with Jsoup, reads the team, matches,
 * points and rating cells from one of its tables, and shows them as an HTML table in a WebView.
 * onCreateView inflates the layout, loads an ad and starts the Test task at once. The radio
 * group's listener cancels the current task and starts the task for the checked format, and
 * onDestroyView cancels whatever is running. Each of the three AsyncTask classes follows the same
 * path: onPreExecute shows the progress bar and hides the WebView, doInBackground fetches and
 * parses into RANK, and onPostExecute closes the markup, loads it and swaps the views back. The
 * tasks share the fragment's view fields but keep their parse state to themselves, and they differ
 * only in the table index they read and the title line they write.
 */
package com.example.cric.fragments;

import android.database.SQLException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.cric.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Shows a team ranking table in a WebView for one of three formats picked with the format radio
 * group. Each task class fetches the same page, builds HTML into its own RANK field and hands
 * it to the WebView.
 */
public class Fragment_Ranking_Team extends Fragment {

    /**
     * The radio group whose checks choose the format; its listener is set in onCreateView.
     */
    RadioGroup format;
    /**
     * Receives the built page through loadData in each task's onPostExecute, and is hidden while a
     * task runs.
     */
    WebView RankingTable;
    /**
     * Made visible in each onPreExecute and set to GONE in onPostExecute, so it covers the span of
     * one load.
     */
    ProgressBar dialog;
    /**
     * The task that loads the chosen format. Choosing another format cancels it, so only the last
     * choice is shown.
     */
    AsyncTask<String, Integer, String> task;
    String Rank;String Name;
    String Country;String TESTRANK;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With attachToRoot false, the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_ranking_details, container, false);
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads on its own, apart from the ranking tasks started below.
        mAdView.loadAd(adRequest);
        format = view.findViewById(R.id.format);
        RankingTable = view.findViewById(R.id.webView1);
        // A white background matches the page's white body while nothing has loaded yet.
        RankingTable.setBackgroundColor(Color.WHITE);
        dialog = view.findViewById(R.id.progress);
        // From Honeycomb on, plain execute runs tasks one at a time on a serial executor, so a new
        // fetch would queue behind a cancelled one still waiting on the network. The thread pool
        // lets it start at once. The "" argument is never read by doInBackground.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
            task = new ProgAsyncTeam().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
        }
        else {
            // Before Honeycomb, execute already runs tasks on a pool, so no executor needs to be
            // named.
            task = new ProgAsyncTeam().execute();
        }
        // Every check cancels the running task and starts a new fetch of the same page, so the
        // last check decides what the WebView shows.
        format.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            // onCheckedChanged runs on the UI thread, as do onCreateView and onDestroyView, so the
            // task field is only read and replaced on that one thread.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // cancel(true) also interrupts the worker thread. A cancelled task gets
                // onCancelled rather than onPostExecute once doInBackground returns, so its page
                // never reaches the WebView.
                task.cancel(true);
                // An id that matches none of the three cases starts no task, and task keeps
                // pointing at the cancelled one.
                switch(checkedId)
                {
                    // Test reuses the task class that onCreateView started first.
                    case R.id.test :
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
                            task = new ProgAsyncTeam().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
                        }
                        else {
                            task = new ProgAsyncTeam().execute();
                        }
                        break;

                    // Each case repeats the same version check, so the chosen task runs on the
                    // thread pool where the platform has one.
                    case R.id.oneday :
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
                            task = new ProgAsyncODITeam().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
                        }
                        else {
                            task = new ProgAsyncODITeam().execute();

                        }
                        break;
                    case R.id.t20 :
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
                            task = new ProgAsyncT20Team().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
                        }
                        else {
                            task = new ProgAsyncT20Team().execute();
                        }
                        break;

                }

            }

        });
        // The listener and the first task both hold this view's widgets through the fragment's
        // fields.
        return  view;
    }

    /**
     * Cancels the running fetch with the view, so it does not go on to update views that are gone.
     */
    @Override
    public void onDestroyView() {
        // task is set in onCreateView before any view can be destroyed, so it is non-null here.
        // Cancelling a task that has already finished has no effect.
        task.cancel(true);
        super.onDestroyView();
    }

    /**
     * Loads the Test table, the first StoryengineTable on the page. Only doInBackground runs on a
     * worker thread. The fragment's views are touched only in onPreExecute and onPostExecute,
     * which run on the UI thread.
     */
    public class ProgAsyncTeam extends AsyncTask<String, Integer, String> {

        /**
         * Each task has its own page and parse state. doInBackground resets RANK and
         * onPostExecute appends the closing tags, so tasks that overlap do not mix their pages.
         */
        String RANK;
        /**
         * The selected table, set and read only in doInBackground.
         */
        Element table;
        /**
         * Team, Matches, Point and Rating each hold the text of the last cell read for their
         * column. They are used only to build the row markup.
         */
        String Rating;
        String Matches;
        String Team; String Point;
        /**
         * A failed fetch leaves doc null, and the parse step below then hits the caught
         * NullPointerException.
         */
        Document doc = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground starts, so the bar shows
            // before the network wait begins.
            dialog.setVisibility(View.VISIBLE);
            RankingTable.setVisibility(View.INVISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {
            // Every task starts from this same head, with inline CSS and an open body. Data rows
            // use class d1, so the tr.d1 td rule styles every data cell.
            RANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width /><title>Untitled Document</title><style>html, body {" +
                    "line-height: 1.43;" +
                    "font-size: 11px;" +
                    "font-family: Arial,Arial Narrow,Verdana,sans-serif;" +
                    "font-weight: sharp;" +
                    "background:white" +

                    "}" +
                    "table, td, div, {" +
                    "border-collapse: collapse;" +
                    "}" +
                    ".iccranking th:first-child {" +
                    "-moz-border-radius: 0px 0 0 0;" +
                    "-webkit-border-radius: 0px 0 0 0;" +
                    "border-radius: 0px 0 0 0;" +
                    "border-top-left-radius: 0px 0px;" +
                    "border-top-right-radius: 0px 0px;" +
                    "border-bottom-right-radius: 0px 0px;" +
                    "border-bottom-left-radius: 0px 0px;" +
                    "}" +
                    "#main { float: left; text-align: justify; }" +
                    "table#large tr.topth2 td {" +
                    "background-color: white;" +
                    "color: white;" +
                    "font-family: Arial, Helvetica, sans-serif;" +
                    "font-size: 13px;" +
                    "font-weight: 700;" +
                    "padding: 4px;" +
                    "border-bottom: 1px solid #efefef;" +
                    "}" +
                    "table#large tr td {" +
                    "border: 0;" +
                    "border-collapse: collapse;" +
                    "}" +
                    "table {" +
                    "display: table;" +
                    "border-collapse: separate;" +
                    "border-spacing: 0px 0px;" +
                    "border-color: #3700B3;" +
                    "width:100% ;" +
                    "}" +
                    "thead {" +
                    "display: table-header-group;" +
                    "vertical-align: middle;" +
                    "border-color: inherit;" +
                    "}" +
                    ".iccranking th {" +
                    "text-align: left;" +
                    "background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); }" +
                    "tr{" +
                    "display: table-row;" +
                    "vertical-align: inherit;" +
                    "border-color: inherit;" +
                    "}.iccranking td, .iccranking th {" +
                    "padding: 8px;" +
                    "border-bottom: 0px solid #DCDCDC;" +
                    "}" +
                    "th {" +
                    "font-weight: bold;" +
                    "}" +
                    "td, th {" +
                    "display: table-cell;" +
                    "vertical-align: inherit;" +
                    "}" +
                    "element.style {" +
                    "background: white;" +
                    "padding: 5px;" +
                    "text-align: center;" +
                    "font-weight: bold;" +
                    "font-size: 15px;" +
                    "color: white;" +
                    "margin-bottom: 7px;" +
                    "}" +
                    "Matched CSS Rulesdiv {" +
                    "display: block;" +
                    "}" +
                    "tbody {" +
                    "display: table-row-group;" +
                    "vertical-align: middle;" +
                    "border-color: inherit;" +
                    "}" +
                    "tr.d1 td { background-color: white; color: black; font-family: Geneva, Arial, Tahoma, sans-serif; font-size: 12px; border-bottom: 1px solid #efefef; padding: 15px 0px 15px 15px; }" +
                    " </style></head><body>";
            try
            {
                // The fetch gives up after 10 seconds, so a stalled connection cannot keep this
                // background thread waiting.
                doc = Jsoup.connect("http://www.espncricinfo.com/rankings/content/current/page/211271.html").userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.101").referrer("http://www.google.com").timeout(10000).get();
            } catch (IOException e1) {
                // An IOException covers a timeout, a refused connection or an HTTP error status.
                // It is logged, and parsing goes ahead with doc still null.
                e1.printStackTrace();
            }catch (SQLException ome) {

                // android.database.SQLException is unchecked, which is why it can be caught here
                // though the fetch does not declare it. Each subclass catch must come before the
                // final Exception catch to compile.
                ome.printStackTrace();

            }catch(ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }catch(OutOfMemoryError ome) {
                // OutOfMemoryError is an Error, not an Exception, so the final catch would not
                // take it. This catch keeps an oversized page from ending the worker thread with
                // an uncaught error.
                ome.printStackTrace();
            }
            catch (Exception e) {
                // Takes any other exception from the fetch, which leaves doc null just like the
                // catches above.
                e.printStackTrace();
            }try {
                // Picks the table by position among elements with class StoryengineTable. If the
                // page has fewer matching tables, get throws an IndexOutOfBoundsException, which is
                // caught below.
                table = doc.select("table.StoryengineTable").get(0);
                // The title above the table is what marks the page as the Test table.
                RANK += "<div style=background:#ffffff><div align=center><font size=2 color=black><b>ICC Test Team Ranking</b></font></div></div><br/>";
                // A header with four columns, in the order the switch below fills them: Team,
                // Matches, Points, Rating.
                RANK += "<font color=#><div class=main align=center><table style= border=0; cellpadding=5; cellspacing=5> <thead><tr class=iccranking bgcolor=#3700B3>  <th><font color=white size=2>Team</font></th> <th><font color=white size=2>Matches</font></th><th><font color=white size=2>Points</font></th><th><font color=white size=2>Rating</font></th></tr></thead>";

                // select("tr") walks every row under the table in document order, header rows
                // included. A row holding only th cells has no td and adds nothing.
                Iterator<Element> ite = table.select("tr").iterator();
                int j=0;



                while (ite.hasNext()) {
                    j++;
                    Element row = ite.next();
                    if(j<1) {
                        continue;
                    }

                    // k starts at 1 and is bumped before the switch, so k-1 is the cell's 1-based
                    // position. For cells "Team A", "30", "3500" and "117" it takes 1, 2, 3 and 4,
                    // and one full row is written. A fifth cell gives 5, which no case takes, so
                    // extra cells are dropped.
                    int k=1;
                    // row.select("td") also matches td elements nested deeper inside the row, in
                    // document order.
                    Iterator<Element> iterator = row.select("td").iterator();
                    while (iterator.hasNext()) {
                        Element e = iterator.next();
                        k++;
                        switch(k-1) {
                            case 1:
                                // text() gives the cell's combined text with whitespace
                                // normalised, without any tags inside the cell.
                                Team = e.text();
                                // Case 1 opens the output row, and only case 4 closes it.
                                RANK += "<tr class=d1><td>"+Team+"</td>";
                                break;
                            case 2 :
                                Matches = e.text();
                                RANK += "<td>"+Matches+"</font></td>";
                                break;
                            case 3 :
                                Point = e.text();
                                RANK += "<td>"+Point+"</td>";
                                break;
                            case 4:
                                Rating = e.text();
                                // The fourth cell closes the row, so each source row with four or
                                // more cells yields exactly one output row.
                                RANK += "<td>"+Rating+"</td></tr>";
                                break;



                        }

                    }

                }

            }catch(SQLException sqlEx)
            {
                // Unchecked, like the SQLException caught around the fetch.
                sqlEx.printStackTrace();
            }catch(NullPointerException e)
            {
                // A null doc from a failed fetch lands here before the title is written. RANK then
                // holds only the head, and onPostExecute shows a blank white page instead of the
                // app crashing.
                e.printStackTrace();
            }catch(IndexOutOfBoundsException e) {
                // Thrown by get(0) when the page has no matching table, which also leaves only the
                // head in RANK.
                e.printStackTrace();
            }

            // The returned string is passed to onPostExecute but not read there; the page travels
            // in RANK.
            return "xyz";

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The closing tags are added on the UI thread after doInBackground has returned, so
            // RANK is complete before loadData.
            RANK += "</div></table></font></body></html>";
            // loadData reads non-base64 data as URL-encoded. URLEncoder turns each space into '+'
            // and a literal '+' into %2B, so replacing '+' with a space restores only the spaces:
            // "a b+c" becomes "a+b%2Bc" and then "a b%2Bc". The one-argument encode uses the
            // platform's default charset.
            RankingTable.loadData(URLEncoder.encode(RANK).replaceAll("\\+",
                    " "), "text/html; charset=UTF-8", null);
            // This runs only for a task that was not cancelled, so a replaced task never hides the
            // bar of the task that replaced it.
            dialog.setVisibility(View.GONE);
            RankingTable.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Loads the ODI table, the second StoryengineTable of the same page. Apart from the index and
     * the title, it follows ProgAsyncTeam step for step.
     */
    public class ProgAsyncODITeam extends AsyncTask<String, Integer, String> {

        /**
         * Each task has its own page and parse state. doInBackground resets RANK and
         * onPostExecute appends the closing tags, so tasks that overlap do not mix their pages.
         */
        String RANK;
        /**
         * Per-task table and cell fields, as in ProgAsyncTeam, read only inside this task.
         */
        Element table;
        /**
         * Each holds the last cell text read for its column and feeds only the row markup.
         */
        String Rating;
        String Matches;
        String Team; String Point;
        /**
         * A failed fetch leaves doc null, and the parse step below then hits the caught
         * NullPointerException.
         */
        Document doc = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown again when a newer task starts, even if the task it replaced had already shown
            // it.
            dialog.setVisibility(View.VISIBLE);
            RankingTable.setVisibility(View.INVISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {
            // RANK is reset here on the worker thread, before any row is appended, from the same
            // head the Test task uses.
            RANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width /><title>Untitled Document</title><style>html, body {" +
                    "line-height: 1.43;" +
                    "font-size: 11px;" +
                    "font-family: Arial,Arial Narrow,Verdana,sans-serif;" +
                    "font-weight: sharp;" +
                    "background:white" +

                    "}" +
                    "table, td, div, {" +
                    "border-collapse: collapse;" +
                    "}" +
                    ".iccranking th:first-child {" +
                    "-moz-border-radius: 0px 0 0 0;" +
                    "-webkit-border-radius: 0px 0 0 0;" +
                    "border-radius: 0px 0 0 0;" +
                    "border-top-left-radius: 0px 0px;" +
                    "border-top-right-radius: 0px 0px;" +
                    "border-bottom-right-radius: 0px 0px;" +
                    "border-bottom-left-radius: 0px 0px;" +
                    "}" +
                    "#main { float: left; text-align: justify; }" +
                    "table#large tr.topth2 td {" +
                    "background-color: white;" +
                    "color: white;" +
                    "font-family: Arial, Helvetica, sans-serif;" +
                    "font-size: 13px;" +
                    "font-weight: 700;" +
                    "padding: 4px;" +
                    "border-bottom: 1px solid #efefef;" +
                    "}" +
                    "table#large tr td {" +
                    "border: 0;" +
                    "border-collapse: collapse;" +
                    "}" +
                    "table {" +
                    "display: table;" +
                    "border-collapse: separate;" +
                    "border-spacing: 0px 0px;" +
                    "border-color: #3700B3;" +
                    "width:100% ;" +
                    "}" +
                    "thead {" +
                    "display: table-header-group;" +
                    "vertical-align: middle;" +
                    "border-color: inherit;" +
                    "}" +
                    ".iccranking th {" +
                    "text-align: left;" +
                    "background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); }" +
                    "tr{" +
                    "display: table-row;" +
                    "vertical-align: inherit;" +
                    "border-color: inherit;" +
                    "}.iccranking td, .iccranking th {" +
                    "padding: 8px;" +
                    "border-bottom: 0px solid #DCDCDC;" +
                    "}" +
                    "th {" +
                    "font-weight: bold;" +
                    "}" +
                    "td, th {" +
                    "display: table-cell;" +
                    "vertical-align: inherit;" +
                    "}" +
                    "element.style {" +
                    "background: white;" +
                    "padding: 5px;" +
                    "text-align: center;" +
                    "font-weight: bold;" +
                    "font-size: 15px;" +
                    "color: white;" +
                    "margin-bottom: 7px;" +
                    "}" +
                    "Matched CSS Rulesdiv {" +
                    "display: block;" +
                    "}" +
                    "tbody {" +
                    "display: table-row-group;" +
                    "vertical-align: middle;" +
                    "border-color: inherit;" +
                    "}" +
                    "tr.d1 td { background-color: white; color: black; font-family: Geneva, Arial, Tahoma, sans-serif; font-size: 12px; border-bottom: 1px solid #efefef; padding: 15px 0px 15px 15px; }" +
                    " </style></head><body>";
            try
            {
                // The fetch gives up after 10 seconds. A failed fetch is only logged, and doc stays
                // null.
                doc = Jsoup.connect("http://www.espncricinfo.com/rankings/content/current/page/211271.html").userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.101").referrer("http://www.google.com").timeout(10000).get();
            } catch (IOException e1) {
                e1.printStackTrace();
            }catch (SQLException ome) {

                ome.printStackTrace();

            }catch(ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }catch(OutOfMemoryError ome) {
                // OutOfMemoryError needs its own catch, since it is not an Exception.
                ome.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }try {
                // Index 1 is the second StoryengineTable on the page. Fewer tables make get throw
                // an IndexOutOfBoundsException, which is caught below.
                table = doc.select("table.StoryengineTable").get(1);
                // This title line marks the page as the ODI table.
                RANK += "<div style=background:#ffffff><div align=center><font size=2 color=black><b>ICC ODI Team Ranking</b></font></div></div><br/>";
                // The same four-column header, filled by the switch below in the same order.
                RANK += "<font color=#><div class=main align=center><table style= border=0; cellpadding=5; cellspacing=5> <thead><tr class=iccranking bgcolor=#3700B3>  <th><font color=white size=2>Team</font></th> <th><font color=white size=2>Matches</font></th><th><font color=white size=2>Points</font></th><th><font color=white size=2>Rating</font></th></tr></thead>";

                Iterator<Element> ite = table.select("tr").iterator();
                int j=0;



                // Rows are read as in the Test task: each row's td cells map by position to Team,
                // Matches, Points and Rating.
                while (ite.hasNext()) {
                    j++;
                    Element row = ite.next();
                    if(j<1) {
                        continue;
                    }

                    int k=1;
                    Iterator<Element> iterator = row.select("td").iterator();
                    while (iterator.hasNext()) {
                        Element e = iterator.next();
                        k++;
                        // k-1 counts cells from 1. Position 5 or later matches no case, so only
                        // the first four cells are kept.
                        switch(k-1) {
                            case 1:
                                Team = e.text();
                                // The first cell opens the output row.
                                RANK += "<tr class=d1><td>"+Team+"</td>";
                                break;
                            case 2 :
                                Matches = e.text();
                                RANK += "<td>"+Matches+"</font></td>";
                                break;
                            case 3 :
                                Point = e.text();
                                RANK += "<td>"+Point+"</td>";
                                break;
                            case 4:
                                Rating = e.text();
                                // The fourth cell ends the row.
                                RANK += "<td>"+Rating+"</td></tr>";
                                break;



                        }

                    }

                }

            }catch(SQLException sqlEx)
            {
                sqlEx.printStackTrace();
            }catch(NullPointerException e)
            {
                // A null doc reaches here before the title is appended, leaving only the head for
                // onPostExecute to close.
                e.printStackTrace();
            }catch(IndexOutOfBoundsException e) {
                // Thrown by get(1) when the page has one StoryengineTable or none.
                e.printStackTrace();
            }

            // The result is ignored; the page travels in RANK.
            return "xyz";

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appended on the UI thread once the rows are complete.
            RANK += "</div></table></font></body></html>";
            // The same encoding as the Test task: spaces come back as spaces, and a literal '+'
            // stays %2B.
            RankingTable.loadData(URLEncoder.encode(RANK).replaceAll("\\+",
                    " "), "text/html; charset=UTF-8", null);
            // Skipped for a cancelled task, as onPostExecute is not called for it.
            dialog.setVisibility(View.GONE);
            RankingTable.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Loads the T20 table, the third StoryengineTable of the page. Otherwise its flow is the same
     * as the other two tasks.
     */
    public class ProgAsyncT20Team extends AsyncTask<String, Integer, String> {

        /**
         * Each task has its own page and parse state. doInBackground resets RANK and
         * onPostExecute appends the closing tags, so tasks that overlap do not mix their pages.
         */
        String RANK;
        /**
         * The selected table, set and read only in doInBackground.
         */
        Element table;
        /**
         * The last cell text read for each column, used only to build row markup.
         */
        String Rating;
        String Matches;
        String Team; String Point;
        /**
         * A failed fetch leaves doc null, and the parse step below then hits the caught
         * NullPointerException.
         */
        Document doc = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar covers the WebView's hidden span until onPostExecute of this task or a later
            // one.
            dialog.setVisibility(View.VISIBLE);
            RankingTable.setVisibility(View.INVISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {
            // The same head as the other tasks, reset here so each run builds a fresh page.
            RANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width /><title>Untitled Document</title><style>html, body {" +
                    "line-height: 1.43;" +
                    "font-size: 11px;" +
                    "font-family: Arial,Arial Narrow,Verdana,sans-serif;" +
                    "font-weight: sharp;" +
                    "background:white" +

                    "}" +
                    "table, td, div, {" +
                    "border-collapse: collapse;" +
                    "}" +
                    ".iccranking th:first-child {" +
                    "-moz-border-radius: 0px 0 0 0;" +
                    "-webkit-border-radius: 0px 0 0 0;" +
                    "border-radius: 0px 0 0 0;" +
                    "border-top-left-radius: 0px 0px;" +
                    "border-top-right-radius: 0px 0px;" +
                    "border-bottom-right-radius: 0px 0px;" +
                    "border-bottom-left-radius: 0px 0px;" +
                    "}" +
                    "#main { float: left; text-align: justify; }" +
                    "table#large tr.topth2 td {" +
                    "background-color: white;" +
                    "color: white;" +
                    "font-family: Arial, Helvetica, sans-serif;" +
                    "font-size: 13px;" +
                    "font-weight: 700;" +
                    "padding: 4px;" +
                    "border-bottom: 1px solid #efefef;" +
                    "}" +
                    "table#large tr td {" +
                    "border: 0;" +
                    "border-collapse: collapse;" +
                    "}" +
                    "table {" +
                    "display: table;" +
                    "border-collapse: separate;" +
                    "border-spacing: 0px 0px;" +
                    "border-color: #3700B3;" +
                    "width:100% ;" +
                    "}" +
                    "thead {" +
                    "display: table-header-group;" +
                    "vertical-align: middle;" +
                    "border-color: inherit;" +
                    "}" +
                    ".iccranking th {" +
                    "text-align: left;" +
                    "background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); }" +
                    "tr{" +
                    "display: table-row;" +
                    "vertical-align: inherit;" +
                    "border-color: inherit;" +
                    "}.iccranking td, .iccranking th {" +
                    "padding: 8px;" +
                    "border-bottom: 0px solid #DCDCDC;" +
                    "}" +
                    "th {" +
                    "font-weight: bold;" +
                    "}" +
                    "td, th {" +
                    "display: table-cell;" +
                    "vertical-align: inherit;" +
                    "}" +
                    "element.style {" +
                    "background: white;" +
                    "padding: 5px;" +
                    "text-align: center;" +
                    "font-weight: bold;" +
                    "font-size: 15px;" +
                    "color: white;" +
                    "margin-bottom: 7px;" +
                    "}" +
                    "Matched CSS Rulesdiv {" +
                    "display: block;" +
                    "}" +
                    "tbody {" +
                    "display: table-row-group;" +
                    "vertical-align: middle;" +
                    "border-color: inherit;" +
                    "}" +
                    "tr.d1 td { background-color: white; color: black; font-family: Geneva, Arial, Tahoma, sans-serif; font-size: 12px; border-bottom: 1px solid #efefef; padding: 15px 0px 15px 15px; }" +
                    " </style></head><body>";
            try
            {
                // The fetch gives up after 10 seconds. A failed fetch is only logged, and doc stays
                // null.
                doc = Jsoup.connect("http://www.espncricinfo.com/rankings/content/current/page/211271.html").userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.101").referrer("http://www.google.com").timeout(10000).get();
            } catch (IOException e1) {
                e1.printStackTrace();
            }catch (SQLException ome) {

                ome.printStackTrace();

            }catch(ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }catch(OutOfMemoryError ome) {
                // Kept apart from the Exception catch because an Error would pass it by.
                ome.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }try {
                // Index 2 is the third StoryengineTable on the page. Fewer tables make get throw
                // an IndexOutOfBoundsException, which is caught below.
                table = doc.select("table.StoryengineTable").get(2);
                // This title line marks the page as the T20 table.
                RANK += "<div style=background:#ffffff><div align=center><font size=2 color=black><b>ICC T20 Team Ranking</b></font></div></div><br/>";
                // Four columns, matching cases 1 to 4 below.
                RANK += "<font color=#><div class=main align=center><table style= border=0; cellpadding=5; cellspacing=5> <thead><tr class=iccranking bgcolor=#3700B3>  <th><font color=white size=2>Team</font></th> <th><font color=white size=2>Matches</font></th><th><font color=white size=2>Points</font></th><th><font color=white size=2>Rating</font></th></tr></thead>";

                Iterator<Element> ite = table.select("tr").iterator();
                int j=0;



                // Every tr under the table is visited; rows without td cells add no markup.
                while (ite.hasNext()) {
                    j++;
                    Element row = ite.next();
                    if(j<1) {
                        continue;
                    }

                    int k=1;
                    Iterator<Element> iterator = row.select("td").iterator();
                    while (iterator.hasNext()) {
                        Element e = iterator.next();
                        k++;
                        // Position k-1 picks the column. For a row with three cells, cases 1 to 3
                        // run and case 4 never does.
                        switch(k-1) {
                            case 1:
                                Team = e.text();
                                // The first cell opens the output row.
                                RANK += "<tr class=d1><td>"+Team+"</td>";
                                break;
                            case 2 :
                                Matches = e.text();
                                RANK += "<td>"+Matches+"</font></td>";
                                break;
                            case 3 :
                                Point = e.text();
                                RANK += "<td>"+Point+"</td>";
                                break;
                            case 4:
                                Rating = e.text();
                                // The fourth cell closes the output row.
                                RANK += "<td>"+Rating+"</td></tr>";
                                break;



                        }

                    }

                }

            }catch(SQLException sqlEx)
            {
                sqlEx.printStackTrace();
            }catch(NullPointerException e)
            {
                // A null doc from a failed fetch lands here, leaving RANK with the head only.
                e.printStackTrace();
            }catch(IndexOutOfBoundsException e) {
                // Thrown by get(2) when the page has fewer than three StoryengineTable elements.
                e.printStackTrace();
            }

            // Not read by onPostExecute; the page travels in RANK.
            return "xyz";

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closing tags are added after all rows, on the UI thread.
            RANK += "</div></table></font></body></html>";
            // '+' is swapped back to a space after encoding, since URLEncoder writes spaces as '+'
            // while loadData reads the data as URL-encoded.
            RankingTable.loadData(URLEncoder.encode(RANK).replaceAll("\\+",
                    " "), "text/html; charset=UTF-8", null);
            // Reached only when this task was not cancelled, so the bar and the WebView swap back
            // together.
            dialog.setVisibility(View.GONE);
            RankingTable.setVisibility(View.VISIBLE);

        }
    }

}
