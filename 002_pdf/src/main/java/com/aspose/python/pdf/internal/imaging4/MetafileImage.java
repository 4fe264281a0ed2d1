/*
 * Adapts a Metafile to the RasterImage base. Each constructor obtains a Metafile from a stream, a
 * file, a new blank WMF of given size, or a converted bitmap, then calls initialize__RasterImage,
 * which renders it into one ImageData frame and installs that with setFrames. Size, bounds and
 * resolution are read straight from the metafile, and hasContent() selects WMF or EMF for the raw
 * format and for the casts in initialization and saveMetafile. Drawing methods wrap a Graphics2D
 * and pass it to the metafile. saveImage encodes the rendered image through a raster codec, while
 * saveMetafile writes the metafile to the file name or stream given at construction.
 */
package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.codecs.CodecContext;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.metafile.WmfMetafile;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.FileNotFoundException;

import javax.imageio.stream.ImageOutputStream;

public final class MetafileImage extends RasterImage
{
	/**
	 * The sole content source; getMetafile and addRecord expose and change this same object.
	 */
	private Metafile metafile;
	/**
	 * Set only by the blank-WMF constructor; saveMetafile checks it before stream.
	 */
	private String fileName;
	/**
	 * Set only by the bitmap constructor; saveMetafile uses it when fileName is null.
	 */
	private Stream stream;

	/**
	 * Used by deepClone; it skips the argument checks, so source must be non-null.
	 */
	private MetafileImage(Metafile source)
	{
		this.metafile = source;
		initialize__RasterImage();
	}

	public MetafileImage(Stream data)
	{
		if (data == null)
		{
			throw new ArgumentException2("stream");
		}

		// An empty stream is rejected with the same message as a null one.
		if (data.getLength() == 0)
		{
			throw new ArgumentException2("stream");
		}

		try
		{
			// A parse failure is rethrown as ArgumentException2 with the MetafileException as its
			// cause.
			metafile = Metafile.readFrom(data.toInputStream());
			initialize__RasterImage();
		}

		catch (MetafileException e)
		{

			throw new ArgumentException2(e.getMessage(), e);

		}
	}

	public MetafileImage(String filename)
	{
		if (filename == null)
		{
			throw new ArgumentException2("filename");
		}

		try
		{
			// A missing file and unreadable content both surface as ArgumentException2.
			metafile = Metafile.load(filename);
			initialize__RasterImage();
		}

		catch (MetafileException e)
		{
			throw new ArgumentException2(e.getMessage(), e);

		}
		catch (FileNotFoundException e)
		{
			throw new ArgumentException2(e.getMessage(), e);

		}
	}

	/**
	 * Only wmf true is supported; with false, fileName is already stored when
	 * NotSupportedException3 is thrown.
	 */
	public MetafileImage(int width, int height, boolean wmf, String filename)
	{
		fileName = filename;

		if (wmf)
		{
			this.metafile = WmfMetafile.create(width, height);
			initialize__RasterImage();
		}
		else
		{
			throw new NotSupportedException3();
		}
	}

	public MetafileImage(BitmapImage image, boolean wmf, Stream stream)
	{
		this.stream = stream;

		if (wmf)
		{
			// Both branches convert the bitmap's BufferedImage; the flag only picks the WMF or the
			// other metafile type.
			metafile = WmfMetafile.fromImage(image.getBufferedImage());
			initialize__RasterImage();
		}
		else
		{
			metafile = MetafileBarcodeImage.fromImage(image.getBufferedImage());
			initialize__RasterImage();
		}
	}

	@Override
	public final int getHeight9()
	{
		return metafile.getHeight();
	}

	@Override
	public final int getWidth10()
	{
		return metafile.getWidth();
	}

	@Override
	public RectangleF getBounds(Ref<Integer> unit)
	{
		// The unit argument is not read; the origin comes from the metafile and the size from the
		// getters.
		return new RectangleF(metafile.getX(), metafile.getY(), getWidth10(), getHeight9());
	}

	@Override
	public final float getHorizontalResolution()
	{
		return metafile.getDpiX();
	}

	@Override
	public final float getVerticalResolution()
	{
		return metafile.getDpiY();
	}

	private void initialize__RasterImage()
	{
		// The single frame is always tagged with the resolution dimension.
		com.aspose.python.pdf.internal.imaging4.FrameDimension dimension = com.aspose.python.pdf.internal.imaging4.FrameDimension.resolution();

		// The same hasContent test guards the WmfMetafile cast on the next line, so format and
		// cast stay consistent.
		com.aspose.python.pdf.internal.imaging4.ImageFormat2 format = metafile.hasContent() ? com.aspose.python.pdf.internal.imaging4.ImageFormat2.wmf() : com.aspose.python.pdf.internal.imaging4.ImageFormat2.emf();

		// With content, both resolutions come from WmfMetafile.getDpi; otherwise from getDpiX and
		// getDpiY via the resolution getters. The metafile must already be assigned.
		ImageData frame = new ImageData((Image)metafile.toImage(), null, format, metafile.hasContent() ? ((WmfMetafile)metafile).getDpi() : getHorizontalResolution(), metafile.hasContent() ? ((WmfMetafile)metafile).getDpi() : getVerticalResolution(), dimension);

		PropertyBag frames = new PropertyBag(frame);

		// getNativeType later reads this frame back through getCurrentFrame.
		super.setFrames(frames);

	}

