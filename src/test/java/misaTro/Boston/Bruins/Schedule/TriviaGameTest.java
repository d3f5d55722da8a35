/*
 * Tests the trivia game screen and the progress it keeps in the "GamePrefs" shared preferences:
 * the current question index Qno, AllTimeCorrect, AllTimeQs and totalQs. play opens the game
 * through the main menu. answer taps a choice and then confirms the result dialog, which scores
 * the question and moves to the next one. Cancelling the dialog does neither. The tests check
 * scoring, wrapping past the last of the 8 questions, resuming at the stored index, the
 * random-jump dialogs and the options menu.
 */
package misaTro.Boston.Bruins.Schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TriviaGameTest {

	static final String FIRST_QUESTION = "Who scored the flying overtime goal that won the 1970 Stanley Cup?";
	static final String SECOND_QUESTION = "In what year did the Bruins most recently win the Stanley Cup?";

	/**
	 * The file name must match the preferences file the game and the leader board read and write.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
	}

	/** Opens the game from the main menu's Play button, as the app does. */
	static TriviaPlayGameActivity play() {
		return MainMenuTest.open(R.id.homescreen_playgame, TriviaPlayGameActivity.class);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Taps the view, then OK in the answer dialog; returns the dialog's text. */
	static String answer(TriviaPlayGameActivity game, int id) {
		game.findViewById(id).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		String said = text(dialog, R.id.mydialog_msg);
		dialog.findViewById(R.id.ok_button).performClick();
		assertFalse(dialog.isShowing());
		return said;
	}

	static String alertText(AlertDialog dialog) {
		View view = shadowOf(dialog).getView();
		// An alert's custom view holds its message in its first child.
		return ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString();
	}

	@Test
	public void playLoadsTheQuestionsAndShowsTheFirstWithItsAnswers() {
		TriviaPlayGameActivity game = play();
		assertEquals(8, game.TotalNumberofQs);
		assertEquals(FIRST_QUESTION, text(game, R.id.TextViewQ2));
		assertEquals("Phil Esposito", text(game, R.id.TextViewA1));
		assertEquals("Bobby Orr", text(game, R.id.TextViewA2));
		assertEquals("Johnny Bucyk", text(game, R.id.TextViewA3));
		assertEquals("Derek Sanderson", text(game, R.id.TextViewA4));
		// The question count is saved as soon as the questions load, before any answer.
		assertEquals(8, prefs().getInt("totalQs", 0));
	}

	@Test
	public void aRightAnswerScoresAndMovesToTheNextQuestion() {
		TriviaPlayGameActivity game = play();
		String said = answer(game, R.id.buttonA2);
		assertTrue(said, said.contains("You are Correct!!!!!\nBobby Orr is Correct!"));
		assertTrue(said.endsWith("Orr scored in overtime of Game 4 against the St. Louis Blues."));
		// The running score includes the all-time line. After one correct answer both read 1 out
		// of 1, which is 100.0%.
		assertTrue(text(game, R.id.NumberCorrect).startsWith("1 correct out of 1 questions.\nAll Time Total Score: 1 out of 1 Q's  100.0%"));
		assertEquals(SECOND_QUESTION, text(game, R.id.TextViewQ2));
		// Qno is the 0-based index of the question now shown, so 1 means the second question.
		assertEquals(1, prefs().getInt("Qno", -1));
		assertEquals(1, prefs().getInt("AllTimeCorrect", -1));
		// AllTimeQs is one more than the number of answers because showing the first question
		// already counted it. Compare the value of 1 right after loading, in the cancel test.
		assertEquals(2, prefs().getInt("AllTimeQs", -1));
	}

	@Test
	public void aWrongAnswerTextIsNotScoredButStillMovesOn() {
		TriviaPlayGameActivity game = play();
		String said = answer(game, R.id.TextViewA1);
		assertTrue(said, said.contains("Phil Esposito is NOT correct.\nBobby Orr is the answer\n"));
		assertTrue(text(game, R.id.NumberCorrect).startsWith("0 correct out of 1 questions.\nAll Time Total Score: 0 out of 1 Q's  0.0%"));
		assertEquals(SECOND_QUESTION, text(game, R.id.TextViewQ2));
		assertEquals(0, prefs().getInt("AllTimeCorrect", -1));
		assertEquals(2, prefs().getInt("AllTimeQs", -1));
	}

	@Test
	public void backingOutOfTheAnswerDialogChangesNothing() {
		TriviaPlayGameActivity game = play();
		game.findViewById(R.id.buttonA2).performClick();
		// cancel() closes the dialog without OK. The question, the score line and the counters
		// stay as they were after loading.
		ShadowDialog.getLatestDialog().cancel();
		assertEquals(FIRST_QUESTION, text(game, R.id.TextViewQ2));
		assertEquals("", text(game, R.id.NumberCorrect));
		assertEquals(1, prefs().getInt("AllTimeQs", -1));
	}

	@Test
	public void theLastQuestionWrapsToTheFirstAndANewGameResumesWhereItStopped() {
		// 7 is the last index of the 8 questions. Storing it first makes play start on the last
		// question.
		prefs().edit().putInt("Qno", 7).commit();
		TriviaPlayGameActivity game = play();
		assertEquals(game.myQs[7].Question, text(game, R.id.TextViewQ2));
		answer(game, R.id.buttonA1);
		// Answering index 7 wraps around to index 0.
		assertEquals(FIRST_QUESTION, text(game, R.id.TextViewQ2));
		answer(game, R.id.buttonA1);
		assertEquals(1, prefs().getInt("Qno", -1));

		// A new game reads Qno, now 1, and resumes on the second question instead of starting
		// over.
		TriviaPlayGameActivity resumed = play();
		assertEquals(SECOND_QUESTION, text(resumed, R.id.TextViewQ2));
	}

	/** Reads the proposed question index from the dialog text; OK shows that question. */
	static int expectedJump(String said) {
		// The dialog names a 0-based question index. The range check keeps the later myQs lookup
		// within the 8 questions.
		Matcher m = Pattern.compile("random starting question number will be: (\\d+)").matcher(said);
		assertTrue(said, m.find());
		int proposed = Integer.parseInt(m.group(1));
		assertTrue(proposed >= 0 && proposed <= 7);
		return proposed;
	}

	@Test
	public void randomButtonOkShowsTheProposedQuestionAndCancelCloses() {
		TriviaPlayGameActivity game = play();
		game.findViewById(R.id.randomize_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancel keeps the current question. Only OK jumps to the proposed one and stores it as
		// Qno.
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(FIRST_QUESTION, text(game, R.id.TextViewQ2));

		game.findViewById(R.id.randomize_button).performClick();
		dialog = ShadowDialog.getLatestDialog();
		int expected = expectedJump(text(dialog, R.id.mydialog_ok_cancel_msg));
		dialog.findViewById(R.id.ok_button_with_cancel).performClick();
		assertEquals(game.myQs[expected].Question, text(game, R.id.TextViewQ2));
		assertEquals(expected, prefs().getInt("Qno", -1));
	}

	@Test
	public void pickRandomQuestionAlertOkShowsTheProposedQuestion() {
		TriviaPlayGameActivity game = play();
		// The alert version of the random picker is called directly. Its positive button jumps to
		// the proposed question.
		game.RWWDialogPickRandomQuestion();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		int expected = expectedJump(alertText(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The looper run lets the alert's click handling update the question before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(game.myQs[expected].Question, text(game, R.id.TextViewQ2));
	}

	@Test
	public void gameMenuShowsAboutAllTimeScoreAndRate() {
		TriviaPlayGameActivity game = play();
		answer(game, R.id.buttonA2);
		RoboMenu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);

		game.onOptionsItemSelected(menu.findItem(R.id.menu_item_about_this_app));
		// After one answer, the about text ends with the figures "1,8 ".
		assertTrue(alertText(ShadowAlertDialog.getLatestAlertDialog()).endsWith("Version: 1,8 "));

		game.onOptionsItemSelected(menu.findItem(R.id.menu_item_alltime_scoring));
		ViewGroup scroll = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		String score = ((TextView) scroll.getChildAt(0)).getText().toString();
		int tried = prefs().getInt("AllTimeQs", 0);
		// 100f / tried is the same as 1 correct ÷ tried × 100. The test formats it to one decimal,
		// as the dialog does.
		String percent = String.format("%.1f", 100f / tried);
		assertTrue(score, score.startsWith("Your All time Career Score is:\n1 out of a total of " + tried + " Questions tried.\nWhich is: " + percent + "% correct all time!!!"));

		game.onOptionsItemSelected(menu.findItem(R.id.rate_this_app_menu_item));
		ViewGroup rate = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((Button) ((ViewGroup) rate.getChildAt(0)).getChildAt(1)).performClick();
		assertEquals(Uri.parse("market://details?id=misaTro.Boston.Bruins.Schedule"), shadowOf(game).getNextStartedActivity().getData());
	}
}
