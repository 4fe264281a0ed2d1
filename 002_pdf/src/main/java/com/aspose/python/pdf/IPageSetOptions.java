/*
 * Restricts saving to an explicit list of pages, held as an int array.
 */
package com.aspose.python.pdf;

public interface IPageSetOptions {
    int[] getExplicitListOfSavedPages();

    void setExplicitListOfSavedPages(int[] value);
}
