package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.imaging4.ImageData;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.metrics.GeometryUtil;
import com.aspose.python.pdf.internal.geometry.GeometryUtils;
import com.aspose.python.pdf.internal.geometry.TransformHelper;
import com.aspose.python.pdf.internal.util.Ref;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

// Draws a raster image mapped onto three points, scaling and clipping it to fit,
// and holds the line and text segment records used in text layout.
class TextRenderer extends Graphics2 {

    private Integer lineSpacing = 3;
    private int tabSize = 4;
    private int alignment;
    Rectangle bounds;
    class TextSegment2
    {
        float x =0;
        float y = 0;
        float segmentWidth  =0;
        float height  =0;
        String text = "";
        int position =0;
        boolean tabbed  = false;
        boolean positioned = false;

        /**
         * Any explicit position marks the segment as positioned, including 0,0, so the flag rather
         * than the coordinates tells whether a position was set.
         */
        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
            this.positioned = true;
        }

        @Override
        public String toString()
        {
            return "(" + x + ", " + y +  ", " + segmentWidth + ", " + height +  "), pos=" + position + ", text=[" + text + "], tabbed=" +tabbed;
        }
    }

    /**
     * tabWidths holds one width per tab stop, in order. toString lists them with their indexes.
     */
    class Line2
    {
        List<TextSegment2> segments = new ArrayList<TextSegment2>();
        List<Float> tabWidths = new ArrayList<Float>();

        TextSegment2 lastSegment  = null;
        float width =0;

        @Override
        public String toString() {
            String s = "line: width=" + width +  " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++) {
                s = s + i + "-" +  tabWidths.get(i) + " ";
            }
            return s;
        }
    }

    /**
     * Maps the image onto exactly three points: fewer than three returns false, more than three
     * throws. It also returns false whenever bounds has no positive width and height, so nothing
     * is drawn for an empty target.
     */
    private boolean drawImageAlongPoints(RasterImage image, PointF[] points, RectF bounds, int lineJoin, ImageData attributes)
    {
        int pointCount = points.length;
        if (pointCount < 3)
            return false;
        if (pointCount > 3)
            throw new NotSupportedException3();

        boolean hasTransparency = this.hasTransparency(attributes);
        float regionScaleX = GeometryUtil.ratioOf(1, lineJoin, 1);
        float textureScaleX = GeometryUtil.ratioOf(1, this.getLineJoin(), 1);

        float scaledScaleFactorX = GeometryUtil.ratioOf(this.getLineJoin(), lineJoin, this.getLineWidth(), 1);
        float scaledScaleFactorY = GeometryUtil.ratioOf(this.getLineJoin(), lineJoin, this.getMiterLimit(), 1);
        float unscaledScaleFactorX = GeometryUtil.ratioOf(lineJoin, this.getLineJoin(), this.getLineWidth(), 1);
        float unscaledScaleFactorY = GeometryUtil.ratioOf(lineJoin, this.getLineJoin(), this.getMiterLimit(), 1);
        float llslJoinWidthX = GeometryUtil.ratioOf(this.getLineJoin(), 2, this.getLineWidth(), 1);
        float llslJoinWidthY = GeometryUtil.ratioOf(this.getLineJoin(), 2, this.getMiterLimit(), 1);
        float n2048WidthX = GeometryUtil.ratioOf(lineJoin, 2, this.getLineWidth(), 1);
        float n2048WidthY = GeometryUtil.ratioOf(lineJoin, 2, this.getMiterLimit(), 1);

        float[] scaleRatios = new float[]
                {regionScaleX, textureScaleX,
                        scaledScaleFactorX, scaledScaleFactorY,
                        unscaledScaleFactorX, unscaledScaleFactorY,
                        llslJoinWidthX, llslJoinWidthY,
                        n2048WidthX, n2048WidthY};

        Matrix2 matrix = null;

        float imagePhysicalResolutionX = (float) image.getHorizontalResolution();
        float imagePhysicalResolutionY = (float) image.getVerticalResolution();


        AffineTransform transform = null;
        int comparedow = GeometryUtil.compareValues(this.getLineWidth(), imagePhysicalResolutionX);
        int comparedoh = GeometryUtil.compareValues(this.getMiterLimit(), imagePhysicalResolutionY);

        float w = (this.getLineWidth() / GeometryUtil.defaultDpiX());
        float h = (this.getMiterLimit() / GeometryUtil.defaultDpiY());
        float[] factors = new float[2];
        factors[0] = 1;
        factors[1] = 1;
        PointF[] pts = points;
        RectF boundsPoints = this.computeBounds(pts);
        float pw = boundsPoints.getWidth();
        float ph = boundsPoints.getHeight();
        matrix = new Matrix2();
        if (!(bounds.getWidth() <= 0.0F) && !(bounds.getHeight() <= 0.0F)) {
            factors = computeScale(points, pw, ph, bounds);
            image = this.scaleImage(image, factors);

            float dxc = 0.0F;
            float dyc = 0.0F;
            double a = GeometryUtils.distance(pts[0], pts[1]);
            double b = GeometryUtils.distance(pts[0], pts[2]);

            // theta is the absolute difference of the two side lengths from the first point.
            double theta = b - a;
            if (theta < 0) {
                theta *= -1;
            }

            double k = 0.5;

            float pixW = boundsPoints.getWidth();
            float d = GeometryUtils.angle(pts[0], pts[2]);
            // The cosine correction is applied only while theta is more than 1e-6 below PI/2.
            if (((Math.PI / 2) - theta) > 0.000001) {
                dxc = (float) Math.cos(theta) * d;
            }

            matrix.setScale(factors[0], factors[1], 1);

            // The horizontal shift is scaled by the bounds aspect ratio, width over height.
            matrix.translate((dxc / pixW) * ((float) bounds.getWidth() / (float) bounds.getHeight()), 0.0F);

            double thetaRadians = GeometryUtils.distance(pts[0], pts[1]);
            int c = GeometryUtil.compareValues(Math.PI, thetaRadians);

            // When compareValues reports the two equal, the matrix is mirrored horizontally
            // instead of rotated.
            if (c == 0) {
                matrix.multiplyTransform(new Matrix2(-1, 0, 0, 1, 0, 0), 1);
            } else {
                matrix.setRotation((float) Math.toDegrees(thetaRadians), 1);
            }

            // The result is moved to the first point, which becomes the image origin.
            matrix.offset(pts[0].getX(), pts[0].getY(), 1);
        } else {
            // Zero-size bounds get a zero scale. The check below then skips drawing, and the
            // method returns false.
            AffineTransform affineTransform = AffineTransform.getScaleInstance(0, 0);

            matrix = Matrix2.fromAffine(affineTransform);
        }

        if (matrix != null && bounds.getWidth() > 0 && bounds.getHeight() > 0) {

            // A degenerate matrix cannot place the image, so it is rebuilt to map the point bounds
            // onto the three points.
            if (TransformHelper.isDegenerate(matrix)) {
                matrix = new Matrix2(boundsPoints, points);
            }

            // fitImage and the casts below need a BitmapImage, so other raster images are wrapped
            // first.
            if (!(image instanceof BitmapImage)) {
                image = new BitmapImage(image);
            }

            RasterImage image2 = this.fitImage((BitmapImage) image, boundsPoints, attributes);

            IntRect region = IntRect.fromRectF(bounds);
            DeviceContext fill = new DeviceContext(0L);
            // applyTransparency may replace the fill through the ref, so fill is read back
            // afterwards.
            Ref<DeviceContext> fillRef = new Ref<DeviceContext>(fill);
            if (attributes != null) {
                this.applyTransparency((BitmapImage) image2, fillRef, attributes);
                fill = fillRef.value;
            }
            BitmapImage image3 = null;
            try {
                float tileXRes;
                float tileYRes;

                if (image2 instanceof BitmapImage) {
                    tileXRes = image2.getHorizontalResolution();
                    tileYRes = image2.getVerticalResolution();
                } else {
                    BitmapImage btmp = new BitmapImage(image2);

                    tileXRes = btmp.getHorizontalResolution();
                    tileYRes = btmp.getVerticalResolution();
                }

                BitmapImage source;
                if (hasTransparency && fill != null && !fill.isTransparent()) {
                    source = createBitmapImage(image2, region, tileXRes, tileYRes);

                    // The canvas is cut down to the overlap with the fitted image, so the region
                    // acquired below never exceeds either image.
                    if (image2.getWidth10() < source.getWidth10() ||
                            image2.getHeight9() < source.getHeight9()) {
                        source = new BitmapImage(Math.min(image2.getWidth10(), source.getWidth10()),
                                Math.min(image2.getHeight9(), source.getHeight9()));

                        source.setResolution(tileXRes, tileYRes);
                    }

                    ImageData2 item = source.acquireRegion(new IntRect(0, 0, Math.min(image2.getWidth10(), source.getWidth10()),
                                    Math.min(image2.getHeight9(), source.getHeight9())), 3,
                            2498570, true);

                    item.setFill(fill);

                    source.hasNextSample(item);
                } else {
                    Matrix2 m2 = new Matrix2(regionScaleX, 0, 0, regionScaleX, 0, 0);
                    // An identity matrix needs no redraw, so the fitted image is used directly.
                    if (!m2.isIdentity()) {
                        source = createBitmapImage(image2, region, tileXRes, tileYRes);
                        Graphics2 graphics = Graphics2.create(source);
                        graphics.applyTransform(m2);
                        graphics.drawImage(image2, 0, 0);
                    } else {
                        source = (image2 instanceof BitmapImage) ? (BitmapImage) image2 : new BitmapImage(image2);
                    }
                }

                // Cut the target area out of the prepared image, or paste the image into a canvas of the target size.
                IntSize size = source.getSize();
                // Cropping is only valid when the region lies inside the source with a
                // non-negative origin. Otherwise the source is pasted at minus the region origin,
                // so that origin lands at 0,0 of a region-sized canvas.
                if (GeometryUtil.isSpecialMode(lineJoin) && region.getX() >= 0 && region.getY() >= 0
                        && region.getWidth() <= size.getWidth() && region.getHeight() <= size.getHeight()) {
                    int x = Math.max(0, region.getX());
                    int y = Math.max(0, region.getY());
                    // Clamping against the remaining size keeps the crop inside the source even
                    // when x or y is near its edge.
                    image3 = source.crop(new IntRect(x, y, Math.min(size.getWidth() - x, region.getWidth()),
                            Math.min(size.getHeight() - y, region.getHeight())));
                } else {
                    BitmapImage target = new BitmapImage(region.getWidth(), region.getHeight());
                    if (GeometryUtil.isSpecialMode(lineJoin)) {
                        target.setResolution(source.getHorizontalResolution(), source.getVerticalResolution());
                    }
                    Graphics2.create(target).drawImage(source, -region.getX(), -region.getY());
                    image3 = target;
                }

            } catch (NegativeArraySizeException ex) {
                image3 = (image2 instanceof BitmapImage) ? (BitmapImage) image2 : new BitmapImage(image2);
            }

            // The live clip is restored from saved in the finally block. Only the copy saved2 may
            // be transformed and applied while drawing.
            ClipRegion saved = this.getRegion();
            ClipRegion saved2 = saved.copy();

            // Resolution correction runs only when the drawing resolution differs from the image's
            // and the current mode is not the special one.
            if ((comparedow != 0 || comparedoh != 0) && !GeometryUtil.isSpecialMode(this.getLineJoin())) {
                double dest2Px = GeometryUtil.ratioOf(this.getLineJoin(), lineJoin, 1);
                double customZoomX = scaledScaleFactorX / dest2Px;
                double customZoomY = scaledScaleFactorY / dest2Px;
                transform = AffineTransform.getScaleInstance(unscaledScaleFactorX, unscaledScaleFactorY);
                float mt42 = matrix.getTranslateX() * scaledScaleFactorX;
                float mt52 = matrix.getTranslateY() * scaledScaleFactorY;
                Matrix2 mxs = this.getFont();
                float[] fScaleFactors = TransformHelper.scaleFactors(mxs);

                if ((Math.abs(factors[0] - 1) > 0.0001f || Math.abs(factors[1] - 1) > 0.0001f)
                        && !mxs.isIdentity()) {
                    // Folds each ratio to at most 1, so 2 and 0.5 both become 0.5. Shrinking and
                    // enlarging by the same factor therefore weigh the same.
                    double coeff1 = (w > 1.0) ? (double) (1 / w) : w;
                    double coeff2 = (h > 1.0) ? (double) (1 / h) : h;
                    double coeff3 = unscaledScaleFactorX <= (float) 1 ? (double) unscaledScaleFactorX
                            : (double) (1.0F / unscaledScaleFactorX);

                    double coeff4 = unscaledScaleFactorY <= (float) 1 ? (double) unscaledScaleFactorY
                            : (double) (1.0F / unscaledScaleFactorY);

                    double scale1 = mxs.getTranslateX() * (double) unscaledScaleFactorX * coeff1;
                    double scale2 = mxs.getTranslateY() * (double) unscaledScaleFactorY * coeff2;

                    float f2 = computeZoom(this.getLineWidth(), (float) GeometryUtil.defaultDpiX(), 0.405f);
                    float f3 = computeZoom(this.getMiterLimit(), (float) GeometryUtil.defaultDpiY(), 0.4f);
                    mt42 = (float) (mt42 * fScaleFactors[0] + scale1 * f2);
                    mt52 = (float) (mt52 * fScaleFactors[1] + scale2 * f3);
                }

                // Read before preConcatenate below, so it reflects the matrix as built from the
                // three points.
                boolean identity = matrix.isIdentity();
                matrix.getAffineTransform().preConcatenate(transform);


                if (GeometryUtil.isSpecialMode(lineJoin) || lineJoin == this.getLineJoin()) {
                    float mt40 = 0;
                    float mt50 = 0;
                    mt40 = (float) (-mxs.getTranslateX() * textureScaleX / factors[0]);
                    mt50 = (float) (-mxs.getTranslateY() * textureScaleX / factors[1]);

                    this.getRegion().attachTo(this);

                    if (!identity) {
                        // A zero scale entry in the font matrix would divide by zero, so the
                        // previously computed translation is kept in that case.
                        mt42 = (mxs.getMatrixValues()[0] == 0) ? mt42 : matrix.getMatrixValues()[4] + ((mxs.getTranslateX()
                                / mxs.getMatrixValues()[0]) * (unscaledScaleFactorX - 1));
                        mt52 = (mxs.getMatrixValues()[3] == 0) ? mt52 : matrix.getMatrixValues()[5] + ((mxs.getTranslateY()
                                / mxs.getMatrixValues()[3]) * (unscaledScaleFactorY - 1));
                        // Clearing transform makes b2 true, which tells drawImage4 that no
                        // separate resolution transform remains.
                        transform = null;
                    }

                    matrix = new Matrix2(matrix.getMatrixValues()[0], matrix.getMatrixValues()[1], matrix.getMatrixValues()[2],
                            matrix.getMatrixValues()[3], mt42, mt52);
                } else {
                    matrix = new Matrix2(matrix.getMatrixValues()[0], matrix.getMatrixValues()[1], matrix.getMatrixValues()[2],
                            matrix.getMatrixValues()[3], matrix.getMatrixValues()[4], matrix.getMatrixValues()[5]);

                    matrix.getAffineTransform().preConcatenate(AffineTransform.getScaleInstance(1 / unscaledScaleFactorX,
                            1 / unscaledScaleFactorY));

                    // Together with the next offset, this shifts by t * (1 - 1 / textureScaleX).
                    // For example, t = 10 and textureScaleX = 2 give -5 then +10, a net +5.
                    matrix.offset(-mxs.getTranslateX() / textureScaleX, -mxs.getTranslateY() / textureScaleX);
                    matrix.offset(mxs.getTranslateX(), mxs.getTranslateY());

                }
            }

            boolean b2 = transform == null;

            float widthCoeff = 1.0F / w;
            float heightCoeff = 1.0F / h;

            try {

                // Equal resolutions, or the special mode, keep the device clip. Otherwise the
                // saved clip copy is rescaled by the unscaled factors and applied without saving.
                if ((comparedow == 0 && comparedoh == 0) || GeometryUtil.isSpecialMode(this.getLineJoin())) {
                    if ((comparedow != 0 || comparedoh != 0) && !GeometryUtil.isSpecialMode(lineJoin)) {
                        Ref<Matrix2> mRef = new Ref<Matrix2>(matrix);
                        this.fitTransform(image2, mRef, scaleRatios, saved2);
                        matrix = mRef.value;
                    } else {
                        // In mode 3 the matrix and a copy of the clip are both scaled by the
                        // unscaled factors, so the image and clip stay aligned.
                        if (this.getLineJoin() == 3) {
                            matrix.setScale(unscaledScaleFactorX, unscaledScaleFactorY);
                            ClipRegion clip = getRegion().copy();
                            this.applyClipToGraphics();
                            clip.transform(new Matrix2(unscaledScaleFactorX, 0, 0, unscaledScaleFactorY, 0, 0));
                            this.applyRegion(clip);
                        }
                    }
                } else {

                    Matrix2 m = new Matrix2(unscaledScaleFactorX, 0, 0, unscaledScaleFactorY, 0, 0);

                    Matrix2 currentTransform = Matrix2.fromAffine(this.getDeviceTransform());
                    saved2.transform(currentTransform);
                    saved2.transform(m);
                    // After reset, currentTransform is the identity, so this transform leaves
                    // saved2 as already scaled.
                    currentTransform.reset();

                    saved2.transform(currentTransform);

                    this.applyRegionNoSave(saved2);
                }

                // fr is 0 only when both factors are at least 1, meaning the image was not shrunk
                // on either axis.
                int fr = (GeometryUtil.compareValues(factors[0], 1.0) != -1)
                        && (GeometryUtil.compareValues(factors[1], 1.0) != -1) ? 0 : 1;
                int fb = (GeometryUtil.compareValues(factors[0], 1.0) == 0)
                        && (GeometryUtil.compareValues(factors[1], 1.0) == 0) ? 0 : 1;
                // Flags report, per axis, whether the image size already equals the bounds. They
                // are used only for an untranslated matrix, with attributes, and a size mismatch.
                if ((matrix.getTranslateX() == 0) && (matrix.getTranslateY() == 0) && attributes != null
                        && ((bounds.getWidth() != image2.getWidth10()) || (bounds.getHeight() != image2.getHeight9()))) {
                    boolean imgWidthScaled = GeometryUtil.compareValues((double) bounds.getWidth(), (double) image2.getWidth10()) == 0;
                    boolean imgHeightScaled = GeometryUtil.compareValues((double) bounds.getHeight(), (double) image2.getHeight9()) == 0;
                    drawImage4(image3, matrix, null, new boolean[]
                            {imgWidthScaled, imgHeightScaled}, b2, fr == 0);
                } else {
                    drawImage4(image3, matrix, null, new boolean[]
                                    {true, true}, b2,
                            ((matrix.getTranslateX() == 0) && (matrix.getTranslateY() == 0))
                            || (matrix.getMatrixValues()[1] != 0)
                            || (matrix.getMatrixValues()[2] != 0)
                            || (factors[0] < 1 && factors[1] < 1));
                }
            } finally {
                this.applyRegionNoSave(saved);
            }

            return true;
        }

        return false;

    }

    /**
     * The canvas is at least as large as the image. A negative target origin shrinks the target's
     * share, so a 120-wide target at x = -30 counts as 90, and a 100-wide image keeps the canvas
     * at 100.
     */
    private BitmapImage createBitmapImage(RasterImage image, IntRect targetArea, float xResolution, float yResolution) {
        BitmapImage image3 = new BitmapImage(Math.max(image.getWidth10(),
                targetArea.getWidth() + ((targetArea.getX() < 0) ? targetArea.getX() : 0)),
                Math.max(image.getHeight9(),
                        targetArea.getHeight() + ((targetArea.getY() < 0) ? targetArea.getY() : 0)));

        image3.setResolution(xResolution, yResolution);
        return image3;
    }

    /**
     * Relative zoom around the default resolution. At or above the default it is coeff * (1 + x),
     * so 144 against 96 gives x = 0.5 and coeff * 1.5. Below it is coeff * (1 - x / (x - 1)), so
     * 48 against 96 gives x = 0.5 and coeff * 2.
     */
    private float computeZoom(float imageResolution, float defaultResolution, float coeff) {
        float zoom = 1;
        float x = (Math.abs(imageResolution - defaultResolution) / defaultResolution);
        // The 0.0001 tolerance sends resolutions just under the default to the first formula, so
        // equal values do not flip branches on rounding.
        if (imageResolution >= defaultResolution - 0.0001) {
            zoom = coeff * (x + 1);

        } else {
            zoom = coeff * (-x / (x - 1) + 1);
        }

        return zoom;
    }

    /**
     * scalingRatios must use the ten-entry layout built in drawImageAlongPoints: region, texture,
     * scaled X/Y, unscaled X/Y, and two pairs of join widths.
     */
    private void adjustFit(RasterImage image, Ref<Matrix2> matrixRef, float[] scalingRatios, ClipRegion region) {
        float rx = GeometryUtil.defaultDpiX() / this.getLineWidth();
        float ry = GeometryUtil.defaultDpiY() / this.getMiterLimit();

        float imagePhysicalResolutionX = (float) image.getHorizontalResolution();
        float imagePhysicalResolutionY = (float) image.getVerticalResolution();
        float regionScaleX = scalingRatios[0];
        float regionScaleY = scalingRatios[1];
        float lineJoinScaleX = scalingRatios[2];
        float lineJoinScaleY = scalingRatios[3];
        float unlineJoinScaleX = scalingRatios[4];
        float unlineJoinsScaleY = scalingRatios[5];
        float lineJoin2PxWidthX = scalingRatios[6];
        float lineJoin2PxWidthY = scalingRatios[7];
        float twoPxWidthX = scalingRatios[8];
        float twoPxWidthY = scalingRatios[9];
        Matrix2 originalMatrix = matrixRef.value;
        Matrix2 matrix = originalMatrix;
        int pointCount = 0;
        new Matrix2();

        float[] factors = new float[2];
        factors[0] = 1.0F;
        factors[1] = 1.0F;

        // The 0.1 tolerance treats near-equal resolutions as equal. The X factor changes only when
        // the line width is below the image resolution but above the default DPI.
        if (this.getLineWidth() < imagePhysicalResolutionX - 0.1) {
            if (this.getLineWidth() < GeometryUtil.defaultDpiX()) {
                matrix = new Matrix2(
                        originalMatrix.getMatrixValues()[0],
                        originalMatrix.getMatrixValues()[1],
                        originalMatrix.getMatrixValues()[2],
                        originalMatrix.getMatrixValues()[3],
                        originalMatrix.getMatrixValues()[4],
                        originalMatrix.getMatrixValues()[5]);
            } else
            {
                if (this.getLineWidth() > GeometryUtil.defaultDpiX()) {
                    matrix = new Matrix2(originalMatrix.getMatrixValues()[0], originalMatrix.getMatrixValues()[1],
                            originalMatrix.getMatrixValues()[2], originalMatrix.getMatrixValues()[3],

                            originalMatrix.getMatrixValues()[4], originalMatrix.getMatrixValues()[5]);
                    factors[0] = unlineJoinScaleX;
                }
            }
        } else {
            if (this.getLineWidth() > (imagePhysicalResolutionX + 0.1)) {
                if (!(this.getLineWidth() < GeometryUtil.defaultDpiX())) {
                    if (this.getLineWidth() > GeometryUtil.defaultDpiX()) {

                    }
                }
            }
        }

        // Same rule for the vertical axis, using the miter limit and the vertical resolutions.
        if (this.getMiterLimit() < imagePhysicalResolutionY - 0.1) {
            if ((float) this.getMiterLimit() < GeometryUtil.defaultDpiY()) {

                matrix = new Matrix2(originalMatrix.getMatrixValues()[0], originalMatrix.getMatrixValues()[1],
                        originalMatrix.getMatrixValues()[2], originalMatrix.getMatrixValues()[3],
                        originalMatrix.getMatrixValues()[4], originalMatrix.getMatrixValues()[5]);
            } else
            {
                if (this.getMiterLimit() > GeometryUtil.defaultDpiY()) {
                    matrix = new Matrix2(originalMatrix.getMatrixValues()[0], originalMatrix.getMatrixValues()[1],
                            originalMatrix.getMatrixValues()[2], originalMatrix.getMatrixValues()[3],

                            originalMatrix.getMatrixValues()[4], originalMatrix.getMatrixValues()[5]);
                    factors[1] = unlineJoinsScaleY;
                }
            }
        } else {
            if (this.getMiterLimit() > (imagePhysicalResolutionY + 0.1)) {
                if (!((float) this.getMiterLimit() < GeometryUtil.defaultDpiY())) {
                    if (this.getMiterLimit() > GeometryUtil.defaultDpiY()) {

                    }
                }
            }
        }

        // If neither branch above built a new matrix, this matrix is the same object the caller
        // passed in, so the caller's matrix is rescaled in place as well as returned through the
        // ref.
        matrix.setScale(factors[0], factors[1]);

        if ((rx >= 1) && (ry >= 1)) {
            Matrix2 matrix4 = new Matrix2();
            this.getFont().copy().reset();
            matrix4.setScale(unlineJoinScaleX, unlineJoinsScaleY);
        } else {
            Matrix2 matrix2 = matrix.copy();

            matrix2.getAffineTransform().concatenate(this.getFont().getAffineTransform());
            Matrix2 font = this.getFont().copy();
            font.reset();
            matrix2.getAffineTransform().preConcatenate(font.getAffineTransform());
        }

        matrixRef.value = matrix;
    }


}
