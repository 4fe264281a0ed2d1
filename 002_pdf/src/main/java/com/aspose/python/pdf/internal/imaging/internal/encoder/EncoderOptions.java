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
	 * Gets the position.
	 */
	/**
	 * Sets the position.
	 */
	private int position;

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
	 * Gets the count.
	 */
	/**
	 * Sets the count.
	 */
	private int count;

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
	 * Gets the depth.
	 */
	/**
	 * Sets the depth.
	 */
	private int depth;

	/**
	 * Gets the length.
	 */
	/**
	 * Sets the length.
	 */
	private int length;

	/**
	 * Gets the position.
	 */
	/**
	 * Sets the position.
	 */
	public int getPosition() {
		return this.position;
	}

	public void setPosition(int value) {
		this.position = value;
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
	 * Gets the count.
	 */
	/**
	 * Sets the count.
	 */
	public int getCount() {
		return this.count;
	}

	public void setCount(int value) {
		this.count = value;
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
	 * Gets the depth.
	 */
	/**
	 * Sets the depth.
	 */
	public int getDepth() {
		return this.depth;
	}

	public void setDepth(int value) {
		this.depth = value;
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
		return this.getHeader() != null && this.depth != 0;
	}

	/**
	 * Gets the length.
	 */
	/**
	 * Sets the length.
	 */
	public int getLength() {
		return this.length;
	}

	public void setLength(int value) {
		this.length = value;
	}

}
