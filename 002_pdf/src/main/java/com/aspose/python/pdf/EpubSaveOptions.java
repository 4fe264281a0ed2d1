/*
 * Holds the options for saving to EPUB: a content recognition mode, which defaults to Flow, and a
 * title, which defaults to a fixed string. The constructor tags the options with the EPUB save
 * format. toEngineOptions turns them into a fresh internal engine options object. It maps the mode
 * to an integer through recognitionModeValue and copies the title as it is.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class EpubSaveOptions extends UnifiedSaveOptions {
    public RecognitionMode getContentRecognitionMode() {
        return recognitionMode;
    }

    public void setContentRecognitionMode(RecognitionMode contentRecognitionMode) {
        recognitionMode = contentRecognitionMode;
    }

    /**
     * The setter accepts null, but a null mode makes the switch in recognitionModeValue throw a
     * NullPointerException when toEngineOptions runs.
     */
    private RecognitionMode recognitionMode = RecognitionMode.Flow;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    private String title = "Aspose";

    public EpubSaveOptions() {
        setTitle("Aspose");
        this.saveFormat = SaveFormat.Epub;
    }

    com.aspose.python.pdf.internal.GlyphId.EngineOptions toEngineOptions() {
        com.aspose.python.pdf.internal.GlyphId.EngineOptions out = new com.aspose.python.pdf.internal.GlyphId.EngineOptions();

        int mode = recognitionModeValue(getContentRecognitionMode());

        out.setRecognitionMode(mode);
        out.setTitle(this.getTitle());

        return out;
    }

    /**
     * Gives the same numbers as getValue, for example PdfFlow maps to 1; the default branch is
     * reached only by a constant not listed here.
     */
    private int recognitionModeValue(RecognitionMode mode) {
        int out;
        switch (mode) {
            case Flow:
                out = 0;
                break;
            case PdfFlow:
                out = 1;
                break;
            case Fixed:
                out = 2;
                break;
            default:
                throw new PdfException(StringHelper.concat(new String[]{"Unexpected recognition mode detected : ", mode.name()}));
        }
        return out;
    }

    public enum RecognitionMode {
        Flow(0),
        PdfFlow(1),
        Fixed(2);

        private final int value;

        RecognitionMode(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Scans the constants in order, so getByValue(2) returns Fixed, while 3 throws
         * IllegalArgumentException.
         */
        public static RecognitionMode getByValue(int value) {
            for (RecognitionMode _enum : RecognitionMode.values()) {
                if (_enum.getValue() == value) {
                    return _enum;
                }
            }
            throw new IllegalArgumentException("No RecognitionMode with value " + value);
        }
    }

}
