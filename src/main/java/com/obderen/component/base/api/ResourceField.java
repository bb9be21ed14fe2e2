/*
 * Resolves a resource id by reading a public int field, named by key, from the given class through
 * reflection, then loads the drawable or string for that id.
 */
package com.obderen.component.base.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

public class ResourceField
{
    public static Drawable getDrawable(Context context, Class clz, String key)
    {
        int resId = getResourceId(clz, key);
        if (resId > 0)
        {
            return ContextCompat.getDrawable(context, resId);
        }

        return null;
    }

    public static String getString(Context context, Class clz, String key)
    {
        int resId = getResourceId(clz, key);
        if (resId > 0)
        {
            return context.getResources().getString(resId);
        }
        // An unresolved key gives an empty string here, whereas getDrawable gives null.
        return "";
    }

    /**
     * A missing or inaccessible field yields 0, and callers treat any id that is not positive as
     * absent.
     */
    public static int getResourceId(Class clz, String key)
    {
        try
        {
            Field field = clz.getField(key);
            return field.getInt(key);
        } catch (NoSuchFieldException | IllegalAccessException e)
        {
            return 0;
        }
    }
}
