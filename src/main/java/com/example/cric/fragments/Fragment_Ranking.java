/*
 * Shows batting rankings for one cricket format at a time by fetching a remote page with Jsoup and
 * rendering its rows as a locally built HTML page in a WebView. Each of the three AsyncTask
 * classes handles one format: onPreExecute shows the progress bar, doInBackground builds the page
 * in its own TESTRANK field, and onPostExecute closes the page and loads it. The fragment shares
 * one task field, the WebView and the progress bar with whichever task is running. onCreateView
 * starts the Test fetch at once; each format change, and onDestroyView, cancels the current task
 * before anything else happens.
 */
package com.example.cric.fragments;

import android.database.SQLException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.example.cric.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Its inner task classes are non-static, so they reach RankingTable and dialog directly. Those
 * views exist only between onCreateView and onDestroyView.
 */
public class Fragment_Ranking extends Fragment {
	
	/**
	 * The task that loads the chosen format. Choosing another format cancels it, so only the last
	 * choice is shown.
	 */
	AsyncTask<String, Integer, String> task;
	
	
	/**
	 * Every task loads its finished page here. onPreExecute hides it while a fetch runs.
	 */
	WebView RankingTable;
	
	
	/**
	 * Its checked ids oneday, t20 and test choose the ODI, T20 and Test task.
	 */
	RadioGroup format;
	
	/**
	 * A task's onPreExecute shows it, and its onPostExecute hides it again.
	 */
	ProgressBar dialog;

	/**
	 * Returns the inflated layout after wiring the views and starting the first fetch. The Test
	 * task is started without waiting for a selection, so Test rankings are what the user sees
	 * first.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View ranking_detail= inflater.inflate(
				R.layout.fragment_ranking_details, container, false);
		
		// The ad request is built and sent once, when the view is created.
		AdView mAdView = ranking_detail.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);	    
	    

		format=ranking_detail.findViewById(R.id.format);
		
		RankingTable= ranking_detail.findViewById(R.id.webView1);
		// A white background keeps the area behind the page white, matching the page's own body
		// background.
		RankingTable.setBackgroundColor(Color.WHITE);		
		dialog = ranking_detail.findViewById(R.id.progress);
		// From Honeycomb on, THREAD_POOL_EXECUTOR lets tasks run in parallel instead of one after
		// another. The "" argument is never read by doInBackground.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task = new Fragment_Ranking.ProgAsyncTest().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, "");
		} else {
			task = new Fragment_Ranking.ProgAsyncTest().execute();
		}

		// onCheckedChanged fires only when the selection changes, so tapping the format that is
		// already selected does not reload it. A change cancels the running task first.
		format.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int ftype) {
				// cancel(true) also interrupts the worker thread. A cancelled AsyncTask gets
				// onCancelled in place of onPostExecute, so its page never reaches the WebView
				// even if its fetch finishes later.
				task.cancel(true);
				if (ftype == R.id.oneday) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						task = new Fragment_Ranking.ProgAsyncODIbatsman()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR, "");
					} else {
						task = new Fragment_Ranking.ProgAsyncODIbatsman().execute();
					}
				} else if (ftype == R.id.t20) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						task = new Fragment_Ranking.ProgAsyncT20Batsman()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR, "");
					} else {
						task = new Fragment_Ranking.ProgAsyncT20Batsman().execute();
					}
				} else if (ftype == R.id.test) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						task = new Fragment_Ranking.ProgAsyncTest()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR, "");
					} else {
						task = new Fragment_Ranking.ProgAsyncTest().execute();
					}
				}
			}
		});

		
		return ranking_detail;


	}

	/**
	 * Cancels the running fetch with the view, so it does not go on to update views that are gone.
	 */
	@Override
	public void onDestroyView() {
		// task is always set in onCreateView, so it is non-null here.
		task.cancel(true);
		super.onDestroyView();
	}
	
	
	/**
	 * Fetches the Test batting table. It differs from the ODI and T20 tasks only in its URL, user
	 * agent and page title.
	 */
	public class ProgAsyncTest extends AsyncTask<String, Integer, String> {
		/**
		 * Each task has its own page and parse state, so tasks that overlap do not write into one
		 * another's page. TESTRANK holds the page being built.
		 */
		Document doc = null;
		/**
		 * Rank, Name, Country and Rating each hold the text of the cell read last. They are used
		 * only while that cell is being appended.
		 */
		String Rank, Name, Country, Rating, TESTRANK;
		Elements table;

