/*
 * Groups eleven component objects, each built from the same DecodeResult or copied from another
 * instance, and returned through getters named after symbologies. `equals`, `hashCode` and
 * `toString` delegate to the components in a fixed order. Each constructor assigns every field a
 * new object, so no field is null after construction. The copy constructor calls each component's
 * own copy constructor, so the new instance holds distinct component objects. Go by the declared
 * types: `getAztec` returns a BarcodeReadInfo, which carries data only when the DecodeResult is a
 * TaggedResult.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

/**
 This class is used internally. It should not be instantiated directly.
 */
public final class SymbologySettings {

	   	    /**
	 1D barcodes.
	     */
	    public ValueChecksum getOneD()
			{
				return oneD;
			}
	    /**
	 Properties, related to Code128.
	     */
	    public Code128Component getCode128()
			{
				return code128;
			}
	    /**
	 QR barcode.
	     */
	    public QRSegmentInfo getQr()
			{
				return qr;
			}
	    /**
	 Pdf417 barcode.
	     */
	    public FileSegmentInfo getPdf417()
			{
				return pdf417;
			}
	    /**
	 Properties, related to DataBar barcode.
	     */
	    public TwoDComponent getDataBar()
			{
				return dataBar;
			}
	    /**
	 MaxiCode barcode.
	     */
	    public MaxiCodeComponent getMaxiCode()
			{
				return maxiCode;
			}
	    /**
	 DotCode barcode.
	     */
	    public BarcodeCountComponent getDotCode()
			{
				return dotCode;
			}
	    /**
	 DataMatrix barcode.
	     */
	    public BarcodeIdentityComponent getDataMatrix()
			{
				return dataMatrix;
			}
	    /**
	 Aztec barcode.
	     */
	    public BarcodeReadInfo getAztec()
			{
				return aztec;
			}
	    /**
	 GS1CompositeBar barcode.
	     */
	    public DecodeTypeComponent getGs1CompositeBar()
			{
				return gs1CompositeBar;
			}
	    /**
	 Codabar barcode.
	     */
	    public CodabarComponent getCodabar()
			{
				return codabar;
			}
	    @Override
        public boolean equals(Object obj) {
			if (!((obj instanceof SymbologySettings))) {
                return false;
            }
            // The instanceof test above has already passed, so this conditional always yields obj.
            SymbologySettings other = (SymbologySettings) ((obj instanceof SymbologySettings) ? obj : null);
            // Compares components in field order and stops at the first mismatch. This relies on
            // every field being non-null, which both constructors ensure.
            return (oneD.equals(other.oneD)) &&
                    (code128.equals(other.code128)) &&
                    (qr.equals(other.qr)) &&
                    (pdf417.equals(other.pdf417)) &&
                    (dataBar.equals(other.dataBar)) &&
                    (maxiCode.equals(other.maxiCode)) &&
                    (dotCode.equals(other.dotCode)) &&
                    (dataMatrix.equals(other.dataMatrix)) &&
                    (aztec.equals(other.aztec)) &&
                    (gs1CompositeBar.equals(other.gs1CompositeBar)) &&
                    (codabar.equals(other.codabar));
        }

        @Override
        public int hashCode() {
            // XORs every component hash with 19, so the result agrees with `equals` as far as each
            // component's own `hashCode` agrees with its `equals`. For example, an empty
            // BarcodeReadInfo in `aztec` always contributes 13.
            return 19 ^ oneD.hashCode() ^
            code128.hashCode() ^
            qr.hashCode() ^
            pdf417.hashCode() ^
            dataBar.hashCode() ^
            maxiCode.hashCode() ^
            dotCode.hashCode() ^
            dataMatrix.hashCode() ^
            aztec.hashCode() ^
            gs1CompositeBar.hashCode() ^
            codabar.hashCode();
        }

