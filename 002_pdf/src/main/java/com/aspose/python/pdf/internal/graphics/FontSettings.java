package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.fontcache.FontManager;

import java.util.Arrays;

/**
 * Managing font settings
 
 */
public final class FontSettings {
    /**
     * The flag indicates whether system alternative font may be used.
     */
    public static boolean getGetSystemAlternativeFont() {
        // Every setting lives in the EffectFactory singleton, so a change is process-wide and seen
        // by all callers.
        return EffectFactory.getInstance().getUseSystemAlternativeFont();
    }

    public static void setGetSystemAlternativeFont(boolean value) {
        EffectFactory.getInstance().setUseSystemAlternativeFont(value);
    }
    /**
     * The default font name.
     */

    public static String getDefaultFontName() {
        return EffectFactory.getInstance().getDefaultFontName();
    }

    public static void setDefaultFontName(String value) {
        EffectFactory.getInstance().setDefaultFontName(value);
    }
    /**
     * Fonts folders which are used by Aspose.Imaging library.
     
     * @remarks If you want to set some specific font folders use the <see cref="M:Aspose.Imaging.FontSettings.SetFontsFolders(System.String[])"></see>
     * method.
     */

    public static String[] getFontsFolders() {
        return EffectFactory.getInstance().getFontsFolders();
    }

    public static String[] getDefaultFontsFolders() {
        return EffectFactory.getInstance().getDefaultFontsFolders();
    }

    /**
     * Folder containing fonts
     
     * @param fontFolder Set one specific font folder
     */

    public static void setFontsFolder(String fontFolder) {
        EffectFactory.getInstance().setFontsFolder(fontFolder);
    }

    /**
     * Fonts folders containing fonts
     
     * @param folders The font folders array
     */

    public static void setFontsFolders(String[] folders) {
        // This overload always searches child directories.
        setFontsFolders(folders, true);
    }

    /**
     * Fonts folders containing fonts
     
     * @param folders The font folders array
     * @param recursive if set to <c>true</c> child directories will be searched.
     */

    public static void setFontsFolders(String[] folders, boolean recursive) {
        EffectFactory.getInstance().setFontsFolders(folders, recursive);
    }

    /**
     * Resets settings for Fonts folders
     */

    public static void reset() {
        EffectFactory.getInstance().reset();
    }

    /**
     * Updates the Image fonts settings to apply the changes to fonts settings.
     */

    public static void updateFonts() {
        // None of the setters in this class call this, so after changing settings it has to be
        // called separately to refresh the cache.
        FontManager.getInstance().reloadFonts();
    }

    /**
     * Adds the fonts folder.
     
     * @param fontFolder The font folder.
     */

    public static void addFontsFolder(String fontFolder) {
        // The folder is appended at the end without a duplicate check. The list is always stored
        // again with recursive search on, even if it was last set non-recursively.
        EffectFactory effectFactory = EffectFactory.getInstance();
        String[] fontFolders = effectFactory.getFontsFolders();
        fontFolders = Arrays.copyOf(fontFolders, fontFolders.length + 1);
        fontFolders[fontFolders.length - 1] = fontFolder;
        effectFactory.setFontsFolders(fontFolders, true);
    }

    /**
     * Removes the fonts folder.
     
     * @param fontFolder The font folder.
     */

    public static void removeFontsFolder(String fontFolder) {
        String[] folders = EffectFactory.getInstance().getFontsFolders();
        int currInd = 0;

        int ind = -1;
        // Only the first folder equal to fontFolder is removed. If nothing matches, the method
        // returns and the settings stay untouched.
        for (String fontPath : folders) {
            if (fontPath.equals(fontFolder)) {
                ind = currInd;
                break;
            }

            currInd++;

        }

        if (ind < 0) {
            return;
        }

        // For example, removing b from [a, b, c] gives ind 1. The first arraycopy copies a, the
        // second shifts c into index 1, and the result is [a, c].
        String[] newFonts = new String[folders.length - 1];
        if (ind > 0) {
            System.arraycopy(folders, 0, newFonts, 0, ind);
        }

        if (ind < newFonts.length) {
            System.arraycopy(folders, ind + 1, newFonts, ind, newFonts.length - ind);
        }

        // Like addFontsFolder, this turns recursive search back on.
        EffectFactory.getInstance().setFontsFolders(newFonts, true);
    }

    private FontSettings() {
    }
}
