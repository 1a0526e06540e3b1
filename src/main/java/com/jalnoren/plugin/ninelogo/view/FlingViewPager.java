/*
 * Implements a looping, auto-advancing pager for wall pages. For two or more pages, ViewAdapter
 * prebuilds one AdWallView per position and pads the ends with copies: the first position shows
 * the last page and the last position shows the first. The page-change listener records the real
 * position of each selection. Once scrolling goes idle, it jumps there without animation, so the
 * end copies are only passed through. An RxJava interval advances one page every five seconds. The
 * interval is stopped on drag, loss of focus and detach, and is restarted by setAdapter, regained
 * focus and a return to idle.
 */
package com.jalnoren.plugin.ninelogo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.bean.WallPageBean;
import com.jalnoren.plugin.ninelogo.presenter.WallItemPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FlingViewPager extends ViewPager {

    protected static int LAYOUT_TYPE = 2;

    private ViewAdapter adapter;

    /**
     * Handle of the running five-second timer, or null. startAutoScroll replaces it, and
     * stopAutoScroll disposes and clears it.
     */
    private Disposable autoScrollDisposable;

    /**
     * Real position last selected, stored through getLoopIndex, so with N >= 2 pages it lies in 1
     * to N. Auto-scroll, scrollNext and scrollPrevious all step from it.
     */
    private int currentPage;

    /**
     * Latest state from onPageScrollStateChanged; scrollNext, scrollPrevious and isIdle read it.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    private void stopAutoScroll() {
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
        }
        autoScrollDisposable = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only a pager with more than one view auto-scrolls. Losing window focus stops the timer,
        // and regaining it starts a fresh one.
        if (adapter != null && adapter.getCount() > 1) {
            if (hasWindowFocus) {
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
        }
    }

    /**
     * The timer stops with the view, so a removed wall is no longer stepped or kept alive by it.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public FlingViewPager(Context context) {
        this(context, null);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Only a ViewAdapter gets the extra setup below; any other adapter is just handed to
        // ViewPager.
        if (adapter instanceof ViewAdapter) {
            this.adapter = (ViewAdapter) adapter;
            int initialPosition;
            // A single page sits at position 0 and is explored here directly. With N >= 2 pages
            // the pager starts at position 1, the first real page, and skips the leading copy.
            if (adapter.getCount() == 1) {
                initialPosition = 0;
                AdWallView adWallView = this.adapter.getViewAt(initialPosition);
                if (adWallView != null) {
                    adWallView.explorePage();
                }
            } else {
                initialPosition = this.adapter.getInitialPosition();
                setCurrentItem(initialPosition, false);
            }
            // The starting page's icons are bound right away so it is filled before any scroll
            // happens.
            if (adapter.getCount() > 0) {
                this.adapter.getViewAt(initialPosition).bindIcons();
            }
            if (adapter.getCount() > 1) {
                startAutoScroll();
            }
        }
    }

    public FlingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {

            // Position last passed to updatePage; if the same position comes again, setCurrentItem
            // is skipped.
            private int lastPage;

            private void updatePage(int pageIndex) {
                if (this.lastPage != pageIndex) {
                    setCurrentItem(pageIndex, false);
                }
                this.lastPage = pageIndex;
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null) {
                    return;
                }
                // Selecting a page binds its icons (a no-op after the first time), explores it,
                // and then stores its real position. With 3 pages, selecting position 4 (the copy
                // of page 1) stores 1.
                AdWallView view = adapter.getViewAt(position);
                if (view != null) {
                    view.bindIcons();
                    view.explorePage();
                }
                currentPage = adapter.getLoopIndex(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null) {
                    return;
                }
                // Binds the current page and its neighbour while dragging, so their icons are
                // ready before they come on screen.
                adapter.preloadNeighbors(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (adapter == null || adapter.getCount() <= 1) {
                    return;
                }
                // This is where the pager leaves an end copy once a scroll settles. With 3 pages,
                // after settling on position 4 currentPage is 1, so the pager switches to position
                // 1 without animation. In any other state the timer is stopped, so it cannot move
                // the pager in the middle of a drag or settle.
                if (SCROLL_STATE_IDLE == state) {
                    updatePage(currentPage);
                  //空闲状态才进行自动滑动
                    startAutoScroll();
                } else {
                    stopAutoScroll();
                }
            }
        });
    }

    private void startAutoScroll() {
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
        }
        // First emits after five seconds and then every five seconds. Ticks arrive on the main
        // thread because they move the pager.
        Observable.interval(5L, 5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that stopAutoScroll and the next startAutoScroll can dispose
                        // this subscription.
                        autoScrollDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (adapter != null) {
                            // Steps from the stored real position. From the last real page it
                            // animates onto the trailing copy, which the idle handler then maps to
                            // position 1.
                            setCurrentItem(currentPage + 1, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void scrollPrevious() {
        // Ignored while a drag or settle is in progress, so taps cannot pile up on an unfinished
        // scroll. The step may land on an end copy, which is remapped when scrolling goes idle.
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        setCurrentItem(currentPage - 1, true);
    }

    public void scrollNext() {
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        setCurrentItem(currentPage + 1, true);
    }

    public boolean isIdle() {
        return scrollState == SCROLL_STATE_IDLE;
    }

    public static class ViewAdapter extends PagerAdapter {

        private final List<WallPageBean> pages;

        /**
         * Prebuilt views, one per adapter position, kept for the adapter's whole life.
         * instantiateItem and destroyItem only add them to the container and remove them again.
         */
        private final List<AdWallView> views = new ArrayList<>();

        public ViewAdapter(Context context, List<WallPageBean> pages, final WallItemPresenter presenter) {
            this.pages = pages;
            int count = getCount();
            // 逐一进行初始化
            for (int i = 0; i < count; i++) {
                AdWallView view = createView(context, getLayoutType(i), presenter);
                // Only the page data is set here; icons are bound later through bindIcons.
                bindPage(view, i);
                views.add(view);
            }
        }

        private int getLayoutType(int pageIndex) {
            // 暂时只有一种布局
            return LAYOUT_TYPE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        void preloadNeighbors(int position, float positionOffset, int positionOffsetPixels) {
            // Nothing to do when a page is at rest (offset 0) or for a position that has no view.
            if (views.isEmpty() || position >= views.size() || positionOffset == 0) {
                return;
            }
            int toShowPosition;
            // 判断往前还是往后滑动
            if (positionOffsetPixels > 0) {
                // 往后，预览下一页
                toShowPosition = position + 1;
                // Neighbour indices wrap around: one past the last view goes to 0, and one before
                // 0 goes to the last view.
                if (toShowPosition >= views.size()) {
                    toShowPosition = 0;
                }
            } else {
                // 往前，预览上一页
                toShowPosition = position - 1;
                if (toShowPosition < 0) {
                    toShowPosition = views.size() - 1;
                }
            }
            AdWallView currView = views.get(position);
            currView.bindIcons();
            AdWallView toViewPage = views.get(toShowPosition);
            toViewPage.bindIcons();
        }

        /**
         * 首尾占位页映射到对应的真实页位置
         */
        public int getLoopIndex(int position) {
            // With N >= 2 pages there are N+2 positions: position 0 maps to N and position N+1
            // maps to 1. With 3 pages, 0 becomes 3, 4 becomes 1, and 1 to 3 map to themselves.
            if (pages.size() >= 2) {
                if (position == 0) {
                    return getCount() - 2;
                }
                if (position == getCount() - 1) {
                    return 1;
                }
            }
            return position;
        }

        @Override
        public int getCount() {
            if (pages == null || pages.isEmpty()) {
                return 0;
            }
            int count;
            // Zero or one page gets no copies. N >= 2 pages get N+2 positions, so 3 pages give 5.
            if (pages.size() <= 1) {
                count = pages.size();
            } else {
                // 首尾是重复的两张占位，方便处理无需回弹的逻辑
                count = pages.size() + 2;
            }
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // Adds the prebuilt view for this position to the container at index 0 and returns it
            // as the key.
            container.addView(view, 0);
            return view;
        }

        public int getInitialPosition() {
            if (pages.size() >= 2) {
                return 1;
            }
            return 0;
        }

        public AdWallView getViewAt(int position) {
            // Returns null rather than throwing for an out-of-range position.
            if (views.isEmpty() || position >= views.size()) {
                return null;
            }
            return views.get(position);
        }

        private AdWallView createView(Context context, int layoutType, WallItemPresenter presenter) {
            int layout = R.layout.wall_layout_item_page_six_2;
            return new AdWallView(context, layout, presenter);
        }

        // 逐页绑定数据
        private void bindPage(AdWallView view, int position) {
            WallPageBean wallPageBean;
            // Maps each position to its page. For 3 pages, positions 0 to 4 get pages 2, 0, 1, 2,
            // 0 (0-based), which matches getLoopIndex.
            if (pages.size() >= 2) {
                if (position == 0) {
                    // 首位占位页显示最后一页的数据
                    wallPageBean = pages.get(pages.size() - 1);
                } else if (position == pages.size() + 1) {
                    wallPageBean = pages.get(0);
                } else {
                    wallPageBean = pages.get(position - 1);
                }
            } else {
                wallPageBean = pages.get(position);
            }
            view.setData(wallPageBean);
        }
    }
}
