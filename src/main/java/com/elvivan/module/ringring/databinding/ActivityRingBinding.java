/*
 * Binds the activity_ring layout to typed fields for its web view, two image views and progress
 * bar. inflate builds the view tree against the optional parent without attaching it, adds it only
 * when asked, and passes it to bind. bind looks up the four children by id in a fixed order and
 * builds the binding with the root cast to ConstraintLayout. The first child not found stops the
 * lookups and raises a NullPointerException naming that id's resource.
 */
package com.elvivan.module.ringring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elvivan.module.ringring.R;

public final class ActivityRingBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BridgeWebView bridgeWebView;

  @NonNull
  public final AppCompatImageView pageFinish;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final ProgressBar waitingProgress;

  public ActivityRingBinding(@NonNull ConstraintLayout rootView, @NonNull BridgeWebView bridgeWebView,
      @NonNull AppCompatImageView pageFinish, @NonNull AppCompatImageView statusImage,
      @NonNull ProgressBar waitingProgress) {
    this.rootView = rootView;
    this.bridgeWebView = bridgeWebView;
    this.pageFinish = pageFinish;
    this.statusImage = statusImage;
    this.waitingProgress = waitingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params from it, while attaching
    // is left to the attachToParent check.
    View root = inflater.inflate(R.layout.activity_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path with id still set to it. For example, a layout that
    // has the first two views but lacks status_image yields a message naming status_image, and
    // waiting_progress is never looked up.
    missingId: {
      id = R.id.bridge_web_view;
      BridgeWebView bridgeWebView = ViewBindings.findChildViewById(rootView, id);
      if (bridgeWebView == null) {
        break missingId;
      }

      id = R.id.page_finish;
      AppCompatImageView pageFinish = ViewBindings.findChildViewById(rootView, id);
      if (pageFinish == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.waiting_progress;
      ProgressBar waitingProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgress == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityRingBinding((ConstraintLayout) rootView, bridgeWebView, pageFinish,
          statusImage, waitingProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
