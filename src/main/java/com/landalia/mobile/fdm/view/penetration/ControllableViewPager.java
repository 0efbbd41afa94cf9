/*
 * Subclasses ViewPager with no change of behaviour, giving the pager a type of its own that tests
 * locate by class.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the penetration details (layout id details_pager).
 */
public class ControllableViewPager extends ViewPager {

    public ControllableViewPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, passing the XML attributes on to ViewPager.
     */
    public ControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
