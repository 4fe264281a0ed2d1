/*
 * Remaps packed palette indices from one bit depth to another through a lookup table built once in
 * the constructor. Input bytes hold samples of targetComponentCount bits, and table bytes pack
 * samples of sourceComponentCount bits. One input byte therefore yields pixelsPerByte output
 * bytes, one from each 256-entry slice. conversionType picks how each index is mapped: through
 * palette colors (1), kept as is (0), or through mapIndexedValues (any other value). convertRow
 * then only indexes the table once per input byte per slice.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;
import com.aspose.python.pdf.internal.imaging.internal.palette.PaletteTransform;

public class PackedPaletteConverter extends GroupCode
{
	private static final int paletteSize = 256;
	
	/**
	 * Number of output bytes produced per input byte, never less than 1; it is also the number of
	 * slices in lookupTable.
	 */
	private int pixelsPerByte;	
	/**
	 * Input bits covered by one slice, equal to 8 / pixelsPerByte; convertRow uses it to find the
	 * starting slice from a bit offset.
	 */
	private final int slotBits;
    protected final byte[] lookupTable;
    
    public PackedPaletteConverter(int nDestWidth, int nDestHeight, int nSourceWidth, Palette sourcePalette, PixelFormat pixelFormatSrc, Rectangle2 rectSrc, int destComponentCount, Palette destPalette, PixelFormat pixelFormatDst, int conversionType, PaletteTransform transform, int colorFound)
    {
    	super(nDestWidth, nDestHeight, nSourceWidth, pixelFormatSrc, rectSrc.copy(), pixelFormatDst, destComponentCount);
    	
    	if(sourcePalette == null) 
    	{
    		throw new ArgumentNullException("sourcePalette");
    	}
    	
        if(destPalette == null)
        {
        	throw new ArgumentNullException("destinationPalette");
        }        
        
        int destLevelCount = (int)MathUtils.pow(2.0, this.targetComponentCount);        
        int destSamplesPerByte = (8 / this.targetComponentCount);        
        int destMaxSampleValue = destLevelCount - 1;                
        
        int sourceLevelCount = (int)MathUtils.pow(2.0, this.sourceComponentCount);                
        int sourceMaxSampleValue = sourceLevelCount - 1;        
        int sourceSamplesPerByte = (8 / this.sourceComponentCount);
        
        // With 1-bit input and 4-bit output this gives 8 / 2 = 4 output bytes per input byte, each
        // packing 2 samples. When input samples are wider than output ones, the division gives 0.
        // In that case one slice is used, and each output byte carries a single sample in its high
        // bits for PackedPaletteBitConverter to merge.
        this.pixelsPerByte = destSamplesPerByte / sourceSamplesPerByte;
        int samplesPerByteRatio = sourceSamplesPerByte;
        if(this.pixelsPerByte == 0)
        {
        	this.pixelsPerByte = 1;
        	samplesPerByteRatio = destSamplesPerByte;
        }
                
        this.slotBits = 8 / this.pixelsPerByte;                        
               
        // One slice of 256 entries per output byte; entry i of slice k is the k-th output byte for
        // input byte value i.
        this.lookupTable = new byte[paletteSize * this.pixelsPerByte];
        
        // Each table slice of paletteSize entries holds one output byte per input byte value;
        // the input shift keeps running across all slices of the same entry.
        if(conversionType == 1)
        {
            int[] indexedColors = ensureCapacity(sourcePalette, this.targetComponentCount).getEntries();                        
            for(int i = 0; i < paletteSize; i++)
            {
                int shiftColor = 8 - this.targetComponentCount;
                int tableOffset = 0;
                for(int row = 0; row < destSamplesPerByte; row += samplesPerByteRatio)
                {
                	int nEntry = 0;
                    for(int item = 0, shiftEntry = (8 - this.sourceComponentCount); item < samplesPerByteRatio; item++)
                    {
                    	// Maps an input sample to a color from the resized source palette, then to
                    	// its index in destPalette. An index too large for the output depth
                    	// becomes colorFound.
                    	int nSourceColorIndex = destPalette.findColorIndex(indexedColors[(i >> shiftColor) & destMaxSampleValue]);
                    	if(nSourceColorIndex > sourceMaxSampleValue) 
                    	{
                    		nSourceColorIndex = colorFound;
                    	}                        

                        nEntry = (byte)((nEntry & 0xff) | (((nSourceColorIndex << shiftEntry) & 0xff)));
                            
                        shiftColor -= this.targetComponentCount;
                        shiftEntry -= this.sourceComponentCount;
                    }
                    this.lookupTable[(i + tableOffset)] = (byte)nEntry;                    
                    tableOffset += paletteSize;
                }
            }
        }        
        else if(conversionType == 0)
        {
            for(int i = 0; i < paletteSize; i++)
            {
                int shiftColor = 8 - this.targetComponentCount;
                int tableOffset = 0;
                for(int row = 0; row < destSamplesPerByte; row += samplesPerByteRatio)
                {
                	int nEntry = 0;
                    for(int item = 0, shiftEntry = (8 - this.sourceComponentCount); item < samplesPerByteRatio; item++)
                    {
                        // Worked entry with 1-bit input, 4-bit output and i = 0x80: the two
                        // slice-0 samples are 1 and 0, packed as 1<<4 | 0<<0 = 0x10.
                        int nDestColor = (i >> shiftColor) & destMaxSampleValue;
                        // Keeps the value unchanged, except that values which do not fit the
                        // output depth become colorFound.
                        int nSourceColorIndex = (nDestColor > sourceMaxSampleValue) ? colorFound : nDestColor;

                        nEntry = (byte)((nEntry & 0xff) | ((nSourceColorIndex << shiftEntry) & 0xff));
                            
                        shiftColor -= this.targetComponentCount;
                        shiftEntry -= this.sourceComponentCount;
                    }
                    this.lookupTable[(i + tableOffset)] = (byte)nEntry;                    
                    tableOffset += paletteSize;
                } 
            }
        }
        else
        {
            // Precomputed index map with one entry per possible input sample value; its bytes are
            // packed directly, with no colorFound check.
            byte[] destIndices = mapIndexedValues(transform, pixelFormatSrc, pixelFormatDst, destMaxSampleValue+1, sourceMaxSampleValue+1);
            
            for(int i = 0; i < paletteSize; i++)
            {
                int shiftColor = 8 - this.targetComponentCount;
                int tableOffset = 0;
                for(int row = 0; row < destSamplesPerByte; row += samplesPerByteRatio)
                {
                	int nEntry = 0;
                    for(int item = 0, shiftEntry = (8 - this.sourceComponentCount); item < samplesPerByteRatio; item++)
                    {
                        int nSourceColorIndex = (destIndices[(i >> shiftColor) & destMaxSampleValue]&0xff);

                        nEntry = (byte)((nEntry & 0xff) | ((nSourceColorIndex << shiftEntry) & 0xff));
                            
                        shiftColor -= this.targetComponentCount;
                        shiftEntry -= this.sourceComponentCount;
                    }

                    this.lookupTable[(i + tableOffset)] = (byte)nEntry;                    
                    tableOffset += paletteSize;
                }                      
            }
        }
    }
    
    @Override
    protected void convertRow(byte[] source, int sourceOffset, int x, int width, int height, byte[] destination, int destOffset, int destStride)
    {
    	// nSrcCount is the number of input bytes spanned from bit x, and nDstCount is the number
    	// of output bytes they expand to. For example, x=0, width=10, 1-bit input and
    	// pixelsPerByte 4 give nSrcCount = 9/8 + 1 = 2 and nDstCount = 39/8 + 1 = 5.
    	int nBitCount = width * this.targetComponentCount;
    	int nSrcCount = ((x + nBitCount - 1) / 8) - (x / 8) + 1;
    	int nDstCount = (x * this.pixelsPerByte / 8);
    	int nDstCountEnd = (nBitCount + x) * this.pixelsPerByte;
    	nDstCount = ((nDstCountEnd - 1) / 8) - nDstCount + 1;
    	
    	// Slice to start with when x is not at a slice boundary: x=3 with slotBits 2 gives 3/2 % 4
    	// = 1, which skips slice 0 of the first input byte.
    	int nFirstNibble = x / this.slotBits % this.pixelsPerByte;
    	
        for (int line = 0; line < height; line++)
        {
            int nSourceOffset = sourceOffset + sourceLineSize * line;
            int nDestOffset = line * destStride + destOffset;
            
            // index steps slice by slice through the table for the current input byte, starting at
            // nFirstNibble only for the first byte of a line.
            int index = paletteSize * nFirstNibble;
            int nWritten = 0;
            int nNibble = nFirstNibble;
            for (int row = 0; row < nSrcCount; row++)
            {
            	byte nTempBuffer = source[nSourceOffset++];
                // Caps the writes per input byte at the slices left and the output bytes still
                // owed. In the 10-pixel example, the first byte writes 4 bytes and the second
                // writes only 1.
                int nMaxValue = MathUtils.min(MathUtils.min(this.pixelsPerByte, (this.pixelsPerByte - nNibble)), (nDstCount - nWritten));

                for(int x1 = 0; x1 < nMaxValue; x1++)
                {
                    byte b = this.lookupTable[index + (nTempBuffer & 0xFF)];
                    destination[nDestOffset + nWritten++] = b;                    
                    index += paletteSize;                            
                }
                // Every later input byte starts again at slice 0.
                index = 0;
                nNibble = 0;
            }                        
        }
    }
}
