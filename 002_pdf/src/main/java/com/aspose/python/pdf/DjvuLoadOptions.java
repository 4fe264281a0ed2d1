package com.aspose.python.pdf;

/**
 * Load options for DjVu documents.
 */
public class DjvuLoadOptions extends LoadOptions {
    /**
     * On by default; the field is package-private.
     */
    boolean allowFallback = true;

    /**
     * Creates new instance of DjvuLoadOptions.
     */
    public DjvuLoadOptions() {
        // Marks these options as DjVu input.
        loadFormat = LoadFormat.DJVU;
    }
}
