/*
 * Tests the schedule screen. The expected list is worked out again from the same CSV asset and the
 * current clock, so the tests follow both the file and today's date. Other tests cover the date
 * helpers, what row clicks open, the options menu, and two other readers that add rows to the
 * shared mStrings array. Those readers are checked by how far nextstring, the next free slot,
 * moves.
 */
package misaTro.Boston.Bruins.Schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/** Opens the schedule from the main menu's Schedule button, as the app does. */
	static ScheduleActivity schedule() {
		return MainMenuTest.open(R.id.homescreen_schedule, ScheduleActivity.class);
	}

	/**
	 * Reads every line with the default charset. Empty lines are kept and line endings are
	 * dropped.
	 */
	static List<String> lines(java.io.InputStream in) throws Exception {
		List<String> lines = new ArrayList<>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		for (String line = reader.readLine(); line != null; line = reader.readLine())
			lines.add(line);
		return lines;
	}

	/** A game is listed until 11 PM on its day. */
	static boolean upcoming(Date gameDay) {
		// A game dated today parses to local midnight and stays listed until 23 hours later. For
		// example, at 22:59 it is still upcoming, and at 23:00 it is not.
		return gameDay.getTime() + 23 * 3600 * 1000L >= System.currentTimeMillis();
	}

	@Test
	public void listShowsPromoThenUpcomingGamesThenTheEndRow() throws Exception {
		ScheduleActivity schedule = schedule();
		ListView list = (ListView) schedule.findViewById(R.id.ListView01);

		List<String> expected = new ArrayList<>();
		expected.add(schedule.BruinsTrivia);
		// subList(1, …) skips the CSV header row.
		List<String> csv = lines(schedule.getAssets().open("bruins2024.csv"));
		// Game 12's time is not set yet: its empty field must not move the venue and teams.
		for (String row : csv.subList(1, csv.size())) {
			// String.split drops trailing empty fields. A row whose TV-Radio column is empty
			// therefore has only 6 fields and takes the second format below. An empty field in the
			// middle, such as a missing time, keeps its place.
			String[] f = row.split(",");
			// The pattern has no time of day, so the date parses to midnight in the default time
			// zone.
			Date day = new SimpleDateFormat("MM/dd/yy").parse(f[1]);
			if (!upcoming(day))
				continue;
			String weekday = new SimpleDateFormat("EEEE", Locale.US).format(day);
			String matchup = f[5] + " at " + f[4];
			// The two row formats really are different: the one with TV-Radio puts two spaces
			// between date and time and puts the matchup before the venue. The expected strings
			// must match the screen character for character.
			if (f.length > 6)
				expected.add(weekday + " " + f[1] + "  " + f[2] + "\n" + matchup + "\nWhere: " + f[3] + "\nTV-Radio: " + f[6]);
			else
				expected.add(weekday + " " + f[1] + " " + f[2] + "\nWhere: " + f[3] + "\n" + matchup);
		}
		expected.add(schedule.endofseasonmsg);

		assertEquals(expected.size(), list.getAdapter().getCount());
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(expected.get(i), list.getAdapter().getItem(i));
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			// Rows whose matchup ends in " at Boston" get the home background, and every other row
			// gets the standard one. That includes the promo row and the end row.
			int background = expected.get(i).contains(" at Boston") ? R.drawable.lvbackgroundhome3 : R.drawable.lvbackground3;
			assertEquals(background, shadowOf(row.getBackground()).getCreatedFromResId());
		}
		assertEquals(R.drawable.line, shadowOf(list.getDivider()).getCreatedFromResId());
	}

	@Test
	public void aGameDatedTodayIsListedYesterdaysIsNotAndTheYearHasTwoDigits() throws Exception {
		ScheduleActivity schedule = schedule();
		Calendar today = Calendar.getInstance();
		SimpleDateFormat csvDate = new SimpleDateFormat("MM/dd/yy");
		Date midnight = csvDate.parse(csvDate.format(today.getTime()));
		// Today's game counts as future only before 23:00. At 23:00 or later this expects false,
		// which matches upcoming.
		assertEquals(today.get(Calendar.HOUR_OF_DAY) < 23, schedule.IsGameDayFuture(midnight));
		assertFalse(schedule.IsGameDayFuture(new Date(midnight.getTime() - 24 * 3600 * 1000L)));

		// DateToString takes the CSV's month/day/two-digit-year form. A date in the current year
		// or next year passes, and one from last year does not.
		assertTrue(schedule.DateToString(csvDate.format(today.getTime()), 0, 0, 0));
		today.add(Calendar.YEAR, 1);
		// The year is the last two digits, taken as year % 100. The day is fixed at the 1st.
		assertTrue(schedule.DateToString((today.get(Calendar.MONTH) + 1) + "/1/" + (today.get(Calendar.YEAR) % 100), 0, 0, 0));
		today.add(Calendar.YEAR, -2);
		assertFalse(schedule.DateToString((today.get(Calendar.MONTH) + 1) + "/1/" + (today.get(Calendar.YEAR) % 100), 0, 0, 0));
	}

	@Test
	public void promoRowOpensTheOtherAppsDialogAndOtherRowsOpenEspn() {
		ScheduleActivity schedule = schedule();
		ListView list = (ListView) schedule.findViewById(R.id.ListView01);

		// Position 0 is the promo row. It opens a yes/no dialog instead of starting anything.
		list.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		String said = ((TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg)).getText().toString();
		assertEquals("Bruins Trivia Game App: \n\nDo you want to see some of my other Apps?", said);
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(schedule).getNextStartedActivity());

		// Any row other than the promo row, here the end row, shows a toast and then opens the
		// team page in a browser.
		list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Leaving App Going to ESPN"));
		Intent espn = shadowOf(schedule).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, espn.getAction());
		assertEquals(Uri.parse("http://m.espn.go.com/nhl/clubhouse?teamId=1"), espn.getData());
	}

	@Test
	public void scheduleMenuShowsAboutAndRate() {
		ScheduleActivity schedule = schedule();
		// RoboMenu lets the options menu be inflated and its items selected without an action bar.
		RoboMenu menu = new RoboMenu(schedule);
		schedule.onCreateOptionsMenu(menu);

		schedule.onOptionsItemSelected(menu.findItem(R.id.menu_item_about_this_app));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		EditText text = (EditText) ((ViewGroup) shadowOf(about).getView()).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("This app shows the next Bruins game(s)"));

		schedule.onOptionsItemSelected(menu.findItem(R.id.rate_this_app_menu_item));
		// The rate dialog's content is a layout whose second child is the button that opens the
		// store listing.
		ViewGroup rate = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((Button) rate.getChildAt(1)).performClick();
		assertEquals(Uri.parse("market://details?id=misaTro.Boston.Bruins.Schedule"), shadowOf(schedule).getNextStartedActivity().getData());
	}

	@Test
	public void calendarFileListsItsUpcomingEventsBetweenPromoAndEndRows() throws Exception {
		ScheduleActivity schedule = schedule();
		// nextstring is the number of rows already in mStrings. The calendar reader must add its
		// rows from there on.
		int before = schedule.nextstring;
		schedule.doeverythingICS();

		List<String> summaries = new ArrayList<>();
		// yyyyMMdd strings have a fixed width, so comparing them as text orders them like dates.
		// For example, "20240105" comes before "20240112".
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String date = "";
		for (String line : lines(schedule.getResources().openRawResource(R.raw.bruins2023))) {
			if (line.startsWith("DTSTART:"))
				date = line.substring(8, 16);
			if (line.startsWith("SUMMARY:") && date.compareTo(today) >= 0)
				summaries.add(line.substring(8));
		}
		// Two more than the number of events: one promo row before them and one end row after
		// them.
		assertEquals(before + summaries.size() + 2, schedule.nextstring);
		assertEquals(schedule.BruinsTrivia, schedule.mStrings[before]);
		for (int i = 0; i < summaries.size(); i++)
			assertTrue(schedule.mStrings[before + 1 + i].contains("\n" + summaries.get(i) + "\n"));
		assertEquals(schedule.endofseasonmsg, schedule.mStrings[schedule.nextstring - 1]);
	}

	@Test
	public void moreAppsDialogAndTheOlderCsvReaderWorkWhenCalled() {
		ScheduleActivity schedule = schedule();
		schedule.createDialogMoreApps();
		AlertDialog apps = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("My Other Apps", shadowOf(apps).getTitle());
		// The neutral button only closes the dialog. The looper run lets the dismissal finish
		// before isShowing is checked.
		apps.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(apps.isShowing());

		int before = schedule.nextstring;
		// The CSV reader adds exactly two fixed rows here: the promo row and the playoff row.
		schedule.doeverythingCSV();
		assertEquals(before + 2, schedule.nextstring);
		assertTrue(schedule.mStrings[before].startsWith("Press here for my other Apps:"));
		assertTrue(schedule.mStrings[before + 1].startsWith("Press Here for Playoff Info."));
	}
}
