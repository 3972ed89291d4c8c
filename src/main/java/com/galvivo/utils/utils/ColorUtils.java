/*
 * Holds a private static drawable cache keyed by integer and a fixed private array of eleven int
 * values named colors.
 */
package com.galvivo.utils.utils;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class ColorUtils {


    private static HashMap<Integer, Drawable> drawableCache = new HashMap<Integer, Drawable>();
    private static int [] colors = new int []{-4864057, -5453872, -6447195, -6771284, -5787212, -8419694, -3689304
            , -3159611, -2105376, -8755356, -2781342};

}
