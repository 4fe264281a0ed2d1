/*
 * Chooses between two segmentation paths for a raster image and reports progress stages along the
 * way. Without custom points in the arguments, a Segmenter result is computed first and passed
 * with fixed tolerances to BitmapTracer.traceBitmap. With custom points, RegionBuilder first
 * collects bounds and then builds regions, and the resulting border and opaque point sets, plus
 * optionally two rectangles, are stored back into the arguments. Null arguments end after the
 * initialization report.
 */
package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.tiff2.BitmapOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.segmentation.SegmentationOptions;
import com.aspose.python.pdf.internal.segmentation.ManualOptions;
import com.aspose.python.pdf.internal.segmentation.SegmentationArgs;
import com.aspose.python.pdf.internal.results.ManualResult;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.events.ProgressTracker;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;

/**  * Entry point for segmenting a raster image.  */
public final class SegmentationPipeline
{
	public static void process(RasterImage image, SegmentationArgs options)
	{
		ProgressTracker progress = null;
		// Without a progress handler, progress stays null and is passed as is to every helper call
		// below.
		if (options != null && options.getProgressHandler() != null)
		{
			progress = ProgressTracker.create(1);
			progress.setProgressHandler(options.getProgressHandler());
		}
		ProgressHelper.reportProgress(progress, ProgressEvent.Initialization);

		if (options != null)
		{
			ObjectList<Point2> customPoints = options.getCustomPoints();
			if (customPoints == null || customPoints.isEmpty())
			{
				processSimple(image, options, progress);
			}
			else
			{
				processWithSeeds(image, options, progress);
			}
		}
	}

	private static void processSimple(RasterImage image, SegmentationArgs options, ProgressTracker progress)
	{
		// The 2 here matches the two stages this path reports, PreProcessing and Processing. The
		// seed path adds 3 for its three stages.
		ProgressHelper.addProgress(progress, 2);
		int colorTolerance = 5;
		int alphaTolerance = 5;
		int pointsGrid = 1;
		int minAlpha = 0;
		int maxAlpha = 20;

		ProgressHelper.reportProgress(progress, ProgressEvent.PreProcessing);
		ManualResult manual = buildPointFilter(image);

		ProgressHelper.reportProgress(progress, ProgressEvent.Processing);
		// Orange is both the fill colour used when building the point filter and the colour passed
		// to the tracer.
		BitmapTracer.traceBitmap(image, options, manual, colorTolerance, alphaTolerance, Color2.getOrange().toArgb(),
				pointsGrid, (byte) minAlpha, (byte) maxAlpha, progress);
	}

	private static void processWithSeeds(RasterImage image, SegmentationArgs options, ProgressTracker progress)
	{
		ProgressHelper.addProgress(progress, 3);

		ObjectList<Point2> opaqueRegionPoints = new ObjectList<Point2>();
		ObjectList<Point2> wholeBorder = new ObjectList<Point2>();
		ObjectList<Point2> edges = new ObjectList<Point2>();

		ProgressHelper.reportProgress(progress, ProgressEvent.PreProcessing);
		ObjectList<Point2> whiteBorder = new ObjectList<Point2>();
		// A one-element array lets collectBounds hand back its point array.
		final Point2[][] extraPoints = { null };
		RegionBuilder.collectBounds(image, options, whiteBorder, extraPoints);
		// These points come first in the border set written to the options.
		Point2[] manual = extraPoints[0];

		ProgressHelper.reportProgress(progress, ProgressEvent.Processing);
		RegionBuilder.buildRegions(image, options, whiteBorder, 70, 30, opaqueRegionPoints, wholeBorder, edges,
				progress);

		ProgressHelper.reportProgress(progress, ProgressEvent.Finalization);
		ObjectList<Point2> opaqueWholeRegion = new ObjectList<Point2>();
		opaqueWholeRegion.addRange(opaqueRegionPoints);
		opaqueWholeRegion.addRange(edges);

		ObjectList<Point2> borderWholeRegion = new ObjectList<Point2>();
		borderWholeRegion.addRange(manual);
		borderWholeRegion.addRange(wholeBorder);

		// Opaque points list region points before edge points, and border points list the
		// collected points before the whole border.
		options.setBorderPoints(borderWholeRegion.toArray(new Point2[0]));
		options.setOpaquePoints(opaqueWholeRegion.toArray(new Point2[0]));

		Rectangle2 altBounds = options.getAlternateBounds();
		// Rectangles are set only when the alternate bounds differ from both the image bounds and
		// the empty rectangle. The image bounds then come first.
		if (Rectangle2.op_Inequality(altBounds, image.getBounds()) &&
				Rectangle2.op_Inequality(altBounds, Rectangle2.getEmpty()))
		{
			options.setRectangles(new Rectangle2[] { image.getBounds(), altBounds });
		}
	}

	private static ManualResult buildPointFilter(RasterImage image)
	{
		// Configures a two-object segmentation whose result, computed by a Segmenter on the same
		// image, serves as the manual input for tracing.
		ManualOptions manualOptions = new ManualOptions();
		manualOptions.setObjectCount(2);
		manualOptions.setMaxIterations(50);
		manualOptions.setPrecision(1D);

		BitmapOptions bitmapOptions = new BitmapOptions();
		bitmapOptions.setColorType(6);
		bitmapOptions.setSource(new ColorMap(new ImageStream()));

		SegmentationOptions segmentationOptions = new SegmentationOptions();
		segmentationOptions.setMode(1);
		segmentationOptions.setSeparateRegions(true);
		segmentationOptions.setManualOptions(manualOptions);
		segmentationOptions.setFillColor(Color2.getOrange());
		segmentationOptions.setOutputOptions(bitmapOptions);

		return new com.aspose.python.pdf.internal.masking.Segmenter(image).segment(segmentationOptions);
	}

	private SegmentationPipeline()
	{
	}
}
