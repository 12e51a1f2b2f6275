/*
 * Gives typed access to the activity_service_hotline layout. inflate builds the tree, and bind
 * finds the title TitleBar and then the tv_tel text view inside the LinearLayout root. A binding
 * exists only when both were found; otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavex.travel.R;
import com.hjq.bar.TitleBar;

public final class ServiceHotlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final AppCompatTextView tvTel;

  private ServiceHotlineBinding(@NonNull LinearLayout rootView, @NonNull TitleBar title,
      @NonNull AppCompatTextView tvTel) {
    this.rootView = rootView;
    this.title = title;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceHotlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_hotline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceHotlineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up only once title was found, so a layout missing both views reports title.
      id = R.id.tv_tel;
      AppCompatTextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      return new ServiceHotlineBinding((LinearLayout) rootView, title, tvTel);
    }
    // Example: if tv_tel is absent, id still equals R.id.tv_tel here, and the message ends with
    // its full resource name in package:id/tv_tel form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
