/*
 * Titles its top bar and binds a list that gets no adapter here. Its onAdClosed hook takes no
 * action.
 */
package com.quaratec.editing.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quaratec.editing.R;
import com.quaratec.editing.ad.AdFragment;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topbar.setTitle("\u58c1\u7eb8");
    }

    /**
     * Empty, so an ad close on this tab starts nothing.
     */
    @Override
    protected void onAdClosed() {
    }
}
