/*
 * Holds the device's API level, read once when the class is initialized, alongside named Android
 * API level numbers to compare it against.
 */
package com.obmelia.drmagent.utils;

import android.os.Build;

public class AndroidVersion {
    public static final int BUILD_VERSION_SDK_INT = Build.VERSION.SDK_INT;
    public static final int JELLY_BEAN = 16;
    public static final int JELLY_BEAN_MR2 = 18;
    public static final int KITKAT = 19;
    public static final int LOLLIPOP = 21;
    /**
     * Derived from LOLLIPOP, so editing LOLLIPOP also shifts this value and the other derived
     * constants' pattern.
     */
    public static final int LOLLIPOP_22 = LOLLIPOP + 1;    //22
    public static final int MARSHMALLOW = 23;
    public static final int NOUGAT = 24;
    public static final int NOUGAT_25 = NOUGAT + 1;        //25
    public static final int OREO = 26;
    public static final int OREO_27 = OREO + 1;            //27
    public static final int PIE = 28;
}
