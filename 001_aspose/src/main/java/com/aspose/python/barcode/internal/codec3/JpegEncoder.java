package com.aspose.python.barcode.internal.codec3;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.CommonUtils;
import com.aspose.python.barcode.internal.imaging.DisposableBase;
import com.aspose.python.barcode.internal.imaging.StreamCache;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging.StreamCopier;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg3.BitWriter2;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.FrameState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.JpegOutputStream;
import com.aspose.python.barcode.internal.jpeg3.QuantTable;
import com.aspose.python.barcode.internal.jpeg3.ScanHeader;
import com.aspose.python.barcode.internal.jpeg3.SymbolHeader;
import com.aspose.python.barcode.internal.jpeg4.JpegDctDecoder;
import com.aspose.python.barcode.internal.jpeg5.EncoderBase;
import com.aspose.python.barcode.internal.jpeg5.HuffmanEncoder;
import com.aspose.python.barcode.internal.jpeg5.ProgressiveHuffmanEncoder;
import com.aspose.python.barcode.internal.jpeg6.ComponentFilters;
import com.aspose.python.barcode.internal.jpeg6.LineFilter;
import com.aspose.python.barcode.internal.jpegcommon.AdobeTables;
import com.aspose.python.barcode.internal.jpegcommon.ExtendedTables;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.jpegcommon.StandardTables;
import com.aspose.python.barcode.internal.quantization.QuantTableOptimizer;
import com.aspose.python.barcode.internal.quantization.QuantizationState;
import com.aspose.python.barcode.internal.renderoptions.PagedRenderSettings;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;
import com.aspose.python.barcode.internal.transform.ForwardDct;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * Disposable owner of per-scan streams and channel planes. passMode 1 means write and 0 means
 * collect; both modes share the same strip geometry, so a collect pass and a write pass over the
 * same source see identical block positions.
 */
public class JpegEncoder extends DisposableBase
{
	/**
	 * One sample plane per channel, each sized for one strip (stepX block rows times
	 * getBitsPerSample blocks across times 64 samples) and indexed relative to the strip start.
	 */
	private short[][] coefficients;
	/**
	 * Image bounds; setSource turns the width into the header tile height and the height into the
	 * pitch.
	 */
	private IntRect resources = new IntRect();
	/**
	 * One per scan, index-aligned with the scan script; it prepares and dequantizes the blocks
	 * handed to the matching encoder.
	 */
	private GenericList2<JpegDctDecoder> componentBuffers = new GenericList2<JpegDctDecoder>();
	/**
	 * Rebuilt by prepareScan for the current scan and read by _extractBlocks for filtering scaled
	 * component regions.
	 */
	private ComponentFilters scanDecoder;
	/**
	 * One entropy encoder per scan: HuffmanEncoder for baseline and ProgressiveHuffmanEncoder for
	 * progressive, each bound to the matching segmentHeaders writer.
	 */
	private GenericList2<EncoderBase> componentEncoders = new GenericList2<EncoderBase>();
	/**
	 * False only for 8-bit baseline gray and RGB, the only cases with standard Huffman tables
	 * installed. When true, collect mode builds tables in prepareScan and write mode loads them
	 * there.
	 */
	private boolean highPrecision;
	private RenderSettings source;
	private FrameState frame;
	/**
	 * MCU rows over the padded pitch; bounds ScanState.row in encodeScan and finishScan.
	 */
	private int mcuRows;
	/**
	 * Strip height in 8-line block rows, kept equal to the tile width times stepY so block-row and
	 * MCU-row progress stay aligned.
	 */
	private int stepX = 1;
	/**
	 * Strip height in MCU rows.
	 */
	private int stepY = 1;
	/**
	 * 0 collects statistics for optimized Huffman tables, 1 writes scan data; set by the
	 * constructor.
	 */
	private int passMode = 0;
	/**
	 * rawBuffers, huffmanBuffers and segmentHeaders are index-aligned per scan: the containers
	 * hold the memory, the JPEG streams wrap them, and the bit writers write through those
	 * streams.
	 */
	private GenericList2<JpegOutputStream> rawBuffers = new GenericList2<JpegOutputStream>();
	private GenericList2<StreamContainer> huffmanBuffers = new GenericList2<StreamContainer>();
	private GenericList2<BitWriter2> segmentHeaders = new GenericList2<BitWriter2>();
	/**
	 * Per-scan strip progress plus the Huffman tables collected or supplied for that scan.
	 */
	private GenericList2<ScanState> scanStates = new GenericList2<ScanState>();
	/**
	 * Created on the first encodeNextStrip call and kept, so sample statistics accumulate over
	 * every strip.
	 */
	private QuantTableOptimizer blockWriter;

	/**
	 Creates an encoder that writes the compiled scans to the given stream.
	*/
	public JpegEncoder(IntRect bounds, RenderSettings source, JpegOutputStream stream, ColorModel2 model, GenericList2<HuffmanTable[]> tables)
	{
		// Mode 1, so encodeScan writes data and writeStreamHeaders copies the per-scan buffers to
		// this stream once every strip is done.
		this(bounds.copy(), source, stream, model, 1, tables);
	}

	/**
	 Creates an encoder that only collects the scan data.
	*/
	public JpegEncoder(IntRect bounds, RenderSettings source, ColorModel2 model, GenericList2<HuffmanTable[]> tables)
	{
		// Mode 0 installs no output writer. With high precision, encodeScan here only drives
		// finishScan to build Huffman tables for collectHuffmanTables; without it, encodeScan
		// writes nothing.
		this(bounds.copy(), source, model, 0, tables);
	}

	/**
	 Creates an encoder in the given mode that uses the given stream as output.
	*/
	public JpegEncoder(IntRect bounds, RenderSettings source, JpegOutputStream stream, ColorModel2 model, int mode, GenericList2<HuffmanTable[]> tables)
	{
		this(bounds.copy(), source, model, mode, tables);
		// Installed after the main constructor has finished, so setSource and buffer sizing run
		// without it; writeStreamHeaders later reads it back through getQuantState.
		getFrame().setQuantState(new BitWriter2(stream));
	}

