package com.jalnoren.plugins.interfaces;

/**
 * Stand-in for the host's remove-ads module interface.
 */
public interface IRemoveAdsView {

    boolean isCanRemoveAds();

    void show();
}
