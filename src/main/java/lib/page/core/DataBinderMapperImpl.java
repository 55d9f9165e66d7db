/*
 * Resolves data-binding classes for three layouts. getDataBinder maps the resource id to a local
 * index through a sparse table, checks the root view's tag against the expected layout/name_0
 * string, and constructs the matching binding. getLayoutId goes the other way, from tag to
 * resource id. convertBrIdToString names binding variable ids, of which only 0 (_all) is known
 * here. collectDependencies chains the base-adapters mapper so that its bindings are searched as
 * well.
 */
package lib.page.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.page.core.databinding.ActivityExtraPermissionBindingImpl;
import lib.page.core.databinding.ActivityWeatherBindingImpl;
import lib.page.core.databinding.DialogBottomSheetPermissionBindingImpl;

/**
 * Maps the core library's data-binding layouts to their binding classes, as the wordbit mapper does
 * for the app's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * lookups treat 0 or less as a layout that is not mapped here.
   */
  private static final int LAYOUT_ACTIVITYEXTRAPERMISSION = 1;

  private static final int LAYOUT_DIALOGBOTTOMSHEETPERMISSION = 2;

  private static final int LAYOUT_ACTIVITYWEATHER = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extra_permission, LAYOUT_ACTIVITYEXTRAPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_sheet_permission, LAYOUT_DIALOGBOTTOMSHEETPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency is consulted too, so a layout that is not mapped here can still resolve
    // through it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout that is not mapped here yields 0, so the method skips the checks and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Binding layouts carry this tag on their root after inflation; an untagged root here
        // cannot be matched, so the method throws rather than guess.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXTRAPERMISSION: {
          // Only this exact tag string is accepted; any other tag on a view of this layout id
          // throws IllegalArgumentException.
          if ("layout/activity_extra_permission_0".equals(tag)) {
            return new ActivityExtraPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extra_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEETPERMISSION: {
          if ("layout/dialog_bottom_sheet_permission_0".equals(tag)) {
            return new DialogBottomSheetPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if ("layout/activity_weather_0".equals(tag)) {
            return new ActivityWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_weather_0" gives R.layout.activity_weather, and an unknown tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped; any other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Empty input and layouts not mapped here give null; none of the three layouts is bound from
    // several root views, so even a tagged first view leads to null.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_extra_permission_0", R.layout.activity_extra_permission);
      sKeys.put("layout/dialog_bottom_sheet_permission_0", R.layout.dialog_bottom_sheet_permission);
      sKeys.put("layout/activity_weather_0", R.layout.activity_weather);
    }
  }
}
