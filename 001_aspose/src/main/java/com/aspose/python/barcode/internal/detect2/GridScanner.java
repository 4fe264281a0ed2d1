/*
 * Estimator that scans runs against a code lookup taken from a MicroPdfTable, in a chosen color
 * mode. The lookup comes from one of three constructors: the table's whole code table, values
 * mapped from a symbol range derived from an earlier decode, or another scanner's lookup. estimate
 * then passes the runs, lookup, color and the table's ratio limits to ScanUtils.scanGroups.
 */
package com.aspose.python.barcode.internal.detect2;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.layout.RssDecoder;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.ZebraGroup;
import com.aspose.python.barcode.internal.tuples.Triple;

import java.util.List;

class GridScanner implements Estimator {

    private ColorMode color = ColorMode.Black;
    private ZebraGroup lookup;

    protected final MicroPdfTable getTable() {
        return MicroPdfTable.DEFAULT;
    }

    public GridScanner(DecodeResult first) {
        color = first.valid ? ColorMode.White : ColorMode.Black;
        Triple rng = RssDecoder.gapFromSymbols(first.results);
        HashDictionary d = new HashDictionary();
        int off = (Integer) rng.first > 1000 ? 1000 : 0;
        int spread = 2;
        // Range from two below the first value to two above the second, wrapping within 1..52
        int s = (Integer) rng.first - off - spread;
        int e = (Integer) rng.second - off + spread;
        // Example with first 1, second 3 and off 0: s = -1 wraps to 51, e stays 5, and the loop
        // stops when i reaches 6. So keys 51, 52, 1, 2, 3, 4 and 5 are added. Values above 1000
        // have 1000 removed first and added back to each key.
        s = ((1 + ((s + 51) % 52)));
        e = ((1 + ((e - 1) % 52)));
        for (int i = s; !(i == 1 + ((e % 52))); i = ((1 + ((i % 52))))) {
            d.add(i + off, i + off);
        }
        lookup = getTable().mapValues(d);
    }

    public GridScanner(ColorMode c) {
        this.color = c;
        lookup = getTable().codeTable;
    }

    public GridScanner(GridScanner src) {
        this.color = src.color;
        // The copy shares the same lookup object instead of building a new one.
        this.lookup = src.lookup;
    }

    @Override
    public List<ScanResult> estimate(List<Run> runs) {
        return ScanUtils.scanGroups(runs, lookup, color, getTable().getMinRatio(), getTable().getMaxRatio(), 0);
    }

    @Override
    public double getScore() {
        return 4;
    }

    @Override
    public Estimator copy() {
        return new GridScanner(this);
    }
}
