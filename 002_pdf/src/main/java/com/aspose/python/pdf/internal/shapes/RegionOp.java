/*
 * Wraps a RegionProcessor element. Running it asks the context to process a region and reads
 * nothing from the element.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;

public class RegionOp extends PdfOperation {
    public RegionOp(RegionProcessor region) {
        super(region);
    }

    @Override
    protected void execute() {
        getContext().processRegion();
    }
}
