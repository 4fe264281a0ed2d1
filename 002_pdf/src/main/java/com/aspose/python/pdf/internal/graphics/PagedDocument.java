/*
 * Document exposing its pages as Image2 objects, plus a settable page-exporting Callback.
 */
package com.aspose.python.pdf.internal.graphics;

public interface PagedDocument {

    int getPageCount();

    Image2[] getPages();

    @Deprecated
    Image2 getDefaultPage();

    Callback getPageExportingAction();

    void setPageExportingAction(Callback pageExportingAction);

}
