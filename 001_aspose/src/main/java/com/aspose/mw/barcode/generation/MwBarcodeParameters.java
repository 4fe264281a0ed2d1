package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

/**
 * The parameters to specify barcode drawing properties
 */
public class MwBarcodeParameters extends MwJavaWrapper<BarcodeSettings>   {
	
	
	    public MwBarcodeParameters(BarcodeSettings nativeObject) throws MwBarcodeException {
			super(nativeObject);
		}


	    @Override
		protected void init() throws MwBarcodeException {
			// Each child wrapper is built once from the native object and cached, and the getters
			// return these instances, so changes made through them reach the same native children.
			// A setter that swaps a cached wrapper must also hand its native object over, as
			// setXDimension does, or the cache and the native state diverge.
			this.xDimension = MwUnit.ctor(getNativeObject().getTextFont());
			this.barWidthReduction = MwUnit.ctor(getNativeObject().getSecondaryText());
			this.barHeight = MwUnit.ctor(getNativeObject().getExtraTextFont());
			this.padding = new MwPadding(getNativeObject().getSymbology());
			this.codeTextParameters = new MwCodetextParameters(getNativeObject().getMeasures());
			this.postal = new MwPostalParameters(getNativeObject().getQuietZone());
			this.australianPost = new MwAustralianPostParameters(getNativeObject().getOrientation());
			this.dataBar = new MwDataBarParameters(getNativeObject().getPadding());
			this.gs1CompositeBar = new MwGS1CompositeBarParameters(getNativeObject().getDataRegion());
			this.codablock = new MwCodablockParameters(getNativeObject().getPatchSettings());
			this.dataMatrix = new MwDataMatrixParameters(getNativeObject().getModuleSettings());
			this.code16K = new MwCode16KParameters(getNativeObject().getQuality());
			this.dotCode = new MwDotCodeParameters(getNativeObject().getDotSettings());
			this.itf = new MwITFParameters(getNativeObject().getLayout());
			this.pdf417 = new MwPdf417Parameters(getNativeObject().getStretch());
			this.qr = new MwQrParameters(getNativeObject().getCodeSettings());
			this.supplement = new MwSupplementParameters(getNativeObject().getSymbolSize());
			this.maxiCode = new MwMaxiCodeParameters(getNativeObject().getDimension());
			this.aztec = new MwAztecParameters(getNativeObject().getMaxiSettings());
			this.code128 = new MwCode128Parameters(getNativeObject().getQrSettings());
			this.codabar = new MwCodabarParameters(getNativeObject().getPostnetSettings());
			this.coupon = new MwCouponParameters(getNativeObject().getDotCodeSettings());
			this.patchCode = new MwPatchCodeParameters(getNativeObject().getBarSpacing());
			this.hanXin = new MwHanXinParameters(getNativeObject().getGs1Settings()); 
		}


	    private MwPatchCodeParameters patchCode;

	    public MwPatchCodeParameters getPatchCode() {
	        // Returns the wrapper cached in init.
	        return patchCode;
	    }

	    private void setPatchCode(MwPatchCodeParameters patchCode) {
	        this.patchCode = patchCode;
	    }


