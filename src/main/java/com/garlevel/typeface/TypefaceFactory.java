package com.garlevel.typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceFactory {

    private final static Map<String, Typeface> typefaceMap = new HashMap<String, Typeface>();
    private static Typeface typeface = null;

    /**
     * Each file name loads once; later calls with the same name return the cached typeface.
     */
    public static Typeface getTypeface(Context context, String typeFaceFileName) {
        try {
            // The map, keyed by file name, decides whether to load.
            Typeface typeface = typefaceMap.get(typeFaceFileName);
            if (typeface == null) {

                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typeFaceFileName);
                typefaceMap.put(typeFaceFileName, typeface);
            }
            return typeface;
        } catch (Exception e) {
            // A missing or unreadable asset falls back to the system default instead of failing.
            return Typeface.DEFAULT;
        }
    }

}
