/*
 * Runs one ad load request for a placement. It moves waterfall ad units through a waiting pool and
 * a requesting pool, one level at a time, and can run header-bidding and C2S-bidding units
 * alongside them. Each unit is set up in startAdRequest, which either serves it from
 * AdCacheManager or loads it through a provider helper. Results come back through LoadListener to
 * onAdLoaded or onAdError, which fill the cache, start the next level and decide when the
 * developer listener gets one load or fail result. Bidding results are collected by
 * callbackHBResult and judged in handleHeadBiddingAdSource, and win or loss reports go out when
 * the waterfall ends, fails or shows. Most shared state changes under this instance's monitor, and
 * init must run before startToRequestAd or startToRequestHBAd, because they read the placement id,
 * scene and placement it stores.
 */
package com.ralbetec.jalnoren.ad.strategy.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.manager.AdCacheManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdEventManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdFailManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdShowIntervalManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdSourceRequestFailManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Abstract base for one load request of one ad format, where T is that format's param type.
 * Subclasses supply destroy, isLoaded, close and show. The base loadAd only records the param, so
 * a unit reaches an ad source only when a subclass overrides loadAd and reports back through the
 * LoadListener it is given.
 */
public abstract class BaseMediationManager<T extends AdParam.Base> {

   /**
    * Passed to AdParam.isPriceC2SMode together with a unit's provider type and hybrid type to
    * decide whether that unit runs in price C2S mode; that decision routes its tracking info into
    * mBiddingAdTrackInfoMap.
    */
   final Class<T> typeParameterClass;
   protected static final String TAG = "SDK";
   protected static final String TAG_BIDDING = "Bidding";

   /**
    * Receives the outcome of a header-bidding round from callbackHBResult. onSuccess gets every
    * success so far, sorted so the best unit is first, onFailed gets the failures, and onFinished
    * closes the round.
    */
   public interface IBiddingCallback {
      void onSuccess(String requestId, List<AdPlacement.AdUnit> biddingSuccessCallbackList);

      void onFailed(String requestId, List<AdPlacement.AdUnit> biddingFailCallbackList);

      void onFinished(String requestId);
   }

   /**
    * Header-bidding units that loaded, each with the param and ad list it loaded with, so a
    * winning bid can be handed to the developer later without loading it again. Its size plus the
    * size of mHBFailList is compared with mHBSize to tell when every bidding unit has returned.
    */
   private final Map<AdPlacement.AdUnit, Pair<AdParam.Base, List<AdNativeBean>>> mHBSuccessMap = new ConcurrentHashMap<>();
   /**
    * Header-bidding units whose load failed. They count toward mHBSize and are passed to
    * IBiddingCallback.onFailed.
    */
   private final List<AdPlacement.AdUnit> mHBFailList = Collections.synchronizedList(new ArrayList<>());
   /**
    * Tracking info for bidding and C2S units, keyed by unit. The send*Result methods read it to
    * stamp the loss reason or second price before recording the event.
    */
   private final Map<AdPlacement.AdUnit, AdTrackInfo> mBiddingAdTrackInfoMap = new ConcurrentHashMap<>();
   private IBiddingCallback mBiddingCallback;
   /**
    * Re-entry guard for callbackHBResult. It is reset only when a call ends without reaching
    * onFinished, so after onFinished every later call returns at once.
    */
   private boolean mBiddingResultEnter;
   /**
    * Number of header-bidding units in the current round, set in startToRequestHBAd. Zero means no
    * header bidding, which makes the "all returned" checks pass at once.
    */
   private int mHBSize;
   /**
    * C2S units handed in through addC2sBiddingToWallterFall. They are requested with the
    * waterfall, merged into the bidding ranking and given win or loss reports against the cached
    * ad.
    */
   protected List<AdPlacement.AdUnit> mC2sBiddingList;
   /**
    * C2S units that loaded, from the network or from cache. It decides between the two loss
    * reasons used for C2S units that did not win.
    */
   protected List<AdPlacement.AdUnit> mC2sBiddingSuccessList = new ArrayList<>();

   /**
    * Delay before callbackHBResult(true) forces the bidding round to finish. The 3000 ms default
    * is overwritten in init by the placement's bidding total timeout.
    */
   protected int mHBWaitingToReqeustTime = 3 * 1000;

   /**
    * Units not yet requested, in request order. addNextHierarchyAdUnitToPool takes the next level
    * from the front, and unrequested uncached units are put back at the front.
    */
   protected List<AdPlacement.AdUnit> mRequestWaitingList;
   /**
    * Units whose request is in flight. A unit leaves on success, failure or its own timeout, and
    * an empty pool is what moves the waterfall to the next level; both pools empty means the
    * waterfall is done.
    */
   protected List<AdPlacement.AdUnit> mRequestingList;
   /**
    * Request start time per unit id, used to compute the fill time of a successful load.
    */
   protected HashMap<String, Long> mAdUnitLoadTimeMap;
   /**
    * Per-unit timeout runnables keyed by unit id. An entry exists only while a timed unit is still
    * pending, so success and failure handlers use its presence to tell whether the timeout has
    * already fired.
    */
   protected HashMap<String, Runnable> mAdUnitOverTimeRunnableMap;
   /**
    * Level timeout runnables keyed by level number, removed when a level is settled so a stale
    * timer cannot start another level.
    */
   protected HashMap<Integer, Runnable> mHierarchyOverTimeRunnableMap;
   // keyed by ad unit id
   protected Map<String, RequestStatus> mAdUnitReturnStatus;
   /**
    * Error handed to the developer on failure. It starts as code "501", and later errors are
    * copied into this same object, so the last copied error is the one reported.
    */
   protected AdError mLoadError;

   /**
    * Set once the developer has had a load or fail result. After that, success only fills the
    * cache and the waterfall stops starting new levels.
    */
   protected volatile boolean mHasReturnResult = false;
   protected volatile boolean mIsResultSuccess = false;
   /**
    * Set by the total timeout. Timeout runnables and addNextHierarchyAdUnitToPool return at once
    * when it is true.
    */
   protected volatile boolean mHasTotalTimeout = false;
   protected AdPlacement mAdPlacement;
   protected String mPlacementId;
   protected String mScene;
   protected String mRequestId;
   protected String mAdUnitString;
   /**
    * Weak so this manager does not keep the caller's context alive. handleLoadAd fails a unit with
    * code "404" once it has been collected.
    */
   protected WeakReference<Context> mActivityRef;
   /**
    * Used for managers, trackers and providers, which may outlive the caller's context.
    */
   protected Context mApplicationContext;
   @Deprecated
   protected boolean mIsRefresh;
   protected boolean mPreload;
   /**
    * Level counter. It is 0 before the first batch, and each addNextHierarchyAdUnitToPool call
    * raises it by one, so the first batch is level 1.
    */
   protected int mCurrentHierarchyLevel = 0;
   protected long mStartLoadTime;
   /**
    * Param used to load each unit, keyed by getKeyForLoad(). It is reused when a unit is requested
    * again, and the bidding senders look it up here, so a unit with no entry gets no win or loss
    * report.
    */
   protected Map<String, AdParam.Base> mLoadAdParamMap = new HashMap<>();
   /**
    * Every param passed to loadAd, so destroy(Context) can pass each one to the subclass destroy.
    */
   protected CopyOnWriteArrayList<AdParam.Base> mLoadParamList = new CopyOnWriteArrayList<>();
   protected Map<AdParam.Base, Long> mLoadTimeMap = new HashMap<>();
   private BaseAdManager<T> mBaseAdManager;
   protected com.ralbetec.jalnoren.ad.strategy.common.LoadListener mCallbackListener;
   /**
    * True when the placement's request mode is 2. Level sizes then come from mHierarchyLimitList
    * instead of the fixed hierarchy limit.
    */
   protected boolean mIsModePrice;
   /**
    * Level sizes built by setHierarchyLimitList in price mode, indexed by level minus one.
    */
   protected List<Integer> mHierarchyLimitList = new ArrayList<>();
   /**
    * Armed in startToRequestAd for the placement's total timeout. It marks every pending unit as
    * failed with the timeout code and, if nothing was returned yet, reports the error. It runs
    * under this instance's lock, so it cannot interleave with onAdLoaded or onAdError.
    */
   protected Runnable mTotalOverTimeRunnable = new Runnable() {
      @Override
      public void run() {
         synchronized (BaseMediationManager.this) {
            LogUtil.iP(mPlacementId, TAG, () -> "mTotalOverTimeRunnable");
            mHasTotalTimeout = true;
            BaseMediationManager.this.setStatusToFail(true);
            if (!mHasReturnResult) {
               mHasReturnResult = true;
               onWallterfallErrorCallback(true, false);
            }
         }
      }
   };
   /**
    * When set, results are still cached and tracked, but the developer load and fail callbacks are
    * skipped.
    */
   boolean hasCancelReturnResult = false;
   /**
    * Best header-bidding unit chosen by handleHeadBiddingAdSource and compared with the waterfall.
    * It is cleared when the bid falls below the bidding floor price.
    */
   private AdPlacement.AdUnit mBiddingAdUnit;
   private List<AdPlacement.AdUnit> mBiddingList;
   private T mShowParam;
   protected volatile boolean mHasShow = false;
   /**
    * Set when the bidding comparison came out undecided (result 3). The waterfall end, waterfall
    * error or show path settles the comparison later and clears it.
    */
   private volatile boolean mNeedCompareWithBidding;
   /**
    * Both bidding phase flags start true, so a request with no bidding never holds back
    * removeRequestMediation or waterfall error reporting.
    */
   private volatile boolean isFinishBidding = true;
   private volatile boolean isFinishC2sBidding = true;
   /**
    * Set when the waterfall failed while bidding was still running. onFinished then delivers the
    * bidding winner or the error instead.
    */
   private volatile boolean isWaterfallErrorWaitBiddding;
   /**
    * Makes sure the bidding price and show-after-win events for a pending bidding unit are sent at
    * most once on show.
    */
   private volatile boolean isBiddingShowCallback = false;

   private boolean mIsWaitingTimerUp;

   /**
    * The context may be an Activity. Only a weak reference to it is kept, and the application
    * context is taken for long-lived use. The pools and C2S list are synchronized lists because
    * work-thread and UI-thread callbacks change them.
    */
   public BaseMediationManager(Class<T> typeParameterClass, Context context) {
      this.typeParameterClass = typeParameterClass;
      mActivityRef = new WeakReference<>(context);
      mApplicationContext = context.getApplicationContext();
      mRequestWaitingList = Collections.synchronizedList(new ArrayList<>());
      mRequestingList = Collections.synchronizedList(new ArrayList<>());
      mC2sBiddingList = Collections.synchronizedList(new ArrayList<>());
      mAdUnitLoadTimeMap = new HashMap<>();
      mAdUnitOverTimeRunnableMap = new HashMap<>();
      mHierarchyOverTimeRunnableMap = new HashMap<>();
      mAdUnitReturnStatus = new ConcurrentHashMap<>();
      mLoadError = ErrorCode.getErrorCode("501");
   }

   /**
    * Releases whatever the subclass loaded for this param. destroy(Context) calls it once per
    * recorded load param.
    */
   public abstract void destroy(Context context, T adParam);

   /**
    * Format-specific readiness check for a loaded param.
    */
   protected abstract boolean isLoaded(T adParam);

   /**
    * Closes the ad shown with this param. close(Context) calls it with the param from the last
    * successful show.
    */
   protected abstract void close(Context context, T showParam);

   /**
    * Displays the ad for showParam and returns whether display started. The public show resolves
    * the param and native bean from the cache before calling it.
    */
   protected abstract boolean show(Activity activity, T showParam, BaseAdEventListener adEventListener, AdNativeBean adNativeBean);

   /**
    * Default no-op for closing one native bean. Formats that show several beans override it.
    */
   protected void close(Context context, T showParam, AdNativeBean adNativeBean) {
   }

   /**
    * Turns off developer callbacks for this request while loading and caching go on.
    */
   public void notifyCancelReturnResult() {
      LogUtil.iP(mPlacementId, TAG, () -> "notifyCancelReturnResult");
      hasCancelReturnResult = true;
   }

   /**
    * Failure shortcut when the unit is given separately from the helper, for cases where the
    * helper may be null.
    */
   private synchronized void onAdError(BaseHelper baseHelper, AdPlacement.AdUnit adUnit, AdError adError) {
      onAdError(baseHelper, adUnit, adError, null);
   }

   /**
    * Failure reported by a helper's LoadListener. The unit is taken from the helper.
    */
   private synchronized void onAdError(BaseHelper baseHelper, AdError adError) {
      onAdError(baseHelper, baseHelper.getAdUnit(), adError, null);
   }

