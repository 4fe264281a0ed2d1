package com.aspose.python.pdf;

/**
 * A cell of an absorbed table, as a column lists it (AbsorbedColumn.getCells). The table absorber
 * that would fill it stands nowhere in these sources, so it holds nothing yet.
 */
public class AbsorbedCell {
}