		/**
		 * Runs on the UI thread before the fetch. It clears the task's fields, shows the
		 * progress bar and hides the table until onPostExecute.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			TESTRANK = null;
			Rank = null;
			Name = null;
			Country = null;
			Rating = null;
			table = null;
			doc = null;
			dialog.setVisibility(View.VISIBLE);
			RankingTable.setVisibility(View.INVISIBLE);
		}

		/**
		 * Returns a fixed string that onPostExecute ignores. The page travels to the UI thread
		 * through the TESTRANK field instead, which AsyncTask makes visible to onPostExecute.
		 */
		protected String doInBackground(String... n) {
			// Page head and styles. The tr.d1 td rule styles every data row written below, and
			// .iccranking th styles the header row.
			TESTRANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN "
					+ "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd>"
					+ "<html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width />"
					+ "<title>Untitled Document</title><style>html, body {"
					+ "line-height: 1.43;"
					+ "font-size: 11px;"
					+ "font-family: Arial,Arial Narrow,Verdana,sans-serif;"
					+ "font-weight: sharp;"
					+ "background:white}"
					+ ".iccranking th:first-child {"
					+ "-moz-border-radius: 0px 0 0 0;"
					+ "-webkit-border-radius: 0px 0 0 0;"
					+ "border-radius: 0px 0 0 0;"
					+ "border-top-left-radius: 0px 0px;"
					+ "border-top-right-radius: 0px 0px;"
					+ "border-bottom-right-radius: 0px 0px;"
					+ "border-bottom-left-radius: 0px 0px;"
					+ "}"
					+"#main { "
					+"float: left; "
					+ "text-align: justify; "
					+ "}"
					+"table#large tr.topth2 td {"
					+ "background-color: white;"
					+ "color: black;"
					+ "font-family: Arial, Helvetica, sans-serif;"
					+ "font-size: 13px;"
					+ "font-weight: 700;"
					+ "padding: 4px;"
					+ "border-bottom: 1px solid #efefef;"
					+ "}"
					+ "table#large tr td {"
					+ "border: 0;"
					+ "border-collapse: collapse;"
					+ "}"
					+ "table {"
					+ "display: table;"
					+ "border-collapse: separate;"
					+ "border-spacing: 0px 0px;"
					+ "border-color: #3700B3;"
					+ "width:100% ;"
					+ "}"
					+ "thead {"
					+ "display: table-header-group;"
					+ "vertical-align: middle;"
					+ "border-color: inherit;"
					+ "}"
					+ ".iccranking th {"
					+ "text-align: left;"
					+ "background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); "
					+ "}"
					+ ".rankings tr{"
					+ "display: table-row;"
					+ "vertical-align: inherit;"
					+ "border-color: inherit;"
					+ "}"
					+ ".iccranking td, .iccranking th {"
					+ "padding: 8px;"
					+ "border-bottom: 0px solid #DCDCDC;"
					+ "}"
					+ "th {" + "font-weight: bold;" + "}" + "td, th {"
					+ "display: table-cell;" + "vertical-align: inherit;"
					+ "}"
					+ "element.style {" + "background: white;"
					+ "padding: 5px;" + "text-align: center;"
					+ "font-weight: bold;" + "font-size: 15px;"
					+ "color: black;" + "margin-bottom: 7px;" + "}"

					// css rules
					+ "Matched CSS Rules" + "div {" + "display: block;" + "}"
					+ "tbody {" + "display: table-row-group;"
					+ "vertical-align: middle;" + "border-color: inherit;"
					+ "}" + "tr.d1 td { " + "background-color: white; "
					+ "color: black; "
					+ "font-family: Geneva, Arial, Tahoma, sans-serif; "
					+ "font-size: 12px; " + "border-bottom: 1px solid #efefef; "
					+ "padding: 15px 0px 15px 15px; " + "}" + " </style>"
					+ "</head><body>";

			// Counts the rows read from the remote table.
			int i = 0;
			// Any exception from the fetch is logged and leaves doc null. OutOfMemoryError is an
			// Error rather than an Exception, so it needs its own catch.
			try {
				// The fetch gives up after 10 seconds, so a stalled server cannot keep the spinner up.
				doc = Jsoup
						.connect("http://www.reliancemobileiccrankings.com/feed/test/batting/")
						.userAgent(
								"Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						.referrer("http://www.google.com").timeout(10000).get();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// If the fetch failed, doc.select throws a NullPointerException that is caught below.
			// TESTRANK then holds only the head, and onPostExecute still closes it and shows an
			// empty page instead of crashing.
			try {

				// Collects every table with class ratingsTable. The row select below searches all
				// of them.
				table = doc.select("table.ratingsTable");
				// start of table
				TESTRANK = TESTRANK + "<div style=background:#ffffff><div align=center><font size=2 color=black><b>ICC TEST Batsmen Rankings</b></font></div></div><br/><font color=#><div class=main align=center><table style="
						+ " border=0; cellpadding=5; cellspacing=5> "

						// first column titles
						+ "<thead><tr class=iccranking bgcolor=#3700B3>  "
						+ "<th width=20><font color=white size=2>Rank</font></th>"
						+ "<th width=17><font color=white size=2>Name</font></th> "
						+ "<th width=16><font color=white size=2>Country</font></th>"
						+ "<th width=10><font color=white size=2>Rating</font></th></tr></thead>";
				// Only tr elements with class rankings become output rows, so header or spacer
				// rows of the remote table are skipped.
				for (Element row : table.select("tr.rankings")) {
					i++;
					if (i >= 1) {

						// j numbers a row's cells from 1, and the switch maps cells 1 to 4 to
						// Rank, Name, Country and Rating. For a row with cells "1", "Smith",
						// "AUS", "900", the output is <tr
						// class=d1><td>1</td><td>Smith</td><td>AUS</td><td>900</td></tr>. A fifth
						// cell matches no case and is dropped. A row with only three cells gets no
						// closing </tr>.
						int j = 1;
						for (Element cell : row.select("td")) {
							switch (j++) {

							case 1:
								Rank = cell.text();
								// htmlEncode keeps cell text from being read as markup. For
								// example, "A & B" becomes "A &amp; B".
								TESTRANK = TESTRANK + "<tr class=d1><td>" + TextUtils.htmlEncode(Rank)
										+ "</td>";
								break;
							case 2:
								Name = cell.text();
								TESTRANK = TESTRANK + "<td>" + TextUtils.htmlEncode(Name) + "</td>";
								break;
							case 3:
								Country = cell.text();
								TESTRANK = TESTRANK + "<td>" + TextUtils.htmlEncode(Country)
										+ "</td>";
								break;
							case 4:
								Rating = cell.text();
								TESTRANK = TESTRANK + "<td>" + TextUtils.htmlEncode(Rating)
										+ "</td></tr>";
								break;
							}
							;

						}

						;

					}
					;
				}
				;

			} catch (SQLException e) {
				e.printStackTrace();
			} catch (java.lang.NullPointerException e) {
				e.printStackTrace();
			} catch (java.lang.ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			;

			// The returned value is not used; only TESTRANK matters.
			return "xyz";
		}

		/**
		 * Runs on the UI thread only for a task that was not cancelled, so it updates views only
		 * while this task is the current one.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The closing tags are added here, not in doInBackground, so they are written even
			// when the fetch or parse stopped early.
			TESTRANK = TESTRANK + "</div></table></font></body></html>";
						// URLEncoder.encode turns spaces into "+", and the replace turns those
						// back into spaces so the text shows correctly. A literal "+" was already
						// encoded as %2B and is left alone. For example, "A B+C" becomes "A+B%2BC"
						// and then "A B%2BC".
						RankingTable.loadData(URLEncoder.encode(TESTRANK)
					.replaceAll("\\+", " "), "text/html; charset=UTF-8", null);
			// Swaps the progress bar for the finished table.
			dialog.setVisibility(View.GONE);
			RankingTable.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same flow as ProgAsyncTest, for the ODI batting feed with its own title.
	 */
	public class ProgAsyncODIbatsman extends AsyncTask<String, Integer, String> {
		/**
		 * Each task has its own page and parse state, so tasks that overlap do not write into one
		 * another's page. TESTRANK holds the page being built.
		 */
		Document doc = null;
		String Rank, Name, Country, Rating, TESTRANK;
		Elements table;

		/**
		 * Resets this task's page state and shows the progress bar, as ProgAsyncTest does.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			TESTRANK = null;
			Rank = null;
			Name = null;
			Country = null;
			Rating = null;
			table = null;
			doc = null;
			dialog.setVisibility(View.VISIBLE);
			RankingTable.setVisibility(View.INVISIBLE);

		}

		/**
		 * Builds the same head as the Test page. Only the feed URL and the title below differ.
		 */
		protected String doInBackground(String... n) {

			TESTRANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN "
					+ "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd>"
					+ "<html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width />"
					+ "<title>Untitled Document</title><style>html, body {"
					+ "line-height: 1.43;"
					+ "font-size: 11px;"
					+ "font-family: Arial,Arial Narrow,Verdana,sans-serif;"
					+ "font-weight: sharp;"
					+ "background:white}"
					+ ".iccranking th:first-child {"
					+ "-moz-border-radius: 0px 0 0 0;"
					+ "-webkit-border-radius: 0px 0 0 0;"
					+ "border-radius: 0px 0 0 0;"
					+ "border-top-left-radius: 0px 0px;"
					+ "border-top-right-radius: 0px 0px;"
					+ "border-bottom-right-radius: 0px 0px;"
					+ "border-bottom-left-radius: 0px 0px;"
					+ "}"
					+"#main { "
					+"float: left; "
					+ "text-align: justify; "
					+ "}"
					+"table#large tr.topth2 td {"
					+ "background-color: white;"
					+ "color: black;"
					+ "font-family: Arial, Helvetica, sans-serif;"
					+ "font-size: 13px;"
					+ "font-weight: 700;"
					+ "padding: 4px;"
					+ "border-bottom: 1px solid #efefef;"
					+ "}"
					+ "table#large tr td {"
					+ "border: 0;"
					+ "border-collapse: collapse;"
					+ "}"
					+ "table {"
					+ "display: table;"
					+ "border-collapse: separate;"
					+ "border-spacing: 0px 0px;"
					+ "border-color: #3700B3;"
					+ "width:100% ;"
					+ "}"
					+ "thead {"
					+ "display: table-header-group;"
					+ "vertical-align: middle;"
					+ "border-color: inherit;"
					+ "}"
					+ ".iccranking th {"
					+ "text-align: left;"
					+ "background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); "
					+ "}"
					+ ".rankings tr{"
					+ "display: table-row;"
					+ "vertical-align: inherit;"
					+ "border-color: inherit;"
					+ "}"
					+ ".iccranking td, .iccranking th {"
					+ "padding: 8px;"
					+ "border-bottom: 0px solid #DCDCDC;"
					+ "}"
					+ "th {" + "font-weight: bold;" + "}" + "td, th {"
					+ "display: table-cell;" + "vertical-align: inherit;"
					+ "}"
					+ "element.style {" + "background: white;"
					+ "padding: 5px;" + "text-align: center;"
					+ "font-weight: bold;" + "font-size: 15px;"
					+ "color: black;" + "margin-bottom: 7px;" + "}"

					// css rules
					+ "Matched CSS Rules" + "div {" + "display: block;" + "}"
					+ "tbody {" + "display: table-row-group;"
					+ "vertical-align: middle;" + "border-color: inherit;"
					+ "}" + "tr.d1 td { " + "background-color: white; "
					+ "color: black; "
					+ "font-family: Geneva, Arial, Tahoma, sans-serif; "
					+ "font-size: 12px; " + "border-bottom: 1px solid #efefef; "
					+ "padding: 15px 0px 15px 15px; " + "}" + " </style>"
					+ "</head><body>";
			int i = 0;
			// Same failure handling as the Test fetch: every caught exception or OutOfMemoryError
			// is logged and leaves doc null.
			try {
				// The fetch gives up after 10 seconds. Any failure leaves doc null, as in
				// ProgAsyncTest.
				doc = Jsoup
						.connect("http://www.reliancemobileiccrankings.com/feed/odi/batting/")
						.userAgent(
								"Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.101")
						.referrer("http://www.google.com").timeout(10000).get();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A null doc ends up in the NullPointerException catch, leaving a page with only its
			// head.
			try {
				table = doc.select("table.ratingsTable");
				TESTRANK = TESTRANK + "<div style=background:#ffffff><div align=center><font size=2 color=black><b>ICC ODI Batsmen Rankings</b></font></div></div><br/><font color=#><div class=main align=center><table style="
						+ " border=0; cellpadding=5; cellspacing=5> "

						// first column titles
						+ "<thead><tr class=iccranking bgcolor=#3700B3>  "
						+ "<th width=20><font color=white size=2>Rank</font></th>"
						+ "<th width=17><font color=white size=2>Name</font></th> "
						+ "<th width=16><font color=white size=2>Country</font></th>"
						+ "<th width=10><font color=white size=2>Rating</font></th></tr></thead>";
				// Each tr.rankings row becomes one d1 row, with its first four cells mapped as in
				// ProgAsyncTest.
				for (Element row : table.select("tr.rankings")) {
					i++;
					if (i >= 1) {

						int j = 1;
						for (Element cell : row.select("td")) {
							switch (j++) {

							case 1:
								Rank = cell.text();
								TESTRANK = TESTRANK + "<tr class=d1><td>" + TextUtils.htmlEncode(Rank)
										+ "</td>";
								break;
							case 2:
								Name = cell.text();
								TESTRANK = TESTRANK + "<td>" + TextUtils.htmlEncode(Name) + "</td>";
								break;
							case 3:
								Country = cell.text();
								TESTRANK = TESTRANK + "<td>" + TextUtils.htmlEncode(Country)
										+ "</td>";
								break;
							case 4:
								Rating = cell.text();
								TESTRANK = TESTRANK + "<td>" + TextUtils.htmlEncode(Rating)
										+ "</td></tr>";
								break;
							}
							;

						}

						;

					}
					;
				}
				;

			} catch (SQLException e) {
				e.printStackTrace();
			} catch (java.lang.NullPointerException e) {
				e.printStackTrace();
			} catch (java.lang.ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			;

			// Ignored by onPostExecute, which reads TESTRANK.
			return "xyz";
		}

		/**
		 * Closes, encodes and loads the page exactly as ProgAsyncTest does.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			TESTRANK = TESTRANK + "</div></table></font></body></html>";
						RankingTable.loadData(URLEncoder.encode(TESTRANK)
					.replaceAll("\\+", " "), "text/html; charset=UTF-8", null);
			dialog.setVisibility(View.GONE);
			RankingTable.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same flow as ProgAsyncTest, for the T20 batting feed.
	 */
	public class ProgAsyncT20Batsman extends AsyncTask<String, Integer, String> {
		/**
		 * Each task has its own page and parse state, so tasks that overlap do not write into one
		 * another's page. TESTRANK holds the page being built.
		 */
		Document doc = null;
		String Rank, Name, Country, Rating, TESTRANK;
		Elements table;

		/**
		 * Clears the fields before calling super. AsyncTask's own onPreExecute does nothing, so
		 * this order gives the same result as the other tasks.
		 */
		protected void onPreExecute() {
			TESTRANK = null;
			Rank = null;
			Name = null;
			Country = null;
			Rating = null;
			table = null;
			doc = null;
			super.onPreExecute();
			
			dialog.setVisibility(View.VISIBLE);
			RankingTable.setVisibility(View.INVISIBLE);

		}

		/**
		 * Builds the head, fetches the T20 feed and appends one row per tr.rankings element, as
		 * the other tasks do.
		 */
		protected String doInBackground(String... n) {

			TESTRANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN "
					+ "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd>"
					+ "<html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width />"
					+ "<title>Untitled Document</title><style>html, body {"
					+ "line-height: 1.43;"
					+ "font-size: 11px;"
					+ "font-family: Arial,Arial Narrow,Verdana,sans-serif;"
					+ "font-weight: sharp;"
					+ "background:white}"
					+ ".iccranking th:first-child {"
					+ "-moz-border-radius: 0px 0 0 0;"
					+ "-webkit-border-radius: 0px 0 0 0;"
					+ "border-radius: 0px 0 0 0;"
					+ "border-top-left-radius: 0px 0px;"
					+ "border-top-right-radius: 0px 0px;"
					+ "border-bottom-right-radius: 0px 0px;"
					+ "border-bottom-left-radius: 0px 0px;"
					+ "}"
					+"#main { "
					+"float: left; "
					+ "text-align: justify; "
					+ "}"
					+"table#large tr.topth2 td {"
					+ "background-color: white;"
					+ "color: black;"
					+ "font-family: Arial, Helvetica, sans-serif;"
					+ "font-size: 13px;"
					+ "font-weight: 700;"
					+ "padding: 4px;"
					+ "border-bottom: 1px solid #efefef;"
					+ "}"
					+ "table#large tr td {"
					+ "border: 0;"
					+ "border-collapse: collapse;"
					+ "}"
					+ "table {"
					+ "display: table;"
					+ "border-collapse: separate;"
					+ "border-spacing: 0px 0px;"
					+ "border-color: #3700B3;"
					+ "width:100% ;"
					+ "}"
					+ "thead {"
					+ "display: table-header-group;"
					+ "vertical-align: middle;"
					+ "border-color: inherit;"
					+ "}"
					+ ".iccranking th {"
					+ "text-align: left;"
					+ "background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); "
					+ "}"
					+ ".rankings tr{"
					+ "display: table-row;"
					+ "vertical-align: inherit;"
					+ "border-color: inherit;"
					+ "}"
					+ ".iccranking td, .iccranking th {"
					+ "padding: 8px;"
					+ "border-bottom: 0px solid #DCDCDC;"
					+ "}"
					+ "th {" + "font-weight: bold;" + "}" + "td, th {"
					+ "display: table-cell;" + "vertical-align: inherit;"
					+ "}"
					+ "element.style {" + "background: white;"
					+ "padding: 5px;" + "text-align: center;"
					+ "font-weight: bold;" + "font-size: 15px;"
					+ "color: black;" + "margin-bottom: 7px;" + "}"

					// css rules
					+ "Matched CSS Rules" + "div {" + "display: block;" + "}"
					+ "tbody {" + "display: table-row-group;"
					+ "vertical-align: middle;" + "border-color: inherit;"
					+ "}" + "tr.d1 td { " + "background-color: white; "
					+ "color: black; "
					+ "font-family: Geneva, Arial, Tahoma, sans-serif; "
					+ "font-size: 12px; " + "border-bottom: 1px solid #efefef; "
					+ "padding: 15px 0px 15px 15px; " + "}" + " </style>"
					+ "</head><body>";

			int i = 0;
			// A stalled or failed fetch ends after the 10-second timeout or an exception, leaving
			// doc null.
			try {
				// The fetch gives up after 10 seconds. Any failure leaves doc null, as in
				// ProgAsyncTest.
				doc = Jsoup
						.connect("http://www.reliancemobileiccrankings.com/feed/t20/batting/")
						.userAgent(
								"Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.101")
						.referrer("http://www.google.com").timeout(10000).get();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The NullPointerException catch below also covers a null doc, so the page keeps only
			// its head.
			try {
				table = doc.select("table.ratingsTable");
				TESTRANK = TESTRANK + "<div style=background:#ffffff><div align=center><font size=2 color=black><b>ICC T20 Batsmen Rankings</b></font></div></div><br/><font color=#><div class=main align=center><table style="
						+ " border=0; cellpadding=5; cellspacing=5> "

						// first column titles
						+ "<thead><tr class=iccranking bgcolor=#3700B3>  "
						+ "<th width=20><font color=white size=2>Rank</font></th>"
						+ "<th width=17><font color=white size=2>Name</font></th> "
						+ "<th width=16><font color=white size=2>Country</font></th>"
						+ "<th width=10><font color=white size=2>Rating</font></th></tr></thead>";
				// Rows are matched and mapped to columns in the same way as ProgAsyncTest.
				for (Element row : table.select("tr.rankings")) {
					i++;
					if (i >= 1) {

						int j = 1;
						for (Element cell : row.select("td")) {
							switch (j++) {

							case 1:
								Rank = cell.text();
								TESTRANK = TESTRANK + "<tr class=d1><td>" + TextUtils.htmlEncode(Rank)
										+ "</td>";
								break;
							case 2:
								Name = cell.text();
								TESTRANK = TESTRANK + "<td>" + TextUtils.htmlEncode(Name) + "</td>";
								break;
							case 3:
								Country = cell.text();
								TESTRANK = TESTRANK + "<td>" + TextUtils.htmlEncode(Country)
										+ "</td>";
								break;
							case 4:
								Rating = cell.text();
								TESTRANK = TESTRANK + "<td>" + TextUtils.htmlEncode(Rating)
										+ "</td></tr>";
								break;
							}
							;

						}

						;

					}
					;
				}
				;

			} catch (SQLException e) {
				e.printStackTrace();
			} catch (java.lang.NullPointerException e) {
				e.printStackTrace();
			} catch (java.lang.ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			;

			// Not used by onPostExecute.
			return "xyz";
		}

		/**
		 * Prints the page to standard output before and after the closing tags, then loads it like
		 * the other tasks.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.print("called ranking" + TESTRANK);
			TESTRANK = TESTRANK + "</div></table></font></body></html>";
			System.out.print("called ranking" + TESTRANK);
			
			// Same encoding as the other tasks: "+" from encoded spaces goes back to spaces, and
			// real plus signs stay as %2B.
			RankingTable.loadData(URLEncoder.encode(TESTRANK)
					.replaceAll("\\+", " "), "text/html; charset=UTF-8", null);
			
			// The progress bar is hidden only here, so a cancelled T20 task leaves it to the next
			// task's callbacks.
			dialog.setVisibility(View.GONE);
			RankingTable.setVisibility(View.VISIBLE);
		}
	}
	
	
	
}
