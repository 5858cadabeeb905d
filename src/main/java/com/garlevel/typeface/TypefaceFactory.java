package com.garlevel.typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceFactory {

    private final static Map<String, Typeface> typefaceMap = new HashMap<String, Typeface>();
    private static Typeface typeface = null;

    /**
     * Only the first file name ever loads; later calls return that same typeface whatever name
     * they pass.
     */
    public static Typeface getTypeface(Context context, String typeFaceFileName) {
        try {
            // The shared field, not the map, decides whether to load, so the map holds at most one
            // entry.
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
