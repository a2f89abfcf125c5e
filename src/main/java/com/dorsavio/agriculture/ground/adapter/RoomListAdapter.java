/*
 * Fills plot cards from Room objects: the name, the type name, and the area with the unit 亩
 * appended. The picture is loaded with rounded corners only when the room has one. isSelect and
 * selectRoomId are fixed at construction, so changing the selected plot needs a new adapter.
 */
package com.dorsavio.agriculture.ground.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.ground.bean.Room;

import java.util.List;

/**
 * Plot cards: picture, name, type and area. When isSelect is set, the card of the room
 * selectRoomId shows as selected.
 */
public class RoomListAdapter extends BaseQuickAdapter<Room, BaseViewHolder> {

    private final boolean isSelect;
    private final String selectRoomId;

    public RoomListAdapter(List<Room> data, boolean isSelect, String selectRoomId) {
        super(R.layout.item_room, data);
        this.isSelect = isSelect;
        this.selectRoomId = selectRoomId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Room item) {
        helper.setText(R.id.tv_name, item.getName());
        // A room without extra shows an empty type and an empty area instead of throwing.
        helper.setText(R.id.tv_type, item.getExtra() == null ? "" : item.getExtra().getType_name());
        // The area string is shown as is with the unit added, so a mu_area of "2.5" shows as
        // "2.5亩".
        helper.setText(R.id.tv_area, item.getExtra() == null ? "" : item.getExtra().getMu_area() + "亩");
        // Each room's id must be non-null. With isSelect true and selectRoomId "7", only the card
        // of the room whose id is "7" is selected; with isSelect false, no card is selected.
        helper.getView(R.id.mCardView).setSelected(isSelect && item.getId().equals(selectRoomId));
        ImageView image = helper.getView(R.id.img);
        // No image request is made unless both extra and its image are present.
        if (item.getExtra() != null && item.getExtra().getImage() != null) {
            ToolsImage.loaderCorner(image.getContext(), ToolsImage.getImageUrl(item.getExtra().getImage()), image);
        }
    }
}
