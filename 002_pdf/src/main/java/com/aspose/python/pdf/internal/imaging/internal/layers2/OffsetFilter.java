package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

// <summary>
// Represents a pixel offset.
// </summary>
public class OffsetFilter implements ArgbPixelProcessor {
	// <summary>
	// The offset to shift pixels by.
	// </summary>
	private final Point2 offset = new Point2();
		
	// <summary>
	// Initializes a new instance of the <see cref="OffsetFilter" /> class.
	// </summary>
	// <param name="offset">The offset to shift pixels by.</param>
	public OffsetFilter(Point2 offset) {
		offset.CloneTo(this.offset);
	}
		
	// <summary>
	// Processes a pixels of the specified area.
	// </summary>
	// <param name="area">The target bounds.</param>
	// <param name="pixels">The pixels to process.</param>
	// <param name="parent">The parent container area.</param>
	// <param name="offset">The offset from the top-left corner.</param>
	@Override
	public final void process(Rectangle2 area, int[] pixels, Point2 parent, Point2 offset) {
		// A separate buffer stops shifted pixels from overwriting ones not yet read.
		int[] res = new int[pixels.length];
		// The 2-D offset becomes one linear shift: (2, 1) with width 10 gives 12. Pixels pushed
		// past a row end wrap onto the next row. Pixels pushed outside the buffer are dropped, and
		// vacated ones become 0.
		int delta = this.offset.getX() + this.offset.getY() * area.getWidth();
		
		for (int i = 0, l = pixels.length; i < l; i++) {
			if (i + delta >= 0 && i + delta < l)
				res[i + delta] = pixels[i];
		}
		
		// The result is copied back so the caller's array is updated in place.
		System.arraycopy(res, 0, pixels, 0, pixels.length);
	}
	
}
