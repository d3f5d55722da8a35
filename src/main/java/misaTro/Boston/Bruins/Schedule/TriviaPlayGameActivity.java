/*
 * Runs a multiple-choice trivia game: at creation it parses questions from a bundled XML resource
 * into a fixed-size array, then shows one question at a time and saves the current index and an
 * all-time score in shared preferences. Tapping an answer, either its button or its text, stores
 * the tapped text as the guess and opens a full-screen result dialog. Only that dialog's OK
 * handler scores the guess and moves to the next question, wrapping to the first after the last. A
 * random-jump dialog sets randomStartQ, and its OK handler moves there without scoring.
 * getAppPreferences must run before InitButtons, because loading, display and scoring all write
 * through the editor it creates.
 */
package misaTro.Boston.Bruins.Schedule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps all game state in instance fields. The parsing, display and scoring methods share data
 * only through myQs, myQsindex, TotalNumberofQs and the preferences editor.
 */
public class TriviaPlayGameActivity extends TriviaBaseActivity {

    TextView QuestionText;
    Button RandomizeQsButton;
    Button NextQuestionButton;
    /**
     * Both fields are copied from the current record by createNextQuestion. Every answer tap
     * compares the guess against CorrectAnswer, and the result dialog appends comment.
     */
    String CorrectAnswer;
    String comment;

    /**
     * mContext and context are both set to this activity. The rating dialog uses the first, and
     * the answer and random-jump dialogs use the second.
     */
    Context mContext;
    protected int mPos;
    protected String mSelection;

    Button Answer1, Answer2, Answer3, Answer4;
    TextView TextViewA1, TextViewA2, TextViewA3, TextViewA4;
    TextView NumberCorrectMsg;
    AlertDialog.Builder adb;
    Context context;

    Button RefreshTopButton;
    Button BackTopButton;
    Button FeedbackTopButton;

    SharedPreferences settings;
    SharedPreferences.Editor prefEditor;

    /**
     * One parsed question record. setNextQuestion fills its fields in document order as matching
     * XML tags are met, and a field stays null if its tag never appears.
     */
    public class myQuestion
    {
        public String Question;
        public String Answer1;
        public String Answer2;
        public String Answer3;
        public String Answer4;
        public String correctAnswer;
        public String comment;
    }

    /**
     * Session-only tallies: they start at zero on each creation and are never written to
     * preferences, unlike the all-time counters.
     */
    int TotalnumCorrect = 0;
    int TotalnumInCorrect = 0;
    int correctpos = 0;
    int maxQs = 150;
    /**
     * Fixed capacity of maxQs slots. Slots at or beyond TotalNumberofQs stay null, so every index
     * later shown must be below that count.
     */
    myQuestion myQs[] = new myQuestion[maxQs];
    /**
     * Serves two purposes: during XML loading it is the write cursor into myQs, and afterwards it
     * is the index of the question on screen.
     */
    int myQsindex = 0;
    /**
     * Mirrors the saved "Qno" value. It is read in getAppPreferences and copied into myQsindex
     * once loading has finished with the cursor.
     */
    int myLastQsindex = 0;
    /**
     * Number of completed records, meaning a record counts only once its comment tag has been
     * read. Every wrap-around check treats TotalNumberofQs-1 as the last valid index.
     */
    int TotalNumberofQs = 0;

    /**
     * Per-record flags that setNextQuestion raises as each tag is seen and checkall reads, reports
     * and clears.
     */
    boolean qflag=false;
    boolean a1flag=false;
    boolean a2flag=false;
    boolean a3flag=false;
    boolean a4flag=false;
    boolean correctflag=false;
    boolean commentflag=false;

    /**
     * Diagnostic tallies: checkall counts which answer position holds the correct answer, and
     * compares questioncount with commentcount to detect records missing a comment.
     */
    int answer1count =0;
    int answer2count =0;
    int answer3count =0;
    int answer4count =0;
    int commentcount = 0;
    int questioncount = 0;
    LinearLayout Linerlayout2;
    /**
     * Starts as a single space, so a comparison made before any tap does not run against a null
     * guess.
     */
    String Guess = " ";
    /**
     * Index set by the random-pick dialog. The OK handlers start one before it and advance once,
     * so the question shown is the one at randomStartQ.
     */
    int randomStartQ = 1;

    /**
     * In-memory copies of the "AllTimeCorrect" and "AllTimeQs" preferences. They are re-read from
     * the file before each score is shown.
     */
    int AllTimeCorrect = 0;
    int AllTimeQs = 0;
    /**
     * Incremented once per scored answer and reset after it passes 10, so it cycles through 0 to
     * 10.
     */
    int runningCountforInterstitialAd = 0;



    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout must be set before InitButtons, because InitButtons looks up every view by id
        // in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);

        // Set the custom title
        setTitle(getResources().getString(R.string.app_name));

        // Save a global context reference
        mContext = this;

        context = this;