	/**
	 * The header (type, resolution and bounds) is the metafile itself; every call returns a new
	 * copy of it.
	 */
	public final Metafile getHeader()
	{
		return (Metafile) metafile.clone();
	}

	public static Metafile readHeader(Stream data)
	{
		if (data == null)
		{
			// A null stream gives NullReferenceException here, unlike the constructor's
			// ArgumentException2.
			throw new NullReferenceException();
		}

		try
		{
			return Metafile.readFrom(data.toInputStream());
		}
		catch (MetafileException e)
		{
			throw new ArgumentException2(e.getMessage());

		}
	}

	public static Metafile readHeaderFromFile(String filename)
	{
		if (filename == null)
		{
			throw new ArgumentNullException2();
		}

		try
		{
			return Metafile.load(filename);

		}
		catch (MetafileException e)
		{
			throw new ArgumentException2(e.getMessage());

		}
		catch (FileNotFoundException e)
		{
			throw new ArgumentException2(e.getMessage());

		}
	}

	/**
	 * Starts a record-by-record playback on the graphics: playRecord plays each record, and
	 * playback ends it.
	 */
	public final void draw(Graphics2D graphics)
	{
		metafile.recordsFor(com.aspose.python.barcode.internal.graphics.Graphics2.fromGraphics(graphics));
	}

	public final void playback(Graphics2D graphics)
	{
		metafile.draw(com.aspose.python.barcode.internal.graphics.Graphics2.fromGraphics(graphics));
	}

	public final void playRecord(int recordType, EmfRecord recordData, com.aspose.python.pdf.internal.drawing2.Graphics2 graphics)
	{
		// The type argument must equal the record's own type before anything is drawn.
		if (recordType != recordData.getType())
		{
			throw new ArgumentException2("wrong record type");
		}

		// The drawing2 Graphics2 is unwrapped to its Graphics2D and then wrapped again for the
		// metafile.
		metafile.drawRecord(recordType, recordData, com.aspose.python.barcode.internal.graphics.Graphics2.fromGraphics(graphics.getGraphics2D()));
	}

	public final void draw(Graphics2D graphics, AffineTransform transform)
	{
		try
		{
			metafile.playTransformed(com.aspose.python.barcode.internal.graphics.Graphics2.fromGraphics(graphics), transform);
		}
		catch (MetafileException e)
		{
			throw new ArgumentException2(e.getMessage());

		}
	}

	@Override
	public Object deepClone()
	{

		// The clone re-renders its frame from the copied metafile but gets no fileName or stream,
		// so its saveMetafile throws ArgumentException2.
		return new MetafileImage((Metafile)metafile.clone());

	}

	@Override
	protected void saveImage(ImageOutputStream output, CodecContext encoder, EncoderParameters encoderParams, Stream fileStream)
	{
		// Metafile encoders are rejected; this path only rasterizes.
		if (encoder.getFormat().isMetafile())
		{
			throw new NotSupportedException3();
		}

		try
		{
			RenderedImage image = metafile.toImage();
			javax.imageio.ImageWriter writer = encoder.getWriter();
			// GIF, TIFF, JPEG and PNG writers target fileStream, and other raster formats such as
			// BMP write to output.
			if (encoder.getFormat().equals(ImageFormat2.gif()) || encoder.getFormat().equals(ImageFormat2.tiff()) || encoder.getFormat().equals(ImageFormat2.jpeg()) || encoder.getFormat().equals(ImageFormat2.png()))
			{
				writer.setOutput(fileStream);
			}
			else
			{
				writer.setOutput(output);
			}
			writer.write(image);
		}

		catch (java.io.IOException e)
		{
			// The checked java.io.IOException is rethrown as the library IOException, keeping the
			// cause.
			throw new IOException(e.getMessage(), e);

		}
	}

	@Override
	public final ImageFormat2 getRawFormat()
	{
		if (metafile.hasContent())
		{
			return ImageFormat2.wmf();
		}

		return ImageFormat2.emf();
	}

