/*
 * Shows a table of ranked all-rounders for one of three match formats in a WebView, fetched from a
 * web feed and rebuilt as a styled HTML page. onCreateView wires up the views, loads an ad banner
 * and starts the Test task, and the radio group then swaps in the ODI, T20 or Test task. Each task
 * shows the progress bar in onPreExecute, downloads and parses the feed with Jsoup in
 * doInBackground while appending rows to its own HTML string, and in onPostExecute closes the
 * page, hands it to the shared WebView and hides the progress bar. The single task field holds the
 * current task, so a new choice or the view's destruction can cancel it.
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
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The three nested task classes differ only in feed path, user agent string and heading text, so a
 * change to the parsing or the page markup has to be made in all three.
 */
public class Fragment_Ranking_All_rounder extends Fragment
{
	/**
	 * Progress indicator that every task shows in onPreExecute and hides in onPostExecute; the
	 * inner tasks reach it through the outer instance.
	 */
	ProgressBar dialog;
	/**
	 * The one WebView that every task writes into, so it shows the page of whichever task last
	 * reached onPostExecute.
	 */
	WebView RankingTable;
	/**
	 * Format picker whose checked id chooses which task class runs next.
	 */
	RadioGroup format;
	/**
	 * The task that loads the chosen format. Choosing another format cancels it, so only the last
	 * choice is shown.
	 */
	AsyncTask<String, Integer, String> task;
	/**
	 * Public no-argument constructor, which the framework needs to recreate the fragment, for
	 * example after a configuration change.
	 */
	public Fragment_Ranking_All_rounder(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_ranking_details, container, false);
		
		AdView mAdView = rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		format = rootView.findViewById(R.id.format);
		RankingTable = rootView.findViewById(R.id.webView1);
		// A white background so the view matches the page's white body while it is hidden or still
		// empty.
		RankingTable.setBackgroundColor(Color.WHITE);
		dialog = rootView.findViewById(R.id.progress);

