// Stand-in for androidx.viewbinding.ViewBinding (not served on any registry here).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
