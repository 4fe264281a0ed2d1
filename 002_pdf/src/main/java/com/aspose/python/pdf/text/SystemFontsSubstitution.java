/*
 * A substitution rule that keeps a font category code and a default font. The default font is
 * looked up lazily on first read, with double-checked locking so that concurrent first reads do a
 * single lookup, and the setter can replace it at any time.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.exceptions.FontNotFoundException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class SystemFontsSubstitution extends FontSubstitution {
    private static final Logger logger = LoggerFactory.getLogger(SystemFontsSubstitution.class.getName());
    private int fontCategories;
    /**
     * Volatile so that a font assigned inside the lock is visible to readers that skip the lock.
     */
    private volatile Font defaultFont = null;
    private final Object defaultFontLock = new Object();

    public SystemFontsSubstitution(int substitutionFontCategories) {
        setFontCategories(substitutionFontCategories);
    }

    public int getFontCategories() {
        return fontCategories;
    }

    public void setFontCategories(int fontCategories) {
        this.fontCategories = fontCategories;
    }

    /**
     * Tries Times New Roman first and falls back to Arial if that is not found; if Arial is not
     * found either, the exception reaches the caller and the field stays null, so the next call
     * tries again.
     */
    public Font getDefaultFont() {
        if (defaultFont == null) {
            synchronized (defaultFontLock) {
                if (defaultFont == null) {
                    try {
                        defaultFont = FontRepository.findFont("Times New Roman");
                    } catch (FontNotFoundException e) {
                        // In exceptional case to avoid null in default font
                        logger.log(Level.INFO, "Exception occur", e);
                        defaultFont = FontRepository.findFont("Arial");
                    }
                }
            }
        }
        return defaultFont;
    }

    /**
     * Bypasses the lock; passing null makes the next getDefaultFont look the font up again.
     */
    public void setDefaultFont(Font defaultFont) {
        this.defaultFont = defaultFont;
    }
}
