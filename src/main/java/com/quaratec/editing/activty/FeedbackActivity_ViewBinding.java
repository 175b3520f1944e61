/*
 * Binds FeedbackActivity's etContent and topBar fields and sends taps on btnSubmit to onViewClick
 * through a debouncing listener. The button is kept in a field so unbind can remove its listener
 * as well as null the activity fields. A second unbind throws IllegalStateException.
 */
package com.quaratec.editing.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    private View viewBtnSubmit;

    public FeedbackActivity_ViewBinding(FeedbackActivity activity, View view) {
        this.target = activity;
        activity.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        viewBtnSubmit = Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'");
        // The debouncing listener drops taps that arrive right after an accepted one, until the
        // main thread re-enables it, so a quick double tap calls onViewClick only once.
        viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.topBar = null;

        // Removing the listener breaks its hold on the activity, which it captured as a
        // constructor argument.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
