/*
 * Home screen that pairs a bottom tab bar with a three-page pager and, unless ads are disabled, a
 * banner area. initData builds the three tabs by hand, then attaches a fixed list of fragments to
 * the pager and links the tab bar to it, so the tab at index i selects the fragment at index i.
 * Swiping is turned off, so pages change only through the tab bar.
 */
package com.quaratec.editing;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.quaratec.editing.ad.AdConfig;
import com.quaratec.editing.ad.AdManager;
import com.quaratec.editing.ad.AdSdkManager;
import com.quaratec.editing.ad.BaseAdActivity;
import com.quaratec.editing.base.BaseFragment;
import com.quaratec.editing.fragment.HomeFrament;
import com.quaratec.editing.fragment.SettingFragment;
import com.quaratec.editing.fragment.Tab2Frament;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    /**
     * Filled once in initViewPager; its order (home, second tab, settings) must match the order in
     * which initTabSegment adds the tabs, or a tab would open the wrong page.
     */
    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabSegment instead of making tabs from adapter
        // titles, which MainPagerAdapter does not supply anyway.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabSegment() {
        // One builder is reused for all three tabs: each tab sets its own icons and text before
        // build, and the settings made once here carry over to every tab.
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1f);
        // The same 13sp size is used for the normal and selected states, so labels keep their size
        // when selected; with an icon scale of 1, icons do not grow either.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);

        android.graphics.drawable.Drawable nor_tab1 = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab1_nor);
        android.graphics.drawable.Drawable sel_tab1 = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab1_sel);
        tabBuilder.setNormalDrawable(nor_tab1);
        tabBuilder.setSelectedDrawable(sel_tab1);
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setAllowIconDrawOutside(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab1 = tabBuilder.build(this);

        android.graphics.drawable.Drawable nor_tab2 = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab2_nor);
        android.graphics.drawable.Drawable sel_tab2 = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab2_sel);
        tabBuilder.setNormalDrawable(nor_tab2);
        tabBuilder.setSelectedDrawable(sel_tab2);
        tabBuilder.setText("剪辑学习");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setAllowIconDrawOutside(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab2 = tabBuilder.build(this);

        android.graphics.drawable.Drawable nor_tab3 = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab3_nor);
        android.graphics.drawable.Drawable sel_tab3 = androidx.core.content.ContextCompat.getDrawable(this, R.mipmap.tab3_sel);
        tabBuilder.setNormalDrawable(nor_tab3);
        tabBuilder.setSelectedDrawable(sel_tab3);
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setAllowIconDrawOutside(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab3 = tabBuilder.build(this);

        // Added in the same order as the fragments list; notifyDataChanged makes the segment show
        // the tabs it was just given.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Returns the fragment instances already built in initViewPager by position instead of
     * creating new ones in getItem; valid positions run from 0 to size - 1.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void initData() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The tabs are built first, then the pager is created and linked to them.
        this.initTabSegment();
        this.initViewPager();
        this.initBannerAd();
    }

    private void initBannerAd() {
        // When ads are disabled, no permission request or banner request is made.
        if (AdConfig.adDisabled) {
            return;
        }
        AdSdkManager.getAdManager().requestPermissionIfNecessary(this);
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.setEnabled(false);
        // Hands both banner containers to the base class: the bound bannerView and bannerView2,
        // which is found by id.
        showBannerAd(bannerView, findViewById(R.id.bannerView2));
    }
}
