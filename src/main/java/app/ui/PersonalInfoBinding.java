/*
 * Binds the activity_personal_info layout to fourteen typed views and its LinearLayout root.
 * inflate creates the tree and forwards the root to bind. bind resolves the ids one after another,
 * abandons the search at the first missing view by breaking out of the labeled block, and then
 * throws a NullPointerException naming that id. Only a complete set of views reaches the private
 * constructor, so a PersonalInfoBinding never holds a null field.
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
import com.zalsavex.widget.layout.SettingBar;
import com.hjq.bar.TitleBar;

public final class PersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingBar sbAboutDeo;

  @NonNull
  public final AppCompatTextView sbBeian;

  @NonNull
  public final SettingBar sbCyMember;

  @NonNull
  public final SettingBar sbCyMemberYs;

  @NonNull
  public final SettingBar sbDelivery;

  @NonNull
  public final SettingBar sbInvoice;

  @NonNull
  public final SettingBar sbLink;

  @NonNull
  public final SettingBar sbMyInfo;

  @NonNull
  public final SettingBar sbMyTrip;

  @NonNull
  public final SettingBar sbUpdatePsw;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final AppCompatTextView tvDept;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Parameters arrive in the same order in which bind looks the views up; the constructor only
   * stores them.
   */
  private PersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull SettingBar sbAboutDeo,
      @NonNull AppCompatTextView sbBeian, @NonNull SettingBar sbCyMember,
      @NonNull SettingBar sbCyMemberYs, @NonNull SettingBar sbDelivery,
      @NonNull SettingBar sbInvoice, @NonNull SettingBar sbLink, @NonNull SettingBar sbMyInfo,
      @NonNull SettingBar sbMyTrip, @NonNull SettingBar sbUpdatePsw, @NonNull TitleBar title,
      @NonNull AppCompatTextView tvDept, @NonNull AppCompatTextView tvExit,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.sbAboutDeo = sbAboutDeo;
    this.sbBeian = sbBeian;
    this.sbCyMember = sbCyMember;
    this.sbCyMemberYs = sbCyMemberYs;
    this.sbDelivery = sbDelivery;
    this.sbInvoice = sbInvoice;
    this.sbLink = sbLink;
    this.sbMyInfo = sbMyInfo;
    this.sbMyTrip = sbMyTrip;
    this.sbUpdatePsw = sbUpdatePsw;
    this.title = title;
    this.tvDept = tvDept;
    this.tvExit = tvExit;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root for bind, while parent still shapes
    // the layout parameters. attachToParent true with a null parent throws at addView, and the
    // view is added before bind checks it.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.sb_about_deo;
      // This is the first lookup; like every step below, id is assigned before the search so the
      // code after the block knows which view failed.
      SettingBar sbAboutDeo = ViewBindings.findChildViewById(rootView, id);
      if (sbAboutDeo == null) {
        break missingId;
      }

      // sb_beian is bound as an AppCompatTextView, unlike the SettingBar views around it. The view
      // under this id must be a text view, or the assignment throws ClassCastException.
      id = R.id.sb_beian;
      AppCompatTextView sbBeian = ViewBindings.findChildViewById(rootView, id);
      if (sbBeian == null) {
        break missingId;
      }

      id = R.id.sb_cy_member;
      SettingBar sbCyMember = ViewBindings.findChildViewById(rootView, id);
      if (sbCyMember == null) {
        break missingId;
      }

      id = R.id.sb_cy_member_ys;
      SettingBar sbCyMemberYs = ViewBindings.findChildViewById(rootView, id);
      if (sbCyMemberYs == null) {
        break missingId;
      }

      id = R.id.sb_delivery;
      SettingBar sbDelivery = ViewBindings.findChildViewById(rootView, id);
      if (sbDelivery == null) {
        break missingId;
      }

      id = R.id.sb_invoice;
      SettingBar sbInvoice = ViewBindings.findChildViewById(rootView, id);
      if (sbInvoice == null) {
        break missingId;
      }

      id = R.id.sb_link;
      SettingBar sbLink = ViewBindings.findChildViewById(rootView, id);
      if (sbLink == null) {
        break missingId;
      }

      id = R.id.sb_my_info;
      SettingBar sbMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (sbMyInfo == null) {
        break missingId;
      }

      id = R.id.sb_my_trip;
      SettingBar sbMyTrip = ViewBindings.findChildViewById(rootView, id);
      if (sbMyTrip == null) {
        break missingId;
      }

      id = R.id.sb_update_psw;
      SettingBar sbUpdatePsw = ViewBindings.findChildViewById(rootView, id);
      if (sbUpdatePsw == null) {
        break missingId;
      }

      // title is a TitleBar, and its lookup comes after all ten sb_ ids. A layout also missing any
      // of those reports that id instead.
      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_dept;
      AppCompatTextView tvDept = ViewBindings.findChildViewById(rootView, id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All fourteen lookups succeeded here. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new PersonalInfoBinding((LinearLayout) rootView, sbAboutDeo, sbBeian, sbCyMember,
          sbCyMemberYs, sbDelivery, sbInvoice, sbLink, sbMyInfo, sbMyTrip, sbUpdatePsw, title,
          tvDept, tvExit, tvName);
    }
    // Example: a layout without tv_exit gets through the first twelve lookups and breaks with id
    // equal to R.id.tv_exit. The message then ends with that id's package:id/tv_exit resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
