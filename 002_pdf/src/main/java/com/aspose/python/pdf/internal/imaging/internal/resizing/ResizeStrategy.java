/*
 * Two-step contract: resize turns a source page into a page element, returned in slot 0, plus a
 * target image; render then draws or encodes that element, reporting any bitmap stream in slot 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.resizing;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.source.SourcePage;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.core.RasterImage;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public interface ResizeStrategy
{

	ArgbPartialLoader resize(SourcePage page, PageElement[] pageElement);

	void render(PageElement source, RasterImage dest, VectorRasterizationOptions options,
			ImageStream[] bitmapStream);
}
