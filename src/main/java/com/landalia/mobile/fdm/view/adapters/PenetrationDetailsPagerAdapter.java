/*
 * Supplies four fixed pages for a penetration detail screen: attributes, QR code scan, a PDF
 * marker view and photos, in that order. Each requested page is a new fragment that receives the
 * Bundle last passed to setArguments. Titles come from setTitles by position. setArguments must be
 * called before pages are created, or they get a null Bundle. setTitles must supply at least four
 * titles, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.landalia.mobile.fdm.view.adapters;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landalia.mobile.fdm.view.ItemPDFFragment;
import com.landalia.mobile.fdm.view.penetration.AttributeListFragment;
import com.landalia.mobile.fdm.view.penetration.PenetrationPhotosFragment;
import com.landalia.mobile.fdm.view.penetration.ScanQrCodeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PenetrationDetailsPagerAdapter extends FragmentPagerAdapter {

    /**
     * These constants are the page positions used by getItem; getCount's 4 covers positions 0 to
     * 3.
     */
    public static final int FRAGMENT_ATTRIBUTES = 0;
    public static final int FRAGMENT_QR_CODE = 1;
    public static final int FRAGMENT_MARKER = 2;
    public static final int FRAGMENT_PHOTOS = 3;

    private Bundle arguments;
    private List<String> titlesList = new ArrayList<>();

    public PenetrationDetailsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 returns null.
        Fragment fragment = null;
        switch (position) {
            case FRAGMENT_ATTRIBUTES:
                fragment = new AttributeListFragment();
                break;
            case FRAGMENT_QR_CODE:
                fragment = new ScanQrCodeFragment();
                break;
            case FRAGMENT_MARKER:
                fragment = new ItemPDFFragment();
                break;
            case FRAGMENT_PHOTOS:
                fragment = new PenetrationPhotosFragment();
                break;
        }
        if (fragment != null) {
            // Every fragment is handed the same Bundle instance.
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titlesList.get(position);
    }

    public void setTitles(String... arguments) {
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this.titlesList = Arrays.asList(arguments);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
