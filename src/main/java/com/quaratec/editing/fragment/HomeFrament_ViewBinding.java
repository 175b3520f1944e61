package com.quaratec.editing.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;

public class HomeFrament_ViewBinding implements Unbinder {

    /**
     * Each view is required. findRequiredView throws if an id is missing, and castView throws if
     * the view has another type. The quoted text names the field in that error.
     */
    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
        target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double
        // tap calls onClick once and shows only one ad.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
        target.qib2 = Utils.castView(view, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib3, "field 'qib3' and method 'onClick'");
        target.qib3 = Utils.castView(view, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib4, "field 'qib4' and method 'onClick'");
        target.qib4 = Utils.castView(view, R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib5, "field 'qib5' and method 'onClick'");
        target.qib5 = Utils.castView(view, R.id.qib5, "field 'qib5'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
