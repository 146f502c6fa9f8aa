/*
 * Chooses which binding class to build for an inflated layout. getDataBinder turns the layout
 * resource id into a case number through layoutIdMap and requires the view to carry a tag. It
 * builds the binding only if the tag equals the expected "layout/<name>_0" string for that case.
 * Unknown layout ids yield null, leaving the lookup to other mappers such as the one
 * collectDependencies returns.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public final class AppDataBinderMapper extends DataBinderMapper {
  // Maps layout resource ids to the indexes used by the switch below
  private static final SparseIntArray layoutIdMap = new SparseIntArray(19);

  static {
    // Nineteen entries numbered 1 to 19, matching the initial capacity and the switch cases; a key
    // absent here reads back as 0.
    layoutIdMap.put(2131558428, 1);
    layoutIdMap.put(2131558429, 2);
    layoutIdMap.put(2131558432, 3);
    layoutIdMap.put(2131558433, 4);
    layoutIdMap.put(2131558435, 5);
    layoutIdMap.put(2131558459, 6);
    layoutIdMap.put(2131558461, 7);
    layoutIdMap.put(2131558462, 8);
    layoutIdMap.put(2131558464, 9);
    layoutIdMap.put(2131558465, 10);
    layoutIdMap.put(2131558467, 11);
    layoutIdMap.put(2131558561, 12);
    layoutIdMap.put(2131558562, 13);
    layoutIdMap.put(2131558563, 14);
    layoutIdMap.put(2131558581, 15);
    layoutIdMap.put(2131558589, 16);
    layoutIdMap.put(2131558590, 17);
    layoutIdMap.put(2131558591, 18);
    layoutIdMap.put(2131558595, 19);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no entry maps to 0, so the check below
    // separates known layouts from unknown ones.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch, so every case shares the null check.
      Object tag = view.getTag();
      // A null tag on a known layout is an error rather than a miss, so it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one layout name with one binding class. For example, an id mapped to 3
      // with a view tagged "layout/activity_main_0" gives a new ActivityMainBindingImpl, and the
      // same id with any other tag throws IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag that is not an equal String simply
          // fails the match and reaches the throw.
          if ("layout/about_app_layout_0".equals(tag)) {
            return new AboutAppLayoutBindingImpl(component, view);
          }
          // The message names the layout and the received tag, so a mismatch shows which expected
          // tag failed and what arrived instead.
          throw new IllegalArgumentException("The tag for about_app_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_first_start_dialog_0".equals(tag)) {
            return new ActivityFirstStartDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_start_dialog is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_stalker_login_0".equals(tag)) {
            return new ActivityStalkerLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stalker_login is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/ads_container_0".equals(tag)) {
            return new AdsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_container is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_import_export_0".equals(tag)) {
            return new FragmentImportExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_export is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_keymap_add_key_0".equals(tag)) {
            return new SettingsPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keymap_add_key is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_restore_settings_0".equals(tag)) {
            return new RecyclerTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_restore_settings is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_screen_buttons_0".equals(tag)) {
            return new PlayerControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_buttons is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_splash_screen_default_0".equals(tag)) {
            return new ItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_screen_default is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_settings_backup_file_0".equals(tag)) {
            return new InfoGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_backup_file is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/partial_fragment_splash_screen_0".equals(tag)) {
            return new EmptyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_fragment_splash_screen is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/partial_video_fragment_0".equals(tag)) {
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_video_fragment is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/player_settings_layout_0".equals(tag)) {
            return new ButtonLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for player_settings_layout is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/screen_buttons_fragment_base_0".equals(tag)) {
            return new LayoutRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_buttons_fragment_base is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/touch_control_fragment_0".equals(tag)) {
            return new TouchControlFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for touch_control_fragment is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/touch_control_fragment_base_0".equals(tag)) {
            return new TouchControlFragmentBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for touch_control_fragment_base is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/webvideolayout_0".equals(tag)) {
            // A new layout needs both a map entry and a case with its tag string, or getDataBinder
            // falls through to null for it.
            return new WebVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webvideolayout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an id absent from layoutIdMap, since every known case either returns or
    // throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout id.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // One dependency, the androidx base adapters mapper, so the list is sized to 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