        @Override
        public String toString() {
            // Appends a space-prefixed label for each non-empty component in declaration order, so
            // if only qr and aztec are non-empty the result is "Extended: QR Aztec".
            MutableText result = new MutableText();

            if(!oneD.isEmpty()) {
                result.append(" 1D");
            }

            if(!code128.isEmpty()) {
                result.append(" Code128");
            }

            if(!qr.isEmpty()) {
                result.append(" QR");
            }

            if(!pdf417.isEmpty()) {
                result.append(" Pdf417");
            }

            if(!dataBar.isEmpty()) {
                result.append(" DataBar");
            }

            if(!maxiCode.isEmpty()) {
                result.append(" MaxiCode");
            }

            if(!dotCode.isEmpty()) {
                result.append(" DotCode");
            }

            if(!dataMatrix.isEmpty()) {
                result.append(" DataMatrix");
            }

            if(!aztec.isEmpty()) {
                result.append(" Aztec");
            }

            if(!gs1CompositeBar.isEmpty()) {
                result.append(" GS1CompositeBar");
            }

            if(!codabar.isEmpty()) {
                result.append(" Codabar");
            }

            String string = result.toString();
            // When no component contributed a label, an empty string is returned rather than a
            // bare "Extended:".
            if(!StringHelper.isNullOrEmpty(string)) {
                return "Extended:" + string;
            }
            return StringHelper.empty;
        }
	    /// <summary>
/// 1D barcodes.
/// </summary>
private ValueChecksum oneD;
/// <summary>
/// Properties, related to Code128.
/// </summary>
	   private Code128Component code128;
/// <summary>
/// QR barcode.
/// </summary>
	   private QRSegmentInfo qr;
/// <summary>
/// Pdf417 barcode.
/// </summary>
	   private FileSegmentInfo pdf417;
/// <summary>
/// Properties, related to DataBar barcode.
/// </summary>
	   private TwoDComponent dataBar;
/// <summary>
/// MaxiCode barcode.
/// </summary>
	   private MaxiCodeComponent maxiCode;
/// <summary>
/// DotCode barcode.
/// </summary>
	   private BarcodeCountComponent dotCode;
/// <summary>
/// DataMatrix barcode.
/// </summary>
	   private BarcodeIdentityComponent dataMatrix;
/// <summary>
/// Aztec barcode.
/// </summary>
	   private BarcodeReadInfo aztec;
/// <summary>
/// GS1CompositeBar barcode.
/// </summary>
	   private DecodeTypeComponent gs1CompositeBar;
/// <summary>
/// Codabar barcode.
/// </summary>
	   private CodabarComponent codabar;

/**
 * Each component receives the same DecodeResult and reads from it on its own; for example, `aztec`
 * is filled only when the result is a TaggedResult.
 */
SymbologySettings(DecodeResult info) {
        oneD = new ValueChecksum(info);
        code128 = new Code128Component(info);
        qr = new QRSegmentInfo(info);
        pdf417 = new FileSegmentInfo(info);
        dataBar = new TwoDComponent(info);
        maxiCode = new MaxiCodeComponent(info);
        dotCode = new BarcodeCountComponent(info);
        dataMatrix = new BarcodeIdentityComponent(info);
        aztec = new BarcodeReadInfo(info);
        gs1CompositeBar = new DecodeTypeComponent(info);
        codabar = new CodabarComponent(info);
    }

/**
 * Every field becomes a new object built by that component's copy constructor, so this instance
 * never holds the same component objects as `other`.
 */
SymbologySettings(SymbologySettings other){
        oneD = new ValueChecksum(other.oneD);
        code128 = new Code128Component(other.code128);
        qr = new QRSegmentInfo(other.qr);
        pdf417 = new FileSegmentInfo(other.pdf417);
        dataBar = new TwoDComponent(other.dataBar);

        maxiCode = new MaxiCodeComponent(other.maxiCode);
        dotCode = new BarcodeCountComponent(other.dotCode);
        dataMatrix = new BarcodeIdentityComponent(other.dataMatrix);
        aztec = new BarcodeReadInfo(other.aztec);
        gs1CompositeBar = new DecodeTypeComponent(other.gs1CompositeBar);
        codabar = new CodabarComponent(other.codabar);
    }
}
