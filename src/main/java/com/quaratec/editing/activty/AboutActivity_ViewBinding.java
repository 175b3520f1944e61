package com.quaratec.editing.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;

/**
 * topbar and version must both exist in about_ui, or binding throws.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    }
}
