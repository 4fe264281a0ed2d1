/*
 * Encodes raster images as PSD for the PageRenderer base class. In writeImageData, a PsdImage with
 * an enabled header and a backing stream is copied byte for byte. Any other image is written
 * section by section in file order, then its pixels are streamed through a PixelLoader into a
 * codec chosen by color mode, compression and bit depth. For frames, the three fields carry state
 * from writeHeader through renderPage to writeTrailer, so writeHeader must run first and one
 * instance serves one export at a time.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressTracker;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdChannelWriter;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeaderWriterV2;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdLayerWriter;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdResourceWriter;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressInfoProvider;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdPalette;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.PsdPaletteUtils;
import com.aspose.python.pdf.internal.imaging.internal.psd.CodecRegistry;
import com.aspose.python.pdf.internal.imaging.internal.psd.ColorCompressionKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdExportContext;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.imaging.internal.resources2.ResourceCopier;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.PagedDocument;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.tiff2.MultiPageOptions;
import com.aspose.python.pdf.internal.tiff2.PsdSaveOptions;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Writes PSD output in two ways: whole images through writeImageData, or frame by frame into a
 * canvas that writeHeader creates and writeTrailer saves.
 */
public class PsdExporter extends PageRenderer
{
	/**
	 * Stream saved by writeHeader when frameSource is false; writeTrailer saves the canvas into
	 * it.
	 */
	private ByteStream outputStream;
	/**
	 * Canvas created by writeHeader; frame index 1 draws onto it directly, other frames onto its
	 * layers, and writeTrailer disposes it after saving unless cancelled.
	 */
	private PsdImage psdCanvas;
	/**
	 * Set by writeHeader and cleared at the end of every renderPage call, so it is true only for
	 * the first frame after the header.
	 */
	private boolean layerPending;

	@Override
	protected boolean supportsBatchExport()
	{
		return false;
	}

	@Override
	protected String getFormatName()
	{
		return "Psd";
	}

	@Override
	protected boolean canExportImage(Image2 image, ImageOptionsBase options)
	{
		return TypeChecks.isInstance(image, PsdImage.class) &&
			(options.getMultiPageOptions() == null || options.getMultiPageOptions().getMode() == 4);
	}

	@Override
	protected boolean isSinglePageOnly()
	{
		return false;
	}

