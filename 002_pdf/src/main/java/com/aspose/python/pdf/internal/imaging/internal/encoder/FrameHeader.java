package com.aspose.python.pdf.internal.imaging.internal.encoder;

/**
 * Frame header fields, read from and written to a start-of-frame segment.
 */
public class FrameHeader {

	/**
	 * Initializes a new instance of the {@link FrameHeader} class.
	 * 
	 * @param flag
	 *            The flag.
	 * @param channels
	 *            The channels.
	 */
	public FrameHeader(byte flag, ComponentInfo[] channels) {
		// Precision defaults to 8 bits, which read then overwrites with the value from the stream.
		this.precision = 8;
		this.marker = flag;
		this.channels = channels;
	}

	/**
	 * Gets the precision.
	 */
	/**
	 * Sets the precision.
	 */
	private byte precision;

	/**
	 * Gets the channels.
	 */
	/**
	 * Sets the channels.
	 */
	private ComponentInfo[] channels;

	/**
	 * Gets the flag.
	 */
	/**
	 * Sets the flag.
	 */
	private byte marker;

	/**
	 * Gets the width.
	 */
	/**
	 * Sets the width.
	 */
	private int width;

	/**
	 * Gets the height.
	 */
	/**
	 * Sets the height.
	 */
	private int height;

	/**
	 * Gets the restart interval.
	 */
	/**
	 * Sets the restart interval.
	 */
	private int restartInterval;

	/**
	 * Gets the spectral start.
	 */
	/**
	 * Sets the spectral start.
	 */
	private int spectralStart;

	/**
	 * Gets the spectral end.
	 */
	/**
	 * Sets the spectral end.
	 */
	private int spectralEnd;

	/**
	 * The largest horizontal sampling factor of the components.
	 */
	private int maxHorizontalSampling;

	/**
	 * The largest vertical sampling factor of the components.
	 */
	private int maxVerticalSampling;

	public int getMaxHorizontalSampling() {
		return this.maxHorizontalSampling;
	}

	public void setMaxHorizontalSampling(int value) {
		this.maxHorizontalSampling = value;
	}

	public int getMaxVerticalSampling() {
		return this.maxVerticalSampling;
	}

	/**
	 * The number of MCUs in one MCU row of the scan being encoded (its component's block columns
	 * for a single-component scan).
	 */
	private int mcusPerLine;

	public int getMcusPerLine() {
		return this.mcusPerLine;
	}

	public void setMcusPerLine(int value) {
		this.mcusPerLine = value;
	}

	public void setMaxVerticalSampling(int value) {
		this.maxVerticalSampling = value;
	}

	/**
	 * Gets the precision.
	 */
	/**
	 * Sets the precision.
	 */
	public byte getPrecision() {
		return this.precision;
	}

	public void setPrecision(byte value) {
		this.precision = value;
	}

	/**
	 * Gets the channels.
	 */
	/**
	 * Sets the channels.
	 */
	public ComponentInfo[] getComponents() {
		return this.channels;
	}

	public void setComponents(ComponentInfo[] value) {
		this.channels = value;
	}

	/**
	 * Gets the flag.
	 */
	/**
	 * Sets the flag.
	 */
	public byte getMarker() {
		return this.marker;
	}

	public void setMarker(byte value) {
		this.marker = value;
	}

	/**
	 * Gets the width.
	 */
	/**
	 * Sets the width.
	 */
	public int getWidth() {
		return this.width;
	}

	public void setWidth(int value) {
		this.width = value;
	}

	/**
	 * Gets a value indicating whether this {@link FrameHeader} is progressive.
	 * 
	 * @value <c>true</c> if progressive; otherwise, <c>false</c>.
	 */
	public boolean isProgressive() {
		// SOF2, SOF6, SOF10 and SOF14 markers
		if (this.marker != -62 && this.marker != -58 && this.marker != -54 && this.marker != -50) {
			// The marker is a signed byte, so 0xC2, 0xC6, 0xCA and 0xCE show up as -62, -58, -54
			// and -50.
			return false;
		}

		return true;
	}

