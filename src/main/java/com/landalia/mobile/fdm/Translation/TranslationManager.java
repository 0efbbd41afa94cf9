/*
 * Turns resource names into localized strings. Each lookup asks the app context's resources for a
 * string resource of that name in the app's package, and returns the key unchanged when none is
 * found. A single shared instance is reached through getInstance().
 */
package com.landalia.mobile.fdm.Translation;

import android.text.TextUtils;

import com.landalia.mobile.fdm.LandaliaApplication;

public class TranslationManager
{
    static TranslationManager instance;

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static TranslationManager getInstance()
    {
        if(instance==null)
        {
            instance = new TranslationManager();
        }
        return instance;
    }


    /**
     * A key of digits only, such as "42", skips the lookup and comes back as "42". An unknown name
     * also comes back unchanged, because getIdentifier returns 0.
     */
    public String getString(String key)
    {
        String packageName = LandaliaApplication.getAppContext().getPackageName();
        int resID = 0;
        if (key!=null && !TextUtils.isDigitsOnly(key))
            resID = LandaliaApplication.getAppContext().getResources().getIdentifier(key, "string", packageName);
        if(resID==0)
            return key;
        return LandaliaApplication.getAppContext().getString(resID);
    }


    public String getStringForSingular(String key)
    {
        // Unlike getString, a null key gives an empty string here.
        if (key == null)
            return "";

        String packageName = LandaliaApplication.getAppContext().getPackageName();
        int resID = 0;
        if (key!=null && !TextUtils.isDigitsOnly(key))
            resID = LandaliaApplication.getAppContext().getResources().getIdentifier(key + "_Singular", "string", packageName);
        if(resID==0)
            return key;
        return LandaliaApplication.getAppContext().getString(resID);
    }

    /**
     * Matching ignores case. Any value other than the three listed sizes, for example "Huge",
     * falls through to the "large" string.
     */
    public String getTranslatedStringForDiameter(String diameter)
    {
        if (diameter.equalsIgnoreCase("Very Small"))
        {
            return getString("vSmall");
        }
        else if (diameter.equalsIgnoreCase("Small"))
        {
            return getString("small");
        }
        else if (diameter.equalsIgnoreCase("Medium"))
        {
            return getString("medium");
        }
        else
        {
            return getString("large");
        }
    }


}
