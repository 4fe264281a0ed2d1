/*
 * Paged document that can grow by appending raster images as pages.
 */
package com.aspose.python.pdf.internal.graphics;

public interface EditablePagedDocument extends PagedDocument {

    void addPage(RasterImage page);

}