	@Override
	protected void writeImageData(Image2 image, ByteStream stream, ImageOptionsBase optionsBase, Rectangle2 boundaries)
	{
		// A null result means the options are not PsdSaveOptions, reported as an ArgumentException
		// naming the parameter.
		PsdSaveOptions ops = TypeChecks.tryCast(optionsBase, PsdSaveOptions.class);
		if (ops == null)
		{
			throw new ArgumentException("Expected PsdSaveOptions", "optionsBase");
		}

		ColorPalette3 palette = ops.getPalette();
		// Color modes 2 and 8, named duotone and indexed by the message, require a palette because
		// their color mode data is built from it below.
		if (palette == null && (ops.getColorMode() == 2 || ops.getColorMode() == 8))
		{
			throw new ArgumentException("When exporting to duotone or indexed color mode the color palette must be specified.");
		}

		// An empty rectangle means the whole image; the bounds are copied into the caller's
		// boundaries object, so that object is changed in place.
		if (boundaries.isEmpty())
		{
			image.getBounds().CloneTo(boundaries);
		}

		OffsetStream synchronizedStream = image.getDataStreamContainer();
		// Locking the source stream's sync root keeps other users of it from moving its position
		// during the copy or pixel load; a fresh Object excludes nothing.
		Object asyncLockHolder = synchronizedStream != null ? synchronizedStream.getSyncRoot() : new Object();
		RasterImage rasterImage = (RasterImage)image;
		synchronized (asyncLockHolder)
		{
			OffsetStream streamPos = new OffsetStream(stream);
			try
			{
				synchronized (streamPos.getSyncRoot())
				{
					PsdImage psd = TypeChecks.tryCast(image, PsdImage.class);
					// This path re-emits the stored file from offset 0 as is, so options such as
					// color mode, compression or layer inclusion have no effect on it.
					if (psd != null && psd.getHeader().getEnabled() && synchronizedStream != null)
					{
						synchronizedStream.setPosition(0L);
						StreamUtils.copyStream(synchronizedStream, streamPos);
					}
					else
					{
						// Six steps, matching the six reportProgress calls on this tracker below.
						ProgressInfoProvider progressTracker = ProgressTracker.create(6, optionsBase);

						//Notify export started
						ProgressHelper.reportProgress(progressTracker, ProgressEvent.RelativeProgress);

						//write header
						PsdHeader psdHeader = createHeader(ops);
						// Header size follows the boundaries, so exporting a 50x50 sub-rectangle
						// of a 100x100 image gives a 50x50 PSD.
						psdHeader.setHeight(boundaries.getHeight());
						psdHeader.setWidth(boundaries.getWidth());
						psdHeader.write(streamPos);

						//Notify
						ProgressHelper.reportProgress(progressTracker, ProgressEvent.RelativeProgress);
						//write Color mode data
						PsdLayerWriter psdLayerWriter = new PsdLayerWriter();
						// In palette modes the converted PsdPalette replaces palette, and that
						// object is what the channel writer, layer info, encoder and pixel loader
						// receive.
						if (ops.getColorMode() == 2 || ops.getColorMode() == 8)
						{
							PsdPalette paletteData = PsdPaletteUtils.createPaletteData(ops.getPalette());
							psdLayerWriter.setPaletteData(paletteData.getData());
							palette = paletteData;
						}

						psdLayerWriter.writeBody(streamPos);

						//Notify
						ProgressHelper.reportProgress(progressTracker, ProgressEvent.RelativeProgress);

						//Write pixel layout record
						PsdChannelWriter channelWriter = new PsdChannelWriter();
						channelWriter.setResources(PsdPaletteUtils.buildPaletteWithTransparency(ops.getImageResources(), palette, ops.getVersion()).toArray(new LayoutRecord[ 0 ]));
						channelWriter.write(streamPos, ops.getVersion());

						//Write data about layer and mask info
						ImageResourceSet layerAndMaskInfo = new ImageResourceSet();
						// Layer and mask info is taken from a PsdImage source only outside palette
						// modes; otherwise the freshly constructed set is written.
						if (TypeChecks.isInstance(image, PsdImage.class)
							&& (ops.getColorMode() != 2 && ops.getColorMode() != 8))
						{
							layerAndMaskInfo = ((PsdImage)image).getLayerAndMaskInfo();
						}
						if(ops.shouldRemoveThumbnail())
						{
							((PsdImage)image).removeThumbnail();
						}
						//Notify
						ProgressHelper.reportProgress(progressTracker, ProgressEvent.RelativeProgress);
						layerAndMaskInfo.write(streamPos, ops.getBitsPerChannel(), palette, psdHeader,
							ops.getCompressionType());
						//Notify
						ProgressHelper.reportProgress(progressTracker, ProgressEvent.RelativeProgress);

						//Write the encoded image data
						PsdResourceWriter writerResource = new PsdResourceWriter();
						writerResource.setCompressionType(ops.getCompressionType());
						writerResource.write(streamPos);

						// Encoding starts at the stream's current position, right after the
						// sections written above, with the codec keyed by header color mode,
						// header bit depth and writer compression.
						PsdExportContext ctx = CodecRegistry.encode(
							new ColorCompressionKey(psdHeader.getColorMode(), writerResource.getCompressionType(),
								psdHeader.getBitsPerChannel()), streamPos, streamPos.getPosition(), psdHeader,
							palette);
						boolean tileRendering = false;

						Object exportContext = ctx;

						try
						{
							if (TypeChecks.isInstance(image, PsdImage.class))
							{
								PsdImage psdImage = (PsdImage) image;
								// Layer blending is set up only when the options ask for layers
								// and the source has at least one; its tracker counts one step per
								// layer.
								if (ops.shouldIncludeLayers() && psdImage.getLayerArray().length > 0)
								{
									PsdLayer[] layers = psdImage.getLayers();
									ProgressInfoProvider layerRenderingProgressTracker =
										ProgressTracker.create(layers.length, optionsBase);
									exportContext = new ColorBlender.TileRenderer(layers, image.getBounds(), psdImage.getHeader(),
										ctx, layerRenderingProgressTracker);
									tileRendering = true;
									((ColorBlender.TileRenderer) exportContext).setState(psdImage.getTag());
								}
							}

							ProgressHelper.reportProgress(progressTracker, ProgressEvent.RelativeProgress);

							// Only the overlap is loaded: image bounds (0,0,100,100) and
							// boundaries (50,50,100,100) give a 50x50 area at (50,50); with no
							// overlap nothing is loaded, but flush still runs.
							Rectangle2 loadArea = Rectangle2.intersect(image.getBounds(), boundaries);
							PixelLoader loader = new PixelLoader(rasterImage, boundaries, ctx, palette, true);
							try
							{
								if (loadArea.getWidth() > 0 && loadArea.getHeight() > 0)
								{
									if (rasterImage.hasTransparentColor())
									{
										rasterImage.loadPartialArgb32Pixels(loadArea, new ArgbPixelLoader(rasterImage.getTransparentColor().toArgb(), rasterImage.getBackgroundColor().toArgb(), loader));
									}
									else
									{
										rasterImage.loadPartialArgb32Pixels(loadArea, loader);
									}
								}

								loader.flush();
							}
							finally
							{
								loader.close();
							}
						}
						finally
						{
							// The TileRenderer is disposed only if it was created here; the
							// encoder is disposed after it in every case, including when loading
							// throws.
							if (tileRendering && exportContext instanceof DisposableBase)
							{
								((DisposableBase) exportContext).dispose();
							}
							if (ctx != null)
							{
								ctx.dispose();
							}
						}
					}
				}
			}
			finally
			{
				streamPos.close();
			}
		}
	}

