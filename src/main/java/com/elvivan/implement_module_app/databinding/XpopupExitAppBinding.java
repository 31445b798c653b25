/*
 * Binds the exit-app popup layout. inflate loads xpopup_exit_app, attaches it to a parent only on
 * request, and passes the root to bind. bind collects five views: an ad container, exit and cancel
 * texts, a message and a title. It returns a binding only when every one is present; otherwise it
 * throws an exception naming the first one missing in lookup order.
 */
package com.elvivan.implement_module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.implement_module_app.R;

public final class XpopupExitAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final AppCompatTextView exitApp;

  @NonNull
  public final AppCompatTextView exitCancel;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView xpopupTitle;

  public XpopupExitAppBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout adContainerView, @NonNull AppCompatTextView exitApp,
      @NonNull AppCompatTextView exitCancel, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView xpopupTitle) {
    this.root = root;
    this.adContainerView = adContainerView;
    this.exitApp = exitApp;
    this.exitCancel = exitCancel;
    this.message = message;
    this.xpopupTitle = xpopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static XpopupExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, with attach false. Adding to
    // the parent happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupExitAppBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in a fixed order, each setting id first. If, for example, message and
    // xpopup_title are both absent, the first three succeed and the break at message leaves id
    // naming message.
    missingId: {
      id = R.id.ad_container_view;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.exit_app;
      AppCompatTextView exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.exit_cancel;
      AppCompatTextView exitCancel = ViewBindings.findChildViewById(rootView, id);
      if (exitCancel == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.xpopup_title;
      AppCompatTextView xpopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (xpopupTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new XpopupExitAppBinding((ConstraintLayout) rootView, adContainerView, exitApp,
          exitCancel, message, xpopupTitle);
    }
    // The ID is turned into its resource name through the root's resources, so the exception shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
