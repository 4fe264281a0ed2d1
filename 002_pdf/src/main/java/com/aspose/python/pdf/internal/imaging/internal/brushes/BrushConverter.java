/*
 * Turns drawing-layer brush descriptions into backend paint objects and checks gradient blend
 * arrays. convertBrush dispatches on the brush's integer type code to one private converter per
 * kind. The gradient and shading converters also reshape color stops into a gradient ColorBlend,
 * adding a final stop at position 1 when needed. Paints that need closing are closed if a later
 * step throws before they are returned, so the caller receives only a fully configured paint. The
 * rounding helpers change the given rectangle or point in place and return that same object.
 */
package com.aspose.python.pdf.internal.imaging.internal.brushes;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.drawing.AxialShading;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.drawing.TransformedBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;
import com.aspose.python.pdf.internal.imaging.internal.collections.FloatList;
import com.aspose.python.pdf.internal.imaging.internal.render6.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.graphics.ColorBlend;
import com.aspose.python.pdf.internal.graphics.ColorMatrix;
import com.aspose.python.pdf.internal.graphics.ColorPair;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.paints.BrushBase;
import com.aspose.python.pdf.internal.paints.ColorArrayBrush;
import com.aspose.python.pdf.internal.paints.GradientBrushImpl;
import com.aspose.python.pdf.internal.paints.HatchBrushImpl;
import com.aspose.python.pdf.internal.paints.SolidBrushImpl;
import com.aspose.python.pdf.internal.paints.StreamBrush;
import com.aspose.python.pdf.internal.paints.TextureBrushImpl;
import com.aspose.python.pdf.internal.collections.ObjectList;

