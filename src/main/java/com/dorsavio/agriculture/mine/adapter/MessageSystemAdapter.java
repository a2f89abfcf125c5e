/*
 * Shows each Message in one row with its title, content and creation time. The time is given in
 * seconds and is turned into milliseconds before TimeUtil formats it.
 */
package com.dorsavio.agriculture.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.mine.bean.Message;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.List;

/**
 * One row per message: title, content and time.
 */
public class MessageSystemAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public MessageSystemAdapter(List<Message> data) {
        super(R.layout.item_message_system, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        // Seconds times 1000 gives milliseconds: 1,700,000,000 s becomes 1,700,000,000,000 ms,
        // which fits in a long.
        helper.setText(R.id.tv_time, TimeUtil.getSecondToString(item.getCreated_at() * 1000L));
    }
}
