/*
 * Fills each banner page with one drawable, taking that page's resource id from the list.
 */
package adapter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 *    desc   : 首页轮播图适配器，每页一张图片资源
 */
public final class BannerAdapter extends BannerImageAdapter<Integer> {

    public BannerAdapter(List<Integer> resIds) {
        super(resIds);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer resId, int position, int size) {
        // Position and size are not used; the id alone picks the image.
        holder.imageView.setImageResource(resId);
    }
}
