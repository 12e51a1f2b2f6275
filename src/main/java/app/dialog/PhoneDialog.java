/*
 * A popup that shows the service phone number saved in preferences under "service_tel". Tapping
 * the number opens the phone dialer with that number filled in.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zalsavex.travel.R;

import base.BasePopupWindow;
import util.PrefsUtils;

public final class PhoneDialog extends BasePopupWindow.Builder<PhoneDialog> {

    public PhoneDialog(Context context) {
        super(context);

        setContentView(R.layout.poup_link_service);

        TextView phone = findViewById(R.id.tv_phone);
        String tel = (String) PrefsUtils.get(context,"service_tel","");

        phone.setText(tel);

        phone.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number is read from the view at tap time, so whatever text is shown is what gets
            // dialed.
            Uri data = Uri.parse("tel:" + phone.getText().toString());
            intent.setData(data);
            // NEW_TASK lets startActivity work when the given Context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

    }
}
