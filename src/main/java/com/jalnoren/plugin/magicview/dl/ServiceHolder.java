/*
 * Lazily creates one shared MagicViewApi through NetworkManager with double-checked locking; the
 * volatile field makes the instance created inside the lock visible to threads reading it outside.
 */
package com.jalnoren.plugin.magicview.dl;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * 网络请求处理
 */
public class ServiceHolder {

    private static volatile MagicViewApi service;

    public static MagicViewApi getService() {
        if (service == null) {
            synchronized (MagicViewApi.class) {
                if (service == null) {
                    service = NetworkManager.create(MagicViewApi.class);
                }
            }
        }
        return service;
    }

}
