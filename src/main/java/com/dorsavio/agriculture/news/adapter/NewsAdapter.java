/*
 * Binds each news item to an item_news row: the title, a formatted creation time and a cover image
 * loaded from a URL built from the cover value.
 */
package com.dorsavio.agriculture.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.news.bean.NewsData;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsData.News, BaseViewHolder> {

    public NewsAdapter(List<NewsData.News> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsData.News item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // created_at is treated as seconds, and appending "000" turns it into milliseconds before
        // parsing, so "1600000000" becomes 1600000000000. A value that is not numeric makes
        // parseLong throw.
        helper.setText(R.id.tv_time, TimeUtil.getSecondToString(Long.parseLong(item.getCreated_at()+"000")));

        ImageView mIvNews = helper.getView(R.id.img);
        String icon = ToolsImage.getImageUrl(item.getCover());
        ToolsImage.loader(icon, mIvNews);
    }

}