/// <summary>
    /// Provides methods for converting brushes. Provides methods for checking gradient brush parameters.
    /// </summary>
    public final class BrushConverter {
        /**
         * Shared by both rounding helpers, so rectangles and points are rounded to the same
         * precision.
         */
        private static final int precision = 5;

        /**
         * Blocks instantiation; all members are static.
         */
        private BrushConverter() {
        }

        /// <summary>
        /// Creates the default color blend.
        /// </summary>
        /// <returns>The color blend.</returns>
        public static ColorBlend createDefaultBlend() {
            // Holds one factor and one position, both 1. validateBlend accepts this because its
            // first and last position checks apply only to two or more positions.
            ColorBlend blend = new ColorBlend();
            blend.setFactors(new float[]{1});
            blend.setPositions(new float[]{1});
            return blend;
        }

        /// <summary>
        /// Creates the default color blend.
        /// </summary>
        /// <returns>The color blend.</returns>
        public static com.aspose.python.pdf.internal.gradient.ColorBlend createDefaultColorBlend() {
            // Black at 0 to white at 1 is the smallest blend that validateColorBlend accepts.
            com.aspose.python.pdf.internal.gradient.ColorBlend blend = new com.aspose.python.pdf.internal.gradient.ColorBlend();
            blend.setColors(new Color2[]{Color2.getBlack(), Color2.getWhite()});
            blend.setPositions(new float[]{0, 1});

            return blend;
        }

        /// <summary>
        /// Checks whether blend parameters are correct.
        /// </summary>
        /// <param name="blend">The blend parameters.</param>
        /// <param name="blendParameterName">The name of blend parameters.</param>
        public static void validateBlend(ColorBlend blend, String blendParameterName) {
            if (blendParameterName == null) {
                throw new ArgumentNullException("blendParameterName");
            }

            if (blend == null) {
                throw new ArgumentNullException("blend");
            }

            // Factors and positions must both be non-empty and of equal length before the position
            // bounds are checked.
            if (blend.getFactors().length == 0) {
                throw new ArgumentException("Expected non empty Factors array.");
            }

            float[] positions = blend.getPositions();
            if (positions.length == 0) {
                throw new ArgumentException("Expected non empty Positions array.");
            }

            if (blend.getFactors().length != positions.length) {
                throw new ArgumentException("The Factors and Positions array should be equal in size.");
            }

            // A single-entry blend has no position limits, so {0.5} passes, while {0, 0.5} fails
            // the last-element check.
            if (positions.length >= 2) {
                // The comparisons are exact, so a first position of 0.00001 or a last of 0.99999
                // is rejected.
                if (positions[0] != 0) {
                    throw new ArgumentException("The first Positions array element should be 0.");
                }

                if (positions[positions.length - 1] != 1) {
                    throw new ArgumentException("The last Positions array element should be 1.0.");
                }
            }
        }

        /// <summary>
        /// Checks whether blend parameters are correct.
        /// </summary>
        /// <param name="blend">The blend parameters.</param>
        /// <param name="blendParameterName">The name of blend parameters.</param>
        public static void validateColorBlend(com.aspose.python.pdf.internal.gradient.ColorBlend blend, String blendParameterName) {
            if (blendParameterName == null) {
                throw new ArgumentNullException("blendParameterName");
            }

            if (blend == null) {
                throw new ArgumentNullException("blend");
            }

            // Unlike validateBlend, at least two colors and two positions are required, and the
            // bounds checks always apply.
            int colorsCount = blend.getColors().length;
            if (colorsCount < 2) {
                throw new ArgumentException("The colors array should contain at least 2 elements.");
            }

            float[] positions = blend.getPositions();
            if (positions.length < 2) {
                throw new ArgumentException("The positions array should contain at least 2 elements.");
            }

            if (positions.length != colorsCount) {
                throw new ArgumentException("The positions and colors arrays should contain the same number of elements.");
            }

            if (positions[0] != 0) {
                throw new ArgumentException("The first element in the positions array should be 0.");
            }

            if (positions[positions.length - 1] != 1) {
                throw new ArgumentException("The last element in the positions array should be 1.0.");
            }
        }

        /// <summary>
        /// Converts the brush into backend specific object.
        /// </summary>
        /// <param name="brush">The brush.</param>
        /// <returns>Backend specific paint object.</returns>
        public static Paint2 convertBrush(Brush2 brush) {
            // The type code picks the cast, so a code that does not match the brush's real class
            // fails at the cast. Code 4 sends an AxialShading to the path-gradient converter.
            switch (brush.getType()) {
                case 0:
                    return convertSolidBrush((SolidBrush) brush);
                case 1:
                    return convertHatchBrush((HatchBrush) brush);
                case 2:
                    return convertImageBrush((ImageBrush) brush);
                case 3:
                    return convertLinearGradientBrush((LinearGradientBrush) brush);
                case 4:
                    return convertPathGradientBrush((AxialShading) brush);
                default:
                    throw new InvalidOperationException("Unknown brush type.");
            }
        }

        /**
         * Builds the fill path by passing a PathBuilder to the shading's path. With color stops it
         * makes a StreamBrush from the converted blend. Without them it makes a ColorArrayBrush
         * from the stop colors and background. Both kinds then get the shading's transform and
         * wrap mode, and its end point as their center.
         */
        private static Paint2 convertPathGradientBrush(AxialShading shading) {
            PathBuilder builder = new PathBuilder();
            shading.getPath().accept(builder);

            // Cleared only after every setter has succeeded, so a throw anywhere before that
            // closes the partly built brush.
            boolean needDispose = true;
            BrushBase brush = null;
            try {
                if (shading.getColorStops() != null) {
                    StreamBrush streamBrush = new StreamBrush(builder.getPath());
                    // Closes the stream brush if converting the stops throws. Setting brush to
                    // null keeps the outer finally from closing it a second time.
                    boolean disposeStreamBrush = true;
                    try {
                        streamBrush.setColorBlend(convertGradientStops(shading, true));
                        brush = streamBrush;
                        disposeStreamBrush = false;
                    } finally {
                        if (disposeStreamBrush) {
                            streamBrush.close();
                            brush = null;
                        }
                    }
                } else {
                    Color2[] src = shading.getStopColors();
                    // Copies the array itself into a new one for the brush; the Color2 elements
                    // are shared, not copied.
                    Color2[] colors = new Color2[src.length];
                    for (int i = 0; i < colors.length; i++) {
                        colors[i] = src[i];
                    }

                    ColorArrayBrush arrayBrush = new ColorArrayBrush(builder.getPath());
                    arrayBrush.setBackgroundColor(shading.getBackground());
                    arrayBrush.setColors(colors);
                    brush = arrayBrush;
                }

                brush.setTransform(shading.getTransform());
                brush.setWrapMode(shading.getWrapMode());
                brush.setCenter(new PointF(shading.getEndPoint().getX(), shading.getEndPoint().getY()));
                needDispose = false;
            } finally {
                if (needDispose && brush != null) {
                    brush.close();
                }
            }

            return brush;
        }

        public static RectangleF roundRectangle(RectangleF rectangle) {
            // Overwrites the given rectangle's fields and returns that same rectangle, so the
            // caller's object changes too.
            rectangle.setX((float) CoordinateRounding.round(rectangle.getX(), precision));
            rectangle.setY((float) CoordinateRounding.round(rectangle.getY(), precision));
            rectangle.setWidth((float) CoordinateRounding.round(rectangle.getWidth(), precision));
            rectangle.setHeight((float) CoordinateRounding.round(rectangle.getHeight(), precision));
            return rectangle;
        }

        public static FloatPoint roundPoint(FloatPoint point) {
            point.setX((float) CoordinateRounding.round(point.getX(), precision));
            point.setY((float) CoordinateRounding.round(point.getY(), precision));
            return point;
        }

        /**
         * Start and end points take priority when both are non-empty. Otherwise the brush's
         * rectangle, angle and scaled flag define the gradient, and an empty rectangle gives a
         * null paint.
         */
        private static Paint2 convertLinearGradientBrush(LinearGradientBrush brush) {
            boolean needDispose = true;
            GradientBrushImpl gradient = null;
            try {
                RectangleF rect = roundRectangle(brush.getRect());
                FloatPoint start = roundPoint(brush.getStartPoint());
                FloatPoint end = roundPoint(brush.getEndPoint());

                if (!start.isEmpty() && !end.isEmpty()) {
                    gradient = new GradientBrushImpl(start, end);
                } else {
                    if (rect.isEmpty()) {
                        // Returns before any gradient exists, so the finally block has nothing to
                        // close.
                        return null;
                    }

                    gradient = new GradientBrushImpl(rect, (float) brush.getAngle(), brush.isScaled());
                }

                gradient.setTransform(brush.getTransform());
                gradient.setWrapMode(brush.getWrapMode());

                // Without stops, the gradient keeps whatever blend GradientBrushImpl starts with.
                if (brush.getColorStops() != null) {
                    gradient.setColorBlend(convertGradientStops(brush, false));
                }

                needDispose = false;
            } finally {
                if (needDispose && gradient != null) {
                    gradient.close();
                }
            }

            return gradient;
        }

        /**
         * Copies each stop's color and offset in order. If the last offset is not exactly 1, it
         * adds a stop at 1 with the last color. For example, offsets 0 and 0.4 become positions 0,
         * 0.4 and 1, and the 0.4 color repeats at 1. At least one stop is required, since the last
         * position is read.
         */
        private static com.aspose.python.pdf.internal.gradient.ColorBlend convertGradientStops(TransformedBrush brush, boolean isStraight) {
            ColorStop[] stops = brush.getColorStops();
            ObjectList colors = new ObjectList(stops.length);
            FloatList positions = new FloatList(stops.length);
            for (ColorStop stop : stops) {
                colors.addItem(stop.getColor());
                positions.add(stop.getOffset());
            }

            if (positions.get(positions.size() - 1) != 1) {
                positions.add(1.0F);
                // The added stop receives a Clone of the last color, not the same instance.
                colors.addItem(((Color2) colors.get_Item(colors.size() - 1)).Clone());
            }

            com.aspose.python.pdf.internal.gradient.ColorBlend blend = new com.aspose.python.pdf.internal.gradient.ColorBlend();
            blend.setColors((Color2[]) colors.toArray(new Color2[0]));
            blend.setPositions(positions.toArray());
            return blend;
        }

        /**
         * Sets up image attributes first (the color remap table, then opacity). It then decodes
         * the brush's image bytes and wraps the image, its bounds and the attributes in a texture
         * paint with the brush's transform and wrap mode.
         */
        private static Paint2 convertImageBrush(ImageBrush imageBrush) {
            ImageAttributes attributes = new ImageAttributes();
            applyRemapTable(imageBrush, attributes);
            applyColorMatrix(imageBrush, attributes);

            ImageLoadOptions options = new ImageLoadOptions();
            options.setFlag(true);
            Image2 image = Image2.loadAt(new ImageStream(imageBrush.getImageData()), 0L, options);

            RectangleF bounds = getImageBounds(imageBrush, image);
            TextureBrushImpl brush = new TextureBrushImpl(image, bounds, attributes);
            brush.setTransform(imageBrush.getTransform());
            brush.setWrapMode(imageBrush.getWrapMode());

            return brush;
        }

        private static void applyRemapTable(ImageBrush imageBrush, ImageAttributes attributes) {
            Color2[] remapColors = imageBrush.getColors();
            if (remapColors == null) {
                return;
            }

            // Consecutive colors form old/new pairs. With an odd count the last color is dropped;
            // for example, 5 colors give 2 pairs.
            ColorPair[] colorMap = new ColorPair[remapColors.length / 2];
            for (int i = 0; i < colorMap.length; i++) {
                ColorPair pair = new ColorPair();
                pair.setOldColor(remapColors[i * 2]);
                pair.setNewColor(remapColors[(i * 2) + 1]);

                colorMap[i] = pair;
            }

            attributes.setRemapTable(colorMap);
        }

        private static void applyColorMatrix(ImageBrush imageBrush, ImageAttributes attributes) {
            // -Float.MAX_VALUE marks an unset opacity; in that case no color matrix is applied.
            if (imageBrush.getOpacity() == -Float.MAX_VALUE) {
                return;
            }

            ColorMatrix matrix = new ColorMatrix();
            // Only the entry at row 3, column 3 is set to the opacity; all other entries keep the
            // new matrix's defaults.
            matrix.set_Item(3, 3, imageBrush.getOpacity());
            attributes.setColorMatrix(matrix, 0, 1);
        }

        private static RectangleF getImageBounds(ImageBrush imageBrush, Image2 image) {
            // An empty source rectangle means the whole image: a 200x100 image gives bounds (0, 0,
            // 200, 100).
            return RectangleF.op_Equality(imageBrush.getSourceRect(), RectangleF.getEmpty())
                    ? new RectangleF(0.0F, 0.0F, image.getWidth(), image.getHeight())
                    : imageBrush.getSourceRect();
        }

        private static Paint2 convertHatchBrush(HatchBrush brush) {
            HatchBrushImpl hatch = new HatchBrushImpl();
            // Copies only the style and the two colors; unlike the other converters, no transform
            // or wrap mode is applied.
            hatch.setHatchStyle(brush.getHatchStyle());
            hatch.setForeColor(brush.getForegroundColor());
            hatch.setBackColor(brush.getBackgroundColor());

            return hatch;
        }

        private static Paint2 convertSolidBrush(SolidBrush brush) {
            // Rebuilds the color from its packed ARGB value, so the backend paint gets its own
            // Color2 with the same channels.
            return new SolidBrushImpl(Color2.fromArgb(brush.getColor().toArgb()));
        }
    }
