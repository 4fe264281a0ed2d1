/*
 * Provides the common export flow for image exporters. exportImage checks its arguments, fixes the
 * target rectangle from the region, the image bounds, the vector page size or the multi-page page
 * bounds, and then takes one of three paths. The path is writeImageData when the subclass's
 * canExportImage accepts the image, per-page rendering for a PagedDocument, or a single render
 * otherwise. Each path is bracketed by writeHeader and writeTrailer, and the trailer runs in a
 * finally block. Pages are chosen by index list or by frame time range. VectorOptionsScope swaps
 * per-page rasterization options into the shared options object and restores them afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CombinedPagedDocument;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelImage;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.ImageFrameInfo;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.PagedDocument;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.ResolutionImage;
import com.aspose.python.pdf.internal.tiff2.FrameRange;
import com.aspose.python.pdf.internal.tiff2.MultiPageOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.OutputStream;

/**
 Represents a base class for image exporters.
*/
public abstract class ImageExporterBase implements ImageExporter {
	/**
	 * Replaced on every exportImage call and read by subclasses through getSourceImage.
	 */
	private Image2 sourceImage;

	/**
	 * Holds an empty rectangle until the first export sets it to the image bounds.
	 */
	private Rectangle2 bounds = new Rectangle2();

	/**
	 * Subclasses that return false reject documents that have a page exporting action set.
	 */
	protected boolean supportsBatchExport() {
		return true;
	}

	/**
	 * Appears in the error raised when batch export is not supported.
	 */
	protected abstract String getFormatName();

	protected final Image2 getSourceImage() {
		return this.sourceImage;
	}

	protected final Rectangle2 getBounds() {
		return this.bounds;
	}

	@Override
	public void export(Image2 image, OutputStream stream, ImageOptionsBase optionsBase) {
		// An empty region makes exportImage fall back to the whole image bounds.
		exportImage(image, ByteStream.fromJava(stream), optionsBase, Rectangle2.getEmpty());
	}

	@Override
	public void export(Image2 image, OutputStream stream, ImageOptionsBase optionsBase, Rectangle2 region) {
		exportImage(image, ByteStream.fromJava(stream), optionsBase, region);
	}

	public final void exportImage(Image2 image, ByteStream stream, ImageOptionsBase optionsBase) {
		// A null image passes a null region, but the image null check in the overload throws
		// first.
		exportImage(image, stream, optionsBase, image != null ? image.getBounds() : null);
	}

	public final void exportImage(Image2 image, ByteStream stream, ImageOptionsBase optionsBase, Rectangle2 region) {
		if (image == null) {
			throw new ArgumentNullException("image");
		}
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		if (optionsBase == null) {
			throw new ArgumentNullException("optionsBase");
		}
		// Only raster, pixel and resolution images are accepted.
		if (!TypeChecks.isInstance(image, RasterImage.class) && !TypeChecks.isInstance(image, PixelImage.class) && !TypeChecks.isInstance(image, ResolutionImage.class)) {
			throw new ArgumentException("The type of exported image is not supported.");
		}
		Rectangle2 size = region.Clone();
		this.sourceImage = image;
		this.bounds = image.getBounds();
		// An empty region means the whole image.
		if (size.isEmpty()) {
			size = this.bounds;
		}
		// Resolution images always use their full bounds, whatever region was given.
		if (TypeChecks.isInstance(image, ResolutionImage.class)) {
			size = image.getBounds().Clone();
		}
		// Uses the page size plus a border on each side, rounded up. A width of 100.2 with a
		// border of 5 gives ceil(110.2) = 111.
		if ((image instanceof ResolutionImage) && optionsBase.getVectorRasterizationOptions() != null && !optionsBase.getVectorRasterizationOptions().getPageSize().isEmpty()) {
			size = new Rectangle2(size.getLeft(), size.getTop(), TypeChecks.toInt32(Math.ceil(optionsBase.getVectorRasterizationOptions().getPageSize().getWidth() + optionsBase.getVectorRasterizationOptions().getBorderX() * 2f)), TypeChecks.toInt32(Math.ceil(optionsBase.getVectorRasterizationOptions().getPageSize().getHeight() + optionsBase.getVectorRasterizationOptions().getBorderY() * 2f)));
		}
		MultiPageOptions multipageOptions = optionsBase.getMultiPageOptions();
		// Non-empty multi-page page bounds override every earlier choice of size.
		if (multipageOptions != null && !multipageOptions.getPageBounds().isEmpty()) {
			size = multipageOptions.getPageBounds();
		}
		if (canExportImage(image, optionsBase)) {
			// The direct path uses a root context and reports a single frame.
			writeHeader(image, stream, optionsBase, ImageExporterBase.FrameContext.createRoot(), size, true);
			try {
				writeImageData(image, stream, optionsBase, size);
			} finally {
				writeTrailer(true, ImageExporterBase.FrameContext.createRoot());
			}
		} else if (image instanceof PagedDocument) {
			PagedDocument pagedDoc = (PagedDocument) image;
			if (pagedDoc.getPageExportingAction() != null && !supportsBatchExport()) {
				throw new NotSupportedException(StringHelper.format("{0} image exporter does not support batch export mode. " + "Please make sure that PageExportingAction property of the exported image has null value.", new Object[]{getFormatName()}));
			}
			ImageExporterBase.FrameContext context = new ImageExporterBase.FrameContext();
			// The context passed to writeHeader carries totals. PageIndex holds the document's
			// page count and FrameIndex holds the number of pages to be exported.
			context.setPageIndex(pagedDoc.getPageCount());
			context.setFrameIndex(countPages(pagedDoc, optionsBase));
			// The header runs before any page is rendered, so it already knows how many pages will
			// follow.
			writeHeader(image, stream, optionsBase, context, size, false);
			try {
				renderPages(context, pagedDoc, stream, optionsBase, size, region);
			} finally {
				writeTrailer(false, context);
			}
		} else {
			writeHeader(image, stream, optionsBase, ImageExporterBase.FrameContext.createRoot(), size, false);
			try {
				render(ImageExporterBase.FrameContext.createRoot(), image, stream, optionsBase, size, region);
			} finally {
				writeTrailer(false, ImageExporterBase.FrameContext.createRoot());
			}
		}
	}

