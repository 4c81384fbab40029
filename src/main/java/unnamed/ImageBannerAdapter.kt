package unnamed

import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** Banner pages that each show one drawable resource. */
class ImageBannerAdapter(images: List<Int>) : BannerImageAdapter<Int>(images) {
    override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
        // data is a drawable resource id set directly on the view, with no image loader.
        holder.imageView.setImageResource(data)
    }
}
