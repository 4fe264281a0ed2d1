/*
 * Maps a barcode type to the Configurator that fills BarcodeOptions with that type's preset.
 * createLayout tests the type against a fixed chain of EncodeTypes constants with equals, and
 * returns from the first match. Every branch builds a new instance, so callers never share a
 * configurator. Several types map to the same class, and many classes extend one another, so a
 * change to one layout can reach several types. The caller then applies the result by calling
 * configure on the options.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/// Symbology layout factory class
public class SymbologyFactory
{
	/// Creates configurator class used to set specific preset
	/// @param encodeType Barcode Type
	/// @returns Configurator class
	/// @exception BarCodeException Not supported symbologies.
	public static Configurator createLayout(EncodeTypeInfo encodeType)
	{
		// encodeType is dereferenced here, so a null argument throws NullPointerException before
		// any branch is tried.
		if (encodeType.equals(EncodeTypes.AUSTRALIA_POST))
		{
			// LinearPresetBase is also the base of OneCodeLayout, PostnetLayout, Rm4sccLayout and
			// SingaporePostLayout, so changing it changes those types as well.
			return new LinearPresetBase();
		}
		else if (encodeType.equals(EncodeTypes.JAPAN_POST))
		{
			return new NumericPreset();
		}
		else if (encodeType.equals(EncodeTypes.CODE_39))
		{
			return new Layout80x384Alt();
		}
		else if (encodeType.equals(EncodeTypes.CODE_39_FULL_ASCII))
		{
			return new Layout80x384();
		}
		else if (encodeType.equals(EncodeTypes.CODE_93))
		{
			return new Layout80x254();
		}
		else if (encodeType.equals(EncodeTypes.CODABAR))
		{
			return new Layout80x244();
		}
		else if (encodeType.equals(EncodeTypes.CODE_11))
		{
			return new Layout80x218();
		}
		else if (encodeType.equals(EncodeTypes.CODE_128))
		{
			// SwissPostParcelLayout extends TitledLayout180, so edits to this class also reach
			// SWISS_POST_PARCEL.
			return new TitledLayout180();
		}
		else if (encodeType.equals(EncodeTypes.GS_1_CODE_128))
		{
			return new Gs1BasePreset();
		}
		else if (encodeType.equals(EncodeTypes.EAN_13))
		{
			// EanPresetBase also underlies UpcaLayout and UpceLayout, and through UpcaLayout the
			// UPC-A GS1 Code 128 coupon layout.
			return new EanPresetBase();
		}
		else if (encodeType.equals(EncodeTypes.EAN_8))
		{
			return new Ean8Preset();
		}
		else if ((encodeType.equals(EncodeTypes.INTERLEAVED_2_OF_5))
				|| (encodeType.equals(EncodeTypes.ITALIAN_POST_25)))
		{
			// One TextPreset class serves both types here, and OpcLayout extends it too.
			return new TextPreset();
		}
		else if (encodeType.equals(EncodeTypes.ISBN))
		{
			return new Isbn978Preset();
		}
		else if (encodeType.equals(EncodeTypes.ISMN))
		{
			return new Isbn979Preset();
		}
		else if (encodeType.equals(EncodeTypes.ISSN))
		{
			return new Issn977Preset();
		}
		else if (encodeType.equals(EncodeTypes.ITF_14))
		{
			return new ExtendedLinearPreset();
		}
		else if (encodeType.equals(EncodeTypes.ITF_6))
		{
			return new Short123Preset();
		}
		else if (encodeType.equals(EncodeTypes.PDF_417)
				|| encodeType.equals(EncodeTypes.MACRO_PDF_417))
		{
			// PDF_417 and MACRO_PDF_417 get the same GenericLayout; MicroPdf417Layout extends it
			// and overrides its aspect ratio and fonts.
			return new GenericLayout();
		}
		else if (encodeType.equals(EncodeTypes.MICRO_PDF_417))
		{
			return new MicroPdf417Layout();
		}
		else if (encodeType.equals(EncodeTypes.GS_1_MICRO_PDF_417))
		{
			return new GsDataMatrixSimplePreset();
		}
		else if (encodeType.equals(EncodeTypes.MATRIX_2_OF_5))
		{
			return new BoxPreset2();
		}
		else if (encodeType.equals(EncodeTypes.DATA_LOGIC_2_OF_5))
		{
			return new Layout80x218Alt();
		}
		else if (encodeType.equals(EncodeTypes.MSI))
		{
			return new BoxPreset();
		}
		else if (encodeType.equals(EncodeTypes.ONE_CODE))
		{
			return new OneCodeLayout();
		}
		else if (encodeType.equals(EncodeTypes.OPC))
		{
			return new OpcLayout();
		}
		else if (encodeType.equals(EncodeTypes.PHARMACODE))
		{
			return new PharmacodeLayout();
		}
		else if ((encodeType.equals(EncodeTypes.PLANET))
				|| (encodeType.equals(EncodeTypes.POSTNET)))
		{
			// PLANET and POSTNET share PostnetLayout, so its 45 and 226 pixel fonts apply to both.
			return new PostnetLayout();
		}
		else if (encodeType.equals(EncodeTypes.DUTCH_KIX))
		{
			return new ShortLinearPreset();
		}
		else if (encodeType.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL))
		{
			return new Ean128LongPreset();
		}
		else if (encodeType.equals(EncodeTypes.PZN))
		{
			return new PznLayout();
		}
		else if (encodeType.equals(EncodeTypes.RM_4_SCC))
		{
			return new Rm4sccLayout();
		}
		else if (encodeType.equals(EncodeTypes.SCC_14))
		{
			// Scc14Layout runs Sscc18Layout.configure first, so this branch and the SSCC_18 branch
			// below share the 1.25 inch extra text font and the Arial font unit.
			return new Scc14Layout();
		}
		else if (encodeType.equals(EncodeTypes.SSCC_18))
		{
			return new Sscc18Layout();
		}
		else if (encodeType.equals(EncodeTypes.STANDARD_2_OF_5))
		{
			return new Standard2of5Layout();
		}
		else if (encodeType.equals(EncodeTypes.SWISS_POST_PARCEL))
		{
			return new SwissPostParcelLayout();
		}
		else if (encodeType.equals(EncodeTypes.UPCA))
		{
			// UpcaGs1CouponLayout extends UpcaLayout, so the coupon branch further down inherits
			// everything set here.
			return new UpcaLayout();
		}
		else if (encodeType.equals(EncodeTypes.UPCE))
		{
			return new UpceLayout();
		}
		else if (encodeType.equals(EncodeTypes.SINGAPORE_POST))
		{
			return new SingaporePostLayout();
		}
		else if (encodeType.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE))
		{
			return new LinearDigitsLayout234();
		}
		else if (encodeType.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE))
		{
			return new LinearDigitsLayout270();
		}
		else if (encodeType.equals(EncodeTypes.IATA_2_OF_5))
		{
			return new ListPreset();
		}
		else if (encodeType.equals(EncodeTypes.VIN))
		{
			return new FixedDataLayout640();
		}
		else if (encodeType.equals(EncodeTypes.EAN_14))
		{
			return new Gs1ExtendedPreset();
		}
		else if (encodeType.equals(EncodeTypes.PATCH_CODE))
		{
			return new PatchCodeLayout();
		}
		else if (encodeType.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL))
		{
			return new Gs1Layout80x192();
		}
		else if (encodeType.equals(EncodeTypes.DATABAR_TRUNCATED))
		{
			return new Gs1Layout80x192Alt();
		}
		else if (encodeType.equals(EncodeTypes.DATABAR_LIMITED))
		{
			return new Gs1Layout72x158();
		}
		else if (encodeType.equals(EncodeTypes.DATABAR_EXPANDED))
		{
			return new Gs1Layout150x320();
		}
		else if (encodeType.equals(EncodeTypes.DATABAR_STACKED))
		{
			return new Gs1Layout150x320Alt();
		}
		else if (encodeType.equals(EncodeTypes.DATABAR_EXPANDED_STACKED))
		{
			return new Gs1Layout165x204();
		}
		else if (encodeType.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL))
		{
			return new Gs1Layout148x100();
		}
		else if (encodeType.equals(EncodeTypes.AZTEC))
		{
			// AztecLayout is the only class here that fills the MaxiSettings group with layers,
			// mode and size values.
			return new AztecLayout();
		}
		else if (encodeType.equals(EncodeTypes.GS_1_AZTEC))
		{
			return new Gs1CompositePreset();
		}
		else if (encodeType.equals(EncodeTypes.DATA_MATRIX))
		{
			return new MatrixLayout150();
		}
		else if (encodeType.equals(EncodeTypes.QR))
		{
			return new QrLayout();
		}
		else if (encodeType.equals(EncodeTypes.GS_1_QR))
		{
			return new DataMatrixSmallPreset();
		}
		else if (encodeType.equals(EncodeTypes.GS_1_DATA_MATRIX))
		{
			return new DataMatrixPreset();
		}
		else if (encodeType.equals(EncodeTypes.CODE_32))
		{
			return new DigitsLayout256();
		}
		else if (encodeType.equals(EncodeTypes.CODE_16_K))
		{
			return new SpacedTextLayout162();
		}
		else if (encodeType.equals(EncodeTypes.CODABLOCK_F))
		{
			return new TextSpacedLayout202();
		}
		else if (encodeType.equals(EncodeTypes.GS_1_CODABLOCK_F))
		{
			return new Gs1ExpandedPreset();
		}
		else if (encodeType.equals(EncodeTypes.DOT_CODE))
		{
			return new DotCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.MAXI_CODE))
		{
			return new MaxiCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
		{
			return new UpcaGs1CouponLayout();
		}
		else if (encodeType.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
		{
			return new MarginLayout113();
		}
		else if (encodeType.equals(EncodeTypes.MAILMARK))
		{
			return new Code128Preset();
		}
		else if (encodeType.equals(EncodeTypes.GS_1_COMPOSITE_BAR))
		{
			return new EanCompositePreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBC_CODE_39_LIC))
		{
			// The HIBC Code 39 and Code 128 LIC types both get ShortCodePreset, and the Aztec,
			// Data Matrix and QR LIC types below all get LotCodePreset.
			return new ShortCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBC_CODE_128_LIC))
		{
			return new ShortCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBC_AZTEC_LIC))
		{
			return new LotCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBC_DATA_MATRIX_LIC))
		{
			return new LotCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBCQRLIC))
		{
			return new LotCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBC_CODE_39_PAS))
		{
			// The PAS types follow the same grouping as LIC: PostalPreset for Code 39 and Code
			// 128, and ComplexCodePreset for Aztec, Data Matrix and QR.
			return new PostalPreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBC_CODE_128_PAS))
		{
			return new PostalPreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBC_AZTEC_PAS))
		{
			return new ComplexCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBC_DATA_MATRIX_PAS))
		{
			return new ComplexCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.HIBCQRPAS))
		{
			return new ComplexCodePreset();
		}
		else if (encodeType.equals(EncodeTypes.GS_1_DOT_CODE))
		{
			return new DotCodeGs1Preset();
		}
		else if (encodeType.equals(EncodeTypes.HAN_XIN))
		{
			return new Arial12Preset();
		}
		else if (encodeType.equals(EncodeTypes.GS_1_HAN_XIN))
		{
			return new Gs1DataMatrixPreset();
		}
		else if (encodeType.equals(EncodeTypes.RECT_MICRO_QR))
		{
			// RectMicroQrLayout and MicroQrLayout are separate classes whose bodies set the same
			// values, so either can change without affecting the other.
			return new RectMicroQrLayout();
		}
		else if (encodeType.equals(EncodeTypes.MICRO_QR))
		{
			return new MicroQrLayout();
		}
		else
		{
			// Any type without a branch above lands here, including values added to EncodeTypes
			// later; the message embeds encodeType.getName().
			throw new BarCodeException(StringHelper.format("Symbology {0} is not supported", new Object[]{encodeType.getName()}));
		}
	}
}
