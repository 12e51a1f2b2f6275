package util;

import android.app.Activity;
import android.app.Application;

import com.zalsavex.travel.other.ActivityWatcher;

import java.util.List;

/**
 *    desc   : Acts on the live activities that ActivityWatcher keeps.
 */
public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private Application application;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void finishAll() {
        for (Activity activity : ActivityWatcher.getActivities()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity above the newest one of this class; with none of that class alive,
     * every activity is finished.
     */
    public void backTo(Class<? extends Activity> clazz) {
        List<Activity> activities = ActivityWatcher.getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (clazz.isInstance(activity)) {
                return;
            }
            activity.finish();
        }
    }
}
