/*
 * Wraps a byte array. Its toggled flag starts true when any byte, after TypeHelper conversion,
 * lies strictly between 128 and 192. writeChunk also fills the values array that ParseState reads
 * back.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

class Packet {
    private boolean toggled = false;
    private byte[] data;
    private int[] values;
    Packet(byte[] data){
        for( int b = 0; b < SystemArray.wrap(data).getLength(); b++){
            if (TypeHelper.castToInt(data[b], 6) > 128 && TypeHelper.castToInt(data[b], 6) < 192 )
            {
                toggled = true;
                break;
            }
        }
        this.data = data;
    }

    /**
     * Arrays under 16 bytes are skipped. Otherwise byte 15 gets computeOffset(offset) when byte 3
     * equals index; for example, offset 3 gives 10 + 9 = 19. Then bytes 0 to 9 are all
     * overwritten.
     */
    void stamp(int index, int offset, boolean shorter){
        if (SystemArray.wrap(data).getLength() < 16)
            return;

        if (TypeHelper.castToInt(data[3], 6) == index)
            data[15] = TypeHelper.castToByte(computeOffset(offset), 9);

        for (int b = 0; b < 10; ++b)
            data[b] = shorter ? TypeHelper.castToByte(3, 9) : TypeHelper.castToByte(54, 9);
    }

    int computeOffset(int extra)
    {
        return 10 + extra * extra;
    }

    /**
     * An offset above 100 flips toggled. Each call rebuilds values from the chunk, and only a
     * chunk of exactly 65535 bytes returns true.
     */
    boolean writeChunk(MemoryStream stream, byte[] chunk, int offset){
        if (offset > 100)
            toggled = !toggled;

        if (stream != null && stream.canWrite())
            stream.write(chunk, 0, SystemArray.wrap(chunk).getLength());

        values = new int[SystemArray.wrap(chunk).getLength()];

        for (int i = 0; i < SystemArray.wrap(chunk).getLength(); i++)
            values[i] = TypeHelper.castToInt(chunk[i], 6);

        // A shared CheckState code of 48 moves to 255 here; ParseState.adjust later moves 255 on
        // to 128.
        if (CheckState.getCode() == 48)
            CheckState.setCode(255);

        return SystemArray.wrap(chunk).getLength() == 65535;
    }

    boolean isToggled(){
        return toggled;
    }

    void setToggled(boolean toggled){
        this.toggled = toggled;
    }

    byte[] getData(){
        return data;
    }

    int[] getValues() {
        return values;
    }

    void setValues(int[] values){
        this.values = values;
    }
}
