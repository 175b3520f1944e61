/*
 * Gives BaseQuickAdapter subclasses a single selected index. Subclasses compare against
 * selectedPosition when binding, and selectPosition moves it and rebinds only the old and new
 * rows.
 */
package com.quaratec.editing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public SingleSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns true only when the selection actually moved.
     */
    public boolean selectPosition(int pos) {
        if (this.selectedPosition == pos) {
            // 重复选中
            return false;
        }
        // A position past the last item is refused; for example, with 5 items, 5 returns false and
        // nothing changes.
        if (pos > (getItemCount() - 1)) {
            return false;
        }
        int old = this.selectedPosition;
        this.selectedPosition = pos;
        notifyItemChanged(old);
        notifyItemChanged(this.selectedPosition);
        return true;
    }
}
