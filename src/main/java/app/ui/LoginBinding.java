/*
 * Binds the activity_login layout to eighteen typed view fields plus its LinearLayout root. Either
 * inflate overload builds the view tree and hands the root to bind. bind looks up each required id
 * in a fixed order and stops at the first one not found, throwing a NullPointerException that
 * names it. The constructor is private and bind calls it only after every lookup has succeeded, so
 * every field of a LoginBinding is non-null. Callers reach the views directly through the public
 * final fields and getRoot.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsavex.travel.R;
import com.zalsavex.widget.view.ClearEditText;
import com.zalsavex.widget.view.PasswordEditText;
import com.hjq.bar.TitleBar;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox cbCheckHint;

  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditText etNo;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final PasswordEditText etPsw;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final RadioButton rbAccount;

  @NonNull
  public final RadioButton rbPhone;

  @NonNull
  public final RadioGroup rgLogin;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvGetPsw;

  @NonNull
  public final AppCompatTextView tvUserNo;

  @NonNull
  public final AppCompatTextView tvYszc;

  @NonNull
  public final View vLineNo;

  /**
   * Takes views already resolved by bind, in the same order as the field list. A new view needs a
   * field, a parameter here and a lookup in bind.
   */
  private LoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull CheckBox cbCheckHint, @NonNull ClearEditText etAccount,
      @NonNull ClearEditText etCode, @NonNull ClearEditText etNo,
      @NonNull ClearEditText etPhone, @NonNull PasswordEditText etPsw,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llPhone,
      @NonNull RadioButton rbAccount, @NonNull RadioButton rbPhone, @NonNull RadioGroup rgLogin,
      @NonNull TitleBar title, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvGetPsw, @NonNull AppCompatTextView tvUserNo,
      @NonNull AppCompatTextView tvYszc, @NonNull View vLineNo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbCheckHint = cbCheckHint;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etNo = etNo;
    this.etPhone = etPhone;
    this.etPsw = etPsw;
    this.llAccount = llAccount;
    this.llPhone = llPhone;
    this.rbAccount = rbAccount;
    this.rbPhone = rbPhone;
    this.rgLogin = rgLogin;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvGetPsw = tvGetPsw;
    this.tvUserNo = tvUserNo;
    this.tvYszc = tvYszc;
    this.vLineNo = vLineNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false so inflate returns the layout's own root rather than parent,
    // which bind casts; parent is still used for layout parameters. When attachToParent is true,
    // parent must be non-null because addView is called on it. Attachment happens before bind
    // runs, so if bind throws, the view has already been added.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // Each step sets id before searching, so at a break id names exactly the view that was not
      // found. The result is assigned to the declared type, so a view of another type under this
      // id raises ClassCastException.
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_check_hint;
      CheckBox cbCheckHint = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckHint == null) {
        break missingId;
      }

      id = R.id.et_account;
      ClearEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      ClearEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_no;
      ClearEditText etNo = ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported. If both et_code and et_psw are
      // missing, the search stops at et_code and only that id appears in the message.
      id = R.id.et_psw;
      PasswordEditText etPsw = ViewBindings.findChildViewById(rootView, id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.rb_account;
      RadioButton rbAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbAccount == null) {
        break missingId;
      }

      id = R.id.rb_phone;
      RadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      id = R.id.rg_login;
      RadioGroup rgLogin = ViewBindings.findChildViewById(rootView, id);
      if (rgLogin == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_get_psw;
      AppCompatTextView tvGetPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPsw == null) {
        break missingId;
      }

      id = R.id.tv_user_no;
      AppCompatTextView tvUserNo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNo == null) {
        break missingId;
      }

      id = R.id.tv_yszc;
      AppCompatTextView tvYszc = ViewBindings.findChildViewById(rootView, id);
      if (tvYszc == null) {
        break missingId;
      }

      // Declared as a plain View, so whatever view type carries v_line_no is accepted without a
      // cast failure.
      id = R.id.v_line_no;
      View vLineNo = ViewBindings.findChildViewById(rootView, id);
      if (vLineNo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views. The root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new LoginBinding((LinearLayout) rootView, btnLogin, cbCheckHint, etAccount, etCode,
          etNo, etPhone, etPsw, llAccount, llPhone, rbAccount, rbPhone, rgLogin, title, tvAgree,
          tvGetPsw, tvUserNo, tvYszc, vLineNo);
    }
    // Example: with tv_yszc absent, the break leaves id equal to R.id.tv_yszc. getResourceName
    // expands it to its package:id/tv_yszc name, and the exception message is that name prefixed
    // with "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
