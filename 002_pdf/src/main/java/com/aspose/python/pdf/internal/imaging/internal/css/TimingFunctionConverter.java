/*
 * Maps timing-function keywords to TimingFunction constants and back. format switches on the
 * value's number and returns a fixed name. tryParse lower-cases the input, looks it up in the
 * static keyword table and turns the matched position into a constant through its own switch.
 * Adding a keyword means changing the table and both switches together.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

/**
 * Converts TimingFunction values to and from keywords. format emits only the bare name, so
 * "cubic-bezier" is written without arguments.
 */
class TimingFunctionConverter extends EnumConverter<com.aspose.python.pdf.internal.imaging.internal.styles.TimingFunction> {
    /**
     * Keyword positions are the tryParse case labels and match the numeric values 0 to 5.
     */
    private static final KeywordTable keywords = new KeywordTable("linear", "ease", "ease-in", "ease-out", "ease-in-out", "cubic-bezier");

    @Override
    public String format(com.aspose.python.pdf.internal.imaging.internal.styles.TimingFunction value) {
        // Numbers 0 to 5 each have exactly one name. Any other number throws ArgumentException, so
        // a value outside that range can't be written out.
        switch (value.getValue()) {
            case 0:
                return "linear";
            case 1:
                return "ease";
            case 2:
                return "ease-in";
            case 3:
                return "ease-out";
            case 4:
                return "ease-in-out";
            case 5:
                return "cubic-bezier";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String input, com.aspose.python.pdf.internal.imaging.internal.styles.TimingFunction[] output) {
        // Lower-casing first lets "Ease-In-Out" find "ease-in-out" at position 4, which yields
        // EASE_IN_OUT. A hit writes the single slot, so output needs at least one element. A miss
        // returns false and leaves output[0] as it was, so callers should check the result before
        // reading the slot.
        switch (TimingFunctionConverter.keywords.indexOf(StringHelper.toLowerCase(input))) {
            case 0:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TimingFunction.LINEAR;
                return true;
            case 1:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TimingFunction.EASE;
                return true;
            case 2:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TimingFunction.EASE_IN;
                return true;
            case 3:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TimingFunction.EASE_OUT;
                return true;
            case 4:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TimingFunction.EASE_IN_OUT;
                return true;
            case 5:
                output[0] = com.aspose.python.pdf.internal.imaging.internal.styles.TimingFunction.CUBIC_BEZIER;
                return true;
            default:
                return false;
        }
    }
}
