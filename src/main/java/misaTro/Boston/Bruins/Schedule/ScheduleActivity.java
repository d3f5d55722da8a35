/*
 * Builds the schedule screen's list of upcoming games. On create it reads a CSV schedule from the
 * app's assets, keeps the rows dated today or later, formats each row as a multi-line entry, and
 * appends it through addtoMstring to the growing mStrings array that backs the ListView. The list
 * starts with a promotion entry and ends with a season message. Tapping a promotion entry opens a
 * store dialog, and tapping a game opens a web page. The parsers share many instance fields (date
 * parts, todaysdate, lastMessage, the calendars), which each run resets before use, while
 * ProcessTheWord normalizes date pieces so they join into yyyyMMdd integers that can be compared.
 */
package misaTro.Boston.Bruins.Schedule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Activity holding the parsed schedule text and the dialogs reached from the list and the options
 * menu; addtoMstring and DateToString override methods of TriviaBaseActivity.
 */
public class ScheduleActivity extends TriviaBaseActivity {

	Context context;

	WebView					dialogwv;
	String					smonth				= "";
	String					sday				= "";
	String					syear				= "";
	// yyyyMMdd format
	String					todaysdate			= "";
	InputStream				inputStream;
	ListView				mylist;
	Button					AboutCelts;
	// These variables identify the current date and the date of the next game.
	SimpleDateFormat		dateFormat;
	Calendar				calendar;
	Calendar				calendarnextgame;
	Time					timenow;
	int						yearNow;
	int						monthOfYear;
	int						dayOfMonth;
	// season other info
	String					hometeam			= "";
	String					awayteam			= "";
	String					whoplays			= "";
	/**
	 * Holds the default time until a CSV row sets it. The per-row reset at the start of each line
	 * does not clear it, so a row with fewer than three fields keeps the previous row's time.
	 */
	String					ESTtime				= "7:00 PM";
	String					date				= "";
	String					NatTV				= "";
	String					WhereGameIs			= "";
	String					mystring;
	String					temp;
	String					any					= "";
	String					nextCelticsGame		= "";
	Date					NGdate				= new Date();
	SimpleDateFormat		GameDateFormat;
	Date					GameDateTime		= new Date();
	boolean					FoundFirstGame		= false;
	int						numGames			= 0;
	/**
	 * Always appended as the last entry after a schedule is read, unless an IOException stops the
	 * CSV read first.
	 */
	String					endofseasonmsg		= "Press here for Playoff Info.\n" + "Keep this app on your phone this schedule will be updated.\n" + "GO BRUINS!";

	String					moreapps			= "Press here to check out my other free Apps. " + "Next Bruins Games are:";

	/**
	 * Added first by both readers; the list click handler matches an item against this exact text
	 * to decide whether to offer the store dialog.
	 */
	String					BruinsTrivia		= "Check out My Free Apps like:\n" + " Celtics\n" + " Red Sox\n" + " Patriots";

	final String			mimeType			= "text/html";
	final String			encoding			= "utf-8";
	/**
	 * Sets the starting array size only; addtoMstring enlarges mStrings whenever it is full.
	 */
	final int				totalevents			= 1;
	// The entries shown in the schedule list
	String[]				mStrings			= new String[totalevents];
	/**
	 * Index of the next free slot in mStrings, which is also the count of entries already added.
	 */
	int						nextstring			= 0;
	String					teamname			= "Bruins";
	AlertDialog.Builder		adb;
	String					anything			= "...................................................";
	String					lastMessage			= "";
	String					day;
	String					month;
	String					dayoftheweek;

	String					year;

