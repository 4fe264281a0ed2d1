/*
 * Reads the image data of one TIFF directory on demand. The constructor checks its arguments and
 * builds a StripReader chosen by the compression code, which serves as a template carrying options
 * and frame settings. Each accept call locks the stream's sync root and rewinds the stream. It
 * then wraps the stream in a TiffDataStream using the options' byte order and builds a fresh
 * reader. The fresh reader gets the current frame and is passed with the template to
 * TiffDataAssigner.assign before it decodes the region into a Layouter. getResult and process
 * throw NotImplementedException, and isEnabled returns false.
 */
package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.SharedStream;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.tiffio.TiffDataStreamFactory;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.tiffio.TiffDataAssigner;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.tiff6.AlignedCcittDecoder;
import com.aspose.python.barcode.internal.tiff6.CcittDecoder;
import com.aspose.python.barcode.internal.tiff6.ConfiguredStripReader;
import com.aspose.python.barcode.internal.tiff6.JpegImageReader;
import com.aspose.python.barcode.internal.tiff6.PackBitsStripReader;
import com.aspose.python.barcode.internal.tiff6.TiffStripDecoder;

public class ImageDirectoryReader implements Acceptor
{
	/**
	 Initializes a new instance of the {@link ImageDirectoryReader} class.
	 
	 @param dataOptions The data options.
	 @param width Width of the image.
	 @param height Height of the image.
	 @param dataStream The data stream.
	 @param streamOptions The stream options.
	 **/
	public ImageDirectoryReader(TiffOptions dataOptions, int width, int height, ByteStream dataStream, ItemState streamOptions)
	{
		// Without these checks, a null options object would fail later inside createReader with a
		// less descriptive exception.
		if (dataOptions == null)
		{
			throw new ArgumentNullException("dataOptions");
		}

		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		// Options, width and height must be stored before createReader runs, because it switches
		// on this.dataOptions and passes those sizes to the reader.
		storeDataOptions(dataOptions);
		this.dataStream = dataStream;
		this.width = width;
		this.height = height;
		this.streamOptions = streamOptions;
		this.reader = createReader(streamOptions);
	}

	private final int width;
	private final int height;
	private TiffOptions dataOptions;
	public final TiffOptions getDataOptions()
	{
		return dataOptions;
	}
	/**
	 * Besides replacing the options, this pushes them into the template reader so later accept
	 * calls see them.
	 */
	final void setDataOptions(TiffOptions value)
	{
		storeDataOptions(value);
		reader.setOptions(this.dataOptions);
	}
	private final ByteStream dataStream;
	private final ItemState streamOptions;
	private final StripReader reader;
	private TiffFrame predictor;
	public final TiffFrame getPredictor()
	{
		return predictor;
	}
	public final void setPredictor(TiffFrame value)
	{
		// The comparison is by reference: the reader is updated only when a different frame object
		// arrives, and setting the same instance again does nothing.
		if (this.predictor != value)
		{
			this.predictor = value;
			reader.setFrame(value);
		}
	}
	public final StripReader getReader()
	{
		return reader;
	}

	@Override
	public final boolean isEnabled()
	{
		return false;
	}

	@Override
	public final RawDataSettings getResult()
	{
		throw new NotImplementedException();
	}

	/**
	 Decodes the linked data using the provided data stream.
	 
	 @param roi The region to decode.
	 @param output The data layouter.
	 **/
	@Override
	public final void accept(IntRect roi, Layouter output)
	{
		// All callers that lock this same root are kept from moving the stream position while a
		// decode is running.
		synchronized (SharedStream.getSyncRoot(dataStream))
		{
			// Rewinds to the start so each decode begins at position 0, wherever earlier reads
			// left the stream.
			this.dataStream.seek(0L, 0);
			StreamContainer streamContainer = new StreamContainer(dataStream);
			try
			{
				// The options' byte order decides how the substream reads multi-byte values.
				TiffDataStream substream = TiffDataStreamFactory.create(StreamContainer.unwrap(streamContainer), this.dataOptions.getByteOrder());
				// A new reader is made for every call, so decoding state stays out of the template
				// reader held in the field.
				StripReader imageData = createReader(this.streamOptions);
				imageData.setFrame(this.predictor);
				TiffDataAssigner.assign(imageData, getReader(), null, null);
				// roi is copied, so the reader can adjust the rectangle without changing the
				// caller's.
				imageData.decode(substream, roi.copy(), output);
			}
			finally
			{
				// The container never owns the shared stream, so closing it leaves the stream open
				// for the other frames and later calls.
				if (streamContainer != null)
				{
					streamContainer.close();
				}
			}
		}

	}

