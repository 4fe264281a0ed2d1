/*
 * Reads a metafile from a file or stream and picks the concrete subclass by checking the first 64
 * header bytes, then renders it to a raster image or lists its records and embedded items.
 * Rendering creates a bitmap, clears it and fills it with the background colour, then hands a
 * transform to the subclass's playTransformed. Records and items are filled lazily: records by a
 * playback on a graphics that draws nothing, items by the subclass's loadItems. Position and limit
 * are shared state; their setters keep position no greater than limit.
 */
package com.aspose.python.barcode.internal.metafile;

import com.aspose.python.barcode.internal.common.PlaybackException;
import com.aspose.python.barcode.internal.writers.LayoutContext;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.graphics3.HintKey;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.bitmap2.EncodedImage;
import com.aspose.python.barcode.internal.bitmap2.GlyphInfo;
import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.BytesHolder;
import com.aspose.python.barcode.internal.emfplus2.RecordIterator;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Base metafile class. Class is an entry point to a metafile images.
 */
public abstract class Metafile implements Cloneable {
	/**
	 * Rendering hint key with id 3.
	 */
	public static RenderingHints.Key defaultHintKey = new HintKey(3, "");
	
	// текущий набор 
	protected RenderingHints renderingHints = null;
	
	/**
	 * Source rectangle of the picture; getX, getY, getWidth and getHeight read it, and the width
	 * and height getters truncate to int.
	 */
	protected java.awt.geom.Rectangle2D.Float bounds;  // метафайл
	
	// образ метафайла в виде массива записей
	protected GlyphInfo[] records = null;
	
	// позиция текущей записи в образе 
	protected int position;

	// предельное значение позиции
	protected int limit;

	// заливки фонового цвета всего изображения рисунка 
	protected Color backgroundColor;
	/**
	 * Embedded images, loaded on the first getItems call and kept for later calls.
	 */
	protected EncodedImage[] items = null;
	
	/**
	 * Same number that renderImage picks as the pixel format when the background is opaque.
	 */
	protected int defaultFormat = 139273;

	private static final int HEADER_SIZE = 64;

	protected Metafile() {
		position = 0;
		// Starts with position 0 and a large limit, so position stays within limit from the start.
		limit = 10000000;
	}

	
	public static Metafile load(String path)
			throws MetafileException,
						 FileNotFoundException {
		// The stream is closed in finally, and errors from close are ignored;
		// FileNotFoundException from opening the file reaches the caller.
		FileInputStream in= null;
		try {
			in = new FileInputStream(path);
			return Metafile.readFrom(in);
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {}
		}
	}

	public static Metafile load(File file)
			throws MetafileException,
						 FileNotFoundException {
		FileInputStream in= null;
		try {
			in = new FileInputStream(file);
			return Metafile.readFrom(in);
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {}
		}
	}

	public static Metafile readFrom(InputStream in)
			throws MetafileException {
		// The buffer holds four bytes more than the header, so the mark set below stays valid
		// after 64 bytes are read, and reset returns the stream to byte 0 for the subclass
		// constructor.
		InputStream in1= new BufferedInputStream(in,HEADER_SIZE+4);
		// чтение заголовка проверка 
        in1.mark(HEADER_SIZE);
        byte[] header= new byte[HEADER_SIZE];
        try {
			// A stream shorter than 64 bytes leaves the rest of the header zero; for example, with
			// 40 bytes the int at offset 40 reads 0 and the first check fails.
			readFully(in1,header);
			in1.reset();
		} catch (Exception e) {
			throw  new MetafileException("Internal error.", e);
		}

        // проверка на EMF
        if (ByteUtils.readInt(header,0) == 1
				&& ByteUtils.readInt(header,40) == 0x464D4520) {
			try {
				// The constructor gets the buffered stream, not the raw one, since the header
				// bytes sit in its buffer after reset.
				return new MetafileBarcodeImage(in1);
			} catch (Exception e) {
				throw  new MetafileException("Error reading EMF metafile.", e);
			}
		}
		// проверка на WMF
        short headerAsWMF= ByteUtils.readShort(header,0);
		// The constant is compared as a sign-extended short, so a leading short with that bit
		// pattern matches too.
		if (headerAsWMF > 0 && headerAsWMF <= 8
				|| headerAsWMF == 0xFFFFCDD7) {
			try {
				return new WmfMetafile(in1);
			} catch (Exception e) {
				throw  new MetafileException("Error reading WMF metafile.", e);
			}
		}
        // ничего не получилось
		throw  new MetafileException("Unknown format.");
	}

