/*
 * Builds one black TextView as the whole screen from two counters in the game's shared
 * preferences: the all-time correct count and, if stored, the all-time number of questions tried.
 * When the total exists it also shows the percentage correct, to one decimal place. The text is
 * built once in onCreate, so the screen shows the values as they were when it opened.
 */
package misaTro.Boston.Bruins.Schedule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Leader board screen: shows the player's own all-time trivia standing that TriviaPlayGameActivity
 * keeps in the "GamePrefs" preferences. The worldwide cloud board is not part of this app.
 */
public class LeaderBoardActivity extends TriviaBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.app_name));

		TextView myMsg = new TextView(this);
		myMsg.setBackgroundColor(getResources().getColor(R.color.Black));
		myMsg.setTextColor(getResources().getColor(R.color.White));
		myMsg.setTextSize(getResources().getDimension(R.dimen.aboutApp_text_size));

		SharedPreferences settings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
		int allTimeCorrect = settings.getInt("AllTimeCorrect", 0);

		myMsg.append("Trivia Question Leader Board\n\nYour All time Career Score is:\n");
		// The count is printed only when the key exists, but the percentage below still uses the
		// default of 0 if only the total was stored.
		if (settings.contains("AllTimeCorrect"))
			myMsg.append(allTimeCorrect + " ");

		// A total that was never stored is left out, as in DialogAllTimeScore.
		if (settings.contains("AllTimeQs")) {
			// The default of 1 is never used because the key was checked just above.
			int allTimeQs = settings.getInt("AllTimeQs", 1);
			myMsg.append("out of a total of " + allTimeQs + " Questions tried.\n");
			// The cast comes before the division so it is not integer division. For example, 2
			// correct out of 8 gives 0.25 × 100 = 25.0, printed as "25.0". Without the cast, 2 / 8
			// would give 0.
			float percentage = (float) allTimeCorrect / allTimeQs * 100f;
			// String.format uses the default locale, so the decimal separator follows the device
			// settings.
			myMsg.append("Which is: " + String.format("%.1f", percentage) + "% correct all time!!!\n");
		}

		setContentView(myMsg);
	}
}
