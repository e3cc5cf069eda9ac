package com.Evtezo.B642SelfieCamera.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.Evtezo.B642SelfieCamera.ui.StickerFrag;

/**
 * {@link SampleFragmentPagerAdapter} gives the sticker pager one page a sticker category.
 */
public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_COUNT = 8;

    public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return StickerFrag.newInstance(position + 1);
    }
}