	/**
	 * Clicking a view that has this listener opens the about dialog.
	 */
	View.OnClickListener	mBackListener		= new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														DialogAbouttheApp();
													}
												};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		setTitle(getResources().getString(R.string.app_name));

		context = this;
		int n;
		teamname = getResources().getString(R.string.teamname);

		// Must run before the adapter is built, because the adapter is handed the mStrings array
		// as it stands, and addtoMstring replaces that array each time it grows.
		doeverythingCSV2024();

		mylist = (ListView) findViewById(R.id.ListView01);

		mylist.setAdapter(new SpecialAdapter(this, android.R.layout.simple_list_item_1, mStrings));
		mylist.setTextFilterEnabled(true);
		n = mylist.getFirstVisiblePosition();

		ListView v = (ListView) mylist.getChildAt(n);
		if (v != null) {
			v.setBackgroundColor(Color.BLACK);
		}

		// All this to set the divider images
		if (mylist != null) {
			Resources r = this.getResources();

			if (r != null) {
				// The divider is set only when both the resources and the drawable are non-null.
				Drawable dmyDivider = r.getDrawable(R.drawable.line);
				if (dmyDivider != null)
					mylist.setDivider(dmyDivider);
			}
		}

		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

				// Items are plain strings, so each promotion entry is recognised by comparing its
				// full text; every other entry is treated as a game.
				String whichlistitem = (String) mylist.getItemAtPosition(position);
				if (whichlistitem.equals(BruinsTrivia)) {
					displayMsgCancelOkAppsbyMisaTro(context, "Do you want to see some of my " + "other Apps?");

				} else if (whichlistitem.equals(moreapps)) {

					displayMsgCancelOkAppsbyMisaTro(context, "Do you want to see some of my " + "other Apps?");
				} else {

					// Any game entry, as well as the season message, leaves the app for the team's
					// mobile web page.
					Toast.makeText(getBaseContext(), "Leaving App Going to ESPN mobile web site... ", Toast.LENGTH_LONG).show();

					Uri gotoespnmobile = Uri.parse("http://m.espn.go.com/nhl/clubhouse?teamId=1");
					Intent espnmobile = new Intent(Intent.ACTION_VIEW, gotoespnmobile);
					startActivity(espnmobile);

				}
			}
		});
	}

	/**
	 * Alternate reader for an iCalendar raw resource. It scans line by line; the inevent flag
	 * marks the lines between BEGIN:VEVENT and END:VEVENT, and the fields collected there are
	 * formatted into one list entry when the event closes on a future date.
	 */
	public void doeverythingICS() {

		boolean done = false;
		calendar = Calendar.getInstance();
		calendarnextgame = Calendar.getInstance();

		dateFormat = new SimpleDateFormat("yyyyMMdd");
		todaysdate = dateFormat.format(calendar.getTime());

		timenow = new Time();
		timenow.setToNow();
		yearNow = timenow.year;
		// Time.month counts January as 0, so 1 is added to get the calendar month.
		monthOfYear = timenow.month + 1;
		dayOfMonth = timenow.monthDay;
		// The numGames is the number of games in the schedule
		numGames = 0;

		dateFormat = new SimpleDateFormat("MM");
		month = dateFormat.format(calendar.getTime());

		dateFormat = new SimpleDateFormat("dd");
		day = dateFormat.format(calendar.getTime());

		dateFormat = new SimpleDateFormat("yyyy");
		year = dateFormat.format(calendar.getTime());

		mystring = "Today is: \n" + DateToDayoftheWeekString(calendar.get(Calendar.DAY_OF_WEEK)) + " " + month + "/" + day + "/" + year + "\n";

		// Time.weekDay counts Sunday as 0, so adding 1 matches the 1 = Sunday numbering that
		// DateToDayoftheWeekString expects.
		DateToDayoftheWeekString(timenow.weekDay + 1);

		mystring = "---------------------------------\n";
		addtoMstring(BruinsTrivia);
		// Read the calendar from the raw resource

		try {

			inputStream = getResources().openRawResource(R.raw.bruins2023);

			byte[] buffer = new byte[inputStream.available()];

			try {

				// create a BufferedReader to parse the InputString variable
				BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
				if (in.equals(null)) {
					displayMsg(context, "NULL");
				}

				boolean inevent = false;
				String line = "";
				String summary = "";
				String hourstring = "";
				String minstring = "";
				String checkwhoplays = "";
				String timezone = "";
				String gamedayoftheweek = "";
				String streetandcity = "";

				while (!done) {

					// Tests the line read on the previous pass, so the END:VCALENDAR line has
					// already been handled once before the loop stops. If the stream ends without
					// it, readLine returns null, the next contains call throws, and the outer
					// catch shows the exception text.
					if (line.contains("END:VCALENDAR")) {
						done = true;
						continue;
					}

					line = in.readLine();

					if (line.contains("BEGIN:VEVENT")) {
						inevent = true;
					}

					// At the end of an event, display it if it falls in the future
					if (line.contains("END:VEVENT")) {
						// Uses the year, month and day from the event's last DTSTART; before any
						// event these still hold today's date.
						if (IsGameDayFuture(year, month, day)) {

							mystring = gamedayoftheweek + " " + month + "/" + day + "/" + year + " " + hourstring + ":" + minstring + " " + timezone + "\n"
									+ summary + "\n" + checkwhoplays + "\n" + streetandcity + "\n" + "       Press Here for Game Details";

							addtoMstring(mystring);
						}
						inevent = false;
					}

					if (inevent) {

						if (line.contains("DTSTART")) {

							// Drops the 8-character prefix before the value. For
							// "DTSTART:20231015T230000Z", checknumber becomes "20231015T230000Z",
							// giving year 2023, month 10 and day 15.
							String checknumber = line.substring(8);

							String checknumberstring = checknumber.substring(0, 8);
							year = checknumberstring.substring(0, 4);
							month = checknumberstring.substring(4, 6);
							day = checknumberstring.substring(6, 8);

							try {
								Date gamedate = new Date(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
								dateFormat = new SimpleDateFormat("yyyyMMdd");
								try {
									NGdate = dateFormat.parse(year + month + day);
								} catch (Exception e2) {
									lastMessage = "Error";
									addtoMstring("Error");
								}
								calendarnextgame.setTime(NGdate);
								gamedayoftheweek = DateToDayoftheWeekString(calendarnextgame.get(Calendar.DAY_OF_WEEK));

								// A past game clears inevent, so the remaining lines of that event
								// are ignored; END:VEVENT checks the date again, so the game is
								// still not listed.
								if (!IsGameDayFuture(year, month, day)) {
									inevent = false;
								}
							} catch (Exception e) {
							}

							// Continuing the example, removing the date gives "T230000Z", removing
							// the T gives "230000Z", and removing Z leaves "230000" for the hour
							// and minute.
							checknumber = checknumber.substring(8);
							checknumber = checknumber.substring(1);
							checknumber = checknumber.replaceAll("Z", "");

							// Hour = the first two characters
							hourstring = checknumber.substring(0, 2);
							minstring = checknumber.substring(2, 4);

							int hourint = Integer.parseInt(hourstring);

							// An hour of "00" is shown as TBD with no minutes; hourint was already
							// parsed and stays 0, so the conversion below leaves it alone.
							if (hourstring.contains("00")) {
								hourstring = "TBD";
								minstring = "";
							}

							// Shift the UTC hour to Eastern time on a 12-hour clock
							if (hourint >= 12) {
								hourint = hourint - 4;
								if (hourint > 12) {
									hourint = hourint - 12;
								}
								hourstring = "" + hourint;
							}

							timezone = "PM EST";
							if (hourstring.contains("03") && timezone.contains("AM EST")) {
								minstring = "";
								timezone = "";
								hourstring = "TBD";
							}

						}

						if (line.contains("SUMMARY:")) {
							// THIS IS WHO IS PLAYING
							summary = line.substring(8);
						}

						// Reset on every line inside an event, so each entry carries the same
						// notice.
						checkwhoplays = "Dates Times can change " + "Click Here";

						if (line.contains("DESCRIPTION:")) {
							streetandcity = "TV-> NESN NHL Center Ice " + line.substring(12);
						} else {
							streetandcity = "TV-> NESN NHL Center Ice ";
						}
					}

				}

				addtoMstring(endofseasonmsg);
			}

			catch (Exception e2) {

				displayMsg(context, e2.toString());
			}
		} catch (Exception e) {
			displayMsg(context, e.toString());
		}

	}

	/**
	 * Joins the normalized parts into a yyyyMMdd integer and compares it with today's. For
	 * example, "2024", "3" and "5" become 20240305, which counts as future when today is 20240301
	 * or earlier; the same day also returns true. A parse failure adds an "Error 3" entry to the
	 * list and returns false.
	 */
	public boolean IsGameDayFuture(String year, String month, String day) {

		int i;

		try {

			nextCelticsGame = ProcessTheWord(year);
			nextCelticsGame = nextCelticsGame + ProcessTheWord(month);
			nextCelticsGame = nextCelticsGame + ProcessTheWord(day);

			nextCelticsGame = ProcessTheWord(nextCelticsGame);
			i = Integer.parseInt(nextCelticsGame);
			todaysdate = ProcessTheWord(todaysdate);

			int today = Integer.parseInt(todaysdate);
			if (i >= today) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			lastMessage = "Error 3";
			addtoMstring("Error 3");
			return false;
		}

	}

	/**
	 * Moves the passed Date to 23:00 of its own day, which also changes the caller's object, so a
	 * game stays listed until that hour on game day. A date parsed as 03/05/24 00:00 and checked
	 * at 22:00 that day is not before now and returns true.
	 */
	public boolean IsGameDayFuture(Date GameDateTime) {

		try {
			GameDateTime.setHours(23);
			if (GameDateTime.before(new Date())) {
				return false;
			}
		} catch (Exception e) {
			lastMessage = "Error 5 game date error";
			addtoMstring("Error 5 game date error");
			return false;
		}
		return true;
	}

	/**
	 * Builds a dialog listing other apps. The positive button tries the market: scheme first and
	 * falls back to a web search URL when starting the activity throws; either way System.exit
	 * ends the process right after the launch.
	 */
	public void createDialogMoreApps() {

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		AlertDialog.Builder buildermoreapps = new AlertDialog.Builder(this);
		buildermoreapps.setTitle("My Other Apps");
		final EditText t = new EditText(this);
		t.append("Check out some of my other Apps:\n" + "Celtics Schedule App\n" + "Red Sox Schedule App\n" + "New England Patriots Schedule App\n"
				+ "Trivia for New England Patriots fans\n" + "Trivia for Boston Celtics Fans App\n");
		t.append("Thanks\n" + "ExampleDev.\n" + " Go " + teamname + "!!!");
		ll.addView(t);
		buildermoreapps.setView(ll);

		buildermoreapps.setNeutralButton("No Thanks", null);
		buildermoreapps.setPositiveButton("Check it out", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				try {
					// yes
					Uri myothermarketapps = Uri.parse("market://search?q=exampledev");
					Intent intent = new Intent(Intent.ACTION_VIEW, myothermarketapps);
					startActivity(intent);
					System.exit(0);
				} catch (Exception e) {
					Uri myothermarketapps = Uri.parse("http://market.android.com/search?q=exampledev");
					Intent intent = new Intent(Intent.ACTION_VIEW, myothermarketapps);

					startActivity(intent);
					System.exit(0);

				}

			}
		});
		buildermoreapps.show();
	}

	/**
	 * Reader used at startup. It fills the list from bruins2024.csv in assets, reusing the shared
	 * date fields and calendars that doeverythingICS also uses.
	 */
	public void doeverythingCSV2024() {

		calendar = Calendar.getInstance();
		calendarnextgame = Calendar.getInstance();
		String dayInfo;

		dateFormat = new SimpleDateFormat("yyyyMMdd");
		todaysdate = dateFormat.format(calendar.getTime());

		timenow = new Time();
		timenow.setToNow();
		yearNow = timenow.year;
		monthOfYear = timenow.month + 1;
		dayOfMonth = timenow.monthDay;
		// The numGames is the number of games in the schedule
		numGames = 0;

		dateFormat = new SimpleDateFormat("MM");
		month = dateFormat.format(calendar.getTime());

		dateFormat = new SimpleDateFormat("dd");
		day = dateFormat.format(calendar.getTime());

		dateFormat = new SimpleDateFormat("yyyy");
		year = dateFormat.format(calendar.getTime());

		mystring = "Today is: \n" + DateToDayoftheWeekString(calendar.get(Calendar.DAY_OF_WEEK)) + " " + month + "/" + day + "/" + year + "\n";

		DateToDayoftheWeekString(timenow.weekDay + 1);

		mystring = "---------------------------------\n";
		addtoMstring(BruinsTrivia);
		// Do this opening the actual file from the assets folder

		try {
			// The buffer is sized by available() and filled by a single read call, and the whole
			// file is then split into lines.
			inputStream = getAssets().open("bruins2024.csv");
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			mystring = new String(buffer);
			int i = 0;
			// StringTokenizer skips empty lines, and a carriage return at the end of a line stays
			// attached to its last field.
			StringTokenizer stLine = new StringTokenizer(mystring, "\n");

			while (stLine.hasMoreTokens()) {
				String theline = stLine.nextToken();
				i = i + 1;

				// Commas come back as tokens, so an empty field is still counted and later values
				// keep their columns. A quoted value that contains a comma is split.
				StringTokenizer st = new StringTokenizer(theline, ",", true);
				String d = "";
				// reset at every new line
				date = WhereGameIs = hometeam = awayteam = NatTV = "";
				// Field 1 is the text before the first comma. For "1,03/05/24,7:00
				// PM,Arena,Home,Away,TV", field 2 is the date, field 3 the time, 4 the venue, 5
				// home, 6 away and 7 TV; fields past 7 are ignored.
				int fieldNumber = 1;
				while (st.hasMoreTokens()) {
					d = st.nextToken();
					// A comma starts the next field, which stays empty until a value follows.
					if (d.equals(",")) {
						fieldNumber = fieldNumber + 1;
						d = "";
					}

					// A comma sets its new field to an empty string first, and a following value
					// token then overwrites it, so ",," leaves that column empty.
					if (fieldNumber == 2) {
						date = d;
					}

					if (fieldNumber == 3) {
						ESTtime = d;
					}

					if (fieldNumber == 4) {
						WhereGameIs = d;
					}

					if (fieldNumber == 5) {

						hometeam = d;
					}

					if (fieldNumber == 6) {

						awayteam = d;
					}

					if (fieldNumber == 7) {

						NatTV = d;

					}

				}// while

				// Skip the header line and show at most 100 games
				if (date.length() > 2 && i >= 2 && numGames < 100) {

					// SimpleDateFormat is lenient by default, and a two-digit year is placed
					// within 80 years before and 20 years after the time the format is created.
					GameDateFormat = new SimpleDateFormat("MM/dd/yy");
					try {
						// If parsing fails, only the error entry is added and the line is skipped.
						GameDateTime = GameDateFormat.parse(date);
					} // try
					catch (Exception e5) {
						lastMessage = "Error GameDateTime";

						addtoMstring("Error GameDateTime");
						// Skips the rest of this row, so nothing is counted for it; the error
						// entry is the only trace of the row.
						continue;
					} // catch0

					GameDateTime.getTime();

					// Show today's game and the games after it
					FoundFirstGame = IsGameDayFuture(GameDateTime);
					if (FoundFirstGame) {

						numGames = numGames + 1;

						calendarnextgame.setTime(GameDateTime);
						dayInfo = DateToDayoftheWeekString(calendarnextgame.get(Calendar.DAY_OF_WEEK));
						lastMessage = "";
						whoplays = awayteam + " at " + hometeam;
						// With a TV value longer than one character, the entry shows matchup,
						// venue and TV; otherwise the venue comes before the matchup and no TV
						// line appears.
						if (NatTV.length() > 1) {
							lastMessage = dayInfo + " " + date + "  " + ESTtime + "\n" + whoplays + "\n" + "Where: " + WhereGameIs + "\n" + "TV-Radio: " + NatTV;
						} else {
							lastMessage = dayInfo + " " + date + " " + ESTtime + "\n" + "Where: " + WhereGameIs + "\n" + whoplays;
						}

						addtoMstring(lastMessage);

					}

				}

			}

			addtoMstring(endofseasonmsg);

		} catch (IOException e) {

			lastMessage = "Error2";
			addtoMstring("Error2");
		}

	}

	// it adds the string to the mStrings list, growing it when full
	@Override
	public void addtoMstring(String s) {

		// This means if we have reached the limit of the mStrings array
		if (nextstring == mStrings.length) {

			// Grows the array by exactly one slot, replacing mStrings with the array that expand
			// returns for the new length, so an adapter built earlier keeps the old array.
			mStrings = expand(mStrings, mStrings.length + 1);
		}

		// Writes into the slot at nextstring and then advances the index.
		mStrings[nextstring] = s;
		nextstring++;

	}

	/**
	 * Shows a modal about dialog whose text sits in an editable field; the builder is kept in the
	 * adb field.
	 */
	public void DialogAbouttheApp() {

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);

		adb = new AlertDialog.Builder(this);
		adb.setTitle("Hockey Schedule Bruins Edition");
		final EditText t = new EditText(this);
		t.append("This app shows the next Bruins game(s)" + " from their current " + "schedule."
				+ " This even works on the subway, e.g. the Blue Line @ Government Center." + " This app has no official affiliation with the Boston Bruins of "
				+ "the NHL.\n");
		t.append(" If you like This app press\n Menu -> Rate this App.\n");
		t.append("Thanks ExampleDev.\n GO BRUINS!!!!");
		ll.addView(t);

		adb.setView(ll);
		adb.setPositiveButton("Ok", null);
		adb.show();
	}

	/**
	 * Parses adate as month/day/two-digit-year separated by slashes, prefixes "20" to the year and
	 * compares the yyyyMMdd number with todaysdate. For example, "3/5/24" becomes 20240305. Parts
	 * beyond the third are ignored, and a parse failure adds "Error 3" and returns false.
	 */
	@Override
	public boolean DateToString(String adate, int month, int day, int year) {

		int i;

		try {

			StringTokenizer st = new StringTokenizer(adate, "/");
			String d = "";
			int partNumber = 0;

			while (st.hasMoreTokens()) {
				partNumber = partNumber + 1;
				d = st.nextToken();
				if (partNumber == 1) {
					smonth = d;

				}

				if (partNumber == 2) {
					sday = d;
				}
				if (partNumber == 3) {
					syear = d;
				}

			}

			syear = ProcessTheWord(syear);
			syear = "20" + syear; // year = 2014 = 4 chars
			smonth = ProcessTheWord(smonth); // 02
			sday = ProcessTheWord(sday); // 01

			nextCelticsGame = syear;
			nextCelticsGame = nextCelticsGame + smonth;
			nextCelticsGame = nextCelticsGame + sday;

			nextCelticsGame = ProcessTheWord(nextCelticsGame);
			i = Integer.parseInt(nextCelticsGame);
			todaysdate = ProcessTheWord(todaysdate);

			int today = Integer.parseInt(todaysdate);
			if (i >= today) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			lastMessage = "Error 3";
			addtoMstring("Error 3");
			return false;
		}

	}

	// Lowercases and trims the word, removes '*' and '"' and pads a single character with a leading 0
	public static String ProcessTheWord(String theword) {

		// Lowercasing leaves digits unchanged; it matters only for letters.
		theword = theword.toLowerCase().trim();
		int numstars = 0;

		for (int i = 0; i < theword.length(); i++) {
			char c = theword.charAt(i);

			if (c == '*' || c == '"') {

				// Turns every occurrence of a quote or star into a star, and the loop below then
				// strips all stars. For example, "\"7\"" becomes "*7*", then "7", and is finally
				// padded to "07".
				theword = theword.replace(c, '*');
				numstars++;
			}
		} // after we replaced special chars with stars
		for (int j = 0; j < numstars; j++) {
			theword = theword.replace("*", "");
		} // removed stars
		// Only a single character is padded; an empty string stays empty, so the parseInt calls in
		// the callers throw and take their error paths.
		if (theword.length() == 1) {

			theword = "0" + theword;
		}

		return theword;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.gameoptions, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();

		// Menu items are matched by id; unknown ids go to the superclass.
		if (itemId == R.id.menu_item_about_this_app) {
			DialogAbouttheApp();
			return true;
		} else if (itemId == R.id.rate_this_app_menu_item) {
			showRateDialog(context);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Shows a full-screen, translucent confirmation dialog with image buttons. OK opens the
	 * developer's store page and ends the process, Cancel or Back only dismisses it, and any
	 * exception while building it falls back to olddisplayMsg with the error text.
	 */
	public void displayMsgCancelOkAppsbyMisaTro(Context cc, String text) {

		try {

			final Dialog dialog = new Dialog(cc, android.R.style.Theme_Translucent_NoTitleBar);

			Window window = dialog.getWindow();

			window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);

			window.setGravity(Gravity.CENTER);

			dialog.setCancelable(true); // allow to press back button
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);

			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.FILL_PARENT;
			params.horizontalMargin = 0;
			params.gravity = Gravity.TOP | Gravity.LEFT;
			params.dimAmount = 90f;
			// flag to set the behind background on or off
			params.flags = params.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			window.setAttributes(params);

			TextView tv = (TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg);
			tv.setText(teamname + " Trivia Game App: \n\n" + text);

			ImageView okbutton = (ImageView) dialog.findViewById(R.id.ok_button_with_cancel);
			okbutton.setOnClickListener(new ImageView.OnClickListener() {
				@Override
				public void onClick(View v) {

					try {

						// yes
						Uri myothermarketapps1 = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev");
						Intent intent = new Intent(Intent.ACTION_VIEW, myothermarketapps1);
						startActivity(intent);
						// System.exit ends the process right after the store activity starts.
						System.exit(0);
					} catch (Exception e) {

						Uri myothermarketapps1 = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev");
						Intent intent = new Intent(Intent.ACTION_VIEW, myothermarketapps1);

						startActivity(intent);
						System.exit(0);

					}

					dialog.dismiss();
				}
			});

			// if button is clicked, close the custom dialog
			ImageView cancelbutton = (ImageView) dialog.findViewById(R.id.cancel_button);
			cancelbutton.setOnClickListener(new ImageView.OnClickListener() {
				@Override
				public void onClick(View v) {
					// cancel

					dialog.dismiss();
				}
			});

			dialog.show();

		} catch (Exception e) {

			olddisplayMsg(cc, "Error", e.toString());
		}

	}

	/**
	 * Offers three buttons; only "Rate" opens the store page, and every button closes the dialog.
	 */
	public void showRateDialog(final Context mContext) {
		final Dialog dialog = new Dialog(mContext);
		String appname = this.getString(R.string.app_name);
		dialog.setTitle("Rate " + appname);
		// set up text
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy using " + appname + ", please take a moment to rate it. Thanks for your support!");
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		// set up 'Rate' button
		Button b1 = new Button(mContext);
		b1.setText("Rate " + appname);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMarketAppPage(mContext);
				dialog.dismiss();
			}
		});
		ll.addView(b1);

		// set up 'Remind me later' button
		Button b2 = new Button(mContext);
		b2.setText("Remind me later");
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		// set up 'No, thanks' button
		Button b3 = new Button(mContext);
		b3.setText("No, thanks");
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(b3);

		dialog.setContentView(ll);

		// now that the dialog is set up, it's time to show it
		dialog.show();
	}

	/**
	 * Opens this app's store page through the market: scheme, then through the https page if that
	 * throws, and shows the about dialog if both fail. The activity is started on this activity,
	 * not on the passed context.
	 */
	public void openMarketAppPage(final Context context) {
		final String appPackageName = context.getApplicationInfo().packageName;

		try {

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
			startActivity(intent);
		} catch (Exception anfe) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
				startActivity(intent);
			} // try
			catch (Exception anfe1) {
				// give up
				DialogAbouttheApp();
			}
		}
	}

	/**
	 * Maps Calendar.DAY_OF_WEEK numbers (1 = Sunday through 7 = Saturday) to day names; any value
	 * outside 2 to 7, including 0 or 8, returns "Sunday".
	 */
	public static String DateToDayoftheWeekString(int dayNumber) {
		String dayOfTheWeek = "";

		switch (dayNumber) {

		case 2:
			dayOfTheWeek = "Monday";
			break;

		case 3:
			dayOfTheWeek = "Tuesday";
			break;

		case 4:
			dayOfTheWeek = "Wednesday";
			break;

		case 5:
			dayOfTheWeek = "Thursday";
			break;

		case 6:
			dayOfTheWeek = "Friday";
			break;

		case 7:
			dayOfTheWeek = "Saturday";
			break;

		case 1:
		default:
			dayOfTheWeek = "Sunday";
			break;

		} // switch

		return dayOfTheWeek;

	}

}
