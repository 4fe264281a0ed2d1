/*
 * Holds the settings for saving as TeX and marks the save format as TeX in the constructor. It
 * keeps an output directory path, a page count, a package-private file name suffix, and a list of
 * font encoding names that callers add to and clear.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

/**
 * Represents the options for (TeX) conversion.
 */
public class TeXSaveOptions extends UnifiedSaveOptions {

    private String outDirectoryPath;
    public String getOutDirectoryPath() {
        return outDirectoryPath;
    }
    public void setOutDirectoryPath(String value) {
        outDirectoryPath = value;
    }

    private IGenericList<String> fontEncs;

    /**
     * Returns null until addFontEncs has been called with at least one name.
     */
    IGenericList<String> getFontEncs() {
        return fontEncs;
    }
    /**
     * Ignores null or empty input. The first call copies the array as it is, duplicates included,
     * so ("T1", "T1") gives two entries; later calls add only names the list does not already
     * hold.
     */
    public void addFontEncs(String... value) {
        if ((value == null) || (value.length == 0)) {
            return;
        }
        if (fontEncs == null) {
            fontEncs = new GenericList<String>(com.aspose.python.pdf.internal.ms.System.SystemArray.asGenericList(value));
            return;
        }
        for (final String encName : value) {
            if (!fontEncs.containsItem(encName)) {
                fontEncs.addItem(encName);
            }
        }
    }
    /**
     * Empties the list but keeps it non-null, so the next addFontEncs goes through the
     * duplicate-checking branch.
     */
    public void clearFontEncs() {
        if (fontEncs != null) {
            fontEncs.clear();
        }
    }

    private int pagesCount;
    public int getPagesCount() {
        return pagesCount;
    }
    public void setPagesCount(int value) {
        pagesCount = value;
    }

    private String fileNameSuffix;

    final String getFileNameSuffix() {
        return fileNameSuffix;
    }

    final void setFileNameSuffix(String value) {
        fileNameSuffix = value;
    }

    /**
     * Initializes a new instance of the {@code TeXSaveOptions} instance.
     */
    public TeXSaveOptions() {
        super();
        // Runs after the base constructor, so TeX replaces any format the base left in saveFormat.
        saveFormat = SaveFormat.TeX;
    }
}
