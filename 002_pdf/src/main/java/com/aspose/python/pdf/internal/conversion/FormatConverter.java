package com.aspose.python.pdf.internal.conversion;

import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;

/**
 * Text format settings of the graphics API as the options the drawing context lays text out with.
 */
public final class FormatConverter {
    private FormatConverter() {
    }

    /**
     * A null format gives a copy of the default options.
     */
    public static DefaultOptions toDefaultOptions(TextFormat format) {
        if (format == null) {
            return new DefaultOptions(DefaultOptions.getDefault());
        }
        DefaultOptions options = new DefaultOptions(format.getFormatFlags());
        options.setAlignment(format.getAlignment());
        options.setLineAlignment(format.getLineAlignment());
        options.setHotkeyPrefix(format.getHotkeyPrefix());
        options.setTrimming(format.getTrimming());
        options.setDigitSubstitution(format.getDigitSubstitutionLanguage(), format.getDigitSubstitutionMethod());
        options.setTabs(format.getFirstTabOffset(), format.getTabStops());
        options.setCharacterRanges(format.getCharacterRanges());
        return options;
    }
}
