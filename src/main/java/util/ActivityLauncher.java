package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import toast.ToastManager;

/**
 *    desc   : 打开外部页面
 */
public final class ActivityLauncher {

    public static void launch(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastManager.show("未找到可以打开的应用");
        }
    }
}
