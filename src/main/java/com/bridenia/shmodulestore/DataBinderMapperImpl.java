/*
 * Maps this store module's data-binding layouts to their binding classes. layoutIndex turns a
 * layout resource id into a local number from 1 to 20, and getDataBinder switches on that number,
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a variable id into its name. For layout ids not listed here this class
 * returns null, and collectDependencies hands back the mappers of the library modules.
 */
package com.bridenia.shmodulestore;

import android.databinding.DataBinderMapper;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StoreActivityAppointmentBindingImpl;
import unnamed.StoreActivityBestSellerDetailsBindingImpl;
import unnamed.StoreActivityFindWorthDetailsBindingImpl;
import unnamed.StoreActivityHadFinishBindingImpl;
import unnamed.StoreActivityWaitToPayBindingImpl;
import unnamed.StoreActivityWaitToReceiveBindingImpl;
import unnamed.StoreFragmentBestSellerBindingImpl;
import unnamed.StoreFragmentDiscountCircleBindingImpl;
import unnamed.StoreFragmentFindWorthBindingImpl;
import unnamed.StoreFragmentMeBindingImpl;
import unnamed.StoreFragmentTbCouponBindingImpl;
import unnamed.StoreFragmentTbCouponSonBindingImpl;
import unnamed.StoreItemAppointmentBindingImpl;
import unnamed.StoreItemBestSellerBindingImpl;
import unnamed.StoreItemBestSellerGoodsPicBindingImpl;
import unnamed.StoreItemBestSellerLabelBindingImpl;
import unnamed.StoreItemDiscountCircleBindingImpl;
import unnamed.StoreItemDiscountCircleSonBindingImpl;
import unnamed.StoreItemFindWorthBindingImpl;
import unnamed.StoreItemTbCouponBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a resource id to a local case number. SparseIntArray.get returns 0 for an id it does not
   * hold, which is why 0 is never used as a case and both getDataBinder methods test for a value
   * above 0.
   */
  private static final SparseIntArray layoutIndex = new SparseIntArray(20);

  static {
    // Each number here must match a case in the getDataBinder switch and a tag in
    // InnerLayoutIdLookup; adding a layout means touching all three tables.
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_activity_appointment, 1);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_activity_best_seller_details, 2);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_activity_find_worth_details, 3);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_activity_had_finish, 4);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_activity_wait_to_pay, 5);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_activity_wait_to_receive, 6);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_fragment_best_seller, 7);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_fragment_discount_circle, 8);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_fragment_find_worth, 9);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_fragment_me, 10);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_fragment_tb_coupon, 11);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_fragment_tb_coupon_son, 12);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_item_appointment, 13);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_item_best_seller, 14);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_item_best_seller_goods_pic, 15);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_item_best_seller_label, 16);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_item_discount_circle, 17);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_item_discount_circle_son, 18);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_item_find_worth, 19);
    layoutIndex.put(com.bridenia.shmodulestore.R.layout.store_item_tb_coupon, 20);
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // For example, a view inflated from store_fragment_me gives 10 and selects case 10, while a
    // layout from another module gives 0 and falls through to return null.
    int localizedLayoutId = layoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, so views from other layouts need no
      // tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so this throws
        // instead of returning null.
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Equality is exact, including the "_0" suffix; any other tag on this layout, even one
          // naming the same layout, reaches the throw below.
          if ("layout/store_activity_appointment_0".equals(tag)) {
            return new StoreActivityAppointmentBindingImpl(component, view);
          }
          // The message carries the received tag so the mismatch shows what the view actually had.
          throw new java.lang.IllegalArgumentException("The tag for store_activity_appointment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/store_activity_best_seller_details_0".equals(tag)) {
            return new StoreActivityBestSellerDetailsBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_activity_best_seller_details is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/store_activity_find_worth_details_0".equals(tag)) {
            return new StoreActivityFindWorthDetailsBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_activity_find_worth_details is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/store_activity_had_finish_0".equals(tag)) {
            return new StoreActivityHadFinishBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_activity_had_finish is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/store_activity_wait_to_pay_0".equals(tag)) {
            return new StoreActivityWaitToPayBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_activity_wait_to_pay is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/store_activity_wait_to_receive_0".equals(tag)) {
            return new StoreActivityWaitToReceiveBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_activity_wait_to_receive is invalid. Received: " + tag);
        }
        // The remaining cases follow the same shape: an exact tag match builds the binding for
        // that layout, and anything else throws IllegalArgumentException.
        case  7: {
          if ("layout/store_fragment_best_seller_0".equals(tag)) {
            return new StoreFragmentBestSellerBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_fragment_best_seller is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/store_fragment_discount_circle_0".equals(tag)) {
            return new StoreFragmentDiscountCircleBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_fragment_discount_circle is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/store_fragment_find_worth_0".equals(tag)) {
            return new StoreFragmentFindWorthBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_fragment_find_worth is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/store_fragment_me_0".equals(tag)) {
            return new StoreFragmentMeBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_fragment_me is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/store_fragment_tb_coupon_0".equals(tag)) {
            return new StoreFragmentTbCouponBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_fragment_tb_coupon is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/store_fragment_tb_coupon_son_0".equals(tag)) {
            return new StoreFragmentTbCouponSonBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_fragment_tb_coupon_son is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/store_item_appointment_0".equals(tag)) {
            return new StoreItemAppointmentBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_item_appointment is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/store_item_best_seller_0".equals(tag)) {
            return new StoreItemBestSellerBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_item_best_seller is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/store_item_best_seller_goods_pic_0".equals(tag)) {
            return new StoreItemBestSellerGoodsPicBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_item_best_seller_goods_pic is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/store_item_best_seller_label_0".equals(tag)) {
            return new StoreItemBestSellerLabelBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_item_best_seller_label is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/store_item_discount_circle_0".equals(tag)) {
            return new StoreItemDiscountCircleBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_item_discount_circle is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/store_item_discount_circle_son_0".equals(tag)) {
            return new StoreItemDiscountCircleSonBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_item_discount_circle_son is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/store_item_find_worth_0".equals(tag)) {
            return new StoreItemFindWorthBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_item_find_worth is invalid. Received: " + tag);
        }
        // Case 20 is the highest number in layoutIndex; a number without a case would leave the
        // switch and return null.
        case  20: {
          if ("layout/store_item_tb_coupon_0".equals(tag)) {
            return new StoreItemTbCouponBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for store_item_tb_coupon is invalid. Received: " + tag);
        }
      }
    }
    // Returning null tells the caller this mapper has no binding for the layout id.
    return null;
  }

  /**
   * Variant for a layout with several root views. Null or empty input gives null; for a known
   * layout it only requires a tag on the first view, and no switch follows, so every call ends in
   * null or the missing-tag exception.
   */
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // Guards the views[0] access below, which would otherwise throw on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Exact string lookup: "layout/store_item_tb_coupon_0" gives the store_item_tb_coupon resource
    // id. The null check comes before unboxing, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside the table, such as 25 or any negative id, and
    // that null is passed straight back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    // Mappers of the data binding base adapters and of the com.bridenia.lib module; their layouts are
    // not covered by this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridenia.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that, under Java class initialization, the table is built only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * BR ids to variable names: 0 is "_all" and ids 1..24 follow. Names from com.bridenia.lib, such as
     * loanLoginVM, share the same table as the store variables.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "loanUserInfoVM");
      sKeys.put(2, "loanLoginVM");
      sKeys.put(3, "loanFeedbackVM");
      sKeys.put(4, "loanSettingVM");
      sKeys.put(5, "fwFragmentVm");
      sKeys.put(6, "storeAppointmentActivityVm");
      sKeys.put(7, "storeItemTbCouponVm");
      sKeys.put(8, "bsfragmentVm");
      sKeys.put(9, "dcItemVm");
      sKeys.put(10, "bsDetailsActivityVm");
      sKeys.put(11, "bsDetailsGoodsPicItemVm");
      sKeys.put(12, "storeMeFragmentVm");
      sKeys.put(13, "storeTbCouponFragmentVm");
      sKeys.put(14, "storeAppointmentItemVm");
      sKeys.put(15, "wtrActivityVm");
      sKeys.put(16, "storeTbCouponSonFragmentVm");
      sKeys.put(17, "hfActivityVm");
      sKeys.put(18, "dcItemSonVm");
      sKeys.put(19, "bsItemVm");
      sKeys.put(20, "fwDetailsActivityVm");
      sKeys.put(21, "fwItemVm");
      sKeys.put(22, "wtpActivityVm");
      sKeys.put(23, "bsDetailsLabelItemVm");
      // The ids run without gaps from 0 to 24, 25 entries within the initial capacity of 26.
      sKeys.put(24, "dcFragmentVm");
    }
  }

  /**
   * The reverse of layoutIndex, keyed by tag strings and likewise built lazily on first use of
   * sKeys; its 20 entries pair one to one with the 20 in layoutIndex.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 20 up to 32, and with the default 0.75 load factor it resizes
     * only past 24 entries, so these 20 fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key must be the exact string getDataBinder compares the view tag against, or
      // getLayoutId and getDataBinder would disagree on the same layout.
      sKeys.put("layout/store_activity_appointment_0", com.bridenia.shmodulestore.R.layout.store_activity_appointment);
      sKeys.put("layout/store_activity_best_seller_details_0", com.bridenia.shmodulestore.R.layout.store_activity_best_seller_details);
      sKeys.put("layout/store_activity_find_worth_details_0", com.bridenia.shmodulestore.R.layout.store_activity_find_worth_details);
      sKeys.put("layout/store_activity_had_finish_0", com.bridenia.shmodulestore.R.layout.store_activity_had_finish);
      sKeys.put("layout/store_activity_wait_to_pay_0", com.bridenia.shmodulestore.R.layout.store_activity_wait_to_pay);
      sKeys.put("layout/store_activity_wait_to_receive_0", com.bridenia.shmodulestore.R.layout.store_activity_wait_to_receive);
      sKeys.put("layout/store_fragment_best_seller_0", com.bridenia.shmodulestore.R.layout.store_fragment_best_seller);
      sKeys.put("layout/store_fragment_discount_circle_0", com.bridenia.shmodulestore.R.layout.store_fragment_discount_circle);
      sKeys.put("layout/store_fragment_find_worth_0", com.bridenia.shmodulestore.R.layout.store_fragment_find_worth);
      sKeys.put("layout/store_fragment_me_0", com.bridenia.shmodulestore.R.layout.store_fragment_me);
      sKeys.put("layout/store_fragment_tb_coupon_0", com.bridenia.shmodulestore.R.layout.store_fragment_tb_coupon);
      sKeys.put("layout/store_fragment_tb_coupon_son_0", com.bridenia.shmodulestore.R.layout.store_fragment_tb_coupon_son);
      sKeys.put("layout/store_item_appointment_0", com.bridenia.shmodulestore.R.layout.store_item_appointment);
      sKeys.put("layout/store_item_best_seller_0", com.bridenia.shmodulestore.R.layout.store_item_best_seller);
      sKeys.put("layout/store_item_best_seller_goods_pic_0", com.bridenia.shmodulestore.R.layout.store_item_best_seller_goods_pic);
      sKeys.put("layout/store_item_best_seller_label_0", com.bridenia.shmodulestore.R.layout.store_item_best_seller_label);
      sKeys.put("layout/store_item_discount_circle_0", com.bridenia.shmodulestore.R.layout.store_item_discount_circle);
      sKeys.put("layout/store_item_discount_circle_son_0", com.bridenia.shmodulestore.R.layout.store_item_discount_circle_son);
      sKeys.put("layout/store_item_find_worth_0", com.bridenia.shmodulestore.R.layout.store_item_find_worth);
      sKeys.put("layout/store_item_tb_coupon_0", com.bridenia.shmodulestore.R.layout.store_item_tb_coupon);
    }
  }
}
