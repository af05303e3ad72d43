/*
 * Walks the app as a user would, from the splash screen through the menu screens, login, likes, a
 * confirmation dialog and feedback, and prints a text dump of each screen instead of asserting.
 * Each new screen is built by next() from the intent the previous click started, so the steps must
 * run in this order, and the helpers return the activity for chaining. All helpers share the main
 * looper: waitFor, show and the explicit idles advance it so that callbacks and loaded results
 * reach the views.
 */
package com.sy.ppb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bridenia.app.activity.SplashActivity;
import com.bridenia.lib.util.HomeConfigStore;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app as a user runs it against the stand-in server (start.sh); the plain test run skips it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        // Start-up is treated as done once the stored home template is non-empty. waitFor gives up
        // after about ten seconds without failing, so a timeout only shows in later steps.
        waitFor(() -> !HomeConfigStore.getInstance(splash).getHomeTemplate().isEmpty());
        System.out.println("start config: template " + HomeConfigStore.getInstance(splash).getHomeTemplate()
                + ", home URL '" + HomeConfigStore.getInstance(splash).getHomeUrlPage() + "'");
        // Advances the looper clock by two seconds so that callbacks the splash posted with a
        // delay run before next() takes the started intent. If no intent was started, next() fails
        // on a null intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = show(next());
        // Read inside out: open the hot screen, wait for its list, dump it, then tap the whole
        // first row (-1) and keep the details screen it starts.
        Activity details = tapRow(show(rows(click(main, R.id.main_hot))), -1);
        waitFor(() -> ((TextView) details.findViewById(R.id.sf_title)).length() > 0);
        show(details);
        show(rows(click(main, R.id.main_all)));
        Activity articles = show(rows(click(main, R.id.main_illustration)));
        // Liking before login starts the login screen, which tapRow returns because an intent was
        // started.
        Activity login = show(tapRow(articles, R.id.sf_like));
        type(login, R.id.lib_login_phone, "13800138000");
        login.findViewById(R.id.lib_login_send).performClick();
        Pattern sms = Pattern.compile("SMS to 13800138000: (\\d{6})");
        Matcher code = sms.matcher("");
        // Each poll rereads the whole file, and find() takes the first match, so an older code for
        // the same number earlier in the file would be the one typed.
        waitFor(() -> code.reset(read()).find());
        // group(1) is only valid because the wait ended on a successful find(). After a timeout it
        // throws IllegalStateException.
        type(login, R.id.lib_login_code, code.group(1));
        show(login).findViewById(R.id.lib_login_submit).performClick();
        waitFor(login::isFinishing);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        tapRow(articles, R.id.sf_like);
        show(articles);
        tapRow(rows(tab(articles, 2)), R.id.sf_like);
        show(articles);
        Activity skills = show(rows(click(main, R.id.main_skills)));
        show(tapRow(skills, -1));
        show(rows(tab(skills, 3)));
        Activity collection = show(rows(click(main, R.id.main_collection)));
        // This row opens a dialog rather than a screen, so tapRow returns collection and the
        // dialog is fetched from the shadow.
        tapRow(collection, -1);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + dialog.getContentView().getText());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        show(collection);
        Activity feedback = click(main, R.id.main_feedback);
        type(feedback, R.id.lib_feedback_input, "希望多些多肉植物的养护技巧");
        show(feedback).findViewById(R.id.lib_feedback_submit).performClick();
        waitFor(feedback::isFinishing);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * A missing or unreadable file gives an empty string, so polling continues. An unset sms.log
     * property makes Paths.get throw NullPointerException, which is not caught here.
     */
    private static String read() {
        try {
            return new String(Files.readAllBytes(Paths.get(System.getProperty("sms.log"))), "UTF-8");
        } catch (java.io.IOException e) {
            return "";
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so there are at most 500 polls of 20 ms,
        // about ten seconds, each followed by running the main looper's due tasks.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs 100 ms more of looper time even when the condition held at once, so that work
        // following the change can settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Activity next() {
        // getNextStartedActivity removes the intent, so each started screen is built only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next();
    }

    private static Activity rows(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.sf_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static Activity tab(Activity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.sf_tabs)).getChildAt(index).performClick();
        return activity;
    }

    /** Taps the first row, or the view with that id in it, and opens what it starts. */
    private static Activity tapRow(Activity activity, int id) {
        // getChildAt(0) sees only laid-out rows, so the list must have been through show's layout
        // pass first.
        View row = ((RecyclerView) activity.findViewById(R.id.sf_rv)).getChildAt(0);
        (id == -1 ? row : row.findViewById(id)).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return started == null ? activity : next();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 4000 pixel pass makes RecyclerViews create row views for tapRow and the
        // dump, and the tall height lays out more rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + ":");
        dump(root, out);
        System.out.println(out);
        return activity;
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            // EditTexts and buttons are TextViews too. A text of Rose, a newline, then Care is
            // written as [Rose Care].
            out.append(" [").append(((TextView) view).getText().toString().replace('\n', ' ')).append(']');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Shows the drawable's resource entry name when it was created from a resource id, and
            // <picture> otherwise.
            int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            out.append(res > 0 ? " <" + view.getResources().getResourceEntryName(res) + ">" : " <picture>");
        } else if (view instanceof WebView) {
            out.append(" web page ").append(shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof RecyclerView) {
            out.append("\n  rows:");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
