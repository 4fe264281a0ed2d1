/*
 * Hands each tile of integer pixels to a PngTileEncoder that it creates on the first call and
 * keeps for as long as the handler stays the same. Width and height are kept from construction so
 * that each replacement encoder gets the same size. The byte-array encode is not implemented.
 * Disposal releases the tile encoder before the base class cleans up.
 */
package com.aspose.python.pdf.internal.imaging.internal.ccitt;

import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffDecoder;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class CcittDecoder extends TiffDecoder
{
	private final int height;
	private final int width;

	private PngTileEncoder rowDecoder;
	private RowBufferProcessor rowHandler;

	public CcittDecoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);

		this.width = width;
		this.height = height;
	}

	@Override
	public void encode(int[] pixels, Rectangle2 rectangle, RowBufferProcessor handler)
	{
		// One tile encoder per handler, bound to that call's handler; a call with another handler
		// replaces it.
		if (this.rowDecoder == null || this.rowHandler != handler)
		{
			if (this.rowDecoder != null)
			{
				// The old encoder is disposed before it is replaced, so its resources are
				// released.
				this.rowDecoder.dispose();
				this.rowDecoder = null;
			}
			this.rowDecoder = new PngTileEncoder(this.width, this.height, handler, this.getOptions(), this.getMemoryScope());
			this.rowHandler = handler;
		}

		this.rowDecoder.writeTile(pixels, rectangle);
	}

	@Override
	public void encode(byte[] bytes, Rectangle2 rectangle, RowBufferProcessor handler,
			RawDataSettings originalSettings)
	{
		throw new NotImplementedException();
	}

	@Override
	protected void onDispose()
	{

		if (this.rowDecoder != null)
		{
			this.rowDecoder.dispose();
			this.rowDecoder = null;
		}
		// The tile encoder goes first, while the base state it was built from still exists.
		super.onDispose();
	}
}
