/*
 * Shows bowler rankings for one of three match formats in a WebView, with a banner ad above it.
 * onCreateView stores the views in fields and starts the Test task at once. Picking a radio button
 * cancels the current task and starts the T20, ODI or Test task. Each task hides the WebView and
 * shows the progress bar, downloads a feed page with Jsoup on a worker thread, and copies each
 * row's rank, name, country and rating cells into an HTML page it builds as a string. It then
 * loads that page and swaps the bar back for the WebView. All three tasks share the dialog and
 * RankingTable fields, so both must be set before any task starts.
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

public class Fragment_Ranking_Bowler extends Fragment{

	/**
	 * Radio group whose checked id picks the format: oneday, t20 and test start the ODI, T20 and
	 * Test tasks.
	 */
	RadioGroup format;
	/**
	 * Shows the page a task builds. Each task hides it while loading and shows it again once the
	 * page is loaded.
	 */
	WebView RankingTable;
	/**
	 * The task that loads the chosen format. Choosing another format cancels it, so only the last
	 * choice is shown.
	 */
	AsyncTask<String, Integer, String> task;
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves attaching to the fragment manager, which adds the
		// returned view to container itself.
		View vi= inflater.inflate(R.layout.fragment_ranking_details, container,false);
		AdView adView = vi.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		format = vi.findViewById(R.id.format);
		RankingTable = vi.findViewById(R.id.webView1);
		RankingTable.setBackgroundColor(Color.WHITE);
		// This assignment has to come before the first task starts below. execute and
		// executeOnExecutor call onPreExecute at once on this thread, and onPreExecute uses both
		// dialog and RankingTable.
		dialog  = vi.findViewById(R.id.progress);
		// From Honeycomb on, plain execute runs tasks one at a time on a shared serial executor. A
		// new task could then wait behind a cancelled one still blocked in its download; the
		// thread pool lets them run side by side. Test is the format loaded first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task = new ProgAsyncTest()
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							"");
		} else {
			task = new ProgAsyncTest().execute();
		}
		// Each selection cancels the running task and starts a new one.
		format.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// task is not null here, since onCreateView assigns it before returning the view
				// that carries this listener. A cancelled task skips onPostExecute, so its page is
				// never loaded, even if its download finishes later.
				task.cancel(true);
				// An id that matches no case starts nothing, so the old task stays cancelled and
				// nothing new loads.
				switch (checkedId) {
				case R.id.oneday:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						task = new ProgAsyncODI()
						.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								"");
					} else {
						task = new ProgAsyncODI().execute();
					}
					break;
				case R.id.t20:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						task = new ProgAsyncT20()
						.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								"");
					} else {
						task = new ProgAsyncT20().execute();
					}
					break;
				case R.id.test:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						task = new ProgAsyncTest()
						.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								"");
					} else {
						task = new ProgAsyncTest().execute();
					}
					break;
				}
			}
		});
		return vi;
	}

	/**
	 * Cancels the running fetch with the view, so it does not go on to update views that are gone.
	 */
	@Override
	public void onDestroyView() {
		task.cancel(true);
		super.onDestroyView();
	}

	/**
	 * Progress bar that each task shows in onPreExecute and hides in onPostExecute.
	 */
	ProgressBar dialog;

	/**
	 * Loads T20 bowler rankings. The page itself is passed in the TESTRANK field, and the String
	 * result is only a marker.
	 */
	public class ProgAsyncT20 extends AsyncTask<String, Integer, String> {

		/**
		 * Each task has its own page and parse state, so tasks that overlap do not write into one
		 * another's page. The page that gets shown is what TESTRANK holds in onPostExecute.
		 */
		Document doc = null;
		Elements table;
		String Name, Country, Rating, Rank, TESTRANK;

		/**
		 * Runs on the main thread before doInBackground, so it may touch views. A cancelled task
		 * never shows the WebView again; the task that replaced it does.
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			dialog.setVisibility(ProgressBar.VISIBLE);

			RankingTable.setVisibility(WebView.INVISIBLE);

		}

		/**
		 * Runs on a worker thread and touches no views. TESTRANK starts as the document head and
		 * style sheet. The code below appends the heading, the header row and one table row per
		 * ranking.
		 */
		@Override
		protected String doInBackground(String... params) {

			TESTRANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width /><title>Untitled Document</title><style>html, body {line-height: 1.43;font-size: 11px;font-family: Arial,Arial Narrow,Verdana,sans-serif;font-weight: sharp;background:white}.iccranking th:first-child {-moz-border-radius: 0px 0 0 0;-webkit-border-radius: 0px 0 0 0;border-radius: 0px 0 0 0;border-top-left-radius: 0px 0px;border-top-right-radius: 0px 0px;border-bottom-right-radius: 0px 0px;border-bottom-left-radius: 0px 0px;}#main { float: left; text-align: justify; }table#large tr.topth2 td {background-color: white;color: black;font-family: Arial, Helvetica, sans-serif;font-size: 13px;font-weight: 700;padding: 4px;border-bottom: 1px solid #efefef;}table#large tr td {border: 0;border-collapse: collapse;}table {display: table;border-collapse: separate;border-spacing: 0px 0px;border-color: #3700B3;width:100% ;}thead {display: table-header-group;vertical-align: middle;border-color: inherit;}.iccranking th {text-align: left;background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); }.rankings tr{display: table-row;vertical-align: inherit;border-color: inherit;}.iccranking td, .iccranking th {padding: 8px;border-bottom: 0px solid #DCDCDC;}th {font-weight: bold;}td, th {display: table-cell;vertical-align: inherit;}element.style {background: white;padding: 5px;text-align: center;font-weight: bold;font-size: 15px;color: black;margin-bottom: 7px;}Matched CSS Rulesdiv {display: block;}tbody {display: table-row-group;vertical-align: middle;border-color: inherit;}tr.d1 td { background-color: white; color: black; font-family: Geneva, Arial, Tahoma, sans-serif; font-size: 12px; border-bottom: 1px solid #efefef; padding: 15px 0px 15px 15px; } </style></head><body>";
			int count=0;
			try {
				// This call blocks the worker until the server answers, the connection fails or 10
				// seconds pass. If it throws, doc stays null.
				doc = Jsoup
						.connect(
								"http://www.reliancemobileiccrankings.com/feed/t20/bowling/")
						.userAgent(
								"Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.101")
						.referrer("http://www.google.com").timeout(10000).get();
			} catch (IOException e) {
				// Each failure caught here is printed and swallowed, so the parse step below still
				// runs.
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
			try {
				
				// If the fetch failed, doc is null and this line throws NullPointerException
				// before the heading is appended. The page then holds only the head, and
				// onPostExecute still closes it and shows an empty white page.
				table = doc.select("table.ratingsTable");
				TESTRANK = TESTRANK
						+ "<div style=background:#ffffff><div align=center>"
						+ "<font size=2 color=black><b>ICC T20 Bowlers Rankings</b></font>"
						+ "</div></div><br/><font color=#><div class=main align=center><table style= border=0; "
						+ "cellpadding=5; cellspacing=5> <thead><tr class=iccranking bgcolor=#3700B3>  <th width=20><"
						+ "font color=white size=2>Rank</font></th><th width=17><font color=white size=2>Name"
						+ "</font></th> <th width=16><font color=white size=2>Country</font></th><th width=10"
						+ "><font color=white size=2>Rating</font></th></tr></thead>";
				// Only rows with class rankings inside tables with class ratingsTable are taken,
				// so rows without that class are left out. If no such table exists, rows is empty
				// and the page ends after the header row.
				Elements rows = table.select("tr.rankings");
				
				for (Element row : rows) {
					count++;
					if(count<1)continue;
					// colCount is reset for each row, so each row's cells are numbered from 1.
					int colCount = 1;
					// Columns: rank, name, country, rating
					for (Element column : row.select("td")) {
						// Example: a row with cells 1, A, B, 750 appends <tr
						// class=d1><td>1</td><td>A</td><td>B</td><td>750</td></tr>. Cells after
						// the fourth match no case and are dropped. A row with fewer than four
						// cells adds no closing </tr>.
						switch (colCount++) {
						// Only the first cell opens the table row, so every output row starts with
						// the rank.
						case 1:
							Rank = column.text();
							TESTRANK = TESTRANK + "<tr class=d1><td>" + Rank
									+ "</td>";

							break;
						case 2:
							Name = column.text();
							TESTRANK = TESTRANK + "<td>" + Name + "</td>";
							break;
						case 3:
							Country = column.text();
							TESTRANK = TESTRANK + "<td>" + Country + "</td>";
							break;
						case 4:
							Rating = column.text();
							TESTRANK = TESTRANK + "<td>" + Rating
									+ "</td></tr>";
						}
					}
				}
			} catch(SQLException e){e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			// onPostExecute does not read this value; it uses TESTRANK instead.
			return "xyz";
		}

		/**
		 * Runs on the main thread after doInBackground, and only if the task was not cancelled.
		 */
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Prints the page to standard output, once before and once after the closing tags are
			// added.
			System.out.print("called ranking"+TESTRANK);

			// The closing tags are added here rather than in doInBackground, so they end the page
			// even when parsing stopped early.
			TESTRANK = TESTRANK + "</div></table></font></body></html>";
			System.out.print("called ranking"+TESTRANK);
			// loadData expects percent-encoded content; encoded spaces are turned back into plain spaces
			String A = URLEncoder.encode(TESTRANK).replaceAll("\\+", " ");
			// Encoding example: "a b+c" becomes "a+b%2Bc" and then "a b%2Bc". Only spaces come
			// back, while real plus signs stay encoded, and each # in the colors becomes %23.
			RankingTable.loadData(A, "text/html; charset=UTF-8",
					null);
			// Undoes onPreExecute. The bar stays hidden until the next task's onPreExecute.
			dialog.setVisibility(ProgressBar.GONE);

			RankingTable.setVisibility(WebView.VISIBLE);

		}

	}
	
	/**
	 * Loads ODI bowler rankings. Its steps match the T20 task; only the feed path and the heading
	 * differ.
	 */
	public class ProgAsyncODI extends AsyncTask<String, Integer, String> {

		/**
		 * Each task has its own page and parse state, so tasks that overlap do not write into one
		 * another's page. The page that gets shown is what TESTRANK holds in onPostExecute.
		 */
		Document doc = null;
		Elements table;
		String Name, Country, Rating, Rank, TESTRANK;

		/**
		 * Same visibility swap as the T20 task. Of the tasks started, only the last one can load
		 * its page, since starting another cancels it.
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			dialog.setVisibility(ProgressBar.VISIBLE);

			RankingTable.setVisibility(WebView.INVISIBLE);

		}

		@Override
		protected String doInBackground(String... params) {

			// Same head and style sheet as the T20 task. Nothing is shown until onPostExecute
			// closes and loads it.
			TESTRANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width /><title>Untitled Document</title><style>html, body {line-height: 1.43;font-size: 11px;font-family: Arial,Arial Narrow,Verdana,sans-serif;font-weight: sharp;background:white}.iccranking th:first-child {-moz-border-radius: 0px 0 0 0;-webkit-border-radius: 0px 0 0 0;border-radius: 0px 0 0 0;border-top-left-radius: 0px 0px;border-top-right-radius: 0px 0px;border-bottom-right-radius: 0px 0px;border-bottom-left-radius: 0px 0px;}#main { float: left; text-align: justify; }table#large tr.topth2 td {background-color: white;color: black;font-family: Arial, Helvetica, sans-serif;font-size: 13px;font-weight: 700;padding: 4px;border-bottom: 1px solid #efefef;}table#large tr td {border: 0;border-collapse: collapse;}table {display: table;border-collapse: separate;border-spacing: 0px 0px;border-color: #3700B3;width:100% ;}thead {display: table-header-group;vertical-align: middle;border-color: inherit;}.iccranking th {text-align: left;background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); }.rankings tr{display: table-row;vertical-align: inherit;border-color: inherit;}.iccranking td, .iccranking th {padding: 8px;border-bottom: 0px solid #DCDCDC;}th {font-weight: bold;}td, th {display: table-cell;vertical-align: inherit;}element.style {background: white;padding: 5px;text-align: center;font-weight: bold;font-size: 15px;color: black;margin-bottom: 7px;}Matched CSS Rulesdiv {display: block;}tbody {display: table-row-group;vertical-align: middle;border-color: inherit;}tr.d1 td { background-color: white; color: black; font-family: Geneva, Arial, Tahoma, sans-serif; font-size: 12px; border-bottom: 1px solid #efefef; padding: 15px 0px 15px 15px; } </style></head><body>";
			int count=0;
			try {
				// The fetch and its catches match the T20 task. On failure doc stays null, and a
				// null doc is caught below.
				doc = Jsoup
						.connect(
								"http://www.reliancemobileiccrankings.com/feed/odi/bowling/")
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
			try {
				
				// As in the T20 task, a null doc throws here, before the heading is appended.
				table = doc.select("table.ratingsTable");
				TESTRANK = TESTRANK
						+ "<div style=background:#ffffff><div align=center>"
						+ "<font size=2 color=black><b>ICC ODI Bowlers Rankings</b></font>"
						+ "</div></div><br/><font color=#><div class=main align=center><table style= border=0; "
						+ "cellpadding=5; cellspacing=5> <thead><tr class=iccranking bgcolor=#3700B3>  <th width=20><"
						+ "font color=white size=2>Rank</font></th><th width=17><font color=white size=2>Name"
						+ "</font></th> <th width=16><font color=white size=2>Country</font></th><th width=10"
						+ "><font color=white size=2>Rating</font></th></tr></thead>";
				// Only rows with class rankings are kept. An empty selection leaves a table with
				// only its header row.
				Elements rows = table.select("tr.rankings");
				
				for (Element row : rows) {
					count++;
					if(count<1)continue;
					int colCount = 1;
					// Columns: rank, name, country, rating
					for (Element column : row.select("td")) {
						// Same four-column mapping as the T20 task: a row of 1, A, B, 750 becomes
						// one d1 row, and cells after the fourth are dropped.
						switch (colCount++) {
						case 1:
							Rank = column.text();
							TESTRANK = TESTRANK + "<tr class=d1><td>" + Rank
									+ "</td>";

							break;
						case 2:
							Name = column.text();
							TESTRANK = TESTRANK + "<td>" + Name + "</td>";
							break;
						case 3:
							Country = column.text();
							TESTRANK = TESTRANK + "<td>" + Country + "</td>";
							break;
						case 4:
							Rating = column.text();
							TESTRANK = TESTRANK + "<td>" + Rating
									+ "</td></tr>";
						}
					}
				}
			} catch(SQLException e){e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			// The marker is ignored; TESTRANK carries the page to onPostExecute.
			return "xyz";
		}

		/**
		 * Unlike the T20 task, this one prints nothing before loading the page.
		 */
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			TESTRANK = TESTRANK + "</div></table></font></body></html>";
			// Same encoding as the T20 task: spaces come back, and plus signs stay as %2B.
			String A = URLEncoder.encode(TESTRANK).replaceAll("\\+", " ");

			RankingTable.loadData(A, "text/html; charset=UTF-8",
					null);
			// Restores the view state that onPreExecute changed.
			dialog.setVisibility(ProgressBar.GONE);

			RankingTable.setVisibility(WebView.VISIBLE);

		}

	}
	
	/**
	 * Loads Test bowler rankings. It is also the task onCreateView starts first, so Test is the
	 * format shown when the fragment opens.
	 */
	public class ProgAsyncTest extends AsyncTask<String, Integer, String> {

		/**
		 * Each task has its own page and parse state, so tasks that overlap do not write into one
		 * another's page. The page that gets shown is what TESTRANK holds in onPostExecute.
		 */
		Document doc = null;
		Elements table;
		String Name, Country, Rating, Rank, TESTRANK;

		/**
		 * Runs before the download on the thread that started the task, which is the main thread
		 * here.
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			dialog.setVisibility(ProgressBar.VISIBLE);

			RankingTable.setVisibility(WebView.INVISIBLE);

		}

		@Override
		protected String doInBackground(String... params) {

			// Same head as the other two tasks, so all three formats share one style sheet.
			TESTRANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width /><title>Untitled Document</title><style>html, body {line-height: 1.43;font-size: 11px;font-family: Arial,Arial Narrow,Verdana,sans-serif;font-weight: sharp;background:white}.iccranking th:first-child {-moz-border-radius: 0px 0 0 0;-webkit-border-radius: 0px 0 0 0;border-radius: 0px 0 0 0;border-top-left-radius: 0px 0px;border-top-right-radius: 0px 0px;border-bottom-right-radius: 0px 0px;border-bottom-left-radius: 0px 0px;}#main { float: left; text-align: justify; }table#large tr.topth2 td {background-color: white;color: black;font-family: Arial, Helvetica, sans-serif;font-size: 13px;font-weight: 700;padding: 4px;border-bottom: 1px solid #efefef;}table#large tr td {border: 0;border-collapse: collapse;}table {display: table;border-collapse: separate;border-spacing: 0px 0px;border-color: #3700B3;width:100% ;}thead {display: table-header-group;vertical-align: middle;border-color: inherit;}.iccranking th {text-align: left;background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); }.rankings tr{display: table-row;vertical-align: inherit;border-color: inherit;}.iccranking td, .iccranking th {padding: 8px;border-bottom: 0px solid #DCDCDC;}th {font-weight: bold;}td, th {display: table-cell;vertical-align: inherit;}element.style {background: white;padding: 5px;text-align: center;font-weight: bold;font-size: 15px;color: black;margin-bottom: 7px;}Matched CSS Rulesdiv {display: block;}tbody {display: table-row-group;vertical-align: middle;border-color: inherit;}tr.d1 td { background-color: white; color: black; font-family: Geneva, Arial, Tahoma, sans-serif; font-size: 12px; border-bottom: 1px solid #efefef; padding: 15px 0px 15px 15px; } </style></head><body>";
			int count=0;
			// This task sends a different user-agent string from the T20 and ODI tasks; the URL,
			// referrer and 10-second timeout follow the same pattern.
			try {
				// On failure doc stays null, which the NullPointerException catch below absorbs.
				doc = Jsoup
						.connect("http://www.reliancemobileiccrankings.com/feed/test/bowling/")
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
			try {
				
				// A null doc throws NullPointerException here, and the page stays as the head
				// alone.
				table = doc.select("table.ratingsTable");
				TESTRANK = TESTRANK
						+ "<div style=background:#ffffff><div align=center>"
						+ "<font size=2 color=black><b>ICC TEST Bowlers Rankings</b></font>"
						+ "</div></div><br/><font color=#><div class=main align=center><table style= border=0; "
						+ "cellpadding=5; cellspacing=5> <thead><tr class=iccranking bgcolor=#3700B3>  <th width=20><"
						+ "font color=white size=2>Rank</font></th><th width=17><font color=white size=2>Name"
						+ "</font></th> <th width=16><font color=white size=2>Country</font></th><th width=10"
						+ "><font color=white size=2>Rating</font></th></tr></thead>";
				// Selects the rows with class rankings from the ratingsTable tables found above.
				Elements rows = table.select("tr.rankings");
				
				for (Element row : rows) {
					count++;
					if(count<1)continue;
					int colCount = 1;
					// Columns: rank, name, country, rating
					for (Element column : row.select("td")) {
						// Cells 1 to 4 become rank, name, country and rating. A fifth cell gives
						// colCount 5, which matches no case.
						switch (colCount++) {
						case 1:
							Rank = column.text();
							TESTRANK = TESTRANK + "<tr class=d1><td>" + Rank
									+ "</td>";

							break;
						case 2:
							Name = column.text();
							TESTRANK = TESTRANK + "<td>" + Name + "</td>";
							break;
						case 3:
							Country = column.text();
							TESTRANK = TESTRANK + "<td>" + Country + "</td>";
							break;
						case 4:
							Rating = column.text();
							TESTRANK = TESTRANK + "<td>" + Rating
									+ "</td></tr>";
						}
					}
				}
			} catch(SQLException e){e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			// The marker is ignored, as in the other two tasks.
			return "xyz";
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// Closing tags end the page even when no rows were appended.
			TESTRANK = TESTRANK + "</div></table></font></body></html>";
			// Spaces come back after encoding, while plus signs stay as %2B and each # becomes
			// %23.
			String A = URLEncoder.encode(TESTRANK).replaceAll("\\+", " ");
			RankingTable.loadData(A, "text/html; charset=UTF-8",
					null);
			// After this the bar stays hidden until the next task's onPreExecute.
			dialog.setVisibility(ProgressBar.GONE);

			RankingTable.setVisibility(WebView.VISIBLE);

		}

	}

}
