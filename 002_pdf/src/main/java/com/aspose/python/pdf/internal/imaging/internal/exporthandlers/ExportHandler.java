/*
 * Contract for an export handler. It exposes an output PageElement and lists its FrameInfo entries
 * from default EntryOptions. It writes one entry by index with given image options, creates a
 * page's element returning a PointD, and carries an enabled flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.exporthandlers;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.exportoptions.EntryOptions;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.collections.ObjectList;

public interface ExportHandler {
    PageElement getOutput();

    void write(ImageOptionsBase exportOptions, int entryIndex);

    ObjectList<FrameInfo> getEntries(EntryOptions defaultOptions);

    void setDefaults(EntryOptions entry);

    PointD createElement(int currentPage, ImageOptionsBase exportOptions);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
