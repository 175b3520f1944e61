/*
 * Butter Knife binder for Tab2Frament. It finds the top bar, cover image, three buttons, text view
 * and list in the layout and stores them in the fragment, and it forwards clicks on the cover and
 * the buttons to Tab2Frament.onClick. unbind clears those fields and listeners exactly once and
 * throws if called again.
 */
package com.quaratec.editing.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    private Tab2Frament target;
    /**
     * The clickable views are held here as well so that unbind can remove their listeners after
     * the fragment fields are nulled.
     */
    private View viewIv;
    private View viewQib1;
    private View viewQib2;
    private View viewQib3;

    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
        this.target = target;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        // A required lookup throws with the quoted description when the id is missing, so a layout
        // change fails at bind time instead of later as a null field.
        View view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
        viewIv = view;
        target.iv = Utils.castView(view, R.id.iv, "field 'iv'", QMUIRadiusImageView2.class);
        // The debouncing listener ignores a rapid second tap, so one tap starts one ad-and-play
        // flow. It captures target, which unbind releases by clearing the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same find, cast and listener steps repeat for qib1 to qib3, reusing one View local.
        view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
        viewQib1 = view;
        target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
        viewQib2 = view;
        target.qib2 = Utils.castView(view, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib3, "field 'qib3' and method 'onClick'");
        viewQib3 = view;
        target.qib3 = Utils.castView(view, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv and rv have no click handlers, so only their fields are set.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Tab2Frament target = this.target;
        // A second unbind throws here instead of failing on the views below that were already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.iv = null;
        target.qib1 = null;
        target.qib2 = null;
        target.qib3 = null;
        target.tv = null;
        target.rv = null;

        // Removing each listener drops that view's hold on the fragment.
        viewIv.setOnClickListener(null);
        viewIv = null;
        viewQib1.setOnClickListener(null);
        viewQib1 = null;
        viewQib2.setOnClickListener(null);
        viewQib2 = null;
        viewQib3.setOnClickListener(null);
        viewQib3 = null;
    }
}
