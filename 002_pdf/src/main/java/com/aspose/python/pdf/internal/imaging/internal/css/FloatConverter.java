/*
 * Converts between Float values and the keywords left, right and none, parsing without regard to
 * case.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.Float;

/**
 Represents {@code float} converter.
 */
class FloatConverter extends EnumConverter<Float> {

    /**
     * The entries are sorted alphabetically, so none is index 1 here while format gives it code 2,
     * and right is index 2 here but code 1 there.
     */
    private static final KeywordTable keywords = new KeywordTable("left", "none", "right");

    @Override
    public String format(Float value) {
        switch (value.getValue()) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "none";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, Float[] result) {
        // Cases map by name, not by position: "NONE" lowercases to index 1 and yields Float.NONE.
        // Unknown keywords return false and leave result[0] as it was.
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = Float.LEFT;
                return true;
            case 1:
                result[0] = Float.NONE;
                return true;
            case 2:
                result[0] = Float.RIGHT;
                return true;
        }

        return false;
    }
}
