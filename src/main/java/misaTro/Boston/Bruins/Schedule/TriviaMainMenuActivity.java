/*
 * Builds the trivia app's main menu. onCreate inflates the menu layout and sizes six image buttons
 * as squares based on the screen width. It wires each button to open another activity, show the
 * about dialog or end the process, then requests a banner ad. The field context holds the activity
 * itself so that listeners and helpers can pass it on. displayMsgCancelOkRateDialog shows a
 * full-screen dialog whose OK button leads to openMarketAppPage, and sendEmailShareThisApp offers
 * a plain-text share message through a chooser.
 */
package misaTro.Boston.Bruins.Schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TriviaMainMenuActivity extends TriviaBaseActivity {
	/**
	 * Set to this activity in onCreate and read by the info button listener and by
	 * sendEmailShareThisApp, so neither may run before onCreate.
	 */
	Context context;
	/**
	 * Holds an empty string until onCreate loads it from the string resource.
	 */
	String teamname = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		setTitle(getResources().getString(R.string.app_name));
		context = this;
		
        teamname = getResources().getString(R.string.teamname);
         
		// The default display's pixel width is read once here, and every button size below derives
		// from it.
		Display display = getWindowManager().getDefaultDisplay(); 
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		int screenwidth  = outMetrics.widthPixels;
        
        // Play Game
        ImageView playgamebutton = (ImageView) findViewById(R.id.homescreen_playgame);
        // getLayoutParams returns the view's own params object, so the size change takes effect
        // without calling setLayoutParams, because onCreate runs before the first layout pass.
        // Each button is a square of half the screen width minus 10 px, so two fit side by side
        // with a gap. For example, at 1080 px wide each side is (1080/2)-10 = 530 px. Integer
        // division drops odd pixels, so 1081 px also gives 530.
        playgamebutton.getLayoutParams().width = (screenwidth / 2) - 10;
        playgamebutton.getLayoutParams().height = (screenwidth / 2) - 10;
        playgamebutton.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0) {				
				Intent intent = new Intent(getApplicationContext(), TriviaPlayGameActivity.class);
		        startActivity(intent);	
				
			}
        });
        ScrollView myScrollView = (ScrollView) findViewById(R.id.myMainScrollView);
        
        // Show Schedule
        ImageView schedulebutton = (ImageView) findViewById(R.id.homescreen_schedule);
        // Uses the same square size as the play button, so all six buttons match.
        schedulebutton.getLayoutParams().width = (screenwidth / 2) - 10;
        schedulebutton.getLayoutParams().height = (screenwidth / 2) - 10;
        schedulebutton.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0) {				
				Intent intent = new Intent(getApplicationContext(), ScheduleActivity.class);
		        startActivity(intent);	
		        
			}
        });
        
        // Submit a question
        ImageView submitquestionbutton = (ImageView) findViewById(R.id.homescreen_submitq);
        submitquestionbutton.getLayoutParams().width = (screenwidth / 2) - 10;
        submitquestionbutton.getLayoutParams().height = (screenwidth / 2) - 10;
        submitquestionbutton.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0) {				
				Intent intent = new Intent(getApplicationContext(), TriviaAddQuestionActivity.class);
		        startActivity(intent);	
				
			}
        });
        
     // Information about App
        ImageView informationbutton = (ImageView) findViewById(R.id.homescreen_info);
        informationbutton.getLayoutParams().width = (screenwidth / 2) - 10;
        informationbutton.getLayoutParams().height = (screenwidth / 2) - 10;
        informationbutton.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0) {				
				// Delegates to displayAbouttheapp with the activity stored in context.
				displayAbouttheapp(context);
				
			}
        });
       
        // Leaderboard
        ImageView personalbestsbutton = (ImageView) findViewById(R.id.homescreen_ratethisapp);        
        personalbestsbutton.getLayoutParams().width = (screenwidth / 2) - 10;
        personalbestsbutton.getLayoutParams().height = (screenwidth / 2) - 10;
        personalbestsbutton.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0) {				
				Intent intent = new Intent(getApplicationContext(), LeaderBoardActivity.class);
		        startActivity(intent);	
			}
        });
        
        ImageView quitbutton = (ImageView) findViewById(R.id.homescreen_quit);
        quitbutton.getLayoutParams().width = (screenwidth / 2) - 10;
        quitbutton.getLayoutParams().height = (screenwidth / 2) - 10;
        quitbutton.setOnClickListener(new View.OnClickListener() 
        {
			@Override
					public void onClick(View arg0) {
					// Ends the app's whole process, not only this screen.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
					finish();
			}
        });


        // Builds an ad request with default settings and loads it into the banner view declared in
        // the menu layout.
        AdView adView = (AdView) findViewById(R.id.mainmenu_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	   
	}



	/**
	 * Sends an ACTION_SEND intent of type text/plain with a subject and a body carrying this
	 * package's store link, and lets the user pick the sending app through a chooser. Any
	 * exception thrown here is caught and ignored.
	 */
	protected void sendEmailShareThisApp() {
	    try {
	    	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    	emailIntent.setType("text/plain");
	    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Try this Bruins Schedule and Trivia App!!!!");
	    	// The package name comes from the stored context, so this needs onCreate to have run.
	    	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\nI love this Bruins Trivia App!!\n\nhttps://play.google.com/store/apps/details?id=" + context.getApplicationInfo().packageName + "\n\nMany Die Hard Bruins Fans have downloaded this Bruins schedule and fun and challenging trivia game app. You can also send in your own Bruins Trivia questions.  The App adds questions each month!");
	    	startActivity(Intent.createChooser(emailIntent, "choose one"));
	     
	   }
	    catch (Exception e) {}
	}

	/**
	 * The context parameter shadows the field, and it is final so the OK listener can pass it to
	 * openMarketAppPage.
	 */
	public void displayMsgCancelOkRateDialog(final Context context, String msg) {
		try	 {
		   	// A translucent theme with no title bar, so the custom layout supplies the whole
		   	// visible frame.
		   	final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);	   	
		   	Window window = dialog.getWindow();
		   	window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		   	window.setGravity(Gravity.CENTER);
		   	
		   	dialog.setCancelable(true);
		   	dialog.setCanceledOnTouchOutside(true);
		   	
		   	dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);
		   	
		   	// After the content is set, the window attributes are overridden to fill the screen
		   	// anchored top-left. FLAG_DIM_BEHIND is cleared so the screen behind is not darkened.
		   	WindowManager.LayoutParams wlp = window.getAttributes(); 
		   	wlp.width = WindowManager.LayoutParams.FILL_PARENT;          		 
		   	wlp.height= WindowManager.LayoutParams.FILL_PARENT;  
		    wlp.horizontalMargin = 0;		    
		    wlp.gravity = Gravity.TOP|Gravity.LEFT;
		    wlp.dimAmount = 90;    	
			wlp.flags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			window.setAttributes(wlp); 
		   	
		   	// The message gets a fixed heading, so msg "Rate us" shows "Trivia Game App:", a blank
		   	// line, then "Rate us".
		   	TextView txt = (TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg);   
			txt.setText("Trivia Game App: \n\n" + msg);
			
			ImageView dialogButtonOk = (ImageView) dialog.findViewById(R.id.ok_button_with_cancel);
			dialogButtonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Opens the store page before dismissing; if both store links fail, the about
				// dialog appears instead.
				openMarketAppPage(context);
				dialog.dismiss();
				}
			});
			
			ImageView dialogButtonCancel = (ImageView) dialog.findViewById(R.id.cancel_button);
			dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				dialog.dismiss();
				}
			});
		   	dialog.show();
		 	
		}
		catch(Exception e)
		{
			// Any failure while building the dialog, such as a missing view id, is passed to
			// olddisplayMsg with the title Error and the exception's text.
			olddisplayMsg(context, "Error", e.toString());
		}
	}
	
	public void openMarketAppPage(Context context1) {
    	// Open the app's store page, falling back to the web page and then to the about dialog
		String appPackageName = context1.getApplicationInfo().packageName;
		try {
	    	// The market scheme resolves only if an app on the device handles it; otherwise
	    	// startActivity throws and the web link below is tried.
	    	Uri uri = Uri.parse("market://details?id=" + appPackageName);
	    	startActivity(new Intent(Intent.ACTION_VIEW, uri));
	    	return;
	    } 
	    catch (Exception e) {
	    	try {
	    		 // Second attempt using an https link, which a browser can open.
	    		 Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
	    		 startActivity(new Intent(Intent.ACTION_VIEW, uri));
	    		 return;
	    	}
			catch (Exception e1) {
				// Reached only when both the market link and the web link fail to start an
				// activity.
				displayAbouttheapp(context1);
			}	
	    }		
    }

}