        // Requests a banner ad for the layout's ad view on every creation.
        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Must come before InitButtons. That method stages "totalQs" through prefEditor, and
        // createNextQuestion commits through it, so both need the editor this call creates.
        getAppPreferences();

        InitButtons();

    }  // end onCreate

    public void getAppPreferences(){

        // All dialogs and counters in this class share the "GamePrefs" file.
        settings  = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);
        // A single editor is kept for the activity's lifetime. Every later put goes through it and
        // is written by the next commit, whichever method makes it.
        prefEditor = settings.edit();

        // A saved "Qno" lets the game resume at the last question shown. When it is absent, 0 is
        // written and the field keeps its initial 0.
        if (settings.contains("Qno"))
        {
            myLastQsindex  = settings.getInt("Qno", myLastQsindex);
        }
        else
        {
            prefEditor.putInt("Qno",0);
            prefEditor.commit();
        }

        if (settings.contains("AllTimeCorrect"))
        {
            AllTimeCorrect  = settings.getInt("AllTimeCorrect", AllTimeCorrect);
        }
        else
        {
            prefEditor.putInt("AllTimeCorrect",0);
            prefEditor.commit();
        }

        if (settings.contains("AllTimeQs"))
        {
            AllTimeQs  = settings.getInt("AllTimeQs", AllTimeQs);
        }
        else
        {
            // Seeding the stored total with 1 rather than 0 keeps the divisor nonzero in
            // ComputeAllTimeScore and DialogAllTimeScore.
            prefEditor.putInt("AllTimeQs",1);
            prefEditor.commit();
        }

    } // end getAppPreferences



    public void InitButtons() {
        QuestionText = (TextView)findViewById(R.id.TextViewQ2);
        NumberCorrectMsg = (TextView) findViewById(R.id.NumberCorrect);

        Answer1 = (Button)findViewById(R.id.buttonA1);
        Answer2 = (Button)findViewById(R.id.buttonA2);
        Answer3 = (Button)findViewById(R.id.buttonA3);
        Answer4 = (Button)findViewById(R.id.buttonA4);

        Answer1.setOnClickListener(myAnswerButton1OnClickListener);
        Answer2.setOnClickListener( myAnswerButton2OnClickListener);
        Answer3.setOnClickListener( myAnswerButton3OnClickListener);
        Answer4.setOnClickListener( myAnswerButton4OnClickListener);

        TextViewA1 = (TextView)findViewById(R.id.TextViewA1);
        TextViewA1.setOnClickListener( myAnswerTextView1OnClickListener);
        TextViewA2 = (TextView)findViewById(R.id.TextViewA2);
        TextViewA2.setOnClickListener( myAnswerTextView2OnClickListener);
        TextViewA3 = (TextView)findViewById(R.id.TextViewA3);
        TextViewA3.setOnClickListener( myAnswerTextView3OnClickListener);
        TextViewA4 = (TextView)findViewById(R.id.TextViewA4);
        TextViewA4.setOnClickListener( myAnswerTextView4OnClickListener);

        // Any parse exception is discarded, so the game continues with whatever records were
        // stored before the failure. For example, a record beyond maxQs throws at its allocation,
        // and the first 150 records stay loaded.
        try {
            getQuestionsfromXML();
        } catch (Exception e2) {

        }

        // Only staged here. The commit inside createNextQuestion, two steps later, is what writes
        // "totalQs" to the file for the random-jump and about dialogs to read.
        prefEditor.putInt("totalQs",TotalNumberofQs);

        // Must follow loading, because loading leaves myQsindex at the record count. Resetting it
        // to the saved position makes the first question shown the one from the previous run.
        myQsindex = myLastQsindex;

        // Displays the restored question and commits the pending preferences, including "totalQs".
        createNextQuestion();

        // The randomize button is wired after the first question is on screen; tapping it leads to
        // DialogPickRandomQuestion.
        RandomizeQsButton = (Button)findViewById(R.id.randomize_button);
        RandomizeQsButton.setOnClickListener(RandomizeListener);

    } // end InitButton

    protected void onResume() {

        // Redraws the current question without advancing it. Because onResume also follows
        // onCreate, the first question is drawn twice at startup, and each draw saves "Qno" again.
        createNextQuestion();

        super.onResume();
    }  // end onResume

    protected void onPause() {

        super.onPause();

    }

    public void createNextQuestion()
    {
        // Requires the slot at myQsindex to be non-null, meaning the index must be below
        // TotalNumberofQs. The answer text views are looked up again before each update.
        QuestionText.setText(myQs[myQsindex].Question);
        TextViewA1 = (TextView)findViewById(R.id.TextViewA1);
        TextViewA1.setText(myQs[myQsindex].Answer1);
        TextViewA2 = (TextView)findViewById(R.id.TextViewA2);
        TextViewA2.setText(myQs[myQsindex].Answer2);
        TextViewA3 = (TextView)findViewById(R.id.TextViewA3);
        TextViewA3.setText(myQs[myQsindex].Answer3);
        TextViewA4 = (TextView)findViewById(R.id.TextViewA4);
        TextViewA4.setText(myQs[myQsindex].Answer4);
        CorrectAnswer = myQs[myQsindex].correctAnswer;
        comment = myQs[myQsindex].comment;

        // save into shared pref the Q#

        myLastQsindex = myQsindex;
        // Committing "Qno" on every display is what lets a restart, or getAppPreferences on the
        // next creation, resume at this exact question.
        prefEditor.putInt("Qno",myQsindex);
        prefEditor.commit();

    } // end createNextQuestion


    public void CheckCorrectAnswertCount()
    {

        // Exact, case-sensitive string equality between the tapped answer's text and the record's
        // correctanswer field. Any difference in spelling or spacing counts as wrong.
        if (Guess.equals(CorrectAnswer))
        {
            ++TotalnumCorrect;
            ++AllTimeCorrect;
            // Only the all-time correct count is committed inside this branch. The session
            // counters stay in memory only.
            prefEditor.putInt("AllTimeCorrect", AllTimeCorrect);
            prefEditor.commit();
        }
        else
        {
            ++TotalnumInCorrect;
        }

        int TotNumQs = TotalnumCorrect + TotalnumInCorrect;
        String msg = TotalnumCorrect + " correct out of "+ TotNumQs + " questions." ;
        // The all-time score is read before AllTimeQs is incremented below. For example, with 3
        // correct out of 5 stored, a correct answer shows "4 out of 5 Q's 80.0%", and the stored
        // total then becomes 6.
        msg += ComputeAllTimeScore();
        NumberCorrectMsg.setText(msg);

        // Every scored answer adds one to the all-time total, whether it was right or wrong.
        ++AllTimeQs;
        prefEditor.putInt("AllTimeQs",AllTimeQs);
        prefEditor.commit();

        ++runningCountforInterstitialAd;

        // The counter goes 1, 2, …, 10, then 11 resets it to 0, so the cycle has 11 values.
        if (runningCountforInterstitialAd > 10){
            runningCountforInterstitialAd = 0;
        }
    }

    public void displayNextQuestionMsg(Context context, String g, String correctAnswer){
        // Builds a full-screen translucent dialog from a custom layout. Any exception during setup
        // is discarded, in which case no dialog appears, and the guess is neither scored nor
        // advanced.
        try {
            final Dialog mDialog=new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
            Window window = mDialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            window.setGravity(Gravity.CENTER);
            // Back or a touch outside dismisses the dialog without running the OK handler. The
            // same question then stays on screen unscored, and a new tap can answer it again.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setContentView(R.layout.rwwcustom_dialog_box);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height =WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0f;
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.dimAmount = 90.0f;
            // Clearing FLAG_DIM_BEHIND means the window is not dimmed, so the dimAmount set above
            // has no visible effect.
            lp.flags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
            TextView myTextView = (TextView)mDialog.findViewById(R.id.mydialog_msg);
            String msg="";

            // check if Answer is correct

            if (g != null && g.equals(correctAnswer)){
                msg = "You are Correct!!!!!\n"+
                           g+" is Correct!\n";
                msg +="\nYou get another Bobby Orr Point!!!!\n";
            }
            else{
                msg = g+" is NOT correct.\n";
                msg += correctAnswer+" is the answer\n";
            }

            // Requires a non-null comment, because the record's comment tag is what completes it.
            // Only comments of two or more characters are appended.
            if (comment.length() > 1) {
                msg += "\n"+comment;
            }

            myTextView.setText("Trivia Game App: "+"\n\n"+msg);

            ImageView mAcceptButton = (ImageView) mDialog.findViewById(R.id.ok_button);
            // Scoring happens here rather than at the tap, so only confirmed answers change the
            // counts. The order is score, advance, redraw, and the redraw also saves the new
            // "Qno".
            mAcceptButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    CheckCorrectAnswertCount();

                    // With 150 questions, index 10 advances to 11, while index 149, the last one,
                    // wraps to 0.
                    if (myQsindex < TotalNumberofQs-1)
                        ++myQsindex;
                    else
                        myQsindex = 0;
                    // reload with next Question here
                    createNextQuestion();

                    mDialog.dismiss();
                }
            });

            mDialog.show();
        } catch (Exception e) {
        }

    } // end displayNextQuestionMsg


    public void createDialogAnswer(String g, String correctAnswer)
    {

        // Uses the context field, which is the activity, as the owner of the result dialog.
        displayNextQuestionMsg(context, g, correctAnswer);

    }

    /**
     * Same tag dispatch as setNextQuestion, but it sets no validation flags and advances on every
     * comment without checking capacity. A record beyond maxQs would therefore index past the
     * array.
     */
    public void rwwsetNextQuestion(String field, String text) {

        if (field.equals("question")){
            myQs[myQsindex] = new myQuestion();
            myQs[myQsindex].Question = text;
        }

        if (field.equals("answer1"))
        {
            myQs[myQsindex].Answer1 = text;
        }

        if (field.equals("answer2"))
        {
            myQs[myQsindex].Answer2 = text;
        }

        if (field.equals("answer3"))
        {
            myQs[myQsindex].Answer3 = text;
        }

        if (field.equals("answer4"))
        {
            myQs[myQsindex].Answer4 = text;
        }

        if (field.equals("correctanswer"))
        {
            myQs[myQsindex].correctAnswer = text;
        }

        if (field.equals("comment"))
        {
            myQs[myQsindex].comment = text;
            // The comment tag closes a record: the count and the cursor advance together, so the
            // next question tag allocates the following slot.
            TotalNumberofQs++;
            myQsindex++;

        }
    }  // end rwwsetNextQuestion

    /**
     * Called once per text event with the name of the last opened tag. Each record must start with
     * its question tag, which allocates the slot, and end with its comment tag, which moves the
     * cursor; any other tag before the first question would dereference a null slot.
     */
    public void setNextQuestion(String field, String text) {

        // Any tag name not listed in this method is silently ignored, so unknown elements in the
        // XML have no effect.
        if (field.equals("question")){
            questioncount++;
            qflag = true;
            myQs[myQsindex] = new myQuestion();
            myQs[myQsindex].Question = text;
        }

        if (field.equals("answer1"))
        {
            myQs[myQsindex].Answer1 = text;
            a1flag=true;
        }

        if (field.equals("answer2"))
        {
            myQs[myQsindex].Answer2 = text;
            a2flag=true;
        }

        if (field.equals("answer3"))
        {
            myQs[myQsindex].Answer3 = text;
            a3flag=true;
        }

        if (field.equals("answer4"))
        {
            myQs[myQsindex].Answer4 = text;
            a4flag=true;
        }

        if (field.equals("correctanswer"))
        {
            myQs[myQsindex].correctAnswer = text;
            correctflag=true;
        }

        if (field.equals("comment"))
        {
            myQs[myQsindex].comment = text;
            commentflag=true;
            commentcount++;

            // Once maxQs records are stored, the cursor stays at 150. The next question tag then
            // throws ArrayIndexOutOfBoundsException when it allocates, which stops parsing.
            if (TotalNumberofQs < maxQs){
                myQsindex++;
                TotalNumberofQs++;
            }
        }
    }  // end setNextQuestion

    /**
     * Validates the record at the current cursor: it reports each missing field by toast and log,
     * reports a mismatch between question and comment counts, tallies which answer position
     * matches correctanswer, and finally clears the per-record flags.
     */
    public void checkall(){


        if (!a1flag){
            Toast.makeText(getApplicationContext(), "a1 error Load ERROR on Q is "+myQs[myQsindex].Question, Toast.LENGTH_LONG).show();
            Log.d("RWWERROR", "a1 error Load ERROR on Q is "+myQs[myQsindex].Question);
        }

        if (!a2flag){
            Toast.makeText(getApplicationContext(), "a2 error Load ERROR on Q is "+myQs[myQsindex].Question, Toast.LENGTH_LONG).show();
            Log.d("RWWERROR", "a2 error Load ERROR on Q is "+myQs[myQsindex].Question);
        }

        if (!a3flag){
            Toast.makeText(getApplicationContext(), "a3 error Load ERROR on Q is "+myQs[myQsindex].Question, Toast.LENGTH_LONG).show();
            Log.d("RWWERROR", "a3 error Load ERROR on Q is "+myQs[myQsindex].Question);
        }

        if (!a4flag){
            Toast.makeText(getApplicationContext(), "a4 error Load ERROR on Q is "+myQs[myQsindex].Question, Toast.LENGTH_LONG).show();
            Log.d("RWWERROR", "a4 error Load ERROR on Q is "+myQs[myQsindex].Question);
        }

        if (!correctflag){
            Toast.makeText(getApplicationContext(), "correctflag error Load ERROR on Q is "+myQs[myQsindex].Question, Toast.LENGTH_LONG).show();
            Log.d("RWWERROR", "correctflag error Load ERROR on Q is "+myQs[myQsindex].Question);
        }

        // The two counts differ when a question tag has been read without its closing comment tag,
        // for example in a truncated record.
        if (questioncount != commentcount){
            Toast.makeText(getApplicationContext(), "comment error Load ERROR on Q is "+myQs[myQsindex].Question, Toast.LENGTH_LONG).show();
            Log.d("RWWERROR", "comment error Load ERROR on Q is "+myQs[myQsindex].Question);
        }

        // Requires correctAnswer to be non-null, because equals is called on it. When it matches
        // none of the four answers, only an error log line is written.
        if (myQs[myQsindex].correctAnswer.equals(myQs[myQsindex].Answer1)){
            Log.d("OK","Answer1: "+myQs[myQsindex].Answer1+" Qnum "+TotalNumberofQs);
            answer1count++;
        }
        else if (myQs[myQsindex].correctAnswer.equals(myQs[myQsindex].Answer2)){
            Log.d("OK","Answer2: "+myQs[myQsindex].Answer2+" Qnum "+TotalNumberofQs);
            answer2count++;
        }
        else if (myQs[myQsindex].correctAnswer.equals(myQs[myQsindex].Answer3)){
            Log.d("OK","Answer3: "+myQs[myQsindex].Answer3+" Qnum "+TotalNumberofQs);
            answer3count++;
        }
        else if (myQs[myQsindex].correctAnswer.equals(myQs[myQsindex].Answer4)){
            Log.d("OK","Answer4: "+myQs[myQsindex].Answer4+" Qnum "+TotalNumberofQs);
            answer4count++;
        }
        else{
            Log.d("ERRORnoANSWER!!!","correctAnswer: "+myQs[myQsindex].correctAnswer);
        }

        // Clearing every flag here means each record is checked on its own, so a field seen in one
        // record cannot hide a missing field in the next.
        qflag = false;
        a1flag=false;
        a2flag=false;
        a3flag=false;
        a4flag=false;
        correctflag=false;
        commentflag=false;

    }  // end checkall btn

    public void getQuestionsfromXML() throws XmlPullParserException, IOException
    {
        int eventType;
        // Reads the compiled XML resource through the platform's pull parser. Questions are stored
        // as text events arrive, so no tree is built.
        XmlResourceParser parser = getResources().getXml(R.xml.bruinstrivia);
        String lastTagName = " ";

        if (parser!=null)
        {
            try {

                // The first next() moves past START_DOCUMENT, so the loop begins at the document's
                // first real event.
                parser.next();
                eventType = parser.getEventType();

                while  (eventType != XmlPullParser.END_DOCUMENT)
                {
                    if (eventType == XmlPullParser.START_TAG)
                    {
                        // lastTagName is not cleared on END_TAG. Any text event is therefore sent
                        // to the most recently opened element's name.
                        lastTagName = parser.getName();
                    }
                    else {
                        if (eventType == XmlPullParser.TEXT) {
                            // Only text events carry data. Attributes and end tags play no part in
                            // building records.
                            setNextQuestion(lastTagName, parser.getText());
                        }
                    }

                    eventType = parser.next();
                } // End of parsing
            } finally {
                // The finally block releases the parser even when setNextQuestion throws partway
                // through the document.
                parser.close();
            }

        } //end none null

    } // end getXMLquestions

    /**
     * Leads to the custom OK/Cancel random-jump dialog, not to the AlertDialog variant in
     * RWWDialogPickRandomQuestion.
     */
    OnClickListener RandomizeListener = new OnClickListener()
    {
        public void onClick(View v)
        {
            DialogPickRandomQuestion();
        }
    };  // end RandomizeListener

    /**
     * Redraws the current question without advancing or scoring, and it saves "Qno" again.
     */
    OnClickListener RefreshListener = new OnClickListener()
    {
        public void onClick(View v)
        {
            createNextQuestion();
        }
    };  // end RefreshListener

    /**
     * Opens the three-button rating prompt, owned by mContext.
     */
    OnClickListener FeedBackListener = new OnClickListener()
    {
        public void onClick(View v)
        {
            showRateDialog(mContext);
        }
    };  // end FeedBackListener

    /**
     * Finishes this activity and returns to whatever started it.
     */
    OnClickListener QBackListener = new OnClickListener()
    {
        public void onClick(View v)
        {
            finish();
        }
    };  // end QBackListener

    OnClickListener myButtonOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {


        }};

    /**
     * The text view and the button at the same position both read the text view's current text, so
     * tapping either one submits the same guess.
     */
    OnClickListener myAnswerTextView1OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Guess = (String) TextViewA1.getText();

            createDialogAnswer(Guess, CorrectAnswer);

        }};

    OnClickListener myAnswerTextView2OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Guess = (String) TextViewA2.getText();

            createDialogAnswer(Guess, CorrectAnswer);

        }};

    OnClickListener myAnswerTextView3OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Guess = (String) TextViewA3.getText();

            createDialogAnswer(Guess, CorrectAnswer);

        }};

    OnClickListener myAnswerTextView4OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Guess = (String) TextViewA4.getText();

            createDialogAnswer(Guess, CorrectAnswer);
        }};


    /**
     * Each button reads the matching text view's text rather than its own label, so the guess
     * always comes from what createNextQuestion last displayed.
     */
    OnClickListener myAnswerButton1OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Guess = (String) TextViewA1.getText();

            createDialogAnswer(Guess, CorrectAnswer);

        }};

    OnClickListener myAnswerButton2OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Guess = (String) TextViewA2.getText();

            createDialogAnswer(Guess, CorrectAnswer);

        }};

    OnClickListener myAnswerButton3OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Guess = (String) TextViewA3.getText();

            createDialogAnswer(Guess, CorrectAnswer);

        }};

    OnClickListener myAnswerButton4OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Guess = (String) TextViewA4.getText();

            createDialogAnswer(Guess, CorrectAnswer);
        }};

    OnClickListener myOptionOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

        }};

    /**
     * The same score-advance-redraw sequence as the custom result dialog's OK handler, written as
     * an AlertDialog button listener.
     */
    android.content.DialogInterface.OnClickListener myDialogOnClickListener = new android.content.DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            CheckCorrectAnswertCount();

            // This is the same wrap rule as elsewhere: the last valid index is TotalNumberofQs-1,
            // and anything at or past it returns to 0.
            if (myQsindex < TotalNumberofQs-1)
                ++myQsindex;
            else
                myQsindex = 0;
            // reload with next Question here


                createNextQuestion();
        }};

    /**
     * Registered as the OK button of RWWDialogPickRandomQuestion. Unlike the answer handlers, it
     * never calls CheckCorrectAnswertCount, so jumping leaves both session and all-time scores
     * unchanged.
     */
    android.content.DialogInterface.OnClickListener myDialogRandomOnClickListener = new android.content.DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Starts one before the random number, then advances once like a normal answer. It
            // does not score.
            myQsindex = randomStartQ - 1;

            // randomStartQ comes from getRandomInt(0, TotalNumberofQs-1), so randomStartQ-1 is at
            // most TotalNumberofQs-2. The increment branch is therefore taken, and the wrap branch
            // runs only if randomStartQ reaches the count.
            if (myQsindex < TotalNumberofQs-1)
                ++myQsindex;
            else
                myQsindex = 0;
            // reload with next Question here
            createNextQuestion();

        }};


    void SetUpInterstitialAd(){

    } // end SetUpInterstitialAd

    /** Creates a menu with all the configuration options for the app. */
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the game options menu; returning true makes the platform show it.
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.gameoptions, menu);

        return true;

    } // end onCreateOptionsMenu

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item opens a dialog and returns true to consume the selection. Unknown
        // items go to the base class.
        switch (item.getItemId()) {

            // Case when the user asks for some help
            case R.id.menu_item_about_this_app : {
                DialogAbouttheApp();
                return true;
            }

            case R.id.menu_item_alltime_scoring : {
                DialogAllTimeScore();
                return true;
            }

            case R.id.rate_this_app_menu_item: {

                showRateDialog(mContext);
                return true;
            }

            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Both ends are inclusive: min 0 and max 149 give nextInt(150), which yields 0 to 149. The
     * method requires max >= min; max equal to min-1 makes the bound 0, and Random.nextInt then
     * throws IllegalArgumentException.
     */
    public static int getRandomInt(int min, int max) {
        // A new generator is seeded from the current millisecond on each call, so two calls within
        // the same millisecond return the same value.
        Random r = new Random(System.currentTimeMillis());
        return (r.nextInt((max - min) + 1) + min);

    } //end getRandomInt

    public void DialogAbouttheApp(){

        // The about text is held in a single literal. Its last part is a version label, after
        // which the saved question position and total are appended below.
        String title = getResources().getString(R.string.app_name);
        // Stores the pre-defined help text displayed in the help dialog
        String message1 = "This app is all about Trivia for Wicked Die Hard Bruins Fans and the Schedule! We now have a Worldwide cloud Trivia Question Leader Board!! Try to become number #1 ranked!" +" \n " + "You can also send in your own Bruins Trivia question and we will put it in the database. We will be adding more trivia questions each week, with the help of everyone out there. This App developed by SampleTriviaApps. This app has no official affiliation with the Boston Bruins of the NHL. "+
                "Have fun and enjoy!!!\n" +
                "Cheers,\n"+
                "Alex Sample\nSampleTriviaApps\n"+"alex.sample@mail.example\n"+"www.sampletriviaapps.example"+"\nAll Rights Reserved"+"\nCopyright c"+"2024"+"\nVersion: " ;

        // Creates a new layout in which the dialog can be displayed
        LinearLayout layout2 = new LinearLayout( this );
        // sets the orientation to vertical
        layout2.setOrientation(LinearLayout.VERTICAL);

        // sets the color to black
        layout2.setBackgroundColor( getResources().getColor(R.color.Black ) );

        // Creates a new dialog and sets the reference of the activity (this) and the title
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(title);

        TextView myMsg = new TextView( this );

        myMsg.append( message1 );

        myMsg.setTextColor( getResources().getColor( R.color.White ) );
        myMsg.setTextSize(getResources().getDimension(R.dimen.aboutApp_text_size));

        layout2.addView( myMsg );

        // This sets the View to all of the layout options that we have specified above
        adb.setView(layout2);

        // Sets the positive button of the dialog, which is the "ok"
        adb.setPositiveButton( "Ok", null );

        // Reads its own preferences handle rather than the settings field, so it sees whatever was
        // last committed to the shared file.
        SharedPreferences settings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);

        if (settings.contains("totalQs"))
        {
            // Appended after the version label as "Qno,totalQs ", for example "12,150 ". If
            // "totalQs" has never been committed, nothing is appended.
            int totalQs  = settings.getInt("totalQs", 0);

            myMsg.append(settings.getInt("Qno", 0) +",");
            myMsg.append(totalQs+" ");

        } // end what is total Q and Q no

        // Shows the dialog
        adb.show();

    } //end DialogAbouttheApp

    /**
     * Builds a plain dialog with three buttons. Only the first opens the store; the other two just
     * dismiss, and nothing is recorded, so the prompt can be shown again at any time.
     */
    public void showRateDialog(final Context context) {

        String msg = getResources().getString(R.string.menu_item_automatic);
        final Dialog dialog = new Dialog(context);
        String thisAppName = getResources().getString(R.string.app_name);

        dialog.setTitle("Rate " + thisAppName);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(context);
        tv.setText("If you enjoy using " + thisAppName + ", please take a moment to rate it." + msg
                + "Thanks for your support!");
        // setWidth takes pixels, so the message width does not scale with screen density.
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b1 = new Button(context);
        b1.setText("Rate " + thisAppName);
        // The store page is opened before the dialog is dismissed. If every launch attempt fails,
        // the about dialog appears on top.
        b1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                openMarketAppPage(context);
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(context);
        b2.setText("Remind me later");
        b2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(context);
        b3.setText("No, thanks");
        b3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }    // end showRateDialog


    public void openMarketAppPage(Context context) {
        // Builds the store address from this app's own package name, so the link follows the
        // installed package.
        String appPkg = context.getApplicationInfo().packageName;
        try {
            // The market scheme opens the store app directly. startActivity throws when no app on
            // the device handles that scheme, which leads to the web fallback.
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        } catch (Exception e) {
            try {
                // The second attempt opens the store's web page in any browser that can handle an
                // https link.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg);
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
            } catch (Exception e2) {
                // Reached only when neither the store app nor a browser can be launched; the about
                // dialog is shown instead.
                DialogAbouttheApp();
            }
        }
    } // end openMarketAppPage

    /**
     * AlertDialog version of the random-jump prompt, with myDialogRandomOnClickListener as its OK
     * action. Cancel dismisses without moving.
     */
    public void RWWDialogPickRandomQuestion(){

        // Creates a new layout in which the dialog can be displayed
        LinearLayout layout = new LinearLayout( this );
        layout.setOrientation(LinearLayout.VERTICAL);

        // sets the color to black
        layout.setBackgroundColor( getResources().getColor(R.color.Black ) );

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getResources().getString(R.string.app_name));

        TextView myMsg = new TextView( this );

        myMsg.setTextColor( getResources().getColor( R.color.White ) );
        myMsg.setTextSize(getResources().getDimension(R.dimen.aboutApp_text_size));

        SharedPreferences settings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);

        // When "totalQs" has never been committed, randomStartQ keeps its previous value and the
        // message stays empty, yet OK still jumps to that old index.
        if (settings.contains("totalQs"))
        {
            // Overwrites the in-memory count with the stored one. Both come from the same parse,
            // so normally they are equal.
            TotalNumberofQs  = settings.getInt("totalQs", TotalNumberofQs);

            // A stored total of 0 would pass -1 as max, which makes getRandomInt throw.
            randomStartQ = getRandomInt(0,TotalNumberofQs-1);

            myMsg.append("Your current question number is: "+myQsindex);
            myMsg.append("\nYour random starting question number will be: "+randomStartQ);
            myMsg.append("\nTo start at that question number press OK");
            myMsg.append("\nTo Cancel press Cancel");
        }

        layout.addView( myMsg );

        adb.setView(layout);
        adb.setPositiveButton( "Ok", myDialogRandomOnClickListener );
        adb.setNegativeButton( "CANCEL", null );

        // Shows the dialog
        adb.show();

    } // end RWWDialogPickRandomQuestion

    /**
     * Picks a random target, describes the current and target indexes, and hands the text to the
     * custom OK/Cancel dialog, which performs the jump.
     */
    public void DialogPickRandomQuestion(){

        SharedPreferences settings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);

        String callmsg = "Press Cancel Button....";

        // Without a stored "totalQs", the message asks the user to cancel, but the OK handler
        // still jumps to the existing randomStartQ, which starts at 1.
        if (settings.contains("totalQs"))
        {
            TotalNumberofQs  = settings.getInt("totalQs", TotalNumberofQs);

            randomStartQ = getRandomInt(0,TotalNumberofQs-1);

            String currentmsg = "Your current question number is: "+myQsindex;
            String randommsg = "\nYour random starting question number will be: "+randomStartQ;
            String winmsg2 = "\nTo start at that question press OK";
            String winmsg3 = "\nTo Cancel press Cancel";

            callmsg = currentmsg+randommsg+winmsg2+winmsg3;
        }

        // Passes the context field, which is the activity, as the dialog owner.
        displayMsgCancelOk(context, callmsg);

    } // end DialogPickRandomQuestion

    /**
     * Full-screen translucent dialog built from the OK/Cancel layout. Any exception during setup
     * is discarded, and then no dialog is shown and no jump happens.
     */
    public void displayMsgCancelOk(Context context, String msg){
        try {
            final Dialog mDialog=new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
            Window window = mDialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            window.setGravity(Gravity.CENTER);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height =WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0f;
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.dimAmount = 90.0f;
            lp.flags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
            TextView myTextView = (TextView)mDialog.findViewById(R.id.mydialog_ok_cancel_msg);
            myTextView.setText("Trivia for Die Hard Bruins Fans: " + "\n\n" + msg);
            ImageView mOkButton = (ImageView) mDialog.findViewById(R.id.ok_button_with_cancel);

            mOkButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Example: with 150 questions, randomStartQ 5 shows index 5, and randomStartQ
                    // 0 shows index 0.
                    myQsindex = randomStartQ - 1;

                    if (myQsindex < TotalNumberofQs-1)
                        ++myQsindex;
                    else
                        myQsindex = 0;
                    // reload with next Question here
                    createNextQuestion();

                    mDialog.dismiss();

                }
            });

            // Cancel, back and a touch outside all dismiss the dialog without changing myQsindex
            // or "Qno".
            ImageView rwwImageView = (ImageView) mDialog.findViewById(R.id.cancel_button);
            rwwImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });


            mDialog.show();
        } catch (Exception e) {
        }

    } // end displayMsgCancelOk

    /**
     * Shows the all-time score read fresh from the preferences file inside a scrolling view,
     * refreshing the in-memory counters as it goes.
     */
    public void DialogAllTimeScore(){

        // Creates a new layout in which the dialog can be displayed
        ScrollView scrollview = new ScrollView( this );

        // sets the color to black
        scrollview.setBackgroundColor( getResources().getColor(R.color.Black ) );

        // Creates a new dialog and sets the reference of the activity (this) and the title
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getResources().getString(R.string.app_name));

        TextView myMsg = new TextView( this );

        myMsg.setTextColor( getResources().getColor( R.color.White ) );
        myMsg.setTextSize(getResources().getDimension(R.dimen.aboutApp_text_size));

        SharedPreferences settings = getSharedPreferences(GAME_PREFERENCES, Context.MODE_PRIVATE);


        myMsg.append("Your All time Career Score is:\n");

        // If a key is absent, its line is skipped and the field keeps its current value.
        if (settings.contains("AllTimeCorrect"))
        {
            AllTimeCorrect  = settings.getInt("AllTimeCorrect", AllTimeCorrect);
            myMsg.append(AllTimeCorrect+" ");

        }

        if (settings.contains("AllTimeQs"))
        {
            AllTimeQs  = settings.getInt("AllTimeQs", AllTimeQs);
            myMsg.append("out of a total of "+AllTimeQs+" Questions tried.\n");

            // The cast makes this float division. For example, 30 correct out of 40 gives 75.0. A
            // stored total of 0 would give NaN or Infinity rather than throwing, and the
            // one-decimal format follows the device locale.
            float percentage = (float) AllTimeCorrect / AllTimeQs * 100f;
            myMsg.append("Which is: "+String.format("%.1f",percentage)+"% correct all time!!!\n");


        }


        myMsg.append("Go Bruins!!!\nCheers!\nSampleTriviaApps");

        scrollview.addView( myMsg );

        adb.setView(scrollview);
        adb.setPositiveButton( "Ok", null );


        // Shows the dialog
        adb.show();

    } //end DialogAllTimeScore


    /**
     * Returns the all-time summary that CheckCorrectAnswertCount appends to the session line. It
     * uses the settings field, so getAppPreferences must already have run.
     */
    public String ComputeAllTimeScore(){

        float percentage;
        String msg = "\nAll Time Total Score: ";

        // Re-reads the file rather than trusting the fields, so a count committed moments earlier
        // by the caller is included.
        if (settings.contains("AllTimeCorrect"))
        {
            AllTimeCorrect  = settings.getInt("AllTimeCorrect", AllTimeCorrect);
            msg += AllTimeCorrect + " ";
        }

        if (settings.contains("AllTimeQs"))
        {
            AllTimeQs  = settings.getInt("AllTimeQs", AllTimeQs);
            msg += "out of " + AllTimeQs + " Q's ";
            // For example, 4 correct out of 5 gives 80.0, formatted to one decimal as "80.0%".
            percentage = (float) AllTimeCorrect / AllTimeQs * 100f;
            msg += " " + String.format("%.1f",percentage)+"%";
        }
        return msg;
    } // end ComputeAllTimeScore

} // end TriviaPlayGameActivity.java
