/*
 * Encodes each row as only the bytes that changed since the previous row. compressRow copies the
 * input, compares it byte by byte with previousRow, and writes each stretch of up to eight changed
 * bytes as a header byte, optional offset-extension bytes and the changed bytes themselves. The
 * copied row then becomes previousRow, so rows must be passed in order and each output depends on
 * the row before it.
 */
package com.aspose.python.pdf.internal.codec;

import java.util.Arrays;

/**
 * Compresses a row as the differences against the previously compressed row.
 */
public class RowCompressor {

    /**
     * Reference row for the next comparison; it starts zeroed or as the caller's array and is
     * replaced by the copied input at the end of each compressRow call.
     */
    byte[] previousRow;

    int rowWidth;


    /**
     * Scratch output reused across calls; only the used prefix is copied out and then zeroed.
     */
    byte[] outBuffer;


    public RowCompressor(int rowWidth)
    {
        this.rowWidth = rowWidth;
        this.previousRow = new byte[rowWidth];
        this.outBuffer = new byte[rowWidth * 2];
    }

    public RowCompressor(int rowWidth, byte[] previousRow)
    {
        this.rowWidth = rowWidth;
        this.previousRow = previousRow;
        this.outBuffer = new byte[rowWidth * 2];
    }

    public byte[] compressRow(byte[] data, int offset, boolean isColorRaster)
    {
        int maxRLEHeaderValue = 31;
        int maxRLERunValue = 255;

        // Holds at most eight changed bytes, the largest count the three-bit field of the header
        // can express.
        byte[] newRow = new byte[8];


        int newRowIdx = 0;
        int bufferCnt = 0;
        int idx = 0;
        int dstIdx = 0;
        // source position right after the last stored run
        int lastIdx = 0;

        int rleHeader;
        int rleRunIdx;


        int lastRleHeader;
        byte writeHeader;

        boolean rleLongRun;

        byte[] rowCopy = copyRow(data, offset, rowWidth, isColorRaster);

        while (idx < rowWidth){

            //we haven't found a difference yet, so move to the next byte
            if(rowCopy[idx] == previousRow[idx]){
                idx++;
                continue;
            }

            newRowIdx = 0;
            rleHeader = 0;
            rleLongRun = false;
            rleRunIdx = 0;
            bufferCnt = 8;

            // The offset counts unchanged bytes since the end of the last stored run, not from the
            // row start; with lastIdx 4 and idx 6 it is 2.
            rleHeader = idx - lastIdx;

            // The five-bit offset field tops out at 31, so larger offsets store 31 and carry the
            // rest in extension bytes; an offset of 40 gives header offset 31 and rleRunIdx 9.
            if(rleHeader > maxRLEHeaderValue - 1){
                rleLongRun = true;
                rleRunIdx = (idx - lastIdx) - maxRLEHeaderValue;
                rleHeader = maxRLEHeaderValue;
            }

            //copy the differing bytes (at most 8) into a buffer
            while((newRowIdx < bufferCnt) && (idx < rowWidth)){

                //we found more differences, so store them as well
                if(rowCopy[idx] != previousRow[idx]){
                    newRow[newRowIdx] = rowCopy[idx];
                    newRowIdx++;
                    idx++;

                    continue;
                }

                break;
            }

            // The header packs count minus one into the top three bits and the offset into the low
            // five: three changed bytes at offset 2 give (2 << 5) | 2 = 66.
            rleHeader = encodeHeader(newRowIdx, rleHeader);

            outBuffer[dstIdx] = (byte) rleHeader;
            dstIdx++;

            //Write the offset extension bytes to the buffer
            if(rleLongRun){
                // Each extension byte of 255 means more follows; the first byte below 255 ends the
                // offset, so an offset of 300 leaves 269, written as 255 then 14.
                while(rleRunIdx > maxRLERunValue - 1){
                    lastRleHeader = maxRLERunValue;
                    rleRunIdx -= lastRleHeader;
                    outBuffer[dstIdx] = (byte) lastRleHeader;
                    dstIdx++;
                }

                writeHeader = (byte)(rleRunIdx);
                outBuffer[dstIdx] = writeHeader;
                dstIdx++;
            }

            System.arraycopy(newRow, 0, outBuffer, dstIdx, newRowIdx);
            dstIdx += newRowIdx;
            lastIdx = idx;

        }

        var data1 = new byte[dstIdx];
        System.arraycopy(outBuffer, 0, data1,0, dstIdx);
        Arrays.fill(outBuffer, 0, dstIdx, (byte)0);

        previousRow= rowCopy;
        return data1;
    }

    private byte encodeHeader(int count, int runLength)
    {
        return (byte)(((count - 1) << 5 | runLength));
    }

    /**
     * With reverseOrder set, swaps the first and third byte of each three-byte group; count is
     * expected to be a multiple of three.
     */
    public static byte[] copyRow(byte[] row, int o, int count, boolean reverseOrder){
        byte[] bufferRow = new byte[count];

        if(reverseOrder){
            for(int k = 0; k < count; k += 3){
                bufferRow[k] = row[o + k + 2];
                bufferRow[k + 1] = row[o + k + 1];
                bufferRow[k + 2] = row[o + k];
            }
        }else{
            System.arraycopy(row, o, bufferRow, 0, count);
        }

        return bufferRow;
    }

    public static void printBinaryDemo(String[] argv) {

        String binaryRep = "00011111";
        String binaryRep1 = "00000000";

        // to print integer of binary representation
        System.out.println(Integer.valueOf(binaryRep1, 2 ));
        System.out.println(Integer.valueOf(binaryRep, 2 ));
        System.out.println(Integer.valueOf(binaryRep, 2 ));


// To print string representation of binary
        System.out.println(Integer.toBinaryString(0));
        System.out.println(Integer.toBinaryString(31));

// How many leading zeros
        System.out.println("number Of leading zeros" +Integer.numberOfLeadingZeros(0));

// How many trailing zeros
        System.out.println("number Of traling zeros" +Integer.numberOfTrailingZeros(0));

        int number = 31;
        System.out.println(Integer.toBinaryString(number));
        System.out.println(number);
        System.out.println(number);


    }

}
