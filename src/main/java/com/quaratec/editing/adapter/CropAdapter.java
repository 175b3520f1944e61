/*
 * Lists the crop options from CropModel.getModels() with an icon and a name for each. The selected
 * row is tinted with selectedColor and every other row with unselectedColor. A click moves
 * selectedPosition and rebinds the old and new rows so only one stays tinted, then passes the
 * chosen model to the OnCropSelectListener. The setters return the adapter so calls can be
 * chained, and each color setter rebinds the rows that use that color.
 */
package com.quaratec.editing.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaratec.editing.R;
import com.quaratec.editing.entity.CropModel;

import java.util.List;

public class CropAdapter extends RecyclerView.Adapter<CropAdapter.CropViewHolder> {


    /**
     * Row 0 is tinted as selected until the user clicks another row.
     */
    private int selectedPosition = 0;

    private int selectedColor = Color.parseColor("#7F40FF");
    private int unselectedColor = Color.WHITE;

    /**
     * Fetched once in the constructor; getItemCount and onBindViewHolder both index into this
     * list.
     */
    private final List<CropModel> models;


    private OnCropSelectListener listener;

    public CropAdapter() {
        this.models = CropModel.getModels();
    }

    /**
     * Clicking the row that is already selected still rebinds it and calls the listener again.
     */
    private void onItemClick(int position, CropModel entity, View view) {
        int old = selectedPosition;
        selectedPosition = position;
        // Rebinding the old row clears its tint; the new row is then bound with selectedColor.
        notifyItemChanged(old);
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            // With no listener set, a click only changes the highlight.
            listener.onCropSelected(entity);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CropViewHolder holder, int position) {
        final CropModel entity = models.get(position);
        holder.getIcon().setImageResource(entity.getIcon());
        holder.getTitle().setText(entity.getName());
        if (position == selectedPosition) {
            holder.getIcon().setColorFilter(selectedColor);
            holder.getTitle().setTextColor(selectedColor);
        } else {
            holder.getIcon().setColorFilter(unselectedColor);
            holder.getTitle().setTextColor(unselectedColor);
        }
        // The lambda keeps the position from this bind, which is the index used in onItemClick.
        holder.getRootView().setOnClickListener(v -> onItemClick(position, entity, v));
    }

    @NonNull
    @Override
    public CropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop, parent, false);
        return new CropViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Only the selected row uses this color, so only that row is rebound.
     */
    public CropAdapter setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        notifyItemChanged(selectedPosition);
        return this;
    }

    /**
     * Every row except the selected one uses this color, so all rows are rebound.
     */
    public CropAdapter setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
        notifyDataSetChanged();
        return this;
    }

    public CropAdapter setOnItemClickListener(OnCropSelectListener onItemClickListener) {
        this.listener = onItemClickListener;
        return this;
    }

    public interface OnCropSelectListener {
        void onCropSelected(CropModel model);
    }

    /**
     * Looks up the icon and title views once when the holder is created, so binding does not
     * search the layout again.
     */
    public static class CropViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView icon;
        private final TextView title;


        public CropViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.icon = itemView.findViewById(R.id.iv_item_crop);
            this.title = itemView.findViewById(R.id.texttv);
        }

        public ImageView getIcon() {
            return icon;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getTitle() {
            return title;
        }
    }

}
