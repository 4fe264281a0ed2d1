/*
 * Supplies pixels of one fixed ARGB32 color for any requested area and offers no raw-data path.
 * loadPartialArgb32Pixels wraps the caller's processor in a ConstantFillProcessor and hands it to
 * FrameEncoder.encode together with the source image's load options. Each rectangle that reaches
 * process is clipped to the requested area and sent on as a buffer filled with the color.
 * isRawDataAvailable reports false, and both raw-data methods throw NotImplementedException.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.resources.ImageBase;

import java.util.Arrays;

public class ConstantColorLoader implements ArgbPartialLoader {
	private final int argb32Value;
	private final ImageBase source;

	public ConstantColorLoader(ImageBase source, int argb32Value) {
		this.argb32Value = argb32Value;
		this.source = source;
	}

	@Override
	public boolean isRawDataAvailable() {
		return false;
	}

	@Override
	public RawDataSettings getRawDataSettings() {
		throw new NotImplementedException();
	}

	@Override
	public void loadPartialArgb32Pixels(Rectangle2 area, ArgbPixelProcessor processor) {
		FrameEncoder.encode(area, new ConstantFillProcessor(argb32Value, area, processor), source.getLoadOptions());
	}

	@Override
	public void loadRawData(Rectangle2 area, RawDataSettings rawDataSettings, RawPixelProcessor processor) {
		throw new NotImplementedException();
	}

	static class ConstantFillProcessor implements PixelSource {
		private final int argb32Value;
		private final ArgbPixelProcessor target;
		private final Rectangle2 clipRegion = new Rectangle2();

		public ConstantFillProcessor(int argb32Value, Rectangle2 clipRegion, ArgbPixelProcessor target) {
			this.argb32Value = argb32Value;
			this.target = target;
			// The area is copied into this object's own Rectangle2, so later changes to the
			// caller's rectangle do not move the clip.
			clipRegion.CloneTo(this.clipRegion);
		}

		@Override
		public void process(Rectangle2 rectangle) {
			// Parts of the rectangle outside the requested area are dropped; if nothing overlaps,
			// the target is not called at all.
			Rectangle2 intersection = Rectangle2.intersect(clipRegion, rectangle);
			if (!intersection.isEmpty()) {
				// One int per pixel of the overlap, for example 6 entries for a 3 by 2
				// intersection, each set to the same color on the next line.
				final int[] pixels = (int[]) ArrayAllocator.forCapacity(1).allocate(int.class, (intersection.getWidth() * intersection.getHeight()));
				Arrays.fill(pixels, argb32Value);

				// The target gets the overlap, its top-left corner as the start point and its
				// (right, bottom) corner as the end point.
				target.process(intersection, pixels, intersection.getLocation(), new Point2(intersection.getRight(), intersection.getBottom()));
			}
		}
	}
}
