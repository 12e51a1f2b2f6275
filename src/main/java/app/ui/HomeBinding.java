/*
 * Gives the home screen typed access to its banner, its menu RecyclerView and five text views.
 * inflate inflates detached, adds to the parent when asked and hands the root to bind. bind looks
 * up the seven ids in declaration order and builds the binding only when every one is found.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.zalsavex.travel.R;

/**
 * Binding for R.layout.activity_home. Every view field is found in bind and is final, so a
 * built binding never holds a null view.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView cbDesc;

  @NonNull
  public final TextView cbUrl;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final TextView noticeDesc;

  @NonNull
  public final TextView noticeUrl;

  /**
   * Private: only bind calls it, after each view was found, so no argument is null.
   */
  private HomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView cbDesc, @NonNull TextView cbUrl, @NonNull TextView companyName,
      @NonNull RecyclerView menuRecycler, @NonNull TextView noticeDesc,
      @NonNull TextView noticeUrl) {
    this.rootView = rootView;
    this.banner = banner;
    this.cbDesc = cbDesc;
    this.cbUrl = cbUrl;
    this.companyName = companyName;
    this.menuRecycler = menuRecycler;
    this.noticeDesc = noticeDesc;
    this.noticeUrl = noticeUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // A failed lookup breaks out with id still naming that view, and the lookups after it are
    // skipped.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cb_desc;
      TextView cbDesc = ViewBindings.findChildViewById(rootView, id);
      if (cbDesc == null) {
        break missingId;
      }

      // Example: if cb_url is missing, banner and cb_desc are found first. id becomes R.id.cb_url,
      // its lookup returns null and the break runs, so company_name and the later ids are never
      // checked.
      id = R.id.cb_url;
      TextView cbUrl = ViewBindings.findChildViewById(rootView, id);
      if (cbUrl == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.menu_recycler;
      // The view with this id is taken as a RecyclerView; a view of another type would fail the
      // cast.
      RecyclerView menuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler == null) {
        break missingId;
      }

      id = R.id.notice_desc;
      TextView noticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (noticeDesc == null) {
        break missingId;
      }

      id = R.id.notice_url;
      TextView noticeUrl = ViewBindings.findChildViewById(rootView, id);
      if (noticeUrl == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new HomeBinding((LinearLayout) rootView, banner, cbDesc, cbUrl, companyName,
          menuRecycler, noticeDesc, noticeUrl);
    }
    // getResourceName turns the id into its package:type/entry name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
