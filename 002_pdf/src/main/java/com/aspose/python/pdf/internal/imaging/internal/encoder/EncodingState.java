package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.jpeg.FrameHeaderParams;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.LookupTable;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;

/**
 * Mutable holder for decoding state. Apart from input, every field starts at its Java default
 * (null, false or 0) until a setter runs.
 */
public class EncodingState {

	/**
	 * Initializes a new instance of the {@link EncodingState} class.
	 * 
	 * @param bufferedByteSource
	 *            The buffered byte source.
	 */
	public EncodingState(BufferedByteSource bufferedByteSource) {
		// The source is stored as given. setInput can replace it later, and the renderer rewinds
		// it before each decode.
		this.input = bufferedByteSource;
	}

	/**
	 * Gets the Huffman tables.
	 */
	/**
	 * Sets the Huffman tables.
	 */
	private DictionaryObject<HuffmanTable> huffmanTables = new DictionaryObject<HuffmanTable>();

	/**
	 * Gets whether the frame is progressive.
	 */
	/**
	 * Sets whether the frame is progressive.
	 */
	private boolean progressive;

	/**
	 * Gets the color model.
	 */
	/**
	 * Sets the color model.
	 */
	private ImageStream colorModel;

	/**
	 * Gets a value indicating whether coefficients are kept between scans
	 */
	/**
	 * Sets a value indicating whether coefficients are kept between scans.
	 */
	private boolean bufferedMode;

	/**
	 * Gets the header.
	 */
	/**
	 * Sets the header.
	 */
	private FrameHeader header;

	/**
	 * Gets the transform context.
	 */
	/**
	 * Sets the transform context.
	 */
	private TransformContext transformContext;

	/**
	 * Gets the current scan.
	 */
	/**
	 * Sets the current scan.
	 */
	private ScanInfo scan;

	/**
	 * Gets the frame parameters.
	 */
	/**
	 * Sets the frame parameters.
	 */
	private FrameHeaderParams frameParams;

	/**
	 * Gets the restart interval.
	 */
	/**
	 * Sets the restart interval.
	 */
	private int restartInterval;

	/**
	 * Gets the MCUs per line.
	 */
	/**
	 * Sets the MCUs per line.
	 */
	private int mcusPerLine;

	/**
	 * Gets the lookup.
	 */
	/**
	 * Sets the lookup.
	 */
	private int[][] lookup;

	/**
	 * Gets the quantization tables.
	 */
	/**
	 * Sets the quantization tables.
	 */
	private DictionaryObject<int[]> quantizationTables = new DictionaryObject<int[]>();

	/**
	 * Gets the sample range-limit table.
	 */
	/**
	 * Sets the sample range-limit table.
	 */
	private LookupTable sampleTable;

	/**
	 * Gets the input.
	 */
	/**
	 * Sets the input.
	 */
	private BufferedByteSource input;

	/**
	 * Gets the MCU rows.
	 */
	/**
	 * Sets the MCU rows.
	 */
	private int mcuRows;

	/**
	 * Gets the MCU row factor.
	 */
	/**
	 * Sets the MCU row factor.
	 */
	private int mcuRowFactor;

	/**
	 * Gets the Huffman tables.
	 */
	/**
	 * Sets the Huffman tables.
	 */
	public DictionaryObject<HuffmanTable> getHuffmanTables() {
		// Returns the live dictionary, not a copy, so callers that add tables change this state
		// directly.
		return this.huffmanTables;
	}

	/**
	 * Accepts null, after which getHuffmanTables returns null instead of the empty dictionary created at
	 * construction.
	 */
	public void setHuffmanTables(DictionaryObject<HuffmanTable> value) {
		this.huffmanTables = value;
	}

	/**
	 * Gets whether the frame is progressive.
	 */
	/**
	 * Sets whether the frame is progressive.
	 */
	public boolean isProgressive() {
		return this.progressive;
	}

	public void setProgressive(boolean value) {
		this.progressive = value;
	}

