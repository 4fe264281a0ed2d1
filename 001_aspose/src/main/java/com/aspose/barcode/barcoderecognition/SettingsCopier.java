/*
 * Public wrapper that overwrites a target's recognition settings with the source's.
 */
package com.aspose.barcode.barcoderecognition;

public class SettingsCopier
	{
		public static void copySettings(RecognitionSettings source, RecognitionSettings target)
		{
			target.assignFrom(source);
		}
	}
