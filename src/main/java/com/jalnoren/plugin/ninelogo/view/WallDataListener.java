/*
 * Callback that receives loaded entries as a list of any WeMediaData subtype.
 */
package com.jalnoren.plugin.ninelogo.view;

import com.jalnoren.bean.WeMediaData;

import java.util.List;

public interface WallDataListener {

    void onDataLoaded(List<? extends WeMediaData> entries);

}
