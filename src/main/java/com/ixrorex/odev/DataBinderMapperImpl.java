/*
 * Resolves which generated binding class to build for each of this module's fifteen layouts. A
 * layout resource id is first turned into a small case number through layoutIds; getDataBinder
 * then checks the root view's tag against the expected "layout/<name>_0" string before it
 * constructs the binding. getLayoutId works the other way, from tag to resource id, through
 * InnerLayoutIdLookup. Layouts not in the table yield null or 0, and collectDependencies names
 * three further mappers that the data binding library can also query. BR ids are resolved through
 * InnerBrLookup, which knows only id 0.
 */
package com.ixrorex.odev;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ActivityIyBlockListBinding;
import app.binding.AnchorPanelBinding;
import app.binding.BlockListBinding;
import binding.ClipPath;
import app.binding.ConfirmDialogBinding2;
import app.binding.CouponDialogBinding;
import app.binding.DialogTitleContentBinding;
import binding.FgmMatchBinding;
import app.binding.MatchCardBinding;
import app.binding.NewVersionDialogBinding;
import app.binding.PopupCouponBinding;
import app.binding.ProfileRestoreBinding;
import app.binding.RatingDialogBinding;
import app.binding.RecentMatchBinding;
import app.binding.TimerOverlayBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a case number from 1 to 15 for the switch in getDataBinder.
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of these layouts" and no
   * entry may use it.
   */
  public static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(15);

  static {
    // Each number here must match a case label below and the layout named in that case's tag
    // string. Renumbering only one side makes a layout build another layout's binding or fail its
    // tag check.
    layoutIds.put(com.ixrorex.chat.R.layout._item_tpp_method_recently, 1);
    layoutIds.put(com.ixrorex.chat.R.layout.activity_account_setting, 2);
    layoutIds.put(com.ixrorex.chat.R.layout.activity_iy_block_list, 3);
    layoutIds.put(com.ixrorex.chat.R.layout.activity_match, 4);
    layoutIds.put(com.ixrorex.chat.R.layout.activity_review_inapp, 5);
    layoutIds.put(com.ixrorex.chat.R.layout.block_item_list_layout, 6);
    layoutIds.put(com.ixrorex.chat.R.layout.block_list_frag, 7);
    layoutIds.put(com.ixrorex.chat.R.layout.common_dialog_normal_frag, 8);
    layoutIds.put(com.ixrorex.chat.R.layout.dialog_account_delete, 9);
    layoutIds.put(com.ixrorex.chat.R.layout.dialog_promotion, 10);
    layoutIds.put(com.ixrorex.chat.R.layout.dialog_special_offer, 11);
    layoutIds.put(com.ixrorex.chat.R.layout.fgm_match, 12);
    layoutIds.put(com.ixrorex.chat.R.layout.iyeah_update_dialog_layout, 13);
    layoutIds.put(com.ixrorex.chat.R.layout.recommend_anchor_anchor_dialog_layout, 14);
    layoutIds.put(com.ixrorex.chat.R.layout.view_special_offer, 15);
  }

  /**
   * Builds the binding for a layout with a single root view. An unknown layoutId gives null. A
   * known one with an untagged root throws RuntimeException, and one whose tag is not the expected
   * string throws IllegalArgumentException, so a non-null result is always a new binding over the
   * given view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: for R.layout.activity_match the lookup gives 4, the tag must equal
      // "layout/activity_match_0", and a MatchCardBinding is returned. Binding class names do not
      // follow layout names (activity_account_setting pairs with ClipPath), so this switch is the
      // only record of each pairing.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/_item_tpp_method_recently_0".equals(tag)) {
            return new RecentMatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for _item_tpp_method_recently is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_account_setting_0".equals(tag)) {
            return new ClipPath(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_iy_block_list_0".equals(tag)) {
            return new ActivityIyBlockListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iy_block_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_match_0".equals(tag)) {
            return new MatchCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_match is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_review_inapp_0".equals(tag)) {
            return new RatingDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_inapp is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/block_item_list_layout_0".equals(tag)) {
            return new ProfileRestoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for block_item_list_layout is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/block_list_frag_0".equals(tag)) {
            return new BlockListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for block_list_frag is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/common_dialog_normal_frag_0".equals(tag)) {
            return new DialogTitleContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_normal_frag is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_account_delete_0".equals(tag)) {
            return new ConfirmDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_delete is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_promotion_0".equals(tag)) {
            return new CouponDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_promotion is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_special_offer_0".equals(tag)) {
            return new PopupCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_special_offer is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fgm_match_0".equals(tag)) {
            return new FgmMatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fgm_match is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/iyeah_update_dialog_layout_0".equals(tag)) {
            return new NewVersionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for iyeah_update_dialog_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/recommend_anchor_anchor_dialog_layout_0".equals(tag)) {
            return new AnchorPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_anchor_anchor_dialog_layout is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_special_offer_0".equals(tag)) {
            return new TimerOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_special_offer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every number stored in layoutIds has a case
    // that either returns or throws.
    return null;
  }

  /**
   * Variant for layouts built from several root views. An empty array returns null at once. For a
   * known layoutId only the first view's tag is checked, and a null tag throws; otherwise the
   * method returns null whether or not a tag is present.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A new list is built on each call, holding the androidx base-adapters mapper followed by the
   * mappers of two other library packages.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belnofen.sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps the root tag a binding layout carries ("layout/<name>_0") to its layout id; any other tag
   * gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag is answered before the HashMap lookup and gets the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for a missing key, and InnerBrLookup registers only id 0, so
   * every other id gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This is the reverse of the tag checks in getDataBinder, so each key must be exactly the tag
   * string tested there. Example: "layout/fgm_match_0" maps to R.layout.fgm_match, which layoutIds
   * turns into 12, and that case builds an FgmMatchBinding.
   */
  public static class InnerLayoutIdLookup {
    public static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/_item_tpp_method_recently_0", com.ixrorex.chat.R.layout._item_tpp_method_recently);
      sKeys.put("layout/activity_account_setting_0", com.ixrorex.chat.R.layout.activity_account_setting);
      sKeys.put("layout/activity_iy_block_list_0", com.ixrorex.chat.R.layout.activity_iy_block_list);
      sKeys.put("layout/activity_match_0", com.ixrorex.chat.R.layout.activity_match);
      sKeys.put("layout/activity_review_inapp_0", com.ixrorex.chat.R.layout.activity_review_inapp);
      sKeys.put("layout/block_item_list_layout_0", com.ixrorex.chat.R.layout.block_item_list_layout);
      sKeys.put("layout/block_list_frag_0", com.ixrorex.chat.R.layout.block_list_frag);
      sKeys.put("layout/common_dialog_normal_frag_0", com.ixrorex.chat.R.layout.common_dialog_normal_frag);
      sKeys.put("layout/dialog_account_delete_0", com.ixrorex.chat.R.layout.dialog_account_delete);
      sKeys.put("layout/dialog_promotion_0", com.ixrorex.chat.R.layout.dialog_promotion);
      sKeys.put("layout/dialog_special_offer_0", com.ixrorex.chat.R.layout.dialog_special_offer);
      sKeys.put("layout/fgm_match_0", com.ixrorex.chat.R.layout.fgm_match);
      sKeys.put("layout/iyeah_update_dialog_layout_0", com.ixrorex.chat.R.layout.iyeah_update_dialog_layout);
      sKeys.put("layout/recommend_anchor_anchor_dialog_layout_0", com.ixrorex.chat.R.layout.recommend_anchor_anchor_dialog_layout);
      sKeys.put("layout/view_special_offer_0", com.ixrorex.chat.R.layout.view_special_offer);
    }
  }
}
