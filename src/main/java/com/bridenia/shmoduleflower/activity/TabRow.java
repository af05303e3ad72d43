/*
 * A static helper that cannot be instantiated. It attaches one click listener to each child of
 * R.id.sf_tabs, keyed by the child's position.
 */
package com.bridenia.shmoduleflower.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.bridenia.shmoduleflower.R;

import java.util.function.IntConsumer;

/**
 * The article screens' tab row: a tap on button i loads tab i into the same model, in place.
 */
final class TabRow {
    private TabRow() {
    }

    static void join(Activity activity, IntConsumer loadTab) {
        ViewGroup tabs = activity.findViewById(R.id.sf_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Captured per iteration so each lambda keeps its own index; for example, tapping the
            // third child calls loadTab.accept(2).
            final int tab = i;
            tabs.getChildAt(i).setOnClickListener(v -> loadTab.accept(tab));
        }
    }
}