	public JpegEncoder(IntRect bounds, RenderSettings source, ColorModel2 model, int mode, GenericList2<HuffmanTable[]> tables)
	{
		// Bounds must be in place before setSource, which reads their width and height to size the
		// frame.
		bounds.copyTo(resources);
		passMode = mode;
		// setSource runs before buffer sizing because the loop below reads the restart count,
		// blocks across and tile width that it computes.
		setSource(source, tables);

		{
			// preallocate memory

			setCoefficients(new short[model.getChannelCount()][]);

			// Size limit for the buffers; halved on each out-of-memory retry but never below
			// recommendedSize.
			int ansizeLimit = source.getSizeLimit();
			// One MCU row of one channel in the same units as targetMemory, scaled by
			// NumberUtil.shiftFactor(7); the retry logic compares against it to decide when to
			// give up.
			int requiredMemory = getFrame().getFrame().getTileWidth() * getFrame().getBitsPerSample() * 64 *
								NumberUtil.shiftFactor(7);
			int recommendedSize = requiredMemory * model.getChannelCount();

			// if we can't even provide memory for that amount of data, try smaller
			// blocks.
			boolean success = false;
			long targetMemory = requiredMemory;
			while (!success)
			{
				try
				{
					// Whole-image size of one channel; usage is how many limit-sized pieces all
					// channels together would need.
					targetMemory = (getFrame().getRestartCount()) * getFrame().getBitsPerSample() * 64 *
									NumberUtil.shiftFactor(7);
					long usage = CommonUtils.ceilDiv(targetMemory * model.getChannelCount(),
							ansizeLimit);
					// Too large for one piece: shrink the strip. Example: restart count 100, tile
					// width 2 and usage 4 give stepY = max(1, 100 / 8) = 12 MCU rows and stepX =
					// 24 block rows.
					if (usage > 1)
					{
						stepY = MathHelper.max(1, getFrame().getRestartCount() /
								((int)usage * getFrame().getFrame().getTileWidth()));
						stepX = getFrame().getFrame().getTileWidth() * stepY;
						targetMemory = stepX * getFrame().getBitsPerSample() * 64;
					}
					else
					{
						// Everything fits, so one strip covers the image; when tile width exceeds
						// 1 the buffers are larger than needed, and the clipping in encodeScan and
						// encodeNextStrip trims the excess rows.
						stepY = getFrame().getRestartCount();
						stepX = getFrame().getFrame().getTileWidth() * stepY;
						targetMemory = stepX * getFrame().getBitsPerSample() * 64;
					}

					for (int comp = 0; comp < model.getChannelCount(); comp++)
					{
						// If a later allocation throws, earlier planes stay assigned until the
						// retry replaces them.
						getCoefficients()[comp] = new short[(int)targetMemory];
					}

					success = true;
				}
				catch (OutOfMemoryError ex)
				{
					// Stops retrying when strips cannot get smaller (stepY already 1) or when the
					// attempt was the one-row size.
					if (stepY == 1 || targetMemory == requiredMemory)
					{
						throw new ImageException(
								"Not enough memory to process jpeg file.", ex);
					}

					// A smaller limit raises usage on the next pass, which lowers stepY.
					ansizeLimit = MathHelper.max(ansizeLimit >> 1, recommendedSize);
				}
			}
		}
	}

	/**
	 Returns copies of the huffman tables collected for each scan.
	*/
	public final GenericList2<HuffmanTable[]> collectHuffmanTables()
	{
		// Scans whose huffTables is still null are skipped, making the list shorter than the
		// script; setSource then ignores the whole list, since it only accepts an exact size
		// match.
		GenericList2<HuffmanTable[]> arrays = new GenericList2<HuffmanTable[]>();
		for (int i = 0; i < getFrame().getScanInfos().size(); i++)
		{
			HuffmanTable[] tables = scanStates.get(i).huffTables;
			if (tables != null)
			{
				HuffmanTable[] table = new HuffmanTable[tables.length];
				for (int t = 0; t < tables.length; t++)
				{
					table[t] = tables[t].cloneTable();
				}

				arrays.addItem(table);
			}
		}

		return arrays;
	}

	/**
	 * Strip height in MCU rows, as chosen by the constructor's memory sizing.
	 */
	public final int getStepY()
	{
		return stepY;
	}

	/**
	 * Strip height in 8-line block rows, equal to stepY times the tile width.
	 */
	public final int getStepX()
	{
		return stepX;
	}

	/**
	 Gets frame parameters.
	*/
	public final FrameState getFrame()
	{
		return frame;
	}

	public final void setFrame(FrameState value)
	{
		frame = value;
	}

	/**
	 Gets temporary coefficient buffers.
	*/
	public final short[][] getCoefficients()
	{
		return coefficients;
	}

	public final void setCoefficients(short[][] value)
	{
		coefficients = value;
	}

	/**
	 Gets the image bounds.
	*/
	public final IntRect getResources()
	{
		return resources;
	}

	/**
	 * Copies into the existing rectangle; the new size only takes effect when setSource runs
	 * again, since all header dimensions are derived there.
	 */
	public final void registerResources(IntRect value)
	{
		value.copyTo(resources);
	}

	/**
	 Gets image source parameters.
	*/
	public final RenderSettings getSource()
	{
		return source;
	}

	/**
	 Performs actual data write to output stream, using compiled segment headers and
	 actual pixels.
	*/
	public final void encodeScan(JpegOutputStream writer)
	{
		// Block rows over the unpadded pitch; for example, a pitch of 100 gives 13. A scan is
		// complete when its ScanState.column reaches this value.
		int blockRow = IntMath.ceilDivide(getFrame().getFrame().getPitch() & 0xFFFF, 8);
		// frame.index is the shared cursor that prepareScan, _extractBlocks and finishScan read,
		// so each scan is processed with it pointing at that scan.
		for (getFrame().index = 0; getFrame().index < getFrame().getScanInfos().size(); getFrame().index++)
		{
			// Runs in both modes: it sets the scan's geometry and, in collect mode with high
			// precision, also codes this strip through finishScan.
			prepareScan();

			if (passMode == 1) // write pass
			{
				ScanHeader scan = getFrame().getScanInfos().get(getFrame().index);
				JpegDctDecoder indexer = componentBuffers.get(getFrame().index);

				EncoderBase handler = componentEncoders.get(getFrame().index);
				// On the first strip only, this prepares the block helper, switches the encoder to
				// statistics collection and writes the scan header after the table definitions
				// that prepareScan just wrote.
				if (!_headersWritten)
				{
					indexer.prepare();
					handler.collectStats();

					ScanHeader.writeScanHeader(rawBuffers.get(getFrame().index), getFrame().getFrame(), getFrame().getScanInfos().get(getFrame().index));
				}

				ScanState state = scanStates.get(getFrame().index);
				// The last strip is clipped. For example, mcuRows 7, stepY 4 and row 4 give 3
				// rows.
				int imgRows = state.row + stepY > mcuRows ? mcuRows - state.row : stepY;
				// For example, with blockRow 13 and stepX 8, the first call takes 8 block rows and
				// the second takes 5.
				int imgCols = state.column + stepX > blockRow ? blockRow - state.column : stepX;
				boolean grouped = scan.componentIds.length > 1;
				// A single-component scan whose component has fewer block rows than the frame
				// (restart count / getMcuWidth > 1) is walked by MCU rows, like an interleaved
				// scan.
				if (!grouped && getFrame().getFrame().isPacked()) // packed mcus
				{
					ComponentInfo ci = getFrame().getFrame().getSymbols()[scan.componentIds[0]];
					int samples = getFrame().getBitsPerSample() / ci.precision;
					int mcusPerScan = getFrame().getRestartCount() / ci.getMcuWidth();
					if (mcusPerScan > 1)
					{
						grouped = true;
					}
				}

				// Interleaved scans step over MCU rows using the row counter, and single-component
				// scans over block rows using the column counter. Both counters advance on every
				// call.
				int pos = grouped ? state.row : state.column;
				int max = grouped ? pos + imgRows : pos + imgCols;

				{
					for (int i = pos; i < max; i++)
					{
						// getOriginY was set by prepareScan to the number of MCU or block columns
						// across.
						for (int j = 0; j < getFrame().getFrame().getOriginY(); j++)
						{
							// Blocks are cut from the strip buffer, dequantized by the scan's
							// helper and entropy-coded.
							handler.encodeBlocks(indexer.dequantize(_extractBlocks(j, i)));
						}
					}
				}

				// offset tracks the absolute start of the next strip, so _extractBlocks can
				// translate absolute positions into the strip buffer.
				state.offset += imgCols * getFrame().getBitsPerSample() * 64;
				state.row += imgRows;
				state.column += imgCols;

				// Entropy data for this scan is flushed only once its last strip is coded.
				if (state.column == blockRow)
				{
					// scan complete
					handler.flush();
				}
			}
		}

		// Set after the first pass over all scans so later strips skip header writing.
		_headersWritten = true;

		// All scans advance together on each call, so scan 0 reaching the end means every scan is
		// done and the buffers can be copied out.
		if (scanStates.get(0).column == blockRow)
		{
			writeStreamHeaders();
		}
	}

