/*
 * A DrawerLayout subclass that adds nothing beyond its two constructors, so layouts and tests can
 * refer to its own type.
 */
package com.draledor.mosalsalati.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The home screen's drawer.
 */
public class MyDrawerLayout extends DrawerLayout {
    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
