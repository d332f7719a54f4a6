/*
 * Resolves data binding classes for the app's 29 layouts. A layout resource id is first turned
 * into a dense index through LAYOUT_IDS. getDataBinder then switches on that index, checks the
 * root view's tag against the expected "layout/<name>_0" string, and constructs the matching
 * binding class. getLayoutId goes the other way, from a root tag to a layout id through
 * TAG_TO_LAYOUT, and convertBrIdToString reads BR_KEYS. The three tables are filled once in static
 * initializers and nothing here writes them afterwards, so a new layout has to be added to both
 * tables and to the switch under the same index.
 */
package com.selnedex.photoarteffect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityAdsBindingImpl;
import app.databinding.ActivitySplashBindingImpl;
import app.databinding.ActivityTdBindingImpl;
import app.databinding.ActivityGridBindingImpl;
import app.databinding.NativeBannerBindingImpl;
import app.databinding.ActivityCropBindingImpl;
import app.databinding.ActivityLangBindingImpl;
import app.databinding.ActivityResultBindingImpl;
import app.databinding.ActivityCutBindingImpl;
import app.databinding.ListArtBindingImpl;
import app.databinding.ActivityChangeBindingImpl;
import app.databinding.NativeViewBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.ListTextBindingImpl;
import app.databinding.ListLangBindingImpl;
import app.databinding.NativeProBindingImpl;
import app.databinding.NativeDialogBindingImpl;
import app.databinding.NativeGridBindingImpl;
import app.databinding.ListMediaBindingImpl;
import app.databinding.ActivityPicBindingImpl;
import app.databinding.ActivityProcBindingImpl;
import app.databinding.LoaderBindingImpl;
import app.databinding.FragmentGridBindingImpl;
import app.databinding.ActivityViewBindingImpl;
import app.databinding.ActivityMediaBindingImpl;
import app.databinding.ActivityMyBindingImpl;
import app.databinding.ActivityFinalBindingImpl;
import app.databinding.ListLatestBindingImpl;
import app.databinding.ListSlideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup method is final, so a subclass cannot change how ids and tags resolve.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

      /**
       * Maps each layout resource id to a dense index from 1 to 29 used by the switch in getDataBinder; the
       * capacity matches the entry count.
       */
      public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(29);

      static {
            // Indexes run from 1 to 29 in alphabetical order of layout name. 0 is never assigned
            // because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
            // "not one of these layouts".
            LAYOUT_IDS.put(R.layout.activity_ads, 1);

            LAYOUT_IDS.put(R.layout.activity_change, 2);

            LAYOUT_IDS.put(R.layout.activity_crop, 3);

            LAYOUT_IDS.put(R.layout.activity_cut, 4);

            LAYOUT_IDS.put(R.layout.activity_final, 5);

            LAYOUT_IDS.put(R.layout.activity_grid, 6);

            LAYOUT_IDS.put(R.layout.activity_lang, 7);

            LAYOUT_IDS.put(R.layout.activity_main, 8);

            LAYOUT_IDS.put(R.layout.activity_media, 9);

            LAYOUT_IDS.put(R.layout.activity_my, 10);

            LAYOUT_IDS.put(R.layout.activity_pic, 11);

            LAYOUT_IDS.put(R.layout.activity_proc, 12);

            LAYOUT_IDS.put(R.layout.activity_result, 13);

            LAYOUT_IDS.put(R.layout.activity_splash, 14);

            LAYOUT_IDS.put(R.layout.activity_td, 15);

            LAYOUT_IDS.put(R.layout.activity_view, 16);

            LAYOUT_IDS.put(R.layout.fragment_grid, 17);

            LAYOUT_IDS.put(R.layout.list_art, 18);

            LAYOUT_IDS.put(R.layout.list_lang, 19);

            LAYOUT_IDS.put(R.layout.list_latest, 20);

            LAYOUT_IDS.put(R.layout.list_media, 21);

            LAYOUT_IDS.put(R.layout.list_slide, 22);

            LAYOUT_IDS.put(R.layout.list_text, 23);

            LAYOUT_IDS.put(R.layout.loader, 24);

            LAYOUT_IDS.put(R.layout.native_banner, 25);

            LAYOUT_IDS.put(R.layout.native_dialog, 26);

            LAYOUT_IDS.put(R.layout.native_grid, 27);

            LAYOUT_IDS.put(R.layout.native_pro, 28);

            // The highest index, 29, must match the last case of the switch in getDataBinder. The
            // switch has no default, so an index without a case would end at the final return
            // null.
            LAYOUT_IDS.put(R.layout.native_view, 29);
      }

      /**
       * Maps the root tag of each layout ("layout/<name>_0") back to its layout id, for
       * DataBindingUtil.bind(view), which only knows the view.
       */
      public static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<String, Integer>(29);

      static {
            // Each key is "layout/" plus the layout name plus "_0", the same string the matching
            // case in getDataBinder compares against; for example, the root of activity_crop
            // carries "layout/activity_crop_0".
            TAG_TO_LAYOUT.put("layout/activity_ads_0", R.layout.activity_ads);
            TAG_TO_LAYOUT.put("layout/activity_change_0", R.layout.activity_change);
            TAG_TO_LAYOUT.put("layout/activity_crop_0", R.layout.activity_crop);
            TAG_TO_LAYOUT.put("layout/activity_cut_0", R.layout.activity_cut);
            TAG_TO_LAYOUT.put("layout/activity_final_0", R.layout.activity_final);
            TAG_TO_LAYOUT.put("layout/activity_grid_0", R.layout.activity_grid);
            TAG_TO_LAYOUT.put("layout/activity_lang_0", R.layout.activity_lang);
            TAG_TO_LAYOUT.put("layout/activity_main_0", R.layout.activity_main);
            TAG_TO_LAYOUT.put("layout/activity_media_0", R.layout.activity_media);
            TAG_TO_LAYOUT.put("layout/activity_my_0", R.layout.activity_my);
            TAG_TO_LAYOUT.put("layout/activity_pic_0", R.layout.activity_pic);
            TAG_TO_LAYOUT.put("layout/activity_proc_0", R.layout.activity_proc);
            TAG_TO_LAYOUT.put("layout/activity_result_0", R.layout.activity_result);
            TAG_TO_LAYOUT.put("layout/activity_splash_0", R.layout.activity_splash);
            TAG_TO_LAYOUT.put("layout/activity_td_0", R.layout.activity_td);
            TAG_TO_LAYOUT.put("layout/activity_view_0", R.layout.activity_view);
            TAG_TO_LAYOUT.put("layout/fragment_grid_0", R.layout.fragment_grid);
            TAG_TO_LAYOUT.put("layout/list_art_0", R.layout.list_art);
            TAG_TO_LAYOUT.put("layout/list_lang_0", R.layout.list_lang);
            TAG_TO_LAYOUT.put("layout/list_latest_0", R.layout.list_latest);
            TAG_TO_LAYOUT.put("layout/list_media_0", R.layout.list_media);
            TAG_TO_LAYOUT.put("layout/list_slide_0", R.layout.list_slide);
            TAG_TO_LAYOUT.put("layout/list_text_0", R.layout.list_text);
            TAG_TO_LAYOUT.put("layout/loader_0", R.layout.loader);
            TAG_TO_LAYOUT.put("layout/native_banner_0", R.layout.native_banner);
            TAG_TO_LAYOUT.put("layout/native_dialog_0", R.layout.native_dialog);
            TAG_TO_LAYOUT.put("layout/native_grid_0", R.layout.native_grid);
            TAG_TO_LAYOUT.put("layout/native_pro_0", R.layout.native_pro);
            TAG_TO_LAYOUT.put("layout/native_view_0", R.layout.native_view);
      }

      /**
       * The layouts bind no variables, so the only BR id is 0, "_all".
       */
      public static final SparseArray<String> BR_KEYS = new SparseArray<String>(1);

      static {
            BR_KEYS.put(0, "_all");
      }

      /**
       * Returns a new one-element list on each call, holding the base adapters mapper from the
       * androidx data binding library so that mapper is consulted alongside this one.
       */
      @Override
      public final List<DataBinderMapper> collectDependencies() {
            // Capacity 1 matches the single dependency added below.
            final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            return result;
      }

      /**
       * Builds the binding for a single root view. Example: R.layout.activity_crop gives index 3,
       * and a root tag equal to "layout/activity_crop_0" yields a new
       * ActivityCropBindingImpl(view). A layout id missing from LAYOUT_IDS returns null without
       * reading the view. A known id with a null tag throws RuntimeException, and a known id with
       * any other tag throws IllegalArgumentException naming the layout and the tag received.
       */
      @Override
      public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            int localizedLayoutId = LAYOUT_IDS.get(layoutId);
            if (localizedLayoutId > 0) {
                  // Only the root view's own tag is read. The tag is an Object and the equals
                  // calls below compare it as a String, so a tag that is not a String never
                  // matches and ends in the IllegalArgumentException of its case.
                  final Object tag = view.getTag();
                  // A known layout whose root has no tag fails here, before the switch, with
                  // RuntimeException rather than the IllegalArgumentException used for a wrong
                  // tag.
                  if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                  }
                  // Every case has the same shape: match the exact tag for its index, else throw.
                  // Each case returns or throws, so none falls through to the next.
                  switch (localizedLayoutId) {
                    case  1: {
                      // Index 1 stands for activity_ads in LAYOUT_IDS, and this string must stay
                      // identical to that layout's key in TAG_TO_LAYOUT.
                      if ("layout/activity_ads_0".equals(tag)) {
                        return new ActivityAdsBindingImpl(view);
                      }
                      // The message is built by string concatenation, so the received tag object's
                      // toString appears in it.
                      throw new IllegalArgumentException("The tag for activity_ads is invalid. Received: " + tag);
                    }
                    case  2: {
                      if ("layout/activity_change_0".equals(tag)) {
                        return new ActivityChangeBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_change is invalid. Received: " + tag);
                    }
                    case  3: {
                      if ("layout/activity_crop_0".equals(tag)) {
                        return new ActivityCropBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
                    }
                    case  4: {
                      if ("layout/activity_cut_0".equals(tag)) {
                        return new ActivityCutBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_cut is invalid. Received: " + tag);
                    }
                    case  5: {
                      if ("layout/activity_final_0".equals(tag)) {
                        return new ActivityFinalBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_final is invalid. Received: " + tag);
                    }
                    case  6: {
                      if ("layout/activity_grid_0".equals(tag)) {
                        return new ActivityGridBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_grid is invalid. Received: " + tag);
                    }
                    case  7: {
                      if ("layout/activity_lang_0".equals(tag)) {
                        return new ActivityLangBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_lang is invalid. Received: " + tag);
                    }
                    case  8: {
                      if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    }
                    case  9: {
                      if ("layout/activity_media_0".equals(tag)) {
                        return new ActivityMediaBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
                    }
                    case  10: {
                      if ("layout/activity_my_0".equals(tag)) {
                        return new ActivityMyBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_my is invalid. Received: " + tag);
                    }
                    case  11: {
                      if ("layout/activity_pic_0".equals(tag)) {
                        return new ActivityPicBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_pic is invalid. Received: " + tag);
                    }
                    case  12: {
                      if ("layout/activity_proc_0".equals(tag)) {
                        return new ActivityProcBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_proc is invalid. Received: " + tag);
                    }
                    case  13: {
                      if ("layout/activity_result_0".equals(tag)) {
                        return new ActivityResultBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
                    }
                    case  14: {
                      if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                    }
                    case  15: {
                      if ("layout/activity_td_0".equals(tag)) {
                        return new ActivityTdBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_td is invalid. Received: " + tag);
                    }
                    case  16: {
                      if ("layout/activity_view_0".equals(tag)) {
                        return new ActivityViewBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for activity_view is invalid. Received: " + tag);
                    }
                    case  17: {
                      if ("layout/fragment_grid_0".equals(tag)) {
                        return new FragmentGridBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for fragment_grid is invalid. Received: " + tag);
                    }
                    case  18: {
                      if ("layout/list_art_0".equals(tag)) {
                        return new ListArtBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for list_art is invalid. Received: " + tag);
                    }
                    case  19: {
                      if ("layout/list_lang_0".equals(tag)) {
                        return new ListLangBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for list_lang is invalid. Received: " + tag);
                    }
                    case  20: {
                      if ("layout/list_latest_0".equals(tag)) {
                        return new ListLatestBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for list_latest is invalid. Received: " + tag);
                    }
                    case  21: {
                      if ("layout/list_media_0".equals(tag)) {
                        return new ListMediaBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for list_media is invalid. Received: " + tag);
                    }
                    case  22: {
                      if ("layout/list_slide_0".equals(tag)) {
                        return new ListSlideBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for list_slide is invalid. Received: " + tag);
                    }
                    case  23: {
                      if ("layout/list_text_0".equals(tag)) {
                        return new ListTextBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for list_text is invalid. Received: " + tag);
                    }
                    case  24: {
                      if ("layout/loader_0".equals(tag)) {
                        return new LoaderBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for loader is invalid. Received: " + tag);
                    }
                    case  25: {
                      if ("layout/native_banner_0".equals(tag)) {
                        return new NativeBannerBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for native_banner is invalid. Received: " + tag);
                    }
                    case  26: {
                      if ("layout/native_dialog_0".equals(tag)) {
                        return new NativeDialogBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for native_dialog is invalid. Received: " + tag);
                    }
                    case  27: {
                      if ("layout/native_grid_0".equals(tag)) {
                        return new NativeGridBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for native_grid is invalid. Received: " + tag);
                    }
                    case  28: {
                      if ("layout/native_pro_0".equals(tag)) {
                        return new NativeProBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for native_pro is invalid. Received: " + tag);
                    }
                    case  29: {
                      if ("layout/native_view_0".equals(tag)) {
                        return new NativeViewBindingImpl(view);
                      }
                      throw new IllegalArgumentException("The tag for native_view is invalid. Received: " + tag);
                    }
                  }
            }
            // Reached only when layoutId is not in LAYOUT_IDS, because every known index returns
            // or throws inside its case.
            return null;
      }

      /**
       * Handles layouts passed as several root views. An empty array returns null before any
       * lookup. For a known layout id it only checks that views[0] has a tag, throwing
       * RuntimeException if not. Every input that does not throw gets null here.
       */
      @Override
      public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // views[0] is read below, so the length check must come first to avoid
            // ArrayIndexOutOfBoundsException.
            if (views.length == 0) {
                  return null;
            }
            // Same dense index as in the single-view method; 0 means an unknown layout and skips
            // the tag check.
            int localizedLayoutId = LAYOUT_IDS.get(layoutId);
            if (localizedLayoutId > 0) {
                  // Only the first view's tag is examined; the other views in the array are not
                  // read.
                  final Object tag = views[0].getTag();
                  if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                  }
            }
            return null;
      }

      /**
       * Returns 0 for a null or unknown tag.
       */
      @Override
      public final int getLayoutId(String tag) {
            if (tag == null) {
                  return 0;
            }
            // A tag that is not one of the 29 "layout/<name>_0" keys, including one with another
            // suffix such as "_1", finds no entry.
            final Integer layoutId = TAG_TO_LAYOUT.get(tag);
            // TAG_TO_LAYOUT.get gives null for an unknown tag. The ternary returns 0 in that case
            // instead of unboxing null, which would throw NullPointerException.
            return layoutId == null ? 0 : layoutId;
      }

      @Override
      public final String convertBrIdToString(int localId) {
            // Example: 0 gives "_all", while any other id, such as 1, gives null because BR_KEYS
            // holds only key 0.
            return BR_KEYS.get(localId);
      }
}
