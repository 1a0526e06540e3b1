/*
 * Holds one page of the nine-icon wall. setData stores the page, and explorePage forwards to that
 * page's explore call. bindIcons later copies the page's entries onto icon views that it finds by
 * resource name. Icons are bound lazily and only once, so the pager can call bindIcons as often as
 * it likes.
 */
package com.jalnoren.plugin.ninelogo.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jalnoren.bean.WeMediaData;
import com.jalnoren.plugin.ninelogo.bean.WallPageBean;
import com.jalnoren.plugin.ninelogo.presenter.WallItemPresenter;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.util.List;

public class AdWallView extends AutoRelativeLayout {

    protected static final String ICON_ID_PREFIX = "nine_logo_icon";
    private static final int ITEMS_PER_PAGE = 9;
    private final WallItemPresenter presenter;
    /**
     * Set on the first bindIcons call before any work is done, so later calls return at once even
     * if that first pass stopped early.
     */
    private boolean filled;
    private WallPageBean wallPage;

    public AdWallView(Context context, int layoutId, WallItemPresenter presenter) {
        super(context);
        View.inflate(context, layoutId, this);
        this.presenter = presenter;
    }

    public void explorePage() {
        if (wallPage != null) {
            wallPage.explore();
        }
    }

    void bindIcons() {
        if (!filled) {
            filled = true;
        } else {
            return;
        }

        // Slots past the end of the list get null and are hidden. With 5 entries, icons 1 to 5 are
        // bound with positions 0 to 4 and icons 6 to 9 become invisible.
        List<WeMediaData> list = wallPage.getList();
        for (int i = 0; i < ITEMS_PER_PAGE; i++) {
            WeMediaData weMediaData = null;
            if (i < list.size()) {
                weMediaData = list.get(i);
            }
            Resources resources = getContext().getResources();
            // Ids are looked up by name, nine_logo_icon1 through nine_logo_icon9, so the inflated
            // layout must declare them; the first missing one ends the loop.
            LogoTagView logoTagView = findViewById(resources.getIdentifier(ICON_ID_PREFIX + (i + 1), "id",
                    getContext().getPackageName()));
            if (logoTagView == null) {
                return;
            }
            if (weMediaData == null) {
                // invisible 的 view 可以绑定点击事件吗？
                logoTagView.setVisibility(INVISIBLE);
            } else {
                logoTagView.setVisibility(VISIBLE);
                logoTagView.bindData(presenter, weMediaData, i);
            }
        }
    }

    public void setData(WallPageBean wallPage) {
        this.wallPage = wallPage;
    }

}
