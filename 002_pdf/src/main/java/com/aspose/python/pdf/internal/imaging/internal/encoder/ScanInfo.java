package com.aspose.python.pdf.internal.imaging.internal.encoder;

/**
 * The fields of a start-of-scan segment, and the MCU layout the coders build for the scan.
 * <p>
 * A scan that was read holds component ids in componentIndexes; a scan built by an encoder holds
 * indexes into the frame's components. Lossless frames keep the predictor in spectralStart and the
 * point transform in the low approximation; JPEG-LS frames keep the allowed error there and the
 * interleave mode in spectralEnd.
 */
public class ScanInfo {
	/**
	 * Up to ten block slots of an MCU in a scan, four components with up to 2x2 blocks and more.
	 */
	private static final int MAX_BLOCKS_IN_MCU = 10;

	public int[] componentIndexes;
	public byte spectralStart;
	public byte spectralEnd;
	private int approxHigh;
	private int approxLow;
	private int[] mcuComponents = new int[MAX_BLOCKS_IN_MCU];
	private int blocksInMcu;
	private int mcuWidth;
	private int mcuHeight;

	public ScanInfo() {
		this((byte) 0, (byte) 63, 0, 0, 0);
	}

	/**
	 * @param spectralStart The first coefficient of the band.
	 * @param spectralEnd The last coefficient of the band.
	 * @param approxHigh The successive approximation bit position of the previous scan.
	 * @param approxLow The successive approximation bit position of this scan.
	 * @param componentCount The number of components, filled in by the caller.
	 */
	public ScanInfo(byte spectralStart, byte spectralEnd, int approxHigh, int approxLow, int componentCount) {
		this(spectralStart, spectralEnd, approxHigh, approxLow, new int[componentCount]);
	}

	public ScanInfo(byte spectralStart, byte spectralEnd, int approxHigh, int approxLow, int[] componentIndexes) {
		this.spectralStart = spectralStart;
		this.spectralEnd = spectralEnd;
		this.approxHigh = approxHigh;
		this.approxLow = approxLow;
		this.componentIndexes = componentIndexes;
	}

	public int getApproxHigh() {
		return approxHigh;
	}

	public void setApproxHigh(int value) {
		approxHigh = value;
	}

	public int getApproxLow() {
		return approxLow;
	}

	public void setApproxLow(int value) {
		approxLow = value;
	}

	/**
	 * The frame component index of each block slot of an MCU, in coding order.
	 */
	public int[] getMcuComponents() {
		return mcuComponents;
	}

	public void setMcuComponents(int[] value) {
		mcuComponents = value;
	}

	public int getBlocksInMcu() {
		return blocksInMcu;
	}

	public void setBlocksInMcu(int value) {
		blocksInMcu = value;
	}

	/**
	 * The largest horizontal sampling factor among the scan's components.
	 */
	public int getMcuWidth() {
		return mcuWidth;
	}

	public void setMcuWidth(int value) {
		mcuWidth = value;
	}

	public int getMcuHeight() {
		return mcuHeight;
	}

	public void setMcuHeight(int value) {
		mcuHeight = value;
	}

	/**
	 * Reads a start-of-scan segment after its marker. The table selectors of each scan component
	 * are stored on the frame component with the same id; the scan keeps the ids.
	 */
	public static ScanInfo read(BufferedByteSource source, FrameHeader frame) {
		int[] value = new int[1];
		source.readUInt16(value);
		source.readUByte(value);
		int count = value[0];
		ScanInfo scan = new ScanInfo((byte) 0, (byte) 0, 0, 0, count);
		for (int i = 0; i < count; i++) {
			source.readUByte(value);
			int id = value[0];
			source.readUByte(value);
			int selectors = value[0];
			scan.componentIndexes[i] = id;
			if (frame != null && frame.getComponents() != null) {
				for (ComponentInfo component : frame.getComponents()) {
					if ((component.getComponentId() & 0xff) == id) {
						component.setDcTable((byte) (selectors >> 4));
						component.setAcTable((byte) (selectors & 0x0f));
						break;
					}
				}
			}
		}

		source.readUByte(value);
		scan.spectralStart = (byte) value[0];
		source.readUByte(value);
		scan.spectralEnd = (byte) value[0];
		source.readUByte(value);
		scan.approxHigh = value[0] >> 4;
		scan.approxLow = value[0] & 0x0f;
		return scan;
	}

	/**
	 * Writes a start-of-scan segment for a scan built by an encoder, whose componentIndexes index
	 * the frame's components.
	 */
	public static void writeScanHeader(IccStreamReader writer, FrameHeader frame, ScanInfo scan) {
		writer.writeByte((byte) 0xff);
		writer.writeByte((byte) 0xda);
		writer.writeUInt16(6 + 2 * scan.componentIndexes.length);
		writer.writeByte((byte) scan.componentIndexes.length);
		for (int index : scan.componentIndexes) {
			ComponentInfo component = frame.getComponents()[index];
			writer.writeByte(component.getComponentId());
			writer.writeByte((byte) (((component.getDcTable() & 0x0f) << 4) | (component.getAcTable() & 0x0f)));
		}

		writer.writeByte(scan.spectralStart);
		writer.writeByte(scan.spectralEnd);
		writer.writeByte((byte) (((scan.approxHigh & 0x0f) << 4) | (scan.approxLow & 0x0f)));
	}
}