	/**
	 Transforms the next strip of image blocks; returns the quantization state once all
	 rows are done, otherwise null.
	*/
	public final QuantizationState encodeNextStrip()
	{
		// Number of channel planes; stored as top padding, which then bounds the channel loop
		// below.
		int blocks = SystemArray.wrap(getCoefficients(), 1, true).getLength(0);

		getFrame().getImageHeader().getOptions().setTopPadding(blocks);
		// Created once so the optimizer accumulates samples across all strips.
		if (blockWriter == null)
		{
			blockWriter = new QuantTableOptimizer(getFrame().getImageHeader().getOptions());
		}

		ForwardDct transform = new ForwardDct();
		// i1 is this strip's block-row count, clipped at the end. For example, a restart count of
		// 13 with stepX 8 gives 8 rows and then 5.
		int i1 = rowsDone + stepX > getFrame().getRestartCount() ? getFrame().getRestartCount() - rowsDone : stepX;
		int max = rowsDone + i1;
		int start = rowsDone;

		for (int i = 0; i < getFrame().getImageHeader().getOptions().getTopPadding(); i++)
		{
			for (int j = start; j < max; j++)
			{
				// y is the absolute line; _extractBlock subtracts byteBase to locate it in the
				// strip buffer.
				int y = j * 8;
				for (int p = 0; p < getFrame().getBitsPerSample(); p++)
				{
					int x = p * 8;
					// Each 8x8 block is transformed and its coefficients are added to channel i's
					// statistics.
					double[] block = transform.compute(_extractBlock(i, x, y));
					blockWriter.addSamples(i, block);

				}
			}
		}

		// Advances by one strip of samples (block rows times blocks across times 64), so the next
		// strip's first absolute line maps to buffer index 0.
		byteBase += i1 * getFrame().getBitsPerSample() * 64;
		rowsDone += i1;
		// Tables are generated only after the final strip; every earlier call returns null.
		if (rowsDone == getFrame().getRestartCount())
		{
			if (blockWriter != null)
			{
				// Per-channel totals: blocks across times block rows, with 64 values per block.
				int blockCount = getFrame().getBitsPerSample() * getFrame().getRestartCount();
				int totalValues = blockCount * 64;

				// A null result from generateTables also falls through to return null.
				QuantizationState state = blockWriter.generateTables(blockCount, totalValues);
				if (state != null)
				{
					return state;
				}
			}
		}

		return null;
	}