		// From API 11 on, execute() runs tasks one at a time on a single background thread. Naming
		// the thread pool lets a new fetch start while a cancelled one is still blocked on the
		// network.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// The empty string argument is passed to doInBackground, which does not read it.
			task = new ProgAsyncTest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
		}
		else
		{
			// Before API 11, execute() already ran tasks on a pool of threads.
			task = new ProgAsyncTest().execute();
		}

		
		// The listener fires only when the checked button changes, so tapping the button that is
		// already checked does not reload. A change cancels the running task before the next
		// one starts.
		format.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// cancel(true) interrupts the running fetch. A cancelled AsyncTask gets
				// onCancelled instead of onPostExecute, so its page never reaches the WebView,
				// even if its download completes. Cancelling a task that has already finished has
				// no effect.
				task.cancel(true);
				// An id outside these three cases starts no new task after the old one has been
				// cancelled.
				switch(checkedId)
				{
				 case R.id.oneday : // oneday
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					{
						task = new ProgAsyncODI().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
					}
					else
					{
						task = new ProgAsyncODI().execute();
					}
					break;
				case R.id.t20 : // t20

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					{
						task = new ProgAsyncT20().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
					}
					else
					{
						task = new ProgAsyncT20().execute();
					}
					break;
				case R.id.test : // test
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					{
						task = new ProgAsyncTest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
					}
					else
					{
						task = new ProgAsyncTest().execute();
					}
					
						break;
				}
			}
		});	
		return rootView;
	}

	/**
	 * Cancels the running fetch with the view, so it does not go on to update views that are gone.
	 */
	@Override
	public void onDestroyView()
	{
		task.cancel(true);
		super.onDestroyView();
	}




	/**
	 * Inner, non-static task, so it can reach the fragment's views. It builds the Test
	 * all-rounder page into TESTRANK, and onPostExecute hands it to the WebView.
	 */
	public class ProgAsyncTest extends AsyncTask<String, Integer, String> 
	{

		/**
		 * Each task has its own page and parse state, so tasks that overlap do not write into one
		 * another's page.
		 */
		Document doc = null;
		/**
		 * The tables from the fetched page that match the ratings-table selector; null until
		 * doInBackground selects them.
		 */
		Elements table;
		/**
		 * Rank, Name, Country and Rating hold only the cell read last. TESTRANK builds up the
		 * whole page across doInBackground and onPostExecute, and the page passes between them
		 * through this field, not through the returned value.
		 */
		String Rank, Name, Country, Rating, TESTRANK;


		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// These fields belong to the task, and each run clears them on the UI thread before
			// rebuilding them.
			TESTRANK = null;
			Rank= null;
			Name= null;
			Country= null;
			Rating= null;
			table= null;
			doc = null;
			// The WebView is hidden while loading so the previous format's table does not show
			// around the progress bar.
			dialog.setVisibility(View.VISIBLE);
			RankingTable.setVisibility(View.INVISIBLE);
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Starts the page with the doctype, viewport and style sheet. The iccranking and d1
			// classes styled here are the ones given to the header row and the data rows below.
			TESTRANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width /><title>Untitled Document</title><style>html, body {line-height: 1.43;font-size: 11px;font-family: Arial,Arial Narrow,Verdana,sans-serif;font-weight: sharp;background:white}.iccranking th:first-child {-moz-border-radius: 0px 0 0 0;-webkit-border-radius: 0px 0 0 0;border-radius: 0px 0 0 0;border-top-left-radius: 0px 0px;border-top-right-radius: 0px 0px;border-bottom-right-radius: 0px 0px;border-bottom-left-radius: 0px 0px;}#main { float: left; text-align: justify; }table#large tr.topth2 td {background-color: white;color: black;font-family: Arial, Helvetica, sans-serif;font-size: 13px;font-weight: 700;padding: 4px;border-bottom: 1px solid #efefef;}table#large tr td {border: 0;border-collapse: collapse;}table {display: table;border-collapse: separate;border-spacing: 0px 0px;border-color: #3700B3;width:100% ;}thead {display: table-header-group;vertical-align: middle;border-color: inherit;}.iccranking th {text-align: left;background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); }.rankings tr{display: table-row;vertical-align: inherit;border-color: inherit;}.iccranking td, .iccranking th {padding: 8px;border-bottom: 0px solid #DCDCDC;}th {font-weight: bold;}td, th {display: table-cell;vertical-align: inherit;}element.style {background: white;padding: 5px;text-align: center;font-weight: bold;font-size: 15px;color: black;margin-bottom: 7px;}Matched CSS Rulesdiv {display: block;}tbody {display: table-row-group;vertical-align: middle;border-color: inherit;}tr.d1 td { background-color: white; color: black; font-family: Geneva, Arial, Tahoma, sans-serif; font-size: 12px; border-bottom: 1px solid #efefef; padding: 15px 0px 15px 15px; } </style></head><body>";


			try {
				// A blocking GET with a 10 second timeout, which is allowed here because it runs
				// on the background thread. If the request fails, the exception is printed and doc
				// stays null.
				doc = Jsoup.connect("http://www.reliancemobileiccrankings.com/feed/test/all-rounder/")
						.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						.referrer("http://www.google.com")
						.timeout(10000)
						.get(); 

			} catch (IOException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}


			try
			{
				int i=0;

				// When doc is null this call throws NullPointerException, which is caught below.
				// The heading and table are then never added, and onPostExecute shows a page
				// holding only the style sheet and the closing tags.
				table = doc.select("table.ratingsTable");

				// The heading and the table header are appended only after the select has
				// succeeded.
				TESTRANK += "<div style=background:#ffffff><div align=center><font size=2 color=black><b>ICC TEST All Rounder Rankings</b></font></div></div><br/><font color=#><div class=main align=center><table style= border=0; cellpadding=5; cellspacing=5> <thead><tr class=iccranking bgcolor=#3700B3>  <th width=20><font color=white size=2>Rank</font></th><th width=17><font color=white size=2>Name</font></th> <th width=16><font color=white size=2>Country</font></th><th width=10><font color=white size=2>Rating</font></th></tr></thead>";

				// Only rows with the class rankings inside the selected tables are copied; any
				// other row of the feed is left out.
				Iterator<Element> rows = table.select("tr.rankings").iterator();

				while(rows.hasNext())
				{
					i++;
					Element row = rows.next();
					if(i<1)continue;
					// Cells are matched to output columns by their position, not by any name or
					// class.
					Iterator<Element> columns = row.select("td").iterator();

					// 1-based column position in the row
					int k = 1;

					while(columns.hasNext())
					{
						Element column = columns.next();

						// For example, a row with five cells fills Rank, Name, Country and Rating
						// from the first four and ignores the fifth, since no case matches when k
						// is 5.
						switch(k++)
						{
						// The first cell opens the output row and the fourth closes it, so a row
						// with fewer than four cells leaves its tr without a closing tag.
						case 1: Rank = column.text(); TESTRANK += "<tr class=d1><td>"+Rank+"</td>";
						break;
						case 2: Name = column.text(); TESTRANK += "<td>"+Name+"</td>";
						break;
						case 3: Country = column.text(); TESTRANK += "<td>"+Country+"</td>";
						break;
						case 4: Rating = column.text(); TESTRANK += "<td>"+Rating+"</td></tr>";
						break;
						}
					}

				}


			} catch (SQLException e1) {
				e1.printStackTrace();
			}catch(NullPointerException e){

				// An exception thrown partway through keeps the rows already appended, and that
				// partial page is still shown.
				e.printStackTrace();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				e.printStackTrace();
			}
			// The returned string is only passed to onPostExecute, which does not use it.
			return "xyz";

		}


		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// The closing tags are added on the UI thread after doInBackground has ended, so every
			// page gets them, including one whose fetch failed.
			TESTRANK += "</div></table></font></body></html>";
			// loadData without base64 needs characters such as # and % to be percent-encoded.
			// URLEncoder does that but turns spaces into plus signs, so they are turned back: "Top
			// 10" becomes "Top+10" and then "Top 10". A real plus in the text was already encoded
			// as %2B and survives. The one-argument encode uses the platform's default charset.
			RankingTable.loadData(URLEncoder.encode(TESTRANK).replaceAll("\\+", " ") , "text/html; charset=UTF-8", null);
			// The WebView is shown only after loadData, matching the hide in onPreExecute.
			dialog.setVisibility(View.GONE);
			RankingTable.setVisibility(View.VISIBLE);



		}


	}


	/**
	 * Runs the same steps as ProgAsyncTest against the ODI feed path, with its own heading text
	 * and user agent string.
	 */
	public class ProgAsyncODI extends AsyncTask<String, Integer, String> 
	{

		/**
		 * Each task has its own page and parse state, so tasks that overlap do not write into one
		 * another's page.
		 */
		Document doc = null;
		Elements table;
		String Rank, Name, Country, Rating, TESTRANK;


		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			TESTRANK = null;
			Rank= null;
			Name= null;
			Country= null;
			Rating= null;
			table= null;
			doc = null;
			dialog.setVisibility(View.VISIBLE);
			RankingTable.setVisibility(View.INVISIBLE);
		}

		@Override
		protected String doInBackground(String... params) 
		{

			// The same page head as in the Test task; a style change has to be copied to all three
			// tasks.
			TESTRANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width /><title>Untitled Document</title><style>html, body {line-height: 1.43;font-size: 11px;font-family: Arial,Arial Narrow,Verdana,sans-serif;font-weight: sharp;background:white}.iccranking th:first-child {-moz-border-radius: 0px 0 0 0;-webkit-border-radius: 0px 0 0 0;border-radius: 0px 0 0 0;border-top-left-radius: 0px 0px;border-top-right-radius: 0px 0px;border-bottom-right-radius: 0px 0px;border-bottom-left-radius: 0px 0px;}#main { float: left; text-align: justify; }table#large tr.topth2 td {background-color: white;color: black;font-family: Arial, Helvetica, sans-serif;font-size: 13px;font-weight: 700;padding: 4px;border-bottom: 1px solid #efefef;}table#large tr td {border: 0;border-collapse: collapse;}table {display: table;border-collapse: separate;border-spacing: 0px 0px;border-color: #3700B3;width:100% ;}thead {display: table-header-group;vertical-align: middle;border-color: inherit;}.iccranking th {text-align: left;background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); }.rankings tr{display: table-row;vertical-align: inherit;border-color: inherit;}.iccranking td, .iccranking th {padding: 8px;border-bottom: 0px solid #DCDCDC;}th {font-weight: bold;}td, th {display: table-cell;vertical-align: inherit;}element.style {background: white;padding: 5px;text-align: center;font-weight: bold;font-size: 15px;color: black;margin-bottom: 7px;}Matched CSS Rulesdiv {display: block;}tbody {display: table-row-group;vertical-align: middle;border-color: inherit;}tr.d1 td { background-color: white; color: black; font-family: Geneva, Arial, Tahoma, sans-serif; font-size: 12px; border-bottom: 1px solid #efefef; padding: 15px 0px 15px 15px; } </style></head><body>";

			try {
				doc = Jsoup.connect("http://www.reliancemobileiccrankings.com/feed/odi/all-rounder/")
						.userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.101")
						.referrer("http://www.google.com")
						.timeout(10000)
						.get(); 
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}

			try
			{
				int i=0;

				// As in the Test task, a failed fetch makes this throw NullPointerException, which
				// leaves only the page head.
				table = doc.select("table.ratingsTable");

				TESTRANK += "<div style=background:#ffffff><div align=center><font size=2 color=black><b>ICC ODI All Rounder Rankings</b></font></div></div><br/><font color=#><div class=main align=center><table style= border=0; cellpadding=5; cellspacing=5> <thead><tr class=iccranking bgcolor=#3700B3>  <th width=20><font color=white size=2>Rank</font></th><th width=17><font color=white size=2>Name</font></th> <th width=16><font color=white size=2>Country</font></th><th width=10><font color=white size=2>Rating</font></th></tr></thead>";

				Iterator<Element> rows = table.select("tr.rankings").iterator();

				while(rows.hasNext())
				{
					i++;
					Element row = rows.next();
					if(i<1)continue;
					Iterator<Element> columns = row.select("td").iterator();

					// 1-based column position in the row
					int k = 1;

					while(columns.hasNext())
					{
						Element column = columns.next();

						switch(k++)
						{
						case 1: Rank = column.text(); TESTRANK += "<tr class=d1><td>"+Rank+"</td>";
						break;
						case 2: Name = column.text(); TESTRANK += "<td>"+Name+"</td>";
						break;
						case 3: Country = column.text(); TESTRANK += "<td>"+Country+"</td>";
						break;
						case 4: Rating = column.text(); TESTRANK+= "<td>"+Rating+"</td></tr>";
						break;
						}
					}
				}


			} catch (SQLException e1) {
				e1.printStackTrace();
			}catch(NullPointerException e){

				e.printStackTrace();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				e.printStackTrace();
			}
			// The returned value is ignored; onPostExecute reads TESTRANK instead.
			return "xyz";

		}


		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			TESTRANK += "</div></table></font></body></html>";
			RankingTable.loadData(URLEncoder.encode(TESTRANK).replaceAll("\\+", " ") , "text/html; charset=UTF-8", null);
			dialog.setVisibility(View.GONE);
			RankingTable.setVisibility(View.VISIBLE);



		}


	}

	 
	/**
	 * Runs the same steps as ProgAsyncTest against the T20 feed path, with its own heading text.
	 */
	public class ProgAsyncT20 extends AsyncTask<String, Integer, String>
	{

		/**
		 * Each task has its own page and parse state, so tasks that overlap do not write into one
		 * another's page.
		 */
		Document doc = null;
		Elements table;
		String Rank, Name, Country, Rating, TESTRANK;


		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			TESTRANK = null;
			Rank= null;
			Name= null;
			Country= null;
			Rating= null;
			table= null;
			doc = null;
			dialog.setVisibility(View.VISIBLE);
			RankingTable.setVisibility(View.INVISIBLE);
		}

		@Override
		protected String doInBackground(String... params) 
		{

			TESTRANK = "<!DOCTYPE html private //W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml><head><meta name=viewport content=user-scalable=no width=device-width /><title>Untitled Document</title><style>html, body {line-height: 1.43;font-size: 11px;font-family: Arial,Arial Narrow,Verdana,sans-serif;font-weight: sharp;background:white}.iccranking th:first-child {-moz-border-radius: 0px 0 0 0;-webkit-border-radius: 0px 0 0 0;border-radius: 0px 0 0 0;border-top-left-radius: 0px 0px;border-top-right-radius: 0px 0px;border-bottom-right-radius: 0px 0px;border-bottom-left-radius: 0px 0px;}#main { float: left; text-align: justify; }table#large tr.topth2 td {background-color: white;color: black;font-family: Arial, Helvetica, sans-serif;font-size: 13px;font-weight: 700;padding: 4px;border-bottom: 1px solid #efefef;}table#large tr td {border: 0;border-collapse: collapse;}table {display: table;border-collapse: separate;border-spacing: 0px 0px;border-color: #3700B3;width:100% ;}thead {display: table-header-group;vertical-align: middle;border-color: inherit;}.iccranking th {text-align: left;background-image:-webkit-gradient(linear,left top,left bottom,from(#3700B3),to(#3700B3)); }.rankings tr{display: table-row;vertical-align: inherit;border-color: inherit;}.iccranking td, .iccranking th {padding: 8px;border-bottom: 0px solid #DCDCDC;}th {font-weight: bold;}td, th {display: table-cell;vertical-align: inherit;}element.style {background: white;padding: 5px;text-align: center;font-weight: bold;font-size: 15px;color: black;margin-bottom: 7px;}Matched CSS Rulesdiv {display: block;}tbody {display: table-row-group;vertical-align: middle;border-color: inherit;}tr.d1 td { background-color: white; color: black; font-family: Geneva, Arial, Tahoma, sans-serif; font-size: 12px; border-bottom: 1px solid #efefef; padding: 15px 0px 15px 15px; } </style></head><body>";

			try {
				// Same timeout and request settings as the ODI task; only the feed path differs.
				doc = Jsoup.connect("http://www.reliancemobileiccrankings.com/feed/t20/all-rounder/")
						.userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.101")
						.referrer("http://www.google.com")
						.timeout(10000)
						.get(); 
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}

			try
			{
				int i=0;

				table = doc.select("table.ratingsTable");

				TESTRANK += "<div style=background:#ffffff><div align=center><font size=2 color=black><b>ICC T20 All Rounder Rankings</b></font></div></div><br/><font color=#><div class=main align=center><table style= border=0; cellpadding=5; cellspacing=5> <thead><tr class=iccranking bgcolor=#3700B3>  <th width=20><font color=white size=2>Rank</font></th><th width=17><font color=white size=2>Name</font></th> <th width=16><font color=white size=2>Country</font></th><th width=10><font color=white size=2>Rating</font></th></tr></thead>";

				Iterator<Element> rows = table.select("tr.rankings").iterator();

				while(rows.hasNext())
				{
					i++;
					Element row = rows.next();
					if(i<1)continue;
					Iterator<Element> columns = row.select("td").iterator();

					// 1-based column position in the row
					int k = 1;

					while(columns.hasNext())
					{
						Element column = columns.next();

						switch(k++)
						{
						case 1: Rank = column.text(); TESTRANK += "<tr class=d1><td>"+Rank+"</td>";
						break;
						case 2: Name = column.text(); TESTRANK += "<td>"+Name+"</td>";
						break;
						case 3: Country = column.text(); TESTRANK += "<td>"+Country+"</td>";
						break;
						case 4: Rating = column.text(); TESTRANK += "<td>"+Rating+"</td></tr>";
						break;
						}
					}

				}


			} catch (SQLException e1) {
				e1.printStackTrace();
			}catch(NullPointerException e){

				e.printStackTrace();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				e.printStackTrace();
			}
			return "xyz";

		}

		

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Writes the page to standard output before and after it is closed, which Android
			// sends to the log. This does not change what is shown.
			System.out.print("called ranking"+TESTRANK);
			TESTRANK += "</div></table></font></body></html>";
			System.out.print("called ranking"+TESTRANK);
			// Encoded and loaded the same way as in the other two tasks.
			RankingTable.loadData(URLEncoder.encode(TESTRANK).replaceAll("\\+", " ") , "text/html; charset=UTF-8", null);
			dialog.setVisibility(View.GONE);
			RankingTable.setVisibility(View.VISIBLE);
			


		}


	}

	
}
