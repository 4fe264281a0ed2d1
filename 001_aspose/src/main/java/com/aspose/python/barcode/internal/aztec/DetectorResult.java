/*
 * Carries the outcome of locating an Aztec candidate: the image to decode, its binarized form, the
 * refined candidate and a homography back to the source. If the tile size, the mean of candidate
 * margin and size, exceeds 5, the candidate passes through unchanged. Otherwise an enlarged region
 * is warped up so a tile spans 8 pixels, binarized with Sauvola, and searched again with
 * BarcodeLocator. computeBounds supplies the region and nearestCandidate picks the hit nearest the
 * centre.
 */
package com.aspose.python.barcode.internal.aztec;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.detect.BarcodeLocator;
import com.aspose.python.barcode.internal.detect.ScanState;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.List;

class DetectorResult {
    public DetectorResult(ByteBitmap image, ByteBitmap correctedImage, ScanState location, ImageWarp.Homography mapping) {
        this.image = image;
        this.correctedImage = correctedImage;
        this.candidate = location;
        this.transform = mapping;
    }

    public ByteBitmap image;
    public ByteBitmap correctedImage;
    public ScanState candidate;
    /**
     * Built from the scaled frame rectangle and the source region; null when the candidate was
     * passed through without warping.
     */
    public ImageWarp.Homography transform;

    /**
     * Same as detectChecked with lowRes false, so a small tile is never rejected for size alone.
     */
    public static DetectorResult detect(ByteBitmap image, ByteBitmap imageBinarized, int startGuard, ScanState position, DecodeOptions options) {
        return detectChecked(image, imageBinarized, startGuard, position, options, false);
    }

    public static DetectorResult detectChecked(ByteBitmap image, ByteBitmap imageBinarized, int startGuard, ScanState position, DecodeOptions options, boolean lowRes)
    {
        float tileSize = (position.getMargin() + position.getSize()) / 2.0F;

        // Above 5 the given images and candidate are returned as they are.
        if (tileSize > 5)
            return new DetectorResult(image, imageBinarized, position, null);

        // With lowRes set, tiles below 3.5 give null.
        if (lowRes && (position.getMargin() + position.getSize()) / 2.0F < 3.5)
            return null;

        int guardSize = 8;

        IntRect rectRoi = computeBounds(position, startGuard).copy();
        // Scales the region so one tile becomes 8 pixels: a tile of 4 and a region 100 wide give a
        // frame 200 wide.
        double scaleFactor = guardSize / tileSize;

        IntSize boundingSize = new IntSize(NumberUtil.toInt32(MathHelper.roundHalfEven(rectRoi.getWidth() * scaleFactor), 14),
                NumberUtil.toInt32(MathHelper.roundHalfEven(rectRoi.getHeight() * scaleFactor), 14));

        Quad bounding = new Quad(
                new IntPoint(0, 0),
                new IntPoint(NumberUtil.toInt32(MathHelper.roundHalfEven(rectRoi.getWidth() * scaleFactor), 14),
                        0),
                new IntPoint(NumberUtil.toInt32(MathHelper.roundHalfEven(rectRoi.getWidth() * scaleFactor), 14),
                        NumberUtil.toInt32(MathHelper.roundHalfEven(rectRoi.getHeight() * scaleFactor), 14)),
                new IntPoint(0,
                        NumberUtil.toInt32(MathHelper.roundHalfEven(rectRoi.getHeight() * scaleFactor), 14)));

        Quad rectFinder = new Quad(
                new IntPoint(rectRoi.getLeft(), rectRoi.getTop()),
                new IntPoint(rectRoi.getRight(), rectRoi.getTop()),
                new IntPoint(rectRoi.getRight(), rectRoi.getBottom()),
                new IntPoint(rectRoi.getLeft(), rectRoi.getBottom()));

        // T pairs the corners of the scaled frame with those of the source region, so points found
        // in newFrame can be carried back.
        ImageWarp.Homography T = new ImageWarp.Homography(bounding, rectFinder);

        options.binarizer.test(true);

        ByteBitmap newFrame = ImageWarp.warpRectangle(image, rectRoi, boundingSize);
        ByteBitmap binarized = Thresholder2.sauvolaBinarize(newFrame, options.binarizer);

        options.binarizer.test(true);

        // The large-X-dimension and black colour settings go to localOptions, a new DecodeOptions
        // built from options, not to options itself.
        DecodeOptions localOptions = new DecodeOptions(options);
        localOptions.largeXDimension = true;
        localOptions.colorMode = ColorMode.Black;

        // Seed guess at the frame centre with size and margin 6 for refineCandidates to work from.
        ScanState localGuess = new ScanState();
        localGuess.setSize(6);
        localGuess.setMargin(6);
        localGuess.setCenter(new IntPoint(newFrame.width / 2, newFrame.height / 2));

        List<ScanState> locations;

        locations = BarcodeLocator.refineCandidates(newFrame, binarized, localOptions, localGuess);

        ScanState refined = nearestCandidate(newFrame, locations);

        // No candidate found in the warped frame makes the whole detection return null.
        if (refined == null)
            return null;

        // The refined candidate gets a new AztecCodeInfo built from the original's, with corners
        // still referring to the same Quad.
        refined.region = new AztecCodeInfo(position.region);

        return new DetectorResult(newFrame, binarized, refined, T);
    }