	/**
	 Not supported; always throws.
	 
	 @param roi The region to decode.
	 @param settings The required data settings.
	 @param output The data renderer.
	 **/
	@Override
	public final void process(IntRect roi, RawDataSettings settings, Renderer output)
	{
		throw new NotImplementedException();
	}

	/**
	 Creates a TIFF stripe data stream reader for the codec data.
	 
	 @param streamOptions The stream options.
	 @return The stripe reader.
	 **/
	private StripReader createReader(ItemState streamOptions)
	{
		// The 8/32946, 32773 and 5 branches configure their reader from the same values: the
		// predictor, samples per pixel, the first bits-per-sample entry, and width times samples
		// per pixel.
		switch (this.dataOptions.getCompression())
		{
			case 1:
				return new TiffStripDecoder(this.dataOptions, this.width, this.height, this.streamOptions);
			case 7:
				// This is written as a full path because this package's own StripReader, the
				// return type, has the same simple name.
				return new com.aspose.python.barcode.internal.tiff6.StripReader(this.dataOptions, this.width, this.height, streamOptions);
			case 8:
			case 32946:
				AlignedCcittDecoder returnValue = new AlignedCcittDecoder(this.dataOptions, this.width, this.height, this.streamOptions, true);
				returnValue.setPredictor(this.dataOptions.getPredictor());
				returnValue.setOrientation(this.dataOptions.getSamplesPerPixel() & 0xFFFF);
				returnValue.setFillOrder(this.dataOptions.getBitsPerSample()[0] & 0xFFFF);
				// The value passed is the samples per row: width 100 with 3 samples per pixel
				// gives 300.
				returnValue.setRowsPerStrip(this.width * (this.dataOptions.getSamplesPerPixel() & 0xFFFF));
				return returnValue;
			case 32773:
				PackBitsStripReader returnValue2 = new PackBitsStripReader(this.dataOptions, this.width, this.height, this.streamOptions);
				returnValue2.setPredictor(this.dataOptions.getPredictor());
				returnValue2.setOrientation(this.dataOptions.getSamplesPerPixel() & 0xFFFF);
				returnValue2.setFillOrder(this.dataOptions.getBitsPerSample()[0] & 0xFFFF);
				returnValue2.setRowsPerStrip(this.width * (this.dataOptions.getSamplesPerPixel() & 0xFFFF));
				return returnValue2;
			case 5:
				ConfiguredStripReader returnValue3 = new ConfiguredStripReader(this.dataOptions, this.width, this.height, this.streamOptions);
				returnValue3.setPredictor(this.dataOptions.getPredictor());
				returnValue3.setOrientation(this.dataOptions.getSamplesPerPixel() & 0xFFFF);
				returnValue3.setFillOrder(this.dataOptions.getBitsPerSample()[0] & 0xFFFF);
				returnValue3.setRowsPerStrip(this.width * (this.dataOptions.getSamplesPerPixel() & 0xFFFF));
				// This level setting is the only difference from the 32773 branch's setup.
				returnValue3.setLevel(8);
				return returnValue3;
			case 2:
			case 3:
			case 4:
				return new CcittDecoder(this.dataOptions, this.width, this.height, this.streamOptions);
			case 6:
				return new JpegImageReader(this.dataOptions, this.width, this.height, streamOptions);
			default:
				// Because the constructor calls this method, an unknown code throws there, and no
				// instance exists without a reader.
				throw new ArgumentOutOfRangeException(StringHelper.concatAll("codec not supported - Codec #", EnumFormatter.formatName(TiffCompressions.class, this.dataOptions.getCompression())));
		}

	}
	/**
	 * This is the single place where dataOptions is assigned, shared by the constructor and
	 * setDataOptions.
	 */
	private void storeDataOptions(TiffOptions value)
	{
		this.dataOptions = value;
	}
}
