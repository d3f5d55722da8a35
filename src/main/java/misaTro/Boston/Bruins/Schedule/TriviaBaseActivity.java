package misaTro.Boston.Bruins.Schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Base activity that holds the schedule list built from the CSV asset, along with the popup
 * helpers.
 */
public class TriviaBaseActivity extends Activity
{
	public static final String AboutMsg = "This app is all about Trivia for Wicked Die Hard Bruins Fans and the Schedule! We now have a Worldwide cloud Trivia Question Leader Board!! Try to become number #1 ranked! \n You can also send in your own Bruins Trivia question and we will put it in the database. We will be adding more trivia questions each week, with the help of everyone out there. This App developed by Northfield Studio. This app has no official affiliation with the Boston Bruins of the NHL. Have fun and enjoy!!!\n" + "Cheers,\n" + "Dr. Alex Sample\n" + "Northfield Studio\n" + "contact@northfield.example\n" + "www.northfield.example\n" + "All Rights Reserved\n" + "Copyright c2024\n" + "Version: ";

	/**
	 * mStrings and nextstring are static and shared by every instance. Nothing here resets them,
	 * so a second doeverythingCSV() call appends after the existing rows.
	 */
	public static String[] mStrings = new String[1];
	Boolean quitbuttonpressed = false;
	public static int nextstring;
	public static android.text.format.Time timenow;
	InputStream is;
	Calendar calendar;
	Calendar calendarnextgame;
	int m;
	int d;
	int y;
	final int totalevents = 1;
	String smonth = "", sday = "", syear = "";
	String dayoftheweek;
	String month;
	String day;
	String year;
	String s;
	String temp;
	String mystring;
	SimpleDateFormat dateFormat;
	String todaysdate = "";
	String whoplays = "";
	String ESTtime = "";
	String date = "";
	String where = "";
	String TVschedule = "";
	String nextCelticsGame = "";
	String teamname = "Bruins";
	Date NGdate = new Date(); // NG = next game
	boolean FoundFirstGame = false;
	int numGames = 0;
	String endofseasonmsg = "Press here for my other Apps:\n" + "Celtics Schedule, Red Sox Schedule, Patriots Schedule, Celtics Trivia, Patriots Trivia";

	public static final String GAME_PREFERENCES = "GamePrefs";

	/**
	 * Returns src copied into a longer array, with each new slot holding its own index as text.
	 * For example, expand({"a"}, 3) gives {"a","1","2"}. length must be at least src.length.
	 */
	public String[] expand(String[] src, int length)
	{
		String[] dest = new String[length];
		// Copy the elements from src to dest.
		System.arraycopy(src, 0, dest, 0, src.length);
		for (int i = src.length; i < length; i++)
		{
			dest[i] = "" + i;
		}
		return dest;
	}

