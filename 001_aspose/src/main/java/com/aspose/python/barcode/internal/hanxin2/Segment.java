/*
 * Holds one parsed segment's encoding mode, ECI number and text.
 */
package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.barcode.generation.HanXinModes;

class Segment {
	HanXinModes mode = HanXinModes.AUTO;
	int eci = 0;
    
    String text;
}
