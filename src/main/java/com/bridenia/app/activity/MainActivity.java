/*
 * Home screen that turns six views in main_activity into launch buttons. Each button gets its
 * Intent built once in onCreate, and every tap starts that same Intent instance again.
 */
package com.bridenia.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bridenia.app.base.BaseActivity;
import com.bridenia.lib.activity.BaseFeedbackActivity;
import com.bridenia.shmoduleflower.activity.SfFlowerIllustrationActivity;
import com.bridenia.shmoduleflower.activity.SfFlowerSkillsActivity;
import com.bridenia.shmoduleflower.activity.SfHomeBaseActivity;
import com.bridenia.shmoduleflower.activity.SfMyCollectionActivity;
import com.sy.ppb.R;

/**
 * 首页: 进入各个页面
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Both the hot and the all buttons open SfHomeBaseActivity. Only the "position" extra
        // differs: 0 for hot, 1 for all.
        open(R.id.main_hot, new Intent(this, SfHomeBaseActivity.class).putExtra("position", 0));
        open(R.id.main_all, new Intent(this, SfHomeBaseActivity.class).putExtra("position", 1));
        open(R.id.main_illustration, new Intent(this, SfFlowerIllustrationActivity.class));
        open(R.id.main_skills, new Intent(this, SfFlowerSkillsActivity.class));
        open(R.id.main_collection, new Intent(this, SfMyCollectionActivity.class));
        open(R.id.main_feedback, new Intent(this, BaseFeedbackActivity.class));
    }

    /**
     * Each id must exist in main_activity. Otherwise findViewById returns null and onCreate fails
     * here.
     */
    private void open(int id, final Intent intent) {
        findViewById(id).setOnClickListener(v -> startActivity(intent));
    }
}
