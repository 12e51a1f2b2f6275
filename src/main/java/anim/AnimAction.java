package anim;

import com.zalsavex.travel.R;

/**
 *    desc   : 动画样式
 */
public interface AnimAction {

    /** 缩放动画 */
    int ANIM_SCALE = R.style.ScaleAnimStyle;

    /** IOS 动画 */
    int ANIM_IOS = R.style.IOSAnimStyle;
}
