package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents the Font Pitch command.
 *
 */
public class FontPitch extends PclCommand {
    /**
     * Command code (with prefix).
     */
    public static final String code = "&kS";

    /**
     * Command code (with prefix, template). # means parameter
     */
    public static final String template = "&k#S";

    /**
     * Font pitch code (0, 2 or 4) that specifies 10, 16.66 or 12 characters per inch.
     */
    private int pitchCode;

    @Override
    public String getCode() {
        return code;
    }

    public int getPitchCode() {
        return pitchCode;
    }

    public void setPitchCode(int code) {
        pitchCode = code;
    }

    @Override
    public int parse(String command) {
        // The code sits between the two prefix characters and the final letter: "&k2S" gives 2.
        pitchCode = Integer.parseInt(command.substring(2, command.length() - 1));
        return 0;
    }

    @Override
    public void apply(PclComposer composer) {
        // Only codes 0, 2 and 4 change anything: 0 maps to 10 cpi, 2 to 16.66 and 4 to 12. Any
        // other code leaves the font untouched.
        if (pitchCode == 0 || pitchCode == 2 || pitchCode == 4)
        /*
         * default font pitch = 10 cpi (characters per inch) if arg == 0 font pitch = 16.66 cpi if arg == 2
         * font pitch = 12 cpi if arg == 4
         */ {
            float horizontalPitch = 10;
            if (pitchCode == 2) {
                horizontalPitch = 16.66f;
            } else if (pitchCode == 4) {
                horizontalPitch = 12;
            }

            // This command has no direction prefix, so it targets the composer's active font. The
            // refresh follows the pitch change, as in CharacterPitch.
            boolean isPrimary = composer.isPrimaryFont();
            composer.getFontManager().setPitch(horizontalPitch, isPrimary);
            composer.refreshFont(isPrimary);
        }
    }

    @Override
    public String toString() {
        // The integer code goes through the same NUMBER_FORMAT used for float values elsewhere.
        String pitchCodeStr = formatNumber(pitchCode, NUMBER_FORMAT);

        return StringHelper.concat(new String[]{PREFIX, StringHelper.replace(template, "#", pitchCodeStr)});
    }
}