	@Override
	protected void renderPage(FrameContext frameContext, RasterImage image, ByteStream stream,
		ImageOptionsBase options, Rectangle2 boundaries)
	{
		CachedImage psdLayer;
		// Frame index 1 draws into the canvas itself, first resized to the boundaries if its size
		// differs; every other index draws into a layer.
		if (frameContext.getFrameIndex() == 1)
		{
			if (Size2.op_Inequality(psdCanvas.getSize(), boundaries.getSize()))
			{
				psdCanvas.resize(boundaries.getWidth(), boundaries.getHeight());
			}

			psdLayer = psdCanvas;
		}
		else
		{
			// On the first layer frame after writeHeader, layer 0 is used instead of the result of
			// addNewLayer. Layer 1 is disposed and the array is cut to one element.
			if (layerPending)
			{
				psdCanvas.addNewLayer();
				psdLayer = psdCanvas.getLayers()[0];

				PsdLayer[] layers = psdCanvas.getLayers();
				if (layers.length > 1)
				{
					layers[1].dispose();
					// Keep only the first layer
					PsdLayer[][] layersRef = { layers };
					// SystemArray.resize works through a one-element holder and leaves the
					// shortened array in it, hence the wrapper and the read back.
					SystemArray.resize(layersRef, 1);
					layers = layersRef[0];
					psdCanvas.setLayers(layers);
				}
			}
			else
			{
				psdLayer = psdCanvas.addNewLayer();
			}
		}

		ResourceCopier.copy(image, psdLayer);

		Rectangle2 loadArea = Rectangle2.intersect(image.getBounds(), boundaries);
		if (loadArea.getWidth() > 0 && loadArea.getHeight() > 0)
		{
			SourceAdapter source = new SourceAdapter(psdLayer);
			PixelLoader loader = new PixelLoader(image, boundaries, source, null, true);
			try
			{
				image.loadPartialArgb32Pixels(loadArea, loader);
				loader.flush();
			}
			finally
			{
				loader.close();
			}
		}

		// Cleared after every frame, including index 1: with frames 1, 2, 3, frame 1 fills the
		// canvas, so frames 2 and 3 each append a new layer.
		layerPending = false;
	}

	@Override
	protected void writeHeader(Image2 image, ByteStream stream, ImageOptionsBase options, FrameContext frameContext,
		Rectangle2 boundaries, boolean frameSource)
	{
		int width = boundaries.getWidth();
		int height = boundaries.getHeight();
		// A paged document exported at its full size uses one page's size instead: the single
		// requested page index when exactly one is given, so {3} gives page 3, and page 0
		// otherwise.
		if (TypeChecks.isInstance(image, PagedDocument.class)
			&& Size2.op_Equality(boundaries.getSize(), image.getSize()))
		{
			int pageIndex = 0;
			MultiPageOptions multiPageOptions = options.getMultiPageOptions();
			if (multiPageOptions != null
				&& multiPageOptions.getPageIndices() != null
				&& multiPageOptions.getPageIndices().length == 1)
			{
				pageIndex = multiPageOptions.getPageIndices()[0];
			}

			PagedDocument multiPageImage = (PagedDocument) image;
			Image2[] pages = multiPageImage.getPages();
			if (pages != null && pages.length > 0)
			{
				width = pages[pageIndex].getWidth();
				height = pages[pageIndex].getHeight();
			}
		}

		// With frameSource true the fields keep their earlier values and no new canvas is made.
		if (!frameSource)
		{
			outputStream = stream;
			psdCanvas = new PsdImage(width, height);
			layerPending = true;
		}
	}

	@Override
	protected void writeTrailer(boolean cancel, FrameContext frameContext)
	{
		// On cancel nothing is saved and the canvas is left undisposed here.
		if (!cancel)
		{
			psdCanvas.saveToStream(outputStream);
			psdCanvas.dispose();
		}
	}

	/**
	 * Picks the header class by options version 1 or 2, throwing PdfException for any other, and
	 * copies bit depth, channels and color mode; the caller sets width and height.
	 */
	private static PsdHeader createHeader(PsdSaveOptions options)
	{
		PsdHeader psdHeader;
		switch (options.getVersion())
		{
			case 1:
				psdHeader = new PsdHeader();
				break;
			case 2:
				psdHeader = new PsdHeaderWriterV2();
				break;
			default:
				throw new PdfException("Unknown PSD Header version");
		}

		psdHeader.setBitsPerChannel(options.getBitsPerChannel());
		psdHeader.setChannels(options.getChannels());
		psdHeader.setColorMode(options.getColorMode());
		return psdHeader;
	}
}
