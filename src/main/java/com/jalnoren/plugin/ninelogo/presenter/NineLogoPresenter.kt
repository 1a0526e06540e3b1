/*
 * Gathers the wall's items and reports clicks: initData copies NineLogoDataSource.dataList into a
 * fresh list for the WallDataListener given at construction, and onItemClick forwards only the
 * item's appKey.
 */
package com.jalnoren.plugin.ninelogo.presenter

import android.content.Context
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.ninelogo.NineLogoDataSource
import com.jalnoren.plugin.ninelogo.view.WallDataListener
import com.jalnoren.plugins.pao.GoogleAdPao
import com.jalnoren.utils.BBLogUtil

class NineLogoPresenter(private val view: WallDataListener) : WallItemPresenter {

    override fun onItemClick(context: Context, bean: WeMediaData, position: Int) {
        GoogleAdPao.clickNineLogoRecommend(bean.appKey)
    }

    override fun initData() {
        val wallDataList = ArrayList<WeMediaData>()
        val data = NineLogoDataSource.dataList
        // Null or empty source data still reaches the listener, as an empty list.
        if (data?.isNotEmpty() == true) {
            for (item in data) {
                wallDataList.add(item)
            }
        }
        BBLogUtil.e("Nemo", "一共有${wallDataList.size}个数据")
        this.view.onDataLoaded(wallDataList)
    }
}
