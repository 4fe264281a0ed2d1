package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.common.Ref;
import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.imaging.ImageData;
import com.aspose.python.pdf.internal.imaging4.MetafileImage;
import com.aspose.python.pdf.internal.imaging.PlayState;
import com.aspose.python.pdf.internal.metafiles.PlayContext;
import com.aspose.python.pdf.internal.ms.System.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.NotImplementedException;
import com.aspose.python.pdf.internal.units.UnitConverter;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2 {
    private Integer hintLevel = 3;
    private Integer defaultSpacing = 3;
    private int defaultTabSize = 4;
    private int alignment;

    /**
     * A line holds its segments, the widths of its tabs and its running width. toString lists each
     * tab width by index.
     */
    class TextLine {
        List<TextRenderer.TextSegment> segments = new ArrayList<>();
        List<Float> tabWidths = new ArrayList<>();
        TextRenderer.TextSegment current = null;
        float width = 0.0F;

        @Override
        public String toString() {
            String s = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++) {
                s = s + i + "-" + tabWidths.get(i) + " ";
            }
            return s;
        }
    }

    /**
     * A segment holds its position, size, text, position index and tab flag.
     */
    class TextSegment {
        float x = 0.0F;
        float y = 0.0F;
        float width = 0.0F;
        float height = 0.0F;
        String text = "";
        int position = 0;
        boolean tabbed = false;
        boolean positioned = false;

        /**
         * Only this method sets positioned, so a segment at (0, 0) can be told apart from an
         * unplaced one.
         */
        public void setPosition(float newX, float newY) {
            x = newX;
            y = newY;
            positioned = true;
        }

        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + width + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    // Adjusts the image matrix and the clip when the device resolution differs from the image resolution.
    private void fitTransform(RasterImage image, Ref<Matrix2> matrixRef,
            float[] factors, ClipRegion clip) {
        float dpiRatioX = UnitConverter.getDefaultDpiX() / getDpiX();
        float dpiRatioY = UnitConverter.getDefaultDpiY() / getDpiY();
        // factors needs at least ten entries in this fixed order.
        float baseFactor = factors[0];
        float commonScale = factors[1];
        float widthFactor = factors[2];
        float heightFactor = factors[3];
        float scaleX = factors[4];
        float scaleY = factors[5];
        float extraX = factors[6];
        float extraY = factors[7];
        float extraWidth = factors[8];
        float extraHeight = factors[9];
        Matrix2 matrix = matrixRef.value;
        int index = 0;
        new Matrix2();
        float[] scales = {1.0F, 1.0F};
        // A 0.1 DPI tolerance keeps near-equal resolutions from counting as different.
        if (getDpiX() < image.getHorizontalResolution() - 0.1) {
            if (getDpiX() < UnitConverter.getDefaultDpiX()) {
                matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                        matrix.getElements()[4], matrix.getElements()[5]);
            } else if (getDpiX() > UnitConverter.getDefaultDpiX()) {
                // The x offset becomes offsetX * (widthFactor * commonScale - 1) / m11. For
                // example, 100 * (1.5 - 1) / 2 = 25.
                matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                        getTransform().getOffsetX() * (widthFactor * commonScale - 1.0F) / getTransform().getElements()[0], matrix.getElements()[5]);
                scales[0] = scaleX;
            }
        } else if (getDpiX() > image.getHorizontalResolution() + 0.1 && !(getDpiX() < UnitConverter.getDefaultDpiX())
                && getDpiX() > UnitConverter.getDefaultDpiX()) {
            matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                    matrix.getElements()[4], matrix.getElements()[5]);
        }
        if (getDpiY() < image.getVerticalResolution() - 0.1) {
            if (getDpiY() < UnitConverter.getDefaultDpiY()) {
                matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                        matrix.getElements()[4], matrix.getElements()[5]);
            } else if (getDpiY() > UnitConverter.getDefaultDpiY()) {
                matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                        matrix.getElements()[4], getTransform().getOffsetY() * (heightFactor * commonScale - 1.0F) / getTransform().getElements()[3]);
                scales[1] = scaleY;
            }
        } else if (getDpiY() > image.getVerticalResolution() + 0.1 && !(getDpiY() < UnitConverter.getDefaultDpiY())
                && getDpiY() > UnitConverter.getDefaultDpiY()) {}
        // The scales stay 1 except in the branches where the device DPI is above the default.
        matrix.scale(scales[0], scales[1]);
        // Both ratios at or above 1 mean the device DPI is at most the default.
        if (dpiRatioX >= 1.0F && dpiRatioY >= 1.0F) {
            Matrix2 identity = new Matrix2();
            getTransform().copy().invert();
            clip.transform(identity);
        } else {
            if (clip.isInfinite(this)) {}
            Matrix2 combined = matrix.copy();
            combined.getAffineTransform().concatenate(getTransform().getAffineTransform());
            Matrix2 inverse = getTransform().copy();
            inverse.invert();
            combined.getAffineTransform().preConcatenate(inverse.getAffineTransform());
            if (getDpiY() < image.getVerticalResolution() - 0.1) {}
            if (getDpiX() < image.getHorizontalResolution() - 0.1) {
                clip.translate(-combined.getOffsetX(), 0.0F);
                clip.translate(getTransform().getOffsetX() * (widthFactor * commonScale - 1.0F) / 1.0F, 0.0F);
            } else if (getDpiX() > image.getHorizontalResolution() + 0.1) {}
        }
        // The replaced matrix goes back to the caller through matrixRef.
        matrixRef.value = matrix;
        setClipRegion(clip);
    }

    @Override
    public void drawImage(RasterImage image, Point[] destPoints, Rectangle srcRect, int srcUnit, ImageData imageData) {
        drawImage(image, PointF.fromPoints(destPoints), RectF.fromRectangle(srcRect), srcUnit, imageData);
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectF srcRect, int srcUnit, ImageData imageData) {
        // destPoints is checked before image, so a call with both null reports destPoints.
        if (destPoints == null) {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        }
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        // Metafiles are played through drawPointsAligned and skip the point-count check.
        if (image instanceof MetafileImage) {
            drawPointsAligned((MetafileImage) image, destPoints, srcRect, srcUnit, new Graphics2.ContextResultOperation() {
                @Override
                public boolean run(MetafileImage metafile,
                        PlayContext context, Graphics2 graphics, PlayState state) {
                    metafile.play(context.getFrame(), context, graphics);
                    return true;
                }
            });
        } else {
            int length = destPoints.length;
            // Only three points reach drawImageSimplePoints; four throw NotImplementedException.
            if (length != 3 && length != 4) {
                throw new ArgumentException("Value of 'destPoints' is invalid");
            }
            if (destPoints != null && destPoints.length == 4) {
                throw new NotImplementedException();
            }
            drawImageSimplePoints(image, destPoints, srcRect, srcUnit, imageData);
        }
    }

    @Override
    public void drawImage(RasterImage image, int x, int y, int width, int height) {
        drawImage(image, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawImage(RasterImage image, float x, float y, float width, float height) {
        drawImage(image, x, y, width, height, false);
    }

    private void drawImage(RasterImage image, float x, float y, float width, float height, boolean forceDpiScale) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        Matrix2 matrix = new Matrix2();
        matrix.translate(x, y);
        int imageWidth = image.getNativeImage().getImage().getWidth(null);
        int imageHeight = image.getNativeImage().getImage().getHeight(null);
        // This is the requested size over the pixel size. For example, width 50 for a 200-pixel
        // image gives 0.25.
        double scaleX = (double) width / imageWidth;
        double scaleY = (double) height / imageHeight;
        int compareX = UnitConverter.compare(scaleX, 1.0);
        int compareY = UnitConverter.compare(scaleY, 1.0);
        // Page unit 1 ignores the page scale. Any other unit multiplies the page scale by that
        // unit's scale.
        double pageScale = getPageUnit() != 1 ? getPageScale() * UnitConverter.getUnitScales()[getPageUnit()] : 1.0;
        double defaultScaleX = 1.0;
        double defaultScaleY = 1.0;
        // When the requested size equals the pixel size, the scale is 1/pageScale, so the page
        // transform leaves the image at its pixel size. With pageScale 2, this is 0.5.
        double finalScaleX = compareX != 0 ? scaleX : 1.0 / pageScale;
        double finalScaleY = compareY != 0 ? scaleY : 1.0 / pageScale;
        // DPI correction applies only when forced or for a page unit other than 1. For example, a
        // device DPI of 192 with an image DPI of 96 doubles the scale.
        if (forceDpiScale || getPageUnit() != 1) {
            if (UnitConverter.compare(getDpiX(), image.getHorizontalResolution()) != 0) {
                finalScaleX *= (double) (getDpiX() / image.getHorizontalResolution());
            }
            if (UnitConverter.compare(getDpiY(), image.getVerticalResolution()) != 0) {
                finalScaleY *= (double) (getDpiY() / image.getVerticalResolution());
            }
        }
        // Absolute values are taken because a negative size mirrors the image, while the resampled
        // bitmap below needs positive sizes.
        double[] absScales = {Math.abs(finalScaleX), Math.abs(finalScaleY)};
        RenderingHints renderingHints = getGraphics2D().getRenderingHints();
        renderingHints.containsKey(RenderingHints.KEY_INTERPOLATION);
        // Any hint other than nearest neighbour, including an unset one, counts as interpolated.
        int interpolated = renderingHints.get(RenderingHints.KEY_INTERPOLATION)
                != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR ? 1 : 0;
        // Draw directly unless the image is a bitmap that is being shrunk with a smoothing interpolation.
        if ((defaultSpacing.intValue() == 1 && getSmoothingMode() == 3 && getCompositingQuality() == 0 || !(image instanceof Bitmap)
                || compareX != -1 && compareY != -1 || (interpolated == 0 || getSmoothingMode() == 3 || getSmoothingMode() == -1 || getCompositingQuality() == -1)
                && (interpolated == 0 || getCompositingQuality() == 0 || getCompositingQuality() == -1) && (getInterpolationMode() != 3 || getSmoothingMode() != 3 || getCompositingQuality() != 0) ? 0 : 1) == 0 && (compareX
                != -1 && compareY != -1 || absScales.length != 2 || !(image instanceof Bitmap)
                || !(absScales[0] < 1.0) && !(absScales[1] < 1.0) || getInterpolationMode() == 5 || getInterpolationMode() != 2 && getInterpolationMode() != 7 && getInterpolationMode() != 6)) {
            // The direct path puts the whole scale into the matrix.
            matrix.scale((float) finalScaleX, (float) finalScaleY);
            drawImage(image, matrix);
            return;
        }
        // On the resampling path, each axis below 1 is resampled into a new bitmap and its matrix
        // scale is reset to 1 so it is not shrunk twice. For example, 400 px at 0.25 gives a 100
        // px bitmap drawn at scale 1.
        float sourceWidth = image.getNativeImage().getImage().getWidth(null);
        float sourceHeight = image.getNativeImage().getImage().getHeight(null);
        int scaledWidth = (int) (sourceWidth * absScales[0]);
        int scaledHeight = (int) (sourceHeight * absScales[1]);
        // If either target size truncates to 0, the original image is kept.
        if (scaledWidth > 0 && scaledHeight > 0) {
            image = new Bitmap(image, absScales[0] < 1.0 ? scaledWidth : (int) sourceWidth,
                    absScales[1] < 1.0 ? scaledHeight : (int) sourceHeight);
        }
        if (absScales[0] < 1.0) {
            finalScaleX = 1.0;
        }
        if (absScales[1] < 1.0) {
            finalScaleY = 1.0;
        }
        matrix.scale((float) finalScaleX, (float) finalScaleY);
        // Results under 2% of the page-scaled size go through the overload with the extra flags.
        if (!(scaleX * pageScale < 0.02) && !(scaleY * pageScale < 0.02)) {
            drawImage(image, matrix);
        } else {
            drawImage(image, matrix, null, new boolean[]{true, true}, true, false);
        }
    }

    @Override
    public void drawImage(RasterImage image, int x, int y, Rectangle srcRect, int srcUnit) {
        drawImage(image, x, y, RectF.fromRectangle(srcRect), srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, float x, float y, RectF srcRect, int srcUnit) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        float unitFactor = UnitConverter.convert(1, srcUnit, 1.0F);
        UnitConverter.convert(1, getPageUnit(), 1.0F);
        UnitConverter.convertScaled(getPageUnit(), srcUnit, getDpiX(), 1.0F);
        UnitConverter.convertScaled(getPageUnit(), srcUnit, getDpiY(), 1.0F);
        UnitConverter.convertScaled(srcUnit, getPageUnit(), getDpiX(), 1.0F);
        UnitConverter.convertScaled(srcUnit, getPageUnit(), getDpiY(), 1.0F);
        UnitConverter.convertScaled(getPageUnit(), 2, getDpiX(), 1.0F);
        UnitConverter.convertScaled(getPageUnit(), 2, getDpiY(), 1.0F);
        UnitConverter.convertScaled(srcUnit, 2, getDpiX(), 1.0F);
        UnitConverter.convertScaled(srcUnit, 2, getDpiY(), 1.0F);
        int pixelUnit = 2;
        RectF pixelRect = new RectF(UnitConverter.convert(srcUnit, pixelUnit, srcRect.getX()),
                UnitConverter.convert(srcUnit, pixelUnit, srcRect.getY()),
                UnitConverter.convert(srcUnit, pixelUnit, srcRect.getWidth()),
                UnitConverter.convert(srcUnit, pixelUnit, srcRect.getHeight()));
        // This is device DPI over image DPI, divided by the page unit scale. For example, 192 / 96
        // / 1 = 2.
        double scaleX = getDpiX() / image.getHorizontalResolution() / UnitConverter.getUnitScales()[getPageUnit()];
        double scaleY = getDpiY() / image.getVerticalResolution() / UnitConverter.getUnitScales()[getPageUnit()];
        AffineTransform scaleInstance = AffineTransform.getScaleInstance(scaleX, scaleY);
        float imageDpiX = image.getHorizontalResolution();
        float imageDpiY = image.getVerticalResolution();
        float imageDpiRatioX = imageDpiX / UnitConverter.getDefaultDpiX();
        float imageDpiRatioY = imageDpiY / UnitConverter.getDefaultDpiY();
        float dpiRatioX = getDpiX() / UnitConverter.getDefaultDpiX();
        float dpiRatioY = getDpiY() / UnitConverter.getDefaultDpiY();
        float resolutionRatioX = imageDpiX / getDpiX();
        float resolutionRatioY = imageDpiY / getDpiY();
        float srcX = srcRect.getX();
        float srcY = srcRect.getY();
        // In non-device page units the position is scaled by device DPI over default DPI. With a
        // ratio of 2, x = 10 becomes 20.
        if (!UnitConverter.isDeviceUnit(getPageUnit())) {
            x *= dpiRatioX;
            y *= dpiRatioY;
        }
        // The points are upper-left, upper-right and lower-left, so pixelRect maps to a
        // destination of the same size at (x, y).
        PointF[] destPoints = {new PointF(x, y), new PointF(x + pixelRect.getWidth(), y), new PointF(x, y + pixelRect.getHeight())};
        Matrix2 matrix = new Matrix2(pixelRect, destPoints);
        ClipRegion savedClip = getRegion();
        int sameResolution = UnitConverter.compare(imageDpiX, getDpiX()) == 0
                && UnitConverter.compare(imageDpiY, getDpiY()) == 0 ? 1 : 0;
        Object placeholder = null;
        // Rescale is set only for a device source unit when all four device and image DPI ratios
        // differ from 1.
        int rescale = UnitConverter.isDeviceUnit(srcUnit) && UnitConverter.compare(dpiRatioX, 1.0) != 0
                && UnitConverter.compare(dpiRatioY, 1.0) != 0
                && UnitConverter.compare(imageDpiRatioX, 1.0) != 0
                && UnitConverter.compare(imageDpiRatioY, 1.0) != 0 ? 1 : 0;
        ClipRegion imageClip;
        // If the resolutions differ and rescale is off, the clip size is widened by the image DPI
        // ratio.
        if (sameResolution == 0 && rescale == 0) {
            imageClip = new ClipRegion(new RectF((float) (x / scaleX), (float) (y / scaleY), pixelRect.getWidth() * imageDpiRatioX, pixelRect.getHeight() * imageDpiRatioY));
        } else {
            imageClip = new ClipRegion(new RectF((float) (x / scaleX), (float) (y / scaleY), pixelRect.getWidth(), pixelRect.getHeight()));
        }
        // The clip origin was divided by the DPI scale above, so this transform brings it back to
        // (x, y) while its size is scaled. For example, x = 10 and scaleX = 2 give 5, then 10
        // again.
        imageClip.transform(Matrix2.fromAffineTransform(scaleInstance));
        float unusedOffsetX = 0.0F;
        float unusedOffsetY = 0.0F;
        // unitFactor divides the source offset before it is subtracted along with the matrix
        // offset.
        float offsetX = x - srcX * dpiRatioX / unitFactor - matrix.getOffsetX();
        float offsetY = y - srcY * dpiRatioY / unitFactor - matrix.getOffsetY();
        // This branch applies when the device is at default DPI, the image is not, and the source
        // unit is a device unit. The clip shrinks by 1/imageDpiRatio about its own top-left
        // corner: translate to the origin, scale, then translate back. With a ratio of 2, a
        // 100-wide clip becomes 50 wide at the same corner.
        if (sameResolution == 0 && UnitConverter.compare(dpiRatioX, 1.0) == 0
                && UnitConverter.compare(dpiRatioY, 1.0) == 0
                && UnitConverter.isDeviceUnit(srcUnit)) {
            matrix.translate(offsetX, offsetY);
            Rectangle2D bounds2D = imageClip.getBounds2D();
            float boundsX = (float) bounds2D.getX();
            float boundsY = (float) bounds2D.getY();
            // This moves the image by the part of the source offset lost to the resolution ratio.
            // For example, srcX = 40 with ratio 2 gives 40 - 20 = 20.
            matrix.translate(srcX - srcX / imageDpiRatioX, srcY - srcY / imageDpiRatioY);
            imageClip.translate(-boundsX, -boundsY);
            imageClip.transform(new Matrix2(1.0F / imageDpiRatioX, 0.0F, 0.0F, 1.0F / imageDpiRatioY, 0.0F, 0.0F));
            imageClip.translate(boundsX, boundsY);
        } else if (sameResolution == 0 && rescale != 0) {
            float[] elements = matrix.getElements();
            float shiftedX = elements[4] + srcX - srcX / resolutionRatioX;
            float shiftedY = elements[5] + srcY - srcY / resolutionRatioY;
            if (UnitConverter.isDeviceUnit(getPageUnit())) {
                matrix = new Matrix2(elements[0], elements[1], elements[2], elements[3], shiftedX, shiftedY);
            } else {
                matrix = new Matrix2(elements[0], elements[1], elements[2], elements[3],
                        (float) (shiftedX + srcX / resolutionRatioX - srcX * scaleX), (float) (shiftedY + srcY / resolutionRatioY - srcY * scaleY));
            }
        } else if (sameResolution == 0 && !UnitConverter.isDeviceUnit(srcUnit)
                && !UnitConverter.isDeviceUnit(getPageUnit())) {
            matrix.translate(offsetX, offsetY);
        } else if (sameResolution == 0) {
            matrix.translate(offsetX, offsetY);
        }
        // preConcatenate makes the DPI scale act first and the placement matrix second.
        scaleInstance.preConcatenate(matrix.getAffineTransform());
        // An infinite current clip is replaced outright. Otherwise the image clip is intersected
        // with it, so the image never paints outside the existing clip.
        if (getRegion().isInfinite(this)) {
            setClipRegion(imageClip);
        } else {
            imageClip.intersect(savedClip);
            setClipRegion(imageClip);
        }
        // The clip saved before drawing is put back, so the caller's clip is unchanged afterwards.
        drawImage(image, Matrix2.fromAffineTransform(scaleInstance));
        setClipRegion(savedClip);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit) {
        drawImage(image, destRect.copy(), new Rectangle(srcX, srcY, srcWidth, srcHeight), srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit) {
        drawImage(image, RectF.fromRectangle(destRect), new RectF(srcX, srcY, srcWidth, srcHeight), srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
            ImageData imageData) {
        drawImage(image, destRect.copy(), new Rectangle(srcX, srcY, srcWidth, srcHeight), srcUnit, imageData);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
            ImageData imageData) {
        drawImage(image, RectF.fromRectangle(destRect.copy()), new RectF(srcX, srcY, srcWidth, srcHeight), srcUnit, imageData);
    }

    @Override
    public void drawImage(RasterImage image, Point[] destPoints, Rectangle srcRect, int srcUnit, ImageData imageData, Graphics2.AbortCallback callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectF srcRect, int srcUnit, ImageData imageData, Graphics2.AbortCallback callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, Point[] destPoints, Rectangle srcRect, int srcUnit, ImageData imageData, Graphics2.AbortCallback callback,
            int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectF srcRect, int srcUnit, ImageData imageData, Graphics2.AbortCallback callback,
            int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
            ImageData imageData, Graphics2.AbortCallback callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
            ImageData imageData, Graphics2.AbortCallback callback) {
        throw new NotImplementedException();
    }
}
