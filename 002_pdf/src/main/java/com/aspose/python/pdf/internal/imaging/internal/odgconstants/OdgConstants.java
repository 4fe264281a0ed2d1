/*
 * Holds only static final values shared by the ODG code: page size, unit conversion factors, byte
 * style codes, MIME types, header prefixes and namespace-prefixed ODF XML attribute names. The
 * private constructor keeps the class from being instantiated.
 */
package com.aspose.python.pdf.internal.imaging.internal.odgconstants;

/**
 * Shared constants for OpenDocument graphics: style codes, MIME types,
 * element/attribute names, math constants, defaults.
 */
public final class OdgConstants {
    // A4 paper size in centimetres.
    public static final float a4WidthCm = 21.0f;
    /**
     * Together with a4WidthCm this gives an A4 page of 21 × 29.7 cm.
     */
    public static final float a4HeightCm = 29.7f;

    public static final float defaultLineWidth = 0.3f;

    // Math constants.
    public static final float degreesToRadians = (float) (Math.PI / 180.0);
    /**
     * Approximately 96/72, so 12 pt × 1.333 ≈ 16 px.
     */
    public static final float pixelsPerPoint = 1.333f;
    /**
     * A rounded factor: 2 m × 39.4 gives 78.8 inches.
     */
    public static final float inchesPerMeter = 39.4f;
    /**
     * Math.PI is divided in double and then narrowed to float; for example, (π/2) × this ≈ 90.
     */
    public static final float radiansToDegrees = (float) (180.0 / Math.PI);

    // Style codes.
    public static final byte lineJoinCode = 6;
    /**
     * These are bytes whose meaning is set by the code that reads them. noFillCode and
     * defaultOpacityCode share the value 0, so a comparison cannot tell them apart.
     */
    public static final byte noFillCode = 0;
    public static final byte solidStrokeCode = 2;
    public static final byte fontWeightCode = 8;
    public static final byte fontSizeCode = 24;
    public static final byte defaultOpacityCode = 0;

    // ARGB of opaque black.
    public static final int opaqueBlackArgb = 0xFF000000;

    // ODF mime types.
    public static final String odgMimeType =
            "application/vnd.oasis.opendocument.graphics";
    /**
     * This differs from odgMimeType only by the "-template" suffix, so a startsWith test against
     * odgMimeType matches both.
     */
    public static final String odgTemplateMimeType =
            "application/vnd.oasis.opendocument.graphics-template";

    /**
     * The URI that the office: prefix is bound to in ODF XML.
     */
    public static final String officeNamespaceUri =
            "urn:oasis:names:tc:opendocument:xmlns:office:1.0";

    // Document header prefixes.
    public static final String xmlDeclarationPrefix = "<?xml version=";
    /**
     * These are leading fragments, not whole tags, so a prefix match on "<office:document" also
     * accepts longer names such as "<office:document-content".
     */
    public static final String officeDocumentTag = "<office:document";

    // Style attribute names.
    public static final String drawFillColorAttr = "draw:fill-color";
    public static final String drawFillAttr = "draw:fill";
    public static final String drawStrokeAttr = "draw:stroke";
    public static final String svgStrokeColorAttr = "svg:stroke-color";
    public static final String foFontSizeAttr = "fo:font-size";
    public static final String foFontWeightAttr = "fo:font-weight";
    public static final String styleFontNameAttr = "style:font-name";
    public static final String foFontFamilyAttr = "fo:font-family";
    public static final String foFontStyleAttr = "fo:font-style";
    public static final String foColorAttr = "fo:color";
    public static final String styleLineThroughAttr = "style:text-line-through-type";
    public static final String foTextAlignAttr = "fo:text-align";
    public static final String foLineHeightAttr = "fo:line-height";
    public static final String textareaVerticalAlignAttr = "draw:textarea-vertical-align";
    public static final String textareaHorizontalAlignAttr = "draw:textarea-horizontal-align";
    public static final String textSpaceBeforeAttr = "text:space-before";
    public static final String markerStartWidthAttr = "draw:marker-start-width";
    public static final String markerEndWidthAttr = "draw:marker-end-width";
    public static final String foPaddingTopAttr = "fo:padding-top";
    public static final String foPaddingRightAttr = "fo:padding-right";
    public static final String foPaddingBottomAttr = "fo:padding-bottom";
    public static final String foPaddingLeftAttr = "fo:padding-left";
    public static final String foMarginBottomAttr = "fo:margin-bottom";
    public static final String foMarginTopAttr = "fo:margin-top";
    public static final String startGuideAttr = "draw:start-guide";
    public static final String endGuideAttr = "draw:end-guide";
    public static final String lineDistanceAttr = "draw:line-distance";
    public static final String stylePositionAttr = "style:position";
    /**
     * A unit suffix for length values, as in "2.5cm", not an attribute name.
     */
    public static final String cmUnit = "cm";
    public static final String drawOpacityAttr = "draw:opacity";
    public static final String fillImageNameAttr = "draw:fill-image-name";
    public static final String drawNameAttr = "draw:name";
    public static final String fillGradientNameAttr = "draw:fill-gradient-name";
    public static final String drawStyleAttr = "draw:style";
    public static final String startColorAttr = "draw:start-color";
    public static final String endColorAttr = "draw:end-color";

    public static final String drawAngleAttr = "draw:angle";
    /**
     * A one-element array holding a single preset name.
     */
    public static final String[] fontworkPresetNames = {"fontwork-arch-up-curve"};

    /**
     * Every member is static, so no instance is needed.
     */
    private OdgConstants() {
    }
}
