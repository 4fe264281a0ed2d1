/*
 * Keeps the page and text geometry of a typeset document as named lengths in points, a table of
 * named colors and a pending line spacing. Every font and current-color read and write is
 * forwarded to a wrapped MathStyle. The constructor seeds the lengths and eight colors, then
 * overwrites the wrapped style's color, text render style, main font and special-symbol font, so
 * the MathStyle passed in is changed in place. Font setters install new Font objects built from
 * the current ones. A line spacing staged by setLineSpacing takes effect only when
 * applyLineSpacing turns it into offsetY.
 */
package com.aspose.python.pdf.internal.layout16;

import com.aspose.python.pdf.internal.latexfonts.FontKinds;
import com.aspose.python.pdf.internal.latexfonts.Guard;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.nodes.Color;
import com.aspose.python.pdf.internal.nodes.Font;
import com.aspose.python.pdf.Position;
import com.aspose.python.pdf.internal.parser.FontSizes;
import com.aspose.python.pdf.internal.rendering.RenderStyle;

import java.util.HashMap;
import java.util.Map;

public class DocumentStyle
{
    /**
     * Keyed by the exact lowercase names written in initDefaults; the named getters and setters
     * and PaperOptionsStyle all read and write through getDimension and putDimension on this map.
     */
    Map<String, Float> dimensions = new HashMap<String, Float>(); // pt

    public static final String DEFAULT_TIMES_FONT = "Times New Roman";

    public static final int DEFAULT_FONT_KIND = 0;
    public static final int DEFAULT_TEXT_FONT_KIND = 0;
    public static final int DEFAULT_SPEC_SYMBOL_FONT_KIND = 0;

    public static final float baseFontSize = FontSizes.Normalsize.getValue();

    private static final float PAPER_WIDTH = 597; // pt
    private static final float PAPER_HEIGHT = 845; // pt
    private static final float TEXT_HEIGHT = 550; // pt
    private static float TEXT_WIDTH = 345; // pt
    private static final float DEFAULT_HOFFSET = 0; // pt
    private static final float DEFAULT_VOFFSET = 0; // pt
    private static final float SIDE_MARGIN = 62; // pt
    private static final float TOP_MARGIN = 16; // pt
    private static final float HEAD_HEIGHT = 12; // pt
    private static final float HEAD_SEP = 25; // pt
    private static final float PAR_INDENT = 15; // pt
    private static final float ZERO_LENGTH = 0; // pt

    private static final float SINGLE_SPACING = 1.5f;

    /**
     * Name-to-color table filled by initDefaultColors and putColor; lookups are case-sensitive, so
     * "Red" does not find "red".
     */
    private Map<String, Color> colors = new HashMap<String, Color>();
    private MathStyle contextStyle;
    private String latinFontName = "Latin Modern Roman";
    private String computerModernFontName = "Computer Modern Roman";
    private String timesFontName = "Times New Roman";

    /**
     * Set to 24.5 pt by initDefaults; no method in this class changes it after that.
     */
    public float lineSkip;
    private float lineSkipLimit;

    /**
     * Vertical line offset; starts at SINGLE_SPACING (1.5) and is rewritten by applyLineSpacing.
     */
    private float offsetY;

    // Pending line spacing setting, applied by applyLineSpacing().
    private com.aspose.python.pdf.internal.parser.Parser.LineSpacing lineSpacing = null;

	DocumentStyle(MathStyle style)
	{
		initDefaults();
        Guard.notNull(style, "style");
		contextStyle = style;

		// setColor writes through contextStyle, so it has to follow the assignment above; the
		// wrapped MathStyle itself becomes black.
		setColor(Color.BLACK);

		initDefaultColors();

		// The three fonts use baseFontSize and the font names held in the fields at this point,
		// replacing whatever fonts the passed style had; later name setters do not touch fonts
		// already built.
		contextStyle.setSFont(new RenderStyle(computerModernFontName, 0, baseFontSize));
		contextStyle.setFont(new Font(latinFontName, baseFontSize, 0));
		contextStyle.setSpecSymbolFont(new Font(timesFontName, baseFontSize, 0));
	}

    float getPaperWidth()
	{
		return getDimension("paperwidth");
	}

    void setPaperWidth(float value)
	{
		putDimension("paperwidth", value);
	}

    float getPaperHeight()
	{
		return getDimension("paperheight");
	}

    void setPaperHeight(float value)
	{
		putDimension("paperheight", value);
	}