	public final void saveMetafile()
	{
		// Target order is fileName, then stream, else failure; an image built from a stream or
		// file has neither, so it throws.
		if (fileName != null)
		{
			try
			{
				if (metafile.hasContent())
				{
					// hasContent true is taken to mean a WmfMetafile; otherwise the object is cast
					// to MetafileBarcodeImage.
					WmfMetafile wmfMetafile = (WmfMetafile)metafile;
					wmfMetafile.save(fileName);
				}
				else
				{
					MetafileBarcodeImage emfMetafile = (MetafileBarcodeImage)metafile;
					emfMetafile.writeTo(fileName);
				}
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);

			}
		}
		else if (stream != null)
		{
			try
			{
				if (metafile.hasContent())
				{
					((WmfMetafile)metafile).save(stream.toOutputStream());
				}
				else
				{
					((MetafileBarcodeImage)metafile).writeTo(stream.toOutputStream());
				}
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
		}
		else
		{
			throw new ArgumentException2("Unable to save memory metafile.");
		}
	}

	@Override
	protected java.awt.Image[] copyImages(java.awt.Image[] source)
	{
		if (source == null)
		{
			return null;
		}

		// Each BufferedImage is deep-copied through copyData(null), keeping its color model and
		// premultiplied flag, with no properties passed.
		Image[] rv = new Image[source.length];
		for (int f = 0; f < rv.length; f ++)
		{
			BufferedImage src = source[f] instanceof BufferedImage ? (BufferedImage)source[f] : null;
			// Any element that is not a BufferedImage aborts the whole copy, naming that element's
			// toString in the message.
			if (src == null)
			{
				throw new ArgumentNullException2("src", StringHelper.format("Unsupported image type '{0}'", new Object[]{source[f].toString()}));
			}
			else
			{
				rv[f] = new java.awt.image.BufferedImage(src.getColorModel(), src.copyData(null), src.isAlphaPremultiplied(), null);
			}
		}

		return rv;
	}

	@Override
	protected int getNativeType()
	{
		int nativeType = 0;
		// The current frame's image is cast to BufferedImage; nativeTypeOf maps its type and pixel
		// size, and zero means no mapping.
		nativeType = RasterImage.nativeTypeOf(((BufferedImage)super.getCurrentFrame().getImage()).getType(), ((BufferedImage)super.getCurrentFrame().getImage()).getColorModel().getPixelSize());
		if (nativeType == 0 && getRawFormat().equals(ImageFormat2.png()))
		{
			// 32 bpp ARGB pixel format
			return 2498570;
		}

		return nativeType;
	}

	public final ResettableIterator<EmfRecord> getRecords()
	{

		// Each call builds a new enumerator holding its own snapshot of the records.
		return new RecordEnumerator(metafile);

	}

	/**
	 * hasNext advances the cursor and next only returns the current record, so hasNext must
	 * precede every next, and two hasNext calls in a row skip a record.
	 */
	private static class RecordEnumerator implements ResettableIterator
	{
		private int startIndex;
		private int index;
		private int lastIndex;
		private boolean ended;
		/**
		 * Filled once in the constructor; records added later through addRecord are not seen.
		 */
		private java.util.List<EmfRecord> records = new java.util.ArrayList<EmfRecord>();

		public RecordEnumerator(Metafile metafile)
		{
			this.startIndex = 0;

			for (java.util.Iterator<EmfRecord> it = metafile.iterateRecords(); it.hasNext(); )
			{
				records.add(it.next());
			}
			// With 3 records lastIndex is 2; with none it is -1, so reset marks the enumeration
			// ended and hasNext returns false at once.
			this.lastIndex = this.startIndex + (records.size() - 1);
			this.reset();
		}

		private void checkState()
		{
			// Before the first hasNext, index is startIndex - 1, so current throws here.
			if (this.index < this.startIndex)
			{
				throw new CharacterException("Enumeration has not started.");
			}

			if (this.ended)
			{
				throw new CharacterException("Enumeration has already ended");
			}
		}

		private void advance()
		{
			this.index++;
			// With 3 records, indices 0 to 2 are valid; the fourth hasNext moves index to 3, which
			// is greater than 2, so ended becomes true.
			this.ended = this.index > this.lastIndex;
		}

		public final EmfRecord current()
		{
			checkState();

			return records.get(index);
		}

		@Override
		public boolean hasNext()
		{
			if (ended)
				return false;

			advance();

			return !ended;
		}

		@Override
		public final void reset()
		{
			// Moves back to before the first record, ready for hasNext to step onto index 0.
			this.index = this.startIndex - 1;
			this.ended = this.startIndex > this.lastIndex;
		}

		@Override
		public final void remove()
		{
			throw new NotSupportedException3("");
		}

		@Override
		public final Object next()
		{
			// Returns the record hasNext stepped to without moving the cursor.
			return current();
		}
	}

	public final void addRecord(EmfRecord recordData)
	{
		// The frame rendered at construction is not rebuilt, and existing enumerators keep their
		// old snapshot.
		metafile.addRecord(recordData);
	}

	public Metafile getMetafile()
	{
		return metafile;
	}
}
