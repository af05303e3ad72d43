/*
 * Starts MainActivity under Robolectric and checks each of its six buttons: the label text, the
 * screen a click starts, and the integer position extra that screen receives.
 */
package com.bridenia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.bridenia.lib.activity.BaseFeedbackActivity;
import com.bridenia.shmoduleflower.activity.SfFlowerIllustrationActivity;
import com.bridenia.shmoduleflower.activity.SfFlowerSkillsActivity;
import com.bridenia.shmoduleflower.activity.SfHomeBaseActivity;
import com.bridenia.shmoduleflower.activity.SfMyCollectionActivity;
import com.sy.ppb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built and set up for each test, because JUnit creates a fresh instance of the class for
     * every test method.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Takes the next started intent from the activity's shadow, so each call must follow its own
     * click before the next button is checked.
     */
    private void check(int id, String label, Class<?> screen, int position) {
        Button button = activity.findViewById(id);
        assertEquals(label, button.getText().toString());
        button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A screen started without a position extra yields the default -1, so passing -1 asserts
        // that the extra is absent.
        assertEquals(position, intent.getIntExtra("position", -1));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        check(R.id.main_hot, "热门", SfHomeBaseActivity.class, 0);
        check(R.id.main_all, "全部", SfHomeBaseActivity.class, 1);
        check(R.id.main_illustration, "花卉图鉴", SfFlowerIllustrationActivity.class, -1);
        check(R.id.main_skills, "养花技巧", SfFlowerSkillsActivity.class, -1);
        check(R.id.main_collection, "我的收藏", SfMyCollectionActivity.class, -1);
        check(R.id.main_feedback, "意见反馈", BaseFeedbackActivity.class, -1);
    }
}