	/**
	 Initializes encoder structures.
	*/
	public final void setSource(RenderSettings source, GenericList2<HuffmanTable[]> tables)
	{
		this.source = source;
		setFrame(new FrameState());

		// A PagedRenderSettings source becomes the image header itself; any other source is
		// wrapped. releaseManagedResources disposes this header, so in the first case it disposes
		// the caller's object.
		getFrame().setImageHeader(NumberUtil.as(this.source, PagedRenderSettings.class) != null ? NumberUtil.as(this.source, PagedRenderSettings.class) : new PagedRenderSettings(this.source));

		int jpegColor = source.getStep();

		// color type 4 with a page list is encoded like color type 1
		if (source.getStep() == 4 && source.getPageList() != null)
		{
			jpegColor = 1;
		}

		// Color type 0 uses the gray layout, 1 the RGB layout, 2 and 3 the CMYK layout, and 4 the
		// YCC layout. getPageStart then picks baseline (0) or progressive (1).
		switch (jpegColor)
		{
			case 0:
			{
				switch (this.source.getPageStart())
				{
					case 0: // baseline
					{
						// disposeCore runs first because it creates the quantization and Huffman
						// maps that setupYcckTables then fills.
						disposeCore(true);

						if ((source.getBitDepth() & 0xFF) == 8)
						{
							// 0xC0 is the JPEG baseline frame marker. The standard Huffman tables
							// go with it, so no collecting pass is needed.
							getFrame()
								.setFrame(new SymbolHeader((byte)0xC0, createGrayComponents()));
							setupYcckTables();
							highPrecision = false;
						}
						else
						{
							if ((source.getBitDepth() & 0xFF) == 12)
							{
								// 0xC1 is the extended sequential marker. No standard Huffman
								// tables are installed here, so a collecting pass must supply
								// them.
								getFrame()
									.setFrame(new SymbolHeader((byte)0xC1, createGrayComponents()));
								highPrecision = true;
							}
							else
							{
								throw new UnsupportedFormatException(
										"Jpeg DCT supports only 8 or 12 bits per sample.");
							}
						}

						getFrame().getFrame().setBitDepth(source.getBitDepth());

						// Order matters: allocateScanRows needs the script size, and each encoder
						// is bound to its scan's writer.
						getFrame().setScanInfos(createGrayScanScript());
						allocateScanRows(getFrame().getScanInfos().size());

						for (int i = 0; i < getFrame().getScanInfos().size(); i++)
						{
							BitWriter2 writer2 = segmentHeaders.get(i);
							componentEncoders.addItem(new HuffmanEncoder(getFrame(), writer2));
						}

						break;
					}
					case 1: // progressive
					{
						disposeCore(false);

						// 0xC2 is the progressive frame marker; progressive modes always rely on
						// collected tables.
						getFrame()
							.setFrame(new SymbolHeader((byte)0xC2, createGrayComponents()));
						getFrame().getFrame().setBitDepth(source.getBitDepth());
						getFrame().setScanInfos(createGraySequentialScript());

						highPrecision = true;
						allocateScanRows(getFrame().getScanInfos().size());

						for (int i = 0; i < getFrame().getScanInfos().size(); i++)
						{
							BitWriter2 writer2 = segmentHeaders.get(i);
							componentEncoders.addItem(new ProgressiveHuffmanEncoder(getFrame(), writer2));
						}

						break;
					}
					default:
					{
						throw new ArgumentOutOfRangeException("CompressionType");
					}
				}
				break;
			}
			case 1:
			{
				switch (this.source.getPageStart())
				{
					case 0: // baseline
					{
						disposeCore(true);

						if ((source.getBitDepth() & 0xFF) == 8)
						{
							getFrame()
								.setFrame(new SymbolHeader((byte)0xC0, createRgbComponents()));
							setupYcckTables();
							highPrecision = false;
						}
						else
						{
							if ((source.getBitDepth() & 0xFF) == 12)
							{
								getFrame()
									.setFrame(new SymbolHeader((byte)0xC1, createRgbComponents()));
								highPrecision = true;
							}
							else
							{
								throw new UnsupportedFormatException(
										"Jpeg DCT supports only 8 or 12 bits per sample.");
							}
						}

						getFrame().getFrame().setBitDepth(source.getBitDepth());
						// A single interleaved scan covers all three components.
						getFrame().setScanInfos(createRgbScanScript());

						allocateScanRows(getFrame().getScanInfos().size());

						for (int i = 0; i < getFrame().getScanInfos().size(); i++)
						{
							BitWriter2 writer2 = segmentHeaders.get(i);
							componentEncoders.addItem(new HuffmanEncoder(getFrame(), writer2));
						}

						break;
					}
					case 1: // progressive
					{
						disposeCore(false);

						getFrame()
							.setFrame(new SymbolHeader((byte)0xC2, createRgbComponents()));
						getFrame().getFrame().setBitDepth(source.getBitDepth());
						// The progressive three-component layout uses the ten-scan script from
						// createProgressiveGrayScript, which references components 0 to 2.
						getFrame().setScanInfos(createProgressiveGrayScript());

						highPrecision = true;
						allocateScanRows(getFrame().getScanInfos().size());

						for (int i = 0; i < getFrame().getScanInfos().size(); i++)
						{
							BitWriter2 writer2 = segmentHeaders.get(i);
							componentEncoders.addItem(new ProgressiveHuffmanEncoder(getFrame(), writer2));
						}
						break;
					}
					default:
					{
						throw new ArgumentOutOfRangeException("CompressionType");
					}
				}
				break;
			}
			case 2:
			{
				// Adobe quantization tables with an empty Huffman map, so every mode of this color
				// type relies on collected tables.
				setupAdobeTables();
				highPrecision = true;

				switch (this.source.getPageStart())
				{
					case 0: // baseline
					{
						if ((source.getBitDepth() & 0xFF) == 8)
						{
							getFrame()
								.setFrame(new SymbolHeader((byte)0xC0, createCmykComponents()));
						}
						else
						{
							if ((source.getBitDepth() & 0xFF) == 12)
							{
								getFrame()
									.setFrame(new SymbolHeader((byte)0xC1, createCmykComponents()));
							}
							else
							{
								throw new UnsupportedFormatException(
										"Jpeg DCT supports only 8 or 12 bits per sample.");
							}
						}
						getFrame().getFrame().setBitDepth(source.getBitDepth());
						getFrame().setScanInfos(createCmykScanScript());
						allocateScanRows(getFrame().getScanInfos().size());

						for (int i = 0; i < getFrame().getScanInfos().size(); i++)
						{
							BitWriter2 writer2 = segmentHeaders.get(i);
							componentEncoders.addItem(new HuffmanEncoder(getFrame(), writer2));
						}

						break;
					}
					case 1: // progressive
					{
						getFrame()
							.setFrame(new SymbolHeader((byte)0xC2, createCmykComponents()));
						getFrame().getFrame().setBitDepth(source.getBitDepth());
						getFrame().setScanInfos(createProgressiveCmykScript());
						allocateScanRows(getFrame().getScanInfos().size());

						for (int i = 0; i < getFrame().getScanInfos().size(); i++)
						{
							BitWriter2 writer2 = segmentHeaders.get(i);
							componentEncoders.addItem(new ProgressiveHuffmanEncoder(getFrame(), writer2));
						}

						break;
					}
					default:
					{
						throw new ArgumentOutOfRangeException("CompressionType");
					}
				}
				break;
			}
			case 3:
			{
				// Both range values must be present; otherwise nothing is configured and
				// ArgumentException is thrown.
				if (this.source.getRangeStart() != null && this.source.getRangeEnd() != null)
				{
					setupExtendedTables();
					highPrecision = true;

					switch (this.source.getPageStart())
					{
						case 0: // baseline
						{
							if ((source.getBitDepth() & 0xFF) == 8)
							{
								getFrame()
									.setFrame(new SymbolHeader((byte)0xC0, createCmykComponents()));
							}
							else
							{
								if ((source.getBitDepth() & 0xFF) == 12)
								{
									getFrame()
										.setFrame(new SymbolHeader((byte)0xC1, createCmykComponents()));
								}
								else
								{
									throw new UnsupportedFormatException(
											"Jpeg DCT supports only 8 or 12 bits per sample.");
								}
							}
							getFrame().getFrame().setBitDepth(source.getBitDepth());

							getFrame().setScanInfos(createCmykScanScript());
							allocateScanRows(getFrame().getScanInfos().size());

							for (int i = 0; i < getFrame().getScanInfos().size(); i++)
							{
								BitWriter2 writer2 = segmentHeaders.get(i);
								componentEncoders.addItem(new HuffmanEncoder(getFrame(), writer2));
							}

							break;
						}
						case 1: // progressive
						{
							getFrame()
								.setFrame(new SymbolHeader((byte)0xC2, createCmykComponents()));
							getFrame().getFrame().setBitDepth(source.getBitDepth());
							getFrame().setScanInfos(createProgressiveCmykScript());
							allocateScanRows(getFrame().getScanInfos().size());

							for (int i = 0; i < getFrame().getScanInfos().size(); i++)
							{
								BitWriter2 writer2 = segmentHeaders.get(i);
								componentEncoders.addItem(new ProgressiveHuffmanEncoder(getFrame(), writer2));
							}

							break;
						}
						default:
						{
							throw new ArgumentOutOfRangeException("CompressionType");
						}
					}
				}
				else
				{
					throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
				}

				break;
			}
			case 4:
			{
				// Only quantization table 0 is installed for this color type, and the Huffman map
				// starts empty.
				setupCmykTables();
				highPrecision = true;

				switch (this.source.getPageStart())
				{
					case 0: // baseline
					{
						if ((source.getBitDepth() & 0xFF) == 8)
						{
							getFrame()
								.setFrame(new SymbolHeader((byte)0xC0, createYccComponents()));
						}
						else
						{
							if ((source.getBitDepth() & 0xFF) == 12)
							{
								getFrame()
									.setFrame(new SymbolHeader((byte)0xC1, createYccComponents()));
							}
							else
							{
								throw new UnsupportedFormatException(
										"Jpeg DCT supports only 8 or 12 bits per sample.");
							}
						}
						getFrame().getFrame().setBitDepth(source.getBitDepth());

						getFrame().setScanInfos(createYcckScanScript());
						allocateScanRows(getFrame().getScanInfos().size());

						for (int i = 0; i < getFrame().getScanInfos().size(); i++)
						{
							BitWriter2 writer2 = segmentHeaders.get(i);
							componentEncoders.addItem(new HuffmanEncoder(getFrame(), writer2));
						}

						break;
					}
					case 1: // progressive
					{
						getFrame()
							.setFrame(new SymbolHeader((byte)0xC2, createYccComponents()));
						getFrame().getFrame().setBitDepth(source.getBitDepth());
						getFrame().setScanInfos(createProgressiveYcckScript());
						allocateScanRows(getFrame().getScanInfos().size());

						for (int i = 0; i < getFrame().getScanInfos().size(); i++)
						{
							BitWriter2 writer2 = segmentHeaders.get(i);
							componentEncoders.addItem(new ProgressiveHuffmanEncoder(getFrame(), writer2));
						}

						break;
					}
					default:
					{
						throw new ArgumentOutOfRangeException("CompressionType");
					}
				}
				break;
			}
			default:
			{
				throw new ArgumentOutOfRangeException("ColorType");
			}
		}

		// The frame is sized from the bounds. The largest DC and AC table ids over the components
		// become getOriginX and getTileWidth, which the rest of the class uses as MCU dimensions
		// in blocks.
		SymbolHeader header = getFrame().getFrame();

		header.setTileHeight(getResources().getWidth() & 0xFFFF);
		header.setPitch(getResources().getHeight() & 0xFFFF);

		for (ComponentInfo c : header.getSymbols())
		{
			header.setOriginX(MathHelper.max(header.getOriginX(),
					c.getDcTableId() & 0xFF));
			header.setTileWidth(MathHelper.max(header.getTileWidth(),
					c.getAcTableId() & 0xFF));
		}

		for (ComponentInfo c : header.getSymbols())
		{
			// Per-component block counts, rounded up. For example, width 100, getOriginX 2 and a
			// DC id of 1 give ceil(100/16) = 7; a DC id of 2 gives ceil(200/16) = 13.
			c.precision = IntMath.ceilDivide((header.getTileHeight() & 0xFFFF) * (c.getDcTableId() & 0xFF), header.getOriginX() * 8);
			c.setMcuWidth(IntMath.ceilDivide((header.getPitch() & 0xFFFF) * (c.getAcTableId() & 0xFF), header.getTileWidth() * 8));
		}

		// recalculate rows
		int blockRows = IntMath.ceilDivide(header.getPitch() & 0xFFFF,
				header.getTileWidth() * 8);
		mcuRows = blockRows;

		// find actual width and stride
		int dataWidth = IntMath.roundUpToMultiple(header.getPitch() & 0xFFFF,
				header.getTileWidth() * 8);
		int dataHeight = IntMath.roundUpToMultiple(header.getTileHeight() & 0xFFFF,
				header.getOriginX() * 8);
		getFrame().setRestartCount(dataWidth / 8);
		getFrame().setBitsPerSample(dataHeight / 8);

		// Per-scan helper and state lists follow the script order set above.
		for (int i = 0; i < getFrame().getScanInfos().size(); i++)
		{
			componentBuffers.addItem(new JpegDctDecoder(getFrame()));
			HuffmanTable[] scanTables = null;
			// Supplied tables are used only when their count matches the script exactly; otherwise
			// every scan starts with null.
			if (tables != null && tables.size() == getFrame().getScanInfos().size())
			{
				scanTables = tables.get(i);
			}

			scanStates.addItem(new ScanState(scanTables));
		}
	}

