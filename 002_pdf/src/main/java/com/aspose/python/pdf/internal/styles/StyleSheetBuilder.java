/*
 * Collects the XML for a spreadsheet styles part in five separate text buffers: number formats,
 * fonts, fills, borders and cell formats. Each buffer has a counter that grows by one per appended
 * element. addFont, addBorder and addCellXfs return the zero-based position of the element they
 * add, and a cell format refers to fonts, fills and borders by those positions. buildXml first
 * adds the fallback entries, then joins the buffers in a fixed order into one styleSheet document
 * stored in content. The field accessor overrides give string-keyed access to the counters, the
 * buffers and the methods, and pass any other name on to XmlPart.
 */
package com.aspose.python.pdf.internal.styles;

import com.aspose.python.pdf.internal.formatting.Alignment;
import com.aspose.python.pdf.internal.formatting.Color;
import com.aspose.python.pdf.internal.formatting.FontStyleFlags;
import com.aspose.python.pdf.internal.runtime.Converter;
import com.aspose.python.pdf.internal.runtime.DynamicMethod;
import com.aspose.python.pdf.internal.runtime.EmptyObject;
import com.aspose.python.pdf.internal.table.CellFormat;
import com.aspose.python.pdf.internal.util.BooleanFormatter;
import com.aspose.python.pdf.internal.util.ObjectList;
import com.aspose.python.pdf.internal.util.TextBuffer;

// Builds the styles.xml part of a spreadsheet package.
public class StyleSheetBuilder extends XmlPart
{
    /**
     * Each buffer holds only the child elements of one collection, without the wrapping element;
     * buildXml adds the wrapper and the count attribute.
     */
    public TextBuffer fonts;
    public TextBuffer borders;
    public TextBuffer fills;
    public TextBuffer cellXfs;
    public TextBuffer numFmts;
    /**
     * Each counter equals the number of elements in its buffer, so before an add it is the index
     * the new element will get.
     */
    public int fillCount;
    public int fontCount;
    public int borderCount;
    public int cellXfsCount;
    public int numFmtsCount;
    /**
     * The first numFmtId given to a custom number format; addNumFmt and addCellXfs both count
     * upward from it, so the two must agree.
     */
    public int startNumFmtCustom;
    
    /**
     * Builds one font element from fields read by name from an object of any type, and returns the
     * counter value from before the increment. For example, the first call returns 0 and the
     * second returns 1.
     */
    public int addFont(final Object font) {
        this.fonts.append(Converter.asString("<font>"));
        final Object ensureSpecName = null;
        // A color that reports itself empty produces no color child, so the font keeps whatever
        // color the reader applies by default.
        if (!((Color)Converter.readField(font, "color", true)).isEmpty()) {
            this.fonts.append(Converter.asString(new StringBuilder().append("<color rgb=\"").append(((Color)Converter.readField(font, "color", true)).toHex()).append("\"/>").toString()));
            final Object ensureSpecName2 = null;
        }
        // The numeric style field is cast to int and tested once for each flag, so a combined
        // style writes several children, always in the order bold, italic, underline.
        if (FontStyleFlags.isBold((int)Converter.readFieldDouble(font, "style", true))) {
            this.fonts.append(Converter.asString("<b/>"));
            final Object ensureSpecName2 = null;
        }
        if (FontStyleFlags.isItalic((int)Converter.readFieldDouble(font, "style", true))) {
            this.fonts.append(Converter.asString("<i/>"));
            final Object ensureSpecName2 = null;
        }
        if (FontStyleFlags.isUnderline((int)Converter.readFieldDouble(font, "style", true))) {
            this.fonts.append(Converter.asString("<u/>"));
            final Object ensureSpecName2 = null;
        }
        // The size is truncated to a whole number, so 10.5 is written as 10; the name and the
        // fixed family value follow in the same string.
        this.fonts.append(Converter.asString(new StringBuilder().append("<sz val=\"").append((int)Converter.readFieldDouble(font, "size", true)).append("\"/>").append("<name val=\"").append(Converter.asString(Converter.readField(font, "fontName", true))).append("\"/>").append("<family val=\"2\"/>").append("</font>").toString()));
        final Object ensureSpecName2 = null;
        ++this.fontCount;
        return this.fontCount - 1;
    }
    
