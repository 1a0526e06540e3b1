package com.jalnoren.plugin.ninelogo

import com.jalnoren.bean.WeMediaData

/**
 * The recommended apps that the host hands the walls; null until the host sets it.
 */
object NineLogoDataSource {
    var dataList: List<WeMediaData>? = null
}