	    /**
	     /// Gets bar color.
	     /// <p>
	     /// Returns <see cref="Int32" />.
	     /// <p>
	     */
	    public int getBarColor() throws MwBarcodeException {
	        try {
				// getRGB carries alpha in the top byte, and the mask keeps only RGB. For example,
				// opaque red 0xFFFF0000 comes back as 0xFF0000 (16711680).
				return getNativeObject().getForeColor().getRGB() & 0xffffff;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    public void setBarColor(int value) throws MwBarcodeException {
	        try {
	        	// new Color(int) ignores the top byte and makes an opaque color, so 0x80FF0000
	        	// sets opaque red. Alpha is never stored or returned.
	        	nativeObject.setForeColor(new Color(value));
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    /**
	         Gets X Dimension - this dimension measure width of normal bar in barcode.
	         <p>
	         Returns <see cref="MwUnit" />.
	         <p>
	         */
	    public MwUnit getXDimension() throws MwBarcodeException {
	        try {
				// Returns the wrapper cached by init or by the last setXDimension call.
				return xDimension;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    public void setXDimension(MwUnit value) throws MwBarcodeException {
	        try {
	        	// The cache is updated before the native call. A null value then throws
	        	// NullPointerException, which is rethrown as MwBarcodeException with the field
	        	// already null.
	        	this.xDimension = value;
	        	getNativeObject().setTextFont(value.getNativeObject());
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    private MwUnit xDimension;
	    private MwUnit barWidthReduction;
	    private MwUnit barHeight;
	    private MwPadding padding;
	    private MwCodetextParameters codeTextParameters;

	    /**
	     * This value represents amount of reduction of black bars widths.
	     * <p>
	     * Returns <see cref="MwUnit" />.
	     * <p>
	     **/
	    
	    public MwUnit getBarWidthReduction() {
	        return this.barWidthReduction;
	    };

	    public void setBarWidthReduction(MwUnit barWidthReduction) {
	        this.barWidthReduction = barWidthReduction;
	        // Unlike the other unit setters, this one accepts null and forwards it to the native
	        // object as null.
	        getNativeObject().setSecondaryText(barWidthReduction != null ? barWidthReduction.getNativeObject() : null);
	    };
	    
	    /**
	     * Gets the bar height.
	     * <p>
	     * Returns <see cref="MwUnit" />.
	     * <p>
	     * 
	     */
	    public MwUnit getBarHeight() throws MwBarcodeException {
	        try {
				return barHeight;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	   
	    public void setBarHeight(MwUnit value) throws MwBarcodeException {
	        try {
	        	this.barHeight = value;
	        	 // Same order as setXDimension: the cache changes first, and a null value fails
	        	 // only at the native call.
	        	 getNativeObject().setExtraTextFont(value.getNativeObject());
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    /**
	     * Gets the padding - indents from the edges of the image.
	     * <p>
	     * Returns <see cref="MwPadding" />.
	     * <p>
	     * 
	     */
	    public MwPadding getPadding() throws MwBarcodeException {
	        try {
				// Padding has no setter, so change it through the returned MwPadding.
				return padding;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    
	    /**
	     * Indicates whether the checksum will be displayed in code text.
	     * <p>
	     * Returns <see cref="Boolean" />.
	     * <p>
	     * 
	     */
	    public boolean getChecksumAlwaysShow() throws MwBarcodeException {
	        try {
				// Read from the native object on every call rather than cached.
				return getNativeObject().isShowText();
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    
	    public void setChecksumAlwaysShow(boolean value) throws MwBarcodeException {
	        try {
	        	getNativeObject().setShowText(value);
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	     
	    /**
	     * Enables or disables barcode checksums.
	     * <p>
	     * Returns <see cref="EnableChecksum" />.
	     * <p>
	     * 
	     */
	    public int isChecksumEnabled() throws MwBarcodeException {
	        try {
				// Returns the EnableChecksum int value, and setChecksumEnabled maps ints back
				// through fromValue.
				return getNativeObject().getChecksumMode().getValue();
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    
	    public void setChecksumEnabled(int value) throws MwBarcodeException {
	        try {
	        	getNativeObject().setChecksumMode(EnableChecksum.fromValue(value));
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    /**
	     Indicate throw exception when code text does not match symbology
	     */
	    public boolean getThrowExceptionWhenCodeTextIncorrect() throws MwBarcodeException {
	        try {
				// The flag lives on the native object and is read on each call.
				return getNativeObject().isAddBorder();
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) throws MwBarcodeException {
	        try {
	        	getNativeObject().setAddBorder(value);
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    
	    /**
	     * Gets bar width ratio. Ratio of wide bar to narrow bar.
	     * <p>
	     * Returns <see cref="Float" />.
	     * <p>
	     * 
	     */
	    public float getWideNarrowRatio() throws MwBarcodeException {
	        try {
				// Read from the native object on each call.
				return getNativeObject().getWideNarrowRatio();
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    public void setWideNarrowRatio(float value) throws MwBarcodeException {
	        try {
	        	getNativeObject().setWideNarrowRatio(value);
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    public void setWideNarrowRatio(double value) throws MwBarcodeException {
	    	// The double is narrowed to float. For example, 2.5 stays exact, while 0.1 becomes
	    	// about 0.100000001.
	    	setWideNarrowRatio( (float) value);
	    }
	   
	    /**
	     * Gets barcode code text parameters. <see cref="MwCodetextParameters" />
	     * <p>
	     * Returns <see cref="MwCodetextParameters" />.
	     * <p>
	     * 
	     */
	    public MwCodetextParameters getCodeTextParameters() throws MwBarcodeException {
	        try {
				// Built once in init. Configure code text settings through this instance.
				return codeTextParameters;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	   
	    /**
	     Gets or sets a value indicating whether bars will be filled with solid color.
	     Default value is false.
	     */
	    private boolean filledBars;

	    public boolean getFilledBars() throws MwBarcodeException {
	        try {
				// Held only in this wrapper. No native call reads or writes filledBars, so the
				// value does not reach the native parameters.
				return filledBars;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    public void setFilledBars(boolean value) throws MwBarcodeException {
	        try {
	        	this.filledBars = value;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    
	    /// The parameters for setting up postal barcodes.
	     
	    private MwPostalParameters postal;

	    /**
	     ///  Gets the postal barcode options. <see cref="MwPostalParameters" />
	     ///<p>
	     /// Returns <see cref="MwPostalParameters" />.
	     ///<p>
	     */
	    public MwPostalParameters getPostal() throws MwBarcodeException{
	        try {
				// Cached in init with no setter, so configure postal options through this
				// instance.
				return postal;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    /// The parameters for setting up Australian Post barcodes
	     
	   	private MwAustralianPostParameters australianPost;
	    
	    /**
	     Gets the Australian Post barcode options. <see cref="MwAustralianPostParameters" />
	     <p>
	     Returns <see cref="MwAustralianPostParameters" />.
	     <p>
	     */
	    public MwAustralianPostParameters getAustralianPost() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so edit Australian Post options through this
				// instance.
				return australianPost;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    /// The parameters for setting up DataBar barcodes
	     
	    private MwDataBarParameters dataBar;

	    /**
	     Gets the parameters for setting up DataBar barcodes. <see cref="MwDataBarParameters" />
	     <p>
	     Returns <see cref="MwDataBarParameters" />.
	     <p>
	     */
	    public MwDataBarParameters getDataBar() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so DataBar options are changed through this
				// instance.
				return dataBar;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    private MwGS1CompositeBarParameters gs1CompositeBar ;

	    /// The parameters for setting up GS1CompositeBar barcodes.

	    public MwGS1CompositeBarParameters getGS1CompositeBar() {
	        // Returns the wrapper cached by init or the one last passed to setGS1CompositeBar.
	        return gs1CompositeBar;
	    }

	    public void setGS1CompositeBar(MwGS1CompositeBarParameters value) {
	        gs1CompositeBar = value;
	        // value must be non-null. The field is replaced before the native call, so a null
	        // leaves the field null and throws NullPointerException without wrapping.
	        getNativeObject().setDataRegion(value.getNativeObject());
	    }
	

	    /**
	     The parameters for setting up Codablock barcodes.
	     */
	    
	    
	    private MwCodablockParameters codablock;

	    /**
	     Gets parameters for setting up Codablock barcodes. <see cref="MwCodablockParameters" />
	     <p>
	     Returns <see cref="MwCodablockParameters" />.
	     <p>
	     */
	    public MwCodablockParameters getCodablock() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so Codablock options are edited here.
				return codablock;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    
	    /** The parameters for setting up Data Matrix barcodes.
	     */
	    
	    private MwDataMatrixParameters dataMatrix;

	    /**
	     Gets Data Matrix barcode parameters. <see cref="MwDataMatrixParameters" />
	     <p>
	     Returns <see cref="MwDataMatrixParameters" />.
	     <p>
	     */
	    public MwDataMatrixParameters getDataMatrix() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so Data Matrix options are edited through this
				// instance.
				return dataMatrix;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    
	    /** The parameters for setting up Code16K barcodes.
	     */
	    private MwCode16KParameters code16K;

	    /**
	     Gets Code16K Barcode Parameters. <see cref="MwCode16KParameters" />
	     <p>
	     Returns <see cref="MwCode16KParameters" />.
	     <p>
	     */
	    public MwCode16KParameters getCode16K() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so Code16K options are changed here.
				return code16K;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    /// The parameters for setting up Dot Codes.
	     
	    private MwDotCodeParameters dotCode;

	    /**
	     Gets the Dot Code barcode options. <see cref="MwDotCodeParameters" />
	     <p>
	     Returns <see cref="MwDotCodeParameters" />.
	     <p>
	     */
	    public MwDotCodeParameters getDotCode() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so Dot Code options are edited through this
				// instance.
				return dotCode;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    /**
	     ///  The parameters for setting up Interleaved 2 of 5 barcodes.
	     */
	    private MwITFParameters itf;

	    /**
	     Gets the ITF barcode options. <see cref="MwITFParameters" />
	     <p>
	     Returns <see cref="MwITFParameters" />.
	     <p>
	     */
	    public MwITFParameters getITF() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so ITF options are changed here.
				return itf;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    /**
	     The parameters for setting up PDF417 and MicroPDF417 barcodes.
	       */
	    private MwPdf417Parameters pdf417;

	    /**
	     Gets Pdf417 barcode parameters. <see cref="MwPdf417Parameters" />
	     <p>
	     Returns <see cref="MwPdf417Parameters" />.
	     <p>
	     */
	    public MwPdf417Parameters getPdf417() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so Pdf417 options are edited through this
				// instance.
				return pdf417;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }


	    /**
	     The parameters for setting up QR Codes (QR-code).
	     */
	    private MwQrParameters qr;

	    /**
	     Gets QR barcode parameters. <see cref="MwQrParameters" />
	     <p>
	     Returns <see cref="MwQrParameters" />.
	     <p>
	     */
	    public MwQrParameters getQR() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so QR options are changed through this instance.
				return qr;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    /**
	     The parameters for setting up EAN and UPCS Supplement barcodes.
	     */
	    
	    private MwSupplementParameters supplement;

	    /**
	     Gets MwSupplementParameters parameters. <see cref="MwSupplementParameters" />
	     <p>
	     Returns <see cref="MwSupplementParameters" />.
	     <p>
	     */
	    public MwSupplementParameters getSupplement() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so supplement options are edited here.
				return supplement;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    /**
	    The parameters for setting up MaxiCode.
	     */

	    private MwMaxiCodeParameters maxiCode;

	    /**
	     Gets MaxiCode barcode parameters. <see cref="MwMaxiCodeParameters" />
	     <p>
	     Returns <see cref="MwMaxiCodeParameters" />.
	     <p>
	     */
	    public MwMaxiCodeParameters getMaxiCode() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so MaxiCode options are changed through this
				// instance.
				return maxiCode;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    /** 
	    The parameters for setting up Aztec barcodes.
	     */
	    private MwAztecParameters aztec;
	    
	    /**
	     Gets Aztec barcode parameters. <see cref="MwAztecParameters" />
	     <p>
	     Returns <see cref="MwAztecParameters" />.
	     <p>
	     */
	    public MwAztecParameters getAztec() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so Aztec options are edited through this
				// instance.
				return aztec;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    /** 
	    The parameters for setting up Code128 barcodes.
	     */
	    
	    private MwCode128Parameters code128;
	    
	    /**
	     Gets Code128 barcode parameters. <see cref="MwCode128Parameters" />
	     <p>
	     Returns <see cref="MwCode128Parameters" />.
	     <p>
	     */
	    public MwCode128Parameters getCode128() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so Code128 options are changed here.
				return code128;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }

	    
	    /** Gets Codabar barcode parameters. <see cref="MwCodabarParameters" /> */
	    
	    private MwCodabarParameters codabar;
	    
	    /**
	     Gets Codabar barcode parameters. <see cref="MwCodabarParameters" />
	     <p>
	     Returns <see cref="MwCodabarParameters" />.
	     <p>
	     */
	    public MwCodabarParameters getCodabar() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so Codabar options are edited through this
				// instance.
				return codabar;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	     
	    /**
	     Gets Coupon barcode parameters. <see cref="MwCouponParameters" />
	     <p>
	     Returns <see cref="MwCouponParameters" />.
	     <p>
	     */
	    private MwCouponParameters coupon;
	    public MwCouponParameters getCoupon() throws MwBarcodeException {
	        try {
				// Cached in init with no setter, so coupon options are changed here.
				return coupon;
			} catch (Exception e1) {
				e1.printStackTrace();
	            throw new MwBarcodeException(e1.getMessage());
			}
	    }
	    
	    
	    private MwHanXinParameters hanXin;
		public MwHanXinParameters getHanXin() {
			// Cached in init. Unlike most getters here, it declares no MwBarcodeException.
			return hanXin;
		}


		public MwGS1Parameters getGS1() throws MwBarcodeException {
			// Not cached. Each call wraps the native GS1 parameters anew, so two calls return
			// distinct objects, and a null native value gives null rather than a wrapper.
			ValidationOptions parameters = getNativeObject().getCompositeSettings();
			return  parameters == null ? null :  new MwGS1Parameters(parameters);
		}
		
}
