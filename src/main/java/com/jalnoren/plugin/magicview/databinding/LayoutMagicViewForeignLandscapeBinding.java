/*
 * Binds the views of the layout_magic_view_foreign_landscape layout to typed fields, so callers
 * look each view up once instead of on every use. Both inflate methods inflate the layout and pass
 * the new root to bind. bind looks up 66 views by id in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names that id. When every lookup succeeds,
 * bind passes the root, cast to AutoRelativeLayout, and the 66 views to the private constructor,
 * which stores them in final fields. Callers then read the public fields for the child views and
 * call getRoot for the layout's top view.
 */
package com.jalnoren.plugin.magicview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.magicview.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

// ViewBinding for layout_magic_view_foreign_landscape
public final class LayoutMagicViewForeignLandscapeBinding implements ViewBinding {
    /**
     * Holds the same object bind received, cast to AutoRelativeLayout. It is kept private and
     * exposed only through getRoot, which is the method the ViewBinding interface requires.
     */
    private final AutoRelativeLayout rootLayout;
    /**
     * AutoTextView found under R.id.ad_tag. It is the first lookup in bind, so a layout that lacks
     * it fails before any other id is checked.
     */
    public final AutoTextView adTag;
    /**
     * AutoRelativeLayout found under R.id.ad_tag_layout, the second lookup in bind's chain.
     */
    public final AutoRelativeLayout adTagLayout;
    /**
     * AutoRelativeLayout found under R.id.bottom_padding. The view under that id must be an
     * AutoRelativeLayout or a subclass, or the typed assignment in bind throws a
     * ClassCastException.
     */
    public final AutoRelativeLayout bottomPadding;
    /**
     * AutoTextView found under R.id.busAdTag, a camel-case id. Do not confuse it with
     * busAdTagIcon, which is an ImageView bound from R.id.magic_view_bus_ad_tag. Both views must
     * be present for bind to succeed.
     */
    public final AutoTextView busAdTag;
    /**
     * Barrier, a ConstraintLayout helper view, found under R.id.bus_barrier. bind requires it to
     * be present just as it requires every other field.
     */
    public final Barrier busBarrier;
    /**
     * AutoRelativeLayout found under R.id.cardViewRL. The field name and the id differ, so search
     * for cardViewRL when matching this field to the layout XML or to a missing-view error
     * message.
     */
    public final AutoRelativeLayout cardViewLayout;
    /**
     * Barrier found under R.id.icon_barrier. It is checked seventh in bind, right after
     * cardViewRL.
     */
    public final Barrier iconBarrier;
    /**
     * ImageView found under R.id.iv_custom_icon.
     */
    public final ImageView customIconImage;
    /**
     * ImageView found under R.id.ivParentCenter. This id is camel case, while its neighbours
     * iv_custom_icon and iv_purchase_enter use underscores, so take care when searching for it.
     */
    public final ImageView parentCenterImage;
    /**
     * ImageView found under R.id.iv_purchase_enter.
     */
    public final ImageView purchaseEnterImage;
    /**
     * AutoLinearLayout found under R.id.llMenuContent. Of the AutoLinearLayout fields, it is the
     * only one whose id does not start with magic_view_.
     */
    public final AutoLinearLayout menuContentLayout;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_bg. From this id on, every id that
     * bind looks up starts with magic_view_.
     */
    public final AutoRelativeLayout appIconBgLayout;
    /**
     * AutoLinearLayout found under R.id.magic_view_app_icon_five_layout. It is one of five
     * container fields named One to Five. bind checks the Five and Four containers before the
     * image fields and the other three after them.
     */
    public final AutoLinearLayout appIconFiveLayout;
    /**
     * AutoLinearLayout found under R.id.magic_view_app_icon_four_layout. Groups of image and tag
     * fields carry the suffixes Two, Three and Five, but no image or tag field carries a Four
     * suffix.
     */
    public final AutoLinearLayout appIconFourLayout;
    /**
     * ImageView found under R.id.magic_view_app_icon_img1. The unsuffixed appIconImgN fields run
     * from N = 1 to 4, while the Five, Three and Two variants run up to 5, 3 and 2, giving 14
     * image fields in all.
     */
    public final ImageView appIconImg1;
    /**
     * ImageView found under R.id.magic_view_app_icon_img1_five.
     */
    public final ImageView appIconImg1Five;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img1_layout. Each of the 14
     * appIconImg fields has a Layout field with the same index and suffix, bound from the image's
     * id with _layout inserted before the suffix (img1_five pairs with img1_layout_five).
     */
    public final AutoRelativeLayout appIconImg1Layout;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img1_layout_five. The field name
     * puts Layout before Five, while the matching image field is just appIconImg1Five.
     */
    public final AutoRelativeLayout appIconImg1LayoutFive;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img1_layout_three.
     */
    public final AutoRelativeLayout appIconImg1LayoutThree;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img1_layout_two.
     */
    public final AutoRelativeLayout appIconImg1LayoutTwo;
    /**
     * ImageView found under R.id.magic_view_app_icon_img1_three.
     */
    public final ImageView appIconImg1Three;
    /**
     * ImageView found under R.id.magic_view_app_icon_img1_two.
     */
    public final ImageView appIconImg1Two;
    /**
     * ImageView found under R.id.magic_view_app_icon_img2. Index 2 has the same four variants as
     * index 1: unsuffixed, Five, Three and Two.
     */
    public final ImageView appIconImg2;
    /**
     * ImageView found under R.id.magic_view_app_icon_img2_five.
     */
    public final ImageView appIconImg2Five;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img2_layout.
     */
    public final AutoRelativeLayout appIconImg2Layout;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img2_layout_five.
     */
    public final AutoRelativeLayout appIconImg2LayoutFive;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img2_layout_three.
     */
    public final AutoRelativeLayout appIconImg2LayoutThree;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img2_layout_two. It is the last
     * Two-suffixed layout field, since the Two suffix stops at index 2.
     */
    public final AutoRelativeLayout appIconImg2LayoutTwo;
    /**
     * ImageView found under R.id.magic_view_app_icon_img2_three.
     */
    public final ImageView appIconImg2Three;
    /**
     * ImageView found under R.id.magic_view_app_icon_img2_two.
     */
    public final ImageView appIconImg2Two;
    /**
     * ImageView found under R.id.magic_view_app_icon_img3. Index 3 has no Two variant, only
     * unsuffixed, Five and Three.
     */
    public final ImageView appIconImg3;
    /**
     * ImageView found under R.id.magic_view_app_icon_img3_five.
     */
    public final ImageView appIconImg3Five;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img3_layout.
     */
    public final AutoRelativeLayout appIconImg3Layout;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img3_layout_five.
     */
    public final AutoRelativeLayout appIconImg3LayoutFive;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img3_layout_three, the highest index
     * with a Three variant.
     */
    public final AutoRelativeLayout appIconImg3LayoutThree;
    /**
     * ImageView found under R.id.magic_view_app_icon_img3_three.
     */
    public final ImageView appIconImg3Three;
    /**
     * ImageView found under R.id.magic_view_app_icon_img4. Index 4 has only the unsuffixed and
     * Five variants.
     */
    public final ImageView appIconImg4;
    /**
     * ImageView found under R.id.magic_view_app_icon_img4_five.
     */
    public final ImageView appIconImg4Five;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img4_layout, the highest index with
     * an unsuffixed layout field.
     */
    public final AutoRelativeLayout appIconImg4Layout;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img4_layout_five.
     */
    public final AutoRelativeLayout appIconImg4LayoutFive;
    /**
     * ImageView found under R.id.magic_view_app_icon_img5_five. Index 5 exists only with the Five
     * suffix, so there is no appIconImg5 or appIconImg5Layout field.
     */
    public final ImageView appIconImg5Five;
    /**
     * AutoRelativeLayout found under R.id.magic_view_app_icon_img5_layout_five.
     */
    public final AutoRelativeLayout appIconImg5LayoutFive;
    /**
     * ImageView found under R.id.magic_view_app_icon_img_down_arrow. It carries no index or
     * suffix.
     */
    public final ImageView appIconImgDownArrow;
    /**
     * AutoLinearLayout found under R.id.magic_view_app_icon_one_layout.
     */
    public final AutoLinearLayout appIconOneLayout;
    /**
     * AutoLinearLayout found under R.id.magic_view_app_icon_three_layout. bind checks it before
     * the Two container because the lookups run three, then two.
     */
    public final AutoLinearLayout appIconThreeLayout;
    /**
     * AutoLinearLayout found under R.id.magic_view_app_icon_two_layout.
     */
    public final AutoLinearLayout appIconTwoLayout;
    /**
     * ImageView found under R.id.magic_view_bus_ad_tag. The AutoTextView field busAdTag comes from
     * the separate id R.id.busAdTag, so the two names point at different views.
     */
    public final ImageView busAdTagIcon;
    /**
     * AutoRelativeLayout found under R.id.magic_view_bus_and_4logo_layout. The field name leaves
     * out the 4 that appears in the id, which matters when searching the XML or an error message.
     */
    public final AutoRelativeLayout busAndLogoLayout;
    /**
     * ImageView found under R.id.magic_view_bus_icon.
     */
    public final ImageView busIcon;
    /**
     * AutoRelativeLayout found under R.id.magic_view_bus_icon_layout.
     */
    public final AutoRelativeLayout busIconLayout;
    /**
     * ImageView found under R.id.magic_view_icon_tag_1. The iconTag indices follow the same ranges
     * as appIconImg (unsuffixed 1 to 4, Five 1 to 5, Three 1 to 3, Two 1 to 2), so every
     * appIconImg field has an iconTag field with the same index and suffix.
     */
    public final ImageView iconTag1;
    /**
     * ImageView found under R.id.magic_view_icon_tag_1_five.
     */
    public final ImageView iconTag1Five;
    /**
     * ImageView found under R.id.magic_view_icon_tag_1_three.
     */
    public final ImageView iconTag1Three;
    /**
     * ImageView found under R.id.magic_view_icon_tag_1_two.
     */
    public final ImageView iconTag1Two;
    /**
     * ImageView found under R.id.magic_view_icon_tag_2.
     */
    public final ImageView iconTag2;
    /**
     * ImageView found under R.id.magic_view_icon_tag_2_five.
     */
    public final ImageView iconTag2Five;
    /**
     * ImageView found under R.id.magic_view_icon_tag_2_three.
     */
    public final ImageView iconTag2Three;
    /**
     * ImageView found under R.id.magic_view_icon_tag_2_two, the last Two-suffixed tag.
     */
    public final ImageView iconTag2Two;
    /**
     * ImageView found under R.id.magic_view_icon_tag_3.
     */
    public final ImageView iconTag3;
    /**
     * ImageView found under R.id.magic_view_icon_tag_3_five.
     */
    public final ImageView iconTag3Five;
    /**
     * ImageView found under R.id.magic_view_icon_tag_3_three, the last Three-suffixed tag.
     */
    public final ImageView iconTag3Three;
    /**
     * ImageView found under R.id.magic_view_icon_tag_4, the last unsuffixed tag.
     */
    public final ImageView iconTag4;
    /**
     * ImageView found under R.id.magic_view_icon_tag_4_five.
     */
    public final ImageView iconTag4Five;
    /**
     * ImageView found under R.id.magic_view_icon_tag_5_five, the only tag field with index 5.
     */
    public final ImageView iconTag5Five;
    /**
     * ImageView found under R.id.magic_view_icon_tag_single. It is the one iconTag field outside
     * the index and suffix pattern, and it has no matching appIconImg field.
     */
    public final ImageView iconTagSingle;
    /**
     * AutoRelativeLayout found under R.id.magic_view_rate_layout. It is the last lookup in bind,
     * so its id is reported as missing only when all 65 earlier views were found.
     */
    public final AutoRelativeLayout rateLayout;

    private LayoutMagicViewForeignLandscapeBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoTextView adTag, @NonNull AutoRelativeLayout adTagLayout, @NonNull AutoRelativeLayout bottomPadding, @NonNull AutoTextView busAdTag, @NonNull Barrier busBarrier, @NonNull AutoRelativeLayout cardViewLayout, @NonNull Barrier iconBarrier, @NonNull ImageView customIconImage, @NonNull ImageView parentCenterImage, @NonNull ImageView purchaseEnterImage, @NonNull AutoLinearLayout menuContentLayout, @NonNull AutoRelativeLayout appIconBgLayout, @NonNull AutoLinearLayout appIconFiveLayout, @NonNull AutoLinearLayout appIconFourLayout, @NonNull ImageView appIconImg1, @NonNull ImageView appIconImg1Five, @NonNull AutoRelativeLayout appIconImg1Layout, @NonNull AutoRelativeLayout appIconImg1LayoutFive, @NonNull AutoRelativeLayout appIconImg1LayoutThree, @NonNull AutoRelativeLayout appIconImg1LayoutTwo, @NonNull ImageView appIconImg1Three, @NonNull ImageView appIconImg1Two, @NonNull ImageView appIconImg2, @NonNull ImageView appIconImg2Five, @NonNull AutoRelativeLayout appIconImg2Layout, @NonNull AutoRelativeLayout appIconImg2LayoutFive, @NonNull AutoRelativeLayout appIconImg2LayoutThree, @NonNull AutoRelativeLayout appIconImg2LayoutTwo, @NonNull ImageView appIconImg2Three, @NonNull ImageView appIconImg2Two, @NonNull ImageView appIconImg3, @NonNull ImageView appIconImg3Five, @NonNull AutoRelativeLayout appIconImg3Layout, @NonNull AutoRelativeLayout appIconImg3LayoutFive, @NonNull AutoRelativeLayout appIconImg3LayoutThree, @NonNull ImageView appIconImg3Three, @NonNull ImageView appIconImg4, @NonNull ImageView appIconImg4Five, @NonNull AutoRelativeLayout appIconImg4Layout, @NonNull AutoRelativeLayout appIconImg4LayoutFive, @NonNull ImageView appIconImg5Five, @NonNull AutoRelativeLayout appIconImg5LayoutFive, @NonNull ImageView appIconImgDownArrow, @NonNull AutoLinearLayout appIconOneLayout, @NonNull AutoLinearLayout appIconThreeLayout, @NonNull AutoLinearLayout appIconTwoLayout, @NonNull ImageView busAdTagIcon, @NonNull AutoRelativeLayout busAndLogoLayout, @NonNull ImageView busIcon, @NonNull AutoRelativeLayout busIconLayout, @NonNull ImageView iconTag1, @NonNull ImageView iconTag1Five, @NonNull ImageView iconTag1Three, @NonNull ImageView iconTag1Two, @NonNull ImageView iconTag2, @NonNull ImageView iconTag2Five, @NonNull ImageView iconTag2Three, @NonNull ImageView iconTag2Two, @NonNull ImageView iconTag3, @NonNull ImageView iconTag3Five, @NonNull ImageView iconTag3Three, @NonNull ImageView iconTag4, @NonNull ImageView iconTag4Five, @NonNull ImageView iconTag5Five, @NonNull ImageView iconTagSingle, @NonNull AutoRelativeLayout rateLayout) {
        // The root goes into the private field that getRoot returns. Every other parameter goes
        // into the public field of the same name, in declaration order.
        this.rootLayout = rootView;
        this.adTag = adTag;
        this.adTagLayout = adTagLayout;
        this.bottomPadding = bottomPadding;
        this.busAdTag = busAdTag;
        this.busBarrier = busBarrier;
        this.cardViewLayout = cardViewLayout;
        this.iconBarrier = iconBarrier;
        this.customIconImage = customIconImage;
        this.parentCenterImage = parentCenterImage;
        this.purchaseEnterImage = purchaseEnterImage;
        this.menuContentLayout = menuContentLayout;
        this.appIconBgLayout = appIconBgLayout;
        this.appIconFiveLayout = appIconFiveLayout;
        this.appIconFourLayout = appIconFourLayout;
        // From here on the assignments follow the same order as the field declarations and as
        // bind's lookups. Keeping these three lists in step makes a misplaced argument easy to
        // spot.
        this.appIconImg1 = appIconImg1;
        this.appIconImg1Five = appIconImg1Five;
        this.appIconImg1Layout = appIconImg1Layout;
        this.appIconImg1LayoutFive = appIconImg1LayoutFive;
        this.appIconImg1LayoutThree = appIconImg1LayoutThree;
        this.appIconImg1LayoutTwo = appIconImg1LayoutTwo;
        this.appIconImg1Three = appIconImg1Three;
        this.appIconImg1Two = appIconImg1Two;
        this.appIconImg2 = appIconImg2;
        this.appIconImg2Five = appIconImg2Five;
        this.appIconImg2Layout = appIconImg2Layout;
        this.appIconImg2LayoutFive = appIconImg2LayoutFive;
        this.appIconImg2LayoutThree = appIconImg2LayoutThree;
        this.appIconImg2LayoutTwo = appIconImg2LayoutTwo;
        this.appIconImg2Three = appIconImg2Three;
        this.appIconImg2Two = appIconImg2Two;
        this.appIconImg3 = appIconImg3;
        this.appIconImg3Five = appIconImg3Five;
        this.appIconImg3Layout = appIconImg3Layout;
        this.appIconImg3LayoutFive = appIconImg3LayoutFive;
        this.appIconImg3LayoutThree = appIconImg3LayoutThree;
        this.appIconImg3Three = appIconImg3Three;
        this.appIconImg4 = appIconImg4;
        this.appIconImg4Five = appIconImg4Five;
        this.appIconImg4Layout = appIconImg4Layout;
        this.appIconImg4LayoutFive = appIconImg4LayoutFive;
        this.appIconImg5Five = appIconImg5Five;
        this.appIconImg5LayoutFive = appIconImg5LayoutFive;
        // The down-arrow image sits between the img5 group and the One, Three and Two containers,
        // matching its position in bind's chain.
        this.appIconImgDownArrow = appIconImgDownArrow;
        this.appIconOneLayout = appIconOneLayout;
        this.appIconThreeLayout = appIconThreeLayout;
        this.appIconTwoLayout = appIconTwoLayout;
        this.busAdTagIcon = busAdTagIcon;
        this.busAndLogoLayout = busAndLogoLayout;
        this.busIcon = busIcon;
        this.busIconLayout = busIconLayout;
        // The iconTag assignments come last apart from iconTagSingle and rateLayout, again
        // following the field order.
        this.iconTag1 = iconTag1;
        this.iconTag1Five = iconTag1Five;
        this.iconTag1Three = iconTag1Three;
        this.iconTag1Two = iconTag1Two;
        this.iconTag2 = iconTag2;
        this.iconTag2Five = iconTag2Five;
        this.iconTag2Three = iconTag2Three;
        this.iconTag2Two = iconTag2Two;
        this.iconTag3 = iconTag3;
        this.iconTag3Five = iconTag3Five;
        this.iconTag3Three = iconTag3Three;
        this.iconTag4 = iconTag4;
        this.iconTag4Five = iconTag4Five;
        this.iconTag5Five = iconTag5Five;
        this.iconTagSingle = iconTagSingle;
        this.rateLayout = rateLayout;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower return type AutoRelativeLayout, so callers
     * can use the root's own type without a cast.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        // Returns the view bind received, which is the inflated layout root and never the parent
        // passed to inflate. This is the view a caller adds to a container when it inflated
        // without attaching.
        return rootLayout;
    }

    /**
     * Inflates without a parent. The returned root is therefore attached to nothing and is not
     * given layout params from a parent.
     */
    @NonNull
    public static LayoutMagicViewForeignLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater cannot build LayoutParams for the root, so the root's
        // own layout_ attributes from the XML are not applied until a caller adds it with params
        // of its own.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds the root to parent, and binds it. If attachToParent is
     * true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static LayoutMagicViewForeignLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build the root's LayoutParams from the XML,
        // but attachToRoot is false. With true, inflate would return the parent instead of the
        // layout root, and bind would then be handed the wrong view.
        View view = inflater.inflate(R.layout.layout_magic_view_foreign_landscape, parent, false);
        // The root is attached only on request. With false, the caller adds getRoot() later and
        // picks the position or params itself.
        if (attachToParent) {
            // addView appends the root as parent's last child, keeping the LayoutParams that
            // inflate built from parent.
            parent.addView(view);
        }
        // bind runs after the optional addView. If any required id is missing, the
        // NullPointerException comes out of this method after the root has already been added to
        // parent.
        return bind(view);
    }

    /**
     * Works on an already inflated view. The view must be an AutoRelativeLayout, or the cast
     * before the constructor throws a ClassCastException, and it must contain all 66 ids. Each
     * lookup searches the subtree, so bind once per inflated view and keep the returned binding
     * rather than binding again.
     */
    @NonNull
    public static LayoutMagicViewForeignLandscapeBinding bind(@NonNull View rootView) {
        // Holds the id of the first view found missing. Every path through the chain either
        // returns or assigns id, which is what lets the final getResourceName call compile without
        // an initial value.
        int id;
        // findViewById checks rootView itself and then its descendants, and returns the first view
        // whose id matches. If the layout contains ad_tag twice, only the first match is bound.
        AutoTextView adTag =
                rootView.findViewById(R.id.ad_tag);
        // A null result means no view in the subtree has this id. The chain records the id and
        // skips all later lookups, so, for example, a layout lacking both ad_tag and rate_layout
        // reports only ad_tag.
        if (adTag == null) {
            id = R.id.ad_tag;
        } else {
            AutoRelativeLayout adTagLayout =
                    rootView.findViewById(R.id.ad_tag_layout);
            // Each failure branch stores exactly one id and falls through to the throw at the
            // bottom of the method. No partially bound instance is ever created.
            if (adTagLayout == null) {
                id = R.id.ad_tag_layout;
            } else {
                AutoRelativeLayout bottomPadding =
                        rootView.findViewById(R.id.bottom_padding);
                if (bottomPadding == null) {
                    id = R.id.bottom_padding;
                } else {
                    // This id is the camel-case R.id.busAdTag. The ImageView under
                    // R.id.magic_view_bus_ad_tag is a separate lookup near the end of the chain,
                    // and both are required.
                    AutoTextView busAdTag =
                            rootView.findViewById(R.id.busAdTag);
                    if (busAdTag == null) {
                        id = R.id.busAdTag;
                    } else {
                        // The typed assignment also checks the class. A view of another class
                        // under bus_barrier throws a ClassCastException here instead of reaching
                        // the null check.
                        Barrier busBarrier =
                                rootView.findViewById(R.id.bus_barrier);
                        if (busBarrier == null) {
                            id = R.id.bus_barrier;
                        } else {
                            // The error message for this lookup names cardViewRL, not the field
                            // name cardViewLayout.
                            AutoRelativeLayout cardViewLayout =
                                    rootView.findViewById(R.id.cardViewRL);
                            if (cardViewLayout == null) {
                                id = R.id.cardViewRL;
                            } else {
                                // This is the second Barrier lookup. Like bus_barrier, it must be
                                // a Barrier or a subclass.
                                Barrier iconBarrier =
                                        rootView.findViewById(R.id.icon_barrier);
                                if (iconBarrier == null) {
                                    id = R.id.icon_barrier;
                                } else {
                                    ImageView customIconImage =
                                            rootView.findViewById(R.id.iv_custom_icon);
                                    if (customIconImage == null) {
                                        id = R.id.iv_custom_icon;
                                    } else {
                                        // ivParentCenter is camel case, unlike the iv_ ids around
                                        // it, so a typo in the XML id shows up as this lookup
                                        // failing.
                                        ImageView parentCenterImage =
                                                rootView.findViewById(R.id.ivParentCenter);
                                        if (parentCenterImage == null) {
                                            id = R.id.ivParentCenter;
                                        } else {
                                            ImageView purchaseEnterImage =
                                                    rootView.findViewById(R.id.iv_purchase_enter);
                                            if (purchaseEnterImage == null) {
                                                id = R.id.iv_purchase_enter;
                                            } else {
                                                // llMenuContent is the first AutoLinearLayout in the
                                                // chain. A plain LinearLayout under this id would
                                                // fail the typed assignment.
                                                AutoLinearLayout menuContentLayout =
                                                        rootView.findViewById(R.id.llMenuContent);
                                                if (menuContentLayout == null) {
                                                    id = R.id.llMenuContent;
                                                } else {
                                                    // From magic_view_app_icon_bg down to
                                                    // magic_view_rate_layout, every looked-up id starts
                                                    // with magic_view_.
                                                    AutoRelativeLayout appIconBgLayout =
                                                            rootView.findViewById(R.id.magic_view_app_icon_bg);
                                                    if (appIconBgLayout == null) {
                                                        id = R.id.magic_view_app_icon_bg;
                                                    } else {
                                                        // The Five and Four containers are checked before
                                                        // any app icon image, while the One, Three and Two
                                                        // containers come after the down arrow.
                                                        AutoLinearLayout appIconFiveLayout =
                                                                rootView.findViewById(R.id.magic_view_app_icon_five_layout);
                                                        if (appIconFiveLayout == null) {
                                                            id = R.id.magic_view_app_icon_five_layout;
                                                        } else {
                                                            AutoLinearLayout appIconFourLayout =
                                                                    rootView.findViewById(R.id.magic_view_app_icon_four_layout);
                                                            if (appIconFourLayout == null) {
                                                                id = R.id.magic_view_app_icon_four_layout;
                                                            } else {
                                                                // The image and layout lookups for index 1 are
                                                                // interleaved. img1 and img1_five come before
                                                                // img1_layout, and the layout variants come before
                                                                // img1_three and img1_two.
                                                                ImageView appIconImg1 =
                                                                        rootView.findViewById(R.id.magic_view_app_icon_img1);
                                                                if (appIconImg1 == null) {
                                                                    id = R.id.magic_view_app_icon_img1;
                                                                } else {
                                                                    ImageView appIconImg1Five =
                                                                            rootView.findViewById(R.id.magic_view_app_icon_img1_five);
                                                                    if (appIconImg1Five == null) {
                                                                        id = R.id.magic_view_app_icon_img1_five;
                                                                    } else {
                                                                        // Each _layout id pairs with an image id of the same
                                                                        // index and suffix. Removing one of the pair from
                                                                        // the XML fails here or at the matching image
                                                                        // lookup.
                                                                        AutoRelativeLayout appIconImg1Layout =
                                                                                rootView.findViewById(R.id.magic_view_app_icon_img1_layout);
                                                                        if (appIconImg1Layout == null) {
                                                                            id = R.id.magic_view_app_icon_img1_layout;
                                                                        } else {
                                                                            AutoRelativeLayout appIconImg1LayoutFive =
                                                                                    rootView.findViewById(R.id.magic_view_app_icon_img1_layout_five);
                                                                            if (appIconImg1LayoutFive == null) {
                                                                                id = R.id.magic_view_app_icon_img1_layout_five;
                                                                            } else {
                                                                                AutoRelativeLayout appIconImg1LayoutThree =
                                                                                        rootView.findViewById(R.id.magic_view_app_icon_img1_layout_three);
                                                                                if (appIconImg1LayoutThree == null) {
                                                                                    id = R.id.magic_view_app_icon_img1_layout_three;
                                                                                } else {
                                                                                    AutoRelativeLayout appIconImg1LayoutTwo =
                                                                                            rootView.findViewById(R.id.magic_view_app_icon_img1_layout_two);
                                                                                    if (appIconImg1LayoutTwo == null) {
                                                                                        id = R.id.magic_view_app_icon_img1_layout_two;
                                                                                    } else {
                                                                                        ImageView appIconImg1Three =
                                                                                                rootView.findViewById(R.id.magic_view_app_icon_img1_three);
                                                                                        if (appIconImg1Three == null) {
                                                                                            id = R.id.magic_view_app_icon_img1_three;
                                                                                        } else {
                                                                                            ImageView appIconImg1Two =
                                                                                                    rootView.findViewById(R.id.magic_view_app_icon_img1_two);
                                                                                            if (appIconImg1Two == null) {
                                                                                                id = R.id.magic_view_app_icon_img1_two;
                                                                                            } else {
                                                                                                // Index 2 repeats index 1's pattern of eight
                                                                                                // lookups: four images and four layouts.
                                                                                                ImageView appIconImg2 =
                                                                                                        rootView.findViewById(R.id.magic_view_app_icon_img2);
                                                                                                if (appIconImg2 == null) {
                                                                                                    id = R.id.magic_view_app_icon_img2;
                                                                                                } else {
                                                                                                    ImageView appIconImg2Five =
                                                                                                            rootView.findViewById(R.id.magic_view_app_icon_img2_five);
                                                                                                    if (appIconImg2Five == null) {
                                                                                                        id = R.id.magic_view_app_icon_img2_five;
                                                                                                    } else {
                                                                                                        AutoRelativeLayout appIconImg2Layout =
                                                                                                                rootView.findViewById(R.id.magic_view_app_icon_img2_layout);
                                                                                                        if (appIconImg2Layout == null) {
                                                                                                            id = R.id.magic_view_app_icon_img2_layout;
                                                                                                        } else {
                                                                                                            AutoRelativeLayout appIconImg2LayoutFive =
                                                                                                                    rootView.findViewById(R.id.magic_view_app_icon_img2_layout_five);
                                                                                                            if (appIconImg2LayoutFive == null) {
                                                                                                                id = R.id.magic_view_app_icon_img2_layout_five;
                                                                                                            } else {
                                                                                                                AutoRelativeLayout appIconImg2LayoutThree =
                                                                                                                        rootView.findViewById(R.id.magic_view_app_icon_img2_layout_three);
                                                                                                                if (appIconImg2LayoutThree == null) {
                                                                                                                    id = R.id.magic_view_app_icon_img2_layout_three;
                                                                                                                } else {
                                                                                                                    AutoRelativeLayout appIconImg2LayoutTwo =
                                                                                                                            rootView.findViewById(R.id.magic_view_app_icon_img2_layout_two);
                                                                                                                    if (appIconImg2LayoutTwo == null) {
                                                                                                                        id = R.id.magic_view_app_icon_img2_layout_two;
                                                                                                                    } else {
                                                                                                                        ImageView appIconImg2Three =
                                                                                                                                rootView.findViewById(R.id.magic_view_app_icon_img2_three);
                                                                                                                        if (appIconImg2Three == null) {
                                                                                                                            id = R.id.magic_view_app_icon_img2_three;
                                                                                                                        } else {
                                                                                                                            ImageView appIconImg2Two =
                                                                                                                                    rootView.findViewById(R.id.magic_view_app_icon_img2_two);
                                                                                                                            if (appIconImg2Two == null) {
                                                                                                                                id = R.id.magic_view_app_icon_img2_two;
                                                                                                                            } else {
                                                                                                                                // Index 3 has six lookups, with no _two variant, so
                                                                                                                                // the chain goes from img3_three straight to img4.
                                                                                                                                ImageView appIconImg3 =
                                                                                                                                        rootView.findViewById(R.id.magic_view_app_icon_img3);
                                                                                                                                if (appIconImg3 == null) {
                                                                                                                                    id = R.id.magic_view_app_icon_img3;
                                                                                                                                } else {
                                                                                                                                    ImageView appIconImg3Five =
                                                                                                                                            rootView.findViewById(R.id.magic_view_app_icon_img3_five);
                                                                                                                                    if (appIconImg3Five == null) {
                                                                                                                                        id = R.id.magic_view_app_icon_img3_five;
                                                                                                                                    } else {
                                                                                                                                        AutoRelativeLayout appIconImg3Layout =
                                                                                                                                                rootView.findViewById(R.id.magic_view_app_icon_img3_layout);
                                                                                                                                        if (appIconImg3Layout == null) {
                                                                                                                                            id = R.id.magic_view_app_icon_img3_layout;
                                                                                                                                        } else {
                                                                                                                                            AutoRelativeLayout appIconImg3LayoutFive =
                                                                                                                                                    rootView.findViewById(R.id.magic_view_app_icon_img3_layout_five);
                                                                                                                                            if (appIconImg3LayoutFive == null) {
                                                                                                                                                id = R.id.magic_view_app_icon_img3_layout_five;
                                                                                                                                            } else {
                                                                                                                                                AutoRelativeLayout appIconImg3LayoutThree =
                                                                                                                                                        rootView.findViewById(R.id.magic_view_app_icon_img3_layout_three);
                                                                                                                                                if (appIconImg3LayoutThree == null) {
                                                                                                                                                    id = R.id.magic_view_app_icon_img3_layout_three;
                                                                                                                                                } else {
                                                                                                                                                    ImageView appIconImg3Three =
                                                                                                                                                            rootView.findViewById(R.id.magic_view_app_icon_img3_three);
                                                                                                                                                    if (appIconImg3Three == null) {
                                                                                                                                                        id = R.id.magic_view_app_icon_img3_three;
                                                                                                                                                    } else {
                                                                                                                                                        // Index 4 has only the plain and _five forms, each
                                                                                                                                                        // with its layout, which makes four lookups.
                                                                                                                                                        ImageView appIconImg4 =
                                                                                                                                                                rootView.findViewById(R.id.magic_view_app_icon_img4);
                                                                                                                                                        if (appIconImg4 == null) {
                                                                                                                                                            id = R.id.magic_view_app_icon_img4;
                                                                                                                                                        } else {
                                                                                                                                                            ImageView appIconImg4Five =
                                                                                                                                                                    rootView.findViewById(R.id.magic_view_app_icon_img4_five);
                                                                                                                                                            if (appIconImg4Five == null) {
                                                                                                                                                                id = R.id.magic_view_app_icon_img4_five;
                                                                                                                                                            } else {
                                                                                                                                                                AutoRelativeLayout appIconImg4Layout =
                                                                                                                                                                        rootView.findViewById(R.id.magic_view_app_icon_img4_layout);
                                                                                                                                                                if (appIconImg4Layout == null) {
                                                                                                                                                                    id = R.id.magic_view_app_icon_img4_layout;
                                                                                                                                                                } else {
                                                                                                                                                                    AutoRelativeLayout appIconImg4LayoutFive =
                                                                                                                                                                            rootView.findViewById(R.id.magic_view_app_icon_img4_layout_five);
                                                                                                                                                                    if (appIconImg4LayoutFive == null) {
                                                                                                                                                                        id = R.id.magic_view_app_icon_img4_layout_five;
                                                                                                                                                                    } else {
                                                                                                                                                                        // Index 5 exists only as _five, with img5_five and
                                                                                                                                                                        // img5_layout_five.
                                                                                                                                                                        ImageView appIconImg5Five =
                                                                                                                                                                                rootView.findViewById(R.id.magic_view_app_icon_img5_five);
                                                                                                                                                                        if (appIconImg5Five == null) {
                                                                                                                                                                            id = R.id.magic_view_app_icon_img5_five;
                                                                                                                                                                        } else {
                                                                                                                                                                            AutoRelativeLayout appIconImg5LayoutFive =
                                                                                                                                                                                    rootView.findViewById(R.id.magic_view_app_icon_img5_layout_five);
                                                                                                                                                                            if (appIconImg5LayoutFive == null) {
                                                                                                                                                                                id = R.id.magic_view_app_icon_img5_layout_five;
                                                                                                                                                                            } else {
                                                                                                                                                                                // The down arrow has no index. A failure here means
                                                                                                                                                                                // the 46 lookups before it all succeeded.
                                                                                                                                                                                ImageView appIconImgDownArrow =
                                                                                                                                                                                        rootView.findViewById(R.id.magic_view_app_icon_img_down_arrow);
                                                                                                                                                                                if (appIconImgDownArrow == null) {
                                                                                                                                                                                    id = R.id.magic_view_app_icon_img_down_arrow;
                                                                                                                                                                                } else {
                                                                                                                                                                                    // The One, Three and Two containers are checked in
                                                                                                                                                                                    // that order, not in numeric order, so a missing
                                                                                                                                                                                    // two_layout is reported only when one_layout and
                                                                                                                                                                                    // three_layout are present.
                                                                                                                                                                                    AutoLinearLayout appIconOneLayout =
                                                                                                                                                                                            rootView.findViewById(R.id.magic_view_app_icon_one_layout);
                                                                                                                                                                                    if (appIconOneLayout == null) {
                                                                                                                                                                                        id = R.id.magic_view_app_icon_one_layout;
                                                                                                                                                                                    } else {
                                                                                                                                                                                        AutoLinearLayout appIconThreeLayout =
                                                                                                                                                                                                rootView.findViewById(R.id.magic_view_app_icon_three_layout);
                                                                                                                                                                                        if (appIconThreeLayout == null) {
                                                                                                                                                                                            id = R.id.magic_view_app_icon_three_layout;
                                                                                                                                                                                        } else {
                                                                                                                                                                                            AutoLinearLayout appIconTwoLayout =
                                                                                                                                                                                                    rootView.findViewById(R.id.magic_view_app_icon_two_layout);
                                                                                                                                                                                            if (appIconTwoLayout == null) {
                                                                                                                                                                                                id = R.id.magic_view_app_icon_two_layout;
                                                                                                                                                                                            } else {
                                                                                                                                                                                                // magic_view_bus_ad_tag is bound into the ImageView
                                                                                                                                                                                                // field busAdTagIcon. Do not confuse it with the
                                                                                                                                                                                                // AutoTextView field busAdTag.
                                                                                                                                                                                                ImageView busAdTagIcon =
                                                                                                                                                                                                        rootView.findViewById(R.id.magic_view_bus_ad_tag);
                                                                                                                                                                                                if (busAdTagIcon == null) {
                                                                                                                                                                                                    id = R.id.magic_view_bus_ad_tag;
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    // The id contains 4logo while the field is named
                                                                                                                                                                                                    // busAndLogoLayout, so the error message for this
                                                                                                                                                                                                    // lookup shows the id form.
                                                                                                                                                                                                    AutoRelativeLayout busAndLogoLayout =
                                                                                                                                                                                                            rootView.findViewById(R.id.magic_view_bus_and_4logo_layout);
                                                                                                                                                                                                    if (busAndLogoLayout == null) {
                                                                                                                                                                                                        id = R.id.magic_view_bus_and_4logo_layout;
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        ImageView busIcon =
                                                                                                                                                                                                                rootView.findViewById(R.id.magic_view_bus_icon);
                                                                                                                                                                                                        if (busIcon == null) {
                                                                                                                                                                                                            id = R.id.magic_view_bus_icon;
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            AutoRelativeLayout busIconLayout =
                                                                                                                                                                                                                    rootView.findViewById(R.id.magic_view_bus_icon_layout);
                                                                                                                                                                                                            if (busIconLayout == null) {
                                                                                                                                                                                                                id = R.id.magic_view_bus_icon_layout;
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                // The 15 tag lookups follow the same index and
                                                                                                                                                                                                                // suffix ranges as the app icon images, ending with
                                                                                                                                                                                                                // the unindexed tag_single.
                                                                                                                                                                                                                ImageView iconTag1 =
                                                                                                                                                                                                                        rootView.findViewById(R.id.magic_view_icon_tag_1);
                                                                                                                                                                                                                if (iconTag1 == null) {
                                                                                                                                                                                                                    id = R.id.magic_view_icon_tag_1;
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    ImageView iconTag1Five =
                                                                                                                                                                                                                            rootView.findViewById(R.id.magic_view_icon_tag_1_five);
                                                                                                                                                                                                                    if (iconTag1Five == null) {
                                                                                                                                                                                                                        id = R.id.magic_view_icon_tag_1_five;
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        ImageView iconTag1Three =
                                                                                                                                                                                                                                rootView.findViewById(R.id.magic_view_icon_tag_1_three);
                                                                                                                                                                                                                        if (iconTag1Three == null) {
                                                                                                                                                                                                                            id = R.id.magic_view_icon_tag_1_three;
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            // After tag_1_two the chain moves to index 2. The
                                                                                                                                                                                                                            // Two suffix stops after index 2, so this lookup and
                                                                                                                                                                                                                            // tag_2_two are its only two.
                                                                                                                                                                                                                            ImageView iconTag1Two =
                                                                                                                                                                                                                                    rootView.findViewById(R.id.magic_view_icon_tag_1_two);
                                                                                                                                                                                                                            if (iconTag1Two == null) {
                                                                                                                                                                                                                                id = R.id.magic_view_icon_tag_1_two;
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                ImageView iconTag2 =
                                                                                                                                                                                                                                        rootView.findViewById(R.id.magic_view_icon_tag_2);
                                                                                                                                                                                                                                if (iconTag2 == null) {
                                                                                                                                                                                                                                    id = R.id.magic_view_icon_tag_2;
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    ImageView iconTag2Five =
                                                                                                                                                                                                                                            rootView.findViewById(R.id.magic_view_icon_tag_2_five);
                                                                                                                                                                                                                                    if (iconTag2Five == null) {
                                                                                                                                                                                                                                        id = R.id.magic_view_icon_tag_2_five;
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        ImageView iconTag2Three =
                                                                                                                                                                                                                                                rootView.findViewById(R.id.magic_view_icon_tag_2_three);
                                                                                                                                                                                                                                        if (iconTag2Three == null) {
                                                                                                                                                                                                                                            id = R.id.magic_view_icon_tag_2_three;
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            ImageView iconTag2Two =
                                                                                                                                                                                                                                                    rootView.findViewById(R.id.magic_view_icon_tag_2_two);
                                                                                                                                                                                                                                            if (iconTag2Two == null) {
                                                                                                                                                                                                                                                id = R.id.magic_view_icon_tag_2_two;
                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                // Index 3 tags have no _two form, mirroring the app
                                                                                                                                                                                                                                                // icon images.
                                                                                                                                                                                                                                                ImageView iconTag3 =
                                                                                                                                                                                                                                                        rootView.findViewById(R.id.magic_view_icon_tag_3);
                                                                                                                                                                                                                                                if (iconTag3 == null) {
                                                                                                                                                                                                                                                    id = R.id.magic_view_icon_tag_3;
                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                    ImageView iconTag3Five =
                                                                                                                                                                                                                                                            rootView.findViewById(R.id.magic_view_icon_tag_3_five);
                                                                                                                                                                                                                                                    if (iconTag3Five == null) {
                                                                                                                                                                                                                                                        id = R.id.magic_view_icon_tag_3_five;
                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                        ImageView iconTag3Three =
                                                                                                                                                                                                                                                                rootView.findViewById(R.id.magic_view_icon_tag_3_three);
                                                                                                                                                                                                                                                        if (iconTag3Three == null) {
                                                                                                                                                                                                                                                            id = R.id.magic_view_icon_tag_3_three;
                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                            // Index 4 has only the plain and _five tags. Index 5
                                                                                                                                                                                                                                                            // follows with _five alone.
                                                                                                                                                                                                                                                            ImageView iconTag4 =
                                                                                                                                                                                                                                                                    rootView.findViewById(R.id.magic_view_icon_tag_4);
                                                                                                                                                                                                                                                            if (iconTag4 == null) {
                                                                                                                                                                                                                                                                id = R.id.magic_view_icon_tag_4;
                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                ImageView iconTag4Five =
                                                                                                                                                                                                                                                                        rootView.findViewById(R.id.magic_view_icon_tag_4_five);
                                                                                                                                                                                                                                                                if (iconTag4Five == null) {
                                                                                                                                                                                                                                                                    id = R.id.magic_view_icon_tag_4_five;
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    ImageView iconTag5Five =
                                                                                                                                                                                                                                                                            rootView.findViewById(R.id.magic_view_icon_tag_5_five);
                                                                                                                                                                                                                                                                    if (iconTag5Five == null) {
                                                                                                                                                                                                                                                                        id = R.id.magic_view_icon_tag_5_five;
                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                        // tag_single is the last tag lookup and falls
                                                                                                                                                                                                                                                                        // outside the index pattern.
                                                                                                                                                                                                                                                                        ImageView iconTagSingle =
                                                                                                                                                                                                                                                                                rootView.findViewById(R.id.magic_view_icon_tag_single);
                                                                                                                                                                                                                                                                        if (iconTagSingle == null) {
                                                                                                                                                                                                                                                                            id = R.id.magic_view_icon_tag_single;
                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                            // This is the final lookup. Its failure can only be
                                                                                                                                                                                                                                                                            // reported when all 65 earlier views were found.
                                                                                                                                                                                                                                                                            AutoRelativeLayout rateLayout =
                                                                                                                                                                                                                                                                                    rootView.findViewById(R.id.magic_view_rate_layout);
                                                                                                                                                                                                                                                                            // Reaching the else branch means all 66 lookups
                                                                                                                                                                                                                                                                            // returned non-null views of the expected classes.
                                                                                                                                                                                                                                                                            if (rateLayout == null) {
                                                                                                                                                                                                                                                                                id = R.id.magic_view_rate_layout;
                                                                                                                                                                                                                                                                            } else {

                                                                                                                                                                                                                                                                                // The cast of rootView throws a ClassCastException
                                                                                                                                                                                                                                                                                // if the bound root is not an AutoRelativeLayout.
                                                                                                                                                                                                                                                                                // The arguments must follow the constructor's
                                                                                                                                                                                                                                                                                // parameter order exactly, because same-typed views
                                                                                                                                                                                                                                                                                // swapped here would still compile.
                                                                                                                                                                                                                                                                                return new LayoutMagicViewForeignLandscapeBinding((AutoRelativeLayout) rootView, adTag, adTagLayout, bottomPadding, busAdTag, busBarrier, cardViewLayout, iconBarrier, customIconImage, parentCenterImage, purchaseEnterImage, menuContentLayout, appIconBgLayout, appIconFiveLayout, appIconFourLayout, appIconImg1, appIconImg1Five, appIconImg1Layout, appIconImg1LayoutFive, appIconImg1LayoutThree, appIconImg1LayoutTwo, appIconImg1Three, appIconImg1Two, appIconImg2, appIconImg2Five, appIconImg2Layout, appIconImg2LayoutFive, appIconImg2LayoutThree, appIconImg2LayoutTwo, appIconImg2Three, appIconImg2Two, appIconImg3, appIconImg3Five, appIconImg3Layout, appIconImg3LayoutFive, appIconImg3LayoutThree, appIconImg3Three, appIconImg4, appIconImg4Five, appIconImg4Layout, appIconImg4LayoutFive, appIconImg5Five, appIconImg5LayoutFive, appIconImgDownArrow, appIconOneLayout, appIconThreeLayout, appIconTwoLayout, busAdTagIcon, busAndLogoLayout, busIcon, busIconLayout, iconTag1, iconTag1Five, iconTag1Three, iconTag1Two, iconTag2, iconTag2Five, iconTag2Three, iconTag2Two, iconTag3, iconTag3Five, iconTag3Three, iconTag4, iconTag4Five, iconTag5Five, iconTagSingle, rateLayout);
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup failed. getResourceName turns the stored id into the full
        // package:type/entry name, for example ending in id/bottom_padding when that view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported. After that view is added, a rerun may expose the
        // next missing one further down the chain.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
