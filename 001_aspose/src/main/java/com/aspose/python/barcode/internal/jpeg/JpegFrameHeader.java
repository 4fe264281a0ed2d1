/*
 * Models a JPEG start-of-frame segment: the marker byte, the sample precision, the frame
 * dimensions and one entry per component. read parses such a segment from a MarkerReader
 * positioned just after the marker. write emits the marker and the segment through a JpegWriter in
 * the same field order, so a header that was read can be written back. Both methods carry the
 * frame size in the density fields; neither touches width or height.
 */
package com.aspose.python.barcode.internal.jpeg;

public class JpegFrameHeader
{

    private ComponentInfo[] components;
    private byte marker;
    private int height;
    private int width;
    private int restart;
    private int xDensity;
    private int yDensity;
    public int left;
    public int top;
    /**
     * Public fields with defaults of 1 for both factors, 8 for bitDepth and true for interleaved;
     * read never sets them, so a parsed header keeps these defaults.
     */
    public int horizontalFactor = 1;
    public int verticalFactor = 1;
    public int bitDepth = 8;
    public boolean interleaved = true;
    public int markerCount;
    public int huffmanClass;
    /**
     * Defaults to 8; read replaces it with the precision byte from the segment.
     */
    private byte precision = 8;


    public byte getPrecision()
    {
        return precision;
    }

    public void setPrecision(byte value)
    {
        precision = value;
    }


    public JpegFrameHeader(byte marker, ComponentInfo[] components)
    {
        this.marker = marker;
        setComponents(components);
    }


    public ComponentInfo[] getComponents()
    {
        return components;
    }

    private void setComponents(ComponentInfo[] value)
    {
        components = value;
    }

    public byte getMarker()
    {
        return marker;
    }

    public void setMarker(byte value)
    {
        marker = value;
    }


    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }

    /**
     * The casts matter because marker is a signed byte: 0xC2 as an int is 194, while the stored
     * byte is -62, so a comparison without (byte) would never match. The four values are the JPEG
     * progressive start-of-frame markers; any other marker reports false.
     */
    public boolean isProgressive()
    {
        return marker == (byte) 0xC2 || marker == (byte) 0xC6 || marker == (byte) 0xCA || marker == (byte) 0xCE;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getRestart()
    {
        return restart;
    }

    public void setRestart(int value)
    {
        restart = value;
    }

    public int getXDensity()
    {
        return xDensity;
    }

    public void setXDensity(int value)
    {
        xDensity = value;
    }

    public int getYDensity()
    {
        return yDensity;
    }

    public void setYDensity(int value)
    {
        yDensity = value;
    }

    public static JpegFrameHeader read(MarkerReader reader, byte marker)
    {
        // Skips the two-byte segment length; the component count read further down decides how
        // many entries follow.
        reader.advance(2);
        int precisionScratch = 0;
        int precisionScratch2 = 0;
        int[] precisionOut = new int[1];
        reader.readByte(precisionOut);
        int precision = precisionOut[0];
        int sizeScratch = 0;
        int sizeScratch2 = 0;
        // JPEG stores the line count before the samples per line, so height is read before width.
        int[] heightOut = new int[1];
        reader.readWord(heightOut);
        int height = heightOut[0];
        int[] widthOut = new int[1];
        reader.readWord(widthOut);
        int width = widthOut[0];
        int[] countOut = new int[1];
        reader.readByte(countOut);
        int componentCount = countOut[0];
        // Each component takes three bytes: its id, then tableSelectors, then flags, each narrowed
        // to a byte. A count of 0 gives an empty array.
        ComponentInfo[] components = new ComponentInfo[componentCount];
        for (int i = 0; i < componentCount; i++)
        {
            ComponentInfo componentInfo = new ComponentInfo();
            int idScratch = 0;
            int selectorScratch = 0;
            int flagsScratch = 0;
            int[] componentIdOut = new int[1];
            reader.readByte(componentIdOut);
            int componentId = componentIdOut[0];
            int[] tableSelectorsOut = new int[1];
            reader.readByte(tableSelectorsOut);
            int tableSelectors = tableSelectorsOut[0];
            int[] flagsOut = new int[1];
            reader.readByte(flagsOut);
            int flags = flagsOut[0];
            componentInfo.setComponentId((byte) componentId);
            componentInfo.tableSelectors = (byte) tableSelectors;
            componentInfo.setFlags((byte) flags);
            components[i] = componentInfo;
        }
        JpegFrameHeader jpegFrameHeader = new JpegFrameHeader(marker, components);
        jpegFrameHeader.setPrecision((byte) precision);
        // The frame size goes into the density fields, masked to 16 bits; for example, a width
        // word of 640 becomes XDensity 640. getWidth and getHeight on the result stay 0.
        jpegFrameHeader.setXDensity(width & 0xFFFF);
        jpegFrameHeader.setYDensity(height & 0xFFFF);
        jpegFrameHeader.setComponents(components);
        return jpegFrameHeader;
    }

    static void write(JpegWriter writer, JpegFrameHeader header)
    {
        writer.writeByte((byte) 0xff);
        writer.writeByte(header.getMarker());
        // The segment length counts the two length bytes, the precision byte, two size words, the
        // count byte and three bytes per component: 8 + 3n, for example 17 for three components.
        writer.writeUInt16((8 + 3 * header.getComponents().length) & 0xffff);
        writer.writeByte(header.precision);
        // Height comes before width, matching the order read uses.
        writer.writeUInt16(header.getYDensity());
        writer.writeUInt16(header.getXDensity());
        writer.writeByte((byte) header.getComponents().length);
        for (ComponentInfo component : header.getComponents())
        {
            writer.writeByte(component.getComponentId());
            writer.writeByte(component.tableSelectors);
            writer.writeByte(component.getFlags());
        }
    }
}
