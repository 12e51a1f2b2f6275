/*
 * Builds a modal waiting dialog with the system toast animation. Neither back press nor a tap
 * outside can dismiss it. messageView holds its message text.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.zalsavex.travel.R;

import base.HintDialog;

/**
 * desc   : 等待框
 */
public final class WaitDialog extends HintDialog.Builder<WaitDialog> {

    /** 消息文本 */
    private final TextView messageView;

    public WaitDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_wait);
        setAnimStyle(android.R.style.Animation_Toast);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        messageView = findViewById(R.id.tv_wait_message);
    }
}
