package com.aspose.python.pdf.internal.font;

import java.util.ArrayList;
import java.util.List;

/** Reads a CID set: the CIDs whose bits are set, one bit per CID, the high bit of the first byte for CID 0. */
public final class CidSetParser {
    private CidSetParser() {
    }

    /** The CIDs the source's set names, in ascending order; none when it holds no set. */
    public static int[] parseCidSet(CidSetSource source) {
        byte[] data = source.hasCidSet() ? source.getCidSetData() : null;
        List<Integer> cids = new ArrayList<Integer>();
        for (int i = 0; data != null && i < data.length * 8; i++) {
            if ((data[i >> 3] & (0x80 >> (i & 7))) != 0) {
                cids.add(i);
            }
        }
        int[] result = new int[cids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = cids.get(i);
        }
        return result;
    }
}
