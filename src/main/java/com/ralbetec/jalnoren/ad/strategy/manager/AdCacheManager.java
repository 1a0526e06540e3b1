/*
 * Keeps loaded ad caches per placement and scene in one shared instance and picks which cache to
 * show. addCache stores an AdCacheBean under its ad unit's Key. getCache and
 * getCacheFromPlacementId collect the loaded caches for the units a placement lists and rank them
 * with getMaxPriceList by priority, then price, then the MANGGUO provider. Among the top tie they
 * prefer a bidding unit, else draw one by weight, and store the next price on the winner. When a
 * placement allows it, a miss falls back to other placements. Two side maps hold caches for
 * tracking info: saveAdCacheBeanForTrackingInfo fills them and getTrackingInfoAndRemove takes each
 * entry out once.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.WeightHelper;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理不同广告样式的缓存
 **/
public class AdCacheManager {

    private static final String TAG = "Cache";
    /**
     * Lazily created by getInstance; instance methods use it as the lock object, so nested calls
     * such as getCache into getCacheFromPlacementId reenter the same monitor.
     */
    private static AdCacheManager sIntance;
    /**
     * Main cache, keyed by placement ID plus scene, then by ad unit ID plus hybrid type; only one
     * AdCacheBean is kept per unit and type, and a newer addCache replaces it.
     */
    private volatile ConcurrentHashMap<AdPlacementManager.BaseAdManagerKey, ConcurrentHashMap<Key, AdCacheBean>> cacheMap = new ConcurrentHashMap<>();
    /**
     * Tracking-info caches for native ads, keyed by the AdNativeBean itself; written only when
     * saveAdCacheBeanForTrackingInfo gets a non-null native bean.
     */
    private ConcurrentHashMap<AdPlacementManager.BaseAdManagerKey, ConcurrentHashMap<AdNativeBean, AdCacheBean>> cacheMapForTrackingInfoForNative = new ConcurrentHashMap<>();
    /**
     * Tracking-info caches for non-native ads, keyed by unit ID and hybrid type; used when no
     * native bean is given.
     */
    private ConcurrentHashMap<AdPlacementManager.BaseAdManagerKey, ConcurrentHashMap<Key, AdCacheBean>> cacheMapForTrackingInfo = new ConcurrentHashMap<>();

    private AdCacheManager() {

    }

