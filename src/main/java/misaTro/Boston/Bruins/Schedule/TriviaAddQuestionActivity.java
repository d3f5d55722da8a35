/*
 * Lets a user write a trivia question with four answers, pick the correct one and mail it off as a
 * tagged entry. onCreate finds the edit fields, then builds a spinner whose adapter reads the
 * AllAnswers array, then attaches text watchers that write each answer field into its slot of that
 * array and refresh the spinner, so the choices track what is typed. correctAnswer holds the
 * chosen answer text and is set by the spinner, by the confirmation dialog's radio buttons, and
 * again just before sending. sendEmail packs question, answers, correct answer, sender and comment
 * into tagged text for an email chooser.
 */
package misaTro.Boston.Bruins.Schedule;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TriviaAddQuestionActivity extends TriviaBaseActivity {
	EditText Question, Answer1Text, Answer2Text, Answer3Text, Answer4Text,
			NameText, CommentText;
	Spinner spinner;
	RadioButton rb1, rb2, rb3, rb4;
	ArrayAdapter adapter;
	/**
	 * Holds the text of the chosen answer, not its index, so it goes stale if that answer is
	 * edited after being picked.
	 */
	String correctAnswer;
	/**
	 * Shared backing store: it seeds the four answer fields, feeds the spinner adapter, and is
	 * overwritten in place by the text watchers.
	 */
	String[] AllAnswers = new String[] { "Bobby Orr", "Tuukka Rask",
			"David Pastr\u0148\u00e1k", "Patrice Bergeron" };
	static final int DATE_DIALOG_ID = 0;
	static final int PASSWORD_DIALOG_ID = 1;
	SharedPreferences mGameSettings;
	AlertDialog.Builder adb;

	View.OnClickListener QBackListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * The dialog's "Send Q" button sends the question as it stands.
	 */
	DialogInterface.OnClickListener myDialogOnClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			sendEmail();
		}
	};
	/**
	 * Makes a tapped radio button's label the correct answer.
	 */
	View.OnClickListener radio_listener = new View.OnClickListener() {
		public void onClick(View v) {
			// Perform action on clicks
			RadioButton rb = (RadioButton) v;
			correctAnswer = rb.getText().toString();
		}
	};

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.addquestion); 

		setTitle(getResources().getString(R.string.app_name));
		AdView adView = (AdView) this.findViewById(R.id.addaqadView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The order matters. init fills the answer fields before any watcher exists, and the
		// adapter is built before the watchers are attached, because each watcher calls
		// adapter.notifyDataSetChanged().
		init();
		initCorrectAnswerSpinner();
		initALLAnswerEntry();
	}

	private void init() {
		Question = (EditText) findViewById(R.id.EditText_Question);
		Answer1Text = (EditText) findViewById(R.id.EditText_Answer1);
		Answer2Text = (EditText) findViewById(R.id.EditText_Answer2);
		Answer3Text = (EditText) findViewById(R.id.EditText_Answer3);
		Answer4Text = (EditText) findViewById(R.id.EditText_Answer4);
		CommentText = (EditText) findViewById(R.id.EditText_Comment);
		NameText = (EditText) findViewById(R.id.EditText_Name);

		// Prefills the fields with the default answers. No watcher is attached yet, so these calls
		// do not touch the adapter.
		Answer1Text.setText(AllAnswers[0]);
		Answer2Text.setText(AllAnswers[1]);
		Answer3Text.setText(AllAnswers[2]);
		Answer4Text.setText(AllAnswers[3]);

		Button ob1 = (Button) findViewById(R.id.SendEmailButton);
		ob1.setOnClickListener(mButtonListener);
		// One Button variable is reused for both the send and back buttons.
		ob1 = (Button) findViewById(R.id.SendEmailBack);
		ob1.setOnClickListener(QBackListener);
	}

	protected void sendEmail() {
		String[] TO = { "contact@northfield.example" };
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
		String myapp = getResources().getString(R.string.app_name);
		String whojustemailed = NameText.getText().toString();
		// A name shorter than two characters, for example empty or "J", is replaced with the word
		// "name" in the comment line.
		if (whojustemailed.length() < 2)
			whojustemailed = "name";
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Boston Bruins Trivia Game App Create Your Own Question");
		// The body is one item block: question, answer1 to answer4, correctanswer, then a comment
		// starting with "Sent in by: <name>. ", followed by the app name.
		emailIntent.putExtra(
				android.content.Intent.EXTRA_TEXT,
				"<item> \n<question>"
						+ Question.getText().toString()
						+ "</question>"
						+ " \n<answer1>"
						+ Answer1Text.getText().toString()
						+ "</answer1>\n<answer2>"
						+ Answer2Text.getText().toString()
						+ "</answer2>\n<answer3>"
						+ Answer3Text.getText().toString()
						+ "</answer3>\n<answer4>"
						+ Answer4Text.getText().toString()
						+ "</answer4>\n<correctanswer>"
						+ correctAnswer
						+ "</correctanswer>\n"
						+ "<comment>Sent in by: "
						+ whojustemailed
						+ ". "
						+ CommentText.getText().toString()
						+ "</comment>\n</item> \n\n"
						+ myapp);
		emailIntent.setType("message/rfc822");
		emailIntent.setType("text/plain");
		startActivity(Intent.createChooser(emailIntent,
				"Please pick your preferred email application"));
	}

	/**
	 * Only onTextChanged does any work. On every keystroke it copies the whole field into that
	 * answer's slot and tells the adapter to redraw.
	 */
	private void initALLAnswerEntry() {

		Answer1Text.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				AllAnswers[0] = Answer1Text.getText().toString();
				adapter.notifyDataSetChanged();

			}

		});

		Answer2Text.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Example: typing "Cam Neely" into the second field sets AllAnswers[1], and the
				// spinner's second choice shows "Cam Neely" after the notify.
				AllAnswers[1] = Answer2Text.getText().toString();
				adapter.notifyDataSetChanged();

			}

		});
		Answer3Text.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				AllAnswers[2] = Answer3Text.getText().toString();
				adapter.notifyDataSetChanged();

			}

		});
		Answer4Text.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				AllAnswers[3] = Answer4Text.getText().toString();
				adapter.notifyDataSetChanged();

			}

		});

	}

	private void initCorrectAnswerSpinner() {

		spinner = (Spinner) findViewById(R.id.Spinner_CorrectAnswer);

		// ArrayAdapter built from an array reads through to that array, so the watchers' in-place
		// writes show up once notified.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, AllAnswers);
		spinner.setAdapter(adapter);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The
																							// drop
																							// down
																							// vieww
		spinner.setSelection(0);
		// Starts in step with selection 0, so a send with no spinner interaction names the first
		// answer.
		correctAnswer = AllAnswers[0];
		spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							android.view.View v, int position, long id) {
						// Stores the label as it reads at selection time.
						correctAnswer = (String) parent.getItemAtPosition(position);

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	/**
	 * Builds a confirmation dialog that shows the question and the four answers as radio buttons.
	 * Each button whose label equals the spinner's current choice is pre-checked.
	 */
	public void createDialogQuestion() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		adb = new AlertDialog.Builder(this);
		adb.setTitle("My Bruins Trivia Question");

		adb.setView(layout);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a non-null root, inflate attaches the layout to that root and returns the root. So
		// thisview is the dialog's LinearLayout, and the background colour below applies to it.
		View thisview = inflater.inflate(R.layout.question, layout);
		TextView tv = (TextView) thisview.findViewById(R.id.TextViewQ);
		tv.setTextColor(getResources().getColor(R.color.Black));

		tv.setTextSize(getResources().getDimension(R.dimen.aboutApp_text_size));

		thisview.setBackgroundColor(getResources().getColor(
				R.color.BruinsOrange));

		tv
				.setText(Question.getText().toString()
						+ "\n" +
						"Please make sure the correct answer is selected below, then press Send Q Button");

		// Re-syncs with the spinner so the pre-check below matches the current selection.
		correctAnswer = (String) spinner.getSelectedItem();

		rb1 = (RadioButton) thisview.findViewById(R.id.RadioButton01);
		rb1.setText(AllAnswers[0]);
		rb1.setTextColor(Color.BLACK);
		rb1.setOnClickListener(radio_listener);
		if (correctAnswer.equals(AllAnswers[0]))
			rb1.setChecked(true);
		rb2 = (RadioButton) thisview.findViewById(R.id.RadioButton02);
		rb2.setText(AllAnswers[1]);
		rb2.setTextColor(Color.BLACK);
		rb2.setOnClickListener(radio_listener);
		if (correctAnswer.equals(AllAnswers[1]))
			rb2.setChecked(true);
		rb3 = (RadioButton) thisview.findViewById(R.id.RadioButton03);
		rb3.setText(AllAnswers[2]);
		rb3.setTextColor(Color.BLACK);
		rb3.setOnClickListener(radio_listener);
		if (correctAnswer.equals(AllAnswers[2]))
			rb3.setChecked(true);
		rb4 = (RadioButton) thisview.findViewById(R.id.RadioButton04);
		rb4.setText(AllAnswers[3]);
		rb4.setTextColor(Color.BLACK);
		rb4.setOnClickListener(radio_listener);
		if (correctAnswer.equals(AllAnswers[3]))
			rb4.setChecked(true);

		// A null listener means "Back" only closes the dialog.
		adb.setPositiveButton("Back", null);
		adb.setNegativeButton("Send Q", myDialogOnClickListener);
		adb.show();
	}

	View.OnClickListener mButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			putQuestionTogether();
		}
	};

	/**
	 * Handler for the send button. It goes straight to the email, bypassing the confirmation
	 * dialog.
	 */
	private void putQuestionTogether() {
		// Re-read from the spinner, which lists the answers as currently typed.
		correctAnswer = (String) spinner.getSelectedItem();
		sendEmail();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

}
