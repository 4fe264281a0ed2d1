package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.upsampling.Upsampler;

/**
 * One image component of a JPEG frame: its id, sampling factors and table selectors as the frame
 * and scan headers give them, and the block geometry the coders derive from them.
 */
public class ComponentInfo {
	private byte componentId;
	private byte horizontalSampling;
	private byte verticalSampling;
	private byte quantizationTable;
	private byte dcTable;
	private byte acTable;

	/**
	 * Block columns of the component, from the frame width scaled by its horizontal sampling.
	 */
	public int widthInBlocks;
	private int heightInBlocks;
	private int mcuWidth;
	private int mcuHeight;
	private int mcuBlocks;
	private int mcuRows;
	private int lastColumnWidth;
	private int lastRowHeight;
	private int downsampledWidth;
	private int downsampledHeight;
	private int outputRow;
	private int scaling;
	private Upsampler upsampler;

	public ComponentInfo() {
	}

	/**
	 * @param componentId The component id written to the frame and scan headers.
	 * @param horizontalSampling The horizontal sampling factor, 1..4.
	 * @param verticalSampling The vertical sampling factor, 1..4.
	 * @param quantizationTable The quantization table id.
	 * @param dcTable The DC Huffman table id.
	 * @param acTable The AC Huffman table id.
	 */
	public ComponentInfo(byte componentId, byte horizontalSampling, byte verticalSampling, byte quantizationTable,
			byte dcTable, byte acTable) {
		this.componentId = componentId;
		this.horizontalSampling = horizontalSampling;
		this.verticalSampling = verticalSampling;
		this.quantizationTable = quantizationTable;
		this.dcTable = dcTable;
		this.acTable = acTable;
	}

	public byte getComponentId() {
		return componentId;
	}

	public void setComponentId(byte value) {
		componentId = value;
	}

	public byte getHorizontalSampling() {
		return horizontalSampling;
	}

	public void setHorizontalSampling(byte value) {
		horizontalSampling = value;
	}

	public byte getVerticalSampling() {
		return verticalSampling;
	}

	public void setVerticalSampling(byte value) {
		verticalSampling = value;
	}

	/**
	 * The sampling factors as the frame header packs them: horizontal in the high nibble.
	 */
	public byte getSamplingFactors() {
		return (byte) (((horizontalSampling & 0x0f) << 4) | (verticalSampling & 0x0f));
	}

	public void setSamplingFactors(byte value) {
		horizontalSampling = (byte) ((value >> 4) & 0x0f);
		verticalSampling = (byte) (value & 0x0f);
	}

	public byte getQuantizationTable() {
		return quantizationTable;
	}

	public void setQuantizationTable(byte value) {
		quantizationTable = value;
	}

	public byte getDcTable() {
		return dcTable;
	}

	public void setDcTable(byte value) {
		dcTable = value;
	}

	public byte getAcTable() {
		return acTable;
	}

	public void setAcTable(byte value) {
		acTable = value;
	}

	public int getHeightInBlocks() {
		return heightInBlocks;
	}

	public void setHeightInBlocks(int value) {
		heightInBlocks = value;
	}

	/**
	 * Blocks of this component across one MCU.
	 */
	public int getMcuWidth() {
		return mcuWidth;
	}

	public void setMcuWidth(int value) {
		mcuWidth = value;
	}

	/**
	 * Blocks of this component down one MCU.
	 */
	public int getMcuHeight() {
		return mcuHeight;
	}

	public void setMcuHeight(int value) {
		mcuHeight = value;
	}

	/**
	 * Blocks of this component in one MCU.
	 */
	public int getMcuBlocks() {
		return mcuBlocks;
	}

	public void setMcuBlocks(int value) {
		mcuBlocks = value;
	}

	/**
	 * Block rows of this component in one MCU row of the frame (its vertical sampling factor in a
	 * single-component scan).
	 */
	public int getMcuRows() {
		return mcuRows;
	}

	public void setMcuRows(int value) {
		mcuRows = value;
	}

	public int getLastColumnWidth() {
		return lastColumnWidth;
	}

	public void setLastColumnWidth(int value) {
		lastColumnWidth = value;
	}

	public int getLastRowHeight() {
		return lastRowHeight;
	}

	public void setLastRowHeight(int value) {
		lastRowHeight = value;
	}

	public int getDownsampledWidth() {
		return downsampledWidth;
	}

	public void setDownsampledWidth(int value) {
		downsampledWidth = value;
	}

	public int getDownsampledHeight() {
		return downsampledHeight;
	}

	public void setDownsampledHeight(int value) {
		downsampledHeight = value;
	}

	/**
	 * The pixel row of the component buffer the next decoded block row is written to.
	 */
	public int getOutputRow() {
		return outputRow;
	}

	public void setOutputRow(int value) {
		outputRow = value;
	}

	/**
	 * Below 2 the 2:1 upsamplers replicate samples; from 2 on they interpolate.
	 */
	public int getScaling() {
		return scaling;
	}

	public Upsampler getUpsampler() {
		return upsampler;
	}

	public void setUpsampler(Upsampler value) {
		upsampler = value;
	}
}