    /**
     * 得到优先级最高，如果有相同优先级的情况，则根据权重选取(优先竞价广告)
     */
    private AdCacheBean getAdCacheBeanWithPriceAndWeight(String placementId, List<AdCacheBean> availablAdCache, Map<AdPlacement.AdUnit, AdCacheBean> adUnitAdCacheMap) {
        // An empty list yields null, and a single loaded cache is returned without any ranking or
        // second price.
        if (availablAdCache.isEmpty()) {
            LogUtil.iP(placementId, TAG, () -> "getAdCacheBeanWithPriceAndWeight availableAdCache.isEmpty()");
            return null;
        }
        if (availablAdCache.size() == 1) {
            if (
                    availablAdCache.get(0) != null && availablAdCache.get(0).getBaseHelper() != null
                            && availablAdCache.get(0).getBaseHelper().getAdUnit() != null
            ) {
                LogUtil.iP(placementId, TAG, () -> "getAdCacheBeanWithPriceAndWeight availableAdCache.size() == 1,adUnit:" + availablAdCache.get(0).getBaseHelper().getAdUnit());
            }
            return availablAdCache.get(0);
        }
        List<AdPlacement.AdUnit> highPriceAdUnitList = new ArrayList<>();
        List<AdCacheBean> availableAdCacheOrderByPrice = new ArrayList<>();
        List<AdCacheBean> highPriceAdCacheList = new ArrayList<>();
        // Argument order matters: the third list passed here receives only the caches of the
        // top-tied units, and the fourth receives every cache sorted best first. So
        // availableAdCacheOrderByPrice holds the top tie, index-aligned with highPriceAdUnitList,
        // and highPriceAdCacheList holds the full ranking.
        getMaxPriceList(adUnitAdCacheMap, highPriceAdUnitList, availableAdCacheOrderByPrice, highPriceAdCacheList);
        for (AdPlacement.AdUnit adUnit : adUnitAdCacheMap.keySet()) {
            if (adUnit != null) {
                LogUtil.iP(placementId, TAG, () -> "getAdCacheBeanWithPriceAndWeight available adUnit:" + adUnit);
            }
        }
        for (AdCacheBean adCacheBean : availableAdCacheOrderByPrice) {
            if (adCacheBean != null && adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null) {
                LogUtil.iP(placementId, TAG, () -> "getAdCacheBeanWithPriceAndWeight high price adUnit:" + adCacheBean.getBaseHelper().getAdUnit());
            }

        }
        // Only one unit holds the top rank, so it wins outright; its second price is the price of
        // the runner-up in the full ranking, or 0 if that entry lacks a helper or unit.
        if (availableAdCacheOrderByPrice.size() == 1) {
            if (
                    availableAdCacheOrderByPrice.get(0) != null
                            && availableAdCacheOrderByPrice.get(0).getParam() != null
                            && availableAdCacheOrderByPrice.get(0).getBaseHelper() != null
                            && availableAdCacheOrderByPrice.get(0).getBaseHelper().getAdUnit() != null
            ) {
                LogUtil.iP(placementId, TAG, () -> "getAdCacheBeanWithPriceAndWeight high price adUnit:" + availableAdCacheOrderByPrice.get(0).getBaseHelper().getAdUnit() + ", param:" + availableAdCacheOrderByPrice.get(0).getParam());
            }
            AdCacheBean adCacheBean = availableAdCacheOrderByPrice.get(0);
            if (adCacheBean != null && highPriceAdCacheList.size() > 1) {
                AdCacheBean secondAdCacheBean = highPriceAdCacheList.get(1);
                adCacheBean.setSecondPrice(secondAdCacheBean != null && secondAdCacheBean.getBaseHelper() != null && secondAdCacheBean.getBaseHelper().getAdUnit() != null ? secondAdCacheBean.getBaseHelper().getAdUnit().getPrice() : 0);
            }
            return adCacheBean;
        }
        AdCacheBean biddingAdCacheBean = null;
        // Takes the first top-tied cache whose unit has bidding type 2; a cache with a missing
        // helper or unit throws here, gets logged and is skipped.
        for (AdCacheBean adCacheBean : availableAdCacheOrderByPrice) {
            try {
                if (adCacheBean.getBaseHelper().getAdUnit().getBiddingType() != 2) {
                    //跳过非竞价广告
                    continue;
                }
                biddingAdCacheBean = adCacheBean;
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (biddingAdCacheBean != null) {
            //如果是竞价广告，则直接选中竞价广告
            AdCacheBean copyBean = biddingAdCacheBean;
            LogUtil.iP(placementId, TAG, () -> "getAdCacheBeanWithPriceAndWeight biddingAdCacheBean adUnit:" + copyBean);
            // The second price comes from the second cache in the top tie, which has the same
            // price as the winner because ties share priority and price.
            if (availableAdCacheOrderByPrice.size() > 1) {
                AdCacheBean secondAdCacheBean = availableAdCacheOrderByPrice.get(1);
                biddingAdCacheBean.setSecondPrice(secondAdCacheBean.getBaseHelper() != null && secondAdCacheBean.getBaseHelper().getAdUnit() != null ? secondAdCacheBean.getBaseHelper().getAdUnit().getPrice() : 0);
            }
            return biddingAdCacheBean;
        }
        // Without a bidding unit, one of the tied units is drawn by weight, and the cache at the
        // same index is returned.
        AdCacheBean adCacheBean = getAdCacheWithWeight(placementId, highPriceAdUnitList, availableAdCacheOrderByPrice);
        if (adCacheBean != null && availableAdCacheOrderByPrice.size() > 1) {
            AdCacheBean secondAdCacheBean = availableAdCacheOrderByPrice.get(1);
            adCacheBean.setSecondPrice(secondAdCacheBean != null && secondAdCacheBean.getBaseHelper() != null && secondAdCacheBean.getBaseHelper().getAdUnit() != null ? secondAdCacheBean.getBaseHelper().getAdUnit().getPrice() : 0);
        }
        return adCacheBean;
    }

    /**
     * 方法说明：根据权重，进行选取要展示的广告
     */
    public static AdCacheBean getAdCacheWithWeight(String placementId, List<AdPlacement.AdUnit> highPriceAdUnitList, List<AdCacheBean> availableAdCacheOrderByPrice) {
        //根据权重，筛选选中的广告
        AdPlacement.AdUnit adUnit = new WeightHelper<AdPlacement.AdUnit>().getRandomWithWeight(highPriceAdUnitList);
        // The lists are filled in the same order by getMaxPriceList, so the drawn unit's index
        // also locates its cache; an index of -1 or one past the cache list gives null.
        int index = highPriceAdUnitList.indexOf(adUnit);
        if (index > -1 && availableAdCacheOrderByPrice.size() > index) {
            LogUtil.iP(placementId, TAG, () -> "getAdCacheWithWeight adUnit:" + availableAdCacheOrderByPrice.get(index));
            return availableAdCacheOrderByPrice.get(index);
        }
        LogUtil.iP(placementId, TAG, () -> "getAdCacheWithWeight adUnit is null,index:" + index + ",availablAdCache.size():" + availableAdCacheOrderByPrice.size());
        return null;
    }

    /**
     * 方法说明：找出优先级、价格最高的广告及对应缓存（同等条件下芒果广告优先），并把全部缓存按优先级排序
     *
     * @param adCacheInfoMap 广告单元与缓存的对应关系
     * @param highPriceAdUnit 最高优先级的广告列表
     * @param highPriceAdCache 最高优先级广告对应的缓存列表
     * @param availableAdCache 按优先级、价格排序后的全部缓存
     */
    public static void getMaxPriceList(Map<AdPlacement.AdUnit, AdCacheBean> adCacheInfoMap, List<AdPlacement.AdUnit> highPriceAdUnit, List<AdCacheBean> highPriceAdCache, List<AdCacheBean> availableAdCache) {
        // maxPriority starts at 0, so a unit with a negative priority never matches and never
        // enters the top lists. maxPrice starts at -1, so the first unit with priority 0 and any
        // price of 0 or above becomes the max. Example: non-MANGGUO at priority 0, price 1.5, then
        // MANGGUO at the same values: the second resets the lists and stands alone; in the reverse
        // order the non-MANGGUO unit is skipped.
        float maxPrice = -1;
        int maxPriority = 0;
        AdProviderType maxPriorityType = null;
        for (AdPlacement.AdUnit adUnit : adCacheInfoMap.keySet()) {
            // A strictly better unit, or an equal one that brings the MANGGUO provider where the
            // current best is not, clears both lists and becomes the new top.
            if (adUnit.getPriority() > maxPriority
                    || (adUnit.getPriority() == maxPriority
                    && (adUnit.getPrice() > maxPrice
                    || (adUnit.getPrice() == maxPrice
                    && maxPriorityType != AdProviderType.MANGGUO && adUnit.getAdProviderType() == AdProviderType.MANGGUO)))) {
                maxPrice = adUnit.getPrice();
                maxPriorityType = adUnit.getAdProviderType();
                maxPriority = adUnit.getPriority();
                highPriceAdUnit.clear();
                highPriceAdCache.clear();
            } else if (adUnit.getPriority() != maxPriority || adUnit.getPrice() != maxPrice
                    || (maxPriorityType == AdProviderType.MANGGUO) != (adUnit.getAdProviderType() == AdProviderType.MANGGUO)) {
                continue;
            }
            highPriceAdUnit.add(adUnit);
            highPriceAdCache.add(adCacheInfoMap.get(adUnit));
        }
        //按优先级、价格排序全部广告，同等条件下芒果广告在前
        List<AdPlacement.AdUnit> adUnitList = new ArrayList<AdPlacement.AdUnit>();
        adUnitList.addAll(adCacheInfoMap.keySet());
        Collections.sort(adUnitList, new Comparator<AdPlacement.AdUnit>() {
            // Sorts in descending order. Prices are scaled by 1000 and cut to int, so differences
            // under 0.001 count as equal. Example: 1.2345 vs 1.2341 gives int(0.4) = 0, and the
            // provider check decides.
            @Override
            public int compare(AdPlacement.AdUnit o1, AdPlacement.AdUnit o2) {
                int priorityResult = o2.getPriority() - o1.getPriority();
                if (priorityResult != 0)
                    return priorityResult;
                int priceResult = (int) (o2.getPrice() * 1000 - o1.getPrice() * 1000);
                if (priceResult != 0)
                    return priceResult;
                return (o2.getAdProviderType() == AdProviderType.MANGGUO ? 1 : 0) - (o1.getAdProviderType() == AdProviderType.MANGGUO ? 1 : 0);
            }
        });
        for (AdPlacement.AdUnit adUnit : adUnitList) {
            if (adUnit != null)
                availableAdCache.add(adCacheInfoMap.get(adUnit));
        }

    }

    /**
     * Synchronized on the class so that concurrent first calls create one instance.
     */
    public static synchronized AdCacheManager getInstance() {
        if (sIntance == null) {
            sIntance = new AdCacheManager();
        }
        return sIntance;
    }

    /**
     * 从其他广告位获取缓存
     */
    private AdCacheBean getCacheFromOtherPlacementId(String placementId, String scene) {
        // Walks the placements known to AdPlacementManager and passes the caller's scene, not each
        // key's scene. Every key with the same placement ID is skipped whatever its scene. The
        // first placement that yields a ranked cache wins, in map iteration order.
        synchronized (this) {
            ConcurrentHashMap<AdPlacementManager.BaseAdManagerKey, AdPlacement> placementMap = AdPlacementManager.getInstance().getAdPlacementMap();
            if (placementMap == null) {
                return null;
            }
            for (AdPlacementManager.BaseAdManagerKey managerKey : placementMap.keySet()) {
                String adPlacementId = managerKey.placementId;
                if (adPlacementId == null || adPlacementId.equals(placementId)) {
                    continue;
                }
                AdCacheBean adCacheBean = getCacheFromPlacementId(adPlacementId, scene);
                if (adCacheBean != null) {
                    LogUtil.iP(placementId, TAG, () -> "getCacheFromOtherPlacementId adCacheBean:" + adCacheBean);
                    return adCacheBean;
                }
            }
            return null;
        }
    }

    /**
     * 从其他广告位获取指定广告单元的缓存
     */
    private AdCacheBean getCacheFromOtherPlacementIdAndAdUnit(String placementId, AdPlacement.AdUnit adUnit) {
        // Unlike getCacheFromOtherPlacementId, this walks the keys that already hold caches and
        // uses each key's own scene; the first other placement with a loaded cache for the unit is
        // returned.
        synchronized (this) {
            for (AdPlacementManager.BaseAdManagerKey managerKey : cacheMap.keySet()) {
                String adPlacementId = managerKey.placementId;
                String scene = managerKey.scene;
                if (adPlacementId == null || adPlacementId.equals(placementId)) {
                    continue;
                }
                AdCacheBean adCacheBean = getCacheFromPlacementIdAndAdUnit(adPlacementId, scene, adUnit);
                if (adCacheBean != null) {
                    LogUtil.iP(placementId, TAG, () -> "getCacheFromOtherPlacementIdAndAdUnit adCacheBean:" + adCacheBean);
                    return adCacheBean;
                }
            }
            return null;
        }
    }

    /**
     * 获取本广告位的缓存，不忽略竞价广告
     */
    private AdCacheBean getCacheFromPlacementId(String placementId, String scene) {
        // Passing false keeps bidding units (type 2) among the candidates.
        return getCacheFromPlacementId(placementId, false, scene);
    }

    /**
     * 获取指定广告位中该广告单元已加载的缓存，可能为空
     */
    private AdCacheBean getCacheFromPlacementIdAndAdUnit(String placementId, String scene, AdPlacement.AdUnit adUnit) {
        synchronized (this) {
            // A cache is only found by unit ID and hybrid type, so a unit without an ID cannot
            // match.
            if (adUnit == null || adUnit.unitId == null) {
                return null;
            }
            ConcurrentHashMap<Key, AdCacheBean> adCacheInfoMap = cacheMap.get(new AdPlacementManager.BaseAdManagerKey(placementId, scene));
            if (adCacheInfoMap != null) {
                AdCacheBean adCacheInfo = adCacheInfoMap.get(new Key(adUnit.unitId, adUnit.getHybridType()));
                // An entry that exists but is not loaded for this placement is treated as missing.
                if (adCacheInfo != null && adCacheInfo.isLoaded(placementId)) {
                    return adCacheInfo;
                }
            }
            return null;
        }
    }

    /**
     * Needs a non-null helper whose ad unit is non-null. It creates the inner map for a new
     * placement and scene, then stores a new bean stamped with the current time. expireTime is
     * kept as the cache time for the bean's own isLoaded check.
     */
    public void addCache(String placementId, String scene, BaseHelper helper, AdParam.Base param, long expireTime, List<AdNativeBean> nativeBeanList) {
        synchronized (this) {
            ConcurrentHashMap<Key, AdCacheBean> adCacheInfoMap = cacheMap.get(new AdPlacementManager.BaseAdManagerKey(placementId, scene));
            AdPlacement.AdUnit adUnit = helper.getAdUnit();

            if (adCacheInfoMap == null) {
                adCacheInfoMap = new ConcurrentHashMap<>();
                cacheMap.put(new AdPlacementManager.BaseAdManagerKey(placementId, scene), adCacheInfoMap);
            }
            AdCacheBean adCacheInfo = new AdCacheBean();
            adCacheInfo.setParam(param);
            adCacheInfo.setBaseHelper(helper);
            adCacheInfo.setUpdateTime(System.currentTimeMillis());
            adCacheInfo.setCacheTime(expireTime);
            adCacheInfo.setAdObjectList(nativeBeanList);
            adCacheInfoMap.put(new Key(adUnit.unitId, adUnit.getHybridType()), adCacheInfo);
        }
    }

    /**
     * Clears the main cache and both tracking maps for this placement and scene; an empty
     * placement ID leaves everything as it was.
     */
    public void clearCache(String placementId, String scene) {
        synchronized (this) {
            AdPlacementManager.BaseAdManagerKey placementKey = new AdPlacementManager.BaseAdManagerKey(placementId, scene);
            if (!TextUtils.isEmpty(placementId) && cacheMap.containsKey(placementKey)) {
                cacheMap.remove(placementKey);
            }
            if (!TextUtils.isEmpty(placementId) && cacheMapForTrackingInfoForNative.containsKey(placementKey)) {
                cacheMapForTrackingInfoForNative.remove(placementKey);
            }
            if (!TextUtils.isEmpty(placementId) && cacheMapForTrackingInfo.containsKey(placementKey)) {
                cacheMapForTrackingInfo.remove(placementKey);
            }

        }
    }

    public AdCacheBean getCache(String placementId, String scene) {
        synchronized (this) {
            // The own placement is tried first; other placements are tried only if this one is
            // configured and does not set isDisableCacheInOtherPlacement.
            AdCacheBean adCacheBean = getCacheFromPlacementId(placementId, scene);
            AdPlacement adPlacement = AdPlacementManager.getInstance().getAdPlacement(placementId, scene);
            if (adPlacement != null && !adPlacement.isDisableCacheInOtherPlacement()) {
                if (adCacheBean == null) {
                    LogUtil.eP(placementId, () -> "getCacheFromOtherPlacementId");
                    adCacheBean = getCacheFromOtherPlacementId(placementId, scene);
                }
            }

            return adCacheBean;
        }
    }

    /**
     * Not locked, and returns the live inner map, so changes made through it affect the cache
     * directly.
     */
    public ConcurrentHashMap<Key, AdCacheBean> getCacheAdCacheBeanMap(String placementId, String scene) {
        return cacheMap.get(new AdPlacementManager.BaseAdManagerKey(placementId, scene));
    }

    /**
     * Needs a non-empty placement ID, a placement config and an inner cache map; any miss logs and
     * returns null.
     */
    public AdCacheBean getCacheFromPlacementId(String placementId, boolean ignoreBiddingAd, String scene) {
        synchronized (this) {
            if (TextUtils.isEmpty(placementId)) {
                LogUtil.eP(placementId, () -> "getCacheFromPlacementId placementId empty");
                return null;
            }
            AdPlacement adPlacement = AdPlacementManager.getInstance().getAdPlacement(placementId, scene);
            if (adPlacement == null) {
                LogUtil.eP(placementId, () -> "getCacheFromPlacementId adPlacement is null");
                return null;
            }
            ConcurrentHashMap<Key, AdCacheBean> adCacheInfoMap = cacheMap
                    .get(new AdPlacementManager.BaseAdManagerKey(placementId, scene));
            if (adCacheInfoMap == null) {
                LogUtil.eP(placementId, () -> "getCacheFromPlacementId adCacheInfoMap is null");
                return null;
            }

            // Only units listed in the current placement config count, so cached entries for units
            // removed from the config are never chosen here.
            List<AdPlacement.AdUnit> adUnitList = new ArrayList<>();
            if (adPlacement.getAdUnitList() != null) {
                adUnitList.addAll(adPlacement.getAdUnitList());
            }

            List<AdCacheBean> availableAdCache = new ArrayList<>();
            Map<AdPlacement.AdUnit, AdCacheBean> adUnitAdCacheMap = new HashMap<>();
            if (!adUnitList.isEmpty()) {
                for (int i = 0; i < adUnitList.size(); i++) {
                    AdPlacement.AdUnit adUnit = adUnitList.get(i);
                    if (adUnit == null) {
                        continue;
                    }
                    // Callers passing true limit the choice to non-bidding units.
                    if (ignoreBiddingAd && adUnit.getBiddingType() == 2) {
                        continue;
                    }
                    Key key = new Key(adUnit.unitId, adUnit.getHybridType());
                    AdCacheBean adCacheInfo = adCacheInfoMap.containsKey(key) ? adCacheInfoMap.get(key) : null;
                    if (adCacheInfo != null) {
                        if (adCacheInfo.isLoaded(placementId)) {
                            adUnitAdCacheMap.put(adUnit, adCacheInfo);
                            availableAdCache.add(adCacheInfo);
                            // 能走到这，adCacheInfo都是非空的
                        } else {
                            LogUtil.iP(placementId, TAG, () -> "getCacheFromPlacementId adCacheInfo.isLoaded() false");
                        }
                    }
                }
            }

            //按优先级、价格和权重选出缓存
            return getAdCacheBeanWithPriceAndWeight(placementId, availableAdCache, adUnitAdCacheMap);

        }
    }

    /**
     * Each entry is handed out once: it is removed as it is returned. A null nativeBean selects
     * the map keyed by unit ID and hybrid type, which also needs a non-null adUnitId; otherwise
     * the native-bean map is used.
     */
    public synchronized AdCacheBean getTrackingInfoAndRemove(String placementId, String scene, String adUnitId, int hybridType, AdNativeBean nativeBean) {
        AdPlacementManager.BaseAdManagerKey placementKey = new AdPlacementManager.BaseAdManagerKey(placementId, scene);
        if (nativeBean == null) {
            if (cacheMapForTrackingInfo.containsKey(placementKey) && adUnitId != null) {
                Key key = new Key(adUnitId, hybridType);
                return cacheMapForTrackingInfo.get(placementKey).remove(key);
            }
            return null;
        } else {
            if (cacheMapForTrackingInfoForNative.containsKey(placementKey)) {
                return cacheMapForTrackingInfoForNative.get(placementKey).remove(nativeBean);
            }
            return null;
        }
    }

    /**
     * 设置或取消该广告位缓存中芒果广告单元的优先级（设置为10，取消为0）
     */
    public void modifyPriority(String placementId, String scene, boolean setOrUnSet) {
        // Changes the priority on the unit objects held by the cached helpers. Because
        // getMaxPriceList ranks by priority first, a MANGGUO unit at 10 beats any unit below 10
        // whatever the price, and unsetting drops it to 0, not to its former value.
        synchronized (this) {
            ConcurrentHashMap<Key, AdCacheBean> adCacheInfoMap = getCacheAdCacheBeanMap(placementId, scene);
            if (adCacheInfoMap == null || adCacheInfoMap.isEmpty()) {
                return;
            }
            for (AdCacheBean adCacheBean : adCacheInfoMap.values()) {
                if (adCacheBean != null && adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null) {
                    AdPlacement.AdUnit adUnit = adCacheBean.getBaseHelper().getAdUnit();
                    if (adUnit != null && AdProviderType.MANGGUO.equals(adUnit.getAdProviderType())) {
                        LogUtil.iP(placementId, () -> "modifyPriority setOrUnSet:" + setOrUnSet + ", adUnit:" + adUnit);
                        adUnit.setPriority(setOrUnSet ? 10 : 0);
                    }
                }
            }

        }
    }

    public AdCacheBean queryCacheIfExist(String placementId, AdPlacement.AdUnit adUnit, String scene) {
        // Runs the own-placement lookup and the fallback under separate lock holds, since this
        // method itself is not synchronized.
        AdCacheBean adCacheBean = getCacheFromPlacementIdAndAdUnit(placementId, scene, adUnit);
        AdPlacement adPlacement = AdPlacementManager.getInstance().getAdPlacement(placementId, scene);
        if (adPlacement != null && !adPlacement.isDisableCacheInOtherPlacement()) {
            if (adCacheBean == null) {
                adCacheBean = getCacheFromOtherPlacementIdAndAdUnit(placementId, adUnit);
            }
        }
        return adCacheBean;
    }

    public void removeCacheForce(String placementId, String scene, String adUnitId, int hybridType) {
        synchronized (this) {
            // Both IDs must be non-empty; an unknown key is a no-op.
            if (TextUtils.isEmpty(adUnitId) || TextUtils.isEmpty(placementId)) {
                return;
            }
            ConcurrentHashMap<Key, AdCacheBean> adCacheInfoMap = cacheMap
                    .get(new AdPlacementManager.BaseAdManagerKey(placementId, scene));
            if (adCacheInfoMap == null || adCacheInfoMap.isEmpty()) {
                return;
            }
            Key key = new Key(adUnitId, hybridType);
            if (adCacheInfoMap.containsKey(key)) {
                adCacheInfoMap.remove(key);
            }
        }
    }

    /**
     * Removes the unit's cache only while it holds no native ads, null or empty, so caches that
     * still have ads stay.
     */
    public void removeCacheWhenNativeBeanListIsEmpty(String placementId, String scene, String adUnitId, int hybridType) {
        synchronized (this) {
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            ConcurrentHashMap<Key, AdCacheBean> adCacheInfoMap = cacheMap
                    .get(new AdPlacementManager.BaseAdManagerKey(placementId, scene));
            if (adCacheInfoMap == null || adCacheInfoMap.isEmpty()) {
                return;
            }
            Key key = new Key(adUnitId, hybridType);
            if (adCacheInfoMap.containsKey(key)) {
                AdCacheBean cacheBean = adCacheInfoMap.get(key);
                List<AdNativeBean> nativeBeanList = cacheBean.getAdObjectList();
                if (nativeBeanList == null || nativeBeanList.isEmpty()) {
                    LogUtil.iP(placementId, TAG, () -> "AdCacheManager removeCache, adUnitId:" + adUnitId);
                    adCacheInfoMap.remove(key);
                }
            }
        }
    }

    /**
     * Creates the inner map on first use, then overwrites any earlier entry for the same key; pair
     * with getTrackingInfoAndRemove, which reads from the same map for the same nativeBean choice.
     */
    public synchronized void saveAdCacheBeanForTrackingInfo(String placementId, String scene, String adUnitId, int hybridType, AdNativeBean nativeBean, AdCacheBean adCacheBean) {
        AdPlacementManager.BaseAdManagerKey placementKey = new AdPlacementManager.BaseAdManagerKey(placementId, scene);
        if (nativeBean == null) {
            if (!cacheMapForTrackingInfo.containsKey(placementKey)) {
                ConcurrentHashMap<Key, AdCacheBean> sbTrackingInfoVos = new ConcurrentHashMap<>();
                cacheMapForTrackingInfo.put(placementKey, sbTrackingInfoVos);
            }
            Key key = new Key(adUnitId, hybridType);
            cacheMapForTrackingInfo.get(placementKey).put(key, adCacheBean);
        } else {
            if (!cacheMapForTrackingInfoForNative.containsKey(placementKey)) {
                ConcurrentHashMap<AdNativeBean, AdCacheBean> sbTrackingInfoVos = new ConcurrentHashMap<>();
                cacheMapForTrackingInfoForNative.put(placementKey, sbTrackingInfoVos);
            }
            cacheMapForTrackingInfoForNative.get(placementKey).put(nativeBean, adCacheBean);
        }
    }

    /**
     * Identifies a cached unit by ID and hybrid type together, so one unit ID with two hybrid
     * types is held as two entries.
     */
    public static class Key {
        public String adUnitId;
        public int hybridType;

        public Key(String adUnitId, int hybridType) {
            this.adUnitId = adUnitId;
            this.hybridType = hybridType;
        }

        /**
         * Equality needs the exact same class plus both fields equal, with a null adUnitId
         * matching only another null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Key key = (Key) o;
            return hybridType == key.hybridType && Objects.equals(adUnitId, key.adUnitId);
        }

        /**
         * Hashes the same two fields that equals compares, as hash maps require.
         */
        @Override
        public int hashCode() {
            return Objects.hash(adUnitId, hybridType);
        }
    }
}
