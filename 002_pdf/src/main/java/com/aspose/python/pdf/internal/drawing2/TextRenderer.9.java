package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.textlayout.ImageEffect;
import com.aspose.python.pdf.internal.textlayout.TextLine;
import com.aspose.python.pdf.internal.utils.Ref;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TextRenderer extends Graphics2 {

    private Integer hintLevel = 3;
    private int defaultTabSize = 4;

    private int alignment;
    private int quality = 1;
    /**
     * Used as the unbounded layout limit: measureString clamps to it and fitTextBox treats widths
     * at or above it as infinite.
     */
    static int maxDimension = 999999;
    /**
     * A laid-out line: its segments, the widths of its tab columns and its total width.
     */
    class Line2 {
        List<TextSegment2> segments = new ArrayList<TextSegment2>();
        List<Float> tabWidths = new ArrayList<Float>();
        TextSegment2 lastSegment = null;
        float width;

        Line2() {
            width = 0;
        }
        public String toString() {
	    String s = "line: width=" + width + " tabs widthes: ";
	    for (int i = 0; i < tabWidths.size(); i++)
                s += i + "-" + tabWidths.get(i) + " ";
	    return s;
        }
    }

    /**
     * One run of text within a line; positioned becomes true only through setPosition.
     */
    class TextSegment2 {
        float x;
        float y;
        float segmentWidth;
        float height;
        String text;
        int position;
        boolean tabbed;
        boolean positioned;

        TextSegment2() {
            x = 0;
            y = 0;
            segmentWidth = 0;
            height = 0;
            text = "";
            position = 0;
            tabbed = false;
            positioned = false;
        }

        public void setPosition(float pointF2X, float pointF2Y) {
            x = pointF2X;
            y = pointF2Y;
            positioned = true;
        }

        public String toString() {
            return "("+ x +", " + y + ", "+ segmentWidth + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    /*
        Returns a size indicating the width and height of the string based on the provided font and the size of string.
    */
    private SizeF measureString(java.lang.String text, Dimensions font, FormatOptions format) {
        // define maximum width and height
        float width = this.maxDimension;
        float height = this.maxDimension;
        
        // return the empty size for null or emptr strings
        if (text == null || text.isEmpty()) {
            return SizeF.EMPTY.copy();
        }

        // create the line breaker for the specified text and font
        ImageEffect lineBreak = new ImageEffect(this, text, font, this.getGraphics2D().getFontRenderContext(), format, width, height);

        // the width of the text is the advance of its widest line
        float maxLineWidth = 0;
        for (TextLine line = lineBreak.nextLine(); line != null; line = lineBreak.nextLine()) {
            float lineWidth = line.getLayout().getAdvance();
            
            if (lineWidth > maxLineWidth) {
                maxLineWidth = lineWidth;
            }
        }

        // resulting size of line
        float resultWidth = maxLineWidth;
        float resultHeight = lineBreak.getHeight();
        // switch the height and width for vertical text
        if (format != null && format.isVertical()) {
            resultWidth = resultHeight;
            resultHeight = maxLineWidth;
        }

        // limit the size to the maximum unless clipping is switched off
        if (format == null || !format.isNoClip()) {
            // The clamp applies to the layout limits, which here are both maxDimension.
            if (resultWidth > width) {
                resultWidth = width;
            }
            if (resultHeight > height) {
                resultHeight = height;
            }
        }

        // Both dimensions are divided by the unit factor at index quality.
        return new SizeF((float)(resultWidth / com.aspose.python.pdf.internal.geometry.GeometryUtil.getUnitFactors()[quality]), (float)(resultHeight / com.aspose.python.pdf.internal.geometry.GeometryUtil.getUnitFactors()[quality]));
    }


    private static boolean hasTabStops(String text, FormatOptions options) {
        if (options != null && text.contains("\t")) {
            float[] tabStops = options.getTabStops(new float[] { 0 });
            // An empty array or a single stop of 0 counts as having no tab stops.
            return tabStops.length != 0 && (tabStops.length != 1 || tabStops[0] != 0f);
        }

        return false;
    }

    // Collects the numbers found in the text together with their start positions


    private static void extractNumbers(String input, Ref<List<String>> foundNumbers, Ref<List<Integer>> foundNumbersPositions) {
        String regPattern = "((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)";
        Matcher matcher = Pattern.compile(regPattern, 235).matcher(input);
        matcher.reset();
        while (matcher.find()) {
            // Each start offset is added together with its number, so index i in both lists
            // describes the same match.
            foundNumbers.value.add(matcher.group(1));
            foundNumbersPositions.value.add(matcher.start(1));
        }
    }

    private String localizeDigits(String text, FormatOptions options, Ref<Dimensions> font) {

        int numeration = options.getDigitLanguage();

        // If localization mode is default or invalid, return the original value
        if (!(numeration > 0 && (options.getDigitSubstitution() == 3 || options.getDigitSubstitution() == 2))) {
            return text;
        }

        com.aspose.python.pdf.internal.globalization.CultureInfo culture = new com.aspose.python.pdf.internal.globalization.CultureInfo(numeration);
        // A culture whose name ends in "IN" is replaced by "en-IN" for mode 2 and by "mr-IN" for
        // mode 3.
        if (culture.getName().endsWith("IN")) {
            if (options.getDigitSubstitution() == 2) {
                culture = new com.aspose.python.pdf.internal.globalization.CultureInfo("en-IN");
            } else {
                culture = new com.aspose.python.pdf.internal.globalization.CultureInfo("mr-IN");
            }
        }
        String resultString = text;

        Ref<List<String>> hasNumbersTexts = new Ref<List<String>>(new ArrayList<String>());
        Ref<List<Integer>> hasNumbersStarts = new Ref<List<Integer>>(new ArrayList<Integer>());
        extractNumbers(resultString, hasNumbersTexts, hasNumbersStarts);
        // groups of neighbouring numbers as {first index, last index}
        List<int[]> nestedStrings = new ArrayList<int[]>();
        // For Arabic cultures, numbers separated only by whitespace or by nothing form one group,
        // and each group is rewritten with its numbers in reverse order; any other character
        // between numbers starts a new group. For "1 2 x 3" the groups are {0,1} and {2,2}.
        if (culture.getName().startsWith("ar")) {
            int stringStart = 0;
            int stringEnd = 0;
            for (int i = 0; i < hasNumbersStarts.value.size() - 1; i++) {
                String[] substrings = resultString.substring(
                        hasNumbersStarts.value.get(i) + hasNumbersTexts.value.get(i).length(),
                        hasNumbersStarts.value.get(i+1)).split("[\\s]+");
                // A gap of only whitespace splits into no parts or one empty part, so only a gap
                // holding other characters closes the current group.
                if ((substrings.length == 1 && substrings[0].length() > 0) || substrings.length > 1) {
                    nestedStrings.add(new int[]{stringStart, stringEnd});
                    stringStart = i + 1;
                }
                stringEnd = i + 1;
            }
            nestedStrings.add(new int[]{stringStart, stringEnd});
            culture.getNumberFormat().setDigitLanguage(numeration);
            for (int[] nestedString : nestedStrings) {
                // replace number and separators if they are specified
                String substrSubstring = "";
                // invert the direction of the substring if it s negative
                for (int j = 0; j <=nestedString[1] - nestedString[0]; j++) {
                    // Walks the group from its last number back to its first, so "12 34" comes out
                    // as the localized "34 12"; only the first '.' or ',' in each number becomes
                    // the culture's decimal separator.
                    String substring = hasNumbersTexts.value.get(nestedString[1] - j).replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSeparator());
                    // replace all digit chars with locale digits
                    for (int k = 0; k < 10; k++) {
                        substring = substring.replaceAll((new Integer(k)).toString(), culture.getNumberFormat().getNativeDigits()[k]);
                    }
                    // check the boundaries of the digit capture
                    if (nestedString[1] > nestedString[0] && (substring.startsWith("+") || substring.startsWith("-"))) {
                        // Inside a group of two or more numbers a leading sign moves to the end,
                        // so "-5" becomes "5-"; a number standing alone keeps its sign in front.
                        substring = substring.substring(1) + substring.charAt(0);
                    }
                    substrSubstring += substring;
                    if (j < nestedString[1] - nestedString[0]) {
                        // The original gap between the two neighbouring numbers is put back
                        // between them in their reversed order.
                        substrSubstring += resultString.substring(hasNumbersStarts.value.get(nestedString[1] - j - 1) + hasNumbersTexts.value.get(nestedString[1] - j - 1).length(), hasNumbersStarts.value.get(nestedString[1] - j));
                    }
                }
                resultString = resultString.substring(0, hasNumbersStarts.value.get(nestedString[0])) + substrSubstring + resultString.substring(hasNumbersStarts.value.get(nestedString[1]) + hasNumbersTexts.value.get(nestedString[1]).length());
            }
        } else {
            for (int i = 0; i < hasNumbersTexts.value.size(); i++) {
                String substring = hasNumbersTexts.value.get(i).replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSeparator());
                // replace all digit chars with locale digits
                for (int k = 0; k < 10; k++) {
                    substring = substring.replaceAll((new Integer(k)).toString(), culture.getNumberFormat().getNativeDigits()[k]);
                }
                resultString = resultString.substring(0, hasNumbersStarts.value.get(i)) + substring + resultString.substring(hasNumbersStarts.value.get(i) + hasNumbersTexts.value.get(i).length());
            }
        }

        return resultString;
    }

    static private String collapseDiacritics(String text) {
        String[] diacritics = new String[] {
            "\u0483\u0483",
            "\u0484\u0484",
            "\u0485\u0485",
            "\u0486\u0486" };
        String oldValue;
        for(String diacritic:diacritics){ 
            // Repeats until the length stops shrinking, so a run of any length collapses to one
            // mark; three U+0483 in a row become one.
            do {
                oldValue = text;
                text = oldValue.replaceAll(diacritic, diacritic.substring(1));
            } while (text.length() != oldValue.length());
        }
        return text;
    }

    private float adjustForScript(Dimensions font, String requestedFamily, String text, float offsetY )
    {
        // Null or empty text keeps its offset.
        if( text == null || text.length() == 0)
        {
            return offsetY;
        }

        // The three arrays are parallel: row i of the scripts and of the offsets belongs to family
        // i, and offset j goes with script j.
        String[] fontMasks = new String[] {
            "Courier New",
            "MingLiU",
            "SimSun",
            "Monospaced",
            "SansSerif",
            "Serif",
            "Arial" };

        ScriptDetector.Script[][] fontMasksScript = new ScriptDetector.Script[][] {
            new ScriptDetector.Script[] { ScriptDetector.Script.CJK },
            new ScriptDetector.Script[] { ScriptDetector.Script.CJK },
            new ScriptDetector.Script[] { ScriptDetector.Script.CJK },
            new ScriptDetector.Script[] { null },
            new ScriptDetector.Script[] { null },
            new ScriptDetector.Script[] { null },
            new ScriptDetector.Script[] { ScriptDetector.Script.HINDI, ScriptDetector.Script.TAMIL, ScriptDetector.Script.TELUGU } };

        float[][] fontMasksTreshold = new float[][] {
            new float[] { -0.11f },
            new float[] { -0.11f },
            new float[] { -0.11f },
            new float[] { -0.12f },
            new float[] { -0.055f },
            new float[] { -0.075f },
            new float[] { -0.18f, -0.05f, -0.05f }
        };

        for( int i = 0; i < fontMasks.length; i++ )
        {
            if( fontMasks[i].equalsIgnoreCase( requestedFamily ))
            {
                for( int j = 0; j < fontMasksScript[i].length; j++ )
                {
                    if( ScriptDetector.containsScript( text, fontMasksScript[i][j] ) )
                    {
                        // The first matching script wins. The offset is a fraction of the font
                        // height, so Arial of height 20 with Hindi text gets y reduced by 0.18 ×
                        // 20 = 3.6.
                        return ( offsetY + ( fontMasksTreshold[i][j] * font.getHeight() ));
                    }
                }
            }
        }

        return offsetY;
    }

    private void layoutString(String s, Dimensions font, BasePaint brush, float x, float y, float width, float height, FormatOptions format) {
        if( font != null )
        {
            if( format != null )
            {
                Ref<Dimensions> resFont = new Ref<Dimensions>(font);
                // Digits are localized first so that font resolution, diacritic collapsing and
                // masking all see the final characters.
                s = localizeDigits(s, format, resFont);
                font = resFont.value;
            }

            // The requested family is kept before substitution because adjustForScript matches
            // against this family, not the substituted one.
            String familyName = font.getFamilyName();
            font = substituteFont( ScriptDetector.resolveFont( font, s ));

            s = collapseDiacritics( stripNulls( s ));
            s = maskText( font.getFamilyName(), s );

            y = adjustForScript( font, familyName, s, y );
        }

        layoutLines(s, font, brush, x, y, width, height, format, false);
    }

    private SizeF fitTextBox(Dimensions font, SizeF l67m, FormatOptions options) {
        float width = options != null && options.isVertical() ? l67m.getHeight() : l67m.getWidth();
        // A width at or above maxDimension counts as unbounded and the size is returned unchanged.
        boolean isLayoutInfinite = (float)width >= java.lang.Integer.MAX_VALUE || (float)width >= Float.POSITIVE_INFINITY || (float)width >= maxDimension;
        if (isLayoutInfinite || options == null || !options.isAutoFit()) {
            return l67m;
        }
        else {
            float height = options != null && options.isVertical() ? l67m.getWidth() : l67m.getHeight();

            float oldWidth = (float)width;
            float oldHeight = (float)height;
            // The negative factor widens the box: a width of 100 with a max advance of 20 becomes
            // 100 + 0.1 × 20 = 102.
            float  CORRECTION_FACTOR = -0.1F;
            // With both NoClip and NoWrap the width becomes unbounded.
            if (options.isNoClip() && options.isNoWrap()) {
                width = Float.POSITIVE_INFINITY;
            }
            else {
                FontMetrics metrics = this.getGraphics2D().getFontMetrics(Dimensions.toAwtFont(font));
                if (metrics.getFont().isItalic()) {
                    width = oldWidth - ((float)CORRECTION_FACTOR) * metrics.getMaxAdvance();
                }
                else {
                    width = oldWidth - ((float)CORRECTION_FACTOR) * metrics.getMaxAdvance();
                }
            }

            // For vertical text the adjusted width goes back into the height, undoing the swap at
            // the start.
            return options != null && options.isVertical() ? new SizeF(oldHeight, width) : new SizeF(width, oldHeight);
        }
    }


    private static boolean isMonospaced(Graphics2 graphic2, Dimensions font) {
        return getMonospaceWidth(graphic2, font) != -1F;
    }

    private static float getMonospaceWidth(Graphics2 graphics2, Dimensions font) {
        FontMetrics fontMetrics = Graphics2.getGraphics2D(graphics2).getFontMetrics(Dimensions.toAwtFont(font));
	// check set of special characters and compare to the width of a space
	int[] widths = fontMetrics.getWidths();
	// Width table entries are checked only when the table has more than eight entries. Zero widths
	// are skipped and the first non-zero width becomes the reference.
	int[] indexes = (widths.length > 8) ? new int[] { 0, 1, 2, 5, 8 }: new int[] {};
	char[] chars = new char[] { ' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@' };

        int charWidth = 0;
	// check the special set of special indexes in font
	for (int i: indexes) {
		if (charWidth == 0 && widths[i] != 0)
		 	charWidth = widths[i];
		if (charWidth != 0 && widths[i] != charWidth)
		 	return -1.0f;
	}
	// check the set of special chars
	if (charWidth == 0)
	 	charWidth = fontMetrics.charWidth(chars[0]);
	for (char ch: chars) {
		int cWidth = fontMetrics.charWidth(ch);
		if (charWidth == 0 && cWidth != 0)
		 	charWidth = cWidth;
		if (charWidth != 0 && cWidth != charWidth)
		 	return -1.0f;
	}
	// Returns -1 as soon as two non-zero widths differ. If every width checked is zero the result
	// is 0, which isMonospaced still counts as monospaced.
	return charWidth;
    }

    /*
    Lays out the specified text string at the specified location with the specified brush, font, and formatting attributes.
    */
    private List<Line2> layoutLines(String value, Dimensions font, BasePaint brush, float x, float y, float width, float height, FormatOptions options, boolean forceJustified) {
        if (brush == null)
            throw new ArgumentNullException2("brush");
        if (font == null)
            throw new ArgumentNullException2("font");
        
        FormatOptions formatOptions = options;

        // specify the formatting options for text if its not specified and contains tabs

        if (value.contains("\t") && formatOptions == null) {
            // Tab stops are set on the clone, not on the object returned by getGenericDefault.
            formatOptions = (FormatOptions) FormatOptions.getGenericDefault().deepClone();
            FontMetrics metric = Graphics2.getGraphics2D(this).getFontMetrics(Dimensions.toAwtFont(font));
            // The default tab stop is a multiple of the space width that grows with font size: a
            // space of 5 at size 10 gives 5 × (9.5 + 4) = 67.5 for proportional fonts and 5 × (5.5
            // + 1) = 32.5 for monospaced ones.
            float tabStopLength = metric.charWidth((char)' ');
            if (!isMonospaced(this, font))
                formatOptions.setTabStops(0, new float[]{ tabStopLength * (9.5f + (font.getSize() * 0.4f))});
            else
                formatOptions.setTabStops(0, new float[]{ tabStopLength * (5.5f + (font.getSize() * 0.1f))});
        } else if (formatOptions == null || (!hasTabStops(value, formatOptions) && !formatOptions.isRightToLeft())) {
            // Reached when there are no effective tab stops and the text is not right-to-left: the
            // text is drawn through renderText and null is returned instead of a line list.
            // Auto-fit applies only to tab-free text with positive width and height.
            if (!value.contains("\t") && (formatOptions == null || (formatOptions != null && formatOptions.isAutoFit())) && width > 0 && height > 0) {
                SizeF container = new SizeF(width, height);
                SizeF newContainer = fitTextBox(font, container, formatOptions);
                width = newContainer.getWidth();
                height = newContainer.getHeight();
            }
            renderText(value, font, brush, x, y, width, height, formatOptions);
            return null;
        }

        if (formatOptions != null && formatOptions.isAutoFit() && formatOptions.isNoWrap()) {
            formatOptions.setFormatFlags(formatOptions.getFormatFlags() | 0x4000);
        }

        int newLine = 0;
        List<Line2> lines = new ArrayList<Line2>();

        RectF boundAndLayout = new RectF(x, y, width, height);
        FormatOptions tmpFormatOptions = (FormatOptions)formatOptions.deepClone();
        // Vertical text swaps the width and height of the layout box.
        if (formatOptions.isVertical()) {
            boundAndLayout = new RectF(x, y, height, width);
            // Right-to-left vertical text keeps its alignment.
            if (!tmpFormatOptions.isRightToLeft()) {
                // swap the near and far alignments for vertical text
                if (tmpFormatOptions.getAlignment() == 0) {
                    tmpFormatOptions.setAlignment(2);
                } else if (tmpFormatOptions.getAlignment() == 2) {
                    tmpFormatOptions.setAlignment(0);
                }
            }
        }
        // Lines are fitted until fitText returns a negative value; each call continues from the
        // value the previous one returned.
        while (newLine >= 0) {
            newLine = fitText(value, lines, newLine, font, boundAndLayout, tmpFormatOptions);
        }

        // Drawing segments of lines
        alignLines(lines, boundAndLayout, font, brush, tmpFormatOptions, forceJustified);
        return lines;
    }


    /*
    Draws the specified text string at the specified location with the specified brush, font, and formatting attributes.
    */
    private void renderText(String value, Dimensions font, BasePaint brush, float x, float y, float width, float height, FormatOptions options) {
        // The line-breaking draw path; the end point it returns is not used.
        createBreakingLayout(value, font, brush, x, y, width, height, options, false);
        return;
    }

    /*
    Draws the specified text string at the specified location with the specified brush, font, and formatting attributes.
    */
    private PointF createLayout(String value, Dimensions font, BasePaint brush, float x, float y, float width, float height, FormatOptions options, boolean forceJustified) {
        return drawString(value, font, brush, x, y, width, height, options, forceJustified, true);
    }


    /*
    Draws the specified text string at the specified location with the specified brush, font, and formatting attributes.
    */
    private PointF createBreakingLayout(String value, Dimensions font, BasePaint brush, float x, float y, float width, float height, FormatOptions options, boolean forceJustified) {
        return drawString(value, font, brush, x, y, width, height, options, forceJustified, false);
    }
}
