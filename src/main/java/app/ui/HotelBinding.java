/*
 * Gives typed access to the activity_hotel layout. Either inflate overload creates the view tree
 * and forwards its root to bind, which requires a bv_info BrowserView and stores it beside the
 * LinearLayout root. A missing view ends in an exception naming its resource id, so no binding is
 * ever built with a null field.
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

public final class HotelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrowserView bvInfo;

  private HotelBinding(@NonNull LinearLayout rootView, @NonNull BrowserView bvInfo) {
    this.rootView = rootView;
    this.bvInfo = bvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. Passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.bv_info;
      BrowserView bvInfo = ViewBindings.findChildViewById(rootView, id);
      if (bvInfo == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      return new HotelBinding((LinearLayout) rootView, bvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