	/**
	 * Gets the color model.
	 */
	/**
	 * Sets the color model.
	 */
	public ImageStream getColorModel() {
		return this.colorModel;
	}

	public void setColorModel(ImageStream value) {
		this.colorModel = value;
	}

	/**
	 * Gets a value indicating whether coefficients are kept between scans
	 */
	/**
	 * Sets a value indicating whether coefficients are kept between scans.
	 */
	public boolean isBufferedMode() {
		return this.bufferedMode;
	}

	public void setBufferedMode(boolean value) {
		this.bufferedMode = value;
	}

	/**
	 * Gets the header.
	 */
	/**
	 * Sets the header.
	 */
	public FrameHeader getHeader() {
		return this.header;
	}

	public void setHeader(FrameHeader value) {
		this.header = value;
	}

	/**
	 * Gets the transform context.
	 */
	/**
	 * Sets the transform context.
	 */
	public TransformContext getTransformContext() {
		return this.transformContext;
	}

	public void setTransformContext(TransformContext value) {
		this.transformContext = value;
	}

	/**
	 * Gets the current scan.
	 */
	/**
	 * Sets the current scan.
	 */
	public ScanInfo getScan() {
		return this.scan;
	}

	public void setScan(ScanInfo value) {
		this.scan = value;
	}

	/**
	 * Gets the frame parameters.
	 */
	/**
	 * Sets the frame parameters.
	 */
	public FrameHeaderParams getFrameParams() {
		return this.frameParams;
	}

	public void setFrameParams(FrameHeaderParams value) {
		this.frameParams = value;
	}

	/**
	 * Gets the restart interval.
	 */
	/**
	 * Sets the restart interval.
	 */
	public int getRestartInterval() {
		return this.restartInterval;
	}

	public void setRestartInterval(int value) {
		this.restartInterval = value;
	}

	/**
	 * Gets the MCUs per line.
	 */
	/**
	 * Sets the MCUs per line.
	 */
	public int getMcusPerLine() {
		return this.mcusPerLine;
	}

	public void setMcusPerLine(int value) {
		this.mcusPerLine = value;
	}

	/**
	 * Gets the lookup.
	 */
	/**
	 * Sets the lookup.
	 */
	public int[][] getLookup() {
		// The jagged array is returned as-is. Its shape is fixed by whoever set it, and it is null
		// until then.
		return this.lookup;
	}

	public void setLookup(int[][] value) {
		this.lookup = value;
	}

	/**
	 * Gets the quantization tables.
	 */
	/**
	 * Sets the quantization tables.
	 */
	public DictionaryObject<int[]> getQuantizationTables() {
		// Like the Huffman tables, this starts as an empty dictionary and is returned by reference.
		return this.quantizationTables;
	}

	public void setQuantizationTables(DictionaryObject<int[]> value) {
		this.quantizationTables = value;
	}

	/**
	 * Gets the sample range-limit table.
	 */
	/**
	 * Sets the sample range-limit table.
	 */
	public LookupTable getSampleTable() {
		return this.sampleTable;
	}

	public void setSampleTable(LookupTable value) {
		this.sampleTable = value;
	}

	/**
	 * Gets the input.
	 */
	/**
	 * Sets the input.
	 */
	public BufferedByteSource getInput() {
		// Returns the same source that was passed to the constructor unless setInput replaced it.
		return this.input;
	}

	public void setInput(BufferedByteSource value) {
		this.input = value;
	}

	/**
	 * Gets the MCU rows.
	 */
	/**
	 * Sets the MCU rows.
	 */
	public int getMcuRows() {
		return this.mcuRows;
	}

	public void setMcuRows(int value) {
		this.mcuRows = value;
	}

	/**
	 * Gets the MCU row factor.
	 */
	/**
	 * Sets the MCU row factor.
	 */
	public int getMcuRowFactor() {
		return this.mcuRowFactor;
	}

	public void setMcuRowFactor(int value) {
		this.mcuRowFactor = value;
	}
}
