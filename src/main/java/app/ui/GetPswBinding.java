/*
 * Gives the get-password screen typed access to its root, its button and two clear-text inputs.
 * inflate always inflates detached, adds the root to the parent only when asked, then calls bind.
 * bind looks each view up by id and either builds the binding or throws, naming the first missing
 * id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavex.travel.R;
import com.zalsavex.widget.view.ClearEditText;

/**
 * Binding for R.layout.activity_get_psw. Every view field is found in bind and is final, so a
 * built binding never holds a null view.
 */
public final class GetPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGet;

  @NonNull
  public final ClearEditText etCorporation;

  @NonNull
  public final ClearEditText etUser;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private GetPswBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnGet,
      @NonNull ClearEditText etCorporation, @NonNull ClearEditText etUser) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.etCorporation = etCorporation;
    this.etUser = etUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetPswBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and adding afterwards means bind always gets the layout root, not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetPswBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Breaking out of this labelled block leaves id set to the view that was not found.
    missingId: {
      id = R.id.btn_get;
      AppCompatButton btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.et_corporation;
      ClearEditText etCorporation = ViewBindings.findChildViewById(rootView, id);
      if (etCorporation == null) {
        break missingId;
      }

      id = R.id.et_user;
      ClearEditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new GetPswBinding((LinearLayout) rootView, btnGet, etCorporation, etUser);
    }
    // getResourceName gives the full package:type/entry name that the message uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
