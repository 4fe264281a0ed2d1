package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents the Character Pitch command.
 *
 */
// CHECKSTYLE IGNORE AbbreviationAsWordInName FOR NEXT 1 LINE
public class CharacterPitch extends EscapeCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = "(sH";

    /**
     * Command code (with prefix, template). # means parameter
     */
    public static final String template = "(s#H";

    /**
     * Character Pitch.
     */
    private float pitch;

    /**
     * Parse a command.
     *
     * @param command a command
     * @return result of the parsing
     */
    @Override
    public int parse(String command) {
        checkPrefix(command);
        // Also sets the direction flag from the prefix: "(s" gives forward, ")s" gives not
        // forward.
        pitch = Float.parseFloat(command.substring(2, command.length() - 1));
        return 0;
    }

    /**
     * Apply a command to composer.
     *
     * @param composer a PCL composer
     */
    @Override
    public void apply(PclComposer composer) {
        // Pitches outside 0.1 to 576 are ignored, but the font is still refreshed below.
        if (pitch >= 0.1f && pitch <= 576f) {
            composer.getFontManager().setPitch(pitch, isForward());
        }

        composer.refreshFont(isForward());
    }

    @Override
    public String toString() {
        String pitchStr = formatNumber(pitch, NUMBER_FORMAT);

        return applyDirection(PREFIX + template.replace("#", pitchStr));
    }

    @Override
    public String getCode() {
        return code;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }
}
