/*
 * Supplies the pixels of a fill layer on demand: for a requested rectangle it renders the owning
 * FillBrush's fill into a RenderTarget covering the owner's bounds, masks it with the layer's
 * vector path when one exists, and then passes the requested rectangle on to the caller's
 * ArgbPixelProcessor. Only the ARGB path works, since raw data is reported unavailable. The path
 * mask is kept in a per-instance PathCache, which stores the byte content of each path record and
 * renders the mask again only when those bytes differ from the last call.
 */
package com.aspose.python.pdf.internal.imaging.internal.fill;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.effects.PathResourceBase;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelMapper;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderTarget;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.curves.ChannelDataBuilder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbProcessorChain;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;

public class BrushPixelSource implements ArgbPartialLoader
{
	/**
	 * One cache per loader, so the rendered mask is reused across every loadPartialArgb32Pixels
	 * call for the same layer.
	 */
	private final PathCache cache;
	private final FillBrush owner;

	public BrushPixelSource(FillBrush owner)
	{
		cache = new PathCache();
		this.owner = owner;
	}

	@Override
	public final boolean isRawDataAvailable()
	{
		// Kept consistent with getRawDataSettings returning null and loadRawData throwing; pixels
		// are served only through loadPartialArgb32Pixels.
		return false;
	}

	@Override
	public final RawDataSettings getRawDataSettings()
	{
		return null;
	}

	@Override
	public final void loadRawData(Rectangle2 rectangle, RawDataSettings settings, RawPixelProcessor pixelProcessor)
	{
		throw new NotImplementedException();
	}

	@Override
	public final void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor loadProcessor)
	{
		// The target spans the owner's whole bounds, while the pixel source and the final read are
		// limited to the requested rectangle.
		RenderTarget data = new RenderTarget(this.owner.getBounds().Clone());
		PixelSource pixelSource = this.owner.createPixelSource(data, rectangle.Clone());
		FrameEncoder.encode(data.getBounds().Clone(), pixelSource);
		// Masking has to come after the fill is encoded, because the mask chain reads the filled
		// buffer back through SourceAdapter.
		this.applyPathMask(data, rectangle.Clone());
		data.loadPartialArgb32Pixels(rectangle.Clone(), loadProcessor);
	}

	// Masks the rendered fill with the layer's vector path, if it has one.
	private void applyPathMask(RenderTarget buffer, Rectangle2 area)
	{
		// Without a path resource the fill is returned unmasked.
		PathResourceBase pathData = (PathResourceBase) this.owner.findResourceByKey(TypeChecks.typeOf(PathResourceBase.class));
		if (pathData == null)
		{
			return;
		}
		// The mask is rendered at the container's width and height, but the cache compares only
		// path bytes, so these sizes are not part of its key.
		Pair<Rectangle2, byte[]> maskData = this.cache.getOrRender(pathData, this.owner.getContainer().getWidth(), this.owner.getContainer().getHeight());
		// The chain pairs the mask bytes with the current buffer contents; the mask is placed at
		// the origin with the size of the mask bounds, and their offset is dropped.
		ArgbPixelProcessor[] sources = new ArgbPixelProcessor[]
			{new ChannelMapper(maskData.getSecond(), new Rectangle2(Point2.getEmpty().Clone(), maskData.getFirst().getSize().Clone())), new SourceAdapter(buffer)};
		ArgbProcessorChain compositeSource = new ArgbProcessorChain(sources);
		ImageProcessor processor = new ImageProcessor(buffer, compositeSource);
		// The result is written back into the same buffer, and only over the requested area.
		FrameEncoder.encode(area.Clone(), processor);
	}

	// Keeps the last rendered path mask and re-renders it only when the path bytes change.
	private static class PathCache
	{
		/**
		 * Byte content of each path record from the last render, indexed like getPaths(); it is
		 * null until the first render.
		 */
		private byte[][] pathHashes;
		private byte[] cachedPixels;
		private Rectangle2 cachedBounds = new Rectangle2();

		public final Pair<Rectangle2, byte[]> getOrRender(PathResourceBase pathData, int width, int height)
		{
			// The first call always renders, since pathHashes starts null.
			if (!this.pathsMatch(pathData.getPaths()))
			{
				this.storePaths(pathData.getPaths());
				ChannelDataBuilder channelBuilder = new ChannelDataBuilder(pathData, width, height);
				this.cachedPixels = channelBuilder.build(true);
				channelBuilder.getBounds().CloneTo(this.cachedBounds);
			}
			// The bounds are cloned for the caller, while the pixel array handed out is the cached
			// one itself.
			return new Pair<Rectangle2, byte[]>(this.cachedBounds.Clone(), this.cachedPixels);
		}

		private boolean pathsMatch(PathRecord[] data)
		{
			// A different record count counts as a change; for example, two cached records against
			// three current ones forces a new render.
			if ((this.pathHashes == null) || (this.pathHashes.length != data.length))
				return false;
			for (int i = 0; i < data.length; i++)
			{
				byte[] available = data[i].getBytes();
				byte[] buf = this.pathHashes[i];
				if (available.length != buf.length)
				{
					return false;
				}
				for (int j = 0; j < available.length; j++)
				{
					if ((available[j] & 0xff) != (buf[j] & 0xff))
						return false;
				}
			}
			return true;
		}

		private void storePaths(PathRecord[] data)
		{
			// The previous snapshot is replaced as a whole.
			this.pathHashes = new byte[data.length][];
			for (int i = 0; i < data.length; i++)
			{
				PathRecord path = data[i];
				this.pathHashes[i] = path.getBytes();
			}
		}
	}
}
