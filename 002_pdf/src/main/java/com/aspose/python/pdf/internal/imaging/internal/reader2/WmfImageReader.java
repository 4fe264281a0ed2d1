/*
 * Turns a metafile stream into an ImageContext. createWriter parses the placeable header and, when
 * it gives no size, measures the records with a render surface to fill in the bounds.
 * readObjectsInto then appends objects from readNextObject until an EofOperation appears; each
 * record is mapped to an operation, read by its converter and skipped to its declared end. The
 * fields previousObject, endOfRecords and startPosition carry state between calls, so markStart or
 * readObjectsInto resets them before a pass, and resetToStart returns to the saved position.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.emf.VectorImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.wmfimage.ImageContext;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.EofOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class WmfImageReader extends com.aspose.python.pdf.internal.imaging.internal.writer.StreamHandler {
	private final BinaryStreamReader streamReader;
	/**
	 * Set when readNextObject is called after a record whose function is zero; that call returns
	 * null.
	 */
	private boolean endOfRecords;
	private Record previousObject;
	/**
	 * Position restored after a pass, captured by markStart and readObjectsInto.
	 */
	private long startPosition;

	public WmfImageReader(ByteStream stream) {
		super(stream);
		streamReader = new BinaryStreamReader(stream);
	}

	public boolean getEndOfRecords() {
		return endOfRecords;
	}

	public void setEndOfRecords(boolean value) {
		endOfRecords = value;
	}

	@Override
	public VectorImage createWriter() {
		ImageContext context = new ImageContext();
		context.setDataStreamContainer(streamReader.getReader());
		com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableHeader header = context.getHeader();

		if (!streamReader.readImageInfo(context.getHeader(), false)) {
			throw new com.aspose.python.pdf.internal.errors.ErrorDetail("Read header error");
		}

		// A zero width or height makes the code measure the records instead, and the stream
		// position is restored afterwards.
		if (header.getWidth() == 0 || header.getHeight() == 0) {
			long savedPos = streamReader.getPosition();
			streamReader.reset();

			com.aspose.python.pdf.internal.imaging.internal.surfaces2.DefaultRenderSurface surface =
					new com.aspose.python.pdf.internal.imaging.internal.surfaces2.DefaultRenderSurface(context,
							new com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer(context.getHeader()));

			Rectangle2 area = surface.computeBounds();

			// A locked surface takes the window origin as its location, and a visible surface
			// takes the window extent as its size.
			if (surface.isLocked()) {
				com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint origin =
						surface.getTarget().getRenderState().getWindowOrigin();
				area.setLocation(new com.aspose.python.pdf.internal.graphics.Point2(origin.getX(), origin.getY()));
			}

			if (surface.isVisible()) {
				com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource extent =
						surface.getTarget().getRenderState().getWindowExtent();
				area.setSize(new Size2(extent.getWidth(), extent.getHeight()));
			}

			// normalize a flipped area to positive width and height
			if (area.getWidth() < 0) {
				// For example, x 200 with width -100 becomes x 101 with width 100, which covers
				// the same span.
				area.offset(area.getWidth() + 1, 0);
				area.setWidth(-area.getWidth());
			}

			if (area.getHeight() < 0) {
				area.offset(0, area.getHeight() + 1);
				area.setHeight(-area.getHeight());
			}

			com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableBounds metrics = header.getMetrics();
			// The derived bounds are stored with an inch value of 96 and a size that matches them.
			metrics.setInch(com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding.round(96f));
			metrics.setBounds(area);
			metrics.setSize(new Size2(area.getWidth(), area.getHeight()));

			streamReader.getReader().setPosition(savedPos);
		}

		return context;
	}

	public void readObjectsInto(ImageContext context) {
		OffsetStream stream = streamReader.getReader();

		// Holding the stream's sync root keeps other users from moving the shared position while
		// the whole record list is read and the start position restored.
		synchronized (stream.getSyncRoot()) {
			startPosition = stream.getPosition();
			Element2 wmfObject = null;
			streamReader.reset();
			previousObject = null;
			endOfRecords = false;

			while (!com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isOfType(wmfObject, EofOperation.class)) {
				wmfObject = readNextObject();
				context.getContent().addItem(wmfObject);
			}

			stream.setPosition(startPosition);
		}
	}

	public void markStart() {
		streamReader.reset();
		endOfRecords = false;
		startPosition = streamReader.getReader().getPosition();
	}

	public void resetToStart() {
		streamReader.getReader().setPosition(startPosition);
	}

	public Element2 readNextObject() {
		if (previousObject != null && previousObject.getFunction() == 0) {
			endOfRecords = true;
			return null;
		}

		// Marks the record start so the bytes the converter consumes can be measured below.
		streamReader.setOffset(streamReader.getPosition());
		Record record = streamReader.readRecord();

		Element2 wmfObject = com.aspose.python.pdf.internal.imaging.internal.render5
				.OperationRegistry.createOperation(record);
		ConverterFactory.createConverter(wmfObject).read(wmfObject, streamReader, record);

		long recordLength = RecordLengthCalculator.getRecordLength(record);
		long readBytes = streamReader.getPosition() - streamReader.getOffset();
		// This is the record's declared length minus the bytes read. With a length of 20, 16 bytes
		// read seeks 4 forward and 24 bytes read seeks 4 back.
		int offset = (int) (recordLength - readBytes);

		// move to the end of the record when the converter did not consume it exactly
		if (offset != 0) {
			streamReader.getReader().seek(offset, 1);
		}

		previousObject = record;
		return wmfObject;
	}

	@Override
	public boolean canHandle(ImageLoadOptions options) {
		// The check is strict only when options exist and their data recovery mode is 0; null
		// options use the lenient check.
		boolean strict = false;
		if (options != null) {
			strict = (options.getDataRecoveryMode() == 0);
		}
		return streamReader.readImageInfo(null, strict);
	}

	/**
	 * Performs application-defined tasks associated with freeing, releasing, or
	 * resetting unmanaged resources.
	 */
	public void dispose2() {
		streamReader.getReader().dispose();
	}
}
