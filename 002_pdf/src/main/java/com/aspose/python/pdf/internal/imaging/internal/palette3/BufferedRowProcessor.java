/*
 * Collects the pixel regions passed to process in a list, and when a region's right and bottom
 * edges match those of the bounds given at construction, hands the whole list and the target image
 * to the subclass's writeRows. The region's bounds and pixel array are stored as passed in. flush
 * writes each buffered region into the target through saveArgb32Pixels. flushUnlessDeferred does
 * the same only while the deferred flag is off, and clearRows empties the list.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Iterator;

public abstract class BufferedRowProcessor implements ArgbPixelProcessor
{
	protected BufferedRowProcessor(RasterImage image, Rectangle2 bounds)
	{
		target = image;
		bounds.CloneTo(m_initialBounds);
	}

	private final Rectangle2 m_initialBounds = new Rectangle2();

	private final ObjectList<PixelRegion> m_rows = new ObjectList<PixelRegion>();

	private final RasterImage target;

	/**
	 * Backing field for getDeferred/setDeferred; while true, flushUnlessDeferred skips the write.
	 */
	private boolean m_bIsForcedProcessing;

	public boolean getDeferred()
	{
		return m_bIsForcedProcessing;
	}

	public void setDeferred(boolean value)
	{
		m_bIsForcedProcessing = value;
	}

	protected final Rectangle2 getInitialBounds()
	{
		return m_initialBounds;
	}

	public void process(Rectangle2 bounds, int[] argb32Pixels, Point2 topLeft, Point2 pixelsOffset)
	{
		PixelRegion pixelRegion = new PixelRegion();
		pixelRegion.setBounds(bounds);
		pixelRegion.setPixels(argb32Pixels);
		m_rows.addItem(pixelRegion);
		// A region ending at the same right and bottom as the initial bounds is treated as the
		// last piece. Only then is writeRows called, with every region buffered so far.
		if ((bounds.getRight() == m_initialBounds.getRight()) && (bounds.getBottom() == m_initialBounds.getBottom()))
		{
			writeRows(target, m_rows);
		}
	}

	protected abstract void writeRows(RasterImage image, ObjectList<PixelRegion> pixelRegions);

	public void flush()
	{
		// The list is left as it is, so a second flush without clearRows writes the same regions
		// again.
		Iterator iterator = m_rows.iterator();
		while (iterator.hasNext())
		{
			PixelRegion pixelRegion = (PixelRegion) iterator.next();
			target.saveArgb32Pixels(pixelRegion.getBounds(), pixelRegion.getPixels());
		}
	}

	/**
	 * Drops the buffered regions.
	 */
	protected final void clearRows()
	{
		m_rows.clear();
	}

	protected final void flushUnlessDeferred()
	{
		if (!this.m_bIsForcedProcessing)
		{
			flush();
		}
	}
}