	protected abstract boolean canExportImage(Image2 image, ImageOptionsBase optionsBase);

	protected abstract boolean isSinglePageOnly();

	protected abstract void writeImageData(Image2 image, ByteStream stream, ImageOptionsBase optionsBase, Rectangle2 pageSize);

	protected abstract void render(ImageExporterBase.FrameContext context, Image2 image, ByteStream stream, ImageOptionsBase optionsBase, Rectangle2 pageSize, Rectangle2 region);

	protected void writeHeader(Image2 image, ByteStream stream, ImageOptionsBase optionsBase, ImageExporterBase.FrameContext context, Rectangle2 pageSize, boolean singleFrame) {
	}

	protected void writeTrailer(boolean singleFrame, ImageExporterBase.FrameContext context) {
	}

	/**
	 * Modes 0 and 2 count the listed page indices. Mode 3 with a frame range counts the frames
	 * that range selects. Every other case counts all pages.
	 */
	private static int countPages(PagedDocument image, ImageOptionsBase optionsBase) {
		if (optionsBase.getMultiPageOptions() != null) {
			if (optionsBase.getMultiPageOptions().getMode() == 0 || optionsBase.getMultiPageOptions().getMode() == 2) {
				return optionsBase.getMultiPageOptions().getPageIndices().length;
			}
			if (optionsBase.getMultiPageOptions().getMode() == 3 && optionsBase.getMultiPageOptions().getFrameRange() != null) {
				return selectFrameIndices(image.getPages(), optionsBase.getMultiPageOptions().getFrameRange()).length;
			}
		}
		return image.getPageCount();
	}

	// Picks the frames whose start time falls within the given range.
	private static int[] selectFrameIndices(Image2[] frames, FrameRange range) {
		// Holds the start time of frame i. It is tested before that frame's own time is added, so
		// the first frame starts at 0.
		int actualTime = 0;
		ByteBuffer2 selectedFrames = new ByteBuffer2(frames.length);
		// With frame times of 100, 100 and 100 and a range of 100 to 200, the start times are 0,
		// 100 and 200, so frames 1 and 2 are chosen.
		for (int i = 0; i < frames.length; i++) {
			if (range.getFirst() <= actualTime && actualTime <= range.getLast()) {
				selectedFrames.add(i);
			}
			ImageFrameInfo frameInfo = TypeChecks.<ImageFrameInfo>cast(frames[i], ImageFrameInfo.class);
			// When the cast gives null, the frame adds no time to later start times.
			if (frameInfo != null) {
				actualTime += frameInfo.getFrameTime();
			}
		}
		return selectedFrames.toArray();
	}

