/*
 * Binds the view_video_tailor layout to typed fields for its cover, scroller and sequence
 * children. inflate builds the view tree without attaching it, adds it to the parent only when
 * asked, and passes it to bind. bind looks up each child by id and returns them with the root cast
 * to ConstraintLayout, or throws, naming the first id it could not find.
 */
package com.elvivan.module.meicam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.meicam.MultiThumbnailSequenceView2;
import com.elvivan.module.meicam.R;

public final class ViewVideoTailorBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final View scroller;

  @NonNull
  public final MultiThumbnailSequenceView2 sequence;

  public ViewVideoTailorBinding(@NonNull ConstraintLayout rootView, @NonNull View cover,
      @NonNull View scroller, @NonNull MultiThumbnailSequenceView2 sequence) {
    this.rootView = rootView;
    this.cover = cover;
    this.scroller = scroller;
    this.sequence = sequence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoTailorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoTailorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it, while the
    // actual attach waits on attachToParent.
    View root = inflater.inflate(R.layout.view_video_tailor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoTailorBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block past the constructor call, leaving id at the
    // lookup that failed. For example, if cover is found but scroller is not, the message names
    // tailor_view_scroller and sequence is never looked up.
    missingId: {
      id = R.id.tailor_view_cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tailor_view_scroller;
      View scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.tailor_view_sequence;
      MultiThumbnailSequenceView2 sequence = ViewBindings.findChildViewById(rootView, id);
      if (sequence == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ViewVideoTailorBinding((ConstraintLayout) rootView, cover, scroller, sequence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
