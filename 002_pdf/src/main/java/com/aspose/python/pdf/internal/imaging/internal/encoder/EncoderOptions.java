package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.png.PngOptions;
import com.aspose.python.pdf.internal.imaging.internal.collections.ByteArrayMap;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Options holder whose current filter is chosen by the public index into filters.
 */
public class EncoderOptions {

	/**
	 * The index of the current filter.
	 */
	public int index = 0;

	/**
	 * Gets the number of blocks in an MCU.
	 */
	/**
	 * Sets it.
	 */
	private int blocksInMcu;

	/**
	 * Gets the filters.
	 */
	private ObjectList<ScanInfo> filters = new ObjectList<ScanInfo>();

	/**
	 * Gets the filter.
	 */
	public ScanInfo getFilter() {
		// index is not checked here, so it must stay inside the bounds of filters. Replacing the
		// list with setFilters keeps the old index.
		return this.filters.get_Item(this.index);
	}

	/**
	 * Gets the targets.
	 */
	/**
	 * Sets the targets.
	 */
	private ByteArrayMap<HuffmanTable> targets;

	/**
	 * Gets the number of MCU rows of the scan.
	 */
	/**
	 * Sets it.
	 */
	private int mcuRows;

	/**
	 * Gets the header.
	 */
	/**
	 * Sets the header.
	 */
	private FrameHeader header;

	/**
	 * Gets the decoder.
	 */
	/**
	 * Sets the decoder.
	 */
	private PngOptions decoder;

	/**
	 * Gets the mode.
	 */
	/**
	 * Sets the mode.
	 */
	private int mode;

	/**
	 * Gets the segments.
	 */
	/**
	 * Sets the segments.
	 */
	private ByteArrayMap<ProfileTagSet> segments;

	/**
	 * Gets the table.
	 */
	/**
	 * Sets the table.
	 */
	private BitWriter table;

	/**
	 * Gets the number of block rows of the frame (sample rows in a lossless frame).
	 */
	/**
	 * Sets it.
	 */
	private int blockRows;

	/**
	 * Gets the number of block columns of the frame (sample columns in a lossless frame).
	 */
	/**
	 * Sets it.
	 */
	private int blockColumns;

	/**
	 * Gets the number of blocks in an MCU.
	 */
	/**
	 * Sets it.
	 */
	public int getBlocksInMcu() {
		return this.blocksInMcu;
	}

	public void setBlocksInMcu(int value) {
		this.blocksInMcu = value;
	}

	/**
	 * Gets the targets.
	 */
	/**
	 * Sets the targets.
	 */
	public ByteArrayMap<HuffmanTable> getTargets() {
		return this.targets;
	}

	public void setTargets(ByteArrayMap<HuffmanTable> value) {
		this.targets = value;
	}

	/**
	 * Gets the number of MCU rows of the scan.
	 */
	/**
	 * Sets it.
	 */
	public int getMcuRows() {
		return this.mcuRows;
	}

	public void setMcuRows(int value) {
		this.mcuRows = value;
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
	 * Gets the decoder.
	 */
	/**
	 * Sets the decoder.
	 */
	public PngOptions getDecoder() {
		return this.decoder;
	}

	public void setDecoder(PngOptions value) {
		this.decoder = value;
	}

	/**
	 * Gets the mode.
	 */
	/**
	 * Sets the mode.
	 */
	public int getMode() {
		return this.mode;
	}

	public void setMode(int value) {
		this.mode = value;
	}

	/**
	 * Gets the segments.
	 */
	/**
	 * Sets the segments.
	 */
	public ByteArrayMap<ProfileTagSet> getSegments() {
		return this.segments;
	}

	public void setSegments(ByteArrayMap<ProfileTagSet> value) {
		this.segments = value;
	}

	/**
	 * Gets the table.
	 */
	/**
	 * Sets the table.
	 */
	public BitWriter getTable() {
		return this.table;
	}

	public void setTable(BitWriter value) {
		this.table = value;
	}

	/**
	 * Gets the number of block rows of the frame (sample rows in a lossless frame).
	 */
	/**
	 * Sets it.
	 */
	public int getBlockRows() {
		return this.blockRows;
	}

	public void setBlockRows(int value) {
		this.blockRows = value;
	}

	/**
	 * Gets the filters.
	 */
	/**
	 * Sets the filters.
	 * 
	 * @param filters
	 *            The filters.
	 */
	public ObjectList<ScanInfo> getFilters() {
		return this.filters;
	}

	/**
	 * Swaps the whole list, and getFilter then reads the new list at the current index.
	 */
	public void setFilters(ObjectList<ScanInfo> value) {
		this.filters = value;
	}

	/**
	 * Gets a value indicating whether this {@link EncoderOptions} is enabled.
	 * 
	 * @value <c>true</c> if enabled; otherwise, <c>false</c>.
	 */
	public boolean isEnabled() {
		// Needs both a header and a non-zero depth, so a default-constructed instance is not
		// enabled.
		return this.getHeader() != null && this.blockRows != 0;
	}

	/**
	 * Gets the number of block columns of the frame (sample columns in a lossless frame).
	 */
	/**
	 * Sets it.
	 */
	public int getBlockColumns() {
		return this.blockColumns;
	}

	public void setBlockColumns(int value) {
		this.blockColumns = value;
	}

}
