package com.jalnoren.plugin.ninelogo.bean

import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugins.pao.GoogleAdPao

/**
 * One page of the landscape wall: its items, reported as shown each time the page is shown.
 */
class WallPageBean(val list: List<WeMediaData>) {

    fun explore() {
        GoogleAdPao.showNineLogoRecommend(list)
    }
}
