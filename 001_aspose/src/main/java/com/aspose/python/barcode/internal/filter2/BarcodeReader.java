/*
 * Drives barcode recognition for one image source at a time. The image setters wrap a raster
 * bitmap in a RegionReader or a byte bitmap in a BitmapRegionSource, and recognize() decodes that
 * source into BarCodeResult objects. Every setter that accepts its input, and setDecodeType,
 * empties the stored results, so they never belong to an earlier image or type. While recognize()
 * runs, the decoder's context task sits in activeRun, where isAvailable() and reset() can run it.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.decoding3.RegionReader;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.validation.DefaultLicenseValidator;
import com.aspose.python.barcode.internal.validation.LicenseValidator;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.timing.Task;

import java.util.List;

public class BarcodeReader
{

	private final LicenseValidator watermark = new DefaultLicenseValidator(StringHelper.concatAll("Recognized by Aspose Barcode Reader evaluation version. Only Code39 can be recognized without restrictions. ", "Please buy license to use Aspose Barcode Reader without watermarks."));
	public LicenseValidator getWatermark()
	{
		return watermark;
	}
	/**
	 * Set from the decoder's context just before decode() and nulled in recognize()'s finally
	 * block; reset() also clears it.
	 */
	Task activeRun = null;

	private int regionIndex;
	public final int getRegionIndex()
	{
		return regionIndex;
	}
	public final void setRegionIndex(int value)
	{
		regionIndex = value;
	}


	/**
	 * Null until an image setter accepts a bitmap, and recognize() throws while it is null.
	 */
	public ImageSource image = null;

	public void setImage(RasterBitmap bitmap)
	{
		// A null bitmap is ignored, so the previous image and results stay in place.
		if (null == bitmap)
		{
			return;
		}
		clearImage();
		this.image = new RegionReader(bitmap);
		clearResults();
	}


	public void setImageWithOptions(RasterBitmap bitmap, IntRect region)
	{
		if (null == bitmap)
		{
			return;
		}
		clearImage();
		this.image = new RegionReader(bitmap, region);
		clearResults();
	}

	public void setImageWithOptionsArray(RasterBitmap bitmap, IntRect[] regions)
	{
		if (null == bitmap || null == regions)
		{
			return;
		}
		clearImage();
		this.image = new RegionReader(bitmap, regions);
		clearResults();
	}



	public final void setMatrix(ByteBitmap bitmap, int useSafe)
	{
		if (null == bitmap)
		{
			return;
		}

		clearImage();
		image = new BitmapRegionSource(bitmap, useSafe);
		clearResults();
	}

	public final void setMatrixWithOptions(ByteBitmap bitmap, int pageIndex, IntRect options)
	{
		if (null == bitmap)
		{
			return;
		}
		clearImage();

		// The region is passed as options.copy(). A null options throws NullPointerException here,
		// after clearImage() has already dropped the previous image.
		image = new BitmapRegionSource(bitmap, pageIndex, options.copy());
		clearResults();
	}

	public final void setMatrixWithOptionsArray(ByteBitmap bitmap, int pageIndex, IntRect[] regions)
	{
		if (null == bitmap || null == regions)
		{
			return;
		}
		clearImage();

		image = new BitmapRegionSource(bitmap, pageIndex, regions);
		clearResults();
	}

	private BaseDecodeType decodeType = DecodeType.MOST_COMMON_TYPES;
	public void setDecodeType(BaseDecodeType value)
	{
		if (null == value)
		{
			return;
		}
		decodeType = value;
		clearResults();
	}
	public BaseDecodeType getDecodeType()
	{
		return decodeType;
	}

	private com.aspose.barcode.barcoderecognition.RecognitionSettings options = com.aspose.barcode.barcoderecognition.RecognitionSettings.createNormalQuality();
	public com.aspose.barcode.barcoderecognition.RecognitionSettings getOptions()
	{
		return options;
	}
	public void setOptions(com.aspose.barcode.barcoderecognition.RecognitionSettings value)
	{
		if (null != value)
		{
			// The fields are copied into the existing settings object and the field is never
			// reassigned, so an object taken earlier from getOptions() stays the one in use.
			com.aspose.barcode.barcoderecognition.SettingsCopier.copySettings(value, options);
		}
	}

	public com.aspose.barcode.barcoderecognition.ReaderSettings reader = com.aspose.barcode.barcoderecognition.ReaderSettingsFactory.create();

	public BarcodeReader()
	{
		this.setDecodeType(DecodeType.MOST_COMMON_TYPES);

	}

	public boolean isAvailable()
	{
		// Reading the field once means a recognize() that clears activeRun between the null check
		// and run() cannot cause a NullPointerException.
		Task run = activeRun;

		try
		{
			if (null == run)
			{
				return false;
			}
			run.run();
			return true;
		}
		catch (Exception ex)
		{
			return false;
		}

	}

	private void clearImage()
	{
		this.image = null;
	}

	public void reset(boolean disposing)
	{
		clearImage();
		if (null != activeRun)
		{
			// activeRun is cleared before the task runs, so it is dropped even when run() throws,
			// and that exception is swallowed.
			Task run = activeRun;
			activeRun = null;
			try
			{
				run.run();
			}
			catch (Exception ex)
			{
			}
		}

		results = new com.aspose.barcode.barcoderecognition.BarCodeResult[0];
	}

	public com.aspose.barcode.barcoderecognition.BarCodeResult[] results = new com.aspose.barcode.barcoderecognition.BarCodeResult[0];

	public com.aspose.barcode.barcoderecognition.BarCodeResult[] recognize()
	{
		if (this.image == null)
		{
			throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("No image found to recognize. Please set with the BarCodeReader methods.");
		}

		// Results are cleared first, so if decode() throws, results is left as an empty array
		// rather than the previous run's output.
		clearResults();

		BarcodeDecoder imageDecoder = new BarcodeDecoder(this);
		activeRun = imageDecoder.getContext();
		try
		{
			List<DecodeResult> decoded = imageDecoder.decode();

			// One result per decoded item, in order. The same array is stored in the public field
			// and returned.
			this.results = new com.aspose.barcode.barcoderecognition.BarCodeResult[decoded.size()];
			for (int i = 0; i < decoded.size(); i++)
			{
				this.results[i] = com.aspose.barcode.barcoderecognition.BarCodeResultFactory.create(decoded.get(i));
			}
		}
		finally
		{
			// Because this is in finally, activeRun never outlives the call and the decoder is
			// closed even when decoding fails.
			activeRun = null;
			imageDecoder.close();
		}

		return this.results;
	}

	private void clearResults()
	{
		this.results = new com.aspose.barcode.barcoderecognition.BarCodeResult[0];
	}
}
