package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * A paged document whose pages are exported together as one image unless the multi-page options
 * ask for separate output (export.ImageExporterBase tests for it).
 */
public interface CombinedPagedDocument {
}
