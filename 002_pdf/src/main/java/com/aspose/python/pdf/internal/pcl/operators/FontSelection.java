/*
 * Parses a combined font-selection escape whose parameters are numbers each ended by a letter,
 * stores them in fields, and later applies them to the composer's font manager. parse calls
 * checkPrefix, which sets the direction flag from a leading '(' or ')', then scans the rest,
 * collecting number characters until a letter names the parameter they belong to. Fields start at
 * a sentinel so apply and toString can tell which parameters were given. apply adds up the set
 * parameters into a score and picks one font-manager call from it, then sets orientation, pitch
 * and stroke weight separately.
 */
package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.graphicsstate2.TypefaceTable;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents the Font Selection command.
 *
 */
public class FontSelection extends EscapeCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = "()";

    /**
     * Sentinel for a parameter that was not given; -10 lies outside every range apply accepts, so
     * unset fields are skipped there. The float fields use it too, and toString's != test matches
     * it exactly.
     */
    private static final int UNSET_INT = -10;
    private static final float MIN_HORIZONTAL_PITCH = 0.25f;
    private static final float MAX_HORIZONTAL_PITCH = 999.75f;
    private static final int ZERO_INT = 0;
    private static final int MAX_TYPEFACE = 65535;
    private static final float MIN_POINT_SIZE = 0.1f;
    private static final float MAX_POINT_SIZE = 576f;
    private static final int MIN_STROKE_WEIGHT = -7;
    private static final int MAX_STROKE_WEIGHT = 7;

    /**
     * Page orientation, portrait and landscape
     */
    private int orientation = UNSET_INT;

    /**
     * Horizontal pitch.
     */
    private float horizontalPitch = UNSET_INT;

    /**
     * Vertical pitch.
     */
    private float verticalPitch = UNSET_INT;

    /**
     * Style.
     */
    private int style = UNSET_INT;

    /**
     * Stroke weight.
     */
    private int strokeWeight = UNSET_INT;

    /**
     * Typeface.
     */
    private int typeface = UNSET_INT;

    /**
     * Italic text style.
     */
    private boolean italic = false;

    /**
     * Bold text style.
     */
    private boolean bold = false;

    /**
     * Parse a command.
     *
     * @param command a command
     * @return result of the parsing
     */
    @Override
    public int parse(String command) {
        checkPrefix(command);
        // Drops the two-character prefix. For "(s12.5h3b5T" the scan yields horizontalPitch 12.5,
        // then strokeWeight 3 (which also sets bold), then typeface 5.
        String params = command.substring(2);
        StringBuilder digit = new StringBuilder();
        for (char ch : params.toCharArray()) {
            if (Character.isLetter(ch)) {
                // character found, set parameter value
                parseParameter(ch, digit);
                // A fresh buffer keeps the next parameter's digits from joining the previous ones;
                // trailing digits with no closing letter are dropped.
                digit = new StringBuilder();
            } else if (Character.isDigit(ch) || ch == '-' || ch == '+' || ch == '.') {
                digit.append(ch);
            }
        }

        return 0;
    }

    /**
     * Apply a command to composer.
     *
     * @param composer a PCL composer
     */
    @Override
    public void apply(PclComposer composer) {
        // Only an in-range typeface that TypefaceTable does not know is replaced. Orientation 0
        // picks one default and any other value, including the unset -10, picks the other.
        if (typeface >= 0 && typeface <= MAX_TYPEFACE) {
            // unknown typeface: fall back to a default that depends on the orientation
            if (TypefaceTable.getFont(typeface) == null) {
                if (orientation == 0) {
                    typeface = 4099;
                } else {
                    typeface = 16901;
                }
            }
        }

        // The score adds 1 for a vertical pitch in 0.25..999.75, 2 for each style change and 4 for
        // a typeface in 0..65534. Example: vertical pitch 12, bold and typeface 5 give 1+2+4=7, so
        // the full selectFont call runs.
        int bindingDepth = 0;
        if (verticalPitch >= MIN_HORIZONTAL_PITCH && verticalPitch <= MAX_HORIZONTAL_PITCH) {
            bindingDepth++;
        }

        if (italic || bold) {
            bindingDepth += 2;
        } else {
            // With neither flag set, style 0 or stroke weight 0 while the current paint style is
            // still italic or bold counts as a change, so the setStyle call passes false and
            // clears it.
            if (style == 0 && composer.getPaintStyle(isForward()).isItalic()) {
                bindingDepth += 2;
            }

            if (strokeWeight == 0 && composer.getPaintStyle(isForward()).isBold()) {
                bindingDepth += 2;
            }
        }

        boolean isUprightOrientation = true;
        // Only orientation 1 is treated as rotated; 0 and unset stay upright.
        if (orientation == 1) {
            isUprightOrientation = false;
        }

        if (typeface > -1 && typeface < MAX_TYPEFACE) {
            bindingDepth += 4;
        }

        if (bindingDepth > 4) {
            // Reached for scores 5 to 7. The int cast truncates the vertical pitch, so 10.5 is
            // passed as 10.
            composer.getFontManager().selectFont(TypefaceTable.getFont(typeface), bold, italic,
                    (int) verticalPitch, isUprightOrientation, isForward());
        } else if (bindingDepth == 4) {
            composer.getFontManager().selectFont(TypefaceTable.getFont(typeface), isForward());
        } else if (bindingDepth == 3) {
            composer.getFontManager().setStyle(italic, bold, verticalPitch, isForward());
        } else if (bindingDepth == 2) {
            composer.getFontManager().setStyle(italic, bold, isForward());
        } else if (bindingDepth == 1) {
            composer.getFontManager().setPointSize(verticalPitch, isForward());
        }

        // Runs for every command, even when no orientation was given.
        composer.getFontManager().setUpright(isUprightOrientation, isForward());
        // The horizontal pitch is accepted only within 0.1..576.
        if (horizontalPitch >= MIN_POINT_SIZE && horizontalPitch <= MAX_POINT_SIZE) {
            composer.getFontManager().setPitch(horizontalPitch, isForward());
        }

        // Inclusive bounds: -7 and 7 are forwarded, but the unset -10 is not.
        if (strokeWeight >= MIN_STROKE_WEIGHT && strokeWeight <= MAX_STROKE_WEIGHT) {
            composer.getFontManager().setStrokeWeight(strokeWeight, isForward());
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(PREFIX);
        String prefix = "(s";
        if (!isForward()) {
            prefix = ")s";
        }
        sb.append(prefix);
        if (orientation != UNSET_INT) {
            sb.append(orientation);
            sb.append('p');
        }
        if (horizontalPitch != UNSET_INT) {
            sb.append(formatNumber(horizontalPitch, NUMBER_FORMAT));
            sb.append('h');
        }
        if (verticalPitch != UNSET_INT) {
            sb.append(formatNumber(verticalPitch, NUMBER_FORMAT));
            sb.append('v');
        }
        if (style != UNSET_INT) {
            sb.append(style);
            sb.append('s');
        }
        if (strokeWeight != UNSET_INT) {
            sb.append(strokeWeight);
            sb.append('b');
        }
        if (typeface != UNSET_INT) {
            sb.append(typeface);
            sb.append('T');
        }

        // The last parameter letter becomes uppercase to end the sequence. Example: pitch 12.5,
        // stroke 3 and typeface 5 give "(s", then the formatted pitch with 'h', then "3b5T". With
        // no field set, the prefix's 's' becomes 'S'.
        char ch = sb.charAt(sb.length() - 1);
        if (Character.isLowerCase(ch)) {
            sb.replace(sb.length() - 1, sb.length(), String.valueOf(Character.toUpperCase(ch)));
        }

        return sb.toString();
    }

    /**
     * Parse parameter, get it value and set to class member
     *
     * @param parameter command line parameter
     * @param value parameter value
     */
    private void parseParameter(char parameter, StringBuilder value) {
        // A letter with no number before it, as in "(sp", leaves the field unchanged.
        if (value.length() == 0) {
            return;
        }

        switch (parameter) {
            case 'P':
            case 'p':
                // Parsed as a double and truncated, so "1.9p" gives orientation 1; malformed text
                // such as "1.2.3" throws NumberFormatException.
                orientation = (int) Double.parseDouble(value.toString());
                break;
            case 'H':
            case 'h':
                horizontalPitch = Float.parseFloat(value.toString());
                break;
            case 'V':
            case 'v':
                verticalPitch = Float.parseFloat(value.toString());
                break;
            case 'S':
            case 's':
                style = (int) Double.parseDouble(value.toString());
                applyStyleEffects();
                break;
            case 'B':
            case 'b':
                strokeWeight = (int) Double.parseDouble(value.toString());
                // Stroke weights 1..7 set bold, but zero or a negative weight never clears a bold
                // set earlier.
                if (strokeWeight > 0 && strokeWeight < 8) {
                    bold = true;
                }

                break;
            case 'T':
            case 't':
                typeface = (int) Double.parseDouble(value.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * Styles 1 and 5 set italic; any other style leaves italic unchanged, so it is never cleared
     * here.
     */
    private void applyStyleEffects() {
        switch (style) {
            case 1:
                italic = true;
                break;
            case 5:
                italic = true;
                break;
            default:
                break;
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public float getHorizontalPitch() {
        return horizontalPitch;
    }

    public void setHorizontalPitch(float horizontalPitch) {
        this.horizontalPitch = horizontalPitch;
    }

    public float getVerticalPitch() {
        return verticalPitch;
    }

    public void setVerticalPitch(float verticalPitch) {
        this.verticalPitch = verticalPitch;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
        // Mirrors parse so a style given through the setter sets italic too.
        applyStyleEffects();
    }

    public int getStrokeWeight() {
        return strokeWeight;
    }

    public void setStrokeWeight(int strokeWeight) {
        this.strokeWeight = strokeWeight;
        // Same bold rule as parse: only 1..7 set bold, and nothing clears it.
        if (strokeWeight > 0 && strokeWeight < 8) {
            bold = true;
        }
    }

    public int getTypeface() {
        return typeface;
    }

    public void setTypeface(int typeface) {
        this.typeface = typeface;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean newItalic) {
        italic = newItalic;
        // Writes the style back as 1 or 0 so toString emits a matching style value.
        if (newItalic) {
            style = 1;
        } else {
            style = 0;
        }
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean newBold) {
        // Unlike setItalic, leaves strokeWeight untouched, so toString does not reflect this flag.
        bold = newBold;
    }
}
