package com.jalnoren.plugin.ninelogo.bean

/**
 * The wall background config (WALL_VIEW_BG): the image URL for phones and for tablets.
 */
class WallBgBean {
    var bg: String? = null
    var tbBg: String? = null
}