	private void renderPages(FrameContext rootContext, PagedDocument pagedDoc, ByteStream stream, ImageOptionsBase optionsBase, Rectangle2 pageSize, Rectangle2 region) {
		// Captures the caller's vector options so the finally block can restore them even if
		// rendering fails.
		VectorOptionsScope optionsScope = new VectorOptionsScope(optionsBase);
		try {
			MultiPageOptions multiPageOptions = optionsBase.getMultiPageOptions();
			// The explicit-selection modes are 0 and 2 (page index list) and 3 (frame time range).
			if (multiPageOptions != null && (multiPageOptions.getMode() == 0 || multiPageOptions.getMode() == 2 || (multiPageOptions.getMode() == 3 && multiPageOptions.getFrameRange() != null))) {
				int[] indices = (multiPageOptions.getMode() == 3) ? selectFrameIndices(pagedDoc.getPages(), optionsBase.getMultiPageOptions().getFrameRange()) : multiPageOptions.getPageIndices();
				for (int i = 0; i < indices.length; i++) {
					int pageNumber = indices[i];
					int count = pagedDoc.getPageCount();
					// Each index is checked just before its page is rendered, so an out-of-range
					// index throws only after the earlier pages are written.
					if (pageNumber < 0 || pageNumber >= count) {
						throw new ArgumentException(StringHelper.format("Page number {0} out of range [{1}-{2})", new Object[]{pageNumber, 0, count}));
					}
					// Each page context copies the root totals. PageNumber is the document page,
					// and Ordinal is its place in the output. Indices [4, 1] give page 4 as
					// ordinal 0 and page 1 as ordinal 1.
					FrameContext frameContext = new FrameContext();
					frameContext.setPageIndex(rootContext.getPageIndex());
					frameContext.setFrameIndex(rootContext.getFrameIndex());
					frameContext.setPageNumber(pageNumber);
					frameContext.setOrdinal(i);
					ImageOptionsBase pageOptionsBase = optionsScope.applyPage(pageNumber);
					render(frameContext, pagedDoc.getPages()[pageNumber], stream, pageOptionsBase, pageSize, region);
					// Single-page-only exporters stop after the first selected page.
					if (isSinglePageOnly()) {
						break;
					}
				}
				return;
			}
			// Parsed as (combined document and (no options or combined output)) or
			// single-page-only. In that case the whole document is rendered once with a root
			// context.
			if (TypeChecks.isInstance(pagedDoc, CombinedPagedDocument.class) && (multiPageOptions == null || multiPageOptions.isCombinedOutput()) || isSinglePageOnly()) {
				render(FrameContext.createRoot(), (Image2) pagedDoc, stream, optionsBase, pageSize, region);
			} else {
				// Otherwise every page is rendered in order, with page number equal to ordinal.
				Image2[] pages = pagedDoc.getPages();
				for (int i = 0; i < pages.length; i++) {
					FrameContext frameContext = new FrameContext();
					frameContext.setPageIndex(rootContext.getPageIndex());
					frameContext.setFrameIndex(rootContext.getFrameIndex());
					frameContext.setPageNumber(i);
					frameContext.setOrdinal(i);
					ImageOptionsBase pageOptionsBase = optionsScope.applyPage(i);
					render(frameContext, pages[i], stream, pageOptionsBase, pageSize, region);
				}
			}
		} finally {
			optionsScope.dispose();
		}
	}

	/**
	 * Passed to each render call. It carries the totals computed in exportImage, plus the current
	 * page's number and output position.
	 */
	protected static class FrameContext {
		private int privatePageIndex;

		public final int getPageIndex() {
			return privatePageIndex;
		}

		public final void setPageIndex(int value) {
			privatePageIndex = value;
		}

		private int privateFrameIndex;

		public final int getFrameIndex() {
			return privateFrameIndex;
		}

		public final void setFrameIndex(int value) {
			privateFrameIndex = value;
		}

		private int privatePageNumber;

		public final int getPageNumber() {
			return privatePageNumber;
		}

		public final void setPageNumber(int value) {
			privatePageNumber = value;
		}

		private int privateOrdinal;

		public final int getOrdinal() {
			return privateOrdinal;
		}

		public final void setOrdinal(int value) {
			privateOrdinal = value;
		}

		/**
		 * A root context stands for one page and one frame at position zero.
		 */
		public static FrameContext createRoot() {
			FrameContext context = new ImageExporterBase.FrameContext();
			context.setPageIndex(1);
			context.setFrameIndex(1);
			context.setOrdinal(0);
			context.setPageNumber(0);
			return context;
		}
	}

	/**
	 * Changes the caller's options object in place and returns that same instance for each page.
	 * dispose puts the original vector options back.
	 */
	private static class VectorOptionsScope implements Disposable {
		private final ImageOptionsBase options;

		private final VectorRasterizationOptions originalVectorOptions;

		public VectorOptionsScope(ImageOptionsBase optionsBase) {
			this.options = optionsBase;
			this.originalVectorOptions = optionsBase.getVectorRasterizationOptions();
		}

		public final ImageOptionsBase applyPage(int pageNumber) {
			MultiPageOptions multipageOptions = options.getMultiPageOptions();
			if (multipageOptions != null && multipageOptions.getPageOptions() != null) {
				// The page number indexes the per-page options array directly, so the array needs
				// an entry for every page number used.
				options.setVectorRasterizationOptions(multipageOptions.getPageOptions()[pageNumber]);
			}
			return options;
		}

		@Override
		public final void dispose() {
			options.setVectorRasterizationOptions(originalVectorOptions);
		}
	}
}
