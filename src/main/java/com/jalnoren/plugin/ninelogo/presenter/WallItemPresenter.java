/*
 * Callback contract for the wall views: a tapped icon reports its entry and its slot index to
 * onItemClick.
 */
package com.jalnoren.plugin.ninelogo.presenter;

import android.content.Context;

import com.jalnoren.bean.WeMediaData;

/**
 * 封装了必要的 Event 操作
 *
 */
public interface WallItemPresenter {

    void onItemClick(Context context, WeMediaData item, int adPosition);

    void initData();

}
