/*
 * Binds each video row: convert loads the cover, sets the name, highlights the selected row, shows
 * a hot or new tag and shows the download mark when VideoOlCache reports the item downloaded. The
 * selection is held only in selectedPosition, a layout position. setDataAndSelect and
 * setSelectedPosition change it, and each bind compares its row against it, so rows must rebind
 * for the highlight to move.
 */
package com.jalnoren.plugin.videool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.base.BaseAdapter;
import com.jalnoren.base.BaseViewHolder;
import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.bean.VideoOlItemBean;
import com.jalnoren.plugin.videool.manager.VideoOlCache;
import com.jalnoren.utils.UrlUtil;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

import java.util.List;

/**
 * 描述：视频列表适配器
 */
public class VideoOlAdapter extends BaseAdapter<VideoOlItemBean> {

    /**
     * -1 means no row is selected, since layout positions start at 0.
     */
    private int selectedPosition = -1;

    public VideoOlAdapter() {
        super(R.layout.adapter_video, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoOlItemBean bean) {
        ImageView ivTv = (ImageView) holder.getView(R.id.iv_tv);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ImageView ivTag = (ImageView) holder.getView(R.id.iv_tag);
        ImageView ivDown = (ImageView) holder.getView(R.id.iv_down);

        // 设置图标
        String coverUrl = bean.getCoverUrl();
        // A cover path not starting with http gets the resource base URL in front, while absolute
        // URLs pass unchanged; getCoverUrl must not return null here.
        if (!coverUrl.startsWith("http")) {
            coverUrl = UrlUtil.getUrl4ResourceUrl() + coverUrl;
        }
        BBImageLoader.loadImage(ivIcon, coverUrl,
                new ImageLoadConfig.Builder()
                        .setAsBitmap(true)
                        .setPlaceHolderResId(R.mipmap.ic_default_circle)
                        .setErrorResId(R.mipmap.ic_default_circle)
                        .build());

        // 设置名称
        tvName.setText(bean.getName());

        // 设置选中状态
        if (selectedPosition == holder.getLayoutPosition()) {
            // Both branches set the icon and the color, because a recycled row view keeps whatever
            // its previous bind left.
            ivTv.setImageResource(R.mipmap.icon_video_list_tv_selected);
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv_selecte));
        } else {
            ivTv.setImageResource(R.mipmap.icon_video_list_tv);
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv));
        }

        // 设置标签（新增或热门）
        if (bean.isHot()) {
            // Hot is checked first, so an item that is both hot and new shows the hot tag.
            ivTag.setImageResource(R.mipmap.icon_video_tag_hot);
            ivTag.setVisibility(View.VISIBLE);
        } else if (bean.isNew()) {
            ivTag.setImageResource(R.mipmap.icon_video_tag_new);
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }

        // 设置下载状态
        ivDown.setVisibility(VideoOlCache.getInstance().isDownloaded(bean) ? View.VISIBLE : View.GONE);
    }

    public void setDataAndSelect(List<VideoOlItemBean> data, int position) {
        // Stored before setData so any rebind it triggers already compares against the new
        // position.
        selectedPosition = position;
        super.setData(data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // An unchanged position skips the refresh; otherwise every row rebinds, so the old row
        // loses its highlight and the new one gains it.
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * 选中回调接口
     */
    public interface OnVideoSelectedListener {
        void onVideoSelected(VideoOlItemBean item);
    }
}
