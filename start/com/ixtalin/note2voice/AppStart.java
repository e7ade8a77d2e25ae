/*
 * Runs the app in Robolectric twice, starting at SplashActivity and following each screen's next
 * started intent, and prints what each screen shows. start sets up each activity with the intent
 * that started it, idles the main looper, prints the activity, then takes the next intent from the
 * activity's shadow. activityClass maps that intent to a class, and print walks the window's view
 * tree through printTexts.
 */
package com.ixtalin.note2voice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: the launcher activity first, then each activity it starts,
 * printing what each screen shows. Launched twice, to show the first run and the one after.
 * Run it with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // Every data source gets a 100 ms duration and no preparation delay, so shadow media
        // players can prepare any sound a screen loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        for (String run : new String[] {"First run", "Next run"}) {
            System.out.println("== " + run);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            Class<? extends Activity> next = SplashActivity.class;
            // At most five screens per run, so activities that keep starting one another cannot
            // loop forever.
            for (int screens = 0; next != null && screens < 5; screens++) {
                Activity activity = Robolectric.buildActivity(next, intent).setup().get();
                ShadowLooper.idleMainLooper();
                print(activity);
                // This consumes the started intent; null ends the run.
                intent = shadowOf(activity).getNextStartedActivity();
                next = intent == null ? null : activityClass(intent);
            }
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent; a class that is not an Activity throws ClassCastException.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("-- " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            System.out.println("   title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        printTexts(activity.getWindow().getDecorView(), "   ");
    }

    private static void printTexts(View view, String indent) {
        // Skipping a view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE || view instanceof Toolbar) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is flat.
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
