/*
 * Shows short toasts through the Application given to init, which must run first. The current
 * ToastFilter can block each toast before it is shown.
 */
package toast;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 *    desc   : 吐司管理
 */
public final class ToastManager {

    private static Application application;
    private static ToastFilter interceptor = new ToastFilter();

    public static void init(Application app) {
        application = app;
    }

    public static void setInterceptor(ToastFilter filter) {
        interceptor = filter;
    }

    public static void show(@StringRes int id) {
        show(application.getString(id));
    }

    public static void show(CharSequence text) {
        // The toast is built before filtering so the filter receives it; a blocked toast is simply
        // never shown.
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (!interceptor.intercept(toast, text)) {
            toast.show();
        }
    }
}