    /**
     * Returns a color element as a string and does not change any buffer. The input "64" or
     * "00000000" gives indexed="64". Any other value is copied as an rgb attribute, so "FFFF0000"
     * gives <color rgb="FFFF0000"/>.
     */
    public String getColor(final String color) {
        final TextBuffer output = new TextBuffer();
        output.append(Converter.asString("<color "));
        final Object ensureSpecName = null;
        if (!Converter.stringEquals(color, "64") && !Converter.stringEquals(color, "00000000")) {
            output.append(Converter.asString("rgb=\""));
            final Object ensureSpecName2 = null;
            output.append(Converter.asString(color));
            final Object ensureSpecName3 = null;
        }
        else {
            output.append(Converter.asString("indexed=\""));
            final Object ensureSpecName4 = null;
            output.append(Integer.valueOf(64));
            final Object ensureSpecName5 = null;
        }
        output.append(Converter.asString("\"/>"));
        final Object ensureSpecName6 = null;
        return output.toString();
    }
    
    /**
     * Appends one border with its sides in a fixed order: left, right, top, bottom, diagonal. It
     * returns the index of the new border, which is the counter before the increment.
     */
    public int addBorder(final Object border) {
        this.borders.append(Converter.asString("<border>"));
        Object ensureSpecName = null;
        this.borders.append(Converter.asString("<left"));
        Object ensureSpecName2 = null;
        // A side whose style reads as null is written self-closing with no color; any other style
        // opens the element, adds the color from getColor and closes it. For example, LeftStyle
        // "thin" with LeftColor "FF000000" gives <left style="thin"><color
        // rgb="FF000000"/></left>, and the other sides stay as <right/> and so on.
        if (Converter.asString(Converter.readField(border, "LeftStyle", true)) == null) {
            this.borders.append(Converter.asString("/>"));
            Object ensureSpecName3 = null;
        }
        else {
            this.borders.append(Converter.asString(" style=\""));
            Object ensureSpecName3 = null;
            this.borders.append(Converter.asString(Converter.readField(border, "LeftStyle", true)));
            Object ensureSpecName4 = null;
            this.borders.append(Converter.asString("\">"));
            Object ensureSpecName5 = null;
            this.borders.append(Converter.asString(this.getColor(Converter.asString(Converter.readField(border, "LeftColor", true)))));
            Object ensureSpecName6 = null;
            this.borders.append(Converter.asString("</left>"));
            Object ensureSpecName7 = null;
        }
        // The right, top, bottom and diagonal sides repeat the same null test and layout, each
        // reading its own Style and Color field.
        this.borders.append(Converter.asString("<right"));
        Object ensureSpecName3 = null;
        if (Converter.asString(Converter.readField(border, "RightStyle", true)) == null) {
            this.borders.append(Converter.asString("/>"));
            Object ensureSpecName4 = null;
        }
        else {
            this.borders.append(Converter.asString(" style=\""));
            Object ensureSpecName4 = null;
            this.borders.append(Converter.asString(Converter.readField(border, "RightStyle", true)));
            Object ensureSpecName5 = null;
            this.borders.append(Converter.asString("\">"));
            Object ensureSpecName6 = null;
            this.borders.append(Converter.asString(this.getColor(Converter.asString(Converter.readField(border, "RightColor", true)))));
            Object ensureSpecName7 = null;
            this.borders.append(Converter.asString("</right>"));
            Object ensureSpecName8 = null;
        }
        this.borders.append(Converter.asString("<top"));
        Object ensureSpecName4 = null;
        if (Converter.asString(Converter.readField(border, "TopStyle", true)) == null) {
            this.borders.append(Converter.asString("/>"));
            Object ensureSpecName5 = null;
        }
        else {
            this.borders.append(Converter.asString(" style=\""));
            Object ensureSpecName5 = null;
            this.borders.append(Converter.asString(Converter.readField(border, "TopStyle", true)));
            Object ensureSpecName6 = null;
            this.borders.append(Converter.asString("\">"));
            Object ensureSpecName7 = null;
            this.borders.append(Converter.asString(this.getColor(Converter.asString(Converter.readField(border, "TopColor", true)))));
            Object ensureSpecName8 = null;
            this.borders.append(Converter.asString("</top>"));
            Object ensureSpecName9 = null;
        }
        this.borders.append(Converter.asString("<bottom"));
        Object ensureSpecName5 = null;
        if (Converter.asString(Converter.readField(border, "BottomStyle", true)) == null) {
            this.borders.append(Converter.asString("/>"));
            Object ensureSpecName6 = null;
        }
        else {
            this.borders.append(Converter.asString(" style=\""));
            Object ensureSpecName6 = null;
            this.borders.append(Converter.asString(Converter.readField(border, "BottomStyle", true)));
            Object ensureSpecName7 = null;
            this.borders.append(Converter.asString("\">"));
            Object ensureSpecName8 = null;
            this.borders.append(Converter.asString(this.getColor(Converter.asString(Converter.readField(border, "BottomColor", true)))));
            Object ensureSpecName9 = null;
            this.borders.append(Converter.asString("</bottom>"));
            Object ensureSpecName10 = null;
        }
        this.borders.append(Converter.asString("<diagonal"));
        Object ensureSpecName6 = null;
        if (Converter.asString(Converter.readField(border, "DiagonalStyle", true)) == null) {
            this.borders.append(Converter.asString("/>"));
            Object ensureSpecName7 = null;
        }
        else {
            this.borders.append(Converter.asString(" style=\""));
            Object ensureSpecName7 = null;
            this.borders.append(Converter.asString(Converter.readField(border, "DiagonalStyle", true)));
            Object ensureSpecName8 = null;
            this.borders.append(Converter.asString("\">"));
            Object ensureSpecName9 = null;
            this.borders.append(Converter.asString(this.getColor(Converter.asString(Converter.readField(border, "DiagonalColor", true)))));
            Object ensureSpecName10 = null;
            this.borders.append(Converter.asString("</diagonal>"));
            Object ensureSpecName11 = null;
        }
        this.borders.append(Converter.asString("</border>"));
        Object ensureSpecName7 = null;
        ++this.borderCount;
        return this.borderCount - 1;
    }
    
