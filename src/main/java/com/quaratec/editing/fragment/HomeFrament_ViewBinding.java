/*
 * Butter Knife binder for HomeFrament. The constructor finds the top bar and the five tool buttons
 * in the inflated layout, stores them in the fragment's fields, and gives each button a listener
 * that forwards to HomeFrament.onClick. unbind undoes this exactly once: it clears the fragment's
 * fields and detaches the listeners, and a second call throws.
 */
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
     * Set to null by unbind, which also marks this binder as already used.
     */
    private HomeFrament target;
    /**
     * The button views are kept here apart from the fragment fields so that unbind can still
     * detach their listeners after nulling those fields.
     */
    private View viewQib1;
    private View viewQib2;
    private View viewQib3;
    private View viewQib4;
    private View viewQib5;

    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        this.target = target;
        // A required lookup fails with the quoted description if the id is missing from the
        // layout, so a mismatched layout breaks at bind time rather than later as a null field.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
        viewQib1 = view;
        target.qib1 = Utils.castView(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // The debouncing listener drops a repeat click that arrives before the main thread
        // re-enables clicks, so a fast double tap starts one ad flow. It captures target, which is
        // why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same find, cast and listener steps repeat for qib2 to qib5, reusing the one View
        // local.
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
        view = Utils.findRequiredView(source, R.id.qib4, "field 'qib4' and method 'onClick'");
        viewQib4 = view;
        target.qib4 = Utils.castView(view, R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib5, "field 'qib5' and method 'onClick'");
        viewQib5 = view;
        target.qib5 = Utils.castView(view, R.id.qib5, "field 'qib5'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFrament target = this.target;
        // Guards against a second unbind, which would otherwise fail on the views already set to
        // null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.qib1 = null;
        target.qib2 = null;
        target.qib3 = null;
        target.qib4 = null;
        target.qib5 = null;

        // Detaching each listener drops the fragment reference that the listener captured.
        viewQib1.setOnClickListener(null);
        viewQib1 = null;
        viewQib2.setOnClickListener(null);
        viewQib2 = null;
        viewQib3.setOnClickListener(null);
        viewQib3 = null;
        viewQib4.setOnClickListener(null);
        viewQib4 = null;
        viewQib5.setOnClickListener(null);
        viewQib5 = null;
    }
}
