/*
 * Builds an AttributedString over the text and wraps it in a java.awt.font.TextMeasurer. Runs that
 * the fallback font can display get the fallback font, and the other runs get the primary font.
 * createMeasurer uses the caller's render context. createTrackedMeasurer zeroes tracking on the
 * primary font and measures with antialiasing and fractional metrics turned on. Every run also
 * takes underline, strikethrough, posture and weight from the primary TextFont's style bits, plus
 * fixed kerning, ligature and left-to-right settings.
 */
package com.aspose.python.barcode.internal.text2;

import com.aspose.python.barcode.internal.graphics.TextFont;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextMeasurer;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;
import java.util.Map;

/**
 * Representation of an attributed string to be shaped/measured
 */
public class AttributedTextMeasurer {
    private final String text;
    private final TextFont font;
    /**
     * May be null, in which case the whole text gets the primary font.
     */
    private final TextFont fallbackFont;

    private final FontRenderContext renderContext;

    public AttributedTextMeasurer(String text, TextFont font, TextFont font2, FontRenderContext renderContext) {
        this.text = text;
        this.font = font;
        this.fallbackFont = font2;
        this.renderContext = renderContext;
    }

    public TextMeasurer createMeasurer() {
        final AttributedCharacterIterator iterator = buildAttributedString(false).getIterator();
        return new TextMeasurer(iterator, renderContext);
    }

    public TextMeasurer createTrackedMeasurer() {
        final AttributedCharacterIterator iterator = buildAttributedString(true).getIterator();
        // Keeps the caller's transform but turns antialiasing and fractional metrics on, so
        // advances are not rounded to whole pixels.
        return new TextMeasurer(iterator, new FontRenderContext(renderContext.getTransform(), true, true));
    }

    /**
     * @return AttributedString with main and fallback fonts
     */
    private AttributedString buildAttributedString(boolean trackingOff) {
        final AttributedString as = new AttributedString(this.text);
        // Empty text gets no attributes, because AttributedString rejects adding attributes to an
        // empty range.
        if (this.text.length() == 0) return as;
            
        Font primaryFont = TextFont.toFont(font);
        // Tracking is set to 0 on a derived font, so only the runs using the primary font lose any
        // letter spacing.
        if (trackingOff) {
            Map fontAttrs = primaryFont.getAttributes();
            fontAttrs.put(TextAttribute.TRACKING, 0f);
            primaryFont = primaryFont.deriveFont(fontAttrs);
        }
        if (fallbackFont == null) {
            as.addAttributes(buildAttributes(primaryFont), 0, this.text.length());
        }
        else {
            // try to find non-rendered symbol chunks
            int start = 0, end = 0;
            boolean searchSupported = false;
            Font secondaryFont = TextFont.toFont(fallbackFont);
            int bounded = 0;
            // Alternates between the two searches, closing a run each time the index moves; for
            // example, "aXb" with a fallback that shows a and b but not X gives [0,1) fallback,
            // [1,2) primary, [2,3) fallback.
            while (start < this.text.length()) {
                int s = start;
                start = searchSupported ? 
                    findSupportedIndex(this.text, start, secondaryFont) :
                    findUnsupportedIndex(this.text, start, secondaryFont);
                // Counts consecutive searches that did not advance; after three of them the next
                // pass throws instead of looping forever.
                if (bounded > 2) throw new IllegalStateException();
                searchSupported = !searchSupported;
                if (start == s) {
                    bounded++;
                    continue;
                }
                bounded = 0;
                // searchSupported has already been flipped, so true here means the run just closed
                // came from findUnsupportedIndex and holds characters the fallback can display.
                final Map<TextAttribute, Object> attrs = buildAttributes(searchSupported ? secondaryFont : primaryFont);
                as.addAttributes(attrs, s, start);
            }
        }
        return as;

    }
    
    private Map<TextAttribute, Object> buildAttributes(Font font) {
        final Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
        map.put(TextAttribute.FONT, font);
        // Style bits always come from the primary TextFont, even for fallback runs: bit 4 adds
        // underline, bit 8 strikethrough, ITALIC the primary font's italic angle as posture, and
        // BOLD a bold weight.
        if ((this.font.getStyle() & 4) != 0) {
            map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if ((this.font.getStyle() & 8) != 0) {
            map.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        if ((this.font.getStyle() & Font.ITALIC) != 0) {
            map.put(TextAttribute.POSTURE, this.font.getFont().getItalicAngle());
        }
        else {
            map.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }
        if ((this.font.getStyle() & Font.BOLD) != 0) {
            map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        }
        // FAMILY and SIZE come from the run's own font, so fallback runs keep their own family and
        // size while sharing the primary style bits.
        map.put(TextAttribute.CHAR_REPLACEMENT, null);
        map.put(TextAttribute.FAMILY, font.getFamily());
        map.put(TextAttribute.JUSTIFICATION, TextAttribute.JUSTIFICATION_FULL);
        map.put(TextAttribute.SIZE, font.getSize2D());
        map.put(TextAttribute.WIDTH, TextAttribute.WIDTH_REGULAR);
        map.put(TextAttribute.RUN_DIRECTION, TextAttribute.RUN_DIRECTION_LTR);
        map.put(TextAttribute.LIGATURES, TextAttribute.LIGATURES_ON);
        map.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
        return map;
    }

    /**
     * Returns an index of unsupported symbol
     * 
     * @param text parent string to search
     * @param start index to start with
     * @param font font to search in
     * @return index of unsupported character in text
     */
    private int findUnsupportedIndex(String text, int start, Font font) {
        final int len = text.length();
        // A displayable char is skipped, and a high surrogate whose full code point is displayable
        // skips its low half through the extra i++; for example, "a" + surrogate pair + "b" in a
        // font showing all three visits 0, 1 and 3 and returns 4.
        for (int i = start; i < len;i++) {
            char ch = text.charAt(i);
            if (font.canDisplay(ch)) continue;
            if (!Character.isHighSurrogate(ch)) return i;
            if (font.canDisplay(text.codePointAt(i))) {
                i++;
                continue;
            }
            return i;
        }
        // Returning the length means every character from start on is displayable.
        return len;
    }

    /**
     * Checks one char at a time; a high surrogate counts as supported when its full code point is displayable.
     */
    private int findSupportedIndex(String text, int start, Font font) {
        final int len = text.length();
        for (int i = start; i < len; i++) {
            char ch = text.charAt(i);
            if (font.canDisplay(ch)) return i;
            if (Character.isHighSurrogate(ch) && font.canDisplay(text.codePointAt(i))) return i;
        }
        // Returning the length means nothing from start on is displayable, which ends the run
        // loop.
        return len;
    }
}
