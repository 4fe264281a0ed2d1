package com.aspose.python.pdf.internal.layout;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.dashing.ContentItem;

/**
 * Adjusts the size of a page, in points, before it is turned into pixels (render2.PageContext):
 * a page's UserUnit makes one unit of its default space that many 1/72 inch, so the size is
 * multiplied by it, as TransparencyFlattener multiplies the resolution.
 */
public final class PageSizeAdjuster
{
	private static final PageSizeAdjuster INSTANCE = new PageSizeAdjuster();

	private PageSizeAdjuster()
	{
	}

	/** The adjuster for the document's pages; the adjustment depends on the page alone. */
	public static PageSizeAdjuster getInstance(IDocument document)
	{
		return INSTANCE;
	}

	/**
	 * Scales width[0] and height[0] by the page's UserUnit, when it sets one. The resolutions are the
	 * ones the size is later turned into pixels at; they do not change the size in points.
	 */
	public void adjust(Page page, double horizontalResolution, double verticalResolution, double[] width,
			double[] height)
	{
		ContentItem userUnit = page.getEngineDict().find("UserUnit");
		if (userUnit != null && userUnit.toNumber() != null)
		{
			width[0] *= userUnit.toNumber().toDouble();
			height[0] *= userUnit.toNumber().toDouble();
		}
	}
}
