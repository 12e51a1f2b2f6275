/*
 * Wraps only the root of the get-password success layout, which has no bound child views. inflate
 * inflates detached and adds to the parent when asked, and bind casts the root.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsavex.travel.R;

/**
 * Binding for R.layout.activity_get_psw_success. The layout has no bound views; bind only takes its root.
 */
public final class GetPswSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GetPswSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetPswSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetPswSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_psw_success, parent, false);
    if (attachToParent) {
      // parent must be non-null here; adding after inflating keeps the returned root the layout's
      // own view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no child lookups, so no missing-view exception can come from here.
   */
  @NonNull
  public static GetPswSuccessBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new GetPswSuccessBinding((LinearLayout) rootView);
  }
}
