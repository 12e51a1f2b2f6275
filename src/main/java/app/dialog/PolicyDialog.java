/*
 * Builds a privacy-policy prompt that can't be dismissed by back press. Its body text holds two
 * tappable document titles, and it also has a cancel text and an agree button. Every tap is
 * reported to the ChoiceListener as an index together with the dialog: 0 for cancel, 1 for agree,
 * 2 for the user agreement and 3 for the privacy policy. Nothing here dismisses the dialog, so the
 * listener decides what to do. When no listener is set, all taps are ignored.
 */
package app.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavex.travel.R;

import anim.AnimAction;
import aop.SingleClick;
import base.HintDialog;

public final class PolicyDialog extends HintDialog.Builder<PolicyDialog> {

    private ChoiceListener listener;
    private final TextView contentView;
    private final TextView cancelView;
    private final Button agreeView;

    public PolicyDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_privacy_policy_hint);
        setAnimStyle(AnimAction.ANIM_IOS);
        setCancelable(false);

        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        agreeView = findViewById(R.id.btn_agree);

        // This routes taps on cancel and agree to onClick below.
        setOnClickListener(R.id.tv_cancel, R.id.btn_agree);

        setupPolicyText();

    }

    private void setupPolicyText() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                "为了提供更好的出行服务，在使用我们的产品前，请您阅读" +
                        "《用户协议》" +
                        "与" +
                        "《隐私政策》" +
                        "的所有条款，包括：\n" +
                        "1.为向您提供包括账号登录、服务预订在内的基本功能，我们可能会" +
                        "基于具体业务场景收集您的个人信息；\n" +
                        "2.我们会基于您的授权来为您提供更好的出行服务，这些授权包括" +
                        "设备信息（为保障账户安全）、" +
                        "存储空间（减少重复加载，节省您的流量）" +
                        "，您有权拒绝或取消这些授权；\n" +
                        "3.我们会基于先进的技术和管理措施保护您的个人信息的安全。");

        // The offsets are hard-coded. The opening sentence is 26 characters long, so the
        // user-agreement title in brackets spans 26 to 31, the connecting character is 32, and the
        // privacy title spans 33 to 38. Any change to the text before them means recomputing these
        // ranges.
        spannableString.setSpan(new UserAgreementSpan(),26,32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//前包后不包
        spannableString.setSpan(new PrivacyPolicySpan(),33,39, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//前包后不包
        contentView.setMovementMethod(LinkMovementMethod.getInstance());//不设置的话，点击事件无效
        contentView.setHighlightColor(getResources().getColor(R.color.transparent));//不设置点击后文字背景颜色改变
        contentView.setText(spannableString);
    }

    /**
     * This is an inner, non-static class, so listener is read at click time. A listener set after
     * construction still receives the taps.
     */
    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (listener == null)return;
            listener.onSelected(getDialog(),2);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Both spans draw in the theme color with no underline, so they look like plain links.
            ds.setColor(getResources().getColor(R.color.system_theme_color));//设置颜色
            ds.setUnderlineText(false); //去掉下划线

        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (listener == null)return;
            listener.onSelected(getDialog(),3);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.system_theme_color));
            ds.setUnderlineText(false);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The views are compared by identity against those found in the constructor.
        if (v == cancelView) {
            if (listener == null) return;
            listener.onSelected(getDialog(),0);
        } else if (v == agreeView) {
            if (listener == null)return;
            listener.onSelected(getDialog(),1);
        }
    }

    /**
     * 设置监听
     */
    public PolicyDialog setListener(ChoiceListener listener) {
        this.listener = listener;
        return this;
    }
}
