/*
 * Builds an IyhAnchorPopular whose constructor fields are zero, empty or "Offline", then attaches
 * the given banners and sets itemType to 1. Each call returns a new instance, and only the banners
 * vary.
 */
package app.upload

import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.CommonBean2.IyhAnchorPopular

object PopularAnchorFactory {

    /**
     * 构造热门主播信息
     */
    @JvmStatic
    fun buildPopularAnchor(banners: List<CommonBean.BannerBean>): IyhAnchorPopular {
        val bean = IyhAnchorPopular(
                0,
                "",
                "",
                "",
                0,
                "",
                "",
                "Offline",
                0,
                arrayListOf(),
                ""
        )

        bean.bannerBeans = banners
        bean.itemType = 1

        return bean
    }
}