	/**
	 * Gets the height.
	 */
	/**
	 * Sets the height.
	 */
	public int getHeight() {
		return this.height;
	}

	public void setHeight(int value) {
		this.height = value;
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
	 * Gets the spectral start.
	 */
	/**
	 * Sets the spectral start.
	 */
	public int getSpectralStart() {
		return this.spectralStart;
	}

	public void setSpectralStart(int value) {
		this.spectralStart = value;
	}

	/**
	 * Gets the spectral end.
	 */
	/**
	 * Sets the spectral end.
	 */
	public int getSpectralEnd() {
		return this.spectralEnd;
	}

	public void setSpectralEnd(int value) {
		this.spectralEnd = value;
	}

	/**
	 * Reads the specified source.
	 * 
	 * @param source
	 *            The source.
	 * @param flag
	 *            The flag.
	 */
	public static FrameHeader read(BufferedByteSource source, byte flag) {
		int len;
		int precision;
		int height;
		int width;
		int channelsCount;
		int id;
		int factor;
		int quantizationTable;

		len = 0;
		// Skips the 2-byte segment length, which is not checked against the component count.
		source.skipBytes(2);
		int[] temp1 = { 0 };
		source.readUByte(temp1);
		precision = temp1[0];
		height = 0;
		width = 0;
		int[] temp2 = { 0 };
		source.readUInt16(temp2);
		height = temp2[0];
		int[] temp3 = { 0 };
		source.readUInt16(temp3);
		width = temp3[0];
		int[] temp4 = { 0 };
		source.readUByte(temp4);
		channelsCount = temp4[0];
		// A count of 0 gives an empty channel array, and the loop below reads nothing.
		ComponentInfo[] items = new ComponentInfo[channelsCount];

		// Each component takes exactly 3 bytes in this order: id, sampling factor, then
		// quantization table.
		for (int idx = 0; idx < items.length; idx++) {
			ComponentInfo component = new ComponentInfo();
			id = 0;
			len = 0;
			factor = 0;
			quantizationTable = 0;
			int[] temp6 = { 0 };
			source.readUByte(temp6);
			id = temp6[0];
			int[] temp7 = { 0 };
			source.readUByte(temp7);
			len = temp7[0];
			int[] temp8 = { 0 };
			source.readUByte(temp8);
			factor = temp8[0];
			component.setComponentId((byte) id);
			component.setSamplingFactors((byte) len);
			component.setQuantizationTable((byte) factor);
			items[idx] = component;
		}
		// The marker is taken from the flag argument, not from the stream.
		FrameHeader header = new FrameHeader(flag, items);
		header.precision = (byte) precision;
		// The frame header stores the line count before the samples per line.
		header.width = width;
		header.height = height;
		header.channels = items;
		return header;
	}

	/**
	 * Writes to the specified writer.
	 * 
	 * @param writer
	 *            The writer.
	 * @param header
	 *            The header.
	 */
	public static void write(IccStreamReader writer, FrameHeader header) {
		// 0xFF prefix, followed by the marker byte.
		writer.writeByte((byte) -1);
		writer.writeByte(header.marker);
		// Segment length is 8 fixed bytes plus 3 per component, e.g. 3 components give 17. The
		// component count is cast to a byte, so it must stay at 255 or below.
		writer.writeUInt16(8 + 3 * header.getComponents().length);
		writer.writeByte(header.precision);
		writer.writeUInt16(header.height);
		writer.writeUInt16(header.width);
		writer.writeByte((byte) header.getComponents().length);

		for (ComponentInfo component : header.getComponents()) {
			writer.writeByte(component.getComponentId());
			writer.writeByte(component.getSamplingFactors());
			writer.writeByte(component.getQuantizationTable());
		}
	}
}
