package com.aspose.python.pdf;

/** The intent (IT) of a polygon or polyline annotation; PolyIntentNames gives its names. */
public enum PolyIntent
{
    Undefined,
    PolygonCloud,
    PolyLineDimension,
    PolygonDimension
}
