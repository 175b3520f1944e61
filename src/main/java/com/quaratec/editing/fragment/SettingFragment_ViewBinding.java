/*
 * Butter Knife binder for SettingFragment that binds the top bar field and routes clicks on the
 * feedback, policy and privacy rows to viewClick. unbind undoes both exactly once.
 */
package com.quaratec.editing.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;
    /**
     * The three rows have no fields on the fragment, so these references are the only way unbind
     * can reach them to remove their listeners.
     */
    private View viewFeedback;
    private View viewPolicy;
    private View viewLayoutPrivacy;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The description names only the method because this view has no field. It appears in the
        // error thrown when the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        viewFeedback = view;
        // The listener captures target and debounces rapid repeat taps, so one tap opens one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        viewPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        viewLayoutPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws instead of failing on the views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;

        // Removing each listener releases the fragment reference it captured.
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewPolicy.setOnClickListener(null);
        viewPolicy = null;
        viewLayoutPrivacy.setOnClickListener(null);
        viewLayoutPrivacy = null;
    }
}
