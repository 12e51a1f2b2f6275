/*
 * Builds a typed holder for the about layout: inflate creates the view tree without attaching it
 * during inflation and hands its root to bind, which looks up each required child by id and either
 * returns the holder or throws, naming the first id it could not find.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavex.travel.R;

/**
 * Binding for R.layout.activity_about. Every view field is found in bind and is final, so a
 * built binding never holds a null view.
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView version;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.logo = logo;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // A failed lookup breaks out of this block with id still set to that view, so the checks run
    // in field order and only the first missing id is reported.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new AboutBinding((LinearLayout) rootView, logo, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
