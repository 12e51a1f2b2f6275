/*
 * Checks the dialog builder and binder against a real activity under Robolectric. The first test
 * sets the cancel label to null, non-empty and empty text, adds a custom view, shows the dialog
 * and reads back its visible texts. The second test binds a callback to a created dialog and
 * records the show and dismiss events it receives.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalsavex.travel.AppTestSupport;
import com.zalsavex.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import base.HintDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogPartsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void builderSetsTitleCancelAndCustomViewThenShowsAndDismisses() {
        BaseDialogBuilder<?> builder = new BaseDialogBuilder<>(activity).setTitle("提示");
        View cancel = builder.findViewById(R.id.tv_ui_cancel);
        // Null and empty text both hide the cancel view; only non-empty text shows it.
        builder.setCancelText(null);
        assertEquals(View.GONE, cancel.getVisibility());
        builder.setCancelText("不了");
        assertEquals(View.VISIBLE, cancel.getVisibility());
        builder.setCancelText("");
        assertEquals(View.GONE, cancel.getVisibility());
        TextView custom = new TextView(activity);
        custom.setText("内容");
        builder.setCustomView(custom);
        HintDialog dialog = builder.show();
        assertTrue(dialog.isShowing());
        // Texts come in layout order: title, custom content, then the confirm label. The cancel
        // view was last hidden, so its text is absent.
        assertEquals("[提示, 内容, 确定]",
                AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).toString());
        builder.dismissIfEnabled();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void binderReportsShowAndDismissWithTheSameDialog() {
        List<String> events = new ArrayList<>();
        BaseDialogBuilder<?> builder = new BaseDialogBuilder<>(activity);
        // The dialog is created before binding so the callback is attached to the same dialog that
        // show later displays. Each event records whether it got that instance.
        HintDialog dialog = builder.create();
        DialogBinder.bind(new DialogCallback() {
            @Override
            public void onDialogShow(HintDialog d) {
                events.add("show " + (d == dialog));
            }

            @Override
            public void onDialogDismiss(HintDialog d) {
                events.add("dismiss " + (d == dialog));
            }
        }, dialog);
        builder.show();
        // Dialog show and dismiss listeners are delivered through the main looper, so the looper
        // is run before the next step.
        AppTestSupport.idleFor(100);
        builder.dismissIfEnabled();
        AppTestSupport.idleFor(100);
        assertEquals("[show true, dismiss true]", events.toString());
    }
}
