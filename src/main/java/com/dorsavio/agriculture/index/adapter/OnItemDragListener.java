package com.dorsavio.agriculture.index.adapter;

/**
 * Reports that an item was dragged from position start to position end.
 */
public interface OnItemDragListener {
    /**
     * 移动事件
     * @param start
     * @param end
     */
    void onItemMove(int start, int end);
}
