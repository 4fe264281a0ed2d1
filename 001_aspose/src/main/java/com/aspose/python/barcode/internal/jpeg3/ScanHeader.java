package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.errors.TruncatedException;

/// <summary>
/// The jpeg file scan header.
/// </summary>

public class ScanHeader
{
    //  SOS segment format.
    //
    //  L2: segment length.
    //
    //  N1: number of components.
    //
    //  [ Cs1 Td/Ta Cs2 Td/Ta ... Cs<N1> Td/Ta ]:
    //      N1 component selectors with their Huffman table selectors.
    //
    //  Ss: first DCT coefficient.
    //
    //  Se: last DCT coefficient.
    //
    //  Ah: successive approximation bit position high.
    //  Al: successive approximation bit position low.

    public byte spectralEnd = 63;  //  last DCT coefficient
    /**
     * approxBits packs Ah in the high nibble and Al in the low nibble.
     */
    public byte spectralStart;  //  first DCT coefficient
    public byte approxBits;

    public int[] componentIds;

    private int[] coefficients = new int[10];
    private int lastDc;
    private int lastAc;
    private int eobRun;

    /// <summary>
    /// Gets the successive high.
    /// </summary>
    /// <value>The successive high.</value>
    public final int getSuccessiveHigh()
    {
        // E.g. approxBits 0x21 gives 2.
        return ((approxBits & 255) >> 4) & 255;
    }

    public final void setSuccessiveHigh(int value)
    {
        // ORs the value into bits 4-7 without clearing them, so it sets them exactly only while
        // they are zero, as in the constructor. The value must be 0-15.
        approxBits = (byte)((approxBits & 255) | (value << 4));
    }

    /// <summary>
    /// Gets the successive low.
    /// </summary>
    /// <value>The successive low.</value>
    public final int getSuccessiveLow()
    {
        return (approxBits & 255) & 15 & 255;
    }

    public final void setSuccessiveLow(int value)
    {
        // Keeps the high nibble and replaces the low one; the value must be 0-15, or it alters the
        // high nibble.
        approxBits = (byte)(((approxBits & 255) & 240) | value);
    }

    public final int[] getCoefficients()
    {
        return coefficients;
    }

    public final void setCoefficients(int[] value)
    {
        coefficients = value;
    }

    public final int getLastDc()
    {
        return lastDc;
    }

    public final void setLastDc(int value)
    {
        lastDc = value;
    }

    public final int getLastAc()
    {
        return lastAc;
    }

    public final void setLastAc(int value)
    {
        lastAc = value;
    }

    public final int getEobRun()
    {
        return eobRun;
    }

