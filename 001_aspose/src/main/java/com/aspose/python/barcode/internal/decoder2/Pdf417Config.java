/*
 * Holds the parameters used to read a PDF417 symbol. Any out-of-range value becomes -1, so the
 * scanner's entry points, which return null for a non-positive row or column count, reject such a
 * configuration.
 */
package com.aspose.python.barcode.internal.decoder2;

public class Pdf417Config {

    public int securityLevel = -1;
    public int rowCount = -1;
    public int columnCount = -1;
    public boolean compact;

    public Pdf417Config(int securityLevel, int rowCount, int columnCount, boolean compact) {
        this.securityLevel = securityLevel;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.compact = compact;

        // Accepted ranges are security level 0 to 8, rows 3 to 90 and columns 1 to 30; for
        // example, a row count of 2 becomes -1.
        if (this.securityLevel < 0 || 8 < this.securityLevel)
            this.securityLevel = -1;
        if (this.rowCount < 3 || 90 < this.rowCount)
            this.rowCount = -1;
        if (this.columnCount < 1 || 30 < this.columnCount)
            this.columnCount = -1;
    }

    public Pdf417Config(Pdf417Config source) {
        this.securityLevel = source.securityLevel;
        this.rowCount = source.rowCount;
        this.columnCount = source.columnCount;
        this.compact = source.compact;
    }
}
