/*
 * Reads the start of a Compact Font Format table: the header, then two INDEX structures. The
 * second INDEX is parsed as a dictionary into a ValueTable. The constructor must read these in
 * stream order, because each read moves the shared CffReader forward. Only hasValues exposes the
 * parsed result, and writing is refused.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.font4.CffDictParser;
import com.aspose.python.pdf.internal.font4.CffIndex;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;
import com.aspose.python.pdf.internal.xmlio.DataWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
/ <div>
/ <para>Compact font format table.</para>
/ </div>
/
/
 */
public class CffFontTable extends FontTable {
    /**
     * True only when the parsed dictionary has an entry under the key ValueTable looks up; an
     * empty dictionary gives false.
     */
    public boolean hasValues() {
        return topDict.getValues() != null;
    }

    private CffReader reader;

    private final CffIndex index;

    private final ValueTable topDict;

    public CffFontTable(BinaryReader source) {
        reader = new CffReader(source);

        // read header
        readHeader();

        // In CFF the Name INDEX follows the header, and reading it moves the stream to the Top
        // DICT INDEX read next.
        reader.createIndex(); // skip
        index = reader.createIndex();
        topDict = new ValueTable(toMap(new CffDictParser(index.getData()).readDict()));
    }

    /**
     * Copies each operand list into a new ArrayList under the same operator key, so ValueTable
     * works on java.util collections.
     */
    private static Map<Integer, List<Double>> toMap(IDictionary<Integer, IGenericList<Double>> dict) {
        Map<Integer, List<Double>> map = new HashMap<Integer, List<Double>>();
        for (KeyValuePair<Integer, IGenericList<Double>> entry : dict) {
            List<Double> operands = new ArrayList<Double>();
            for (Double operand : entry.getValue()) {
                operands.add(operand);
            }
            map.put(entry.getKey(), operands);
        }
        return map;
    }

    /**
     * The four header values are read and discarded only to move past them.
     */
    private void readHeader() {
        reader.readCardinalShort();
        reader.readCardinalShort();
        reader.readCardinalShort();

        reader.readOffSize();
    }

    @Override
    public void write(DataWriter output) {
        // TODO: [cff]: subsetting

        throw new NotSupportedException3(
                "Not supposed to write CFF yet because no subsetting for CFF is implemented.");
    }
}