    public final void setEobRun(int value)
    {
        eobRun = value;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ScanHeader"/> class.
    /// </summary>
    /// <param name="startSpectralSelection">The start spectral selection.</param>
    /// <param name="endSpectralSelection">The end spectral selection.</param>
    /// <param name="approxHigh">The approx high.</param>
    /// <param name="approxLow">The approx low.</param>
    /// <param name="componentIdsCount">The component ids count.</param>
    public ScanHeader(byte startSpectralSelection, byte endSpectralSelection, int approxHigh, int approxLow, int componentIdsCount)
    {
        // The component ids start zero-filled, with the given count.
        this(startSpectralSelection, endSpectralSelection, approxHigh, approxLow, new int[componentIdsCount]);
    }

    /// <summary>
    /// Creates a scan header.
    /// </summary>
    /// <param name="startSpectralSelection">The start spectral selection.</param>
    /// <param name="endSpectralSelection">The end spectral selection.</param>
    /// <param name="approxHigh">The approx high.</param>
    /// <param name="approxLow">Low bit of approximation.</param>
    /// <param name="ids">The component ids.</param>
    public ScanHeader(byte startSpectralSelection, byte endSpectralSelection, int approxHigh, int approxLow, int[] ids)
    {
        // High is set first, while approxBits is still zero, then low.
        setSuccessiveHigh(approxHigh);
        setSuccessiveLow(approxLow);
        spectralStart = startSpectralSelection;
        spectralEnd = endSpectralSelection;
        componentIds = ids;
    }

    public ScanHeader(){}

    /// <summary>
    /// Reads the scan header.
    /// </summary>
    /// <param name="reader">The reader.</param>
    /// <param name="fi">The frame header.</param>
    /// <returns>ScanHeader.</returns>
    public static ScanHeader readScanHeader(JpegInputStream reader, SymbolHeader fi)
    {
        ScanHeader scanHeader = new ScanHeader();
        // The 2-byte segment length is skipped, not checked.
        reader.skip(2);

        int[] tempNComp = new int[1];
        reader.readUint8(tempNComp);
        int nComp = tempNComp[0];
        scanHeader.componentIds = new int[nComp];
        for (int i = 0; i < nComp; i++)
        {
            int[] tempC = new int[1];
            reader.readUint8(tempC);
            int c = tempC[0];
            boolean validLink = false;
            int componentIdx = 0;
            // Each selector must match a component id in the frame header; otherwise
            // ImageException is thrown, wrapping TruncatedException.
            for (int j = 0; j < fi.getSymbols().length; j++)
            {
                if ((fi.getSymbols()[j].getComponentId() & 255) == c)
                {
                    validLink = true;
                    componentIdx = j;
                    break;
                }
            }

            if (!validLink)
            {
                throw new ImageException(StringHelper.empty, new TruncatedException("Corrupted Jpeg scan component id definition. Cannot load image."));
            }

            scanHeader.componentIds[i] = c;
            int[] tempT = new int[1];
            reader.readUint8(tempT);
            int t = tempT[0]; // Huffman table selectors.

            // The table selector byte is kept in the component's horizontal factor field;
            // writeScanHeader emits vertical<<4 | horizontal for each component.
            fi.getSymbols()[componentIdx].setHorizontalFactor((byte)(t & 255));
        }

        int ss = 0;
        int se = 0;
        int ah = 0;

        int[] tempSS = new int[1];
        reader.readUint8(tempSS);
        ss = tempSS[0];
        int[] tempSE = new int[1];
        reader.readUint8(tempSE);
        se = tempSE[0];
        int[] tempAPPROX = new int[1];
        reader.readUint8(tempAPPROX);
        ah = tempAPPROX[0];
        scanHeader.spectralStart = (byte)ss;
        scanHeader.spectralEnd = (byte)se;
        // The Ah/Al byte is stored raw; the accessors split it.
        scanHeader.approxBits = (byte)ah;

        return scanHeader;
    }

    /// <summary>
    /// Writes the scan header.
    /// </summary>
    /// <param name="writer">The writer.</param>
    /// <param name="fi0">The frame header.</param>
    /// <param name="header">The header.</param>
    public static void writeScanHeader(JpegOutputStream writer, SymbolHeader fi0, ScanHeader header)
    {
        // 0xFF 0xDA is the SOS marker.
        writer.writeByte((byte)255);
        writer.writeByte((byte)218);
        // Length covers itself, Ns, Ss, Se, Ah/Al and 2 bytes per component, e.g. 3 components
        // give 12.
        int low = header.componentIds.length * 2 + 6;
        writer.writeUInt16(low & 65535);
        writer.writeByte((byte)header.componentIds.length);
        for (int i = 0; i < header.componentIds.length; i++)
        {
            // Here the componentIds entries index fi0's symbol array directly.
            ComponentInfo comp = fi0.getSymbols()[header.componentIds[i]];
            int mask = ((comp.getVerticalFactor() & 255) << 4) | (comp.getHorizontalFactor() & 255);
            writer.writeByte(comp.getComponentId());
            writer.writeByte((byte)(mask & 255));
        }
        writer.writeByte(header.spectralStart);
        writer.writeByte(header.spectralEnd);
        writer.writeByte(header.approxBits);
    }
}