	/**
	 * Appends endofseasonmsg, then a heading and one row for each game dated today or later, then
	 * a playoff notice.
	 */
	public void doeverythingCSV()
	{
		// below calendar stuff setup for processing of schedule for listview

		// today's date
		calendar = Calendar.getInstance();
		calendarnextgame = Calendar.getInstance(); // possibly next game date
		dateFormat = new SimpleDateFormat("yyyyMMdd");
		todaysdate = dateFormat.format(calendar.getTime());
		timenow = new android.text.format.Time();
		timenow.setToNow();
		this.y = timenow.year;
		this.m = timenow.month + 1; // Time.month is zero-based
		this.d = timenow.monthDay;
		numGames = 0;

		dateFormat = new SimpleDateFormat("MM");
		this.month = dateFormat.format(calendar.getTime()); // today's month
		dateFormat = new SimpleDateFormat("dd");
		this.day = dateFormat.format(calendar.getTime()); // today's day
		dateFormat = new SimpleDateFormat("yyyy");
		this.year = dateFormat.format(calendar.getTime()); // today's year
		mystring = "Today is: \n" + DateToDayoftheWeekString(calendar.get(Calendar.DAY_OF_WEEK)) + " " + this.month + "/" + this.day + "/" + this.year + "\n";
		
		DateToDayoftheWeekString(timenow.weekDay + 1);

		mystring = "---------------------------------\n";
		addtoMstring(endofseasonmsg);
		try
		{
			is = getAssets().open("bruins2024.csv"); // the full schedule in csv

			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			// The whole asset is decoded in one go with the platform default charset.
			mystring = new String(buffer);

		

			// StringTokenizer drops empty tokens, so blank lines are skipped. Within a row the
			// commas come back as tokens, so an empty CSV field keeps the later fields in place.
			StringTokenizer st = new StringTokenizer(mystring, "\n");
			int i = 0;
			while (st.hasMoreTokens())
			{
				String s;
				s = st.nextToken();
				i++;
				// Every column is cleared for each row, so a short row keeps nothing from the last.
				date = ESTtime = whoplays = where = TVschedule = "";
				StringTokenizer stcommas = new StringTokenizer(s, ",", true);
				int j = 1;
				while (stcommas.hasMoreTokens())
				{
					s = stcommas.nextToken();
					// A comma starts the next column, which stays empty until a value follows.
					if (s.equals(","))
					{
						j++;
						s = "";
					}

					// Columns used: 1 date, 3 start time, 4 matchup, 5 location, 6 TV. Column 2 is
					// ignored.
					if (j == 1)
						date = s;
					if (j == 3)
					{
						ESTtime = s;
						if (ESTtime.equals("3:33 AM")) // dummy time in the schedule marks a TBD start
							ESTtime = "time TBD";
					}
					if (j == 4)
						whoplays = s;
					if (j == 5)
						where = s;
					if (j == 6)
						TVschedule = s;

					// ---------first date bigger than today's date---this is
					// the code that looks for next games----------
				}
				// Rows whose date is 2 characters or fewer are skipped, as is the header row (i ==
				// 1).
				if (date.length() > 2)
				{
					if (i >= 2) // rejects row 1 of csv file
					{
						if (numGames < 290) // total possible number of games
						{
							FoundFirstGame = DateToString(date, this.m, this.d, this.y);
							if (FoundFirstGame)
							{
								numGames++;
								dateFormat = new SimpleDateFormat("yyyyMMdd");
								try {
									// DateToString has just stored the game as yyyyMMdd. If
									// parsing fails, "Error" is appended and NGdate keeps its
									// previous value.
									NGdate = dateFormat.parse(nextCelticsGame); // next game date
								}
								catch (Exception e)
								{	this.s = "Error";
								addtoMstring(this.s);
								}
								calendarnextgame.setTime(NGdate); // same date
								String dayoftheweek = DateToDayoftheWeekString(calendarnextgame.get(Calendar.DAY_OF_WEEK));
								this.s = "";
								if (numGames == 1)
									addtoMstring("Next " + teamname + " Game(s) are:");
								// The TV column is shown only when it is longer than 2 characters.
								if (TVschedule.length() > 2)
									this.s = dayoftheweek + " " + date + "  " + ESTtime + '\n' + whoplays + '\n' + where + '\n' + TVschedule + " Tap for details";
								else
									this.s = dayoftheweek + " " + date + "  " + ESTtime + '\n' + whoplays + '\n' + where + " Tap for details";
								addtoMstring(this.s);
							}
						}
					}
				}
			}
			s = "Press Here for Playoff Info. Keep this on your phone it will automatically update to next year's schedule.";
			addtoMstring(s);
		}
		catch (IOException e)
		{
			s = "Error2";
			addtoMstring(s);
		}
	}

	/**
	 * Returns true when adate, given as month/day/two-digit year, is today or later. As a side
	 * effect it stores the game in nextCelticsGame. Example: "10/8/24" becomes 20241008, which is
	 * compared as an integer with todaysdate (for example 20241007), giving true. On any failure
	 * it returns false and appends "Error 3".
	 */
	public boolean DateToString(String adate, int m2, int d2, int y2)
	{
		boolean result = false;
		try
		{
			StringTokenizer st = new StringTokenizer(adate, "/");
			int x = 0;
			while (st.hasMoreTokens())
			{
				String s;
				x++;
				s = st.nextToken();
				if (x == 1)
					smonth = s;
				if (x == 2)
					sday = s;
				if (x == 3)
					syear = s;
			}

			syear = ProcessTheWord(syear);
			// The year must be two digits. A four-digit year would give six digits here and break
			// the comparison.
			syear = "20" + syear; // encode back to full year
			smonth = ProcessTheWord(smonth);
			sday = ProcessTheWord(sday);
			nextCelticsGame = syear + smonth + sday;
			nextCelticsGame = ProcessTheWord(nextCelticsGame);
			todaysdate = ProcessTheWord(todaysdate);
			if (Integer.parseInt(nextCelticsGame) >= Integer.parseInt(todaysdate))
			{
				result = true; // game is today or in the future
			}
		}
		catch (Exception e)
		{
			result = false;
			s = "Error 3";
			addtoMstring(s);
		}
		return result;
	}