	/**
	 Returns the value that setSource assigns to the high precision flag for the given source.
	*/
	public static boolean isProgressiveSource(RenderSettings source)
	{
		// Builds nothing. For color types 2 to 4 it returns true without checking bit depth,
		// compression mode or range values. For an unknown mode or color type it returns false,
		// where setSource throws.
		int jpegColor = source.getStep();

		if (source.getStep() == 4 && source.getPageList() != null)
		{
			jpegColor = 1;
		}

		switch (jpegColor)
		{
			case 0:
			case 1:
			{
				switch (source.getPageStart())
				{
					case 0:
					{
						if ((source.getBitDepth() & 0xFF) == 8)
						{
							return false;
						}
						else
						{
							if ((source.getBitDepth() & 0xFF) == 12)
							{
								return true;
							}
							else
							{
								throw new UnsupportedFormatException(
										"Jpeg DCT supports only 8 or 12 bits per sample.");
							}
						}
					}
					case 1:
					{
						return true;
					}
					default:
					{
						return false;
					}
				}
			}
			case 2:
			case 3:
			case 4:
			{
				return true;
			}
			default:
			{
				return false;
			}
		}
	}

	/**
	 Releases all buffers and streams held by the encoder.
	*/
	@Override
	protected void releaseManagedResources()
	{
		// Must run before frame is nulled below, because the loop bound comes from the frame's
		// scan list.
		for (int i = 0; i < getFrame().getScanInfos().size(); i++)
		{
			JpegOutputStream stream = rawBuffers.get(i);
			if (stream != null && !stream.isDisposed())
			{
				stream.dispose();
				stream = null;
			}
			StreamContainer buffer = huffmanBuffers.get(i);
			if (buffer != null && !buffer.isDisposed())
			{
				buffer.dispose();
				buffer = null;
			}
		}

		// Uses the channel count as the bound and drops each plane.
		int blocks = SystemArray.wrap(getCoefficients(), 1, true).getLength(0);
		for (int i = 0; i < blocks; i++)
		{
			getCoefficients()[i] = null;
		}

		// This header may be the source object itself; see setSource.
		if (frame.getImageHeader() != null)
		{
			frame.getImageHeader().dispose();
			frame.setImageHeader(null);
		}

		// Lists are cleared before the fields are nulled, and the superclass release runs last.
		segmentHeaders.clear();
		rawBuffers.clear();
		huffmanBuffers.clear();
		scanStates.clear();
		componentEncoders.clear();

		segmentHeaders = null;
		huffmanBuffers = null;
		rawBuffers = null;
		coefficients = null;
		frame = null;
		scanStates = null;
		componentEncoders = null;
		scanDecoder = null;
		super.releaseManagedResources();
	}

