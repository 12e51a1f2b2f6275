/*
 * Opens a URL in whatever activity handles a VIEW intent for it, started from the given context.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 *    desc   : 打开外部页面
 */
public final class ActivityLauncher {

    public static void launch(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
