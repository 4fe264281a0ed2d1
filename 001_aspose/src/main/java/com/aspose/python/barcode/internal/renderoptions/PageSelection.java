/*
 * Base for choosing pages by indices, titles or ranges, together with a target PixelContext. Each
 * constructor stores its data first and then calls setMode, because validateMode refuses modes 0
 * and 2 without indices and mode 1 without titles. Ranges are flattened into a de-duplicated index
 * array. Mode 3, the default, needs no data.
 */
package com.aspose.python.barcode.internal.renderoptions;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.imaging.PageRange;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

import java.util.HashSet;
import java.util.Set;

public abstract class PageSelection {

    private int[] pageIndices;

    //get or set the list of page indices
    public final int[] getPageIndices() {
        return pageIndices;
    }

    public final void setPageIndices(int[] value) {
        // Every index is checked before the field changes, so a negative entry leaves the old
        // array in place; a null array fails in the loop with a NullPointerException.
        validatePageIndices(value);
        pageIndices = value;
    }

    private String[] pageTitles;

    //get or set the list of page titles
    public final String[] getPageTitles() {
        return pageTitles;
    }

    public final void setPageTitles(String[] value) {
        pageTitles = value;
    }

    private PixelContext targetContext = PixelContext.getDefault().copy();

    //get or set the target context
    public final PixelContext getTargetContext() {
        return targetContext;
    }

    public final void setTargetContext(PixelContext value) {
        value.copyTo(targetContext);
    }

    private int mode = 3;

    //get or set the current page selection mode
    public final int getMode() {
        return mode;
    }

    //get or set the current page selection mode
    public final void setMode(int value) {
        // onModeChanged runs before validation, so an override sees the requested mode even when
        // validateMode then throws and the stored mode stays unchanged.
        onModeChanged(value);
        validateMode(value);
        mode = value;
    }


    private String[] rangeNames;

    //get or set the range names
    public final String[] getRangeNames() {
        return rangeNames;
    }

    public final void setRangeNames(String[] value) {
        rangeNames = value;
    }

    //set the page indices from a list of page ranges
    public final void setPageIndicesFromItems(PageRange[] value) {
        // A HashSet merges pages shared between ranges, e.g. ranges listing {1, 2} and {2, 3} give
        // the three indices 1, 2 and 3; their order follows set iteration and is not sorted here.
        Set<Integer> pageSet = new HashSet<Integer>();
        for (PageRange range : value) {
            for (int item : range.getPages()) {
                pageSet.add(item);
            }
        }
        int[] array = new int[pageSet.size()];
        int i = 0;
        for (Integer page : pageSet) {
            array[i++] = page;
        }
        // Goes through setPageIndices, so negative pages are rejected; an empty input yields an
        // empty array, which a following setMode(0) or setMode(2) refuses.
        setPageIndices(array);
    }

    protected void onModeChanged(int newMode) {
    }

    /**
     * Modes not listed, including 3, pass without checks.
     */
    private void validateMode(int value) {
        switch (value) {
            case 0:
            case 2:
                if (pageIndices == null || pageIndices.length == 0) {
                    throw new ArgumentException("Pages array must be initialized before mode is changes to Pages");
                }

                break;
            case 1:
                if (pageTitles == null || pageTitles.length == 0) {
                    throw new ArgumentException("PageTitles array must be initialized before mode is changes to Titles");
                }

                break;

        }
    }

    private void validatePageIndices(int[] value) {
        for (int item : value) {
            if (item < 0) {
                throw new ArgumentException("Page index can not be lower than 0");
            }
        }
    }

    protected PageSelection() {
        setMode(3);
    }

    protected PageSelection(int[] pages) {
        setPageIndices(pages);
        setMode(0);
    }

    protected PageSelection(int[] pages, PixelContext context) {
        setPageIndices(pages);
        setTargetContext(context.copy());
        setMode(0);
    }

    protected PageSelection(String[] titles) {
        setPageTitles(titles);
        setMode(1);
    }

    protected PageSelection(String[] titles, PixelContext context) {
        setPageTitles(titles);
        setTargetContext(context.copy());
        setMode(1);
    }

    protected PageSelection(PageRange[] range) {
        setPageIndicesFromItems(range);
        setMode(2);
    }

    protected PageSelection(PageRange[] range, PixelContext context) {
        setPageIndicesFromItems(range);
        setTargetContext(context.copy());
        setMode(2);
    }

    /**
     * A single range is wrapped in an array but, unlike the array constructors, ends in mode 0
     * rather than 2.
     */
    protected PageSelection(PageRange page) {
        setPageIndicesFromItems(new PageRange[]{page});
        setMode(0);
    }

    protected PageSelection(PageRange page, PixelContext context) {
        setPageIndicesFromItems(new PageRange[]{page});
        setTargetContext(context.copy());
        setMode(0);
    }

    /**
     * No setMode call here, so mode stays at its initial 3 and onModeChanged is not invoked; the
     * index is still checked for being negative.
     */
    protected PageSelection(int page) {
        setPageIndices(new int[]{page});
    }

    protected PageSelection(int page, PixelContext context) {
        setPageIndices(new int[]{page});
        setTargetContext(context.copy());
    }
}
