package com.aspose.python.pdf.internal.jpeg2;

/** 
 JPEG regular frame header
 
*/
public class JpegFrameHeader
{
    /** 
     Image bit depth. Can be 8 or 12 bits.
     
    */
    private byte precision = 8;
    /** 
     Component specifications:
     
    */
    private ComponentSpec[] components;
    /** 
     Marker
     
    */
    private byte marker;
    /** 
     Horizontal sampling factor
     
    */
    private int maxHorizontal;
    /** 
     Vertical sampling factor
     
    */
    private int maxVertical;
    /** 
     Optional restart interval
     
    */
    private int restartInterval;
    /** 
     Image width
     
    */
    private int width;
    /** 
     Image height
     
    */
    private int height;
    /** 
     Initializes a new instance of the JpegFrameHeader class
     
     @param marker Marker
     @param components ComponentSpec array
    */
    public JpegFrameHeader(byte marker, ComponentSpec[] components)
    {
        this.marker = marker;
        this.components = components;
    }
    /** 
     Gets image bit depth. Can be 8 or 12 bits.
     
    */
    public byte getPrecision()
    {
        return precision;
    }

    public void setPrecision(byte value)
    {
        precision = value;
    }
	
    /** 
     Gets component specifications
     
    */
    public ComponentSpec[] getComponents()
    {
        return components;
    }

    private void setComponents(ComponentSpec[] value)
    {
        components = value;
    }
	
    /** 
     Gets marker
     
    */
    public byte getMarker()
    {
        return marker;
    }

    public void setMarker(byte value)
    {
        marker = value;
    }
	
    /** 
     Gets horizontal sampling factor
     
    */
    public int getMaxHorizontal()
    {
        return maxHorizontal;
    }

    public void setMaxHorizontal(int value)
    {
        maxHorizontal = value;
    }
	
    /** 
     Gets progressive encoding flag
     
    */
    public boolean isProgressive()
    {
        // These signed byte values are 0xC2, 0xC6, 0xCA and 0xCE, the progressive start-of-frame
        // markers in JPEG.
        return (marker == -62) || (marker == -58) || (marker == -54) || (marker == -50);
    }
	
    /** 
     Gets vertical sampling factor
     
    */
    public int getMaxVertical()
    {
        return maxVertical;
    }

    public void setMaxVertical(int value)
    {
        maxVertical = value;
    }

    /** 
     Gets optional restart interval
     
    */
    public int getRestartInterval()
    {
        return restartInterval;
    }

    public void setRestartInterval(int value)
    {
        restartInterval = value;
    }

    /** 
     Gets image width
     
    */
    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }
	
    /** 
     Gets image height
     
    */
    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }
	
    /** 
     Reads JpegFrameHeader from JpegReader
     
     @param reader JpegReader
     @param marker JPEG marker
     @return returns JpegFrameHeader instance
    */
    public static JpegFrameHeader read(JpegReader reader, byte marker)
    {
        // skip segment length
        reader.skip(2);
        int[] precisionHolder = {0};
        reader.readByte(precisionHolder);
        int precision = precisionHolder[0];
        int[] heightHolder = {0};
        reader.readUInt16(heightHolder);
        int height = heightHolder[0];
        int[] widthHolder = {0};
        reader.readUInt16(widthHolder);
        int width = widthHolder[0];
        int[] countHolder = {0};
        reader.readByte(countHolder);
        int count = countHolder[0];
        // The count is one unsigned byte, so there are at most 255 components; a count of 0 gives
        // an empty array.
        ComponentSpec[] components = new ComponentSpec[count];
        for (int i = 0; i < count; i++)
        {
            ComponentSpec cs = new ComponentSpec();
            int[] idHolder = {0};
            reader.readByte(idHolder);
            int id = idHolder[0];
            int[] flagsHolder = {0};
            reader.readByte(flagsHolder);
            int flags = flagsHolder[0];
            int[] quantTableHolder = {0};
            reader.readByte(quantTableHolder);
            int quantTable = quantTableHolder[0];
            cs.setComponentId((byte)(id));
            // The sampling factors byte is kept packed as it was read, with horizontal and
            // vertical together.
            cs.samplingFactors = (byte) flags;
            cs.setQuantizationTableId((byte) quantTable);
            components[i] = cs;
        }
        JpegFrameHeader header = new JpegFrameHeader(marker, components);
        header.setPrecision((byte)precision);
        // The mask keeps the 16-bit dimensions unsigned, from 0 to 65535.
        header.setHeight(0xFFFF & height);
        header.setWidth(0xFFFF & width);
        header.setComponents(components);
        return header;
    }
    /** 
     Writes Frame header to ImageInputReader 
     
     @param writer ImageInputReader
     @param header frame header
    */
    static void write(ImageInputReader writer, JpegFrameHeader header)
    {
        // marker
        writer.write((byte) 0xFF);
        writer.write(header.getMarker());
        // length
        int length = 0xFFFF & (8 + header.getComponents().length * 3);
        writer.write(length);
        // precision
        writer.write(header.precision);
        // height
        writer.write(header.getHeight());
        // width
        writer.write(header.getWidth());
        // components size
        writer.write((byte) header.getComponents().length);

        // Components are written in array order, three bytes each, matching the read order in
        // read.
        for (ComponentSpec component : header.getComponents())
        {
            writer.write(component.getComponentId());
            writer.write(component.samplingFactors);
            writer.write(component.getQuantizationTableId());
        }
    }
}
