/*
 * Returns encoded data unchanged; createDecoder uses it whenever photometric is not 6 or
 * compression is 6 or 7.
 */
package com.aspose.python.barcode.internal.subsampling;

import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

class IdentityDecoder extends SubsamplingBase implements Decoder 
{
    public IdentityDecoder(TiffOptions options) {		
		super(options);
	}

	@Override
	public final byte[] decode(byte[] d) {
		return d ;
	}

	@Override
	public final int scanlineSize() {
		// Bytes per pixel; one extra sample gives 1 + 1 + 2 = 4.
		return 1 + extraSamples + CHROMA_CHANNELS ;
	}

	@Override
	public final long totalBytes() {
		return width * height * scanlineSize() ;
	}
    
}