	private static int readFully(InputStream in,byte[] buf)
			throws IOException {
		return readFully(in,buf,0,buf.length);
	}
	
	/**
	 * Reads until length bytes are in or a read returns 0 or -1, then returns how many arrived;
	 * that count can be below length on short input.
	 */
	private static int readFully(InputStream in,byte[] buf,int offset,int length)
			throws IOException {
		int result= 0;
		int n= 1;

        while (length > 0 && n > 0) {
			n= in.read(buf,offset,length);
			if (n < 0) n= 0;
			result+= n;
			offset+= n;
			length-= n;
		}
		return result;
	}


	public abstract boolean hasContent();

	
	public abstract int getType();

	public abstract float getDpiX();

	public abstract float getDpiY();

	public float getX() {
		return bounds.x;
	}

	public float getY() {
		return bounds.y;
	}

	public int getWidth() {
		return (int) bounds.width;
	}

	public int getHeight() {
		return (int) bounds.height;
	}

	public abstract PixelContext getImageData();

	public java.awt.geom.Rectangle2D.Float getBounds() {
		return bounds;
	}
	

	public abstract Iterator<EmfRecord> recordsFor(Graphics2 g);

	public abstract void draw(Graphics2 g);

	public abstract void drawRecord(int index0,EmfRecord record,Graphics2 g);

	public abstract void play(Graphics2 g)
			throws MetafileException;
	
	public abstract void playTransformed(Graphics2 g, java.awt.geom.AffineTransform transform)
			throws MetafileException;

	public abstract Iterator<EmfRecord> iterateRecords();

	public abstract void addRecord(EmfRecord rec);


	protected void playRecord(EmfRecord rec,GraphicsBase gg,RecordIterator iter,int k) {
		// рисует запись
		try {
			// A MetafileException ends playback: graphics state is restored and the error is
			// rethrown unchecked, naming the record by its type. Any other exception goes to the
			// iterator's handleError.
			rec.play(gg,this,k);
		} catch (MetafileException e) {
			gg.restoreState();
			throw  new PlaybackException("Error playing metafile",
							new MetafileException("Error rendering record number "+ rec.getType(),
									 e));
		} catch (Exception e) {
			iter.handleError(e);
		}
	}

	
	public RenderedImage toImage() {
		java.awt.geom.Rectangle2D.Float boundsF= getBounds();
		// Width and height here are the truncated int values, while the output size below rounds
		// the float bounds; for a width of 99.6 the rectangle is 99 wide and the image 100.
		RectF boundsF_= new RectF(getX(),getY(),getWidth(),getHeight());
		FloatPoint[] pDestPoints= {
				new FloatPoint(0.0F,0.0F),
				new FloatPoint((float) boundsF.getWidth(),0.0F),
				new FloatPoint(0.0F,(float) boundsF.getHeight())
		};
		// Built from the bounds rectangle and three corner points of the output image: origin,
		// top-right and bottom-left.
		Matrix destMapper= new Matrix(boundsF_,pDestPoints);

		return renderImage(Math.round(boundsF.width),Math.round(boundsF.height),
				null,destMapper.getTransform());
	}
	
	
	private RenderedImage renderImage(int width,int height,RenderingHints renHints,
																				AffineTransform transform) {

		// Instance hints go in first and hints from the call second, so a key present in both
		// takes the call's value.
		RenderingHints mergedRenderingHints= new RenderingHints(new HashMap());
		if (renderingHints != null) mergedRenderingHints.add(renderingHints);
		if (renHints != null) mergedRenderingHints.add(renHints);

		Color backColor= backgroundColor;
		// без непрозрачного фона нужен формат с альфа-каналом
		boolean complexTransparency= backColor == null
				|| backColor.getAlpha() < 0xff;
		int _format= complexTransparency
				? 2498570
				: 139273;

		RasterBitmap bitmap= new RasterBitmap(width,height,_format);
		int type= getType();
		if (type == 4 
				|| type == 5) {
			// Types 4 and 5 are assumed to be MetafileBarcodeImage; the bitmap takes its pitch as
			// resolution.
			MetafileBarcodeImage _metafile= (MetafileBarcodeImage) this;
			bitmap.setResolution(_metafile.getXPitch(),_metafile.getYPitch());
		}
		BufferedImage img= bitmap.getBufferedImage();

		Graphics2 g1= Graphics2.fromImage(bitmap);
		Graphics2D g= g1.getGraphics2();
		g.addRenderingHints(mergedRenderingHints);
		// Set after the merge, so these two hints replace any value given by the caller or the
		// instance.
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);

