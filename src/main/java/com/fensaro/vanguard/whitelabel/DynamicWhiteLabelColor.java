/*
 * Static getters for white-label colour strings stored in CSIPreferences under fixed keys. Each
 * returns the stored value, or null when the key holds null. One preferences object is built when
 * the class first loads, using App.context, so App.context must already be set before any getter
 * runs. The values are returned as stored, with no parsing or checks on the colour format.
 */
package com.fensaro.vanguard.whitelabel;

import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.pref.CSIPreferences;

public class DynamicWhiteLabelColor {
    /**
     * Created once at class load; a null App.context at that moment would break every getter in
     * this class.
     */
    private static CSIPreferences mPreferences = new CSIPreferences(App.context);

    //mulitple whitelable support
    public static String getAccentBG(){
        String AccentBG = null;
        // The preference is read twice; the result matches a single read, and null stays null.
        if(mPreferences.getString("ACCENT_BG") !=null){
            AccentBG = mPreferences.getString("ACCENT_BG");
        }
        return AccentBG;
    }

    public static String getAccentCBG(){
        String AccentCBG = null;
        if(mPreferences.getString("ACCENT_CBG") !=null){
            AccentCBG = mPreferences.getString("ACCENT_CBG");
        }
        return AccentCBG;
    }

    public static String getAccentTextColor(){
        String AccentTextColor = null;
        if(mPreferences.getString("ACCENT_TEXT_COLOR") !=null){
            AccentTextColor = mPreferences.getString("ACCENT_TEXT_COLOR");
        }
        return AccentTextColor;
    }

    public static String getAccentCTextColor(){
        String AccentCTextColor = null;
        if(mPreferences.getString("ACCENT_CTEXT_COLOR") !=null){
            AccentCTextColor = mPreferences.getString("ACCENT_CTEXT_COLOR");
        }
        return AccentCTextColor;
    }

    public static String getPrimaryBG(){
        String PrimaryBG = null;
        if(mPreferences.getString("PRIMARY_BG") !=null){
            PrimaryBG = mPreferences.getString("PRIMARY_BG");
        }
        return PrimaryBG;
    }

    public static String getPrimaryCBG(){
        String PrimaryCBG = null;
        if(mPreferences.getString("PRIMARY_CBG") !=null){
            PrimaryCBG = mPreferences.getString("PRIMARY_CBG");
        }
        return PrimaryCBG;
    }

    public static String getPrimaryTextColor(){
        String PrimaryTextColor = null;
        if(mPreferences.getString("PRIMARY_TEXT_COLOR") !=null){
            PrimaryTextColor = mPreferences.getString("PRIMARY_TEXT_COLOR");
        }
        return PrimaryTextColor;
    }

    public static String getPrimaryCTextColor(){
        String PrimaryCTextColor = null;
        if(mPreferences.getString("PRIMARY_CTEXT_COLOR") !=null){
            PrimaryCTextColor = mPreferences.getString("PRIMARY_CTEXT_COLOR");
        }
        return PrimaryCTextColor;
    }

    public static String getSecondaryBG(){
        String SecondaryBG = null;
        if(mPreferences.getString("SECONDARY_BG") !=null){
            SecondaryBG = mPreferences.getString("SECONDARY_BG");
        }
        return SecondaryBG;
    }

    public static String getSecondaryCBG(){
        String SecondaryCBG = null;
        // This key uses a lowercase "c" ("SECONDARY_cBG"), unlike the other keys, so whatever
        // writes this value must use the same spelling.
        if(mPreferences.getString("SECONDARY_cBG") !=null){
            SecondaryCBG = mPreferences.getString("SECONDARY_cBG");
        }
        return SecondaryCBG;
    }

    public static String getSecondaryTextColor(){
        String SecondaryTC = null;
        if(mPreferences.getString("SECONDARY_TEXT_COLOR") !=null){
            SecondaryTC = mPreferences.getString("SECONDARY_TEXT_COLOR");
        }
        return SecondaryTC;
    }

    public static String getSecondaryCTextColor(){
        String SecondaryCTC = null;
        if(mPreferences.getString("SECONDARY_CTEXT_COLOR") !=null){
            SecondaryCTC = mPreferences.getString("SECONDARY_CTEXT_COLOR");
        }
        return SecondaryCTC;
    }


}
