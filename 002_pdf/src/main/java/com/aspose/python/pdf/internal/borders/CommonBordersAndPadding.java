/*
 * Builds a description of one element's background and its four sides from a style dictionary, and
 * hands out shared copies where it can. fromStyle is the entry point: the private constructor
 * reads colour, opacity, image fields, decoration flags and per-side padding and borders, and
 * equal instances with no length or image objects are swapped for the one held in a static cache.
 * fromStyle then turns a "linear-gradient(...)" image name into a LinearGradient fill, or for any
 * other name loads an SVG or raster image. The side arrays are indexed by BEFORE, AFTER, START and
 * END (0 to 3). The width queries without a RenderContext2 read borders[], those with one read
 * lengths[], and the horizontal and vertical totals add both. BorderInfo2 values are cached the
 * same way, and sides with no border fall back to one shared discard border.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorArrayNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorStop;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.drawing2.SvgSize;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.resources.ImageDimensions;
import com.aspose.python.pdf.internal.resources.ImageResource;
import com.aspose.python.pdf.internal.resources.ResourceContext;
import com.aspose.python.pdf.internal.htmlcontext.DocumentContext;
import com.aspose.python.pdf.internal.writer.PdfObject;
import com.aspose.python.pdf.internal.model.RenderContext2;
import com.aspose.python.pdf.internal.model.ResourceLocator;
import com.aspose.python.pdf.internal.util.ObjectEquality;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.parsing.DictReader;
import com.aspose.python.pdf.internal.svg.SvgRenderer;

public class CommonBordersAndPadding {

    /**
     * Shared by every fromStyle call; what it returns depends on equals and hashCode below.
     */
    private static ObjectCache instanceCache = new ObjectCache();

    /**
     * -1 means not yet computed; the hash is worked out once and is not refreshed if public fields
     * change afterwards.
     */
    private int cachedHash = -1;
    public int mode;
    /**
     * Filled through copyTo, so this object never holds the caller's Color2 instance.
     */
    public Color2 color = new Color2();
    public String imageName;
    public PdfObject imageBrush;
    public PdfObject imageOrigin;
    /**
     * -1 when no usable image name was found (see the constructor).
     */
    public int imageStyle;
    /**
     * Set only by fromStyle, after the caching step.
     */
    private ImageResource image;
    /**
     * The string returned by the SVG locator; empty or null means no SVG background.
     */
    private String svgPath;
    public boolean roundCorners;

    private static final String LINEAR_GRADIENT_NAME = "LINEAR-GRADIENT";

    private static String[] linearGradientNames = {
            LINEAR_GRADIENT_NAME
    };

    /**
     * Set by fromStyle from imageName; null when the name is not a linear-gradient call.
     */
    private BorderFill gradient;

    /**
     * Splits "name(args)" with an anchored regex whose greedy group takes everything up to the
     * last ")". The upper-cased name is looked up in positionNames, and only index 4, the fifth
     * name given to that table, yields a fill. For example "linear-gradient(45, #ff0000ff)" gives
     * "LINEAR-GRADIENT" and formula "45, #ff0000ff". Any other name, a non-matching string or null
     * returns null. An empty name can't match because ".+" needs at least one character.
     */
    private static BorderFill parseGradient(String value) {
        if (value != null) {
            RegexPattern pattern = new RegexPattern("^([\\w-]+)\\((.+)\\)$", 66);
            if (pattern.isMatch(value)) {
                RegexMatch matcher = pattern.match(value);
                if (matcher.getGroups().getCount() == 3) {
                    String gradientName = matcher.getGroups().getGroup(1).getValue();
                    String gradientFormula = matcher.getGroups().getGroup(2).getValue();
                    switch (positionNames.indexOf(StringHelper.toUpperCase(gradientName))) {
                        case 4:
                            return new LinearGradient(gradientFormula);
                    }
                }
            }
        }

        return null;
    }

    public boolean isStartSet() {
        return startSet;
    }

    private void setStartSet(boolean value) {
        startSet = value;
    }

    private boolean startSet;

    public boolean isEndSet() {
        return endSet;
    }

    private void setEndSet(boolean value) {
        endSet = value;
    }

    private boolean endSet;

    public PdfObject getStartBrush() {
        return startBrush;
    }

    private void setStartBrush(PdfObject value) {
        startBrush = value;
    }

    private PdfObject startBrush;

    public PdfObject getEndBrush() {
        return endBrush;
    }

    private void setEndBrush(PdfObject value) {
        endBrush = value;
    }

    private PdfObject endBrush;

    /**
     * True when the decoration style is not kind 9, or when the start or end brush object is
     * non-empty.
     */
    public boolean isModified() {
        return modified;
    }

    private void setModified(boolean value) {
        modified = value;
    }

    private boolean modified;

    public boolean hasGradient() {
        return gradient != null;
    }

    public BorderFill getGradient() {
        return gradient;
    }

    /**
     * Indices 0 to 3 are the corner tokens read by LinearGradient and index 4 is the function name
     * read by parseGradient, so the order of the names must match both switch statements.
     */
    private static final NameTable positionNames = new NameTable("TL", "TR", "BL", "BR", LINEAR_GRADIENT_NAME);

    /**
     * Returns the shared border with line style 95 and a DiscardLength, whose widths are always 0.
     */
    public static BorderInfo2 getEmptyBorder() {
        return emptyBorder;
    }

    /**
     * Reads every field from numbered style keys. Gradient and image data are left for fromStyle.
     */
    private CommonBordersAndPadding(DictReader style) {

        this.mode = style.getValue(8).getKind();
        // The colour is resolved against the document context and copied. A colour whose alpha
        // converts to 0 is stored as Color2.EMPTY.
        Color2 c = style.getValue(9).resolveFormat(style.getPdfDocument().getContext()).copy();
        (TypeHelper.toInt(c.getAlpha(), 6) == 0 ? Color2.EMPTY : c).copyTo(color);
        // Only a NumericValue counts as an opacity; any other raw value is ignored.
        NumericValue opacity = (NumericValue) TypeHelper.as(style.getRawValue(308), NumericValue.class);

        // Scale the alpha of the resolved color by the opacity value.
        if (opacity != null && opacity.getDouble() != 1.0) {
            // Rebuilds from c rather than from color. For example alpha 200 with opacity 0.5 gives
            // alpha 100 with the same red, green and blue. When c's alpha is 0 the result is c's
            // channels with alpha 0, not Color2.EMPTY.
            Color2.fromArgb(TypeHelper.toInt(TypeHelper.toDouble(c.getAlpha(), 6) * opacity.getDouble(), 14), TypeHelper.toInt(c.getRed(), 6), TypeHelper.toInt(c.getGreen(), 6), TypeHelper.toInt(c.getBlue(), 6)).copyTo(color);
        }

        // roundCorners is true only when key 297 has kind 149.
        roundCorners = style.getValue(297).getKind() == 149;
        String imageName = style.getValue(10).toDisplayText();
        // The image fields are kept only when the name is present, is not "none" in any case, and
        // opacity is not exactly 0. Otherwise the empty name makes fromStyle skip gradient parsing
        // and image loading.
        if (imageName != null && !StringHelper.equalsIgnoreCase("none", imageName) && (opacity == null || opacity.getDouble() != 0)) {
            this.imageName = imageName;
            imageStyle = style.getValue(14).getKind();
            imageBrush = style.getValue(12).getObject();
            imageOrigin = style.getValue(13).getObject();
        } else {
            this.imageName = StringHelper.EMPTY;
            imageStyle = -1;
            imageBrush = null;
            imageOrigin = null;
        }

        // Kind 9 leaves both flags and modified false. Kind 222 sets endSet and kind 223 sets
        // startSet. Any other kind sets modified with both flags false.
        int decorationStyleModel = style.getValue(305).getKind();
        if (decorationStyleModel != 9) {
            setEndSet(decorationStyleModel == 222);
            setStartSet(decorationStyleModel == 223);
            setModified(true);
        }

        Value startBrushValue = style.getValue(306);
        if (startBrushValue.getObject().getCount() != 0 || !startBrushValue.getObject().isEmpty()) {
            setModified(true);
        }

        // Stored even when empty; only the modified flag depends on the content.
        setStartBrush(startBrushValue.getObject());

        Value endBrushValue = style.getValue(307);
        if (endBrushValue.getObject().getCount() != 0 || !endBrushValue.getObject().isEmpty()) {
            setModified(true);
        }

        setEndBrush(endBrushValue.getObject());
        // Arguments are side, then colour, style, width and padding keys. Sides 0 to 3 match
        // BEFORE, AFTER, START and END.
        readBorderSide(style, 0, 23, 25, 26, 172);
        readBorderSide(style, 1, 19, 21, 22, 171);
        readBorderSide(style, 2, 47, 49, 50, 177);
        readBorderSide(style, 3, 33, 35, 36, 174);
        // When any corner value is present, every side gets a copy carrying the corners, and
        // missing sides start from emptyBorder. These copies are built by withCorners directly,
        // not by BorderInfo2.create, so they are not cached.
        FontBounds cr = new FontBounds();
        cr.load(style);
        if (cr.hasValues()) {
            if (borders[0] == null) {
                borders[0] = emptyBorder;
            }

            if (borders[1] == null) {
                borders[1] = emptyBorder;
            }

            if (borders[2] == null) {
                borders[2] = emptyBorder;
            }

            if (borders[3] == null) {
                borders[3] = emptyBorder;
            }

            borders[0] = withCorners(borders[0], cr);
            borders[1] = withCorners(borders[1], cr);
            borders[2] = withCorners(borders[2], cr);
            borders[3] = withCorners(borders[3], cr);
        }
    }

    /**
     * Copies style, length, colour and offsets and attaches cr. BorderInfo2 equality ignores
     * corners, so the copy still equals its source.
     */
    private static BorderInfo2 withCorners(BorderInfo2 source, FontBounds cr) {
        BorderInfo2 copy = new BorderInfo2(source.lineStyle, source.length, source.color);
        copy.leftOffset = source.leftOffset;
        copy.rightOffset = source.rightOffset;
        copy.corners = cr;
        return copy;
    }

    public static CommonBordersAndPadding fromStyle(DictReader style) {

        CommonBordersAndPadding instance = new CommonBordersAndPadding(style);
        CommonBordersAndPadding internedInstance = null;
        // Only instances whose lengths and image objects are all empty are shared through the cache.
        if ((instance.lengths[0] == null || instance.lengths[0].getObject().isEmpty()) && (instance.lengths[1] == null || instance.lengths[1].getObject().isEmpty()) && (instance.lengths[2] == null || instance.lengths[2].getObject().isEmpty())
                && (instance.lengths[3] == null || instance.lengths[3].getObject().isEmpty()) && (instance.imageBrush == null || instance.imageBrush.isEmpty()) && (instance.imageOrigin == null || instance.imageOrigin.isEmpty())) {
            // The value intern returns becomes the result of fromStyle. If it is the new instance
            // itself, the image loading below still runs on it.
            internedInstance = (CommonBordersAndPadding) instanceCache.intern(instance);
        }

        // Parsed on the new instance whether or not it was replaced; a cached instance already
        // parsed the same imageName, since equals compares it.
        instance.gradient = parseGradient(instance.imageName);
        // Images are loaded only for an instance that will actually be returned, that has no
        // gradient, and that has a non-empty name.
        if ((internedInstance == null || internedInstance == instance) && instance.gradient == null && !StringHelper.isNullOrEmpty(instance.imageName)) {
            String path = ResourceLocator.resolve(instance.imageName);
            boolean isSvg = StringHelper.endsWith(path, ".svg", (short) 5);
            DocumentContext ctx = style.getPdfDocument().getContext();
            ResourceContext rctx = ctx.getResourceContext();
            if (isSvg) {
                // A null resolution leaves both svgPath and image unset, so the SVG is neither
                // drawn nor measured.
                String resolution = ctx.getResources().getSvgLocator().resolve(path, rctx);
                if (resolution != null) {
                    instance.svgPath = resolution;
                    // The measured root size becomes the image dimensions at 96 by 96 resolution,
                    // with the resource context's base URI.
                    SvgSize svgSize = new SvgRenderer(ctx.getSettings().getOptions()).measure(resolution).getRoot().getSize();
                    ImageResource svgImageResource = new ImageResource(path, "svg");
                    svgImageResource.setDimensions(new ImageDimensions(svgSize.getWidth(), svgSize.getHeight(), 96.0, 96.0, rctx.getBaseUri()));
                    instance.image = svgImageResource;
                }
            } else {
                instance.image = ctx.getResources().getImageLoader().load(path, rctx);
            }
        }

        return internedInstance == null ? instance : internedInstance;
    }

    public boolean hasSvgPath() {
        return !StringHelper.isNullOrEmpty(svgPath);
    }

    public String getSvgPath() {
        return svgPath;
    }

    public ImageResource getImage() {
        return image;
    }

    /**
     * The padding length is recorded from widthConditionKey even when the side has no border. A
     * border is created only when the style kind is not 95, which getBorderStyle also reports for
     * a missing side.
     */
    private void readBorderSide(DictReader style, int side, int colorKey, int styleKey, int widthValueKey, int widthConditionKey) {

        lengths[side] = style.getValue(widthConditionKey).getParent();
        int styleValue = style.getValue(styleKey).getKind();
        if (styleValue != 95) {
            DocumentContext ctx = style.getPdfDocument().getContext();
            // The colour is resolved and copied here, and BorderInfo2.create copies it once more
            // before caching.
            setBorder(BorderInfo2.create(styleValue, style.getValue(widthValueKey).getParent(), style.getValue(colorKey).resolveFormat(ctx).copy()), side);
        }
    }

    private void setBorder(BorderInfo2 info, int side) {
        borders[side] = info;
    }

    /**
     * Never returns null; a side without a border yields the shared emptyBorder.
     */
    public BorderInfo2 getBorder(int side) {
        if (borders[side] == null) {
            return getEmptyBorder();
        }

        return borders[side];
    }

    /**
     * Indices into borders[] and lengths[], and the side argument of every width and style query.
     */
    public static final int BEFORE = 0;
    public static final int AFTER = 1;
    public static final int START = 2;
    public static final int END = 3;

    /**
     * Parses a comma-separated formula. The first token is a number of degrees or a corner token
     * TL, TR, BL or BR. Each later token is "colour [position]", where the colour is '#' followed
     * by four hex pairs.
     */
    static class LinearGradient extends BorderFill {

        /**
         * Starts at 0, which equals TOP_LEFT, so an unrecognised first token acts like TL.
         */
        private int direction;
        private float angle;
        private GenericList<GradientStop> stops;

        public LinearGradient(String formula) {
            super(BorderFillType.LINEAR);

            String[] cssStops = StringHelper.split(formula, new char[]{','}, (short) 1);
            if (cssStops.length > 0) {
                // One-element array used as the out parameter of tryParse.
                float[] angleRef = {angle};
                // True when the first token is not a number, so it is read as a corner token
                // instead.
                boolean angleConstruct = !FloatFormatter.tryParse(StringHelper.trim(cssStops[0]), angleRef);
                angle = angleRef[0];
                if (angleConstruct) {
                    switch (positionNames.indexOf(StringHelper.toUpperCase(StringHelper.trim(cssStops[0])))) {
                        case 0:
                            direction = GradientPosition.TOP_LEFT;
                            break;
                        case 1:
                            direction = GradientPosition.TOP_RIGHT;
                            break;
                        case 2:
                            direction = GradientPosition.BOTTOM_LEFT;
                            break;
                        case 3:
                            direction = GradientPosition.BOTTOM_RIGHT;
                            break;
                    }
                } else {
                    direction = GradientPosition.DEGREE_ANGLE;
                }

                stops = new GenericList<GradientStop>(cssStops.length - 1);
                for (int i = 1; i < cssStops.length; i++) {

                    String[] parts = StringHelper.split(cssStops[i], new char[]{' '}, (short) 1);
                    // The four two-digit hex pairs after '#' are passed in order to
                    // DrColor.fromArgb. For "#80ff0000" that is 0x80, 0xff, 0x00, 0x00. A missing
                    // match or a parse failure gives white.
                    RegexMatch m = new RegexPattern("#([0-9a-f]{2}){4}", 66).match(parts[0]);
                    GradientStop stop = new GradientStop();
                    if (m.isSuccess()) {
                        try {
                            stop.setColor(DrColor.fromArgb(ValueConverter.parseInt(parts[0].substring(1, 3), 16), ValueConverter.parseInt(parts[0].substring(3, 5), 16), ValueConverter.parseInt(parts[0].substring(5, 7), 16), ValueConverter.parseInt(parts[0].substring(7), 16)));
                        } catch (RuntimeException ignored) {
                            stop.setColor(DrColor.WHITE);
                        }
                    } else {
                        stop.setColor(DrColor.WHITE);
                    }

                    if (parts.length > 1) {
                        // Parsed with the invariant culture. A missing position stays null and is
                        // filled in by buildStops, which treats 0 and 1 as the ends.
                        stop.setPosition(Float.valueOf(FloatFormatter.parseFloat(parts[1], CultureInfo.getInvariant())));
                    }

                    stops.addItem(stop);
                }
            }
        }

        /**
         * A numeric angle is shifted by -90. For a corner, da is atan(width/height) in degrees.
         * For a 200 by 100 box da is about 63.43, so BOTTOM_RIGHT gives 26.57 and TOP_LEFT gives
         * -153.43.
         */
        private float computeAngle(RectangleF box) {
            if (direction == GradientPosition.DEGREE_ANGLE) {
                return angle - 90;
            } else {
                float da = TypeHelper.toFloat(MathHelper.atan(box.getWidth() / box.getHeight()) * 180.0 / Math.PI, 14);
                switch (direction) {
                    case GradientPosition.TOP_LEFT:
                        return -(da + 90);
                    case GradientPosition.TOP_RIGHT:
                        return -(90 - da);
                    case GradientPosition.BOTTOM_LEFT:
                        return da + 90;
                    case GradientPosition.BOTTOM_RIGHT:
                        return 90 - da;
                }
            }

            return 0.0f;
        }

        /**
         * This works on copies, so the parsed stops stay unchanged across repeated createBrush
         * calls. A formula with only the direction token produces an empty list, which yields a
         * fully transparent brush.
         */
        private ColorStop[] buildStops() {
            if (stops.size() == 0) {
                return new ColorStop[]{new ColorStop(new DrColor(0, 255, 255, 255), Float.valueOf(0)), new ColorStop(new DrColor(0, 255, 255, 255), Float.valueOf(1))};
            }
            GenericList<ColorStop> mergedStops = new GenericList<ColorStop>(stops.size());
            GenericList<GradientStop> normStops = new GenericList<GradientStop>(stops.size());
            for (GradientStop stop : stops) {
                GradientStop stop2 = new GradientStop();
                stop2.setColor(new DrColor(stop.getColor().toArgb()));
                stop2.setPosition(stop.getPosition());
                normStops.addItem(stop2);
            }

            // A first stop without a position goes to 0 and a last one to 1. With a single
            // unpositioned stop only index 0 is set, to 0.
            if (normStops.get_Item(0).getPosition() == null) {
                normStops.get_Item(0).setPosition(Float.valueOf(0));
            }

            if (normStops.get_Item(stops.size() - 1).getPosition() == null) {
                normStops.get_Item(stops.size() - 1).setPosition(Float.valueOf(1));
            }

            // Stops without a position are spread evenly between their positioned neighbours.
            for (int i = 1; i < stops.size() - 1; ++i) {
                if (normStops.get_Item(i).getPosition() == null) {
                    float startVal = (normStops.get_Item(i - 1)).getPosition();
                    float endVal = 0;
                    int j = 1;
                    while (i + j < stops.size()) {
                        if ((normStops.get_Item(i + j)).getPosition() != null) {
                            endVal = (normStops.get_Item(i + j)).getPosition();
                            break;
                        }

                        ++j;
                    }

                    // The last stop always has a position here, so the search above always breaks.
                    // For positions 0, null, null, 1: i=1 and j=2, so difVal is 1/3, filling 0.333
                    // and 0.667.
                    float difVal = (endVal - startVal) / (j + 1);
                    for (int k = i; k < i + j; ++k) {
                        normStops.get_Item(k).setPosition(Float.valueOf(startVal + difVal * (k - i + 1)));
                    }
                }
            }

            // Pads with transparent white so the stops span 0 to 1. For example one stop at 0.5
            // becomes transparent at 0, the colour at 0.5 and transparent at 1.
            if ((normStops.get_Item(0)).getPosition().floatValue() != 0.0f) {
                GradientStop zeroStop = new GradientStop();
                zeroStop.setColor(new DrColor(0, 255, 255, 255));
                zeroStop.setPosition(Float.valueOf(0));
                normStops.insertItem(0, zeroStop);
            }

            if ((normStops.get_Item(normStops.size() - 1)).getPosition().floatValue() != 1.0f) {
                GradientStop infinityStop = new GradientStop();
                infinityStop.setColor(new DrColor(0, 255, 255, 255));
                infinityStop.setPosition(Float.valueOf(1));
                normStops.addItem(infinityStop);
            }

            for (GradientStop stop3 : normStops) {
                mergedStops.addItem(new ColorStop(stop3.getColor(), Float.valueOf(stop3.getPosition())));
            }

            return mergedStops.toArray(new ColorStop[0]);
        }

        @Override
        public Brush2 createBrush(RectangleF box) {
            // Both the angle and the brush area come from the box bounds, and the stops are
            // rebuilt on every call.
            ColorArrayNode brush = new ColorArrayNode(box.getBounds(), computeAngle(box.getBounds()), true);
            brush.setStops(buildStops());
            return brush;
        }

        /**
         * A null position means the formula gave none.
         */
        private static class GradientStop {
            private DrColor color;

            public DrColor getColor() {
                return color;
            }

            public void setColor(DrColor value) {
                color = value;
            }

            private Float position;

            public Float getPosition() {
                return position;
            }

            public void setPosition(Float value) {
                position = value;
            }
        }

        /**
         * Values for LinearGradient.direction. DEGREE_ANGLE marks a numeric first token, and the
         * others are the four corner tokens.
         */
        private static final class GradientPosition extends EnumBase {
            public static final int TOP_LEFT = 0;
            public static final int TOP_RIGHT = 1;
            public static final int BOTTOM_LEFT = 2;
            public static final int BOTTOM_RIGHT = 3;
            public static final int DEGREE_ANGLE = 4;

            static {
                EnumBase.register(new EnumBase.ValueNameMapper(GradientPosition.class, Integer.class) {
                    {
                        addValue("TopLeft", TOP_LEFT);
                        addValue("TopRight", TOP_RIGHT);
                        addValue("BottomLeft", BOTTOM_LEFT);
                        addValue("BottomRight", BOTTOM_RIGHT);
                        addValue("DegreeAngle", DEGREE_ANGLE);
                    }
                });
            }
        }
    }

    /**
     * Border-based widths for the named sides, without a render context; each delegates to
     * getBorderWidth(side, ignoreDiscard).
     */
    public int getStartWidth(boolean ignoreDiscard) {
        return getBorderWidth(2, ignoreDiscard);
    }

    public int getEndWidth(boolean ignoreDiscard) {
        return getBorderWidth(3, ignoreDiscard);
    }

    public int getBeforeWidth(boolean ignoreDiscard) {
        return this.getBorderWidth(0, ignoreDiscard);
    }

    public int getAfterWidth(boolean ignoreDiscard) {
        return this.getBorderWidth(1, ignoreDiscard);
    }

    /**
     * Padding-based widths for the named sides, measured with the given render context from
     * lengths[].
     */
    public int getStartWidth(boolean ignoreDiscard, RenderContext2 context) {
        return getBorderWidth(2, ignoreDiscard, context);
    }

    public int getEndWidth(boolean ignoreDiscard, RenderContext2 context) {
        return getBorderWidth(3, ignoreDiscard, context);
    }

    public int getBeforeWidth(boolean ignoreDiscard, RenderContext2 context) {
        return getBorderWidth(0, ignoreDiscard, context);
    }

    public int getAfterWidth(boolean ignoreDiscard, RenderContext2 context) {
        return getBorderWidth(1, ignoreDiscard, context);
    }

    /**
     * Returns 0 when the side has no border, its style is 95 or 57, or ignoreDiscard is set and
     * its length is a discard. emptyBorder therefore always measures 0.
     */
    public int getBorderWidth(int side, boolean ignoreDiscard) {
        return borders[side] != null && borders[side].lineStyle != 95 && borders[side].lineStyle != 57 && (!ignoreDiscard || !borders[side].length.isDiscard()) ? borders[side].length.getLength() : 0;
    }

    /**
     * Color2.EMPTY stands in for a side with no border.
     */
    public Color2 getBorderColor(int side) {
        return borders[side] != null ? borders[side].getColor() : Color2.EMPTY;
    }

    public int getBorderStyle(int side) {
        return borders[side] != null ? borders[side].lineStyle : 95;
    }

    /**
     * Null when the side has no border or its border carries no corners.
     */
    public FontBounds getBorderCorners(int side) {
        return borders[side] != null ? borders[side].corners : null;
    }

    /**
     * Per-side padding lengths taken from each side's width-condition key; an entry may be null.
     */
    private ConditionalLength[] lengths = new ConditionalLength[4];

    public int getBorderWidth(int side, boolean ignoreDiscard, RenderContext2 context) {
        // A null entry, or a discard entry when ignoreDiscard is set, counts as 0.
        return lengths[side] == null || ignoreDiscard && lengths[side].isDiscard() ? 0 : lengths[side].getLength(context);
    }

    public ConditionalLength getLength(int side) {
        return lengths[side];
    }

    /**
     * Padding plus border for START and END. For example padding 4 and border 1 on each side gives
     * 10.
     */
    public int getHorizontalWidth(boolean ignoreDiscard, RenderContext2 context) {
        return getStartWidth(ignoreDiscard, context) + getEndWidth(ignoreDiscard, context) + getStartWidth(ignoreDiscard) + getEndWidth(ignoreDiscard);
    }

    public int getVerticalWidth(boolean ignoreDiscard, RenderContext2 context) {
        return this.getBeforeWidth(ignoreDiscard, context) + this.getAfterWidth(ignoreDiscard, context) + getBeforeWidth(ignoreDiscard) + getAfterWidth(ignoreDiscard);
    }

    /**
     * Looks at padding only; hasAnyWidth() without a context looks at borders only.
     */
    public boolean hasAnyWidth(RenderContext2 context) {
        return this.getBeforeWidth(false, context) + this.getAfterWidth(false, context) + getStartWidth(false, context) + getEndWidth(false, context) > 0;
    }

    /**
     * Only background sources count here: a non-transparent colour, a loaded image, a gradient or
     * an SVG path. Borders are not considered.
     */
    public boolean isRenderable() {
        return !color.isTransparent() || getImage() != null || hasGradient() || hasSvgPath();
    }

    public boolean hasAnyWidth() {
        return getBeforeWidth(false) + getAfterWidth(false) + getStartWidth(false) + getEndWidth(false) > 0;
    }

    /**
     * Also true when the corner step in the constructor filled sides with emptyBorder.
     */
    public boolean hasAnyBorder() {
        return borders[0] != null || borders[1] != null || borders[2] != null || borders[3] != null;
    }

    public Color2 getColor() {
        return color;
    }

    public int getMode() {
        return mode;
    }

    public String getImageName() {
        return imageName;
    }

    public int getImageStyle() {
        return imageStyle;
    }

    public PdfObject getImageBrush() {
        return imageBrush;
    }

    public PdfObject getImageOrigin() {
        return imageOrigin;
    }

    public ImageResource getBackgroundImage() {
        return image;
    }

    /**
     * Returns the internal array itself. Writes change this instance, which may be shared through
     * the cache, and its hash is already cached.
     */
    public BorderInfo2[] getBorders() {
        return borders;
    }

    public ConditionalLength[] getLengths() {
        return lengths;
    }

    private BorderInfo2[] borders = new BorderInfo2[4];

    @Override
    public String toString() {
        // The padding row passes a null render context to the length lookups.
        return StringHelper.concat("CommonBordersAndPadding (Before, After, Start, End):\n", "Borders: (", Int32.toString(getBeforeWidth(false)), ", ", Int32.toString(getAfterWidth(false)), ", ", Int32.toString(getStartWidth(false)), ", ", Int32.toString(getEndWidth(false)), ")\n", "Border Colors: (", TypeHelper.describe(getBorderColor(0)), ", ", TypeHelper.describe(getBorderColor(1)), ", ", TypeHelper.describe(getBorderColor(2)), ", ", TypeHelper.describe(getBorderColor(3)), ")\n", "Padding: (", Int32.toString(getBeforeWidth(false, null)), ", ", Int32.toString(getAfterWidth(false, null)), ", ", Int32.toString(getStartWidth(false, null)), ", ", Int32.toString(getEndWidth(false, null)), ")\n");
    }

    /**
     * Colours are compared by their describe text. Gradient, image, svgPath, roundCorners, the
     * start and end flags and brushes are not compared, so they have no effect on which cached
     * instance fromStyle returns.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            CommonBordersAndPadding another = (CommonBordersAndPadding) TypeHelper.as(obj, CommonBordersAndPadding.class);
            return another == null ? false : this.mode == another.mode && ObjectEquality.areEqual(TypeHelper.describe(color), TypeHelper.describe(another.color)) && ObjectEquality.areEqual(imageName, another.imageName) && ObjectEquality.areEqual(this.imageBrush, another.imageBrush) && ObjectEquality.areEqual(this.imageOrigin, another.imageOrigin) && this.imageStyle == another.imageStyle && ObjectHelper.deepEquals(this.borders, another.borders) && ObjectHelper.deepEquals(this.lengths, another.lengths);
        }
    }

    @Override
    public int hashCode() {
        if (cachedHash == -1) {
            // Folds the colour text, image fields, four borders and four lengths through hash,
            // then mixes in mode and imageStyle with multiplier 37.
            cachedHash = 37 * (37 * hash(TypeHelper.describe(color), imageName, imageBrush, imageOrigin, borders[0], borders[1], borders[2], borders[3], lengths[0], lengths[1], lengths[2], lengths[3]) + mode) + imageStyle;
        }

        return cachedHash;
    }

    /**
     * Starts at 17 and, for each value, multiplies by 37 and adds its hash, with null counting as
     * 0.
     */
    private static int hash(Object... values) {
        int result = 17;
        for (Object value : values) {
            result = 37 * result + (value == null ? 0 : value.hashCode());
        }

        return result;
    }

    /**
     * One side's line style, colour and length, plus corners and offsets that equality and hashing
     * ignore. Instances from create may be shared, so corners are attached to fresh copies through
     * withCorners.
     */
    public static class BorderInfo2 {

        public FontBounds corners = null;
        public int leftOffset;
        public int rightOffset;
        private static ObjectCache instanceCache = new ObjectCache();
        public final int lineStyle;
        private final Color2 color = new Color2();
        public final ConditionalLength length;

        public int getLineStyle() {
            return lineStyle;
        }

        public Color2 getColor() {
            return color;
        }

        public ConditionalLength getLength() {
            return length;
        }

        /**
         * Same rule as getBorderWidth, but with no discard check.
         */
        public int getWidth() {
            return lineStyle != 95 && lineStyle != 57 ? length.getLength() : 0;
        }

        private BorderInfo2(int lineStyle, ConditionalLength length, Color2 color) {
            this.lineStyle = lineStyle;
            this.length = length;
            color.copyTo(this.color);
        }

        public static BorderInfo2 create(int lineStyle, ConditionalLength length, Color2 color) {
            // Copies the colour, then returns whatever the cache holds for an equal border, which
            // may be an existing instance.
            return (BorderInfo2) instanceCache.intern(new BorderInfo2(lineStyle, length, color.copy()));
        }

        @Override
        public String toString() {
            TextBuilder2 builder = new TextBuilder2("BorderInfo");
            builder.append(" {");
            builder.appendInt(lineStyle);
            builder.append(", ");
            builder.append(TypeHelper.describe(color));
            builder.append(", ");
            builder.append(length);
            builder.append("}");
            return builder.toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else {
                BorderInfo2 info = (BorderInfo2) TypeHelper.as(obj, BorderInfo2.class);
                return info == null ? false : ObjectEquality.areEqual(TypeHelper.describe(color), TypeHelper.describe(info.color)) && lineStyle == info.lineStyle && ObjectEquality.areEqual(length, info.length);
            }
        }

        private int hashCache = -1;

        @Override
        public int hashCode() {
            if (this.hashCache == -1) {
                // A transparent colour contributes 0. For example 37*(37*(37*17+0)+lineStyle) plus
                // the length's hash.
                this.hashCache = 37 * (37 * (37 * 17 + (color.isTransparent() ? 0 : color.hashCode())) + lineStyle) + (length == null ? 0 : length.hashCode());
            }

            return this.hashCache;
        }
    }

    /**
     * Zero-width length used only by emptyBorder. It reports itself as a discard, and every
     * accessor that would need real data throws.
     */
    private static class DiscardLength extends ConditionalLength {

        @Override
        public Value getValueAt(int i) {
            throw new NotSupportedException3();
        }

        @Override
        public Value getValue() {
            throw new NotSupportedException3();
        }

        @Override
        public PdfObject getObject() {
            throw new NotSupportedException3();
        }

        @Override
        public Value getBase() {
            throw new NotSupportedException3();
        }

        @Override
        public int getLength() {
            return 0;
        }

        @Override
        public int getLength(RenderContext2 context) {
            return 0;
        }

        @Override
        public boolean isDiscard() {
            return true;
        }

        @Override
        public void setValueAt(int i, Value value, boolean forcePi) {
            throw new NotSupportedException3();
        }

        @Override
        public String toString() {
            return "CondLength[0mpt, discard]";
        }

    }

    /**
     * Base for background fills; subclasses turn a bounding box into a Brush2, and kind holds a
     * BorderFillType value.
     */
    public abstract static class BorderFill {

        private int kind;

        public int getKind() {
            return kind;
        }

        private void setKind(int value) {
            kind = value;
        }

        public BorderFill(int type) {
            setKind(type);
        }

        public abstract Brush2 createBrush(RectangleF bounds);

        public static final class BorderFillType extends EnumBase {
            public static final int LINEAR = 0;

            private BorderFillType() {
            }

            static {
                EnumBase.register(new EnumBase.ValueNameMapper(BorderFillType.class, Integer.class) {
                    {
                        addValue("LINEAR", LINEAR);
                    }
                });
            }
        }
    }

    /**
     * Line style 95 with a DiscardLength and a copy of Color2.EMPTY. getBorder returns it for
     * missing sides, and the constructor uses it as the base for corner copies.
     */
    private static final BorderInfo2 emptyBorder = BorderInfo2.create(95, new DiscardLength(), Color2.EMPTY.copy());
}
