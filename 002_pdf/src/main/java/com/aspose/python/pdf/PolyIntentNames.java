/*
 * Maps PolyIntent values to and from name strings. getIntentName gives the camel-case form, and
 * getIntentStyleName gives the lower-case hyphenated form for the two dimension intents.
 * parseIntent accepts either spelling through one shared name table.
 */
package com.aspose.python.pdf;

class PolyIntentNames {
    private static final com.aspose.python.pdf.internal.helpers.NameTable intentNameTable =
            new com.aspose.python.pdf.internal.helpers.NameTable(
                    "PolygonCloud",
                    "PolyLineDimension", "polyline-dimension",
                    "PolygonDimension", "polygon-dimension"
            );

    public static String getIntentName(PolyIntent intent) {
        switch (intent) {
            // Undefined has no name and returns null, so callers of both getters must handle a
            // null result.
            case Undefined:
                return null;
            case PolygonCloud:
                return "PolygonCloud";
            case PolyLineDimension:
                return "PolyLineDimension";
            case PolygonDimension:
                return "PolygonDimension";
            default:
                throw new UnsupportedOperationException("Unknown enum element");
        }
    }

    public static String getIntentStyleName(PolyIntent intent) {
        switch (intent) {
            case Undefined:
                return null;
            case PolygonCloud:
                return "PolygonCloud";
            case PolyLineDimension:
                return "polyline-dimension";
            case PolygonDimension:
                return "polygon-dimension";
            default:
                throw new UnsupportedOperationException("Unknown enum element");
        }
    }

    public static PolyIntent parseIntent(String name) {
        // The table index picks the intent, so the table's entry order must match these cases: 0
        // is PolygonCloud, 1 and 2 are the two PolyLineDimension spellings, and 3 and 4 are the
        // PolygonDimension ones; "polygon-dimension" is index 4.
        switch (intentNameTable.indexOf(name)) {
            case 0:
                return PolyIntent.PolygonCloud;
            case 1:
            case 2:
                return PolyIntent.PolyLineDimension;
            case 3:
            case 4:
                return PolyIntent.PolygonDimension;
        }
        // Any index the cases above do not handle, such as that of a name absent from the table,
        // falls through to Undefined instead of throwing.
        return PolyIntent.Undefined;
    }
}
