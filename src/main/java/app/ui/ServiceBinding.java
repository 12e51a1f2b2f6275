/*
 * Holds typed references into the activity_service layout. inflate creates the views and passes
 * the root to bind, which requires a bv_info BrowserView and then a title TitleBar under a
 * LinearLayout root. bind returns only when both exist; otherwise it throws with the first missing
 * id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavex.travel.R;
import com.zalsavex.travel.other.BrowserView;
import com.hjq.bar.TitleBar;

public final class ServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrowserView bvInfo;

  @NonNull
  public final TitleBar title;

  private ServiceBinding(@NonNull LinearLayout rootView, @NonNull BrowserView bvInfo,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.bvInfo = bvInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.bv_info;
      BrowserView bvInfo = ViewBindings.findChildViewById(rootView, id);
      if (bvInfo == null) {
        break missingId;
      }

      // Searched only after bv_info succeeded, so if both are missing, only bv_info is reported.
      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a LinearLayout.
      return new ServiceBinding((LinearLayout) rootView, bvInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