	/**
	 * Scan scripts use the array index, not the first constructor argument, as the component id,
	 * so 1-based and 0-based first arguments both map to the same indices.
	 */
	private static ComponentInfo[] createCmykComponents()
	{
		ComponentInfo[] info = new ComponentInfo[4];
		info[0] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		info[1] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1);
		info[2] = new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1);
		info[3] = new ComponentInfo((byte)4, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);

		return info;
	}

	private static ComponentInfo[] createYccComponents()
	{
		ComponentInfo[] info = new ComponentInfo[3];
		info[0] = new ComponentInfo((byte)0, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		info[1] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		info[2] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);

		return info;
	}

	private static ComponentInfo[] createRgbComponents()
	{
		ComponentInfo[] info = new ComponentInfo[3];
		// The first component differs from the other two: 2 instead of 1 in the second and third
		// arguments, and 0 instead of 1 in the last three.
		info[0] = new ComponentInfo((byte)1, (byte)2, (byte)2, (byte)0, (byte)0, (byte)0);
		info[1] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1);
		info[2] = new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1);

		return info;
	}

	private static ComponentInfo[] createGrayComponents()
	{
		ComponentInfo[] info = new ComponentInfo[1];
		info[0] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);

		return info;
	}

	/**
	 * Assembles the blocks of one MCU (or one block for single-component scans) at column line and
	 * row y of the current scan, in component order, ready for dequantization.
	 */
	private short[][] _extractBlocks(int line, int y)
	{
		ScanHeader scan = getFrame().getScanInfos().get(getFrame().index);
		// Interleaved scans use the largest factors that prepareScan found for every component.
		int dcStep = scan.getLastDc();
		int acStep = scan.getLastAc();
		int offset = scanStates.get(getFrame().index).offset;
		int j = 0;

		boolean group = scan.componentIds.length != 1;

		// Sized by the frame width, the blocks-per-MCU count from prepareScan.
		short[][] result = new short[getFrame().getWidth()][];

		// Line stride of a channel plane in samples.
		int stride = getFrame().getBitsPerSample() * 8;
		for (int i = 0; i < scan.componentIds.length; i++)
		{
			int k = 0;

			int component = scan.componentIds[i];
			ComponentInfo samples = getFrame().getFrame().getSymbols()[component];
			LineFilter filter = scanDecoder.getFilter(i);
			if (group == false)
			{
				// A single component covers as many frame blocks as map to one of its own blocks.
				// For example, a frame 14 block rows high and a component with getMcuWidth 7 give
				// acStep 2.
				dcStep = getFrame().getBitsPerSample() / samples.precision;
				acStep = getFrame().getRestartCount() / samples.getMcuWidth();
			}

			int height = 8 * acStep;
			int width = 8 * dcStep;
			// y times height times stride skips whole MCU rows, and subtracting offset moves the
			// absolute position into the strip buffer.
			int offs = (y * height * stride + line * width) - offset;

			short[] block = new short[dcStep * acStep * 64];

			for (int h = 0; h < height; h++)
			{
				// Copies the region one line at a time into a compact array with width samples per
				// line.
				System.arraycopy(coefficients[component], offs, block, k, width);
				k += width;
				offs += stride;
			}

			// A 1x1 region is already one 8x8 block.
			if (dcStep == 1 && acStep == 1)
			{
				result[j++] = block;
			}
			else
			{
				int blockStride = dcStep * 8;
				// Larger regions pass through the component's filter and are then cut into 8x8
				// blocks, getMcuCount down and getRestartInterval across; with both at 1, only the
				// top-left block is taken.
				filter.apply(block, blockStride);

				int hLim = samples.getMcuCount() * 8;
				int wLim = samples.getRestartInterval() * 8;

				for (int h = 0; h < hLim; h += 8)
				{
					for (int w = 0; w < wLim; w += 8)
					{
						short[] mcu = new short[64];

						int src = blockStride * h + w;

						int dst = 0;
						for (int r = 0; r < 8; r++)
						{
							System.arraycopy(block, src, mcu, dst, 8);
							src += blockStride;
							dst += 8;
						}

						result[j++] = mcu;
					}
				}
			}
		}

		return result;
	}

	private void writeStreamHeaders()
	{
		if (passMode == 1) // write compiled segments
		{
			// Uses the writer from the quant state installed by the stream-taking constructor.
			// Each per-scan buffer is rewound and copied whole, in script order.
			JpegOutputStream writer = getFrame().getQuantState().getWriter();

			for (int i = 0; i < getFrame().getScanInfos().size(); i++)
			{
				ByteStream stream = rawBuffers.get(i).getBaseStream();
				stream.setPosition(0L);
				StreamCopier.copyStream(stream, writer);
			}
		}
	}

	/**
	 * Collecting counterpart of encodeScan's write step for the current scan: same strip geometry,
	 * but blocks go to encodeOptimized. It returns built tables only on the strip that completes
	 * the scan and null otherwise, so prepareScan's stored huffTables stays null until that strip.
	 */
	private HuffmanTable[] finishScan()
	{
		JpegDctDecoder indexer = componentBuffers.get(getFrame().index);
		EncoderBase handler = componentEncoders.get(getFrame().index);
		// Preparation and table initialization happen once per scan, guarded by the helpers' own
		// flags.
		if (!indexer.isReady())
		{
			indexer.prepare();
		}

		if (!handler.isOptimized())
		{
			handler.initTables();
		}

		ScanHeader scan = getFrame().getCurrentScanInfo();
		ScanState state = scanStates.get(getFrame().index);
		int blockRow = IntMath.ceilDivide(getFrame().getFrame().getPitch() & 0xFFFF, 8);
		int imgRows = state.row + stepY > mcuRows ? mcuRows - state.row : stepY;
		int imgCols = state.column + stepX > blockRow ? blockRow - state.column : stepX;

		boolean grouped = scan.componentIds.length > 1;

		if (!grouped && getFrame().getFrame().isPacked()) // packed mcus
		{
			ComponentInfo ci = getFrame().getFrame().getSymbols()[scan.componentIds[0]];
			int samples = getFrame().getBitsPerSample() / ci.precision;
			int mcusPerScan = getFrame().getRestartCount() / ci.getMcuWidth();
			if (mcusPerScan > 1)
			{
				grouped = true;
			}
		}

		int pos = grouped ? state.row : state.column;
		int max = grouped ? pos + imgRows : pos + imgCols;

		{
			for (int i = pos; i < max; i++)
			{
				for (int j = 0; j < getFrame().getFrame().getOriginY(); j++)
				{
					handler.encodeOptimized(indexer.dequantize(_extractBlocks(j, i)));
				}
			}
		}

		// Advances exactly as encodeScan does, so both passes see the same strip offsets.
		state.offset += imgCols * getFrame().getBitsPerSample() * 64;

		state.column += imgCols;
		state.row += imgRows;

		if (state.column == blockRow)
		{
			// scan complete
			return handler.buildTables();
		}

		return null;
	}

	/**
	 * One interleaved scan over all four components.
	 */
	private GenericList2<ScanHeader>
			createCmykScanScript()
	{
		GenericList2<ScanHeader> list = new GenericList2<ScanHeader>();
		ScanHeader header;

		header = new ScanHeader();
		header.componentIds = new int[] { 0, 1, 2, 3 };
		list.addItem(header);

		return list;
	}

	/**
	 * One interleaved scan over three components.
	 */
	private GenericList2<ScanHeader>
			createYcckScanScript()
	{
		GenericList2<ScanHeader> list = new GenericList2<ScanHeader>();
		ScanHeader header;

		header = new ScanHeader();
		header.componentIds = new int[] { 0, 1, 2 };
		list.addItem(header);

		return list;
	}

	/**
	 * Six passes, each adding one single-component scan per component in order, for 24 scans. The
	 * first two arguments take the ranges 0-0, 1-5, 6-63 and 1-63; the later passes repeat ranges
	 * with different remaining values.
	 */
	private GenericList2<ScanHeader>
			createProgressiveCmykScript()
	{
		GenericList2<ScanHeader> list = new GenericList2<ScanHeader>();
		ScanHeader header;

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte)0, (byte)0, 0, 1, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte)1, (byte)(1 + 4), 0, 2, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte)(1 + 5), (byte)(64 - 1), 0, 2, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte)1, (byte)(64 - 1), 2, 1, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte)0, (byte)0, 1, 0, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte)1, (byte)(64 - 1), 1, 0, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		return list;
	}

	/**
	 * The same six passes for three components, giving 18 scans.
	 */
	private GenericList2<ScanHeader>
			createProgressiveYcckScript()
	{
		GenericList2<ScanHeader> list = new GenericList2<ScanHeader>();
		ScanHeader header;

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte)0, (byte)0, 0, 1, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte)1, (byte)(1 + 4), 0, 2, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte)(1 + 5), (byte)(64 - 1), 0, 2, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte)1, (byte)(64 - 1), 2, 1, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte)0, (byte)0, 1, 0, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte)1, (byte)(64 - 1), 1, 0, 1);
			header.componentIds = new int[] { i };
			list.addItem(header);
		}

		return list;
	}

	/**
	 * Replaces both maps and sets only quantization table 0 from the standard luminance table. The
	 * Huffman map stays empty until prepareScan loads collected tables.
	 */
	private void setupCmykTables()
	{
		getFrame().setAcMap(new HashDictionary<Byte, QuantTable>());
		getFrame().setHuffmanMap(new
				HashDictionary<Byte, HuffmanTable>());

		getFrame().getAcMap().set(Byte.valueOf((byte)0), QuantTable
				.createScaled((byte)0, StandardTables.LUMA_QUANT, source.getScaleFactor(), true)
				.copy());
	}

	/**
	 * Fills the existing Huffman map, so a map must already exist. Keys are the first argument
	 * times 16 plus the second: 0 and 1 for the DC tables, 16 and 17 for AC.
	 */
	private void setupYcckTables()
	{
		getFrame().getHuffmanMap().set(Byte.valueOf((byte)0), new HuffmanTable((byte)0, (byte)0, StandardTables.DC_LUMA_BITS,
				StandardTables.DC_LUMA_VALUES));

		getFrame().getHuffmanMap().set(Byte.valueOf((byte)1), new HuffmanTable((byte)0, (byte)1,
				StandardTables.DC_CHROMA_BITS, StandardTables.DC_CHROMA_VALUES));

		getFrame().getHuffmanMap().set(Byte.valueOf((byte)16), new HuffmanTable((byte)1, (byte)0,
				StandardTables.AC_LUMA_BITS, StandardTables.AC_LUMA_VALUES));

		getFrame().getHuffmanMap().set(Byte.valueOf((byte)17), new HuffmanTable((byte)1, (byte)1,
				StandardTables.AC_CHROMA_BITS, StandardTables.AC_CHROMA_VALUES));
	}

	/**
	 * One interleaved scan over three components.
	 */
	private GenericList2<ScanHeader>
			createRgbScanScript()
	{
		GenericList2<ScanHeader> list = new GenericList2<ScanHeader>();
		ScanHeader header;

		header = new ScanHeader();
		header.componentIds = new int[] { 0, 1, 2 };
		list.addItem(header);

		return list;
	}

	/**
	 * Replaces both maps and scales quantization tables 0 and 1 from the Adobe tables by
	 * source.getScaleFactor(); the Huffman map is left empty.
	 */
	private void setupAdobeTables()
	{
		getFrame().setAcMap(new HashDictionary<Byte, QuantTable>());
		getFrame().setHuffmanMap(new
				HashDictionary<Byte, HuffmanTable>());

		getFrame().getAcMap().set(Byte.valueOf((byte)0), QuantTable
				.createScaled((byte)0, AdobeTables.ADOBE_QUANT_LUMA, source.getScaleFactor(), true)
				.copy());

		getFrame().getAcMap().set(Byte.valueOf((byte)1), QuantTable
				.createScaled((byte)1, AdobeTables.ADOBE_QUANT_CHROMA, source.getScaleFactor(), true)
				.copy());
	}

	/**
	 * Same as setupAdobeTables, but using the extended quantization tables.
	 */
	private void setupExtendedTables()
	{
		getFrame().setAcMap(new HashDictionary<Byte, QuantTable>());
		getFrame().setHuffmanMap(new
				HashDictionary<Byte, HuffmanTable>());

		getFrame().getAcMap().set(Byte.valueOf((byte)0), QuantTable
				.createScaled((byte)0, ExtendedTables.EXTENDED_QUANT_LUMA, source.getScaleFactor(), true)
				.copy());

		getFrame().getAcMap().set(Byte.valueOf((byte)1), QuantTable
				.createScaled((byte)1, ExtendedTables.EXTENDED_QUANT_CHROMA, source.getScaleFactor(), true)
				.copy());
	}

	/**
	 * One scan of component 0.
	 */
	private GenericList2<ScanHeader>
			createGrayScanScript()
	{
		GenericList2<ScanHeader> list = new GenericList2<ScanHeader>();
		ScanHeader header;

		header = new ScanHeader();
		header.componentIds = new int[] { 0 };
		list.addItem(header);

		return list;
	}

	/**
	 * Six single-component scans of component 0, using the same argument pattern as the
	 * per-component progressive scripts.
	 */
	private GenericList2<ScanHeader>
			createGraySequentialScript()
	{
		GenericList2<ScanHeader> list = new GenericList2<ScanHeader>();
		ScanHeader header;

		header = new ScanHeader((byte)0, (byte)0, 0, 1, new int[] { 0 });
		list.addItem(header);
		header = new ScanHeader((byte)1, (byte)(1 + 4), 0, 2, new int[] { 0 });
		list.addItem(header);
		header = new ScanHeader((byte)(1 + 5), (byte)(64 - 1), 0, 2, new int[] { 0 });
		list.addItem(header);
		header = new ScanHeader((byte)1, (byte)(64 - 1), 2, 1, new int[] { 0 });
		list.addItem(header);

		header = new ScanHeader((byte)0, (byte)0, 1, 0, new int[] { 0 });
		list.addItem(header);
		header = new ScanHeader((byte)1, (byte)(64 - 1), 1, 0, new int[] { 0 });
		list.addItem(header);

		return list;
	}

	/**
	 * Resets both maps and installs quantization tables 0 and 1 from the standard tables. The flag
	 * is only forwarded to createScaled and does not change the field of the same name.
	 */
	private void disposeCore(boolean highPrecision)
	{
		getFrame().setAcMap(new HashDictionary<Byte, QuantTable>());
		getFrame().setHuffmanMap(new
				HashDictionary<Byte, HuffmanTable>());

		getFrame().getAcMap().set(Byte.valueOf((byte)0), QuantTable
				.createScaled((byte)0, StandardTables.LUMA_QUANT, source.getScaleFactor(), highPrecision)
				.copy());

		getFrame().getAcMap().set(Byte.valueOf((byte)1), QuantTable
				.createScaled((byte)1, StandardTables.CHROMA_QUANT, source.getScaleFactor(), highPrecision)
				.copy());
	}

	/**
	 * Ten scans: the first and seventh interleave components 0 to 2, and the rest cover one
	 * component each. The list starts with capacity 10.
	 */
	private GenericList2<ScanHeader>
			createProgressiveGrayScript()
	{
		GenericList2<ScanHeader> list = new GenericList2<ScanHeader>(10);
		ScanHeader header;

		header = new ScanHeader((byte)0, (byte)0, 0, 1, new int[] { 0, 1, 2 });
		list.addItem(header);
		header = new ScanHeader((byte)1, (byte)(1 + 4), 0, 2, new int[] { 0 });
		list.addItem(header);
		header = new ScanHeader((byte)1, (byte)(64 - 1), 0, 1, new int[] { 2 });
		list.addItem(header);
		header = new ScanHeader((byte)1, (byte)(64 - 1), 0, 1, new int[] { 1 });
		list.addItem(header);

		header = new ScanHeader((byte)(1 + 5), (byte)(64 - 1), 0, 2, new int[] { 0 });
		list.addItem(header);
		header = new ScanHeader((byte)1, (byte)(64 - 1), 2, 1, new int[] { 0 });
		list.addItem(header);

		header = new ScanHeader((byte)0, (byte)0, 1, 0, new int[] { 0, 1, 2 });
		list.addItem(header);

		header = new ScanHeader((byte)1, (byte)(64 - 1), 1, 0, new int[] { 2 });
		list.addItem(header);
		header = new ScanHeader((byte)1, (byte)(64 - 1), 1, 0, new int[] { 1 });
		list.addItem(header);
		header = new ScanHeader((byte)1, (byte)(64 - 1), 1, 0, new int[] { 0 });
		list.addItem(header);

		return list;
	}

	/**
	 * Configures the current scan (frame.index) before its blocks are cut. Single-component scans
	 * treat one block as the MCU; interleaved scans derive each component's MCU shape and the
	 * block-to-component map. It then rebuilds scanDecoder and either runs the collecting step or
	 * loads and writes Huffman tables.
	 */
	private void prepareScan()
	{
		ScanHeader header = getFrame().getScanInfos().get(getFrame().index);
		ScanState offset = scanStates.get(getFrame().index);

		if (header.componentIds.length == 1)
		{
			ComponentInfo info = getFrame().getFrame().getSymbols()[header.componentIds[0]];

			// The component's own block count across becomes the column count.
			getFrame().getFrame().setOriginY(info.precision);
			getFrame().setBlockStride(info.getMcuWidth());

			getFrame().getFrame().getSymbols()[header.componentIds[0]].setRestartInterval(1);
			getFrame().getFrame().getSymbols()[header.componentIds[0]].setMcuCount(1);
			getFrame().getFrame().getSymbols()[header.componentIds[0]].setBlockCount(1);

			getFrame().getFrame().getSymbols()[header.componentIds[0]]
				.setSpectralStart(info.getAcTableId() & 0xFF);
			getFrame().getFrame().getSymbols()[header.componentIds[0]].setWidth(1);
			getFrame().getFrame().getSymbols()[header.componentIds[0]].setHeight(1);

			// The block-to-component map holds just this component.
			header.setCoefficients(new int[1]);
			header.getCoefficients()[0] = header.componentIds[0];

			getFrame().setWidth(1);
			header.setLastDc(1);
			header.setLastAc(1);

		}
		else
		{
			// MCU columns and rows across the frame, rounded up.
			getFrame().getFrame().setOriginY(IntMath.ceilDivide(getFrame()
					.getFrame().getTileHeight() & 0xFFFF, getFrame().getFrame().getOriginX() * 8));
			getFrame().setBlockStride(IntMath.ceilDivide(getFrame().getFrame().getPitch() & 0xFFFF, getFrame().getFrame().getTileWidth() * 8));

			getFrame().setWidth(0);
			header.setLastDc(0);
			header.setLastAc(0);

			for (int k = 0; k < header.componentIds.length; k++)
			{
				ComponentInfo info = getFrame().getFrame().getSymbols()[header.componentIds[k]];

				info.setRestartInterval(info.getDcTableId() & 0xFF);
				info.setMcuCount(info.getAcTableId() & 0xFF);
				// lastDc and lastAc end as the largest factors in the scan, which _extractBlocks
				// uses as region size.
				header.setLastDc(MathHelper.max(header.getLastDc(),
						info.getDcTableId() & 0xFF));
				header.setLastAc(MathHelper.max(header.getLastAc(),
						info.getAcTableId() & 0xFF));
				info.setBlockCount(info.getMcuCount() * info.getRestartInterval());

				// Block counts are recomputed as in setSource.
				info.precision = IntMath.ceilDivide((getFrame().getFrame().getTileHeight() & 0xFFFF) * (info.getDcTableId() & 0xFF), getFrame().getFrame().getOriginX() * 8);
				info.setMcuWidth(IntMath.ceilDivide((getFrame().getFrame().getPitch() & 0xFFFF) * (info.getAcTableId() & 0xFF), getFrame().getFrame().getTileWidth() * 8));

				// Blocks of this component in the last MCU column. For example, 7 blocks with 2
				// per MCU leave 7 % 2 = 1; an exact fit falls back to the full count.
				int c = info.precision % info.getRestartInterval();
				if (c == 0)
				{
					c = info.getRestartInterval();
				}

				info.setWidth(c);

				c = info.getMcuWidth() % info.getMcuCount();
				if (c == 0)
				{
					c = info.getMcuCount();
				}

				info.setHeight(c);

				// Appends the component id once per block it has in an MCU. For example, factors
				// 2x2, 1x1 and 1x1 give the map 0,0,0,0,1,2 and a frame width of 6.
				c = info.getBlockCount();
				while (c-- > 0)
				{
					header.getCoefficients()[getFrame().getWidth()] = header.componentIds[k];
					getFrame().setWidth(getFrame().getWidth() + 1);
				}
			}
		}

		scanDecoder = new ComponentFilters(getFrame().getCurrentScanInfo().componentIds,
				getFrame().getFrame());

		// Collect mode only does work when tables must be built.
		if (highPrecision && passMode == 0)
		{
			// Overwritten on every strip; non-null only after the strip that completes the scan.
			offset.huffTables = finishScan();
		}

		if (passMode == 1)
		{
			if (highPrecision)
			{
				// Loaded tables replace map entries with the same info byte.
				if (offset.huffTables != null)
				{
					for (HuffmanTable huff : offset.huffTables)
					{
						getFrame().getHuffmanMap().set(Byte.valueOf(huff.info), huff);
					}
				}
			}

			// Writes each map table not yet reported as written into this scan's buffer, ahead of
			// the scan header that encodeScan writes.
			Iterator iterator = getFrame().getHuffmanMap().getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					HuffmanTable table = (HuffmanTable)iterator.next();
					if (!table.isWritten())
					{
						HuffmanTable.writeTables(segmentHeaders
								.get(getFrame().index).getWriter(), new HuffmanTable[] { table });
					}
				}
			}
			finally
			{
				// The iterator is disposed whenever it is closeable, even if writing throws.
				if (NumberUtil.is(iterator, CloseableIterator.class))
				{
					((CloseableIterator)iterator).dispose();
				}
			}
		}
	}

	/**
	 * encodeScan writes scan headers only while this is false.
	 */
	private boolean _headersWritten = false;
	/**
	 * Absolute sample index where encodeNextStrip's current strip starts; grows by one strip per
	 * call.
	 */
	private int byteBase = 0;
	/**
	 * Block rows already transformed by encodeNextStrip; reaching the restart count triggers table
	 * generation.
	 */
	private int rowsDone = 0;

	/**
	 * Copies one 8x8 block of channel c, starting at sample column x and absolute line y, in
	 * row-major order, translated through byteBase.
	 */
	private short[] _extractBlock(int c, int x, int y)
	{
		short[] offsets = new short[64];

		int offs = y;

		for (int i = 0; i < 8; i++, offs++)
		{
			for (int l = x, j = 0; l < x + 8; l++, j++)
			{
				offsets[j + i * 8] = coefficients
					[c][offs * getFrame().getBitsPerSample() * 8 + l - byteBase];
			}
		}

		return offsets;
	}

	/**
	 * Creates the three index-aligned per-scan objects. It must run after the script is set and
	 * before encoders are created, since each encoder receives segmentHeaders.get(i).
	 */
	private void allocateScanRows(int count)
	{
		for (int i = 0; i < count; i++)
		{
			StreamContainer arr = StreamCache.allocate(0L);
			huffmanBuffers.addItem(arr);

			JpegOutputStream stream = new JpegOutputStream(arr.getBaseStream());
			rawBuffers.addItem(stream);
			BitWriter2 writer = new BitWriter2(stream);
			segmentHeaders.addItem(writer);
		}
	}

	/**
	 * Per-scan progress: offset is the absolute sample index of the strip start, column counts
	 * block rows done, and row counts MCU rows done.
	 */
	static class ScanState
	{
		public int offset;
		public int column;
		public int row;

		/**
		 * Supplied through the constructor's table list, or produced by finishScan in collect
		 * mode.
		 */
		public HuffmanTable[] huffTables;

		public ScanState(HuffmanTable[] tables)
		{
			huffTables = tables;
		}

		public final void reset()
		{
			offset = 0;
			column = 0;
			row = 0;
			huffTables = null;
		}
	}
}