        boolean ok= true;
		try {
			// Рисуем фоновый цвет
			
			Composite comp= g.getComposite();
			// The canvas is cleared to transparent first, then covered with the background colour
			// if it has any alpha; the one-pixel margin on each side leaves no edge unfilled.
			g.setComposite(AlphaComposite.Clear);
			g.fillRect(-1,-1,width+2,height+2);
			if (backColor != null && backColor.getAlpha() > 0) {
				g.setComposite(AlphaComposite.SrcOver);
				g.setPaint(backColor);
				g.fillRect(-1,-1,width+2,height+2);
			}
			g.setComposite(comp);
			playTransformed(g1, transform);
		} catch (MetafileException e) {
			// A MetafileException gives a null image; other exceptions propagate, and the graphics
			// is disposed in both cases.
			ok= false;
		} finally {
			g.dispose();
		}

		if (ok)
			return tagImage(img,_format);
		else {
			return null;
		}
	}

	private BufferedImage tagImage(BufferedImage img,int pixelFormat) {

		Hashtable properties= new Hashtable();
		properties.put("pixelFormat",pixelFormat);
		properties.put("bitspPixel",img.getColorModel().getPixelSize());
		properties.put("dpiX",getDpiX());
		properties.put("dpiY",getDpiY());

		// Wraps the same raster in a new image that carries the properties, so the pixel data is
		// shared.
		img= new BufferedImage(img.getColorModel(),img.getRaster(),
				img.isAlphaPremultiplied(),properties);

		return img;
	}


	/**
	 * Returns -1 for an image not tagged by tagImage.
	 */
	public static int getPixelFormat(BufferedImage img) {
		Object format= img.getProperty("pixelFormat");
		if (format != Image.UndefinedProperty)
			return (Integer) format;
		else
			return -1;
	}


	public RenderedImage toScaledImage(int width,int height,RenderingHints hints) {

		// One zero dimension is worked out from the aspect ratio of the bounds; with bounds
		// 200x100, width 0 and height 50 give width round(50*2.0) = 100.
		if (width == 0 && height == 0)
			throw  new IllegalArgumentException("width and height cannot be zero both");
		if (width == 0)
			width= Math.round(height*((float) getWidth()/getHeight()));
		if (height == 0)
			height= Math.round(width*((float) getHeight()/getWidth()));

		AffineTransform tr= AffineTransform.getScaleInstance((double) width/getWidth(),(double) height
				/getHeight());
		// The translation is concatenated after the scale, so it acts on points first: bounds
		// origin (getX, getY) moves to 0,0 and then is scaled.
		tr.translate(-getX(),-getY());

		return renderImage(width,height,hints,tr);
	}


	public void setRenderingHints(RenderingHints hints) {
		this.renderingHints= hints;
	}

	public RenderingHints getRenderingHints() {
		return renderingHints;
	}

	public GlyphInfo[] getRecords()
			throws MetafileException {
		ensureLoaded();
		// A copy of the array, so callers can't replace entries in the cached one.
		return records.clone();
	}

	public String[] getRecordNames()
			throws MetafileException {
		ensureLoaded();
		String[] result= new String[records.length];
		for (int i= 0; i < records.length; i++)
			result[i]= records[i].getText();
		return result;
	}

	private void ensureLoaded()
			throws MetafileException {
		if (records != null) return;

		// A graphics that draws nothing: the playback only collects the records.
		Graphics2 gg= Graphics2.fromGraphics(new LayoutContext());
		// play is expected to fill records; once set, later calls skip playback.
		play(gg);
	}


	public int getPosition() {
		return position;
	}

	public void setPosition(int value) {
		// Negative values become 0, and a position past the limit raises the limit;
		// setPosition(-5) gives 0, and setPosition(20) with limit 10 makes both 20.
		if (value < 0) value= 0;
		position= value;
		if (position > limit) limit= position;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int value) {
		// Values below 1 become 1, and a limit below the position pulls the position down;
		// setLimit(0) with position 5 leaves both at 1.
		if (value < 1) value= 1;
		limit= value;
		if (limit < position) position= limit;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Color value) {
		this.backgroundColor= value;
	}

	public void setDefaultFormat(int format) {
		this.defaultFormat= format;
	}

	public int getDefaultFormat() {
		return defaultFormat;
	}

	public abstract BytesHolder[] getRecordTypes();

	public EncodedImage[] getItems() {
		// The check and the load happen under the lock, so loadItems runs once even with several
		// threads; the copy is taken after the lock is released.
		synchronized (this) {
			if (items == null) loadItems();
		}
		return items.clone();
	}

	protected abstract void loadItems();

	protected void addItem(ArrayList itemStore,BmpImage recordItem) {
		// Records with no image or no data add nothing.
		if (recordItem != null && recordItem.getData() != null)
			itemStore.add(new EncodedImage(recordItem.getData(),
					recordItem.getImage()));
	}


	@Override
	public Object clone() {
		Metafile result= null;
		try {
			result= (Metafile) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		// The copy is shallow: records, items and bounds are shared with the original, while the
		// hints get their own copy so setting a hint on one doesn't change the other.
		if (renderingHints != null)
			result.renderingHints= (RenderingHints) result.renderingHints.clone();
		return result;
	}

	private static byte[] readAll(InputStream input)
			throws IOException {

		// Reads in 8 KB chunks until read returns -1, growing the output as needed.
		int bufferSize= 8*1024;

		ByteArrayOutputStream result= new ByteArrayOutputStream(bufferSize);

		byte[] tmp= new byte[bufferSize];
		int n;
		while (-1 != (n= input.read(tmp)))
			result.write(tmp,0,n);

		return result.toByteArray();
	}

	private static byte[] mapFile(FileInputStream input)
			throws IOException {
		FileChannel fileChannel= input.getChannel();
		// The size is cast to int, so this holds only for files under 2 GB; the mapped bytes are
		// copied into a heap array.
		int fileLen= (int) fileChannel.size();
		MappedByteBuffer buffer= fileChannel.map(
				FileChannel.MapMode.READ_ONLY,
				0,
				fileLen);

		byte[] result= new byte[fileLen];
		int offset= 0;
		while (buffer.hasRemaining())
			buffer.get(result,offset,Math.min(buffer.remaining(),fileLen));

		return result;
	}

	private static byte[] readChannel(FileInputStream input)
			throws IOException {
		FileChannel fileChannel= input.getChannel();
		int fileLen= (int) fileChannel.size();

		ByteBuffer buf= ByteBuffer.allocateDirect(fileLen);

		byte[] result= new byte[(int) fileChannel.size()];
		int nRead;
		while ((nRead= fileChannel.read(buf)) != -1) {
			if (nRead == 0) continue;
			buf.position(0);
			buf.limit(nRead);

			while (buf.hasRemaining())
				buf.get(result,0,Math.min(buf.remaining(),fileLen));

			buf.clear();
		}

		return result;
	}

	private static byte[] readWithSum(FileInputStream input)
			throws IOException {
		FileChannel fileChannel= input.getChannel();
		byte[] result= new byte[(int) fileChannel.size()];
		ByteBuffer buf= ByteBuffer.wrap(result);

		long sum= 0;
		int nRead;
		while ((nRead= fileChannel.read(buf)) != -1) {
			for (int i= 0; i < nRead; i++)
				sum+= result[i];
			buf.clear();
		}

		return result;
	}
}
