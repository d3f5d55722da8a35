/*
 * Runs the app's launcher activity outside a phone and prints its screen. main runs the nested
 * Phone test class through JUnit, so Robolectric's runner provides the Android environment. The
 * process exit code reports whether the launch succeeded. Phone.launch finds the launcher
 * activity, builds it to the resumed state and prints the title. It then calls print, which walks
 * the view tree.
 */
package misaTro.Boston.Bruins.Schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the phone's part. It takes the launcher activity from the manifest's
 * MAIN/LAUNCHER entry, starts it under Robolectric (the host here) to the resumed state and
 * prints what the screen shows.
 */
public class Start {

	public static void main(String[] args) {
		// runClasses catches failures instead of throwing them, so every stack trace is printed
		// before the exit.
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		// Exits with 0 on success and 1 on any failure, so scripts can rely on the status.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Phone {

		@Test
		public void launch() throws Exception {
			Context app = RuntimeEnvironment.getApplication();
			Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The class name comes from the manifest. asSubclass throws ClassCastException if that
			// class is not an Activity.
			Class<? extends Activity> activityClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
			System.out.println("Title: " + activity.getTitle());
			print(activity.findViewById(android.R.id.content));
		}

		/**
		 * Goes through the tree depth-first and prints the text of each visible TextView, which
		 * includes Buttons. A view that is not VISIBLE is skipped along with all of its children.
		 */
		static void print(View view) {
			if (view.getVisibility() != View.VISIBLE)
				return;
			if (view instanceof TextView)
				System.out.println(((TextView) view).getText());
			if (view instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
					print(((ViewGroup) view).getChildAt(i));
		}
	}
}
