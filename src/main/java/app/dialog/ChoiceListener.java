package app.dialog;

import base.HintDialog;

/**
 * desc   : 选择监听
 */
public interface ChoiceListener {

    /**
     * 选择发生改变时回调,0:不同意隐私政策 1:同意隐私政策 2:用户协议 3:隐私政策
     *
     * @param index                 下标,从0小标开始
     */
    void onSelected(HintDialog dialog, int index);
}
