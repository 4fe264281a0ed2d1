/*
 * Turns a message into a Han Xin symbol bitmap. The text becomes a codeword list through
 * HanXinEncoder2, either as a GS1 segment or by the chosen encode mode. BlockTable then gives the
 * smallest version that fits that list at the error level. The list is padded to the chosen
 * version's capacity and interleaved by block and then by codeword. It is placed into a square
 * matrix after the function patterns, and the best-scoring mask is returned.
 */
package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.tables.BlockTable;

import java.util.List;

public class HanXinEncoder {

	/**
	 * Same as the full overload with isGS1 false, so the message always goes through mode-based
	 * encoding.
	 */
	static ByteBitmap encode(String message, HanXinEncodeMode encodeMode, HanXinErrorLevel ecLevel, HanXinVersion version,
			int gs1Delimiter) {

		return encode(message, encodeMode, ecLevel, version, gs1Delimiter, false);
	}
	
    public static ByteBitmap encode(String message, HanXinEncodeMode encodeMode, HanXinErrorLevel ecLevel, HanXinVersion version, int gs1Delimiter, boolean isGS1)
    {   	 	
    	int errorLevel = ecLevel.getValue();
        if (message == null || "".equals(message))
            throw new InvalidCodeException("Error: empty message");
        
        List codetext;       
        if(isGS1) {
        	codetext = HanXinEncoder2.encodeGs1Segment(message);
        } else {
        	codetext = HanXinEncoder2.encode(message, encodeMode, gs1Delimiter);
        }
      
        if (codetext == null || codetext.size() == 0)
            throw new InvalidCodeException("Error during encoding");

        // A result of -1 means no version holds this many codewords at the error level, and the
        // message is rejected as too long.
        int unityv = BlockTable.minimumVersion(codetext.size(), errorLevel);
        if (unityv == -1)
        {
            throw new InvalidCodeException("The codetext is too long. Stream length: " + DigitFormat.format(codetext.size()) + " bits, ecLevel (0-3): " + DigitFormat.format(errorLevel));
        }

        int symbolVersion = 0;
        
        if (version == HanXinVersion.AUTO) {
           symbolVersion = unityv;
        } else {
           symbolVersion = version.getValue();
        }
        
        // An explicit version above the minimum is accepted and padded to fill; one below it
        // cannot hold the codewords.
        if (symbolVersion < unityv) {
            throw new InvalidCodeException("Chosen version is too small, minimum version for this error correction level is " + DigitFormat.format(unityv));
        }
        	       	
        List paddedCodetext = CodewordProcessor.padToCapacity(codetext, symbolVersion, errorLevel);
        List interleavedCodetext = DataInterleaver.interleaveBlocks(paddedCodetext, symbolVersion, errorLevel);
        List codeWords = CodewordProcessor.interleaveCodewords(interleavedCodetext);
        
        // The side length grows by two modules per version, e.g. version 1 gives a 23 by 23
        // matrix.
        int widthSize = 21 + 2 * symbolVersion;
        int heightSize = 21 + 2 * symbolVersion;
        ByteBitmap matrix = new ByteBitmap(heightSize, widthSize);
        MatrixBuilder2.drawFunctionPatterns(matrix, symbolVersion);
        
        // Function patterns are drawn first and data placed second; masking then flips only
        // modules holding 0 or 1.
        MatrixBuilder2.placeDataBits(matrix, codeWords);  
        
        return MatrixBuilder.chooseMask(matrix, symbolVersion, errorLevel);  
    }
}
