package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Defines text extraction behavior.
 */
public final class TextExtractionOptions extends TextOptions {
    /**
     * Expected to be one of the TextFormattingMode constants, 0 to 3. Other values are stored as
     * given and are formatted like Pure.
     */
    private int formattingMode;

    /**
     * Value which controls size of font.
     */
    private double scaleFactor;

    /**
     * Initializes a new instance of the TextExtractionOptions class.
     */
    public TextExtractionOptions(int formattingMode) {
        this.formattingMode = formattingMode;
        scaleFactor = 1.0;
    }

    /**
     * Gets and sets the formatting mode. Please read remarks of the nested class.
     */
    public int getFormattingMode() {
        return formattingMode;
    }

    public void setFormattingMode(int value) {
        this.formattingMode = value;
    }

    /**
     * Gets and sets the value which controls size of font. If font size you have in text state seems to
     * be wrong - you can try changing this value. Negative values are replaced by 1.0.
     */
    public double getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Only negative values are replaced: -2 becomes 1.0, while 0 and NaN are kept as given.
     */
    public void setScaleFactor(double value) {
        if (value < 0) {
            value = 1.0;
        }

        this.scaleFactor = value;
    }

    /**
     * Nested class contains some constants that may be used in its accessor.
     */
    public static final class TextFormattingMode extends EnumBase {
        static {
            // Registers a name for each code. The names and numbers must match the int constants
            // declared below.
            EnumBase.register(
                    new EnumBase.ValueNameMapper(TextFormattingMode.class, Integer.class) {
                        {
                            addValue("Pure", 0l);
                            addValue("Raw", 1l);
                            addValue("Flatten", 2l);
                            addValue("MemorySaving", 3l);
                        }
                    });
        }

        private TextFormattingMode() {
        }

        /**
         * Default mode supports structured text extraction including Stylized, Formatted, Line-By-Line
         */
        public static final int Pure = 0;

        /**
         * Extracts the text as per TJ operator arguments
         */
        public static final int Raw = 1;

        /**
         * Extract text such that it is exactly same as how it's viewed on a viewer
         */
        public static final int Flatten = 2;

        /**
         * Supposed to be less memory intensive based on the settings applied in TextSearchOptions
         */
        public static final int MemorySaving = 3;
    }
}
