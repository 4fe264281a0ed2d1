/*
 * Groups symbology values into families: each predicate compares the given EncodeTypeInfo by
 * equals against a fixed set of EncodeTypes constants, so a null argument throws
 * NullPointerException.
 */
package com.aspose.python.barcode.internal.encoding2;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.EncodeTypeInfo;

public class SymbologyTypes
{

	public static boolean isMicroPdf417(EncodeTypeInfo symbology)
	{
		return symbology.equals(EncodeTypes.MICRO_PDF_417) || symbology.equals(EncodeTypes.GS_1_MICRO_PDF_417);
	}

	/**
	 * The micro variants are not matched here, because isMicroPdf417 covers them.
	 */
	public static boolean isPdf417(EncodeTypeInfo symbology)
	{
		return symbology.equals(EncodeTypes.MACRO_PDF_417) || symbology.equals(EncodeTypes.PDF_417);
	}

	public static boolean isAztec(EncodeTypeInfo symbology)
	{
		return symbology.equals(EncodeTypes.AZTEC) || symbology.equals(EncodeTypes.GS_1_AZTEC)
				|| symbology.equals(EncodeTypes.HIBC_AZTEC_LIC) || symbology.equals(EncodeTypes.HIBC_AZTEC_PAS);
	}

	/**
	 * Also counts MICRO_QR and RECT_MICRO_QR as QR, alongside the GS1 and HIBC variants.
	 */
	public static boolean isQr(EncodeTypeInfo symbology)
	{
		return symbology.equals(EncodeTypes.QR) || symbology.equals(EncodeTypes.GS_1_QR)
				|| symbology.equals(EncodeTypes.HIBCQRLIC)
				|| symbology.equals(EncodeTypes.HIBCQRPAS) || symbology.equals(EncodeTypes.MICRO_QR)
				|| symbology.equals(EncodeTypes.RECT_MICRO_QR);
	}

	public static boolean isDataMatrix(EncodeTypeInfo symbology)
	{
		return symbology.equals(EncodeTypes.DATA_MATRIX) || symbology.equals(EncodeTypes.GS_1_DATA_MATRIX)
				|| symbology.equals(EncodeTypes.HIBC_DATA_MATRIX_LIC) || symbology.equals(EncodeTypes.HIBC_DATA_MATRIX_PAS);
	}
}
