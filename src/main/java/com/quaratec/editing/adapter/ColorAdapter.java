/*
 * Shows the shared palette from ColorPalette as swatches and marks the selected one. Selection
 * starts at index 1 and moves through the inherited selectPosition, which rebinds the old and new
 * rows.
 */
package com.quaratec.editing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaratec.editing.R;
import com.quaratec.editing.util.ColorPalette;

public class ColorAdapter extends SingleSelectAdapter<Integer, BaseViewHolder> {
    public ColorAdapter() {
        super(R.layout.item_color, ColorPalette.getColors());
        selectedPosition = 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Integer entity) {
        helper.setBackgroundColor(R.id.qiv2_item2, entity);
        helper.setVisible(R.id.qiv2_item1, getItemPosition(entity) == this.selectedPosition);
    }
}
