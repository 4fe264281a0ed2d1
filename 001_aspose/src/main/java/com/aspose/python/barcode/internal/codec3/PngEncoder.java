/*
 * Encodes component planes of short samples as predictor differences coded with Huffman tables,
 * using JPEG frame, scan and table types. A constructor turns render settings into a FrameState,
 * which holds the component layout, one scan, the sampling factors and the plane size. It then
 * allocates one plane per component and attaches a BitWriter2 over the output stream. The caller
 * fills getPlanes before calling encode, which filters multi-component planes, predicts, counts
 * symbols to build tables and writes tables, scan header and data into a per-scan buffer. That
 * buffer is then copied to the output.
 */
package com.aspose.python.barcode.internal.codec3;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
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
import com.aspose.python.barcode.internal.jpeg3.ScanHeader;
import com.aspose.python.barcode.internal.jpeg3.SymbolHeader;
import com.aspose.python.barcode.internal.jpeg5.HuffmanEncoder2;
import com.aspose.python.barcode.internal.jpeg6.PixelFilter;
import com.aspose.python.barcode.internal.jpeg6.PixelFilterSet;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.renderoptions.PagedRenderSettings;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PngEncoder extends DisposableBase
{
	/**
	 * Frame, scan, table and size state that every step reads and writes; its index selects the
	 * current scan, and encode sets it to 0.
	 */
	private FrameState job;
	/**
	 * Copy of the bounds; initScan turns its width into the frame's tileHeight and its height into
	 * the frame's pitch.
	 */
	private IntRect context = new IntRect();

	/**
	 * This list and the three below run in parallel by scan index: a cached container, the output
	 * stream over it, a bit writer over that stream and a Huffman encoder over that writer.
	 */
	private GenericList2<StreamContainer> results;
	private GenericList2<JpegOutputStream> streams;
	private GenericList2<BitWriter2> states;
	/**
	 * One array per frame component, bitsPerSample * restartCount samples long and laid out row by
	 * row with bitsPerSample samples per row.
	 */
	private short[][] planes;
	private GenericList2<HuffmanEncoder2> rowCoders;


	public final FrameState getJob()
	{
		return this.job;
	}

	public final short[][] getPlanes()
	{
		return this.planes;
	}

	/**
	 * Bounds are copied before initForImage because initScan reads context. allocatePlanes has to
	 * follow initScan because it needs the component count and plane size.
	 */
	public PngEncoder(IntRect bounds, RenderSettings settings, JpegOutputStream stream)
	{
		this.rowCoders = new GenericList2<HuffmanEncoder2>();
		this.streams = new GenericList2<JpegOutputStream>();
		this.results = new GenericList2<StreamContainer>();
		this.states = new GenericList2<BitWriter2>();

		bounds.copyTo(this.context);

		initForImage(settings);
		allocatePlanes();

		// All final output goes through this writer; flushStreams appends the per-scan buffers to
		// its stream.
		job.setQuantState(new BitWriter2(stream));
	}

	/**
	 * Does the same setup as the public constructor, but takes the component header and scan list
	 * directly instead of deriving them from the color type.
	 */
	PngEncoder(IntRect bounds, RenderSettings settings, SymbolHeader header, GenericList2<ScanHeader> scans, JpegOutputStream stream)
	{
		this.rowCoders = new GenericList2<HuffmanEncoder2>();
		this.streams = new GenericList2<JpegOutputStream>();
		this.results = new GenericList2<StreamContainer>();
		this.states = new GenericList2<BitWriter2>();
		bounds.copyTo(this.context);
		initScan(settings, header, scans);
		allocatePlanes();
		job.setQuantState(new BitWriter2(stream));
	}

	public final void encode(JpegOutputStream stream)
	{
		ScanHeader scanHeader;
		boolean multi;
		HuffmanTable[] tables;
		BitWriter2 writer;
		HuffmanEncoder2 encoder;
		int stride, rows, i, length2, j;
		short[] array;

		// Only the first scan is encoded; initScan rejects scan lists with more than one entry.
		this.job.index = 0;

		scanHeader = this.job.getScanInfos().getAt(this.job.index);
		multi = scanHeader.componentIds.length > 1;
		short[][] data;

		// With several components the filters run on the planes before prediction, so the
		// predictors read whatever the filters leave; a single component is predicted unfiltered.
		if (multi)
		{
			PixelFilterSet filters = new PixelFilterSet(job);
			applyScanFilter(filters);
			data = this.applyPredictors();
		}
		else
		{
			data = this.applyPredictors();
		}

		// setupPasses must run before collectEncoded and the write loop, because gatherPass relies
		// on the restart interval, MCU count and job width it sets.
		setupPasses(data);
		// Tables come from a counting pass over exactly the data that the write pass below emits.
		tables = collectEncoded(data);

		// Each built table replaces the map entry for its info key; initDictionary pre-filled keys
		// 0 to 3 with null.
		for (HuffmanTable table : tables)
		{
			this.job.getHuffmanMap().set(table.info, table);
		}

		writer = states.getAt(this.job.index);

		// Pass count 0 writes tables and data, 2 writes only tables and 1 writes only the scan
		// header and data; any other count writes neither, but the buffers are still flushed.
		if (this.job.getImageHeader().getPassCount() == 0 || this.job.getImageHeader().getPassCount() == 2)
		{
			for (HuffmanTable it : tables)
			{
				HuffmanTable table0 = it;
				HuffmanTable.writeTables(writer.getWriter(), new HuffmanTable[] { table0 });
			}
		}

		if (this.job.getImageHeader().getPassCount() == 0 || this.job.getImageHeader().getPassCount() == 1)
		{
			encoder = this.rowCoders.getAt(this.job.index);
			// The tables are assigned only after the map holds the newly built ones.
			encoder.assignTables();
			ScanHeader.writeScanHeader(this.streams.getAt(this.job.index), this.getJob().getFrame(), scanHeader);

			if (multi)
			{
				// Example when originX and tileWidth are 1 and the image is 10 by 6: stride is
				// ceil(6 / 1) = 6 and rows is ceil(10 / 1) = 10, giving 60 passes.
				stride = IntMath.ceilDivide(this.job.getFrame().getPitch() & 65535, this.job.getFrame().getTileWidth());
				rows = IntMath.ceilDivide(this.job.getFrame().getTileHeight() & 65535, this.job.getFrame().getOriginX());

				// Stride is the outer loop and rows the inner one, the same order as in
				// collectEncoded, so symbols are written in the order they were counted.
				for (j = 0; j < stride; j++)
				{
					for (i = 0; i < rows; i++)
					{
						encoder.writeCoefficients(gatherPass(i, j, data));
					}
				}
			}
			else
			{
				// A single component is written as one DC value per predicted difference, in plane
				// order.
				array = data[0];
				length2 = array.length;

				for (i = 0; i < length2; i++)
				{
					encoder.writeDcCoefficient(array[i]);
				}
			}

			// Flushing happens before flushStreams copies the scan buffer to the output.
			encoder.flush();
		}

		flushStreams();
	}

	final void initForImage(RenderSettings settings)
	{
		SymbolHeader header;
		GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();

		PagedRenderSettings pagedSettings;
		pagedSettings = NumberUtil.tryCast(settings, PagedRenderSettings.class);

		// a stepped image with a page list is encoded like an RGB image
		switch (settings.getStep() == 4 && settings.getPageList() != null ? 1 : settings.getStep())
		{
			// Step 0 gives one component, steps 1 and 4 give three and steps 2 and 3 give four;
			// any other step throws ArgumentOutOfRangeException.
			case 0:
				{
					header = new SymbolHeader((byte)195, PngEncoder.grayComponents());
					scans = PngEncoder.grayscaleScans();
					break;
				}
			case 1:
				{
					// When page specs are present, they replace the default three-component list.
					if (pagedSettings == null || pagedSettings.getPageSpecs() == null)
						header = new SymbolHeader((byte)195, PngEncoder.rgbComponents());
					else
						header = new SymbolHeader((byte)195, pagedSettings.getPageSpecs());

					scans = PngEncoder.rgbScans();
					break;
				}
			case 4:
				{
					// Palette images use the same component and scan layout as RGB.
					header = new SymbolHeader((byte)195, PngEncoder.paletteComponents());
					scans = PngEncoder.paletteScans();
					break;
				}
			case 2:
			case 3:
				{
					header = new SymbolHeader((byte)195, PngEncoder.rgbaComponents());
					scans = PngEncoder.rgbaScans();
					break;
				}
			default:
				{
					throw new ArgumentOutOfRangeException("ColorType");
				}
		}

		this.initScan(settings, header, scans);
	}

	final void initScan(RenderSettings settings, SymbolHeader header, GenericList2<ScanHeader> scans)
	{
		this.job = new FrameState();

		PagedRenderSettings paged1 = NumberUtil.tryCast(settings, PagedRenderSettings.class);
		// Settings that are already PagedRenderSettings are used directly; any others are wrapped.
		this.job.setImageHeader(paged1 != null ? paged1 : new PagedRenderSettings(settings));

		this.job.setFrame(header);
		this.job.setScanInfos(scans);

		// Because several scans are rejected, each per-scan list below holds exactly one entry.
		if (this.job.getScanInfos().size() > 1)
		{
			throw new NotSupportedException("Only one scan is supported at the moment.");
		}

		this.initDictionary();
		// The writers must exist before the encoders, since each encoder is built over the writer
		// at the same index.
		this.createStates(this.job.getScanInfos().size());

		for (int i1 = 0; i1 < this.job.getScanInfos().size(); i1++)
		{
			BitWriter2 writer = states.getAt(i1);
			HuffmanEncoder2 encoder = new HuffmanEncoder2(this.job, writer);
			this.rowCoders.add3(encoder);
		}

		// The frame takes the bit depth. originX is raised to the largest sampling factor by the loop below.
		this.job.getFrame().setBitDepth(this.job.getImageHeader().getBitDepth());
		// Masking with 65535 keeps the low 16 bits as an unsigned value.
		this.job.getFrame().setTileHeight(context.getWidth() & 65535);
		this.job.getFrame().setPitch(context.getHeight() & 65535);

		// the frame keeps the largest sampling factors of all components
		for (ComponentInfo component : this.job.getFrame().getSymbols())
		{
			if (this.job.getFrame().getOriginX() < (component.getDcTableId() & 0xff))
				this.job.getFrame().setOriginX(component.getDcTableId() & 0xff);
			if (this.job.getFrame().getTileWidth() < (component.getAcTableId() & 0xff))
				this.job.getFrame().setTileWidth(component.getAcTableId() & 0xff);
		}

		// With several components the plane size is rounded up so that whole MCUs fit: a width of
		// 11 with originX 2 gives bitsPerSample 12. A single component keeps the exact size.
		if (this.job.getFrame().getSymbols().length > 1)
		{
			this.job.setBitsPerSample(IntMath.roundUpToMultiple(this.job.getFrame().getTileHeight() & 0xffff, this.job.getFrame().getOriginX()));
			this.job.setRestartCount(IntMath.roundUpToMultiple(this.job.getFrame().getPitch() & 0xffff, this.job.getFrame().getTileWidth()));
		}
		else
		{
			this.job.setBitsPerSample(this.job.getFrame().getTileHeight() & 65535);
			this.job.setRestartCount(this.job.getFrame().getPitch() & 65535);
		}
	}

	/**
	 * Replaces each sample by its difference from a prediction. It returns one array per scan
	 * component of (width / sampleX) * (height / sampleY) values, where sampleX and sampleY are
	 * the frame's largest factors divided by the component's own.
	 */
	private short[][] applyPredictors()
	{
		int predictor;
		short previous;

		ScanHeader scan = this.job.getScanInfos().getAt(this.job.index);
		int width = this.job.getBitsPerSample();
		int height = this.job.getRestartCount();
		short[][] results1 = new short[scan.componentIds.length][];

		for (int k = 0; k < scan.componentIds.length; k++)
		{
			int component = scan.componentIds[k];
			ComponentInfo info = this.job.getFrame().getSymbols()[component];
			int sampleX = this.job.getFrame().getOriginX() / (info.getDcTableId() & 0xff);
			int sampleY = this.job.getFrame().getTileWidth() / (info.getAcTableId() & 0xff);

			short[] result = new short[(width / sampleX) * (height / sampleY)];

			short[] buffer = this.planes[component];
			short[] destination = result;
			// Results are stored by component number, so scans listing components 0..n-1, as all
			// built-in scans do, fill every slot.
			results1[component] = destination;

			int offset = 0;

			for (int y = 0; y < height; y = y + sampleY, offset++)
			{
				// beginning is where this output row starts, start where the input row starts and
				// above where the previous sampled input row starts; above is only read when y >
				// 0.
				int beginning = offset * (width / sampleX);
				int start = y * width;
				int above = start - (sampleY * width);

				int end = 0;

				for (int x = 0; x < width; x = x + sampleX, end++)
				{
					previous = buffer[start + x];

					// Example at 8 bits: the offset is 1 << 7 = 128, so a first sample of 200 is
					// stored as 72.
					if (x == 0 && y == 0)
					{
						// the first sample is predicted from half of the sample range
						destination[0] = (short)(previous - (short)(1 << (this.job.getFrame().getBitDepth() & 0xff) - 1));
					}
					else
					{
						// the first row uses the left neighbour, the first column the upper one
						if (x > 0 && y == 0)
						{
							predictor = 1;
						}
						else if (x == 0 && y > 0)
						{
							predictor = 2;
						}
						else
						{
							// Inner samples use the predictor held in the scan's spectralStart;
							// every built-in scan sets 7, which averages the left and upper
							// neighbours.
							predictor = scan.spectralStart & 0xff;
						}

						switch (predictor)
						{
							case 1:
								{
									// The short cast truncates each difference to 16 bits.
									destination[beginning + end] = (short)(previous - buffer[start + (x - sampleX)]);
									break;
								}
							case 2:
								{
									destination[beginning + end] = (short)(previous - buffer[above + x]);
									break;
								}
							case 3:
								{
									destination[beginning + end] = (short)(previous - buffer[above + (x - sampleX)]);
									break;
								}
							case 4:
								{
									destination[beginning + end] = (short)(previous -
											buffer[start + (x - sampleX)] -
											buffer[above + x] +
											buffer[above + (x - sampleX)]);
									break;
								}
							case 5:
								{
									destination[beginning + end] = (short)(previous -
											buffer[start + (x - sampleX)] -
											(buffer[above + x] - buffer[above + (x - sampleX)]) / 2);
									break;
								}
							case 6:
								{
									destination[beginning + end] = (short)(previous -
											buffer[above + x] -
											(buffer[start + (x - sampleX)] - buffer[above + (x - sampleX)]) / 2);
									break;
								}
							case 7:
								{
									// Example: left 100, above 104 and current 103 give 103 - 204
									// / 2 = 1.
									destination[beginning + end] = (short)(previous -
											((buffer[start + (x - sampleX)] +
											  buffer[above + x]) / 2));
									break;
								}
							// Predictor values outside 1 to 7 throw NotSupportedException.
							default:
								{
									throw new NotSupportedException("predictor");
								}
						}
					}
				}
			}
		}
		return results1;
	}

	/**
	 * Rewinds each per-scan buffer and appends it, in scan order, to the final writer's stream.
	 */
	private void flushStreams()
	{
		BitWriter2 state = this.job.getQuantState();
		JpegOutputStream outStream = state.getWriter();

		for (int i = 0; i < this.job.getScanInfos().size(); i++)
		{
			JpegOutputStream stream = streams.getAt(i);
			ByteStream inStream = stream.getBaseStream();
			inStream.setPosition(0L);
			StreamCopier.copyStream(inStream, outStream);
		}
	}

	/**
	 * Builds one pass: for each scan component it copies mcuCount rows of restartInterval samples,
	 * starting at column * restartInterval + row * mcuCount * sample. The result length is the job
	 * width that setupPasses set. Example with three components and all factors 1: the pass is the
	 * three differences at x = column, y = row.
	 */
	private short[] gatherPass(int column, int row, short[][] planes)
	{
		int[] array;

		ComponentInfo component;
		int counter3, blockWidth, blockHeight, k, m, scanNumComponent, offset;

		short[] pixels = new short[this.job.getWidth()];

		ScanHeader scan = this.job.getScanInfos().getAt(this.job.index);

		int samples = this.job.getBitsPerSample();

		int offset2 = 0;
		array = scan.componentIds;
		int length = array.length;

		for (k = 0; k < length; k++)
		{
			scanNumComponent = array[k];

			component = this.job.getFrame().getSymbols()[scanNumComponent];
			int sample = ((samples * (component.getDcTableId() & 255)) / this.job.getFrame().getOriginX());
			int position = (column * component.getRestartInterval()) + ((row * component.getMcuCount()) * sample);
			blockHeight = component.getMcuCount();

			for (m = 0; m < blockHeight; m++)
			{
				blockWidth = component.getRestartInterval();

				for (counter3 = 0; counter3 < blockWidth; counter3++)
				{
					offset = counter3;
					pixels[offset2++] = planes[scanNumComponent][offset + position];
				}

				// Advances by one plane row of bitsPerSample samples.
				position += samples;
			}
		}
		return pixels;
	}

	/**
	 * Runs the filter chosen by each component's id at every originX-th column and every
	 * tileWidth-th row of that component's plane.
	 */
	private void applyScanFilter(PixelFilterSet filters)
	{
		int i, j, k;

		ScanHeader scan = this.job.getScanInfos().getAt(this.job.index);

		for (i = 0; i < scan.componentIds.length; i++)
		{
			int component = scan.componentIds[i];
			ComponentInfo info = this.job.getFrame().getSymbols()[component];

			short[] plane = this.planes[component];

			PixelFilter filter = filters.getFilter(info.getComponentId() & 0xff);

			for (j = 0; j < this.job.getRestartCount(); j = j + this.job.getFrame().getTileWidth())
			{
				for (k = 0; k < this.job.getBitsPerSample(); k = k + this.job.getFrame().getOriginX())
				{
					filter.apply(plane, k, j);
				}
			}
		}
	}

	/**
	 * Records the pass layout that gatherPass and the encoders use: each component's restart
	 * interval, MCU count and block count, the slot-to-component list and the job width.
	 */
	private void setupPasses(short[][] planes)
	{
		ScanHeader scan = this.job.getScanInfos().getAt(this.job.index);

		int counter;

		// A single component is coded one sample per pass: one slot, interval and count set to 1,
		// originY set to the full width and block stride set to the component's own factor.
		if (scan.componentIds.length == 1)
		{
			this.job.getFrame().setOriginY(this.job.getFrame().getTileHeight() & 65535);
			this.job.setBlockStride(this.job.getFrame().getSymbols()[scan.componentIds[0]].getAcTableId() & 255);
			this.job.getFrame().getSymbols()[scan.componentIds[0]].setRestartInterval(1);
			this.job.getFrame().getSymbols()[scan.componentIds[0]].setMcuCount(1);

			scan.setCoefficients(new int[1]);
			scan.getCoefficients()[0] = scan.componentIds[0];

			this.job.setWidth(1);
		}
		else
		{
			this.job.getFrame().setOriginY(IntMath.ceilDivide((this.job.getFrame().getTileHeight() & 65535), this.job.getFrame().getOriginX()));
			this.job.setBlockStride(IntMath.ceilDivide((this.job.getFrame().getPitch() & 65535), this.job.getFrame().getTileWidth()));
			// Width restarts at 0 and grows by one per block; three components with factors 1 give
			// width 3 and slots 0, 1 and 2.
			this.job.setWidth(0);

			for (int i = 0; i < scan.componentIds.length; i++)
			{
				ComponentInfo info = this.job.getFrame().getSymbols()[scan.componentIds[i]];

				info.setRestartInterval(info.getDcTableId() & 255);
				info.setMcuCount(info.getAcTableId() & 255);
				info.setBlockCount(info.getMcuCount() * info.getRestartInterval());

				counter = info.getBlockCount();

				// each block of the component takes one slot in the pass
				while (counter-- > 0)
				{
					int slot = this.job.getWidth();
					this.job.setWidth(slot + 1);
					scan.getCoefficients()[slot] = scan.componentIds[i];
				}
			}
		}
	}

	private HuffmanTable[] collectEncoded(short[][] planes)
	{
		HuffmanEncoder2 encoder = this.rowCoders.getAt(this.job.index);
		// Count storage is allocated before the counting passes below.
		encoder.allocateCounts();
		ScanHeader scan = this.job.getScanInfos().getAt(this.job.index);
		boolean flag = this.job.getCurrentScanInfo().componentIds.length > 1;

		int blockHeight;
		int blockWidth;

		if (flag)
		{
			int k;

			// These bounds equal stride and rows in encode, so this traversal matches the write
			// loop.
			blockHeight = IntMath.ceilDivide((this.job.getFrame().getPitch() & 65535), this.job.getFrame().getTileWidth());
			blockWidth = IntMath.ceilDivide((this.job.getFrame().getTileHeight() & 65535), this.job.getFrame().getOriginX());

			for (k = 0; k < blockHeight; k++)
			{
				for (int i = 0; i < blockWidth; i++)
				{
					encoder.countCoefficients(gatherPass(i, k, planes));
				}
			}
		}
		else
		{
			int i2;

			short[] array = planes[0];
			int length = array.length;

			for (i2 = 0; i2 < length; i2 += 1)
			{
				encoder.countDcCoefficient(array[i2]);
			}
		}

		return encoder.buildTables();
	}

	/**
	 * Needs bitsPerSample and restartCount from initScan; a 10 by 6 single-component image gives
	 * one plane of 60 shorts.
	 */
	private void allocatePlanes()
	{
		int length = this.job.getFrame().getSymbols().length;
		this.planes = new short[length][];
		int item = this.job.getBitsPerSample() * this.job.getRestartCount();

		for (int i = 0; i < length; i++)
		{
			this.planes[i] = new short[item];
		}
	}

	/**
	 * Keys 0 to 3 start with null tables, and encode overwrites them with the built tables.
	 */
	private void initDictionary()
	{
		this.job.setHuffmanMap(new HashDictionary<Byte, HuffmanTable>());
		this.job.getHuffmanMap().set((byte)0, null);
		this.job.getHuffmanMap().set((byte)1, null);
		this.job.getHuffmanMap().set((byte)2, null);
		this.job.getHuffmanMap().set((byte)3, null);
	}

	private void createStates(int count)
	{
		StreamContainer container;
		JpegOutputStream stream;
		BitWriter2 state;

		for (int i = 0; i < count; i++)
		{
			// Each scan's container, stream and writer are added at the same index, which the
			// other lists and job.index rely on.
			container = StreamCache.allocate(0L);
			this.results.add3(container);
			stream = new JpegOutputStream(container.getBaseStream());
			this.streams.add3(stream);
			state = new BitWriter2(stream);
			this.states.add3(state);
		}
	}



	@Override
	protected void releaseManagedResources()
	{
		// Disposes every per-scan stream and container not already disposed, then drops the planes
		// and all lists. job becomes null, so the encoder cannot encode afterwards.
		for (int i = 0; i < this.job.getScanInfos().size(); i++)
		{
			JpegOutputStream stream = this.streams.getAt(i);

			if (stream != null)
			{
				if (!stream.isDisposed())
				{
					stream.dispose();
					stream = null;
				}
			}

			StreamContainer container = this.results.getAt(i);
			if (container != null)
			{
				if (!container.isDisposed())
				{
					container.dispose();
					container = null;
				}
			}
		}

		SystemArray sa = SystemArray.wrap(this.planes, 1, true);
		int length = sa.getLength(0);

		for (int i2 = 0; i2 < length; i2++)
		{
			this.planes[i2] = null;
		}

		this.states.clear();

		this.streams.clear();

		this.results.clear();

		this.rowCoders.clear();

		this.states = null;
		this.results = null;
		this.streams = null;
		this.planes = null;
		this.job = null;
		this.rowCoders = null;

		super.releaseManagedResources();
	}

	/**
	 * A single scan over component 0; spectralStart 7 selects the averaging predictor in
	 * applyPredictors.
	 */
	private static GenericList2<ScanHeader> grayscaleScans()
	{
		ScanHeader header = new ScanHeader();
		header.componentIds = new int[] { 0 };
		header.spectralStart = 7;
		header.spectralEnd = 0;

		GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();
		scans.add3(header);

		return scans;
	}

	/**
	 * A scan over all three components, using the same predictor as the grayscale scan.
	 */
	private static GenericList2<ScanHeader> rgbScans()
	{
		ScanHeader header = new ScanHeader();
		header.componentIds = new int[] { 0, 1, 2 };
		header.spectralStart = 7;
		header.spectralEnd = 0;

		GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();
		scans.add3(header);

		return scans;
	}

	private static GenericList2<ScanHeader> paletteScans()
	{
		ScanHeader header = new ScanHeader();
		header.componentIds = new int[] { 0, 1, 2 };
		header.spectralStart = 7;
		header.spectralEnd = 0;

		GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();
		scans.add3(header);

		return scans;
	}

	/**
	 * A scan over four components, again using predictor 7.
	 */
	private static GenericList2<ScanHeader> rgbaScans()
	{
		ScanHeader header = new ScanHeader();
		header.componentIds = new int[] { 0, 1, 2, 3 };
		header.spectralStart = 7;
		header.spectralEnd = 0;

		GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();
		scans.add3(header);

		return scans;
	}

	private static ComponentInfo[] grayComponents()
	{
		ComponentInfo[] components = new ComponentInfo[1];
		components[0] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);

		return components;
	}

	/**
	 * paletteComponents builds an identical list.
	 */
	private static ComponentInfo[] rgbComponents()
	{
		ComponentInfo[] components = new ComponentInfo[3];
		components[0] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		components[1] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)0);
		components[2] = new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)0, (byte)2, (byte)0);

		return components;
	}

	private static ComponentInfo[] paletteComponents()
	{
		ComponentInfo[] components = new ComponentInfo[3];
		components[0] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		components[1] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)0);
		components[2] = new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)0, (byte)2, (byte)0);

		return components;
	}

	private static ComponentInfo[] rgbaComponents()
	{
		ComponentInfo[] components = new ComponentInfo[4];
		components[0] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		components[1] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)0);
		components[2] = new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)0, (byte)2, (byte)0);
		components[3] = new ComponentInfo((byte)4, (byte)1, (byte)1, (byte)0, (byte)3, (byte)0);

		return components;
	}

} // class
