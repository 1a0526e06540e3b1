package com.jalnoren.plugin.magicview.bean;

/**
 * Bus 图标数据
 */
public class BusIconDataBean {
}
