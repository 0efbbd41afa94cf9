/*
 * Picks the generated binding class for a layout so views can be bound to the login and
 * request-password screens. getDataBinder turns the layout resource id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building the matching binding.
 * getLayoutId goes the other way, from a tag string to a layout id, and convertBrIdToString turns
 * a binding id into its name. collectDependencies supplies the library mapper this mapper depends
 * on.
 */
package com.landalia.mobile.fdm;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.landalia.mobile.fdm.databinding.FragLoginBindingImpl;
import com.landalia.mobile.fdm.databinding.FragRequestPasswordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGLOGIN = 1;

  private static final int LAYOUT_FRAGREQUESTPASSWORD = 2;

  /**
   * The local codes start at 1 so that the 0 SparseIntArray.get returns for an unregistered key
   * can mean the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_login, LAYOUT_FRAGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_request_password, LAYOUT_FRAGREQUESTPASSWORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the lookup falls straight through to return null, and the view's tag is
    // never read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGLOGIN: {
          // The tag must be exactly this string; any other non-null tag throws instead of
          // returning null, so a layout listed here with a wrong tag fails loudly.
          if ("layout/frag_login_0".equals(tag)) {
            return new FragLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGREQUESTPASSWORD: {
          if ("layout/frag_request_password_0".equals(tag)) {
            return new FragRequestPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_request_password is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, because the tag is read from views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No multi-root layout has a case, so a listed layout with a tag still ends in return null
      // here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unregistered tag gives 0; for example "layout/frag_login_0" gives
    // R.layout.frag_login.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 are not stored, so they give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/frag_login_0", com.landalia.mobile.fdm.R.layout.frag_login);
      sKeys.put("layout/frag_request_password_0", com.landalia.mobile.fdm.R.layout.frag_request_password);
    }
  }
}