    float getTextWidth()
	{
		return getDimension("textwidth");
	}

    void setTextWidth(float value)
	{
		putDimension("textwidth", value);
	}

    float getTextHeight()
	{
		return getDimension("textheight");
	}

    void setTextHeight(float value)
	{
		putDimension("textheight", value);
	}

    float getHOffset()
	{
		return getDimension("hoffset");
	}

    void setHOffset(float value)
	{
		putDimension("hoffset", value);
	}

    float getVOffset()
	{
		return getDimension("voffset");
	}

    void setVOffset(float value)
	{
		putDimension("voffset", value);
	}

    float getOddSideMargin()
	{
		return getDimension("oddsidemargin");
	}

    void setOddSideMargin(float value)
	{
		putDimension("oddsidemargin", value);
	}

    float getEvenSideMargin()
	{
		return getDimension("evensidemargin");
	}

    void setEvenSideMargin(float value)
	{
		putDimension("evensidemargin", value);
	}

    float getTopMargin()
	{
		return getDimension("topmargin");
	}

    void setTopMargin(float value)
	{
		putDimension("topmargin", value);
	}

    float getHeadHeight()
	{
		return getDimension("headheight");
	}

    void setHeadHeight(float value)
	{
		putDimension("headheight", value);
	}

    float getHeadSep()
	{
		return getDimension("headsep");
	}

    void setHeadSep(float value)
	{
		putDimension("headsep", value);
	}

    /**
     * Sum of a fixed 72.27 pt, hoffset and oddsidemargin; with defaults 72.27 + 0 + 62 = 134.27.
     * PaperOptionsStyle subtracts 72.27 when it sets oddsidemargin, so a margin it sets reads back
     * unchanged here while hoffset is zero.
     */
    float getFullWidth()
	{
        return 72.27F + getHOffset() + getOddSideMargin();
	}

    /**
     * Adds voffset, headheight, headsep and topmargin to 72.27; defaults give 72.27 + 0 + 12 + 25
     * + 16 = 125.27.
     */
    float getFullHeight()
	{
        return 72.27F + getVOffset() + getHeadHeight() + getHeadSep() + getTopMargin();
	}

    Color getColor()
	{
		return contextStyle.getColor();
	}

    void setColor(Color value)
	{
		contextStyle.setColor(value);
	}

    /**
     * Replaces the wrapped style without copying fonts or color into it, so every delegating
     * getter afterwards reads the new style's values.
     */
    void setContextStyle(MathStyle value)
	{
		Guard.notNull(value, "contextStyle");
		contextStyle = value;
	}

    boolean isEnabled()
	{
		return contextStyle.isEnabled();
	}

    void setEnabled(boolean value)
	{
		contextStyle.setEnabled(value);
	}

    float getSingleSpacing()
	{
		return SINGLE_SPACING;
	}

    String getLatinFontName()
	{
		return latinFontName;
	}

    void setLatinFontName(String fontName)
	{
		Guard.notNull( (Object) fontName, "fontName");
		latinFontName = fontName;
	}

    String getComputerModernFontName()
	{
		return computerModernFontName;
	}

    void setComputerModernFontName(String fontName)
	{
		Guard.notNull( (Object) fontName, "fontName");
		computerModernFontName = fontName;
	}

    /**
     * Returns a fresh style at baseFontSize on each call, unaffected by any size set later through
     * setTextSize; applyLineSpacing takes its font size from here.
     */
    RenderStyle createRenderStyle()
	{
		return new RenderStyle(computerModernFontName, 0, baseFontSize);
	}

    float getOffsetY()
	{
		return offsetY;
	}

    void setOffsetY(float offsetY)
	{
		Guard.notNull( offsetY, "offsetY");
		this.offsetY = offsetY;
	}

    com.aspose.python.pdf.internal.parser.Parser.LineSpacing getLineSpacing()
	{
		return lineSpacing;
	}

    void setLineSpacing(com.aspose.python.pdf.internal.parser.Parser.LineSpacing value)
	{
		lineSpacing = value;
	}

    String getFontName()
	{
		return contextStyle.getFontName();
	}

    /**
     * Builds a new Font that keeps the current size and kind and changes only the name, then
     * installs it; setFontKind and the special-symbol setters follow the same pattern.
     */
    void setFontName(String value)
	{
		Font font = contextStyle.getFont();
        Font apsFont = new Font(value, font.getSize(), font.getKind());
        contextStyle.setFont(apsFont);
	}

