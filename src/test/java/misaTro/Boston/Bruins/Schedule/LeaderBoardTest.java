/*
 * Tests the leader board screen against the totals the trivia game stores. leaderBoard opens the
 * screen through the main menu and reads the only TextView it puts into the content frame.
 * Robolectric gives each test fresh preferences, so the second test sees no stored keys.
 */
package misaTro.Boston.Bruins.Schedule;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {

	static String leaderBoard() {
		LeaderBoardActivity board = MainMenuTest.open(R.id.homescreen_ratethisapp, LeaderBoardActivity.class);
		return ((TextView) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void showsTheAllTimeTotalsThatTheGameScored() {
		TriviaPlayGameActivity game = TriviaGameTest.play();
		TriviaGameTest.answer(game, R.id.buttonA2);
		TriviaGameTest.answer(game, R.id.buttonA3);
		TriviaGameTest.answer(game, R.id.buttonA1);
		// The total is read back, not written out as a number, because the game also counts
		// questions when it loads them. The total can then be more than the three answers given.
		int tried = TriviaGameTest.prefs().getInt("AllTimeQs", 0);

		// 200f / tried is the same as 2 correct ÷ tried × 100. The test uses the same float math
		// and formatting as the screen, so both sides round alike.
		assertEquals("Trivia Question Leader Board\n\nYour All time Career Score is:\n2 out of a total of " + tried + " Questions tried.\n"
				+ "Which is: " + String.format("%.1f", 200f / tried) + "% correct all time!!!\n", leaderBoard());
	}

	@Test
	public void leavesOutTotalsThatWereNeverStored() {
		// With nothing stored, only the heading is shown. There is no count, no total and no
		// percentage.
		assertEquals("Trivia Question Leader Board\n\nYour All time Career Score is:\n", leaderBoard());
	}
}
