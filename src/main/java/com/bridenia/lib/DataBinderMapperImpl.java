/*
 * Maps this library's two data-bound layouts to their hand-written binding classes. getDataBinder
 * turns a layout resource id into a local index through layoutIndex. It then checks the root
 * view's tag against the expected "layout/<name>_0" text and builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString names BR ids.
 * collectDependencies adds the base adapter mapper alongside this one.
 */
package com.bridenia.lib;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bridenia.lib.databinding.LibActivityFeedbackBinding;
import com.bridenia.lib.databinding.LibActivityLoginBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not one of this module's.
     */
    private static final SparseIntArray layoutIndex = new SparseIntArray(2);

    static {
        layoutIndex.put(R.layout.lib_activity_feedback, 1);
        layoutIndex.put(R.layout.lib_activity_login, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id from another module gives 0 here and falls through to the final return null.
        int localizedLayoutId = layoutIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a variant. It is rejected
            // with an exception instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Only the "_0" tag variant is accepted. Any other tag text for this layout
                    // throws rather than falling through.
                    if ("layout/lib_activity_feedback_0".equals(tag)) {
                        return new LibActivityFeedbackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lib_activity_feedback is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/lib_activity_login_0".equals(tag)) {
                        return new LibActivityLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lib_activity_login is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // Multi-root layouts never get a binding from this method. It only reports a missing tag
        // on the first view of a known layout, and otherwise returns null.
        if (layoutIndex.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same "not found" value that layoutIndex uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id with no entry returns null; for example, 5 has no name here.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            // Keys must agree with the constants in BR, e.g. 2 for loanLoginVM and 3 for
            // loanFeedbackVM. Id 0 is named "_all".
            sKeys.put(0, "_all");
            sKeys.put(1, "loanUserInfoVM");
            sKeys.put(2, "loanLoginVM");
            sKeys.put(3, "loanFeedbackVM");
            sKeys.put(4, "loanSettingVM");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            // The keys are the same strings that getDataBinder compares against, so a tag found
            // here also passes that check.
            sKeys.put("layout/lib_activity_feedback_0", R.layout.lib_activity_feedback);
            sKeys.put("layout/lib_activity_login_0", R.layout.lib_activity_login);
        }
    }
}