    /**
     * Only custom formats take space in the numFmts buffer; built-in formats are skipped and
     * change no counter. The ids run upward from startNumFmtCustom, so with the default of 164 the
     * first custom format gets 164 and the second gets 165.
     */
    public void addNumFmt(final CellFormat nf) {
        if (!nf.isBuiltIn) {
            // The format code is escaped because it goes inside a double-quoted attribute; the id
            // must match the one addCellXfs works out for the same format.
            this.numFmts.append(Converter.asString("<numFmt numFmtId=\"" + (this.startNumFmtCustom + this.numFmtsCount) + "\" formatCode=\"" + escapeXmlAttribute(nf.formatCode) + "\"/>"));
            final Object ensureSpecName = null;
            ++this.numFmtsCount;
        }
    }
    
    /**
     * The ampersand is replaced first, so the entities made by the later replacements are not
     * escaped a second time. For example, a<b&" becomes a&lt;b&amp;&quot;. A null value comes back
     * as null.
     */
    private static String escapeXmlAttribute(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
    
    /**
     * This constructor skips initialize, so every buffer stays null and every counter stays zero
     * until they are set, for instance through setField. Any add call made before that throws a
     * NullPointerException on the null buffer.
     */
    public StyleSheetBuilder(final EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    
    /**
     * The normal constructor: it runs initialize, so the buffers are empty and ready for adds.
     */
    public StyleSheetBuilder() {
        super(EmptyObject.EMPTY);
        initialize(this);
    }
    
    /**
     * Resets the counters, sets the first custom format id to 164, and runs the base part setup
     * before it creates the five empty buffers.
     */
    protected static void initialize(final StyleSheetBuilder builder) {
        builder.startNumFmtCustom = 164;
        builder.numFmtsCount = 0;
        builder.cellXfsCount = 0;
        builder.borderCount = 0;
        builder.fontCount = 0;
        builder.fillCount = 0;
        XmlPart.initializePart(builder);
        builder.fonts = new TextBuffer();
        builder.borders = new TextBuffer();
        builder.cellXfs = new TextBuffer();
        builder.fills = new TextBuffer();
        builder.numFmts = new TextBuffer();
    }
    
    /**
     * Makes sure index 0 exists in cellXfs and in fonts, because the fixed sections that buildXml
     * writes refer to index 0. Each entry is added only while its counter is zero, so calling this
     * more than once adds nothing new.
     */
    public void addDefaultStylesForLegacyEngine() {
        if (this.cellXfsCount == 0) {
            // If fonts were already added but no cell format was, this default format's fontId 0
            // points to the first font the caller added, not to the default font below.
            this.cellXfs.append(Converter.asString("<xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\" xfId=\"0\"/>"));
            final Object ensureSpecName = null;
            ++this.cellXfsCount;
        }
        if (this.fontCount == 0) {
            this.fonts.append(Converter.asString("<font><sz val=\"11\"/><color theme=\"1\"/><name val=\"Calibri\"/><family val=\"2\"/><scheme val=\"minor\"/></font>"));
            final Object ensureSpecName2 = null;
            ++this.fontCount;
        }
    }
    
    public void addDefaultStyles() {
    }
    
    /**
     * Maps the fill name to a pattern. "FFFFFFFF" gives pattern none, "gray125" gives the gray125
     * pattern, and any other string is used as the rgb of a solid fill. For example, "FFFF0000"
     * gives a solid fill with fgColor FFFF0000. Nothing is returned, so the new fill's index is
     * fillCount as it was before the call.
     */
    public void addCustomFill(final String fillType) {
        if (Converter.stringEquals(fillType, "FFFFFFFF")) {
            this.fills.append(Converter.asString(this.getFillXML("none", null)));
            final Object ensureSpecName = null;
        }
        else if (Converter.stringEquals(fillType, "gray125")) {
            this.fills.append(Converter.asString(this.getFillXML("gray125", null)));
            final Object ensureSpecName2 = null;
        }
        else {
            this.fills.append(Converter.asString(this.getFillXML("solid", fillType)));
            final Object ensureSpecName3 = null;
        }
        ++this.fillCount;
    }
    
    /**
     * With a null color the patternFill is self-closing. Otherwise it holds an fgColor with the
     * given rgb and a fixed indexed bgColor.
     */
    public String getFillXML(final String fillPatternType, final String fillColor) {
        if (fillColor == null) {
            return new StringBuilder().append("<fill><patternFill patternType=\"").append(fillPatternType).append("\"/>").append("</fill>").toString();
        }
        return new StringBuilder().append("<fill><patternFill patternType=\"").append(fillPatternType).append("\">").append("<fgColor rgb=\"").append(fillColor).append("\"/>").append("<bgColor indexed=\"64\"/>").append("</patternFill>").append("</fill>").toString();
    }
    
    @Override
    public void buildXml(final PartNode node) {
        // Runs first so the font and cell format collections are never empty when their counts are
        // written.
        this.addDefaultStylesForLegacyEngine();
        // content is rebuilt from the start on every call, but the buffers are never cleared. A
        // later call therefore repeats everything added so far, plus anything added since.
        this.content = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><styleSheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\" mc:Ignorable=\"x14ac x16r2\" xmlns:x14ac=\"http://schemas.microsoft.com/office/spreadsheetml/2009/9/ac\" xmlns:x16r2=\"http://schemas.microsoft.com/office/spreadsheetml/2015/02/main\">";
        // The numFmts element is left out when there are no custom formats.
        if (this.numFmtsCount > 0) {
            this.content = this.content + "<numFmts count=\"" + this.numFmtsCount + "\">";
            this.content += BooleanFormatter.format(this.numFmts);
            this.content += "</numFmts>";
        }
        // The fonts count is written twice, once as count and once as the x14ac:knownFonts
        // attribute.
        this.content = this.content + "<fonts count=\"" + this.fontCount + "\" x14ac:knownFonts=\"" + this.fontCount + "\">";
        this.content += BooleanFormatter.format(this.fonts);
        this.content += "</fonts>";
        // Fills are written even when fillCount is zero; unlike borders, no fallback fill is added
        // here.
        this.content = this.content + "<fills count=\"" + this.fillCount + "\">" + BooleanFormatter.format(this.fills) + "</fills>";
        if (this.borderCount > 0) {
            this.content = this.content + "<borders count=\"" + this.borderCount + "\">" + BooleanFormatter.format(this.borders) + "</borders>";
        }
        else {
            // When no border was added, one border with all five sides empty is written, so
            // borderId 0 still resolves.
            this.content += "<borders count=\"1\"><border><left/><right/><top/><bottom/><diagonal/></border></borders>";
        }
        // The cellStyleXfs entry and the Normal cellStyle are fixed, one each, and both point to
        // index 0. Only the cellXfs section comes from a buffer and its counter.
        this.content = new StringBuilder().append(this.content).append("<cellStyleXfs count=\"1\"><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\"/></cellStyleXfs><cellXfs count=\"").append(this.cellXfsCount).append("\">").append(BooleanFormatter.format(this.cellXfs)).append("</cellXfs>").append("<cellStyles count=\"1\"><cellStyle name=\"Normal\" xfId=\"0\" builtinId=\"0\"/></cellStyles>").append("<dxfs count=\"0\"/>").append("<tableStyles count=\"0\" defaultTableStyle=\"TableStyleMedium2\" defaultPivotStyle=\"PivotStyleLight16\"/>").append("<extLst><ext uri=\"{EB79DEF2-80B8-43e5-95BD-54CBDDF9020C}\" xmlns:x14=\"http://schemas.microsoft.com/office/spreadsheetml/2009/9/main\"><x14:slicerStyles defaultSlicerStyle=\"SlicerStyleLight1\"/></ext><ext uri=\"{9260A510-F301-46a8-8635-F512D64BE5F5}\" xmlns:x15=\"http://schemas.microsoft.com/office/spreadsheetml/2010/11/main\"><x15:timelineStyles defaultTimelineStyle=\"TimeSlicerStyleLight1\"/></ext></extLst>").toString();
        this.content += "</styleSheet>";
    }
    
    /**
     * Appends one cell format built from fields read by name and returns its index, which is the
     * counter before the increment. The font, fill and border indices are copied as given, so they
     * must already exist in their collections when buildXml runs.
     */
    public int addCellXfs(final Object XFS, final ObjectList<CellFormat> cellFormats) {
        int nfIndex = 0;
        String applyNumber = "";
        // FormatIndex is 1-based into cellFormats, and 0 means no format, which leaves numFmtId at
        // 0 with no applyNumberFormat. A nonzero value above the list size makes the lookup fail.
        if ((int)Converter.readFieldDouble(XFS, "FormatIndex", true) != 0) {
            final CellFormat cf = cellFormats.get((int)Converter.readFieldDouble(XFS, "FormatIndex", true) - 1);
            if (!cf.isBuiltIn) {
                // The id counts the custom formats before this one in cellFormats, matching the
                // consecutive ids that addNumFmt gives to custom formats.
                nfIndex = this.startNumFmtCustom;
                // Example: cellFormats holds [built-in, custom, custom] and FormatIndex is 3, so
                // cf is the second custom format. The loop checks positions 0 and 1, finds one
                // custom format and gives 164 + 1 = 165. This equals the id addNumFmt gave,
                // provided every format was passed to addNumFmt in list order.
                for (int i = 0; i < (int)Converter.readFieldDouble(XFS, "FormatIndex", true) - 1; i++) {
                    if (!cellFormats.get(i).isBuiltIn) {
                        ++nfIndex;
                    }
                }
                applyNumber = " applyNumberFormat=\"1\"";
            }
            else if (cf.isDecimal) {
                // A built-in decimal format is written with numFmtId 2. Any other built-in format
                // keeps id 0 and no applyNumberFormat.
                nfIndex = 2;
                applyNumber = " applyNumberFormat=\"1\"";
            }
        }
        this.cellXfs.append(Converter.asString("<xf numFmtId=\"" + nfIndex + "\" "));
        final Object ensureSpecName = null;
        this.cellXfs.append(Converter.asString("fontId=\"" + (int)Converter.readFieldDouble(XFS, "FontIndex", true)));
        final Object ensureSpecName2 = null;
        // The fill and border ids come from BackgroundIndex and BorderIndex, truncated to int.
        // applyFont and applyAlignment are always set to 1.
        this.cellXfs.append(Converter.asString("\" fillId=\"" + (int)Converter.readFieldDouble(XFS, "BackgroundIndex", true) + "\" borderId=\"" + (int)Converter.readFieldDouble(XFS, "BorderIndex", true) + "\" xfId=\"0\" applyFont=\"1\" applyAlignment=\"1\"" + applyNumber));
        final Object ensureSpecName3 = null;
        this.cellXfs.append(Converter.asString("><alignment"));
        final Object ensureSpecName4 = null;
        if (Converter.toBool((Boolean)Converter.readField(XFS, "IsWrap", true))) {
            this.cellXfs.append(Converter.asString(" wrapText=\"1\""));
            final Object ensureSpecName5 = null;
        }
        // Horizontal alignment is always written: Center and Right map directly, and any other
        // value, including null, becomes left.
        if ((Alignment)Converter.readField(XFS, "HorizontalAlignment", true) == Alignment.Center) {
            this.cellXfs.append(Converter.asString(" horizontal=\"center\""));
            final Object ensureSpecName6 = null;
        }
        else if ((Alignment)Converter.readField(XFS, "HorizontalAlignment", true) == Alignment.Right) {
            this.cellXfs.append(Converter.asString(" horizontal=\"right\""));
            final Object ensureSpecName7 = null;
        }
        else {
            this.cellXfs.append(Converter.asString(" horizontal=\"left\""));
            final Object ensureSpecName8 = null;
        }
        // Vertical alignment is written only for Center and Top; any other value leaves the
        // attribute out.
        if ((Alignment)Converter.readField(XFS, "VerticalAlignment", true) == Alignment.Center) {
            this.cellXfs.append(Converter.asString(" vertical=\"center\""));
            final Object ensureSpecName9 = null;
        }
        else if ((Alignment)Converter.readField(XFS, "VerticalAlignment", true) == Alignment.Top) {
            this.cellXfs.append(Converter.asString(" vertical=\"top\""));
            final Object ensureSpecName10 = null;
        }
        // readingOrder is written only for the value 2; any other value leaves it out.
        if ((int)Converter.readFieldDouble(XFS, "ReadingOrder", true) == 2) {
            this.cellXfs.append(Converter.asString(" readingOrder=\"2\""));
            final Object ensureSpecName11 = null;
        }
        this.cellXfs.append(Converter.asString("/></xf>"));
        final Object ensureSpecName12 = null;
        ++this.cellXfsCount;
        return this.cellXfsCount - 1;
    }
    
    // Sets a numeric property by name; unknown names go to the base class.
    @Override
    public double setFieldDouble(final String name, final double value, final boolean defaultIfNotExist) {
        boolean found = false;
        if (name != null) {
            // The stored value is truncated by the int cast, but the caller gets back the value it
            // passed in. For example, 2.7 stores 2 and returns 2.7.
            switch (name) {
                case "fontCount": {
                    this.fontCount = (int)value;
                    return value;
                }
                case "fillCount": {
                    this.fillCount = (int)value;
                    return value;
                }
                case "startNumFmtCustom": {
                    this.startNumFmtCustom = (int)value;
                    return value;
                }
                case "numFmtsCount": {
                    this.numFmtsCount = (int)value;
                    return value;
                }
                case "cellXfsCount": {
                    this.cellXfsCount = (int)value;
                    return value;
                }
                case "borderCount": {
                    this.borderCount = (int)value;
                    return value;
                }
                default: {
                    break;
                }
            }
        }
        if (!found) {
            return super.setFieldDouble(name, value, defaultIfNotExist);
        }
        throw null;
    }
    
    // Sets a property by name; unknown names go to the base class.
    @Override
    public Object setField(final String name, final Object value, final boolean defaultIfNotExist) {
        boolean found = false;
        if (name != null) {
            switch (name) {
                // Buffer names cast the value straight to TextBuffer, so a value of another type
                // throws a ClassCastException. Counter names go through Converter.toInt.
                case "numFmts": {
                    this.numFmts = (TextBuffer)value;
                    return value;
                }
                case "fontCount": {
                    this.fontCount = Converter.toInt(value);
                    return value;
                }
                case "fillCount": {
                    this.fillCount = Converter.toInt(value);
                    return value;
                }
                case "startNumFmtCustom": {
                    this.startNumFmtCustom = Converter.toInt(value);
                    return value;
                }
                case "numFmtsCount": {
                    this.numFmtsCount = Converter.toInt(value);
                    return value;
                }
                case "cellXfsCount": {
                    this.cellXfsCount = Converter.toInt(value);
                    return value;
                }
                case "borders": {
                    this.borders = (TextBuffer)value;
                    return value;
                }
                case "fills": {
                    this.fills = (TextBuffer)value;
                    return value;
                }
                case "fonts": {
                    this.fonts = (TextBuffer)value;
                    return value;
                }
                case "cellXfs": {
                    this.cellXfs = (TextBuffer)value;
                    return value;
                }
                case "borderCount": {
                    this.borderCount = Converter.toInt(value);
                    return value;
                }
                default: {
                    break;
                }
            }
        }
        if (!found) {
            return super.setField(name, value, defaultIfNotExist);
        }
        throw null;
    }
    
    // Returns a property or a bound method by name; unknown names go to the base class.
    @Override
    public Object getField(final String name, final boolean property, final boolean ensureSpecName, final boolean dynamic) {
        boolean found = false;
        if (name != null) {
            switch (name) {
                case "numFmts": {
                    return this.numFmts;
                }
                // Method names return a DynamicMethod bound to this instance; calling it is
                // expected to go through invokeField with the same name.
                case "addCellXfs": {
                    return new DynamicMethod(this, "addCellXfs");
                }
                case "fontCount": {
                    return this.fontCount;
                }
                case "addCustomFill": {
                    return new DynamicMethod(this, "addCustomFill");
                }
                case "addFont": {
                    return new DynamicMethod(this, "addFont");
                }
                case "fillCount": {
                    return this.fillCount;
                }
                case "startNumFmtCustom": {
                    return this.startNumFmtCustom;
                }
                case "addBorder": {
                    return new DynamicMethod(this, "addBorder");
                }
                case "numFmtsCount": {
                    return this.numFmtsCount;
                }
                case "cellXfsCount": {
                    return this.cellXfsCount;
                }
                case "addNumFmt": {
                    return new DynamicMethod(this, "addNumFmt");
                }
                case "borders": {
                    return this.borders;
                }
                case "fills": {
                    return this.fills;
                }
                case "fonts": {
                    return this.fonts;
                }
                case "getFillXML": {
                    return new DynamicMethod(this, "getFillXML");
                }
                case "cellXfs": {
                    return this.cellXfs;
                }
                case "borderCount": {
                    return this.borderCount;
                }
                case "addDefaultStyles": {
                    return new DynamicMethod(this, "addDefaultStyles");
                }
                // refresh is not declared in this class; the name is still answered here, and
                // invokeField sends it on to Converter.callMethod.
                case "refresh": {
                    return new DynamicMethod(this, "refresh");
                }
                case "addDefaultStylesForLegacyEngine": {
                    return new DynamicMethod(this, "addDefaultStylesForLegacyEngine");
                }
                case "getColor": {
                    return new DynamicMethod(this, "getColor");
                }
                default: {
                    break;
                }
            }
        }
        if (!found) {
            return super.getField(name, property, ensureSpecName, dynamic);
        }
        throw null;
    }
    
    // Returns a numeric property by name; unknown names go to the base class.
    @Override
    public double getFieldDouble(final String name, final boolean distortUp, final boolean asDouble) {
        boolean found = false;
        if (name != null) {
            switch (name) {
                case "fontCount": {
                    return this.fontCount;
                }
                case "fillCount": {
                    return this.fillCount;
                }
                case "startNumFmtCustom": {
                    return this.startNumFmtCustom;
                }
                case "numFmtsCount": {
                    return this.numFmtsCount;
                }
                case "cellXfsCount": {
                    return this.cellXfsCount;
                }
                case "borderCount": {
                    return this.borderCount;
                }
                default: {
                    break;
                }
            }
        }
        if (!found) {
            return super.getFieldDouble(name, distortUp, asDouble);
        }
        throw null;
    }
    
    // Invokes a method by name; void methods return null, unknown names go to the base class.
    @Override
    public Object invokeField(final String name, final Object[] args) {
        // found starts at 1. Cases that return a value return at once. Void cases set found to 0
        // and break, which leads to the null return. Names that match no case keep found at 1 and
        // go to the base class.
        int found = 1;
        if (name != null) {
            switch (name) {
                case "addCellXfs": {
                    // The second argument is cast to ObjectList<CellFormat> without a check, so
                    // callers must pass the same list of formats that they gave to addNumFmt.
                    return this.addCellXfs(args[0], (ObjectList<CellFormat>)args[1]);
                }
                case "addCustomFill": {
                    found = 0;
                    this.addCustomFill(Converter.asString(args[0]));
                    break;
                }
                case "addFont": {
                    return this.addFont(args[0]);
                }
                case "addBorder": {
                    return this.addBorder(args[0]);
                }
                case "addNumFmt": {
                    found = 0;
                    this.addNumFmt((CellFormat)args[0]);
                    break;
                }
                case "getFillXML": {
                    // The color argument is optional. With only one argument the color is null,
                    // and the result is a self-closing fill with no color.
                    return this.getFillXML(Converter.asString(args[0]), Converter.asString((args.length > 1) ? args[1] : null));
                }
                case "addDefaultStyles": {
                    found = 0;
                    this.addDefaultStyles();
                    break;
                }
                case "refresh": {
                    // Sends the call on with the same name and arguments, instead of handling it
                    // in this class or passing it to the base class.
                    return Converter.callMethod((Object)this, name, args);
                }
                case "addDefaultStylesForLegacyEngine": {
                    found = 0;
                    this.addDefaultStylesForLegacyEngine();
                    break;
                }
                case "getColor": {
                    return this.getColor(Converter.asString(args[0]));
                }
                default: {
                    break;
                }
            }
        }
        if (found != 0) {
            return super.invokeField(name, args);
        }
        return null;
    }
    
    // Lists the dynamic property names of this part.
    @Override
    public void getFields(final ObjectList<String> names) {
        // This class's names are added before the base class's names, so they come first in the
        // list.
        names.add("startNumFmtCustom");
        names.add("numFmtsCount");
        names.add("cellXfsCount");
        names.add("borderCount");
        names.add("fontCount");
        names.add("fillCount");
        names.add("numFmts");
        names.add("cellXfs");
        names.add("fills");
        names.add("borders");
        names.add("fonts");
        super.getFields(names);
    }
}
