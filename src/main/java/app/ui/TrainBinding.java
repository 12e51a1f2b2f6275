/*
 * Connects the activity_train layout to code through typed fields. inflate creates the views, then
 * bind resolves the required bv_info BrowserView and returns it with the LinearLayout root. When
 * the lookup fails, bind throws a NullPointerException naming the missing id instead of returning.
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

public final class TrainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrowserView bvInfo;

  private TrainBinding(@NonNull LinearLayout rootView, @NonNull BrowserView bvInfo) {
    this.rootView = rootView;
    this.bvInfo = bvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is not attached during inflation, so this returns its root. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.bv_info;
      BrowserView bvInfo = ViewBindings.findChildViewById(rootView, id);
      if (bvInfo == null) {
        break missingId;
      }

      return new TrainBinding((LinearLayout) rootView, bvInfo);
    }
    // Reached only through the break, with id still holding R.id.bv_info, the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
