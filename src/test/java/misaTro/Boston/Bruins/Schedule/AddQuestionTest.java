/*
 * Robolectric tests of the question-submission screen, always reached through the main menu's
 * Submit button. The helpers work in order. submit opens the screen. type fills fields by id.
 * After the send button is clicked, sentEmail takes the chooser intent the screen started and
 * unwraps the ACTION_SEND email inside it. The tests check that the email body turns the typed
 * question, the four answers and the spinner's choice into an item block. They also check that the
 * spinner's choice, not a fixed field, decides the correct answer.
 */
package misaTro.Boston.Bruins.Schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddQuestionTest {

	/** Opens the screen from the main menu's Submit button, as the app does. */
	static TriviaAddQuestionActivity submit() {
		return MainMenuTest.open(R.id.homescreen_submitq, TriviaAddQuestionActivity.class);
	}

	/**
	 * Sets the text directly, with no key events. Any text watchers on the field still see the
	 * change.
	 */
	static void type(TriviaAddQuestionActivity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * getNextStartedActivity removes the intent it returns from Robolectric's queue. Each send can
	 * therefore be read only once, and it must be read before any other activity is started.
	 */
	static Intent sentEmail(TriviaAddQuestionActivity screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		return email;
	}

	@Test
	public void submitSendsTheQuestionAsAnItemEmailAndBackCloses() {
		TriviaAddQuestionActivity screen = submit();
		// The answer fields open prefilled, so a test only needs to overwrite the fields it cares
		// about.
		assertEquals("Bobby Orr", ((EditText) screen.findViewById(R.id.EditText_Answer1)).getText().toString());
		assertEquals("Patrice Bergeron", ((EditText) screen.findViewById(R.id.EditText_Answer4)).getText().toString());

		type(screen, R.id.EditText_Question, "Who wore number 37?");
		type(screen, R.id.EditText_Answer2, "Brad Marchand");
		Spinner spinner = (Spinner) screen.findViewById(R.id.Spinner_CorrectAnswer);
		// The spinner's items follow the answer texts. The answer just typed into the second field
		// shows up at position 1.
		assertEquals("Brad Marchand", spinner.getAdapter().getItem(1));
		spinner.setSelection(3);
		// Running the main looper lets the spinner's selection callback happen before the send.
		// Without it, the body would still name the old choice.
		shadowOf(Looper.getMainLooper()).idle();
		type(screen, R.id.EditText_Name, "J");
		type(screen, R.id.EditText_Comment, "Longtime center.");

		screen.findViewById(R.id.SendEmailButton).performClick();
		Intent email = sentEmail(screen);
		assertArrayEquals(new String[] { "contact@northfield.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Boston Bruins Trivia Game App Create Your Own Question", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// Spinner position 3 picks the fourth answer, so the correct-answer tag holds that
		// answer's text. The answers left untouched keep their prefilled names.
		assertEquals("<item> \n<question>Who wore number 37?</question> \n<answer1>Bobby Orr</answer1>\n<answer2>Brad Marchand</answer2>\n"
				+ "<answer3>David Pastr\u0148\u00e1k</answer3>\n<answer4>Patrice Bergeron</answer4>\n<correctanswer>Patrice Bergeron</correctanswer>\n"
				+ "<comment>Sent in by: name. Longtime center.</comment>\n</item> \n\nBruins Schedule and Trivia", email.getStringExtra(Intent.EXTRA_TEXT));

		screen.findViewById(R.id.SendEmailBack).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void sendNamesTheEditedTextOfTheKeptFirstAnswer() {
		TriviaAddQuestionActivity screen = submit();
		type(screen, R.id.EditText_Answer1, "Ray Bourque");
		screen.findViewById(R.id.SendEmailButton).performClick();
		assertTrue(sentEmail(screen).getStringExtra(Intent.EXTRA_TEXT).contains("<correctanswer>Ray Bourque</correctanswer>"));
	}

	@Test
	public void questionDialogChecksTheSpinnerChoiceAndSendQSends() {
		TriviaAddQuestionActivity screen = submit();
		type(screen, R.id.EditText_Question, "Who is the captain?");
		((Spinner) screen.findViewById(R.id.Spinner_CorrectAnswer)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// Calls the dialog builder directly instead of through a button, so the dialog's content
		// can be checked by itself.
		screen.createDialogQuestion();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup view = (ViewGroup) shadowOf(dialog).getView();
		int[] radios = { R.id.RadioButton01, R.id.RadioButton02, R.id.RadioButton03, R.id.RadioButton04 };
		for (int i = 0; i < 4; i++) {
			RadioButton radio = (RadioButton) view.findViewById(radios[i]);
			assertEquals(screen.AllAnswers[i], radio.getText().toString());
			// Exactly one radio button is checked: the one at the spinner's index, here 2.
			assertEquals(i == 2, radio.isChecked());
		}
		// The negative button is the one that sends. Running the looper afterwards lets the
		// dialog's click handling finish before the started intent is read.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sentEmail(screen).getStringExtra(Intent.EXTRA_TEXT).contains("<correctanswer>David Pastr\u0148\u00e1k</correctanswer>"));
	}
}