    int getFontKind()
	{
		return contextStyle.getFontKind();
	}

    void setFontKind(int value)
	{
		Font font = contextStyle.getFont();
        Font apsFont = new Font(font.getName(), font.getSize(), value);
        contextStyle.setFont(apsFont);
	}

	// Special Symbol font kind
    int getSpecSymbolFontKind()
	{
		return contextStyle.getSpecSymbolFontKind();
	}

    void setSpecSymbolFontKind(int value)
	{
		Font font = contextStyle.getSpecSymbolFont();
        Font apsFont = new Font(font.getName(), font.getSize(), value);
        contextStyle.setSpecSymbolFont(apsFont);
	}

	// Text font
    Font getTextFont()
	{
		return contextStyle.getTextFont();
	}

    String getTextFontName()
	{
		return contextStyle.getTextFontName();
	}

    float getTextFontSize()
	{
		return contextStyle.getTextFontSize();
	}

    int getTextFontStyle()
	{
		return contextStyle.getTextFontStyle();
	}

	// Special Symbol font
    Font getSpecSymbolFont()
	{
		return contextStyle.getSpecSymbolFont();
	}

    float getHSize()
	{
		return getDimension("hsize");
	}

    void setHSize(float value)
	{
		putDimension("hsize", value);
	}

    float getVSize()
	{
		return getDimension("vsize");
	}

    void setVSize(float value)
	{
		putDimension("vsize", value);
	}

    float getLeftIndent()
	{
		return getDimension("leftindent");
	}

    void setLeftIndent(float value)
	{
		putDimension("leftindent", value);
	}

    float getParIndent()
	{
		return getDimension("parindent");
	}

    void setParIndent(float value)
	{
		putDimension("parindent", value);
	}

    float getParSkip()
	{
		return getDimension("parskip");
	}

    void setParSkip(float value)
	{
		putDimension("parskip", value);
	}

    float getLineSkip()
	{
		return lineSkip;
	}

    float getLineSkipLimit()
	{
		return lineSkipLimit;
	}

    MathStyle getContextStyle()
	{
		return contextStyle;
	}

    RenderStyle getSFont()
	{
		return contextStyle.getSFont();
	}

    String getTimesFontName()
	{
		return timesFontName;
	}

    void setTimesFontName(String value)
	{
		timesFontName = value;
	}

    void putColor(String name, Color color)
	{
		Guard.notNull( (Object) name, "name");
		Guard.notNull( color, "color");
		colors.put(name, color);
	}

    /**
     * Returns null for an unknown name, whereas useColor throws for it.
     */
    Color getColorByName(String colorName)
	{
		Guard.notNull( (Object) colorName, "colorName");
		return (Color)colors.get(colorName);
	}

    /**
     * HashMap copy: adding or removing entries in the result leaves this table unchanged, but the
     * Color objects are shared.
     */
    Map<String, Color> copyColors()
	{
		return new HashMap<String, Color>(colors);
	}

    /**
     * True only when x almost equals parindent and y almost equals zero; with the default
     * parindent of 15, (15, 0) matches and (15, 2) does not.
     */
    boolean isAtParIndent(Position position)
	{
		Guard.notNull( position, "point");

		return FloatFormatter.almostEquals(((Position)position).x, getParIndent())
				&& FloatFormatter.almostEquals(((Position)position).y, 0.0F);
	}

    void assignContextStyle(MathStyle contextStyle)
	{
		Guard.notNull( contextStyle, "contextStyle");
		this.contextStyle = contextStyle;
	}

    void setLineSkipLimit(float lineSkipLimit)
	{
		this.lineSkipLimit = lineSkipLimit;
	}

    public void setSpecSymbolFontName(String fontName)
	{
		Font font = contextStyle.getSpecSymbolFont();
        Font apsFont = new Font(fontName, font.getSize(), font.getKind());

        contextStyle.setSpecSymbolFont(apsFont);
	}

    void setSpecSymbolFontSize(float value)
	{
		Font font = contextStyle.getSpecSymbolFont();
        Font apsFont = new Font(font.getName(), value, font.getKind());

        contextStyle.setSpecSymbolFont(apsFont);
	}

    void setTextFontName(String fontName, boolean apply)
	{
		Guard.notNull( (Object) fontName, "textFontName");
        RenderStyle sFont = contextStyle.getSFont();

        sFont.setFontName(fontName);
		if (apply)
			sFont.apply();
	}

