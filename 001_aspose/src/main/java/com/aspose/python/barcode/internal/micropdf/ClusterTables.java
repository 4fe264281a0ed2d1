/*
 * Builds the three cluster template lists used by ClusterRenderer and supplies its fixed matching
 * ratios and offset. Each pattern entry from PatternTables becomes a ZebraPattern whose widths are
 * cast to bytes and whose value is shifted by a start value. The lists are wrapped as
 * ZebraListTemplate objects tagged MicroPDF417.
 */
package com.aspose.python.barcode.internal.micropdf;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.patterns.PatternEntry;
import com.aspose.python.barcode.internal.patterns.PatternTables;
import com.aspose.python.barcode.internal.scan.ZebraListTemplate;
import com.aspose.python.barcode.internal.scan.ZebraPattern;

import java.util.List;

class ClusterTables  {
    public SingleDecodeType decodeType = DecodeType.NONE;
    public ZebraListTemplate cluster0 = null;
    public ZebraListTemplate cluster3 = null;
    public ZebraListTemplate cluster6 = null;
    /**
     * Built once when the class loads, so every ClusterRenderer that uses the default tables
     * shares these lists.
     */
    public static final ClusterTables DEFAULT = new ClusterTables();



    public float getLowRatio() {
        return 0.7f;
    }

    public float getHighRatio() {
        return 0.8f;
    }


    public float getOffset() {
        return 0.0f;
    }


    public ClusterTables() {
        this.decodeType = DecodeType.MICRO_PDF_417;
        this.cluster0 = new ZebraListTemplate(createSequences(PatternTables.getCluster0(), 0), decodeType);
        // cluster3 is filled from getCluster1 and cluster6 from getCluster2, matching the cluster
        // numbers that ClusterRenderer switches on.
        this.cluster3 = new ZebraListTemplate(createSequences(PatternTables.getCluster1(), 0), decodeType);
        this.cluster6 = new ZebraListTemplate(createSequences(PatternTables.getCluster2(), 0), decodeType);
    }

    protected ZebraPattern createSequence(PatternEntry item, int startValue) {
        byte[] result = new byte[item.getPattern().length];

        for (int index = 0; index < result.length; index++)
        {
            // The cast keeps only the low eight bits of each width.
            result[index] = (byte) item.getPattern()[index];
        }

        // Every caller here passes 0, so pattern values stay as they are in the table.
        return new ZebraPattern(result, item.getValue() + startValue, true);
    }

    protected GenericList2<ZebraPattern> createSequences(List<PatternEntry> table, int startValue) {
        GenericList2<ZebraPattern> result = new GenericList2<ZebraPattern>(table.size());

        for (int index = 0; index < table.size(); index++)
        {
            result.add(createSequence(table.get(index), startValue));
        }

        return result;
    }
}
