/*
 * Tests the main menu and provides the two entry helpers the other test classes use. launch starts
 * the menu from the launcher intent the manifest declares. open then clicks a menu button and
 * builds whatever activity that click asked for, using the recorded intent. Because every screen
 * test goes through open, a change to a button id or to the intent a button sends breaks those
 * tests too. The remaining tests cover the button sizes, the info dialog, quitting, the rate
 * dialog and sharing.
 */
package misaTro.Boston.Bruins.Schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** Starts the main menu as the phone does: from the manifest's launcher entry. */
	static TriviaMainMenuActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Resolves the MAIN/LAUNCHER activity from the manifest, so a change to the launcher entry
		// fails here first.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(TriviaMainMenuActivity.class.getName(), launcher.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its views are laid out
		// before any click.
		return Robolectric.buildActivity(TriviaMainMenuActivity.class, launcher).setup().get();
	}

	/** Taps a main menu button and starts the screen it asks for, as the app does. */
	static <T extends Activity> T open(int button, Class<T> screen) {
		TriviaMainMenuActivity menu = launch();
		menu.findViewById(button).performClick();
		// The screen is built with the exact intent the button sent, so any extras the menu adds
		// reach it.
		return Robolectric.buildActivity(screen, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	@Test
	public void startShowsSixSquareButtonsThatOpenTheirScreens() {
		TriviaMainMenuActivity menu = launch();
		// Each button is half the screen width minus 10 pixels. For example, a width of 480 gives
		// 230, for both width and height.
		int side = menu.getResources().getDisplayMetrics().widthPixels / 2 - 10;
		int[] buttons = { R.id.homescreen_playgame, R.id.homescreen_schedule, R.id.homescreen_submitq, R.id.homescreen_info,
				R.id.homescreen_ratethisapp, R.id.homescreen_quit };
		for (int id : buttons) {
			assertEquals(side, menu.findViewById(id).getLayoutParams().width);
			assertEquals(side, menu.findViewById(id).getLayoutParams().height);
		}
		// In these tests AdView comes from the stub package, so only its type is checked.
		assertTrue(menu.findViewById(R.id.mainmenu_adView) instanceof AdView);

		Object[][] opens = { { R.id.homescreen_playgame, TriviaPlayGameActivity.class }, { R.id.homescreen_schedule, ScheduleActivity.class },
				{ R.id.homescreen_submitq, TriviaAddQuestionActivity.class }, { R.id.homescreen_ratethisapp, LeaderBoardActivity.class } };
		for (Object[] open : opens) {
			menu.findViewById((Integer) open[0]).performClick();
			// Each click adds one started intent and each getNextStartedActivity removes one, so
			// the pairs are checked in order.
			assertEquals(((Class<?>) open[1]).getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void infoShowsAboutTextAndTheStoredQuestionNumberOnceTheGameRan() {
		TriviaMainMenuActivity menu = launch();
		menu.findViewById(R.id.homescreen_info).performClick();
		String before = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_msg)).getText().toString();
		// Before any game has run, the dialog text ends right after the version marker.
		assertTrue(before.endsWith(TriviaBaseActivity.AboutMsg + "V67\n"));

		// Creating the game activity writes its question values to the shared preferences. The
		// same menu then shows "0,8 " after the marker.
		Robolectric.buildActivity(TriviaPlayGameActivity.class).setup();
		menu.findViewById(R.id.homescreen_info).performClick();
		String after = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_msg)).getText().toString();
		assertTrue(after, after.endsWith("V67\n0,8 "));
	}

	@Test
	public void quitKillsTheProcessAndExits() {
		// System.exit would stop the test JVM. The temporary security manager turns it into a
		// SecurityException that carries the status. Its checkPermission allows everything else,
		// including putting the previous manager back.
		TriviaMainMenuActivity menu = launch();
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			menu.findViewById(R.id.homescreen_quit).performClick();
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Putting the previous manager back in finally keeps a failed assertion from leaving
			// exit blocked for later tests.
			System.setSecurityManager(previous);
		}
		// ShadowProcess records the kill request instead of ending the process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void rateDialogOkOpensTheStorePageAndCancelCloses() {
		TriviaMainMenuActivity menu = launch();
		// Called directly with custom text. The test then checks that the dialog's text ends with
		// that text.
		menu.displayMsgCancelOkRateDialog(menu, "Rate us");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg)).getText().toString().endsWith("Rate us"));
		dialog.findViewById(R.id.ok_button_with_cancel).performClick();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=misaTro.Boston.Bruins.Schedule"), store.getData());
		assertFalse(dialog.isShowing());

		menu.displayMsgCancelOkRateDialog(menu, "Rate us");
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
		// Cancel starts nothing, so the queue of started activities is empty.
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void shareThisAppOffersTheStoreLinkInAChooser() {
		TriviaMainMenuActivity menu = launch();
		menu.sendEmailShareThisApp();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=misaTro.Boston.Bruins.Schedule"));
	}
}
