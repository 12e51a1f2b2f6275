/*
 * Keeps a button enabled only while every watched text field is non-empty and the optional
 * callback agrees. The builder collects the fields, the button and the callback. start registers
 * one validator as the text watcher of every field and runs a first check. After that, each text
 * change re-runs the same check.
 */
package util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 输入校验：每个输入框都有文字且回调同意时，按钮才可点击
 */
public final class FormValidator implements TextWatcher {

    public interface Callback {
        boolean isValid(FormValidator validator);
    }

    private final List<TextView> fields;
    private final View button;
    private final Callback callback;

    private FormValidator(Builder builder) {
        fields = builder.fields;
        button = builder.button;
        callback = builder.callback;
    }

    public static Builder of(Activity activity) {
        return new Builder();
    }

    private void check() {
        // A null callback counts as agreement. The callback runs before the emptiness checks, so
        // it is asked even when a field is empty.
        boolean enabled = callback == null || callback.isValid(this);
        for (TextView field : fields) {
            enabled &= !TextUtils.isEmpty(field.getText());
        }
        button.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }

    public static final class Builder {

        private final List<TextView> fields = new ArrayList<>();
        private View button;
        private Callback callback;

        public Builder add(TextView field) {
            fields.add(field);
            return this;
        }

        public Builder setButton(View button) {
            this.button = button;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Watches every field and sets the button's state now.
         */
        public FormValidator start() {
            // setButton must be called before start, since check sets the button's state directly.
            FormValidator validator = new FormValidator(this);
            for (TextView field : fields) {
                field.addTextChangedListener(validator);
            }
            // Without this first check the button would keep its layout state until the user
            // typed.
            validator.check();
            return validator;
        }
    }
}
