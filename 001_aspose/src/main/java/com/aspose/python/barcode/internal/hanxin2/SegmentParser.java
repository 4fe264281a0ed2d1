/*
 * Splits a Han Xin code text into segments at single backslashes and reads each one as an optional
 * mode prefix, a colon and its text. splitSegments cuts the input, and parseSegment uses parseMode
 * to turn each prefix into a mode or ECI number. A prefix that cannot be read is kept as part of
 * the text.
 */
package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.HanXinModes;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

import java.util.Iterator;

class SegmentParser {
	
	/**
	 * Positions in this list are the indexes that parseMode switches on.
	 */
	private static final StringIndexMap modeNames = new StringIndexMap(
			"auto","uri","binary", "unicode", "numeric", "text", "region1", "region2", "gb180302b", "gb180304b", "gs1");
	
	private static Segment parseSegment(String segment) {

		int i = StringHelper.indexOfChar(segment, ':');
		// With no colon, i is -1, so the prefix is empty and the text is the whole segment.
		String modes = StringHelper.substringRange(segment, 0, MathHelper.max(0, i));
		String text = StringHelper.substringRange(segment, i + 1, segment.length() - (i + 1));
		
		int eci = 3;
		HanXinModes mode = HanXinModes.AUTO;
		if (!StringHelper.isNullOrEmpty(modes)) {
			try {
				mode = parseMode(modes);
				
				// A six-character name starting with a digit is an ECI number. For example,
				// "000026:abc" sets eci from parsing "000026", keeps mode AUTO and text "abc";
				// BINARY also falls back to AUTO.
				if (mode == HanXinModes.ECI) {
					eci = DigitFormat.parse(modes);
					mode = HanXinModes.AUTO;
				}
				else if (mode == HanXinModes.BINARY)
				{
					mode = HanXinModes.AUTO;
				}
			} catch (BarCodeException ex) {
				mode = HanXinModes.AUTO;
				text = StringHelper.concatAll(new String[]{modes, ":", text});
			}
		}
		
		// Double backslashes kept by splitSegments become single ones here.
		text = StringHelper.replaceString(text, "\\\\", "\\");
		
		Segment result = new Segment();
		result.text = text;
		result.mode = mode;
		result.eci = eci;
		
		return result;
	}
	private static HanXinModes parseMode(String name) {
		// name is never empty here because parseSegment checks the prefix first.
		if (name.charAt(0) >= '0' && name.charAt(0) <= '9' && name.length()==6) {
			try {
				DigitFormat.parse(name);
				return HanXinModes.ECI;
			} catch (RuntimeException  ex) {
				throw new BarCodeException("Can't parse ECI number in encodation mode.");
			}
		} else {
			// Matching ignores case; a name not in the list, or whose index has no case, throws.
			switch (modeNames.indexOf(StringHelper.toLowerCase(name)))
            {
                case 0:
                    return HanXinModes.AUTO;
                case 1:
                    return HanXinModes.URI;
                case 2:
                    return HanXinModes.BINARY;
                case 3:
                    return HanXinModes.UNICODE;
                case 4:
                    return HanXinModes.NUMERIC;
                case 5:
                    return HanXinModes.TEXT;
                case 6:
                    return HanXinModes.COMMON_CHINESE_REGION_ONE;
                case 7:
                    return HanXinModes.COMMON_CHINESE_REGION_TWO;
                case 8:
                    return HanXinModes.GB_18030_TWO_BYTE;
                case 9:
                    return HanXinModes.GB_18030_FOUR_BYTE;
                default:
                    throw new BarCodeException("Can't parse encodation mode.");
            }
		}
    }
	
	public static GenericList2<Segment> splitSegments( String text) {
		GenericList2<String> segments = new GenericList2<String>();
	    MutableText currentText = new MutableText();
	    int backslashCount = 0;
	    for (int i = 0; i < text.length(); i++)
	    {
	       
	        // backslashCount counts the current run of backslashes. A backslash before a
	        // non-backslash ends a segment only when that count is odd, and that separator
	        // backslash is dropped.
	        if (text.charAt(i) != '\\')
	        {
	            backslashCount = 0;
	            currentText.append(text.charAt(i));
	        }
	        else if (text.charAt(i) == '\\' && i < text.length() - 1 && text.charAt(i + 1) == '\\' || i == text.length() - 1)
	        {
	            backslashCount++;
	            currentText.append(text.charAt(i));

	        }
	        else if (text.charAt(i) == '\\' && i < text.length() - 1 && text.charAt(i + 1) != '\\')
	        { 
	            backslashCount++;
	            if (backslashCount % 2 == 1)
	            {
	        	
	                String currentString = currentText.toString();
	                if (!StringHelper.isNullOrEmpty(currentString)) {
	                	 // Empty pieces, such as the one before a leading backslash, are not
	                	 // added.
	                	 segments.add3(currentString);
	                }		               
	                currentText = new MutableText();
	          
	            }
	            else
	            { 
	                currentText.append(text.charAt(i));
	            }
	        }
	        // The last piece is flushed at the final character; empty input yields an empty list.
	        if (i == text.length() - 1) {
	        	String currentString = currentText.toString();
                if (!StringHelper.isNullOrEmpty(currentString)) {
                	 segments.add3(currentString);
                }		               
            }

	    }
	    
	    GenericList2<Segment> result = new GenericList2<>();
	    Iterator<String> e = segments.getEnumerator();
	    while (e.hasNext()) {
	    	String segment = e.next();	   
	    	if (!StringHelper.isNullOrEmpty(segment))
	        {
	    		result.add3(parseSegment(segment));
	        }
	    }
	    return result;
	}   
}
