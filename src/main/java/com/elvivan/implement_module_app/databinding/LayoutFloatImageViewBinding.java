/*
 * Binds the floating image layout, a FrameLayout root that holds the floating image and its remove
 * image. inflate loads the layout, attaches it to a parent only on request, and calls bind. bind
 * finds both images or throws an exception naming the one that is missing.
 */
package com.elvivan.implement_module_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.implement_module_app.R;

public final class LayoutFloatImageViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView floatImage;

  @NonNull
  public final AppCompatImageView removeFloatImage;

  public LayoutFloatImageViewBinding(@NonNull FrameLayout root,
      @NonNull AppCompatImageView floatImage, @NonNull AppCompatImageView removeFloatImage) {
    this.root = root;
    this.floatImage = floatImage;
    this.removeFloatImage = removeFloatImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFloatImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters. Attachment is
    // then explicit, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_float_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatImageViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception after this block names the image that was
    // not found, float_image being checked first.
    missingId: {
      id = R.id.float_image;
      AppCompatImageView floatImage = ViewBindings.findChildViewById(rootView, id);
      if (floatImage == null) {
        break missingId;
      }

      id = R.id.remove_float_image;
      AppCompatImageView removeFloatImage = ViewBindings.findChildViewById(rootView, id);
      if (removeFloatImage == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout.
      return new LayoutFloatImageViewBinding((FrameLayout) rootView, floatImage, removeFloatImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