    void setTextSize(float value, boolean apply)
	{
        // applySize compares the old size with the new one, so it must run before setFontSize; in
        // the other order the sizes would always match and the kind would never be updated. With
        // apply set, apply() can run twice, once inside setTextKind and once below.
        RenderStyle sFont = contextStyle.getSFont();

		applySize(value, sFont, apply);
        sFont.setFontSize(value);

		if (apply)
			sFont.apply();
	}

    void setTextKind(int value, boolean apply)
	{
        RenderStyle sFont = contextStyle.getSFont();

        sFont.setFontKind(value);
		if (apply)
			sFont.apply();
	}

    void useColor(String colorName)
	{
		Guard.notNull( (Object) colorName, "colorName");
		if (!colors.containsKey(colorName))
			throw new IllegalStateException("Document can't use specified color: " + colorName);

		setColor((Color)colors.get(colorName));
	}

	private void initDefaults()
	{
        putDimension("paperwidth", PAPER_WIDTH);
        putDimension("paperheight", PAPER_HEIGHT);
        putDimension("textwidth", TEXT_WIDTH);
        putDimension("textheight", TEXT_HEIGHT);
        putDimension("hoffset", DEFAULT_HOFFSET);
        putDimension("voffset", DEFAULT_VOFFSET);
        putDimension("oddsidemargin", SIDE_MARGIN);
        putDimension("evensidemargin", SIDE_MARGIN);
        putDimension("topmargin", TOP_MARGIN);
        putDimension("headheight", HEAD_HEIGHT);
        putDimension("headsep", HEAD_SEP);
        // hsize and vsize start equal to textwidth and textheight; PaperOptionsStyle later sets
        // textwidth and textheight from them.
        putDimension("hsize", TEXT_WIDTH);
        putDimension("vsize", TEXT_HEIGHT);
        putDimension("leftindent", ZERO_LENGTH);
        putDimension("parindent", PAR_INDENT);
        putDimension("parskip", ZERO_LENGTH);
        lineSkip = 24.5F;
        offsetY = SINGLE_SPACING;
	}

    /**
     * Unboxes the stored Float, so a name never put throws NullPointerException instead of
     * returning zero.
     */
    float getDimension(String name)
	{
		return (float)(Float) dimensions.get(name);
	}

    void putDimension(String name, float value)
	{
		dimensions.put(name, Float.valueOf(value));
	}

	private void initDefaultColors()
	{
        putColor("black", Color.BLACK);
        putColor("red", Color.RED);
        putColor("blue", Color.BLUE);
        putColor("white", Color.WHITE);
        putColor("green", Color.GREEN);
        putColor("cyan", Color.CYAN);
        putColor("magenta", Color.MAGENTA);
        putColor("yellow", Color.YELLOW);
	}

	// Apply current line spacing.
    public void applyLineSpacing()
	{
		if (lineSpacing == null)
			return;

        float singleSpacing = getSingleSpacing();

		// Single space
		if (lineSpacing == com.aspose.python.pdf.internal.parser.Parser.LineSpacing.SingleSpace)
		{
			// Each branch clears the pending value after use, so a second call does nothing until
			// setLineSpacing is called again; single spacing restores the constant 1.5.
			setOffsetY(singleSpacing);
			lineSpacing = null;
		}
		// Double space
		else if (lineSpacing == com.aspose.python.pdf.internal.parser.Parser.LineSpacing.DoubleSpace)
		{
			// Double spacing uses the base font size of a fresh render style, not the current text
			// size.
			setOffsetY(createRenderStyle().getFontSize());
			lineSpacing = null;
		}
		// One and half space
		else if (lineSpacing == com.aspose.python.pdf.internal.parser.Parser.LineSpacing.OneHalfSpace)
		{
			// One-and-a-half spacing uses half the base font size.
			setOffsetY(createRenderStyle().getFontSize() / 2);
			lineSpacing = null;
		}
		else
		{
			// Any other value throws and stays pending, because lineSpacing is not cleared on this
			// path.
			throw new ArgumentException2("LineSpace type is not maintained!");
		}
	}

	private void applySize(float value, RenderStyle sFont, boolean apply)
	{
		if (FloatFormatter.almostEquals(sFont.getFontSize(), value))
			return;

        // The size is truncated to int before a kind is chosen, so 10.95 is looked up as 10;
        // setTextKind also gets the caller's apply flag.
        setTextKind(FontKinds.forSize(sFont.getFont(), (int) value), apply);
	}
}
