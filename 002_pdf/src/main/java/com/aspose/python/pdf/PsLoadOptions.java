/*
 * Sets up loading options for PostScript input, with the font folders defaulting to the font
 * repository's local paths.
 */
package com.aspose.python.pdf;

import java.util.List;

public final class PsLoadOptions extends LoadOptions {
    private String[] fontsFolders;

    public PsLoadOptions() {
        this.loadFormat = LoadFormat.PS;

        // The list is copied into a new array in iteration order; an empty list gives an empty
        // array.
        List<String> localFontPaths = FontRepository.getLocalFontPaths();
        String[] fontsFolders = new String[localFontPaths.size()];
        int index = 0;
        for (String folder : localFontPaths) {
            fontsFolders[index++] = folder;
        }
        this.fontsFolders = fontsFolders;
    }

    /**
     * Gets folders with TrueType fonts.
     * 
     * @return
     */
    public String[] getFontsFolders() {
        return this.fontsFolders;
    }

    /**
     * Sets folders with TrueType fonts.
     * 
     * @param value
     */
    public void setFontsFolders(String[] value) {
        this.fontsFolders = value;
    }
}
