package com.aspose.python.pdf.groupprocessor.filters;

import com.aspose.python.pdf.internal.compression.DeflateStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

class FlateInflater {
    public static byte[] inflate(byte[] input) {

        MemoryStream memoryStream = new MemoryStream(input);
        // skip the two-byte zlib header
        memoryStream.readByte();
        memoryStream.readByte();

        DeflateStream inflater = new DeflateStream(memoryStream, 1);

        GenericList<Byte> output = new GenericList<Byte>(input.length);
        while (true) {
            int value = inflater.readByte();
            if (value == -1) break;
            output.addItem((byte) value);
        }

        byte[] result = new byte[output.size()];
        int index = 0;
        for (byte b : output)
            result[index++] = b;
        return result;
    }

}
