package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.options.ImageCreateOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.drawing3.Component;
import com.aspose.python.pdf.internal.components.ComponentSet;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.events.ProgressEventHandler;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.canny.SobelFilter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils;

import java.util.Iterator;

/**
 * Static entry points that prepare region rectangles and point lists from a component labeling
 * result.
 */
public final class RegionBuilder {
    private RegionBuilder() {
    }

    /**
     * Processes a grayscale, Sobel-filtered copy of a raster image to collect region
     * points, edge points and sample points.
     *
     * @param sourceImage The source raster image
     * @param components The connected component labeling result
     * @param boundaryPoints The list of region rectangles
     * @param threshold Threshold parameter for region point detection
     * @param componentLabelingThreshold Threshold percentage for region splitting
     * @param topLinePoints The collected region points
     * @param bottomLinePoints The collected edge points
     * @param pointLookupTable The collected sample and grid points
     * @param progressEventHandler The progress event handler
     */
    public static void buildRegions(RasterImage sourceImage, ComponentSet components,
                                    ObjectList<Rectangle2> boundaryPoints, int threshold,
                                    int componentLabelingThreshold,
                                    ObjectList<Point2> topLinePoints,
                                    ObjectList<Point2> bottomLinePoints,
                                    ObjectList<Point2> pointLookupTable,
                                    ProgressEventHandler progressEventHandler) {
        // This announces five steps, and one relative progress report follows each stage below.
        // Adding or removing a stage must keep the two counts equal.
        ProgressHelper.addProgress(progressEventHandler, 5);
        ImageCreateOptions options = new ImageCreateOptions();
        // The nested try blocks close the gray image and then the options even when a stage
        // throws.
        try {
            {
                options.setSource(new ColorMap());

                // The working image has the source size, so the source bounds can be used to copy
                // pixels into it.
                RasterImage grayImage = (RasterImage) Image2.create(options, sourceImage.getWidth(), sourceImage.getHeight());
                try {
                    {
                        ProgressHelper.reportProgress(progressEventHandler, ProgressEvent.RelativeProgress);

                        int[] pixels = sourceImage.loadArgb32Pixels(sourceImage.getBounds());
                        grayImage.saveArgb32Pixels(sourceImage.getBounds(), pixels);
                        grayImage.grayscale();

                        // The filter writes back into the same image using the components'
                        // threshold, so every later stage works on the filtered pixels.
                        SobelFilter.process(grayImage, grayImage, components.getThreshold());

                        ProgressHelper.reportProgress(progressEventHandler, ProgressEvent.RelativeProgress);

                        // boundaryPoints is read here and again by splitRegions as the set of all
                        // region rectangles.
                        RegionScanner.collectRegionPoints(grayImage, boundaryPoints, threshold, topLinePoints);
                        ProgressHelper.reportProgress(progressEventHandler, ProgressEvent.RelativeProgress);

                        ObjectList<Point2> gridPoints = new ObjectList<Point2>();
                        ObjectList<Rectangle2> parents = new ObjectList<Rectangle2>();

                        // only components of kind 0 are split
                        Iterator iterator = components.getComponents().iterator();
                        try {
                            while (iterator.hasNext()) {
                                Component component = (Component) iterator.next();
                                if (component.getKind() == 0) {
                                    parents.addItem(component.getBounds().Clone());
                                }
                            }
                        } finally {
                            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                                ((Disposable) iterator).dispose();
                            }
                        }

                        // Grid points are kept apart so they can be appended after the sample
                        // points.
                        RegionSplitter.splitRegions((Rectangle2[]) parents.toArray(new Rectangle2[0]), grayImage, boundaryPoints, bottomLinePoints, gridPoints, componentLabelingThreshold);
                        ProgressHelper.reportProgress(progressEventHandler, ProgressEvent.RelativeProgress);

                        RegionSplitter.addSamplePoints(grayImage, (Rectangle2[]) parents.toArray(new Rectangle2[0]), pointLookupTable);
                        ProgressHelper.reportProgress(progressEventHandler, ProgressEvent.RelativeProgress);

                        // pointLookupTable ends up with the sample points first and the grid
                        // points after them.
                        pointLookupTable.addRange(gridPoints);
                    }
                } finally {
                    grayImage.close();
                }
            }
        } finally {
            options.close();
        }
    }

    /**
     * Collects all component bounds and computes the boundary points of the image against them.
     *
     * @param sourceImage The source raster image
     * @param components The connected component labeling result
     * @param boundaryPoints The list to store component bounds
     * @param outlinePoints Output for the computed boundary points
     */
    public static void collectBounds(RasterImage sourceImage, ComponentSet components,
                                     ObjectList<Rectangle2> boundaryPoints,
                                     Point2[][] outlinePoints) {
        Iterator iterator = components.getComponents().iterator();
        try {
            while (iterator.hasNext()) {
                // This appends without clearing the list, so rectangles already in boundaryPoints
                // also take part in the boundary search.
                boundaryPoints.addItem(((Component) iterator.next()).getBounds());
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // The one-element array is used as an out parameter.
        outlinePoints[0] = GeometryUtils.findBoundaryPoints(sourceImage.getBounds(), (Rectangle2[]) boundaryPoints.toArray(new Rectangle2[0]));
    }

    /**
     * Unions the bounds of the given components.
     *
     * @param components The components, may be null
     * @return The union of the bounds, or an empty rectangle if there are none
     */
    public static Rectangle2 unionBounds(ObjectList<Component> components) {
        Rectangle2 bounds = Rectangle2.getEmpty();
        ObjectList<Rectangle2> parents = new ObjectList<>();
        // A null or empty list leaves the result as the empty rectangle.
        if (components != null && components.size() > 0) {
            Iterator iterator = components.iterator();
            try {
                while (iterator.hasNext()) {
                    parents.addItem(((Component) iterator.next()).getBounds());
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        if (!parents.isEmpty()) {
            bounds = GeometryUtils.unionRectangles((Rectangle2[]) parents.toArray(new Rectangle2[0]));
        }
        return bounds;
    }
}
