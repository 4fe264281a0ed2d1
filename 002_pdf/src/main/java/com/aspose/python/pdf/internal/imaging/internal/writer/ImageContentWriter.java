package com.aspose.python.pdf.internal.imaging.internal.writer;

import com.aspose.python.pdf.internal.imaging.internal.codec2.HandlerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ReferenceHandler2;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.FontConverter;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import java.util.HashMap;
import java.util.Map;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.records.EmptyRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.emf.ContentList;
import com.aspose.python.pdf.internal.emf.EmfImage;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtSelectClipRgnBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CommentBlock;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SaveDcBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetMapModeBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetWindowExtBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetViewportExtBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetWorldTransformBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SelectObjectBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetBkColorBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetBkModeBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreatePenBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreateBrushBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtCreateFontBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetTextColorBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetRop2Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IntersectClipRectBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetTextAlignBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtTextOutWBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EofBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.RestoreDcBlock;
import com.aspose.python.pdf.internal.records.HeaderRecord;
import com.aspose.python.pdf.internal.records.LayerInfo;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;
import com.aspose.python.pdf.internal.metafileobjects.LogPen;
import com.aspose.python.pdf.internal.emfobjects.TextRunItem;
import com.aspose.python.pdf.internal.graphics.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layout.TextLayout;

/// <summary>
/// Implements the <see cref="Image"/> writer.
/// </summary>
public class ImageContentWriter extends ObjectWriter<ImageBlock>
{
	/// <summary>
	/// header block size.
	/// </summary>
	@Override
	public int getHeaderSize()
	{
		// Covers the code and size fields that writeFields writes as two 32-bit values.
		return 8;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="ImageContentWriter"/> class.
	/// </summary>
	/// <param name="stream">The stream-like to use.</param>
	public ImageContentWriter(OffsetStream stream)
    {
        super(stream);
    }

    /// <summary>
    /// Writes the specified <see cref="Image"/> data.
    /// </summary>
    /// <param name="image">The <see cref="Image"/> instance to use.</param>
    public void write(EmfImage image)
    {
        if (image.isCached())
        {
            writeCached(image);
        }
        else
        {
            writeStreamed(image);
        }
    }

    /// <summary>
    /// Writes the block fields to a stream.
    /// </summary>
    /// <param name="writer">The <see cref="BinaryWriter"/> to use.</param>
    /// <param name="block">The record to write.</param>
    @Override
    protected void writeFields(BinaryWriter writer, ImageBlock block)
    {
        writer.writeInt32(block.getRecordType());
        writer.writeInt32(block.getSize());
    }

    /// <summary>
    /// Adjusts the block size.
    /// </summary>
    /// <param name="block">The record to adjust.</param>
    /// <param name="size">The new block size.</param>
    @Override
    protected void adjustSize(ImageBlock block, int size)
    {
        // The stored size counts the 8-byte header, which the check in writeObject requires.
        block.setSize(size + 8);
    }

    /// <summary>
    /// Creates cached image graphics operators, e.g. text.
    /// </summary>
    /// <param name="image">The <see cref="Image"/> instance to use..</param>
    /// <returns>A list of graphics blocks, or <c>null</c> if no layout was made.</returns>
    private static ImageBlock[] buildOperators(EmfImage image)
    {
        // These single-element arrays act as out parameters filled by TextLayout.tryLayout.
        int[] textWidth = new int[]{0};
        int[] textHeight = new int[]{0};
        SizeF sf = new SizeF();
        Rectangle2 r = image.getContainer2().getHeader().getBounds();
        String[][] textArray = new String[][] { null };
        Font2[] fontArray = new Font2[] { null };
        SizeF[] sizeArray = new SizeF[] { sf };
        FloatPoint[][] pointArray = new FloatPoint[][] { null };
        Color2[] colorArray = new Color2[] { null };
        Color2[] colorArray2 = new Color2[] { null };

        boolean flag = TextLayout.tryLayout(new SizeF(r.getWidth(), r.getHeight()), image, new Color2(image.getBackgroundColor().toArgb()), textArray, textWidth, textHeight, fontArray, sizeArray, pointArray, colorArray, colorArray2);
        String[] texts = textArray[0];
        Font2 font = fontArray[0];
        // Layout may replace the array element, so its value is copied back into sf.
        sizeArray[0].copyTo(sf);
        FloatPoint[] lines = pointArray[0];
        Color2 foregroundColor = colorArray[0];
        Color2 backgroundColor = colorArray2[0];
        // When layout reports nothing to draw, the method returns null and no operators are
        // written. The out values are only used inside this branch.
        if (flag)
        {
			ObjectList<ImageBlock> list = new ObjectList<ImageBlock>();
            list.addItem(new SaveDcBlock());

            SetMapModeBlock setMapMode = new SetMapModeBlock();
            setMapMode.setMode(8);
            list.addItem(setMapMode);

            SetWindowExtBlock setWindowExt = new SetWindowExtBlock();
            setWindowExt.setExtent(new Size2(1, 1));
            list.addItem(setWindowExt);

            SetViewportExtBlock setViewportExt = new SetViewportExtBlock();
            setViewportExt.setExtent(new Size2(1, 1));
            list.addItem(setViewportExt);

            SetWorldTransformBlock setWorldTransform = new SetWorldTransformBlock();
            setWorldTransform.setTransform(new Matrix2());
            list.addItem(setWorldTransform);

            // No region with mode 5 (RGN_COPY) resets the clip.
            ExtSelectClipRgnBlock selectClip = new ExtSelectClipRgnBlock();
            selectClip.setRegionData(null);
            selectClip.setMode(0x00000005);
            list.addItem(selectClip);

            SelectObjectBlock selectStockObject = new SelectObjectBlock();
            // This index is negative, so remapResources leaves it unchanged.
            selectStockObject.setIndex(-2147483641);
            list.addItem(selectStockObject);

            SetBkColorBlock setBkColor = new SetBkColorBlock();
            setBkColor.setColor(ColorConverter.toWin32(backgroundColor));
            list.addItem(setBkColor);

            SetBkModeBlock setBkMode = new SetBkModeBlock();
            setBkMode.setMode(1);
            list.addItem(setBkMode);

            CreatePenBlock createPen = new CreatePenBlock();
            // Pen, brush and font use the local slots 0, 1 and 2. The SelectObjectBlock after each one
            // refers to the same slot, and remapResources renumbers both together.
            createPen.setIndex(0);
            createPen.setPen(new LogPen());
            createPen.getPen().setColor(ColorConverter.toWin32(foregroundColor));
            // The pen width is a point whose x is the width: 0, a one-pixel line.
            createPen.getPen().setWidth(new Point2(0, 0));
            list.addItem(createPen);

            SelectObjectBlock selectPen = new SelectObjectBlock();
            selectPen.setIndex(0);
            list.addItem(selectPen);

            CreateBrushBlock createBrush = new CreateBrushBlock();
            createBrush.setIndex(1);
            createBrush.setBrush(new LayerInfo());
            createBrush.getBrush().setColor(ColorConverter.toWin32(backgroundColor));
            createBrush.getBrush().setStyle(0);
            list.addItem(createBrush);

            SelectObjectBlock selectBrush = new SelectObjectBlock();
            selectBrush.setIndex(1);
            list.addItem(selectBrush);

            LogFont spec = new LogFont();
            spec.setFaceName(font.getName());
            spec.setHeight(TypeChecks.toInt(sf.getHeight()));

            ExtCreateFontBlock createFont = new ExtCreateFontBlock();
            createFont.setIndex(2);
            createFont.setFont(spec);
            list.addItem(createFont);

            SelectObjectBlock selectFont = new SelectObjectBlock();
            selectFont.setIndex(2);
            list.addItem(selectFont);

            SetTextColorBlock setTextColor = new SetTextColorBlock();
            setTextColor.setColor(ColorConverter.toWin32(foregroundColor));
            list.addItem(setTextColor);

            SetRop2Block opcode = new SetRop2Block();
            opcode.setMode(13);
            list.add(opcode);

            Font2 lineFont = FontConverter.toFont(spec);
            IntersectClipRectBlock clipBlock = new IntersectClipRectBlock();
            // The clip size adds one line height to the text extent and rounds half up. For
            // example, width 100 and line height 12.4 give (int)112.9 = 112.
            clipBlock.setClip(new Rectangle2(r.getX(), r.getY(), (int)((textWidth[0] + lineFont.getLineHeight()) + 0.5f), (int)((textHeight[0] + lineFont.getLineHeight()) + 0.5f)));
            list.add(clipBlock);

            SetTextAlignBlock stateBlock = new SetTextAlignBlock();
            stateBlock.setAlign(0x00000018);
            list.add(stateBlock);

            // texts and lines are parallel, so lines must have at least as many entries as texts.
            for (int i = 0; i < texts.length; i++)
            {
                SizeF textSize = lineFont.measure(texts[i]);
                // Each line is placed at the file bounds origin plus its layout offset and sized
                // by the measured text.
                Rectangle2 rectangle2 = new Rectangle2(TypeChecks.toInt(r.getX() + lines[i].getX()), TypeChecks.toInt(r.getY() + lines[i].getY()), TypeChecks.toInt(textSize.getWidth()), TypeChecks.toInt(textSize.getHeight()));
                ExtTextOutWBlock drawString = new ExtTextOutWBlock();
                drawString.setBounds(rectangle2);

                TextRunItem data = new TextRunItem();
                drawString.setText(data);
                data.setText(texts[i]);
                data.setCharCount(texts[i].length());
                data.setPosition(new Point2(TypeChecks.toInt(r.getX() + lines[i].getX()), TypeChecks.toInt(r.getY() + lines[i].getY())));
                drawString.setGraphicsMode(2);
                drawString.setScaleX(1f);
                drawString.setScaleY(1f);
                list.addItem(drawString);
            }

            RestoreDcBlock restore = new RestoreDcBlock();
            // -1 restores the state saved by the first operator.
            restore.setSavedDc(-1);
            list.add(restore);
            return list.toArray(new ImageBlock[0]);
        }

        return null;
    }

    /// <summary>
    /// Remaps used resources.
    /// </summary>
    /// <param name="blocks">The list of blocks.</param>
    /// <param name="lastUsed">The allocated resource index.</param>
    private static void remapResources(ImageBlock[] blocks, int[] lastUsed)
    {
        // Maps each local slot to a newly allocated index, e.g. with lastUsed 6: pen 0 becomes 6,
        // brush 1 becomes 7, font 2 becomes 8, and lastUsed ends at 9. A resource block must
        // precede the SelectObjectBlock that uses it, because the map is filled while walking in order.
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (ImageBlock block : blocks)
		{
			ImageBlock current = block;
			if (current instanceof CreatePenBlock || current instanceof CreateBrushBlock || current instanceof ExtCreateFontBlock)
			{
				// Only codes 82, 38 and 39 are renumbered, cast as ExtCreateFontBlock, CreatePenBlock and
				// CreateBrushBlock. Other resource blocks keep their index.
				switch (current.getRecordType())
				{
					case 82:
						{
							ExtCreateFontBlock fontSelect = TypeChecks.cast(block, ExtCreateFontBlock.class);
							// A negative index is left as it is and allocates nothing.
							if (fontSelect.getIndex() >= 0)
							{
								map.put(fontSelect.getIndex(), lastUsed[0]);
								fontSelect.setIndex(lastUsed[0]);
								lastUsed[0]++;
							}
						}
						break;

					case 38:
						{
							CreatePenBlock pen = TypeChecks.cast(current, CreatePenBlock.class);
							if (pen.getIndex() >= 0)
							{
								map.put(pen.getIndex(), lastUsed[0]);
								pen.setIndex(lastUsed[0]);
								lastUsed[0]++;
							}
						}
						break;

					case 39:
						{
							CreateBrushBlock brush = TypeChecks.cast(current, CreateBrushBlock.class);
							if (brush.getIndex() >= 0)
							{
								map.put(brush.getIndex(), lastUsed[0]);
								brush.setIndex(lastUsed[0]);
								lastUsed[0]++;
							}
						}
						break;
				}
			}
			else if (TypeChecks.isInstance(current, SelectObjectBlock.class))
			{
				// remap used index
				SelectObjectBlock indexBlock = TypeChecks.cast(block, SelectObjectBlock.class);
				// Negative indices are not remapped.
				if (indexBlock.getIndex() >= 0)
				{
					indexBlock.setIndex(map.get(indexBlock.getIndex()));
				}
			}
		}
    }

    /// <summary>
    /// Resets the write state and normalizes the file header count.
    /// </summary>
    /// <param name="header">The file header.</param>
    private void normalizeHeader(HeaderRecord header)
    {
        // Clears any state left from earlier writes before the first writeObject.
        status.state = 0;
        // A count of 0 is raised to 1. writeTrailer later adds the remapped resources to this
        // count.
        if (header.getHeader().getRecordCount() == 0)
        {
            header.getHeader().setRecordCount(1);
        }
    }

    /// <summary>
    /// Writes the data trailer blocks.
    /// </summary>
    /// <param name="image">The <see cref="Image"/> instance.</param>
    /// <param name="isEvenCount">if set to <c>false</c>, an end record is written first.</param>
    /// <param name="recordCount">The number of data records.</param>
    /// <param name="remapCount">The count of the extra data records.</param>
    private void writeTrailer(EmfImage image, boolean isEvenCount, int recordCount, int remapCount)
    {
        // false means no end block has been written yet, so a ReferenceBlock of 0x14 bytes is
        // written here and counted.
        if (!isEvenCount)
        {
            EofBlock block = new EofBlock();
            block.setSize(0x00000014);
            writeFields(dataWriter, block);

            ReferenceHandler2 handler = new ReferenceHandler2();
            // Encoded straight to dataWriter, bypassing writeObject, so no padding or size
            // adjustment applies.
            handler.encode(block, dataWriter, null);
            recordCount++;
        }

        // stream length and record count
        long position = stream.getPosition();
        // Needs the OffsetStream from the first constructor. Patches the header at offset 0x30
        // with the current position and record count, both masked to 32 bits.
        stream.seek(0x00000030L, 0);
        dataWriter.write((position & 0x00000000FFFFFFFFL));
        dataWriter.write(((long)recordCount) & 0x00000000FFFFFFFFL);

        // header count plus remapped resources
        dataWriter.writeInt32(image.getContainer2().getHeader().getRecordCount() + remapCount);

        // Returns to the end of the stream so later writes append.
        stream.setPosition(position);
    }

    /// <summary>
    /// Writes cached image data or operators.
    /// </summary>
    /// <param name="image">The <see cref="Image"/> instance to write.</param>
    private void writeCached(EmfImage image)
    {
        int recordCount = 0;
        normalizeHeader(image.getContainer2());
        ImageBlock[] blockArray = buildOperators(image);

        ContentList content = image.getContent();
        int size = content.size();
        // content must hold at least one block, since the last element is read unguarded. When
        // operators are added, a trailing ReferenceBlock is dropped and writeTrailer writes a new
        // one after them.
        boolean flag = TypeChecks.isInstance(content.get(size - 1), EofBlock.class);
        if ((blockArray != null) && flag)
        {
            size--;
        }
        CommentBlock deferredPath = null;

        // defer a trailing EMF+ comment that ends with the EMF+ end-of-file record
        boolean endsWithPath = TypeChecks.isInstance(content.get(size - 1), CommentBlock.class);
        // Deferring happens only when operators exist, so the ended EMF+ comment is written after
        // them. A comment with no EMF+ records is never deferred.
        if ((blockArray != null) && endsWithPath)
        {
			CommentBlock path = (CommentBlock)content.get(size - 1);
            EmfPlusRecord[] segmentArray = path.getRecords();
            if (segmentArray.length > 0)
            {
				EmfPlusRecord lastSegment = segmentArray[segmentArray.length - 1];
                if (lastSegment instanceof EmptyRecord)
                {
                    size--;
                    deferredPath = path;
                }
            }
        }
        for (int i = 0; i < size; i++)
        {
			ImageBlock block = (ImageBlock)content.get(i);
            if (writeObject(HandlerRegistry.forCode(block.getRecordType()), block))
            {
                recordCount++;
            }
        }

        // remap
        int remapCount = 0;
        if (blockArray != null)
        {
            // find last resource id
            int startIndex = -1;
			for (Object block : content)
			{
                if (TypeChecks.isInstance(block, SelectObjectBlock.class))
                {
					int index = TypeChecks.cast(block, SelectObjectBlock.class).getIndex();
                    // Only positive indices count. If none are found, startIndex becomes 0 after
                    // the increment.
                    if (index > 0)
                    {
                        startIndex = Math.max(startIndex, index);
                    }
                }
            }
            startIndex++;
            int[] lastResource = new int[] { startIndex };

            remapResources(blockArray, lastResource);
            // This is the number of resources allocated by the remap, e.g. 6 rising to 9 gives 3.
            remapCount = lastResource[0] - startIndex;

            // write operator list
			for (ImageBlock block : blockArray)
			{
				if (writeObject(HandlerRegistry.forCode(block.getRecordType()), block))
				{
					recordCount++;
				}
			}

            // size now counts the operators too, so the size == 0 check below holds only when
            // nothing was queued.
            size += blockArray.length;
            // With operators, the dropped end block must be rewritten, so the trailer is told none
            // exists.
            flag = false;
        }

        if ((deferredPath != null) && writeObject(HandlerRegistry.forCode(deferredPath.getRecordType()), deferredPath))
        {
            recordCount++;
        }

        // update trailer
        flag = ((size == 0) || (recordCount == 0)) || flag;
        writeTrailer(image, flag, recordCount, remapCount);
    }

    /// <summary>
    /// Writes streamed image data.
    /// </summary>
    /// <param name="image">The <see cref="Image"/> instance to write.</param>
    private void writeStreamed(EmfImage image)
    {
		// sync with all other operations
		synchronized (image.getDataStreamContainer().getSyncRoot())
		{
        // write header
			normalizeHeader(image.getContainer2());
			// The shared data stream is moved here, hence the lock. It is positioned at the
			// header's size before the header is written.
			image.getDataStreamContainer().seek(image.getContainer2().getSize(), 0);
			writeObject(HandlerRegistry.forCode(image.getContainer2().getRecordType()), image.getContainer2());
			ImageBlock[] blockArray = buildOperators(image);
			boolean flag = false;

        // iterate and write the data blocks
			BlockRecordReader reader = new BlockRecordReader(image.getDataStreamContainer());
			reader.beginRun(image.getContainer2());
			ImageBlock lastBlock = null;
			// Starts at 1 so the header written above is counted whatever writeObject returned.
			int maxIndex = 1;
			int startIndex = -1;
			while (!reader.isRunComplete())
			{
				ImageBlock record = reader.readNextRecord();
				if (record != null)
				{
					if ((record instanceof EofBlock))
					{
						if (blockArray != null)
						{
							// With operators, reading stops at the first ReferenceBlock and the
							// trailer writes the end block after them. Without operators, it is
							// written as data and flag prevents a second one.
							break;
						}

						flag = true;
					}

					if ((blockArray != null) && (record instanceof CommentBlock))
					{
						CommentBlock path = (CommentBlock)record;
						EmfPlusRecord[] segmentArray = path.getRecords();
						if (segmentArray.length > 0)
						{
						EmfPlusRecord lastSegment = segmentArray[segmentArray.length - 1];
							if (lastSegment instanceof EmptyRecord)
							{
								lastBlock = path;
								// An ended EMF+ comment stops reading. It is written after the operators,
								// and no records after it are written.
								break;
							}
						}
					}

					if (writeObject(HandlerRegistry.forCode(record.getRecordType()), record))
					{
						maxIndex++;
                        if ((record instanceof SelectObjectBlock))
                        {
                            int index = ((SelectObjectBlock)record).getIndex();
                            // Only indices of records actually written count toward the highest
                            // used index.
                            if (index > 0)
                            {
                                startIndex = Math.max(startIndex, index);
                            }
                        }
					}
				}
			}

        // rewind the reader
			reader.reset();

			// Both counts start at 1 and only grow, so here flag alone decides whether
			// writeTrailer adds an end block.
			int contentCount = maxIndex;
			int length = 0;

        // remap
			if (blockArray != null)
			{
				startIndex++;
				int[] lastUsed = new int[] { startIndex };
				remapResources(blockArray, lastUsed);
				length = lastUsed[0] - startIndex;

            // write operators
				for (ImageBlock block : blockArray)
				{
					if (writeObject(HandlerRegistry.forCode(block.getRecordType()), block))
					{
						maxIndex++;
					}
				}
				contentCount += blockArray.length;
				flag = false;
			}
        
        // optional block 
			if ((lastBlock != null) && writeObject(HandlerRegistry.forCode(lastBlock.getRecordType()), lastBlock))
			{
				maxIndex++;
			}

        // update trailer
			flag = ((maxIndex == 0) || (contentCount == 0)) || flag;
			// maxIndex, which includes the header, is passed as the record count.
			writeTrailer(image, flag, maxIndex, length);
		}
	}
}
