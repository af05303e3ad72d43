/*
 * Maps the flower module's twelve data-bound layouts to their binding classes. layoutIndex turns a
 * layout resource id into a local index from 1 to 12. getDataBinder then requires the root view's
 * tag to read "layout/<name>_0", verified by check(), and builds the binding for that index.
 * getLayoutId maps such a tag back to the resource id, and convertBrIdToString names BR ids.
 * collectDependencies lists the base adapter mapper and the lib mapper.
 */
package com.bridenia.shmoduleflower;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bridenia.shmoduleflower.databinding.SfActivityFlowerIllustrationBinding;
import com.bridenia.shmoduleflower.databinding.SfActivityFlowerSkillsBinding;
import com.bridenia.shmoduleflower.databinding.SfActivityHomeBaseBinding;
import com.bridenia.shmoduleflower.databinding.SfItemCollectionBinding;
import com.bridenia.shmoduleflower.databinding.SfItemFlower2Binding;
import com.bridenia.shmoduleflower.databinding.SfItemFlowerBinding;
import com.bridenia.shmoduleflower.databinding.SfItemFlowerHospitalSonBinding;
import com.bridenia.shmoduleflower.databinding.SfItemHomeBaseBinding;
import com.bridenia.shmoduleflower.databinding.SfItemHomeItemDetailsBinding;
import com.bridenia.shmoduleflower.databinding.SfItemNewsSonBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HomeItemDetailsBinding;
import unnamed.MyCollectionBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The capacity of 12 matches the entries below. Indexes start at 1 because SparseIntArray.get
     * returns 0 for a missing key, which then means "not this module's layout".
     */
    private static final SparseIntArray layoutIndex = new SparseIntArray(12);

    static {
        // Each index must match its case in getDataBinder and the layout name checked there.
        // Adding a layout means updating this table, the switch and InnerLayoutIdLookup together.
        layoutIndex.put(R.layout.sf_activity_flower_illustration, 1);
        layoutIndex.put(R.layout.sf_activity_flower_skills, 2);
        layoutIndex.put(R.layout.sf_activity_home_base, 3);
        layoutIndex.put(R.layout.sf_activity_home_item_details, 4);
        layoutIndex.put(R.layout.sf_activity_my_collection, 5);
        layoutIndex.put(R.layout.sf_item_collection, 6);
        layoutIndex.put(R.layout.sf_item_flower, 7);
        layoutIndex.put(R.layout.sf_item_flower_2, 8);
        layoutIndex.put(R.layout.sf_item_flower_hospital_son, 9);
        layoutIndex.put(R.layout.sf_item_home_base, 10);
        layoutIndex.put(R.layout.sf_item_home_item_details, 11);
        layoutIndex.put(R.layout.sf_item_news_son, 12);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.sf_item_flower gives 7, which leads to case 7 and
        // SfItemFlowerBinding. A lib layout gives 0, and the method returns null.
        int localizedLayoutId = layoutIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout without a tag is an error, not a fall-through to null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // check() throws before any construction, so a mismatched tag never produces a
                    // binding.
                    check(tag, "sf_activity_flower_illustration");
                    return new SfActivityFlowerIllustrationBinding(component, view);
                case 2:
                    check(tag, "sf_activity_flower_skills");
                    return new SfActivityFlowerSkillsBinding(component, view);
                case 3:
                    check(tag, "sf_activity_home_base");
                    return new SfActivityHomeBaseBinding(component, view);
                case 4:
                    check(tag, "sf_activity_home_item_details");
                    // Cases 4 and 5 build HomeItemDetailsBinding and MyCollectionBinding from the
                    // unnamed package, not Sf-prefixed classes. They still receive a view whose
                    // tag names these layouts.
                    return new HomeItemDetailsBinding(component, view);
                case 5:
                    check(tag, "sf_activity_my_collection");
                    return new MyCollectionBinding(component, view);
                case 6:
                    check(tag, "sf_item_collection");
                    return new SfItemCollectionBinding(component, view);
                case 7:
                    check(tag, "sf_item_flower");
                    return new SfItemFlowerBinding(component, view);
                case 8:
                    check(tag, "sf_item_flower_2");
                    return new SfItemFlower2Binding(component, view);
                case 9:
                    check(tag, "sf_item_flower_hospital_son");
                    return new SfItemFlowerHospitalSonBinding(component, view);
                case 10:
                    check(tag, "sf_item_home_base");
                    return new SfItemHomeBaseBinding(component, view);
                case 11:
                    check(tag, "sf_item_home_item_details");
                    return new SfItemHomeItemDetailsBinding(component, view);
                case 12:
                    check(tag, "sf_item_news_son");
                    return new SfItemNewsSonBinding(component, view);
            }
        }
        // Reached for any layout that is not in layoutIndex. Null means this mapper does not
        // handle it.
        return null;
    }

    /**
     * Builds the expected tag from the layout name; for example, "sf_item_flower_2" requires the
     * tag "layout/sf_item_flower_2_0". A tag that is not a String never equals the built text, so
     * it also throws.
     */
    private static void check(Object tag, String layout) {
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // As in the lib mapper, multi-root layouts never get a binding here. Only a missing tag on
        // the first view of a known layout is reported; everything else returns null.
        if (layoutIndex.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id without an entry returns null, e.g. 23.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The lib mapper is listed as a dependency so that its layouts and BR ids are reachable
        // alongside this module's.
        result.add(new com.bridenia.lib.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(13);

        static {
            // Keys and names mirror this module's BR constants, plus 0 for "_all".
            sKeys.put(0, "_all");
            sKeys.put(22, "sfHomeItemVM");
            sKeys.put(24, "homeItemDetailsVm");
            sKeys.put(27, "sfCollectionItemVm");
            sKeys.put(30, "flowerIllustrationSonFragmentVm");
            sKeys.put(31, "sfItemFlowerHospitalPicVm");
            sKeys.put(32, "sfItemNewsSonVm");
            sKeys.put(34, "homeItemDetailsSonVm");
            sKeys.put(36, "sfHomeBaseVM");
            sKeys.put(37, "myCollectionActivityVm");
            sKeys.put(38, "sfItemFlowerSkillsVm");
            sKeys.put(39, "flowerSkillsSonFragmentVm");
            sKeys.put(41, "sfItemFlowerIllustrationVm");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

        static {
            // These tags are exactly the strings that check() builds, so a tag that maps to a
            // layout here also passes check() for that layout.
            sKeys.put("layout/sf_activity_flower_illustration_0", R.layout.sf_activity_flower_illustration);
            sKeys.put("layout/sf_activity_flower_skills_0", R.layout.sf_activity_flower_skills);
            sKeys.put("layout/sf_activity_home_base_0", R.layout.sf_activity_home_base);
            sKeys.put("layout/sf_activity_home_item_details_0", R.layout.sf_activity_home_item_details);
            sKeys.put("layout/sf_activity_my_collection_0", R.layout.sf_activity_my_collection);
            sKeys.put("layout/sf_item_collection_0", R.layout.sf_item_collection);
            sKeys.put("layout/sf_item_flower_0", R.layout.sf_item_flower);
            sKeys.put("layout/sf_item_flower_2_0", R.layout.sf_item_flower_2);
            sKeys.put("layout/sf_item_flower_hospital_son_0", R.layout.sf_item_flower_hospital_son);
            sKeys.put("layout/sf_item_home_base_0", R.layout.sf_item_home_base);
            sKeys.put("layout/sf_item_home_item_details_0", R.layout.sf_item_home_item_details);
            sKeys.put("layout/sf_item_news_son_0", R.layout.sf_item_news_son);
        }
    }
}
