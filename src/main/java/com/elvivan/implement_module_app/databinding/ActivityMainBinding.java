/*
 * Binds the main activity layout. inflate loads activity_main, adds it to a parent only when
 * asked, and passes the root to bind. bind looks up the member upgrade view, the tab list and the
 * view pager by ID, and builds the binding only when all three are found. If any is missing it
 * throws an exception naming that ID, so a returned binding always holds all three views.
 */
package com.elvivan.implement_module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvivan.implement_module_app.R;
import com.elvivan.implement_module_app.widget.FloatImageView;

import me.charity.core.frame.XRecyclerView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FloatImageView memberUpgrade;

  @NonNull
  public final XRecyclerView tabRecyclerView;

  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityMainBinding(@NonNull ConstraintLayout root,
      @NonNull FloatImageView memberUpgrade, @NonNull XRecyclerView tabRecyclerView,
      @NonNull ViewPager2 viewPager2) {
    this.root = root;
    this.memberUpgrade = memberUpgrade;
    this.tabRecyclerView = tabRecyclerView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout parameters from
    // the parent without attaching the view. Attachment is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first view not
    // found. For example, if only tab_recycler_view is absent, the member upgrade lookup succeeds
    // and the message names tab_recycler_view.
    missingId: {
      id = R.id.member_upgrade;
      FloatImageView memberUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (memberUpgrade == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      XRecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, memberUpgrade, tabRecyclerView,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
