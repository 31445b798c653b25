/*
 * Binds one tab item layout. inflate loads item_main_tab, attaches it to a parent only on request,
 * and passes the root to bind. bind looks up a tag text, a Lottie animation view and a tab name
 * text. It returns a binding only when all three exist; otherwise it throws an exception naming
 * the first missing ID.
 */
package com.elvivan.implement_module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elvivan.implement_module_app.R;

public final class ItemMainTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView itemTag;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView tabName;

  public ItemMainTabBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView itemTag,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView tabName) {
    this.root = root;
    this.itemTag = itemTag;
    this.lottieView = lottieView;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false. Attachment happens in the
    // next step, which calls addView on the parent, so it must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order item_tag, lottie_view, tab_name. If both lottie_view and tab_name
    // are missing, the break happens at lottie_view and only that ID is reported.
    missingId: {
      id = R.id.item_tag;
      AppCompatTextView itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tab_name;
      AppCompatTextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; any other root type
      // fails here.
      return new ItemMainTabBinding((ConstraintLayout) rootView, itemTag, lottieView, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
