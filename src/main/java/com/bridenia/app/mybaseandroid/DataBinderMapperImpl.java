/*
 * Maps layout ids, view tags and binding property ids for this module's data binding. The module's
 * own layout tables are empty, so both getDataBinder overloads only check a tag and then return
 * null, and getLayoutId returns 0. Bindings are therefore left to the mappers returned by
 * collectDependencies. convertBrIdToString resolves a numeric property id through InnerBrLookup.
 * The nested lookup classes hold static tables that are filled once, when each class is first
 * used.
 */
package com.bridenia.app.mybaseandroid;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // INTERNAL_LAYOUT_ID_LOOKUP has no entries, so SparseIntArray.get returns its default 0 for
    // every layoutId and the tag check below never runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returning null means this mapper supplies no binding for the layout.
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout with several root views, only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, without querying the map.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup.sKeys holds no entries, so every tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table. For example, 84 or -1 give null,
    // while 5 gives loanItemVm.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below: the base adapters library, the
    // shared lib and each feature module. Their layouts and properties are resolved alongside this
    // one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridenia.lib.DataBinderMapperImpl());
    result.add(new com.bridenia.loanmoduleone.DataBinderMapperImpl());
    result.add(new com.bridenia.shmodulecuohe.DataBinderMapperImpl());
    result.add(new com.bridenia.shmoduleflower.DataBinderMapperImpl());
    result.add(new com.bridenia.shmodulestore.DataBinderMapperImpl());
    result.add(new com.bridenia.shmoduletaobao.DataBinderMapperImpl());
    result.add(new com.bridenia.shmodulewallpaper.DataBinderMapperImpl());
    result.add(new com.bridenia.shmodulexianhua.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property-id table in which ids 0 to 83 each map to one bindable property name. Id 0 is _all,
   * the id data binding uses for all properties at once. The capacity of 85 leaves one spare slot.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(85);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "loanUserInfoVM");
      sKeys.put(2, "loanLoginVM");
      sKeys.put(3, "loanFeedbackVM");
      sKeys.put(4, "loanSettingVM");
      sKeys.put(5, "loanItemVm");
      sKeys.put(6, "homeVm");
      sKeys.put(7, "listData");
      sKeys.put(8, "userVm");
      sKeys.put(9, "listVm");
      sKeys.put(10, "loanUserVM");
      sKeys.put(11, "loanLocalItemVm");
      sKeys.put(12, "loanApplyItemVm");
      sKeys.put(13, "loanApplyVM");
      sKeys.put(14, "loanLocalListFragmentVM");
      sKeys.put(15, "loanApplyBaseVM");
      sKeys.put(16, "loanApplyDetailVM");
      sKeys.put(17, "loanCredentialsVM");
      sKeys.put(18, "loanBaseInfoVM");
      sKeys.put(19, "loanLocalListVM");
      sKeys.put(20, "loanProjectVM");
      sKeys.put(21, "sfNewsFragmentVm");
      sKeys.put(22, "sfHomeItemVM");
      sKeys.put(23, "sfHospitalFragmentVm");
      sKeys.put(24, "homeItemDetailsVm");
      sKeys.put(25, "flowerIllustrationFragmentVm");
      sKeys.put(26, "sfHomeVM");
      sKeys.put(27, "sfCollectionItemVm");
      sKeys.put(28, "sfItemNewsVm");
      sKeys.put(29, "flowerSkillsFragmentVm");
      sKeys.put(30, "flowerIllustrationSonFragmentVm");
      sKeys.put(31, "sfItemFlowerHospitalPicVm");
      sKeys.put(32, "sfItemNewsSonVm");
      sKeys.put(33, "sfItemFlowerHospitalVm");
      sKeys.put(34, "homeItemDetailsSonVm");
      sKeys.put(35, "sfNewsSonFragmentVm");
      sKeys.put(36, "sfHomeBaseVM");
      sKeys.put(37, "myCollectionActivityVm");
      sKeys.put(38, "sfItemFlowerSkillsVm");
      sKeys.put(39, "flowerSkillsSonFragmentVm");
      sKeys.put(40, "meFragmentVm");
      sKeys.put(41, "sfItemFlowerIllustrationVm");
      sKeys.put(42, "fwFragmentVm");
      sKeys.put(43, "storeAppointmentActivityVm");
      sKeys.put(44, "storeItemTbCouponVm");
      sKeys.put(45, "bsfragmentVm");
      sKeys.put(46, "dcItemVm");
      sKeys.put(47, "bsDetailsActivityVm");
      sKeys.put(48, "bsDetailsGoodsPicItemVm");
      sKeys.put(49, "storeMeFragmentVm");
      sKeys.put(50, "storeTbCouponFragmentVm");
      sKeys.put(51, "storeAppointmentItemVm");
      sKeys.put(52, "wtrActivityVm");
      sKeys.put(53, "storeTbCouponSonFragmentVm");
      sKeys.put(54, "hfActivityVm");
      sKeys.put(55, "dcItemSonVm");
      sKeys.put(56, "bsItemVm");
      sKeys.put(57, "fwDetailsActivityVm");
      sKeys.put(58, "fwItemVm");
      sKeys.put(59, "wtpActivityVm");
      sKeys.put(60, "bsDetailsLabelItemVm");
      sKeys.put(61, "dcFragmentVm");
      sKeys.put(62, "wpPhotoVM");
      sKeys.put(63, "wpAlbumVM");
      sKeys.put(64, "wpHomeRecommendItemVM");
      sKeys.put(65, "wpHomeBaseItemVM");
      sKeys.put(66, "wpVideoBaseVM");
      sKeys.put(67, "wpVideoVM");
      sKeys.put(68, "wpVideoClassifyVM");
      sKeys.put(69, "wpHomeClassifyVM");
      sKeys.put(70, "wpHomeBaseVM");
      sKeys.put(71, "wpImageVM");
      sKeys.put(72, "wpPhotoItemVM");
      sKeys.put(73, "wpClassifyVM");
      sKeys.put(74, "wpHomeRecommendVM");
      sKeys.put(75, "wpHomeVM");
      sKeys.put(76, "allVm");
      sKeys.put(77, "xHItemNewsVm");
      sKeys.put(78, "xHNewsSonFragmentVm");
      sKeys.put(79, "xHNewsFragmentVm");
      sKeys.put(80, "xhItemNewsSonVm");
      sKeys.put(81, "detailVm");
      sKeys.put(82, "companyVm");
      sKeys.put(83, "typeVm");
    }
  }

  /**
   * Empty tag-to-layout-id map; getLayoutId gets null from it for every tag and turns that into 0.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
  /**
   * Empty layout-id table read by both getDataBinder overloads; any id looked up in it yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