    /**
     * Builds two segments through the candidate centre along the directions getX() and getY().
     * Their lengths are 1.1 times size or margin times (size/2 + 4); with size 4 and a guard of 10
     * the first is 1.1*4*9 = 39.6. Lines through the segment ends form a quadrilateral, and its
     * axis-aligned bounding box is returned.
     */
    private static IntRect computeBounds(ScanState candidate, int size) {
        int offset = size / 2;

        FloatLine ax = GeometryUtil.segmentAtAngle(1.1 * candidate.getSize() * (offset + 4),
                candidate.getX(),
                IntPoint.toFloatPoint(candidate.getCenter()));

        FloatLine ay = GeometryUtil.segmentAtAngle(1.1 * candidate.getMargin() * (offset + 4),
                candidate.getY(),
                IntPoint.toFloatPoint(candidate.getCenter()));

        Direction u1, u2;

        u1 = GeometryUtil.lineThrough(candidate.getY(), ax.start);
        u2 = GeometryUtil.lineThrough(candidate.getY(), ax.end);

        Quad perim1 = GeometryUtil.quadFromLines(GeometryUtil.lineThrough(candidate.getX(), ay.start), u1,
                GeometryUtil.lineThrough(candidate.getX(), ay.end), u2);

        // Starting at the int extremes lets the first corner set all four bounds.
        int xmin = Integer.MAX_VALUE;
        int ymin = Integer.MAX_VALUE;
        int xmax = Integer.MIN_VALUE;
        int ymax = Integer.MIN_VALUE;

        for (int i = 0; i < 4; i++) {
            ymin = MathHelper.min(ymin, perim1.getCorner(i).getY());
            ymax = MathHelper.max(ymax, perim1.getCorner(i).getY());
            xmin = MathHelper.min(xmin, perim1.getCorner(i).getX());
            xmax = MathHelper.max(xmax, perim1.getCorner(i).getX());
        }

        return IntRect.fromLTRB(xmin, ymin, xmax, ymax);
    }

    /**
     * Returns null for an empty list. Otherwise it returns the candidate with the least distance
     * to the image centre; earlier candidates win ties because the test is strict.
     */
    private static ScanState nearestCandidate(ByteBitmap image, List<ScanState> ls) {
        FloatPoint float_center = new FloatPoint(image.width / 2f, image.height / 2f);
        double mx = Integer.MAX_VALUE;

        if (ls.size() == 0)
            return null;

        ScanState best = ls.get(0);

        for (int i = 0; i < ls.size(); ++i) {
            double dist = GeometryUtil.distance(float_center, IntPoint.toFloatPoint(ls.get(i).getCenter()));

            if (dist < mx) {
                mx = dist;
                best = ls.get(i);
            }
        }

        return best;
    }
}