   /**
    * Central failure path for one unit. It drops the unit from the requesting pool, destroys the
    * helper, records the failure, and then either counts it toward the header-bidding round or
    * moves the waterfall to the next level when the requesting pool is empty.
    */
   private synchronized void onAdError(BaseHelper baseHelper, AdPlacement.AdUnit adUnit, AdError adError, AdParam.Base baseParam) {
      // Done first, so the emptiness check at the end already sees this unit gone.
      removeAdUnitFromPool(adUnit);
      // Helpers are destroyed on the UI thread, matching the thread loadAd is posted to.
      ThreadHelper.postUiThread(new Runnable() {
         @Override
         public void run() {
            if (baseHelper != null) {
               baseHelper.destroy();
            }
         }
      });
      // whether the failed request belongs to header bidding
      boolean break2Parallel = false;
      AdTrackInfo adTrackInfo = null;
      // With a helper, the helper's tracking info is used. A failure for a unit already marked as
      // returned, for example after the total timeout marked it failed, is ignored.
      if (baseHelper != null) {
         adTrackInfo = baseHelper.getTrackingInfo();
         if (adTrackInfo == null) {
            return;
         }
         String adUnitId = adTrackInfo.getAdUnitId();
         if (isAdUnitReturnResult(adUnitId)) {
            return;
         }

         break2Parallel = adTrackInfo.isFromHB();

         AdSourceRequestFailManager.getInstance().putAdSourceRequestFailTime(adUnitId, System.currentTimeMillis());
         Long startTime = mAdUnitLoadTimeMap.get(adUnitId);
         boolean hasNetworkAdUnitOvertimeLoad = false;
         // A pending timeout runnable is cancelled so it cannot also act on this unit. Load status
         // 1 is set only when none was pending, which means the unit had no timeout configured or
         // its timeout already fired.
         Runnable networkAdOvertimeRunnable = mAdUnitOverTimeRunnableMap.get(adUnitId);
         if (networkAdOvertimeRunnable != null) {
            ThreadHelper.removeWorkHandleThread(networkAdOvertimeRunnable);
            mAdUnitOverTimeRunnableMap.remove(adUnitId);
            hasNetworkAdUnitOvertimeLoad = true;
         }

         if (!hasNetworkAdUnitOvertimeLoad) {
            adTrackInfo.setLoadStatus(1);
         }

         // Marked as returned and not successful, so a late onAdLoaded for this unit takes the
         // early path and does not reach the developer.
         recordAdUnitReturnStatus(adUnitId, adTrackInfo, true, false);
         CommonSDKUtil.apiLog(adTrackInfo, "request_result", "fail", adError.printStackTrace());
         adTrackInfo.setAdError(adError);
         AdTrackInfo finalAdTrackInfo = adTrackInfo;
         // Fail counters and tracking are written on a work thread, off the lock.
         ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
               AdFailManager.getInstance(mApplicationContext).saveForAdSourceRequestFail(finalAdTrackInfo.getFormat(), finalAdTrackInfo.getPlacementId(), finalAdTrackInfo.getAdUnitId());
               TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceRequestFail(JalnoRenAd.getInstance().getContext(), finalAdTrackInfo);
               AdTrackManager.getInstance(mApplicationContext).addAdTrackInfoForError(3, finalAdTrackInfo);
            }
         });
      } else {
         // Without a helper, for example when no param or provider was available, tracking info is
         // built from the unit itself so the failure is still recorded.
         CommonSDKUtil.printAdErrorSimple(mPlacementId, adUnit, "request_result", "fail", adError.printStackTrace());
         adTrackInfo = new AdTrackInfo();
         adTrackInfo.setPlacementId(adUnit.getPlacementId());
         if (mAdPlacement != null) {
            adTrackInfo.setFormat(mAdPlacement.getFormat());
         }
         adTrackInfo.setAdUnitId(adUnit.getUnitId());
         adTrackInfo.setAdProviderType(adUnit.getAdProviderType() != null ? adUnit.getAdProviderType().name() : "");
         BaseAdProvider baseAdProvider = AdProviderLoader.loadAdProvider(mApplicationContext, adUnit.getAdProviderType());
         if (baseAdProvider != null) {
            adTrackInfo.setAdVersion(baseAdProvider.getVersion());
         }
         adTrackInfo.setAdError(adError);
         AdTrackInfo finalAdTrackInfo1 = adTrackInfo;
         ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
               AdFailManager.getInstance(mApplicationContext).saveForAdSourceRequestFail(finalAdTrackInfo1.getFormat(), finalAdTrackInfo1.getPlacementId(), finalAdTrackInfo1.getAdUnitId());
               TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceRequestFail(mApplicationContext, finalAdTrackInfo1);
               AdTrackManager.getInstance(mApplicationContext).addAdTrackInfoForError(3, finalAdTrackInfo1);
            }
         });
      }
      // C2S units keep their tracking info so later loss reports can stamp it.
      if (AdParam.isPriceC2SMode(typeParameterClass,adUnit.getAdProviderType(),adUnit.getHybridType())) {
         mBiddingAdTrackInfoMap.put(adUnit, adTrackInfo);
      }

      // A header-bidding failure never moves the waterfall; it only counts toward the round.
      // Example: with mHBSize 3, one success and two failures give 3 >= 3, so
      // callbackHBResult(false) runs.
      if (break2Parallel) {
         mHBFailList.add(adUnit);
         mBiddingAdTrackInfoMap.put(adUnit, adTrackInfo);
         // all header bidding requests have returned
         if ((mHBSuccessMap.size() + mHBFailList.size() >= mHBSize)) {
            callbackHBResult(false);
         }
         return;
      }

      // the current level is done, move on to the next one
      if (mRequestingList.isEmpty()) {
         LogUtil.iP(mPlacementId, TAG, () -> "onAdError addNextHierarchyAdUnitToPool");
         // The fallback limit 0 and interval 2000 ms apply only when mAdPlacement is null.
         addNextHierarchyAdUnitToPool(mAdPlacement != null ? mAdPlacement.getHierarchyLimit() : 0, mAdPlacement != null ? mAdPlacement.getHierarchyIntervalMs() : 2000);
      }

   }

   /**
    * Base behaviour only records the param through saveLoadParam so destroy can reach it.
    * handleLoadAd calls this on the UI thread with a LoadListener bound to the unit's helper.
    */
   public void loadAd(Context context, AdParam.Base adParam, LoadListener baseLoadCallback) {
      saveLoadParam(adParam);
   }

   /**
    * Per-unit request state. isReturnResult becomes true once the unit succeeded, failed or was
    * marked failed by a timeout or destroy, and loadSuccess tells success from failure.
    */
   class RequestStatus {
      RequestStatus(AdTrackInfo adTrackInfo, boolean isReturnResult, boolean loadSuccess) {
         mAdTrackInfo = adTrackInfo;
         this.isReturnResult = isReturnResult;
         this.loadSuccess = loadSuccess;
      }

      AdTrackInfo mAdTrackInfo;
      boolean isReturnResult;
      boolean loadSuccess;
   }

   /**
    * Reads the flag from the config's MANGGUO callback on every call and returns false when the
    * config or callback is absent. It changes bidding sort order and second-price rules.
    */
   protected boolean isMangguoCopyright() {
      boolean isMangguoCopyright = false;
      if (JalnoRenAd.getInstance().getAdConfig() != null && JalnoRenAd.getInstance().getAdConfig().getMangguoCallBack() != null) {
         isMangguoCopyright = JalnoRenAd.getInstance().getAdConfig().getMangguoCallBack().isMangguoCopyright();
      }
      final boolean finalIsMangguoCopyright = isMangguoCopyright;
      LogUtil.iP(mPlacementId, () -> "setMangguoPriority " + finalIsMangguoCopyright);
      return isMangguoCopyright;
   }

   /**
    * Called before each cache read in getParamFromCache, so the cache's priority for this
    * placement and scene is adjusted before the top entry is picked.
    */
   protected void setPriority() {
      if (isMangguoCopyright()) {
         AdCacheManager.getInstance().modifyPriority(mPlacementId, mScene, true);
      }
   }

   /**
    * False for unit ids never requested in this manager.
    */
   private boolean isAdUnitReturnResult(String adUnitId) {
      if (mAdUnitReturnStatus.containsKey(adUnitId)) {
         RequestStatus requestStatus = mAdUnitReturnStatus.get(adUnitId);
         if (requestStatus != null && requestStatus.isReturnResult) {
            return true;
         }
      }
      return false;
   }

   /**
    * True only when the recorded result for this id is a success.
    */
   private boolean isAdUnitReturnSuccessResult(String adUnitId) {
      if (mAdUnitReturnStatus.containsKey(adUnitId)) {
         RequestStatus requestStatus = mAdUnitReturnStatus.get(adUnitId);
         if (requestStatus != null && requestStatus.loadSuccess) {
            return true;
         }
      }
      return false;
   }

   /**
    * Null ids are ignored. An existing entry is updated in place, so startAdRequest can reset a
    * re-requested unit to pending with false, false.
    */
   private void recordAdUnitReturnStatus(String adUnitId, AdTrackInfo adTrackInfo, boolean isReturnResult, boolean loadSuccess) {
      if (adUnitId == null) {
         return;
      }
      RequestStatus requestStatus = mAdUnitReturnStatus.get(adUnitId);
      if (requestStatus == null) {
         mAdUnitReturnStatus.put(adUnitId, new RequestStatus(adTrackInfo, isReturnResult, loadSuccess));
      } else {
         requestStatus.mAdTrackInfo = adTrackInfo;
         requestStatus.isReturnResult = isReturnResult;
         requestStatus.loadSuccess = loadSuccess;
      }
   }

   // timeout for a single ad unit request
   private Runnable networkAdUnitOvertimeLoad(AdPlacement.AdUnit adUnit, long networkOverLoadTime) {
      Runnable runnable = null;
      // A time of zero or less arms no timeout and returns null, so the unit waits for its own
      // result or the total timeout.
      if (networkOverLoadTime > 0) {
         runnable = new Runnable() {
            @Override
            public void run() {
               // When the timer fires, the unit leaves the requesting pool without a recorded
               // result. A later success for it is still processed normally, but a failure is
               // recorded without load status 1.
               synchronized (BaseMediationManager.this) {
                  if (mHasTotalTimeout) {
                     return;
                  }
                  Runnable runnable = mAdUnitOverTimeRunnableMap.get(adUnit.unitId);
                  if (runnable != null) {
                     ThreadHelper.removeWorkHandleThread(runnable);
                  }
                  mAdUnitOverTimeRunnableMap.remove(adUnit.unitId);
                  removeAdUnitFromPool(adUnit);
                  if (mRequestingList.isEmpty()) {
                     LogUtil.iP(mPlacementId, TAG, () -> "addAdSourceToRequestingPool from networkAdOvertimeLoad");
                     addNextHierarchyAdUnitToPool(mAdPlacement != null ? mAdPlacement.getHierarchyLimit() : 0, mAdPlacement != null ? mAdPlacement.getHierarchyIntervalMs() : 2000);
                  }
               }
            }
         };
         ThreadHelper.postWorkHandleThread(runnable, networkOverLoadTime);
      }
      return runnable;
   }

   /**
    * Starts the next waterfall level. It cancels the current level's timer, raises the level,
    * picks the batch size, arms the new level's timer, and then moves and requests the batch on a
    * work thread. The request runs on a work thread so callers holding the lock do not start
    * network work inline.
    */
   private synchronized void addNextHierarchyAdUnitToPool(int hierarchyLimit, long hierarchyIntervalMs) {
      if (mHasTotalTimeout) {
         return;
      }

      // Stops the old level's timer so a success or failure that already moved the waterfall on is
      // not followed by a second level jump.
      removeHierarchyOverTimeRunnable(mCurrentHierarchyLevel);

      mCurrentHierarchyLevel++;
      // In price mode the size comes from mHierarchyLimitList, except for level 1, which keeps the
      // argument because the index check needs level minus one above 0. Example: list [2,3,1]
      // gives level 1 the placement limit, level 2 a size of 3 and level 3 a size of 1.
      if (mIsModePrice) {
         if (mHierarchyLimitList.size() > (mCurrentHierarchyLevel - 1) && (mCurrentHierarchyLevel - 1) > 0) {
            hierarchyLimit = mHierarchyLimitList.get(mCurrentHierarchyLevel - 1);
         }
      }
      // Armed before the batch is requested, so the level interval counts from now.
      Runnable runnable = hierarchyOvertimeLoad(mCurrentHierarchyLevel, hierarchyIntervalMs, hierarchyLimit);
      if (runnable != null) {
         mHierarchyOverTimeRunnableMap.put(mCurrentHierarchyLevel, runnable);
      }
      final int finalHierarchyLimit = hierarchyLimit;
      final int finalHierarchyLevel = mCurrentHierarchyLevel;
      // The state is checked again under the lock because a result may have been returned between
      // posting and running.
      ThreadHelper.postWorkThread(new Runnable() {
         @Override
         public void run() {
            synchronized (BaseMediationManager.this) {
               if (!mHasReturnResult) {
                  if (!hasFinishAllRequest()) {
                     List<AdPlacement.AdUnit> normalAdSourceList = new ArrayList<>();
                     try {
                        // move the next batch from the waiting pool to the requesting pool
                        List<AdPlacement.AdUnit> tempWaitingList = mRequestWaitingList;
                        synchronized (mRequestWaitingList) {
                           // A synchronized list must be locked by hand while taking a view of it.
                           // Example: waiting [A,B,C,D] with limit 3 moves A, B and C and leaves D
                           // waiting.
                           normalAdSourceList.addAll(tempWaitingList.subList(0, Math.min(finalHierarchyLimit, tempWaitingList.size())));
                        }
                        mRequestWaitingList.removeAll(normalAdSourceList);
                        mRequestingList.addAll(normalAdSourceList);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                     LogUtil.iP(mPlacementId, TAG, () -> "addAdSourceToRequestingPool:start to request: waiting size:" + mRequestWaitingList.size() + "; requesting size:" + mRequestingList.size());
                     // Cache-enabled placements may serve some units from cache and hold back
                     // uncached ones.
                     if (mAdPlacement != null && mAdPlacement.isEnableCache()) {
                        startAdRequestWithCache(normalAdSourceList);
                     } else {
                        for (AdPlacement.AdUnit adUnit : normalAdSourceList) {
                           startAdRequest(adUnit);
                        }
                     }
                  } else {
                     // Both pools empty while no result has been returned means every unit failed
                     // or timed out, so the waterfall error path decides what to report.
                     LogUtil.iP(mPlacementId, TAG, () -> "addAdSourceToRequestingPool onWallterfallErrorCallback");
                     removeHierarchyOverTimeRunnable(finalHierarchyLevel);
                     onWallterfallErrorCallback(false, false);
                  }
               } else {
                  // After a result has been returned, waterfall units are no longer requested.
                  // Only a waiting C2S unit priced above the current cached ad is started.
                  // Example: cache price 5.0 and waiting C2S units [4.0, 6.0] start the 6.0 unit
                  // and remove it from the waiting pool.
                  try {
                     removeHierarchyOverTimeRunnable(finalHierarchyLevel);
                     LogUtil.iP(mPlacementId, TAG, () -> "addAdSourceToRequestingPool(Has been returned):start to request: waiting size:" + mRequestWaitingList.size() + "; requesting size:" + mRequestingList.size());
                     float cacheCurrentPrice = 0.0f;
                     if (mRequestWaitingList != null && mRequestWaitingList.size() > 0 && mC2sBiddingList != null && mC2sBiddingList.size() > 0) {
                        AdCacheBean adCacheInfo = AdCacheManager.getInstance().getCache(mPlacementId, mScene);
                        if (adCacheInfo != null && adCacheInfo.getBaseHelper() != null && adCacheInfo.getBaseHelper().getAdUnit() != null) {
                           cacheCurrentPrice = adCacheInfo.getBaseHelper().getAdUnit().getPrice();
                        }
                        for (AdPlacement.AdUnit adUnit : mC2sBiddingList) {
                           if (adUnit != null && mRequestWaitingList.contains(adUnit) && adUnit.getPrice() > cacheCurrentPrice) {
                              mRequestWaitingList.remove(adUnit);
                              startAdRequest(adUnit);
                              break;
                           }
                        }
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  // The same price test runs again, and each scan starts at most one unit. With no
                  // cache the compared price is 0, so any positively priced C2S unit qualifies.
                  if (mRequestWaitingList.size() > 0 && mC2sBiddingList.size() > 0) {
                     AdCacheBean adCacheInfo1 = AdCacheManager.getInstance().getCache(mPlacementId, mScene);
                     float cacheCurrentPrice = 0.0f;
                     if (adCacheInfo1 != null && adCacheInfo1.getBaseHelper() != null && adCacheInfo1.getBaseHelper().getAdUnit() != null) {
                        cacheCurrentPrice = adCacheInfo1.getBaseHelper().getAdUnit().getPrice();
                     }
                     for (AdPlacement.AdUnit adUnit : mC2sBiddingList) {
                        if (adUnit != null && mRequestWaitingList.contains(adUnit) && adUnit.getPrice() > cacheCurrentPrice) {
                           mRequestWaitingList.remove(adUnit);
                           startAdRequest(adUnit);
                           break;
                        }
                     }
                  }
               }
            }
         }
      });
   }

   // moves on to the next level when the current level times out
   private Runnable hierarchyOvertimeLoad(Integer hierarchyLevel, long hierarchyOverLoadTime, int hierarchyLimit) {
      Runnable runnable = null;
      // An interval of zero or less arms no level timer, so the next level starts only when the
      // requesting pool empties.
      if (hierarchyOverLoadTime <= 0) {
         return runnable;
      }
      runnable = new Runnable() {
         @Override
         public void run() {
            synchronized (BaseMediationManager.this) {
               if (mHasTotalTimeout) {
                  return;
               }
               // The same limit and interval are passed on. In price mode
               // addNextHierarchyAdUnitToPool replaces the limit from mHierarchyLimitList anyway.
               removeHierarchyOverTimeRunnable(hierarchyLevel);
               if (!mHasReturnResult) {
                  LogUtil.iP(mPlacementId, TAG, () -> "addAdSourceToRequestingPool from hierarchyOvertimeLoad");
                  addNextHierarchyAdUnitToPool(hierarchyLimit, hierarchyOverLoadTime);
               }
            }
         }
      };
      ThreadHelper.postWorkHandleThread(runnable, hierarchyOverLoadTime);
      return runnable;
   }

   /**
    * Does nothing for levels that had no timer or whose timer was already removed.
    */
   private void removeHierarchyOverTimeRunnable(int level) {
      Runnable runnable = mHierarchyOverTimeRunnableMap.get(level);
      if (runnable != null) {
         ThreadHelper.removeWorkHandleThread(runnable);
         mHierarchyOverTimeRunnableMap.remove(level);
      }
   }

   /**
    * A unit removed by its own timeout counts as finished, because it has left the requesting
    * pool.
    */
   private synchronized boolean hasFinishAllRequest() {
      boolean hasFinishAllRequest = mRequestWaitingList.size() == 0 && mRequestingList.size() == 0;
      boolean finalHasFinishAllRequest = hasFinishAllRequest;
      LogUtil.iP(mPlacementId, TAG, () -> "hasFinishAllRequest:hierarchyLimit: " + (mAdPlacement != null ? mAdPlacement.getHierarchyLimit() : 0) + ",requestWaitingPool: " + mRequestWaitingList.size() + ",requestingPool: " + mRequestingList.size() + ",hasFinishAllRequest: " + finalHasFinishAllRequest);
      return hasFinishAllRequest;
   }

   /**
    * Normal waterfall request, which may be served from cache.
    */
   private void startAdRequest(AdPlacement.AdUnit adUnit) {
      startAdRequest(adUnit, false);
   }

   /**
    * Requests one unit. It builds tracking info, reuses or clones the unit's param, and, unless
    * the flag is set, serves a loaded cache entry without a network call. Otherwise it gets a
    * helper from the provider, arms the unit timeout, records the unit as pending and hands off to
    * handleLoadAd. The flag is set only by startToRequestHBAd; it skips the cache check and tracks
    * the request at level 0.
    */
   private void startAdRequest(final AdPlacement.AdUnit adUnit, boolean isC2sBiddingRequest) {
      if (adUnit == null) {
         AdError adError = ErrorCode.getErrorCode("300");
         mLoadError.copy(adError);
         onAdError(null, adUnit, adError);
         CommonSDKUtil.printAdErrorSimple(mPlacementId, adUnit, "request", "fail", adError.printStackTrace());
         return;
      }
      LogUtil.iP(mPlacementId, TAG, () -> "startAdSourceRequest: adProviderType:" + adUnit.getAdProviderType() + ",getHybridType:" + AdParam.Base.getHybridTypeName(adUnit.getHybridType()) + ",unitId:" + adUnit.getUnitId());
      AdProviderType adProviderType = adUnit.getAdProviderType();
      int adHybridType = adUnit.getHybridType();
      AdTrackInfo adTrackInfo = TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, mAdPlacement, adProviderType, mAdUnitString, mCurrentHierarchyLevel, mIsRefresh, adHybridType, adUnit);
      AdParam.Base destParam = null;
      AdParam.Base adParam = AdPlacementManager.getInstance().getAdParam(mPlacementId, mScene);
      // A param already used for this unit is reused, so bidding results keep going to the same
      // param object the unit loaded with.
      if (mLoadAdParamMap.containsKey(adUnit.getKeyForLoad())) {
         destParam = mLoadAdParamMap.get(adUnit.getKeyForLoad());
      } else {
         destParam = getParamFromAdUnit(adParam, adUnit);
      }

      // No param means the placement has no base param for this scene or the clone failed. The
      // unit fails with code "503".
      if (destParam == null) {
         AdError adError503 = ErrorCode.getErrorCode("503", adProviderType.toString());
         onAdError(null, adUnit, adError503);
         CommonSDKUtil.printAdErrorSimple(mPlacementId, adUnit, "request", "fail", adError503.printStackTrace());
         return;
      }

      if (adUnit.getBiddingType() == 2 && destParam.isPriceC2SMode()) {
         destParam.setIndependentC2S(true);
      }
      if (!isC2sBiddingRequest) {
         // use a loaded cache for this ad unit if one exists
         AdCacheBean adCacheInfo = AdCacheManager.getInstance().queryCacheIfExist(mPlacementId, adUnit, mScene);
         // A loaded cache entry is reused. The new param takes over the cached param's dest list
         // and replaces the param in the cache entry and in mLoadAdParamMap, so later bidding
         // reports reach it. No timeout, pending status or network request is set up, and the
         // loaded callback is posted to the UI thread.
         if (adCacheInfo != null && adCacheInfo.isLoaded(mPlacementId)) {
            AdParam.Base oriParam = adCacheInfo.getParam();
            if (oriParam != null && oriParam.getDestParamList() != null) {
               destParam.setDestParamList(oriParam.getDestParamList());
            }
            adCacheInfo.setParam(destParam);
            mLoadAdParamMap.put(adUnit.getKeyForLoad(), destParam);
            final AdParam.Base finalDestParam = destParam;
            ThreadHelper.postUiThread(new Runnable() {
               @Override
               public void run() {
                  onCacheAdLoaded(finalDestParam, adUnit, adCacheInfo.getAdObjectList(), mCurrentHierarchyLevel);
               }
            });
            return;
         }
      }
      BaseHelper baseHelper = null;
      BaseAdProvider baseAdProvider = AdProviderLoader.loadAdProvider(mApplicationContext, adProviderType);
      if (baseAdProvider != null) {
         baseHelper = baseAdProvider.getBaseHelper(mApplicationContext, destParam);
      }
      // No provider loaded or the provider gave no helper. Code "302" is copied into mLoadError,
      // so it becomes the placement error if nothing later overrides it.
      if (baseHelper == null) {
         AdError adError302 = ErrorCode.getErrorCode("302", adProviderType.toString());
         mLoadError.copy(adError302);
         onAdError(baseHelper, adUnit, adError302, destParam);
         // Failures of this tracking call are ignored, so the error path still returns normally.
         try {
            AdEventManager.onAdsourceLoadFail(adTrackInfo, mRequestId, mPlacementId, adUnit.getUnitId(), mAdPlacement.getFormat(), mCurrentHierarchyLevel, 5, adError302, 0L);
         } catch (Throwable t) {
         }
         return;
      }
      TrackingInfoUtil.fillTrackingInfoForStartAdRequest(mApplicationContext, mAdPlacement, baseHelper, adTrackInfo, adUnit, isC2sBiddingRequest ? 0 : mCurrentHierarchyLevel, isC2sBiddingRequest);
      // The timeout, pending status and start time are all set before handleLoadAd, so a callback
      // arriving on the UI thread finds them. The pending status also lets setStatusToFail mark
      // this unit on a total timeout.
      Runnable networkOvertimeRunnable = networkAdUnitOvertimeLoad(adUnit, adUnit.getUnitOverLoadTimeMs());
      if (networkOvertimeRunnable != null) {
         mAdUnitOverTimeRunnableMap.put(adUnit.unitId, networkOvertimeRunnable);
      }
      recordAdUnitReturnStatus(adUnit.unitId, adTrackInfo, false, false);
      long startTime = System.currentTimeMillis();
      mAdUnitLoadTimeMap.put(adUnit.unitId, startTime);

      // Stored before loading, so bidding reports and a later request of the same unit can find
      // this param.
      mLoadAdParamMap.put(adUnit.getKeyForLoad(), destParam);

      handleLoadAd(baseHelper, adUnit, destParam, adTrackInfo);
   }

   /**
    * Handles a level for a cache-enabled placement. Units with a loaded cache entry are served
    * from it. When at least one is cached, at most the first uncached unit also goes to the
    * network.
    */
   private void startAdRequestWithCache(List<AdPlacement.AdUnit> adUnitList) {
      List<AdPlacement.AdUnit> cacheList = new ArrayList<>();
      List<AdPlacement.AdUnit> noCacheList = new ArrayList<>();
      List<AdCacheBean> cacheBeanList = new ArrayList<>();
      for (AdPlacement.AdUnit adUnit : adUnitList) {
         AdCacheBean adCacheBean = AdCacheManager.getInstance().queryCacheIfExist(mPlacementId, adUnit, mScene);
         if (adCacheBean != null && adCacheBean.isLoaded(mPlacementId)) {
            cacheList.add(adUnit);
            cacheBeanList.add(adCacheBean);
         } else {
            noCacheList.add(adUnit);
         }
      }
      LogUtil.iP(mPlacementId, TAG, () -> getCacheLog(cacheList, noCacheList, cacheBeanList));
      // Nothing cached means the whole batch goes to the network as in the normal path.
      if (cacheList.isEmpty()) {
         for (AdPlacement.AdUnit adUnit : adUnitList) {
            startAdRequest(adUnit);
         }
      } else {
         // Uncached units that get no request in this batch go back to the front of the waiting
         // pool, so that the requesting pool can still empty and a later level can request them.
         int requestedNoCacheCount = mAdPlacement != null && !mAdPlacement.isDisableRequestWhenHasCache() ? 1 : 0;
         List<AdPlacement.AdUnit> unrequestedList = noCacheList.subList(Math.min(requestedNoCacheCount, noCacheList.size()), noCacheList.size());
         mRequestingList.removeAll(unrequestedList);
         mRequestWaitingList.addAll(0, unrequestedList);
         // Cached units still pass through startAdRequest, which finds their cache entry and posts
         // onCacheAdLoaded.
         for (AdPlacement.AdUnit adUnit : cacheList) {
            startAdRequest(adUnit);
         }
         // besides the cached units, request only the first uncached one
         if (mAdPlacement != null && !mAdPlacement.isDisableRequestWhenHasCache() && !noCacheList.isEmpty()) {
            startAdRequest(noCacheList.get(0));
         }
      }
   }

   /**
    * Builds the debug line listing how many units were cached and not cached, plus each cached
    * entry's provider and ad count. Exceptions while building the detail are caught, so logging
    * cannot break the request.
    */
   private String getCacheLog(List<AdPlacement.AdUnit> cacheList, List<AdPlacement.AdUnit> noCacheList, List<AdCacheBean> cacheBeanList) {
      String log = "PlacementId:" + mPlacementId + " " + JalnoRenAd.getInstance().getAdConfig().getPlacementDesc(mPlacementId) + ",startAdRequestWithCache cacheList:" + cacheList.size() + ",noCacheList:" + noCacheList.size();
      try {
         if (!cacheList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append("    cacheList:");
            for (AdCacheBean adCacheBean : cacheBeanList) {
               builder.append(adCacheBean.getParam().getAdProviderType());
               if (adCacheBean.getAdObjectList() != null) {
                  builder.append(",list:");
                  builder.append(adCacheBean.getAdObjectList().size());
               }
               builder.append(";");
            }
            log = log + builder.toString();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return log;
   }

   /**
    * Builds a unit's load param by cloning the placement-level param and writing the unit's
    * provider, ids, trigger type, template ids, app key, hybrid type and price onto it. It returns
    * null when there is no base param or anything throws, which startAdRequest turns into code
    * "503".
    */
   private AdParam.Base getParamFromAdUnit(AdParam.Base basicParam, AdPlacement.AdUnit adUnit) {
      if (basicParam == null) {
         return null;
      }
      try {
         AdParam.Base adParam = (AdParam.Base) basicParam.clone();
         adParam.setAdProviderType(adUnit.getAdProviderType());
         adParam.setAppId(adUnit.getAppId());
         adParam.setAdUnitId(adUnit.getUnitId());
         adParam.setTriggerType(adUnit.getTriggerType());
         List<String> templateIdList = new ArrayList<>();
         // Template ids are comma separated: "t1,t2" gives [t1, t2], and an empty string gives an
         // empty list.
         if (!TextUtils.isEmpty(adUnit.adTemplateIDs)) {
            String[] split = adUnit.adTemplateIDs.split(",");
            if (split != null && split.length > 0) {
               for (String it : split) {
                  templateIdList.add(it);
               }
            }
         }
         adParam.setTemplateIdList(templateIdList);
         adParam.setPlacementId(mPlacementId);
         adParam.setAppKey(adUnit.getAppKey());
         adParam.setHybridType(adUnit.getHybridType());
         // The whole unit is serialized to JSON as the param's own data.
         adParam.setOwnData(JsonUtil.toJson(adUnit));
         AdParam.copyParamForReferenceType(basicParam, adParam);
         List<AdParam.Base> destParamList = Collections.synchronizedList(new ArrayList<>());
         adParam.setDestParamList(destParamList);
         adParam.setParentParam(basicParam.getParentParam());
         // The unit's price becomes the reserve price of its request.
         adParam.setReservePrice(adUnit.getPrice());
         return adParam;
      } catch (Exception e) {
         final Exception finalE = e;
         LogUtil.eP(mPlacementId, () -> "getParamFromAdUnit:" + finalE.getMessage());
         return null;
      }
   }

   /**
    * Sends the request to the subclass loadAd on the UI thread. It fails the unit at once with
    * code "404" when the caller's context has been collected.
    */
   private void handleLoadAd(BaseHelper baseHelper, AdPlacement.AdUnit adUnit, AdParam.Base param, AdTrackInfo adTrackInfo) {
      if (mActivityRef == null || mActivityRef.get() == null) {
         AdError adError = ErrorCode.getErrorCode("404");
         onAdError(baseHelper, adUnit, adError, param);
         return;
      }
      // Request tracking and the start log are written before the load is posted.
      AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(1, adTrackInfo);
      CommonSDKUtil.apiLog(adTrackInfo, "request", "start", "");
      final Context finalContext = mActivityRef.get();
      // Anything thrown while loadAd runs becomes error "306" with the stack trace, through the
      // same failure path as a provider failure.
      ThreadHelper.postUiThread(new Runnable() {
         @Override
         public void run() {
            try {
               JalnoRenAd.getInstance().getAdConfig().isAdFakeLoad();
               loadAd(finalContext, param, new LoadListener(baseHelper));
            } catch (Throwable t) {
               AdError adError306 = ErrorCode.getErrorCode("306", "306", StackTraceUtil.getString(t));
               onAdError(baseHelper, adUnit, adError306, param);
            }
         }
      });
   }

   // forwards the ad source result back to this manager
   public class LoadListener {
      BaseHelper baseHelper;

      private LoadListener(BaseHelper baseHelper) {
         this.baseHelper = baseHelper;
      }

      public void onFail(AdError adError) {
         onAdError(baseHelper, adError);
      }

      public void onLoad(AdParam.Base adParam, List<AdNativeBean> adObjectList) {
         onAdLoaded(adParam, baseHelper, adObjectList);
      }
   }

   /**
    * Success path for one unit. A late result for a unit already marked returned is only tracked.
    * Otherwise the unit is cached, its timers are settled and the result is recorded. A
    * header-bidding unit then counts toward the round, while a waterfall unit goes to the
    * developer if nothing was returned yet.
    */
   public synchronized void onAdLoaded(AdParam.Base adParam, BaseHelper baseHelper, List<AdNativeBean> adObjectList) {
      AdTrackInfo adTrackInfo = baseHelper.getTrackingInfo();
      if (adTrackInfo == null) {
         return;
      }
      String adUnitId = baseHelper.getTrackingInfo().getAdUnitId();
      // A repeat success for a unit already successful is treated as an auto refresh. A success
      // after the unit was marked failed, for example by the total timeout, only resets fail
      // counters and tracks; that ad is not added to the cache.
      if (isAdUnitReturnResult(adUnitId)) {
         if (isAdUnitReturnSuccessResult(adUnitId)) {
            // The listener is told of the refresh outside the normal load callback.
            if (mCallbackListener != null) {
               mCallbackListener.onAutoRefreshLoad();
            }
            ThreadHelper.postWorkThread(new Runnable() {
               @Override
               public void run() {
                  AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(2, adTrackInfo);
               }
            });
         } else {
            ThreadHelper.postWorkThread(new Runnable() {
               @Override
               public void run() {
                  AdFailManager.getInstance(mApplicationContext).resetSourceRequestFail(adTrackInfo.getPlacementId(), adTrackInfo.getAdUnitId());
                  TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceRequestFail(JalnoRenAd.getInstance().getContext(), adTrackInfo);
                  AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(2, adTrackInfo);
               }
            });
         }
         return;
      }

      // Fill time is now minus the unit's request start. Example: started at 1000 and loaded at
      // 1800 gives 800 ms.
      Long startTime = mAdUnitLoadTimeMap.get(adUnitId);
      if (startTime != null) {
         adTrackInfo.setFillTime(System.currentTimeMillis() - startTime);
      }
      AdPlacement.AdUnit adUnit = baseHelper.getAdUnit();
      removeAdUnitFromPool(adUnit);
      // Recorded so later C2S loss reports can tell loaded units from units that never loaded.
      if (adParam.isPriceC2SMode()) {
         mC2sBiddingSuccessList.add(adUnit);
      }
      // Cancels the level timer of the level this unit was requested in, so the waterfall stops
      // jumping ahead once a level produced an ad.
      removeHierarchyOverTimeRunnable(adTrackInfo.getCurrentHierarchy());

      int unitOverLoadTimeMs = baseHelper.getAdUnit().getUnitOverLoadTimeMs();
      if (unitOverLoadTimeMs > 0) {
         adTrackInfo.getFillTime();
      }
      // Same status rule as the failure path: load status 1 only when no unit timeout was still
      // pending.
      boolean hasNetworkAdUnitOvertimeLoad = false;
      Runnable networkAdOvertimeRunnable = mAdUnitOverTimeRunnableMap.get(adUnitId);
      if (networkAdOvertimeRunnable != null) {
         ThreadHelper.removeWorkHandleThread(networkAdOvertimeRunnable);
         mAdUnitOverTimeRunnableMap.remove(adUnitId);
         hasNetworkAdUnitOvertimeLoad = true;
      }
      if (!hasNetworkAdUnitOvertimeLoad) {
         adTrackInfo.setLoadStatus(1);
      }
      // Marked as returned and successful before caching, so a second callback for this unit takes
      // the auto-refresh path.
      recordAdUnitReturnStatus(adUnitId, adTrackInfo, true, true);


      int cacheTimeMs = adUnit.getCacheTimeMs();
      // The cache, not this manager, decides which entry show() later picks.
      AdCacheManager.getInstance().addCache(mPlacementId, mScene, baseHelper, adParam, cacheTimeMs, adObjectList);
      TrackingInfoUtil.fillTrackingInfoInHandleAfterLoad(adTrackInfo, adUnit);
      ThreadHelper.postWorkThread(new Runnable() {
         @Override
         public void run() {
            AdFailManager.getInstance(mApplicationContext).resetSourceRequestFail(adTrackInfo.getPlacementId(), adTrackInfo.getAdUnitId());
            TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceRequestFail(JalnoRenAd.getInstance().getContext(), adTrackInfo);
            AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(2, adTrackInfo);
         }
      });
      CommonSDKUtil.apiLog(adTrackInfo, "request_result", "success", "");
      if (adParam.isPriceC2SMode()) {
         mBiddingAdTrackInfoMap.put(adUnit, adTrackInfo);
      }
      LogUtil.iP(mPlacementId, TAG, () -> "onAdLoaded adUnit\uff1a" + ((adUnit != null) ? adUnit.toString() : "") + ",isFromHB:" + adTrackInfo.isFromHB() + ",mHasReturnResult\uff1a" + mHasReturnResult);

      // A header-bidding success never goes straight to the developer. It is stored for the
      // bidding callback, and the round is closed once every bidding unit has returned.
      if (adTrackInfo.isFromHB()) {
         mHBSuccessMap.put(adUnit, new Pair<>(adParam, adObjectList));
         mBiddingAdTrackInfoMap.put(adUnit, adTrackInfo);
         if ((mHBSuccessMap.size() + mHBFailList.size() >= mHBSize)) {
            callbackHBResult(false);
         }
      } else {
         // Only the first waterfall success reaches the developer. Each waterfall success then
         // checks whether a pending bidding comparison can now be settled.
         if (!mHasReturnResult) {
            onLoadedCallbackToDeveloper(adParam, adUnit, adObjectList, false, adTrackInfo.getCurrentHierarchy());
         }
         onWallterfallEndCallback();
      }

   }

   /**
    * Settles a pending bidding comparison once no waterfall request is in flight. It runs only
    * when a comparison is pending and a bidding unit exists, compares against the cache's top
    * entry, and clears the pending flag so it runs once.
    */
   private void onWallterfallEndCallback() {
      // the waterfall is over and the bidding result still has to be compared with it
      if (mNeedCompareWithBidding && mRequestingList.isEmpty() && mBiddingAdUnit != null) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallEndCallback");
         AdCacheBean adCacheBean = AdCacheManager.getInstance().getCache(mPlacementId, mScene);
         if (adCacheBean != null) {
            sendBiddingResultWhenWallterfallOver(adCacheBean);
         }
         mNeedCompareWithBidding = false;
      }
   }

   /**
    * Sends win and loss reports once the waterfall result is known. If the cache's top entry is
    * the bidding unit, the bid wins at its own price unless it is below the bidding floor.
    * Otherwise the bid loses at the cached unit's price and that unit gets a waterfall success.
    * Afterwards every C2S unit is judged against the cache top.
    */
   private void sendBiddingResultWhenWallterfallOver(AdCacheBean adCacheBean) {
      LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingResultWhenWallterfallOver");
      if(adCacheBean != null){
         boolean isMangguoCopyright = isMangguoCopyright();
         if (mBiddingAdUnit != null) {
            int compareResult = 0;
            float c2sPrice = 0;
            float biddingPrice = 0;
            AdPlacement.AdUnit cacheAdUnit = null;
            // The second price is the cache's second price. When the MANGGUO flag is on and the
            // bid is a MANGGUO unit, the bid's own price is used instead.
            if (adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null && mBiddingAdUnit.equals(adCacheBean.getBaseHelper().getAdUnit())) {
               compareResult = 1;
               biddingPrice = mBiddingAdUnit.getPrice();
               if (isMangguoCopyright && mBiddingAdUnit.getAdProviderType() == AdProviderType.MANGGUO) {
                  c2sPrice = biddingPrice;
               } else {
                  c2sPrice = adCacheBean.getSecondPrice();
               }
            } else {
               compareResult = 2;
               if(adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null){
                  cacheAdUnit = adCacheBean.getBaseHelper().getAdUnit();
                  biddingPrice = cacheAdUnit.getPrice();
               }
            }
            // Below the floor the bid loses with reason 4 at the floor price. Otherwise it wins,
            // and any bid unit cached from the waterfall gets a waterfall loss with reason 1.
            if (compareResult == 1) {
               if (mAdPlacement != null && biddingPrice < mAdPlacement.getBiddingFloorPrice()) {
                  LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingResultWhenWallterfallOver biddingFloorPriceLimit");
                  sendBiddingLossResult(mBiddingAdUnit, AdProviderType.OWN,mAdPlacement.getBiddingFloorPrice(), 4);
                  sendWaterFallSuccessResult(cacheAdUnit,adCacheBean.getBaseHelper().getTrackingInfo());
               } else {
                  LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingResultWhenWallterfallOver success");
                  sendBiddingSuccessResult(mBiddingAdUnit, biddingPrice, c2sPrice);

                  AdCacheBean bidCache = AdCacheManager.getInstance().getCacheFromPlacementId(mPlacementId,true, mScene);
                  if (bidCache != null && bidCache.getBaseHelper() != null && bidCache.getBaseHelper().getAdUnit() != null && bidCache.getBaseHelper().getTrackingInfo() != null) {
                     sendWaterFallLossResult(bidCache.getBaseHelper().getAdUnit(), 1,bidCache.getBaseHelper().getTrackingInfo());
                  }
               }
            } else if (compareResult == 2) {
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingResultWhenWallterfallOver fail");
               sendBiddingLossResult(mBiddingAdUnit, cacheAdUnit != null ? cacheAdUnit.getAdProviderType() : null, biddingPrice, 1);
               sendWaterFallSuccessResult(cacheAdUnit,adCacheBean.getBaseHelper().getTrackingInfo());
            }
         }

         // C2S settlement example: list [X, Y, Z] with cache top Y at price 8 and second price 6.
         // Y wins with (8, 6), X loses with reason 1 at 8 if it loaded, and Z loses with reason 3
         // at 8 if it did not load.
         if (mC2sBiddingList != null && !mC2sBiddingList.isEmpty()) {
            AdPlacement.AdUnit cacheAdUnit = adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null ? adCacheBean.getBaseHelper().getAdUnit() : null;
            if (cacheAdUnit != null) {
               float c2sWinPrice = cacheAdUnit.getPrice();
               float c2sWinSecondPrice = adCacheBean.getSecondPrice();
               if (isMangguoCopyright && cacheAdUnit.getAdProviderType() == AdProviderType.MANGGUO) {
                  c2sWinSecondPrice = c2sWinPrice;
               }
               // Units already reported are skipped inside the send methods, so running this
               // settlement again after a show changes nothing for them.
               for (AdPlacement.AdUnit psAdUnit : mC2sBiddingList) {
                  if (psAdUnit == null) {
                     continue;
                  }
                  if (psAdUnit.equals(cacheAdUnit)) {
                     sendBiddingSuccessResult(psAdUnit, c2sWinPrice, c2sWinSecondPrice);
                  } else if (mC2sBiddingSuccessList.contains(psAdUnit)) {
                     sendBiddingLossResult(psAdUnit, psAdUnit.getAdProviderType(), c2sWinPrice, 1);
                  } else {
                     sendBiddingLossResult(psAdUnit, psAdUnit.getAdProviderType(), c2sWinPrice, 3);
                  }
               }
            }
         }
      }
   }

   /**
    * Decides what to report when the waterfall produced no ad. A timeout or destroy goes straight
    * to the error report. Otherwise a finished bidding round with a pending winner may still
    * deliver that winner, a running round defers the report, and in every non-timeout case the C2S
    * units get loss reports.
    */
   private void onWallterfallErrorCallback(boolean isTimeout, boolean isDestroy) {
      // With isDestroy true the developer callback is suppressed, but the failure is still
      // tracked.
      if (isTimeout) {
         onErrorCallbackToDeveloper(isDestroy);
      } else {
         boolean onErrorCallback = false;
         // Both the header-bidding and C2S phases must be over before the bidding winner can
         // replace the error.
         if (isFinishBidding && isFinishC2sBidding) {
            if (mNeedCompareWithBidding && mBiddingAdUnit != null) {
               // the waterfall failed, fall back to the bidding result
               mNeedCompareWithBidding = false;
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallErrorCallback user bidding:" + mBiddingAdUnit.toString());
               Pair<AdParam.Base, List<AdNativeBean>> adUnitParamPair = mHBSuccessMap.get(mBiddingAdUnit);
               if (adUnitParamPair != null) {
                  AdParam.Base adParam = adUnitParamPair.first;
                  List<AdNativeBean> adObjectList = adUnitParamPair.second;
                  // Example: bid price 3.0 and floor 5.0 lose with reason 4 at 5.0, the bidding
                  // cache is purged and the error is reported. A bid of 6.0 is delivered at level
                  // 0 with second price 0.
                  if (adParam != null && adObjectList != null) {
                     float biddingPrice = mBiddingAdUnit.getPrice();
                     if (mAdPlacement != null && biddingPrice < mAdPlacement.getBiddingFloorPrice()) {
                        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResultWithOutCompareFloor fail,price:" + biddingPrice + ",biddingFloorPrice:" + mAdPlacement.getBiddingFloorPrice());
                        sendBiddingLossResult(mBiddingAdUnit, AdProviderType.OWN, mAdPlacement.getBiddingFloorPrice(), 4);
                        cleanBiddingCache();
                        mBiddingAdUnit=null;
                     } else {
                        onLoadedCallbackToDeveloper(adParam, mBiddingAdUnit, adObjectList, false, 0);
                        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResultWithOutCompareFloor success,price:" + biddingPrice + ",biddingFloorPrice:" + mAdPlacement.getBiddingFloorPrice());
                        sendBiddingSuccessResult(mBiddingAdUnit, biddingPrice, 0.0F);
                        onErrorCallback = true;
                     }


                  }
               }
            }
         } else {
            // bidding still running, wait for its result
            onErrorCallback = true;
            isWaterfallErrorWaitBiddding = true;
         }
         // C2S units get loss reason 3 at price 0 with the winner marked as OWN. Units already
         // reported are skipped by the send methods.
         if (mC2sBiddingList != null && !mC2sBiddingList.isEmpty()) {
            for (AdPlacement.AdUnit adUnit : mC2sBiddingList) {
               if (adUnit == null){
                  continue;
               }
               sendBiddingLossResult(adUnit, AdProviderType.OWN, 0, 3);
            }
         }
         // Reported only when neither the bidding winner nor a deferred bidding result took over.
         if (!onErrorCallback) {
            onErrorCallbackToDeveloper();
         }
      }
   }

   /**
    * Called from show with the cache entry about to be displayed, to settle bidding reports that
    * depend on what is actually shown. A pending comparison is settled first. Otherwise the best
    * header-bidding success or, without header bidding, the C2S units are judged against the shown
    * unit.
    */
   private void onWallterfallShowCallback(AdCacheBean adCacheBean) {
      if (adCacheBean != null) {
         // After settling, the bidding unit is sent the shown ad's price once. If a different unit
         // is shown, the waterfall unit gets a show-after-win count; if the bid itself is shown,
         // its tracking gets event 10.
         if (mNeedCompareWithBidding) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback mNeedCompareWithBidding ");
            sendBiddingResultWhenWallterfallOver(adCacheBean);
            mNeedCompareWithBidding = false;
            if (mBiddingAdUnit != null && !isBiddingShowCallback) {
               isBiddingShowCallback = true;
               if(adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null){
                  float biddingPrice = adCacheBean.getBaseHelper().getAdUnit().getPrice();
                  sendBiddingPrice(mBiddingAdUnit, biddingPrice);
                  if (!mBiddingAdUnit.equals(adCacheBean.getBaseHelper().getAdUnit())) {
                     sendShowAfterWinCountForWaterfall(adCacheBean.getBaseHelper().getAdUnit(),adCacheBean.getBaseHelper().getTrackingInfo());
                  } else {
                     AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext()).addAdTrackInfo(10, mBiddingAdTrackInfoMap.get(mBiddingAdUnit));
                  }
               }
            }
         } else {
            // The header-bidding winners are sorted again the same way callbackHBResult sorts
            // them, so the top entry matches the unit that was ranked best.
            boolean isMangguoCopyright = isMangguoCopyright();
            if (!mHBSuccessMap.isEmpty()) {
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback !mHBSuccessMap.isEmpty()");
               List<AdPlacement.AdUnit> mHBSuccessUnitList = new ArrayList<>();
               mHBSuccessUnitList.addAll(mHBSuccessMap.keySet());
               if (isMangguoCopyright) {
                  // Priority outweighs price: the priority difference is scaled by 1,000,000 and
                  // the price difference by 100,000, then truncated. Example: equal priority with
                  // prices 5.20 and 5.10 gives -10,000 for (5.20, 5.10), so the 5.20 unit sorts
                  // first.
                  Collections.sort(mHBSuccessUnitList, new Comparator<AdPlacement.AdUnit>() {
                     @Override
                     public int compare(AdPlacement.AdUnit o1, AdPlacement.AdUnit o2) {
                        if (o1 == null || o2 == null) {
                           return 0;
                        }
                        int result = (o2.getPriority() - o1.getPriority()) * 1000000 + (int) ((o2.getPrice() - o1.getPrice()) * 100000f);
                        return result;
                     }
                  });
               } else {
                  Collections.sort(mHBSuccessUnitList);
               }
               // If the shown unit is the top bid it wins, with its own price as second price when
               // the MANGGUO rule applies. Otherwise the top bid loses with reason 1 at the shown
               // unit's price and the shown unit gets a waterfall success.
               AdPlacement.AdUnit highPriceAdUnit = mHBSuccessUnitList.get(0);
               if (highPriceAdUnit != null && adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null) {
                  AdPlacement.AdUnit cacheAdUnit = adCacheBean.getBaseHelper().getAdUnit();
                  float finalPrice = cacheAdUnit.getPrice();
                  if (cacheAdUnit.equals(highPriceAdUnit)) {
                     final float finalPriceForSend = finalPrice;
                     LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback sendBiddingSuccessResult");
                     float secondPrice = adCacheBean.getSecondPrice();
                     if (isMangguoCopyright && highPriceAdUnit.getAdProviderType() == AdProviderType.MANGGUO) {
                        sendBiddingSuccessResult(cacheAdUnit, finalPriceForSend, finalPriceForSend);
                     } else {
                        sendBiddingSuccessResult(cacheAdUnit, finalPriceForSend, secondPrice);
                     }

                     sendBiddingPrice(cacheAdUnit, finalPriceForSend);
                     AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext()).addAdTrackInfo(10, mBiddingAdTrackInfoMap.get(cacheAdUnit));

                     AdCacheBean bidCache = AdCacheManager.getInstance().getCacheFromPlacementId(mPlacementId,true, mScene);
                     if (bidCache != null && bidCache.getBaseHelper() != null && bidCache.getBaseHelper().getAdUnit() != null && bidCache.getBaseHelper().getTrackingInfo() != null) {
                        sendWaterFallLossResult(bidCache.getBaseHelper().getAdUnit(), 1,bidCache.getBaseHelper().getTrackingInfo());
                     }
                  } else {
                     final float finalPriceForSend = finalPrice;
                     LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback sendBiddingLossResult");
                     sendBiddingLossResult(highPriceAdUnit, cacheAdUnit.getAdProviderType(), finalPriceForSend, 1);
                     sendWaterFallSuccessResult(cacheAdUnit,adCacheBean.getBaseHelper().getTrackingInfo());
                     sendShowAfterWinCountForWaterfall(cacheAdUnit,adCacheBean.getBaseHelper().getTrackingInfo());
                  }
               }
            } else {
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "onWallterfallShowCallback mHBSuccessMap.isEmpty()");
               AdPlacement.AdUnit cacheAdUnit = null;
               if (adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null) {
                  cacheAdUnit = adCacheBean.getBaseHelper().getAdUnit();
               }
               // Without header bidding, C2S units are settled against the shown unit with the
               // same rules as at waterfall end.
               if (mC2sBiddingList != null && !mC2sBiddingList.isEmpty() && cacheAdUnit != null) {
                  float c2sWinPrice = cacheAdUnit.getPrice();
                  float c2sWinSecondPrice = adCacheBean.getSecondPrice();
                  if (isMangguoCopyright && cacheAdUnit.getAdProviderType() == AdProviderType.MANGGUO) {
                     c2sWinSecondPrice = c2sWinPrice;
                  }
                  for (AdPlacement.AdUnit psAdUnit : mC2sBiddingList) {
                     if (psAdUnit == null) {
                        continue;
                     }
                     if (psAdUnit.equals(cacheAdUnit)) {
                        sendBiddingSuccessResult(psAdUnit, c2sWinPrice, c2sWinSecondPrice);
                     } else if (mC2sBiddingSuccessList.contains(psAdUnit)) {
                        sendBiddingLossResult(psAdUnit, psAdUnit.getAdProviderType(), c2sWinPrice, 1);
                     } else {
                        sendBiddingLossResult(psAdUnit, psAdUnit.getAdProviderType(), c2sWinPrice, 3);
                     }
                  }
               }

            }
         }
      }
   }

   /**
    * Runs on a work thread. It stamps this request's id on the shown ad's tracking info, because
    * the cached ad may have been loaded under another request id, and then records show limits.
    */
   protected void handleAfterShow(final Context applicationContext, final AdParam.Base showParam, final AdCacheBean adCacheBean) {
      ThreadHelper.postWorkThread(new Runnable() {
         @Override
         public void run() {
            if (adCacheBean.getBaseHelper() == null) {
               return;
            }
            AdTrackInfo adTrackInfo = adCacheBean.getBaseHelper().getTrackingInfo();
            if (adTrackInfo != null) {
               adTrackInfo.setRequestId(mRequestId);
            }
            addLimitAfterShow(applicationContext, adCacheBean);
         }
      });
   }

   /**
    * Records the show for frequency limits, tracking and show intervals of both the placement and
    * the unit. It does nothing when the cache entry has no helper or tracking info.
    */
   private void addLimitAfterShow(Context context, AdCacheBean cacheBean) {
      if (cacheBean == null || cacheBean.getBaseHelper() == null || cacheBean.getBaseHelper().getTrackingInfo() == null) {
         return;
      }
      AdTrackInfo adTrackInfo = cacheBean.getBaseHelper().getTrackingInfo();
      AdLimitManager.getInstance(context).saveForShow(adTrackInfo.getFormat(), adTrackInfo.getPlacementId(), adTrackInfo.getAdUnitId());
      TrackingInfoUtil.fillTrackingInfoInHandleAfterShow(mApplicationContext, adTrackInfo);
      AdTrackManager.getInstance(context).addAdTrackInfo(104, adTrackInfo);
      AdShowIntervalManager.getInstance().savePlacementShowTime(context, adTrackInfo.getPlacementId());
      AdShowIntervalManager.getInstance().saveAdUnitIdShowTime(context, adTrackInfo.getPlacementId(), adTrackInfo.getAdUnitId());
   }

   /**
    * True once a result has been returned, or when no unit is waiting and no unit timeout is still
    * pending.
    */
   public boolean hasFinishLoad() {
      return mHasReturnResult || (mRequestWaitingList.size() == 0 && mAdUnitOverTimeRunnableMap.size() == 0);
   }

   /**
    * Loaded means getParamFromCache returns both a param and a cache entry. On a miss with
    * reporting on, event 105 is recorded, with error "314" stamped on the cache entry's tracking
    * info when there is one.
    */
   public boolean isLoaded(boolean isReport) {
      Pair<T, AdCacheBean> paramToCachePair = getParamFromCache();
      boolean result = paramToCachePair != null && paramToCachePair.first != null && paramToCachePair.second != null;
      if (!result && isReport) {
         AdCacheBean adCacheBean = AdCacheManager.getInstance().getCache(mPlacementId, mScene);
         AdTrackInfo adTrackInfo = null;
         if (adCacheBean != null) {
            if (adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getTrackingInfo() != null) {
               adTrackInfo = adCacheBean.getBaseHelper().getTrackingInfo();
               adTrackInfo.setAdError(ErrorCode.getErrorCode("314"));
            }
         }
         AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(105, adTrackInfo);
      }
      return result;
   }

   /**
    * Tears down this request. It cancels the total timeout, marks pending units as failed, reports
    * a silent error if nothing was returned, destroys each load param through the subclass, and
    * cancels every level and unit timer. The silent error is what keeps onErrorCallbackToDeveloper
    * from calling the developer during destroy.
    */
   public void destroy(Context context) {
      release();
      // The non-timeout code "311" is used here, so the stored error reflects the destroy rather
      // than a timeout.
      setStatusToFail(false);
      if (!mHasReturnResult) {
         mHasReturnResult = true;
         onWallterfallErrorCallback(true, true);
      }
      mBiddingAdTrackInfoMap.clear();
      // Each param the subclass loaded with is handed back to it before the lists are cleared.
      List<AdParam.Base> loadParamList = getLoadParamList();
      if (loadParamList != null && !loadParamList.isEmpty()) {
         for (AdParam.Base adParam : loadParamList) {
            destroy(context, (T) adParam);
         }
      }
      mLoadParamList.clear();
      mLoadTimeMap.clear();
      mLoadAdParamMap.clear();
      // Timers are cancelled as well as dropped, so none can fire into a destroyed manager.
      if (mHierarchyOverTimeRunnableMap != null) {
         for (Runnable runnable : mHierarchyOverTimeRunnableMap.values()) {
            if (runnable != null) {
               ThreadHelper.removeWorkHandleThread(runnable);
            }
         }
         mHierarchyOverTimeRunnableMap.clear();
      }
      if (mAdUnitOverTimeRunnableMap != null) {
         for (Runnable runnable : mAdUnitOverTimeRunnableMap.values()) {
            if (runnable != null) {
               ThreadHelper.removeWorkHandleThread(runnable);
            }
         }
         mAdUnitOverTimeRunnableMap.clear();
      }
   }

   @Deprecated
   public void setRefresh(boolean refresh) {
      mIsRefresh = refresh;
   }

   /**
    * Marks every unit still pending as returned and failed, with load status 2 and code "301" on
    * timeout or "311" otherwise. The code is copied into mLoadError so the developer error carries
    * it, and later callbacks for these units take the late path.
    */
   public void setStatusToFail(boolean isTimeout) {
      for (String adUnitId : mAdUnitReturnStatus.keySet()) {
         RequestStatus requestStatus = mAdUnitReturnStatus.get(adUnitId);
         Long startTime = mAdUnitLoadTimeMap.get(adUnitId);
         // Units that already succeeded or failed keep their recorded result.
         if (!requestStatus.isReturnResult) {
            AdTrackInfo adTrackInfo = requestStatus.mAdTrackInfo;
            adTrackInfo.setLoadStatus(2);
            AdError adError = ErrorCode.getErrorCode(isTimeout ? "301" : "311");
            mLoadError.copy(adError);
            requestStatus.isReturnResult = true;
            CommonSDKUtil.apiLog(requestStatus.mAdTrackInfo, "request_result", "fail", adError.printStackTrace());
            adTrackInfo.setAdError(adError);
            ThreadHelper.postWorkThread(new Runnable() {
               @Override
               public void run() {
                  AdFailManager.getInstance(mApplicationContext).saveForPlacementRequestFail(adTrackInfo.getFormat(), adTrackInfo.getPlacementId());
               }
            });
         }
      }
   }

   public void setCallbackListener(com.ralbetec.jalnoren.ad.strategy.common.LoadListener adLoadCallback) {
      mCallbackListener = adLoadCallback;
   }

   /**
    * Closes the ad from the last successful show. Without one it only logs.
    */
   public void close(Context context) {
      if (mShowParam != null) {
         LogUtil.iP(mPlacementId, TAG, () -> "close mShowParam is not null");
         close(context, mShowParam);
      } else {
         LogUtil.eP(mPlacementId, TAG, () -> "close mShowParam is null");
      }
   }

   /**
    * Resolves the ad that show would use. It adjusts the cache priority, takes the cache's top
    * entry for this placement and scene, and copies the placement param's reference-type fields
    * onto the cached param. It returns null, with a stack log, when there is no entry or the entry
    * has no param.
    */
   protected Pair<T, AdCacheBean> getParamFromCache() {
      setPriority();
      AdCacheBean adCacheInfo = AdCacheManager.getInstance().getCache(mPlacementId, mScene);
      if (adCacheInfo != null) {
         AdParam.Base adParam = adCacheInfo.getParam();
         if (adParam != null) {
            AdParam.Base adPlacement = AdPlacementManager.getInstance().getAdParam(mPlacementId, mScene);
            // The cached param is cast to T unchecked, so the cache must hold params of this
            // manager's format.
            AdParam.copyParamForReferenceType(adPlacement, adParam);
            return new Pair<T, AdCacheBean>((T) adParam, adCacheInfo);
         } else {
            StackTraceUtil.printStack(mPlacementId);
            LogUtil.eP(mPlacementId, () -> "getParamFromCache AdParam is null");
            return null;
         }
      } else {
         StackTraceUtil.printStack(mPlacementId);
         LogUtil.eP(mPlacementId, () -> "getParamFromCache adCacheInfo is null");
         return null;
      }
   }

   /**
    * Shows the cache's chosen ad and lets the cache pick the native bean.
    */
   public boolean show(Activity activity, BaseAdEventListener adEventListener) {
      return show(activity, adEventListener, null);
   }

   /**
    * Shows the cache's top ad. It settles bidding reports for the shown unit, picks the native
    * bean, records show tracking and limits, and then calls the subclass show. Afterwards it drops
    * the cache entry once its bean list is empty and tries to unregister this manager. Any
    * exception results in false.
    */
   public boolean show(Activity activity, BaseAdEventListener adEventListener, AdNativeBean adNativeBean) {
      try {
         LogUtil.iP(mPlacementId, TAG, () -> "show request");
         boolean result = false;
         T showParam = null;
         Pair<T, AdCacheBean> paramToCachePair = getParamFromCache();
         // mShowParam and mHasShow are set before display, so close, pause and resume act on this
         // param and later bidding results lose as already shown.
         if (paramToCachePair != null && paramToCachePair.first != null && paramToCachePair.second != null) {
            showParam = paramToCachePair.first;
            mShowParam = showParam;
            mHasShow = true;
            AdCacheBean currentAdCache = paramToCachePair.second;

            onWallterfallShowCallback(currentAdCache);
            // fall back to the first cached native bean when the given one is not in the cache
            if (adNativeBean != null && currentAdCache != null && currentAdCache.getAdObjectList() != null && !currentAdCache.getAdObjectList().contains(adNativeBean)) {
               adNativeBean = currentAdCache.getAdObjectList().get(0);
            } else if (adNativeBean == null && currentAdCache != null && currentAdCache.getAdObjectList() != null && !currentAdCache.getAdObjectList().isEmpty()) {
               adNativeBean = currentAdCache.getAdObjectList().get(0);
            }

            // The bean chosen for display is saved against the unit, so later tracking can find
            // the cache entry it came from.
            boolean isShowTrackBid = currentAdCache != null && currentAdCache.getBaseHelper() != null && currentAdCache.getBaseHelper().getAdUnit() != null;
            if (isShowTrackBid) {
               AdCacheManager.getInstance().saveAdCacheBeanForTrackingInfo(mPlacementId, mScene, currentAdCache.getBaseHelper().getAdUnit().getUnitId(), currentAdCache.getBaseHelper().getAdUnit().getHybridType(), adNativeBean, currentAdCache);
            }
            handleAfterShow(mApplicationContext, showParam, currentAdCache);

            if (currentAdCache != null && currentAdCache.getBaseHelper() != null && currentAdCache.getBaseHelper().getTrackingInfo() != null) {
               // A non-zero material id from the shown bean overrides the one on the tracking
               // info.
               if (adNativeBean != null && adNativeBean.getContent() != null && adNativeBean.getContent().getMaterialId() != 0) {
                  currentAdCache.getBaseHelper().getTrackingInfo().materialID = adNativeBean.getContent().getMaterialId();
               }
               AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(4, currentAdCache.getBaseHelper().getTrackingInfo());
            }
            LogUtil.iP(mPlacementId, () -> "show");

            // The subclass result is returned, but the show bookkeeping above has already been
            // recorded either way.
            result = show(activity, showParam, adEventListener, adNativeBean);
            if (!result) {
               LogUtil.eP(mPlacementId, () -> "show result is false");
            }
            // Native formats can show several beans from one entry, so the entry is only removed
            // once its list is empty.
            if (currentAdCache != null && currentAdCache.getBaseHelper() != null) {
               AdTrackInfo adTrackInfo = currentAdCache.getBaseHelper().getTrackingInfo();
               AdCacheManager.getInstance().removeCacheWhenNativeBeanListIsEmpty(mPlacementId, mScene, adTrackInfo.getAdUnitId(), adTrackInfo.getHybridType());
            }
            // Called after mHasShow is set, so a successful request can now be unregistered.
            removeRequestMediation();
         } else {
            LogUtil.eP(mPlacementId, () -> "show param is null, mPlacementId:" + mPlacementId + ",param:" + ((paramToCachePair != null && paramToCachePair.first != null) ? (paramToCachePair.first.toString()) : "") + ",adCacheInfo:" + (paramToCachePair != null && paramToCachePair.second != null ? (paramToCachePair.second.toString()) : ""));
         }
         return result;
      } catch (Exception e) {
         final Exception finalE = e;
         LogUtil.e(() -> "show Exception:", finalE);
         return false;
      }
   }

   /**
    * Closes one native bean of the last shown ad. It needs both a shown param and a bean, and
    * otherwise only logs.
    */
   public void close(Context context, AdNativeBean adNativeBean) {
      if (mShowParam != null && adNativeBean != null) {
         LogUtil.iP(mPlacementId, TAG, () -> "close mShowParam is not null");
         close(context, mShowParam, adNativeBean);
      } else {
         LogUtil.eP(mPlacementId, TAG, () -> "close adNativeBean mShowParam is null");
      }
   }

   /**
    * Pause and resume are forwarded with the last shown param and do nothing before a show.
    */
   public void pause(Activity activity) {
      if (mShowParam != null) {
         JalnoRenAd.getInstance().pause(activity, mShowParam);
      }
   }

   public void resume(Activity activity) {
      if (mShowParam != null) {
         JalnoRenAd.getInstance().resume(activity, mShowParam);
      }
   }

   /**
    * Cancels only the total timeout. Level and unit timers are left to destroy.
    */
   public void release() {
      if (mTotalOverTimeRunnable != null) {
         ThreadHelper.removeWorkHandleThread(mTotalOverTimeRunnable);
      }
   }

   /**
    * Must be called before any request starts. mAdPlacement must be non-null here, and the bidding
    * wait time is replaced with its total bidding timeout.
    */
   protected void init(String placementId, String requestId, AdPlacement adPlacement, boolean preload, String scene) {
      mRequestId = requestId;
      mPlacementId = placementId;
      mScene = scene;
      mAdPlacement = adPlacement;
      mPreload = preload;
      mHBWaitingToReqeustTime = mAdPlacement.getBiddingTotalTimeoutMs();
   }

   /**
    * Starts the waterfall. It queues the units, resets the in-flight state and timers, clears the
    * placement's cache unless caching is enabled, builds the provider string used in tracking,
    * sets price-mode level sizes, arms the total timeout and starts level 1.
    */
   protected void startToRequestAd(String placementId, AdPlacement adPlacement, List<AdPlacement.AdUnit> waterfallAdUnitList) {
      // The units are appended, so anything already waiting, such as C2S units added earlier,
      // stays queued.
      mRequestWaitingList.addAll(waterfallAdUnitList);
      mRequestingList.clear();
      mAdUnitString = "";
      if (!adPlacement.isEnableCache()) {
         AdCacheManager.getInstance().clearCache(placementId, mScene);
      }
      mCurrentHierarchyLevel = 0;
      mAdUnitOverTimeRunnableMap.clear();
      mHierarchyOverTimeRunnableMap.clear();
      isWaterfallErrorWaitBiddding = false;

      // Provider names are joined with commas, for example "A,B,C", and an empty name stands in
      // for a null provider type.
      for (int i = 0; i < waterfallAdUnitList.size(); i++) {
         if (i > 0) {
            mAdUnitString = mAdUnitString + ",";
         }
         String adProviderType = waterfallAdUnitList.get(i).getAdProviderType() != null ? waterfallAdUnitList.get(i).getAdProviderType().name() : "";
         mAdUnitString = mAdUnitString + adProviderType;
      }
      mIsModePrice = adPlacement.getRequestMode() == 2;
      setHierarchyLimitList(adPlacement);
      long currentTimeMillis = System.currentTimeMillis();
      mStartLoadTime = currentTimeMillis;
      // The total timeout is armed before the first level, so it also covers units that never get
      // requested.
      ThreadHelper.postWorkHandleThread(mTotalOverTimeRunnable, adPlacement.getTotalOverLoadTimeMs());
      addNextHierarchyAdUnitToPool(adPlacement.getHierarchyLimit(), adPlacement.getHierarchyIntervalMs());
   }

   // in price mode, each run of non-increasing prices forms one level
   private void setHierarchyLimitList(AdPlacement adPlacement) {
      // Levels come from the placement's own unit list, and a new level starts whenever a price
      // drops below the previous one. Example: prices [5, 5, 3, 3, 1] give [2, 2, 1]. The first
      // unit never splits because lastPrice starts at 0, and the list is appended to rather than
      // cleared.
      if (mIsModePrice) {
         List<AdPlacement.AdUnit> sortList = adPlacement.getAdUnitList();
         if (sortList == null) {
            return;
         }
         int currentCount = 0;
         float lastPrice = 0;
         for (AdPlacement.AdUnit adUnit : sortList) {
            float currentPrice = adUnit.getPrice();
            if (currentPrice < lastPrice) {
               mHierarchyLimitList.add(currentCount);
               currentCount = 0;
            }
            currentCount++;
            lastPrice = currentPrice;
         }
         if (currentCount != 0) {
            mHierarchyLimitList.add(currentCount);
         }
      }
   }

   /**
    * Starts a header-bidding round. It resets the round's state, builds the callback that judges
    * and reports the bids, posts a timer that forces the round to finish after
    * mHBWaitingToReqeustTime, and requests each bidding unit with the bidding flag on. With no
    * bidding units nothing is posted.
    */
   protected void startToRequestHBAd(AdPlacement adPlacement, List<AdPlacement.AdUnit> biddingAdUnitList, List<AdPlacement.AdUnit> normalAdUnitList) {
      isFinishBidding = false;
      cleanBiddingCache();
      mHBSuccessMap.clear();
      mHBFailList.clear();
      mBiddingList = biddingAdUnitList;
      mHBSize = biddingAdUnitList.size();
      mBiddingCallback = new IBiddingCallback() {
         // These lists live for one round. The success list is replaced on each onSuccess, while
         // the fail list accumulates across onFailed calls.
         final List<AdPlacement.AdUnit> mSuccessBiddingList = new ArrayList<>();
         final List<AdPlacement.AdUnit> mFailBiddingList = new ArrayList<>();
         int mCompareResult = 0;

         // Judges the ranked list, whose head is the best bid.
         @Override
         public void onSuccess(String requestId, List<AdPlacement.AdUnit> successObjectList) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onSuccess begin");

            if (successObjectList == null || successObjectList.isEmpty()) {
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onSuccess end");
               return;
            }

            // The list may contain C2S units, because callbackHBResult merges them in. Each pass
            // hands the whole sorted list so far, so it replaces the earlier one, and entry 0 stays
            // the unit compared below.
            mSuccessBiddingList.clear();
            mSuccessBiddingList.addAll(successObjectList);

            // With the MANGGUO flag and a MANGGUO head, the head's own price is its second price.
            // Otherwise the next unit's price is used. Example: [A 9.0, B 7.5, C 6.0] gives a
            // second price of 7.5, and B and C lose with reason 1 at 9.0. A single entry keeps a
            // second price of 0.
            boolean isMangguoHead = false;
            AdPlacement.AdUnit highPriceAdUnit = successObjectList.get(0);
            if (isMangguoCopyright() && highPriceAdUnit.getAdProviderType() == AdProviderType.MANGGUO) {
               isMangguoHead = true;
            }

            float secondPrice = 0;
            if (successObjectList.size() > 1) {
               secondPrice = isMangguoHead ? highPriceAdUnit.getPrice() : successObjectList.get(1).getPrice();

               for (int i = 1; i < successObjectList.size(); i++) {
                  AdPlacement.AdUnit adUnit = successObjectList.get(i);
                  LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onSuccess sendBiddingLossResult adUnit\uff1a" + adUnit);
                  sendBiddingLossResult(adUnit, highPriceAdUnit.getAdProviderType(), highPriceAdUnit.getPrice(), 1);
               }
            }
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onSuccess handleHeadBiddingAdSource highPriceAdUnit :" + highPriceAdUnit);
            mCompareResult = handleHeadBiddingAdSource(highPriceAdUnit, secondPrice, isMangguoHead);
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onSuccess end");
         }

         // Failed bids lose with reason 3, with no winner type and price 0.
         @Override
         public void onFailed(String requestId, List<AdPlacement.AdUnit> biddingFailCallbackList) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onFailed begin");
            if (biddingFailCallbackList == null || biddingFailCallbackList.isEmpty()) {
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onFailed end");
               return;
            }
            mFailBiddingList.addAll(biddingFailCallbackList);
            for (int i = 0; i < biddingFailCallbackList.size(); i++) {
               AdPlacement.AdUnit adUnit = biddingFailCallbackList.get(i);
               sendBiddingLossResult(adUnit, null, 0, 3);
            }
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onFailed end");
         }

         // Closes the round. After the not-returned units are reported, the bidding winner is
         // delivered if it won the comparison, or if there is no waterfall or the waterfall
         // already failed while waiting. Otherwise the error is reported in that second case.
         @Override
         public void onFinished(String requestId) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onFinished begin");
            // units that neither succeeded nor failed did not return in time
            List<AdPlacement.AdUnit> modifyFailList = new ArrayList<>();
            modifyFailList.addAll(mBiddingList);
            modifyFailList.removeAll(mSuccessBiddingList);
            modifyFailList.removeAll(mFailBiddingList);
            // Example: bidding units [A, B, C] with success [A] and failure [B] leave C, which
            // loses with reason 2.
            for (int i = 0; i < modifyFailList.size(); i++) {
               AdPlacement.AdUnit adUnit = modifyFailList.get(i);
               sendBiddingLossResult(adUnit, null, 0, 2);
            }
            // Set before any delivery, so removeRequestMediation at the end can see the bidding
            // phase is over.
            isFinishBidding = true;
            if (mCompareResult == 1) {
               AdPlacement.AdUnit highPriceAdUnit = mSuccessBiddingList.get(0);
               if (highPriceAdUnit != null) {
                  // A C2S head was requested through the waterfall and is delivered by that path.
                  // Returning here also skips the removeRequestMediation call at the end.
                  if (AdParam.isPriceC2SMode(typeParameterClass,highPriceAdUnit.getAdProviderType(),highPriceAdUnit.getHybridType())){
                     return;
                  }
                  Pair<AdParam.Base, List<AdNativeBean>> adUnitParamPair = mHBSuccessMap.get(highPriceAdUnit);
                  if (adUnitParamPair != null) {
                     AdParam.Base adParam = adUnitParamPair.first;
                     List<AdNativeBean> adObjectList = adUnitParamPair.second;
                     LogUtil.iP(mPlacementId, TAG, () -> "startToRequestHBAd mCompareResult == 1 onLoadedCallbackToDeveloper");
                     if (!mHasReturnResult) {
                        onLoadedCallbackToDeveloper(adParam, highPriceAdUnit, adObjectList, false, 0);
                     }
                  }
               }
            } else if (normalAdUnitList.isEmpty() || isWaterfallErrorWaitBiddding) {
               // With no waterfall units or a deferred waterfall failure, the bidding result is
               // the only outcome left: the head is delivered, or the error is reported when there
               // is no success.
               LogUtil.iP(mPlacementId, TAG, () -> "startToRequestHBAd onFinished isWaterfallErrorWaitBiddding:" + isWaterfallErrorWaitBiddding);
               if (isWaterfallErrorWaitBiddding) {
                  isWaterfallErrorWaitBiddding = false;
               }
               if (!mSuccessBiddingList.isEmpty()) {
                  AdPlacement.AdUnit bingpingHeadBidding = mSuccessBiddingList.get(0);
                  if (bingpingHeadBidding != null) {
                     if (AdParam.isPriceC2SMode(typeParameterClass,bingpingHeadBidding.getAdProviderType(),bingpingHeadBidding.getHybridType())){
                        return;
                     }
                     Pair<AdParam.Base, List<AdNativeBean>> adUnitParamPair = mHBSuccessMap.get(bingpingHeadBidding);
                     if (adUnitParamPair != null) {
                        AdParam.Base adParam = adUnitParamPair.first;
                        List<AdNativeBean> adObjectList = adUnitParamPair.second;
                        LogUtil.iP(mPlacementId, TAG, () -> "startToRequestHBAd normalList.isEmpty onLoadedCallbackToDeveloper");
                        if (!mHasReturnResult) {
                           onLoadedCallbackToDeveloper(adParam, bingpingHeadBidding, adObjectList, false, 0);
                        }
                     }
                  } else {
                     LogUtil.iP(mPlacementId, TAG, () -> "startToRequestHBAd normalList.isEmpty onErrorCallbackToDeveloper");
                     onErrorCallbackToDeveloper();
                  }
               } else {
                  LogUtil.iP(mPlacementId, TAG, () -> "startToRequestHBAd normalList.isEmpty onErrorCallbackToDeveloper");
                  onErrorCallbackToDeveloper();
               }
            }
            removeRequestMediation();
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd onFinished end");
         }
      };
      if (mHBSize != 0) {
         // The forced finish runs under the lock, so it cannot overlap with a header-bidding
         // result being counted.
         ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
               synchronized (BaseMediationManager.this) {
                  LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd mHBWaitingToReqeustTime begin");
                  mIsWaitingTimerUp = true;
                  callbackHBResult(true);
               }
            }
         }, mHBWaitingToReqeustTime);

         ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd startAdRequest begin");
               // Under the same lock as the waterfall batches, which write the same maps.
               synchronized (BaseMediationManager.this) {
                  for (AdPlacement.AdUnit adUnitModel : biddingAdUnitList) {
                     startAdRequest(adUnitModel, true);
                  }
               }
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startToRequestHBAd startAdRequest end");
            }
         });
      }

   }

   // returns 1 when bidding wins, 2 when it loses, 3 when the waterfall result is still unknown
   private int handleHeadBiddingAdSource(AdPlacement.AdUnit highPriceAdUnit, float secondPrice, boolean isMangguoCopyright) {
      // Compares the best bid with the waterfall and sends the first reports. After a show the bid
      // loses with reason 2 and its cache is purged. After a result has been returned, the cache
      // top decides. Otherwise the bid wins at once under the MANGGUO rule, or is compared with
      // the highest-priced unit still in flight.
      mBiddingAdUnit = highPriceAdUnit;
      int compareResult = 0;
      float finalPrice = 0;
      AdPlacement.AdUnit cacheAdUnit = null;
      float cacheCurrentPrice = 0;
      if (mHasShow) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasShow\uff1a" + mHasShow);
         sendBiddingLossResult(highPriceAdUnit, null, 0, 2);
         cleanBiddingCache();
      } else {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult\uff1a" + mHasReturnResult);
         // When the bid is the cache top it wins with result 1 only if nothing is in flight;
         // otherwise the comparison is left pending with result 3. When another unit tops the
         // cache, or nothing is cached, the bid loses with result 2.
         if (mHasReturnResult) {
            AdCacheBean adCacheBean = AdCacheManager.getInstance().getCache(mPlacementId, mScene);
            if (adCacheBean != null && adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null) {
               if (highPriceAdUnit.equals(adCacheBean.getBaseHelper().getAdUnit())) {
                  finalPrice = highPriceAdUnit.getPrice();
                  if (isMangguoCopyright) {
                     secondPrice = finalPrice;
                  } else {
                     secondPrice = adCacheBean.getSecondPrice();
                  }
                  if (mRequestingList.isEmpty()) {
                     compareResult = 1;
                     LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult true has adcache hasFinishAllRequest is true compareResult 1");
                  } else {
                     compareResult = 3;
                     LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult true has adcache hasFinishAllRequest is false compareResult 3");
                  }
               } else {
                  cacheAdUnit = adCacheBean.getBaseHelper().getAdUnit();
                  cacheCurrentPrice = cacheAdUnit.getPrice();
                  compareResult = 2;
                  LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult true has adcache compareResult 2");
               }
            } else {
               compareResult = 2;
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult true do not has adcache compareResult 2");
            }
         } else if (isMangguoCopyright) {
            compareResult = 1;
            finalPrice = highPriceAdUnit.getPrice();
            secondPrice = finalPrice;
         } else {
            // compare with the highest priced unit still being requested
            AdPlacement.AdUnit highestAdUnitInWallterfall = null;
            // The requesting pool is copied under its lock before scanning, so concurrent removals
            // cannot break the loop.
            if (mRequestingList.size() > 0) {
               List<AdPlacement.AdUnit> requestingList = new ArrayList<>();
               synchronized (mRequestingList) {
                  requestingList.addAll(mRequestingList);
               }
               for (AdPlacement.AdUnit adUnit : requestingList) {
                  if (highestAdUnitInWallterfall == null || highestAdUnitInWallterfall.getPrice() < adUnit.getPrice()) {
                     highestAdUnitInWallterfall = adUnit;
                  }
               }
            }
            if (highestAdUnitInWallterfall != null) {
               final AdPlacement.AdUnit finalLogRequstingTopAdUnit = highestAdUnitInWallterfall;
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource highestAdUnitInWallterfall:" + finalLogRequstingTopAdUnit);
            }
            // Example: bid 8.0 against in-flight [5.0, 9.0] finds 9.0, gives result 3 and waits.
            // Bid 10.0 wins with a second price of 9.0, which replaces the second price passed in.
            // An empty pool makes the bid win with the passed second price.
            if (highestAdUnitInWallterfall == null || highPriceAdUnit.getPrice() >= highestAdUnitInWallterfall.getPrice()) {
               compareResult = 1;
               finalPrice = highPriceAdUnit.getPrice();
               if (highestAdUnitInWallterfall != null) {
                  secondPrice = highestAdUnitInWallterfall.getPrice();
               }
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult false > highestAdUnit Price compareResult 1");
            } else {
               compareResult = 3;
               finalPrice = highestAdUnitInWallterfall.getPrice();
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource mHasReturnResult false < highestAdUnit Price adcache compareResult 3");
            }
         }
         // A win below the bidding floor is reported as a loss with reason 4 at the floor price.
         // Either way, a bid unit cached from the waterfall gets a waterfall loss with reason 1.
         if (compareResult == 1) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource success");
            boolean biddingFloorPriceLimit = mAdPlacement != null && finalPrice < mAdPlacement.getBiddingFloorPrice();
            if (biddingFloorPriceLimit) {
               final float finalPriceForLog = finalPrice;
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResultWithOutCompareFloor fail,price:" + finalPriceForLog + ",biddingFloorPrice:" + mAdPlacement.getBiddingFloorPrice());
               sendBiddingLossResult(highPriceAdUnit, AdProviderType.OWN, mAdPlacement.getBiddingFloorPrice(), 4);
            } else {
               final float finalPriceForLog = finalPrice;
               LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResultWithOutCompareFloor success,\u8292\u679c\u7248\u6743\u5e76\u4e14\u80dc\u51fa:" + isMangguoCopyright + ",price:" + finalPriceForLog + ",biddingFloorPrice:" + mAdPlacement.getBiddingFloorPrice());
               sendBiddingSuccessResult(highPriceAdUnit, finalPrice, secondPrice);
            }
            AdCacheBean bidCache = AdCacheManager.getInstance().getCacheFromPlacementId(mPlacementId,true, mScene);
            if (bidCache != null && bidCache.getBaseHelper() != null && bidCache.getBaseHelper().getAdUnit() != null && bidCache.getBaseHelper().getTrackingInfo() != null) {
               sendWaterFallLossResult(bidCache.getBaseHelper().getAdUnit(), 1,bidCache.getBaseHelper().getTrackingInfo());
            }
            // Below the floor the bidding cache is purged, the unit is cleared and the result
            // becomes 2, so onFinished will not deliver it.
            if (biddingFloorPriceLimit) {
               cleanBiddingCache();
               mBiddingAdUnit = null;
               compareResult = 2;
            }
         } else if (compareResult == 2) {
            // The loss price is the cached unit's price, or 0 when nothing was cached.
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource fail");
            sendBiddingLossResult(highPriceAdUnit, cacheAdUnit != null ? cacheAdUnit.getAdProviderType() : null, cacheCurrentPrice, 1);
         } else if (compareResult == 3) {
            // The waterfall end, waterfall error or show path settles this pending comparison
            // later.
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "handleHeadBiddingAdSource unkown current adUnit:" + highPriceAdUnit);
            mNeedCompareWithBidding = true;
         }
      }
      return compareResult;
   }

   /**
    * Force-removes the cache entry of every unit in this round, so a losing or late bid cannot be
    * shown. Units without an id are skipped.
    */
   private void cleanBiddingCache() {
      LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "cleanBiddingCache");
      if (mBiddingList != null && !mBiddingList.isEmpty()) {
         for (AdPlacement.AdUnit adUnit : mBiddingList) {
            if (adUnit != null && !TextUtils.isEmpty(adUnit.getUnitId())) {
               AdCacheManager.getInstance().removeCacheForce(mPlacementId, mScene, adUnit.getUnitId(), adUnit.getHybridType());
            }
         }
      }
   }

   /**
    * Sends a price to the unit's load param through the SDK entry point. Units with no recorded
    * param are only logged.
    */
   private void sendBiddingPrice(AdPlacement.AdUnit adUnit, float price) {
      LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingPrice:adUnit:" + adUnit + " price:" + price);
      AdParam.Base adParam = adUnit != null ? mLoadAdParamMap.get(adUnit.getKeyForLoad()) : null;
      if (adParam != null) {
         JalnoRenAd.getInstance().sendBiddingPrice(mApplicationContext, adParam, price);
      } else {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingPrice:param is null");
      }
   }

   /**
    * Reports a bid win with the win and second prices. Units of another bidding type, already
    * reported units and units with no load param are skipped. The sent flag is set only after a
    * report goes out, so each unit is reported at most once per unit object.
    */
   private void sendBiddingSuccessResult(AdPlacement.AdUnit adUnit, float winPrice, float secondPrice) {
      if (adUnit == null) {
         return;
      }
      if (adUnit.getBiddingType() != 2) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResult is not biddingType: " + adUnit);
         return;
      }

      if (adUnit.isHasSendBiddingResult()) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResult isHasSendBiddingResult: " + adUnit);
         return;
      }
      LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResult:adUnit" + adUnit + " price:" + winPrice);
      AdBiddingResult adBiddingResult = new AdBiddingResult();
      adBiddingResult.setWin(true);
      adBiddingResult.setPrice(winPrice);
      adBiddingResult.setSecondPrice(secondPrice);
      AdParam.Base adParam = mLoadAdParamMap.get(adUnit.getKeyForLoad());
      // The second price is stamped on the unit's tracking before the win event 8 is recorded.
      if (adParam != null) {
         JalnoRenAd.getInstance().setBiddingResult(mApplicationContext, adParam, adBiddingResult);
         AdTrackInfo adTrackInfo = mBiddingAdTrackInfoMap.get(adUnit);
         if (adTrackInfo != null) {
            adTrackInfo.setSecondPrice(secondPrice);
         }
         AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext()).addAdTrackInfo(8, adTrackInfo);
         adUnit.setHasSendBiddingResult(true);
      } else {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingSuccessResult:param is null");
      }
   }

   /**
    * Counts a show after a win, only for tracking info already marked as a win by
    * sendWaterFallSuccessResult.
    */
   private void sendShowAfterWinCountForWaterfall(AdPlacement.AdUnit adUnit, AdTrackInfo adTrackInfo){
      if (adTrackInfo == null || !adTrackInfo.isWin()){
         return;
      }
      LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendShowAfterWinCountForWaterfall:adUnit:" + adUnit);
      AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext()).addAdTrackInfo(10, adTrackInfo);
   }

   /**
    * Marks a waterfall unit as having lost to a bid. It records tracking only and sends nothing to
    * the ad source, and it takes the same type, already-sent and param guards as the bidding
    * reports.
    */
   private void sendWaterFallLossResult(AdPlacement.AdUnit adUnit, int lossReason,AdTrackInfo adTrackInfo) {
      if (adUnit == null) {
         return;
      }
      if (adUnit.getBiddingType() != 2) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallLossResult is not biddingType: " + adUnit);
         return;
      }
      if (adUnit.isHasSendBiddingResult()) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallLossResult isHasSendBiddingResult: " + adUnit);
         return;
      }
      LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallLossResult:adUnit:" + adUnit + ",lossReason:" + AdBiddingResult.getLossReson(lossReason));
      AdParam.Base adParam = mLoadAdParamMap.get(adUnit.getKeyForLoad());
      if (adParam != null) {
         if (adTrackInfo != null){
            adTrackInfo.setLossReason(lossReason);
         }
         // Event 9 is recorded only for reasons 1, 4, 5, 6 and 7, or for reason 3 when the param
         // is in price C2S mode.
         if (lossReason == 1
            || lossReason == 4
            || lossReason == 5
            || lossReason == 6
            || lossReason == 7
            || (lossReason == 3 && adParam.isPriceC2SMode())) {
            AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext()).addAdTrackInfo(9, adTrackInfo);
         }
         adUnit.setHasSendBiddingResult(true);
      } else {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallLossResult:param is null");
      }
   }

   /**
    * Marks a waterfall unit as having beaten the bids and records event 8, with the same guards as
    * the bidding reports.
    */
   private void sendWaterFallSuccessResult(AdPlacement.AdUnit adUnit,AdTrackInfo adTrackInfo) {
      if (adUnit == null) {
         return;
      }
      if (adUnit.getBiddingType() != 2) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallSuccessResult is not biddingType: " + adUnit);
         return;
      }
      if (adUnit.isHasSendBiddingResult()) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallSuccessResult isHasSendBiddingResult: " + adUnit);
         return;
      }
      // The win flag is set before the param check, so sendShowAfterWinCountForWaterfall can count
      // a show even if no report went out.
      if (adTrackInfo != null){
         adTrackInfo.setWin(true);
      }
      LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallSuccessResult:adUnit" + adUnit);
      AdParam.Base adParam = mLoadAdParamMap.get(adUnit.getKeyForLoad());
      if (adParam != null) {
         AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext()).addAdTrackInfo(8, adTrackInfo);
         adUnit.setHasSendBiddingResult(true);
      } else {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendWaterFallSuccessResult:param is null");
      }
   }

   /**
    * Reports a bid loss with the winning price, the winner's provider type (which may be null) and
    * the loss reason, under the same guards as the win report.
    */
   private void sendBiddingLossResult(AdPlacement.AdUnit adUnit, AdProviderType winAdProviderType, float winPrice, int lossReason) {
      if (adUnit == null) {
         return;
      }
      if (adUnit.getBiddingType() != 2) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingLossResult is not biddingType: " + adUnit);
         return;
      }
      if (adUnit.isHasSendBiddingResult()) {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingLossResult isHasSendBiddingResult: " + adUnit);
         return;
      }

      LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingLossResult:" +
              "adUnit:" + adUnit +
              " winAdProviderType:" + (winAdProviderType == null ? "" : winAdProviderType) +
              " winPrice:" + winPrice +
              ",lossReason:" + AdBiddingResult.getLossReson(lossReason));

      AdBiddingResult adBiddingResult = new AdBiddingResult();
      adBiddingResult.setWin(false);
      adBiddingResult.setPrice(winPrice);
      adBiddingResult.setLossReason(lossReason);
      adBiddingResult.setWinAdProviderType(winAdProviderType);
      // Only a unit with a recorded load param gets the result and is marked as sent, so a unit
      // with no param can still be reported later.
      AdParam.Base adParam = mLoadAdParamMap.get(adUnit.getKeyForLoad());
      if (adParam != null) {
         JalnoRenAd.getInstance().setBiddingResult(mApplicationContext, adParam, adBiddingResult);
         AdTrackInfo adTrackInfo = mBiddingAdTrackInfoMap.get(adUnit);
         if (adTrackInfo != null) {
            adTrackInfo.setLossReason(lossReason);
         }
         if (lossReason == 1
            || lossReason == 4
            || lossReason == 5
            || lossReason == 6
            || lossReason == 7
            || (lossReason == 3 && adParam.isPriceC2SMode())) {
            AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext()).addAdTrackInfo(9, adTrackInfo);
         }
         adUnit.setHasSendBiddingResult(true);
      } else {
         LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingLossResult:param is null");
      }
   }

   // collects the header bidding results and hands them to the bidding callback
   private void callbackHBResult(boolean timeout) {
      // Runs after each header-bidding result, from finishC2sBidding and from the forced-finish
      // timer. It ranks header-bidding successes together with all C2S units, passes the ranking
      // and failures to the callback, and calls onFinished when the round is over.
      synchronized (this) {
         if (mBiddingResultEnter) {
            LogUtil.iP(mPlacementId, TAG, () -> "callbackHBResult  \u62e6\u622a\u3002\u3002\u3002 ");
            return;
         }
         mBiddingResultEnter = true;
         LogUtil.iP(mPlacementId, TAG, () -> "callbackHBResult");
         int successSize = mHBSuccessMap.size();
         int failedSize = mHBFailList.size();
         LogUtil.e(mPlacementId, () -> "callbackHBResult__successSize \uff1a" + successSize + "_" + mHBSuccessMap.size() + ",failedSize \uff1a" + failedSize + "_" + mHBFailList.size());

         // With no results at all, the round finishes only on timeout or once C2S bidding is done.
         if (successSize > 0 || failedSize > 0) {
            List<AdPlacement.AdUnit> successObjectList = new ArrayList<>();
            List<AdPlacement.AdUnit> failObjectList = new ArrayList<>();
            int c2sCount = 0;
            synchronized (this) {
               if (successSize > 0) {
                  successObjectList.addAll(mHBSuccessMap.keySet());
               }
               // C2S units are ranked together with the header bidding winners
               if (mC2sBiddingList != null && !mC2sBiddingList.isEmpty()) {
                  // All C2S units are merged, whether they loaded or not, and their count is
                  // subtracted later when counting header-bidding returns.
                  c2sCount = mC2sBiddingList.size();
                  successObjectList.addAll(mC2sBiddingList);
               }
               if (failedSize > 0) {
                  failObjectList.addAll(mHBFailList);
               }
            }
            final int mC2SSuccessNum = c2sCount;

            // Without a callback the guard is released and the round is treated as finished.
            if (mBiddingCallback == null) {
               mBiddingResultEnter = false;
               isFinishBidding = true;
               return;
            }
            if (successObjectList.size() > 0) {
               // Under the MANGGUO rule MANGGUO units get priority 10, which puts them ahead of
               // any price because the comparator weighs priority by 1,000,000. This changes the
               // shared unit objects.
               if (isMangguoCopyright()) {
                  for (AdPlacement.AdUnit adUnit : successObjectList) {
                     if (adUnit == null) {
                        continue;
                     }
                     if (AdProviderType.MANGGUO.equals(adUnit.getAdProviderType())) {
                        adUnit.setPriority(10);
                     }
                  }
                  Collections.sort(successObjectList, new Comparator<AdPlacement.AdUnit>() {
                     @Override
                     public int compare(AdPlacement.AdUnit o1, AdPlacement.AdUnit o2) {
                        if (o1 == null || o2 == null) {
                           return 0;
                        }
                        int result = (o2.getPriority() - o1.getPriority()) * 1000000 + (int) ((o2.getPrice() - o1.getPrice()) * 100000f);
                        return result;
                     }
                  });
               } else {
                  Collections.sort(successObjectList);
               }
               mBiddingCallback.onSuccess(mRequestId, successObjectList);
            }
            if (failObjectList.size() > 0) {
               mBiddingCallback.onFailed(mRequestId, failObjectList);
            }
            LogUtil.e(mPlacementId, () -> "callbackHBResult__successObjectList \uff1a" + successObjectList.size()
                    + "_\u5176\u4e2d\u8be2\u4ef7\u6210\u529f\uff1a" + mC2SSuccessNum
                    + ",failObjectList \uff1a" + failObjectList.size()
                    + ",mHBSize :" + mHBSize
                    + "isFinishC2sBidding :" + isFinishC2sBidding
                    + ",\u662f\u5426\u8d85\u65f6\uff1a" + timeout);
            // A timeout always finishes the round, whatever is still outstanding.
            if (timeout) {
               LogUtil.e(mPlacementId, () -> "callbackHBResult__\u8d85\u65f6\u7ed3\u675f\u6d41\u7a0b");
               mBiddingCallback.onFinished(mRequestId);
               return;
            } else {
               // Example: mHBSize 2, one success, one failure and 3 C2S units give 4 + 1 - 3 = 2
               // >= 2, so every bid has returned. The round finishes only if C2S bidding is also
               // done; otherwise it is only marked finished and the guard is released so
               // finishC2sBidding can call again.
               boolean isReceiveAllSuccess = (successObjectList.size() + failObjectList.size() - mC2SSuccessNum) >= mHBSize;
               if (isReceiveAllSuccess && isFinishC2sBidding) {
                  mBiddingCallback.onFinished(mRequestId);
                  return;
               } else if (isReceiveAllSuccess) {
                  isFinishBidding = true;
               }
            }
         } else {
            LogUtil.e(mPlacementId, () -> "callbackHBResult__isFinishC2sBidding :" + isFinishC2sBidding);
            if (mBiddingCallback != null && (timeout || isFinishC2sBidding)) {
               mBiddingCallback.onFinished(mRequestId);
               return;
            }
         }
         mBiddingResultEnter = false;
      }
   }

   /**
    * Delivers the load result once. It sets the returned and success flags, cancels the total
    * timeout, tracks the fill time, marks the placement's ad manager as loaded, calls the
    * developer unless cancelled, and tries to unregister this manager.
    */
   private void onLoadedCallbackToDeveloper(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> aAdNativeBeanList, boolean hasFallbackBidding, int currentHierarchy) {
      // A null param returns without setting any flag, so the request can still return a result
      // later.
      if (param == null) {
         LogUtil.iP(mPlacementId, TAG, () -> "onLoadedCallbackToDeveloper param == null");
         return;
      }
      mHasReturnResult = true;
      mIsResultSuccess = true;
      if (mTotalOverTimeRunnable != null) {
         ThreadHelper.removeWorkHandleThread(mTotalOverTimeRunnable);
      }
      // Fill time for the whole request is measured from startToRequestAd, not from the unit's own
      // request.
      long fillTime = System.currentTimeMillis() - mStartLoadTime;

      AdTrackInfo adTrackInfo = TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, mAdPlacement, param.getAdProviderType(), mAdUnitString, currentHierarchy, mIsRefresh, param.getHybridType(), adUnit);
      adTrackInfo.setLoad(true);
      adTrackInfo.setFillTime(fillTime);
      // Only onCacheAdLoaded passes true, so the reason is stamped only on results served from
      // cache.
      if (hasFallbackBidding) {
         adTrackInfo.setReason(17);
      }

      ThreadHelper.postWorkThread(new Runnable() {
         @Override
         public void run() {
            AdFailManager.getInstance(mApplicationContext).resetPlacementRequestFail(adTrackInfo.getPlacementId());
            TrackingInfoUtil.fillTrackingInfoInHandleAfterPlacementRequestFail(JalnoRenAd.getInstance().getContext(), adTrackInfo);
            AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(102, adTrackInfo);
         }
      });
      BaseAdManager adManager = AdPlacementManager.getInstance().getAdManager(mPlacementId, mScene);
      if (adManager != null) {
         adManager.setLoaded();
      }
      LogUtil.iP(mPlacementId, TAG, () -> "onDevelopLoaded adUnit:" +
              (adUnit != null ? adUnit.toString() : "")
              + ",hasCancelReturnResult:" + hasCancelReturnResult
              + ",baseAdManager:" + BaseMediationManager.this
      );
      // When cancelled, the result still counts as returned, so no later unit reaches the
      // developer.
      if (!hasCancelReturnResult) {
         onDevelopLoaded(param, adUnit, param.getAdProviderType(), aAdNativeBeanList);
      }
      removeFormatCallback();
      removeRequestMediation();
   }

   /**
    * Runs on the UI thread for a unit served from cache. It updates the C2S and pool state like a
    * network success, but adds nothing to the cache and writes no unit tracking.
    */
   private void onCacheAdLoaded(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> cacheADList, int currentHierarchy) {
      if (param.isPriceC2SMode()) {
         mC2sBiddingSuccessList.add(adUnit);
      }
      removeAdUnitFromPool(adUnit);
      LogUtil.iP(mPlacementId, TAG, () -> "onCacheAdLoaded: adProviderType:" + adUnit.getAdProviderType() + ",unitId:" + adUnit.getUnitId() + ",adList:" + (cacheADList != null ? cacheADList.size() : ""));
      // Only the first result reaches the developer, and every cache hit also checks for a pending
      // bidding comparison.
      if (!mHasReturnResult) {
         onLoadedCallbackToDeveloper(param, adUnit, cacheADList, true, currentHierarchy);
      }
      onWallterfallEndCallback();
   }

   private void onErrorCallbackToDeveloper() {
      onErrorCallbackToDeveloper(false);
   }

   /**
    * Reports the request failure with the current mLoadError. Tracking and fail counters are
    * always written, but the developer is called only when the request was neither cancelled nor
    * destroyed.
    */
   private void onErrorCallbackToDeveloper(boolean hasDestroy) {
      LogUtil.iP(mPlacementId, TAG, () -> "onErrorCallbackToDeveloper,BaseMediationManager:" + BaseMediationManager.this);
      mHasReturnResult = true;
      mIsResultSuccess = false;
      if (mTotalOverTimeRunnable != null) {
         ThreadHelper.removeWorkHandleThread(mTotalOverTimeRunnable);
      }
      AdTrackInfo adTrackInfo = TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, mAdPlacement, null, mAdUnitString, mCurrentHierarchyLevel, mIsRefresh, 0, null);
      adTrackInfo.setAdError(mLoadError);
      ThreadHelper.postWorkThread(new Runnable() {
         @Override
         public void run() {
            AdFailManager.getInstance(mApplicationContext).saveForPlacementRequestFail(adTrackInfo.getFormat(), adTrackInfo.getPlacementId());
            TrackingInfoUtil.fillTrackingInfoInHandleAfterPlacementRequestFail(mApplicationContext, adTrackInfo);
            AdTrackManager.getInstance(mApplicationContext).addAdTrackInfoForError(103, adTrackInfo);

         }
      });

      if (!hasCancelReturnResult && !hasDestroy) {
         onDevelopLoadFail(mLoadError);
      }
      removeFormatCallback();
      removeRequestMediation();

   }

   /**
    * The listener is read before posting, so the result goes to the listener set at the time of
    * the failure. A null listener drops it.
    */
   public void onDevelopLoadFail(AdError adError) {
      final com.ralbetec.jalnoren.ad.strategy.common.LoadListener finalLoadCallback = mCallbackListener;
      ThreadHelper.postUiThread(new Runnable() {
         @Override
         public void run() {
            if (finalLoadCallback != null) {
               finalLoadCallback.onFail(adError);
            }
         }
      });
   }

   /**
    * The same snapshot rule applies to load results, which are delivered on the UI thread.
    */
   public void onDevelopLoaded(AdParam.Base param, AdPlacement.AdUnit adUnit, AdProviderType adProviderType, List<AdNativeBean> aAdNativeBeanList) {
      final com.ralbetec.jalnoren.ad.strategy.common.LoadListener finalLoadCallback = mCallbackListener;
      ThreadHelper.postUiThread(new Runnable() {
         @Override
         public void run() {
            if (finalLoadCallback != null) {
               finalLoadCallback.onLoad(param, adUnit, aAdNativeBeanList);
            }
         }
      });

   }

   /**
    * Synchronized so pool removal cannot overlap another locked change to the pools.
    */
   private synchronized void removeAdUnitFromPool(AdPlacement.AdUnit adUnit) {
      mRequestingList.remove(adUnit);
   }

   /**
    * Replaces the C2S unit list. If the waterfall is over, the units are requested only when their
    * head can beat the cached ad; otherwise each one gets a loss report. If the waterfall is still
    * running, they join the waiting pool in price order.
    */
   public void addC2sBiddingToWallterFall(List<AdPlacement.AdUnit> c2sBiddingList) {
      if (c2sBiddingList == null || c2sBiddingList.isEmpty()) {
         LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall normalList is null or empty");
         return;
      }
      if (mC2sBiddingList == null) {
         mC2sBiddingList = Collections.synchronizedList(new ArrayList<>());
      }
      mC2sBiddingList.clear();
      mC2sBiddingList.addAll(c2sBiddingList);
      if (hasFinishAllRequest()) {
         // the waterfall is over, request the C2S units only if they can beat the cache
         boolean needRequest = false;
         LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall hasFinishAllRequest");
         AdCacheBean cache = AdCacheManager.getInstance().getCache(mPlacementId, mScene);
         if (cache == null || cache.getBaseHelper() == null || cache.getBaseHelper().getAdUnit() == null) {
            needRequest = true;
            LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall cache is empty, needRequest:true");
         } else {

            AdPlacement.AdUnit cacheAdUnit = cache.getBaseHelper().getAdUnit();
            float cacheCurrentPrice = cacheAdUnit.getPrice();
            AdPlacement.AdUnit c2sHeadAdUnit = c2sBiddingList.get(0);
            // The head beats the cache by higher priority, by higher price, or by an equal price
            // in cents when the head is MANGGUO and the cached unit is not. Example: both at 5.00
            // gives 500 == 500, so a MANGGUO head over another provider is requested.
            if (c2sHeadAdUnit.getPriority() > cacheAdUnit.getPriority() || c2sHeadAdUnit.getPrice() > cacheCurrentPrice || ((int) (c2sHeadAdUnit.getPrice() * 100) == (int) (cacheCurrentPrice * 100) && c2sHeadAdUnit.getAdProviderType() == AdProviderType.MANGGUO && cacheAdUnit.getAdProviderType() != AdProviderType.MANGGUO)) {
               needRequest = true;
               LogUtil.iP(mPlacementId, TAG, () -> "addBiddingToWallterFall c2s high price > cache price or priority > cache priority, needRequest:true");
            } else {
               needRequest = false;
               LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall needRequest is false, AdCache top price:" + cacheCurrentPrice + ",:C2sBiddingList  top price:" + c2sHeadAdUnit.getPrice());
               LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall c2s high price < cache price, needRequest:false");
            }
         }
         if (needRequest) {
            try {
               LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall startAdRequest");
               mRequestingList.addAll(c2sBiddingList);
               for (AdPlacement.AdUnit c2sBiddingAdUnit : c2sBiddingList) {
                  startAdRequest(c2sBiddingAdUnit);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            // Without a request, every C2S unit loses with reason 1 at the cached unit's price.
            for (AdPlacement.AdUnit adUnit : c2sBiddingList) {
               LogUtil.iP(mPlacementId, TAG, () -> "addC2sBiddingToWallterFall sendBiddingLossResult for C2S bidding, no need request load");
               AdPlacement.AdUnit adUnick = cache.getBaseHelper().getAdUnit();
               sendBiddingLossResult(adUnit, adUnick != null ? adUnick.getAdProviderType() : null, adUnick != null ? adUnick.getPrice() : 0, 1);
            }
         }
      } else {
         // Added to the waiting pool and sorted by price alone, so later levels take C2S units and
         // waterfall units together by price.
         mRequestWaitingList.addAll(c2sBiddingList);
         // Highest price first. Example: 6.5 and 6.2 give (6.2 - 6.5) * 100000 = -30000, so 6.5
         // comes first. Differences below 0.00001 truncate to 0 and count as equal.
         Collections.sort(mRequestWaitingList, new Comparator<AdPlacement.AdUnit>() {
            @Override
            public int compare(AdPlacement.AdUnit o1, AdPlacement.AdUnit o2) {
               if (o1 == null || o2 == null) {
                  return 0;
               }
               int result = (int) ((o2.getPrice() - o1.getPrice()) * 100000f);
               return result;
            }
         });
      }
   }

   /**
    * Marks the C2S phase as running, which holds back removeRequestMediation, callbackHBResult's
    * finish and the waterfall error's use of the bidding result.
    */
   public void startC2sBidding() {
      isFinishC2sBidding = false;
   }

   /**
    * Ends the C2S phase. It does nothing more if a result was already returned or header bidding
    * is still running. Otherwise it runs callbackHBResult(false) when every bid has returned,
    * which always holds when mHBSize is 0, or when no C2S unit succeeded and every placement unit
    * is in the fail list.
    */
   public void finishC2sBidding(List<AdPlacement.AdUnit> c2sBiddingSuccessList, List<AdPlacement.AdUnit> c2sBiddingFailList) {
      isFinishC2sBidding = true;
      LogUtil.e(mPlacementId, () -> "finishC2sBidding__successObjectList \uff1a" + mHBSuccessMap.size() + ",failObjectList \uff1a" + mHBFailList.size() + ",mHBSize :" + mHBSize + "\uff0cmHasReturnResult :" + mHasReturnResult);
      if (mHasReturnResult) {
         LogUtil.e(mPlacementId, () -> "finishC2sBidding__\u5df2\u7ecf\u8fd4\u56de\u8fc7\u6570\u636e\u4e86");
         return;
      }
      if (!isFinishBidding && mHBSize > 0) {
         LogUtil.e(mPlacementId, () -> "finishC2sBidding__biding\u8bf7\u6c42\u8fd8\u672a\u7ed3\u675f");
         return;
      }
      if ((mHBSuccessMap.size() + mHBFailList.size() >= mHBSize) && !mHasReturnResult) {
         callbackHBResult(false);
      } else if (c2sBiddingSuccessList.isEmpty()) {
         // The flag stays true only if every unit in the placement's list appears among the C2S
         // failures.
         boolean hasFinishAllRequestForLog = true;
         for (AdPlacement.AdUnit adUnit : mAdPlacement.getAdUnitList()) {
            if (!c2sBiddingFailList.contains(adUnit)) {
               hasFinishAllRequestForLog = false;
               break;
            }
         }
         if (hasFinishAllRequestForLog) {
            callbackHBResult(false);
         }
      }
   }

   /**
    * Hook called after each developer result. It does nothing here.
    */
   public void removeFormatCallback() {
   }

   public List<AdParam.Base> getLoadParamList() {
      return mLoadParamList;
   }

   /**
    * Records the param and its load time, so destroy can later hand the param back to the
    * subclass.
    */
   protected void saveLoadParam(AdParam.Base adParam) {
      mLoadParamList.add(adParam);
      mLoadTimeMap.put(adParam, System.currentTimeMillis());
   }

   /**
    * Back-reference to the owning ad manager. Unregistering uses AdPlacementManager's lookup
    * instead.
    */
   public void setBaseAdManager(BaseAdManager baseAdManager) {
      mBaseAdManager = baseAdManager;
   }

   public BaseAdManager getBaseAdManager() {
      return mBaseAdManager;
   }

   // drops this mediation from the ad manager once bidding is finished and the result is consumed
   private void removeRequestMediation() {
      LogUtil.iP(mPlacementId, TAG, () -> "isFinishBidding:" + isFinishBidding
              + ",isFinishC2sBidding:" + isFinishC2sBidding
              + ",mHasReturnResult:" + mHasReturnResult
              + ",mIsResultSuccess:" + mIsResultSuccess
              + ",mHasShow:" + mHasShow
              + ",baseAdManager:" + AdPlacementManager.getInstance().getAdManager(mPlacementId, mScene)
              + ",BaseMediationManager:" + BaseMediationManager.this
      );
      // Unregistering waits until both bidding phases have finished. It then happens only for a
      // returned failure, or for a returned success that has been shown, so an unshown success
      // stays registered.
      if (!isFinishBidding || !isFinishC2sBidding) {
         return;
      }
      if ((mHasReturnResult && mIsResultSuccess && mHasShow) || (mHasReturnResult && !mIsResultSuccess)) {
         BaseAdManager adManager = AdPlacementManager.getInstance().getAdManager(mPlacementId, mScene);
         if (adManager != null) {
            adManager.removeMediationManager(mRequestId);
         }
      }
   }

   /**
    * Returns the cache top's unit and ad list, or null when nothing usable is cached. Like show,
    * it adjusts the cache priority first.
    */
   public BAdInfo getAvailableBAdInfo() {
      Pair<T, AdCacheBean> paramFromCachePair = getParamFromCache();
      if (paramFromCachePair != null && paramFromCachePair.second != null && paramFromCachePair.second.getBaseHelper() != null && paramFromCachePair.second.getBaseHelper().getAdUnit() != null) {
         return new BAdInfo(paramFromCachePair.second.getBaseHelper().getAdUnit(), paramFromCachePair.second.getAdObjectList());
      }
      return null;
   }
}
