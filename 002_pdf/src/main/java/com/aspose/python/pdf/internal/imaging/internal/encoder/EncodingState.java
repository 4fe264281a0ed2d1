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
	 * Gets the items.
	 */
	/**
	 * Sets the items.
	 */
	private DictionaryObject<HuffmanTable> items = new DictionaryObject<HuffmanTable>();

	/**
	 * Gets the flag.
	 */
	/**
	 * Sets the flag.
	 */
	private boolean flag;

	/**
	 * Gets the color model.
	 */
	/**
	 * Sets the color model.
	 */
	private ImageStream colorModel;

	/**
	 * Gets a value indicating whether this
	 * <see cref="EncodingState" /> is interlaced
	 */
	/**
	 * Sets a value indicating whether this <see cref="EncodingState" /> is
	 * interlaced.
	 */
	private boolean interlaced;

	/**
	 * Gets the header.
	 */
	/**
	 * Sets the header.
	 */
	private FrameHeader header;

	/**
	 * Gets the color table.
	 */
	/**
	 * Sets the color table.
	 */
	private TransformContext colorTable;

	/**
	 * Gets the filter.
	 */
	/**
	 * Sets the filter.
	 */
	private ScanInfo filter;

	/**
	 * Gets the pixel source.
	 */
	/**
	 * Sets the pixel source.
	 */
	private FrameHeaderParams pixelSource;

	/**
	 * Gets the length of the bit.
	 */
	/**
	 * Sets the length of the bit.
	 */
	private int bitDepth;

	/**
	 * Gets the element count.
	 */
	/**
	 * Sets the element count.
	 */
	private int rowCount;

	/**
	 * Gets the lookup.
	 */
	/**
	 * Sets the lookup.
	 */
	private int[][] lookup;

	/**
	 * Gets the frames.
	 */
	/**
	 * Sets the frames.
	 */
	private DictionaryObject<ProfileTagSet> frames = new DictionaryObject<ProfileTagSet>();

	/**
	 * Gets the reader.
	 */
	/**
	 * Sets the reader.
	 */
	private LookupTable reader;

	/**
	 * Gets the input.
	 */
	/**
	 * Sets the input.
	 */
	private BufferedByteSource input;

	/**
	 * Gets the tile x.
	 */
	/**
	 * Sets the tile x.
	 */
	private int tileX;

	/**
	 * Gets the tile y.
	 */
	/**
	 * Sets the tile y.
	 */
	private int tileY;

	/**
	 * Gets the items.
	 */
	/**
	 * Sets the items.
	 */
	public DictionaryObject<HuffmanTable> getItems() {
		// Returns the live dictionary, not a copy, so callers that add tables change this state
		// directly.
		return this.items;
	}

	/**
	 * Accepts null, after which getItems returns null instead of the empty dictionary created at
	 * construction.
	 */
	public void setItems(DictionaryObject<HuffmanTable> value) {
		this.items = value;
	}

	/**
	 * Gets the flag.
	 */
	/**
	 * Sets the flag.
	 */
	public boolean isFlag() {
		return this.flag;
	}

	public void setFlag(boolean value) {
		this.flag = value;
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
	 * Gets a value indicating whether this
	 * <see cref="EncodingState" /> is interlaced
	 */
	/**
	 * Sets a value indicating whether this <see cref="EncodingState" /> is
	 * interlaced.
	 */
	public boolean isInterlaced() {
		return this.interlaced;
	}

	public void setInterlaced(boolean value) {
		this.interlaced = value;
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
	 * Gets the color table.
	 */
	/**
	 * Sets the color table.
	 */
	public TransformContext getColorTable() {
		return this.colorTable;
	}

	public void setColorTable(TransformContext value) {
		this.colorTable = value;
	}

	/**
	 * Gets the filter.
	 */
	/**
	 * Sets the filter.
	 */
	public ScanInfo getFilter() {
		return this.filter;
	}

	public void setFilter(ScanInfo value) {
		this.filter = value;
	}

	/**
	 * Gets the pixel source.
	 */
	/**
	 * Sets the pixel source.
	 */
	public FrameHeaderParams getPixelSource() {
		return this.pixelSource;
	}

	public void setPixelSource(FrameHeaderParams value) {
		this.pixelSource = value;
	}

	/**
	 * Gets the length of the bit.
	 */
	/**
	 * Sets the length of the bit.
	 */
	public int getBitDepth() {
		return this.bitDepth;
	}

	public void setBitDepth(int value) {
		this.bitDepth = value;
	}

	/**
	 * Gets the element count.
	 */
	/**
	 * Sets the element count.
	 */
	public int getRowCount() {
		return this.rowCount;
	}

	public void setRowCount(int value) {
		this.rowCount = value;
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
	 * Gets the frames.
	 */
	/**
	 * Sets the frames.
	 */
	public DictionaryObject<ProfileTagSet> getFrames() {
		// Like items, this starts as an empty dictionary and is returned by reference.
		return this.frames;
	}

	public void setFrames(DictionaryObject<ProfileTagSet> value) {
		this.frames = value;
	}

	/**
	 * Gets the reader.
	 */
	/**
	 * Sets the reader.
	 */
	public LookupTable getReader() {
		return this.reader;
	}

	public void setReader(LookupTable value) {
		this.reader = value;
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
	 * Gets the tile x.
	 */
	/**
	 * Sets the tile x.
	 */
	public int getTileX() {
		return this.tileX;
	}

	public void setTileX(int value) {
		this.tileX = value;
	}

	/**
	 * Gets the tile y.
	 */
	/**
	 * Sets the tile y.
	 */
	public int getTileY() {
		return this.tileY;
	}

	public void setTileY(int value) {
		this.tileY = value;
	}
}