	/**
	 * Lowercases, trims and removes every '*' and '"', then left-pads a single character with "0".
	 * For example, "\"5\"" becomes "05". An empty input stays empty.
	 */
	public static String ProcessTheWord(String word)
	{
		String result;
		result = word.toLowerCase().trim();

		int numstars = 0;
		int cp;
		for ( int i = 0; i < result.length(); )
		{
		    cp = result.codePointAt(i);

			if (cp == '*' || cp == '"')
			{				
				result = result.replace(result.charAt(i), '*');
				numstars++;
			}
			i++;
		}

		for (int x = 0; x < numstars; x++)
		{
			result = result.replace("*", "");
		}

		if (result.length() == 1)
		{
			result = "0" + result;
		}

		return result;
    }
	
	/**
	 * Grows the array by one slot only when it is full, so each append past the initial size
	 * copies the whole array.
	 */
	public void addtoMstring(String s)
	{
		if (nextstring == mStrings.length)
		{
			mStrings = expand(mStrings, mStrings.length + 1);
		}
		mStrings[nextstring] = s;
		nextstring++;
	}


	// The method that displays the popup.
	public void displayMsg(Context thiscontext, String m)
	{

		try
		{

			final Dialog dialog = new Dialog(thiscontext, R.style.Theme_Transparent);
			final Window dialogWindow = dialog.getWindow();

			dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			dialogWindow.setGravity(Gravity.CENTER);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialog.setContentView(R.layout.rwwcustom_dialog_box);

			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;

			lp.horizontalMargin = 0.0f;
			lp.gravity = Gravity.TOP | Gravity.LEFT;
			lp.dimAmount = 90.0f;

			lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			dialogWindow.setAttributes(lp);

			TextView txtview = (TextView) dialog.findViewById(R.id.mydialog_msg);
			txtview.setText("Trivia Game App: \n\n" + m);

			ImageView okButtonImage = (ImageView) dialog.findViewById(R.id.ok_button);
			okButtonImage.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{

					dialog.dismiss();
				}
			});
			dialog.show();
		}
		catch (Exception e)
		{
			e.toString();
			olddisplayMsg(thiscontext, "Error", e.toString());
		}
	}

	public void olddisplayMsg(Context thiscontext, String Title, String msg1)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(thiscontext, R.style.AlertDialogCustom);

		// Setting Dialog Message
		alertDialog.setMessage(msg1);
		alertDialog.setTitle(Title);
		alertDialog.setCancelable(true);

		// OKAY BUTTON
		alertDialog.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});

		// Showing Alert Message
		alertDialog.show();

	}
	/**
	 * Shows the about text with "V67". When "totalQs" is stored, it also adds "Qno,totalQs ", for
	 * example "12,40 ".
	 */
	public void displayAbouttheapp(Context thiscontext)
	{
		SharedPreferences settings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		boolean keyExists = settings.contains("totalQs"); // totalQs is key in
															// shared prefs
		String msgStuff = AboutMsg + "V67" + "\n";

		if (keyExists)
		{
			int totalQs = settings.getInt("totalQs", 0); // totalQs is key in
															// shared prefs
			// Qno is key in shared prefs
			msgStuff = msgStuff + settings.getInt("Qno", 0) + "," + totalQs + " ";

		}

		displayMsg(thiscontext, msgStuff);
	} // displayabouttheapp()

	// Converts a Calendar day-of-week value to the day's name.
	public static String DateToDayoftheWeekString(int adayofthewk)
	{
		String hereitis;
		switch (adayofthewk)
		{
		case 2:
			hereitis = "Monday";
			break;
		case 3:
			hereitis = "Tuesday";
			break;
		case 4:
			hereitis = "Wednesday";
			break;
		case 5:
			hereitis ="Thursday";
			break;
		case 6:
			hereitis = "Friday";
			break;
		case 7:
			hereitis = "Saturday";
			break;
		case 1:
			hereitis = "Sunday";
			break;
		// Values outside 1-7 also give "Sunday".
		default:
			hereitis = "Sunday";
		}
		return hereitis;
	}

}
