/*
 * Picks ClosedStroker when both end styles are in an accepted set of codes and PlainStroker
 * otherwise. For example, (0, 16) yields ClosedStroker and (0, 5) yields PlainStroker.
 */
package com.aspose.python.barcode.internal.stroke;

import com.aspose.python.barcode.internal.render.Region;

public class StrokerFactory {
    public static PathSink create(float width, Region sink, int leftStyle, int rightStyle, int joinStyle) {
        if (isValidPair(leftStyle, rightStyle)) {
            return new ClosedStroker(width, sink, leftStyle, rightStyle, joinStyle);
        }
        return new PlainStroker(width, sink, leftStyle, rightStyle, joinStyle);
    }

    public static boolean isValidPair(int leftStyle, int rightStyle) {
        return isValidStyle(leftStyle) && isValidStyle(rightStyle);
    }

    public static boolean isValidStyle(int style) {
        // Accepted codes are 0 to 3 and 16.
        return style == 16 || style == 0 || style == 1 || style == 2 || style == 3;
    }
}
