/*
 * Extends the title bar listener with a way to get a TitleBar from a parent group.
 */
package appaction;

import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 *    desc   : 标题栏意图
 */
public interface TitleBarAction extends OnTitleBarListener {

    TitleBar obtainTitleBar(ViewGroup parent);
}
