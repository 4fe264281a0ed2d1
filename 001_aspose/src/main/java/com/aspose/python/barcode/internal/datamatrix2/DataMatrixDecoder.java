/*
 * Turns a sampled Data Matrix module grid into decoded text. decode finds the symbol version from
 * the grid size and strips the border around each data region. It then reads codewords in diagonal
 * utah placement order, splits them into interleaved blocks, runs Reed-Solomon correction on each
 * block and repacks the data codewords into a stream for Decoder. A second BitMatrix of the same
 * size is shared by all read helpers during one extraction and marks the modules already read.
 * Finally, text segments introduced by U+0100 markers are decoded again with the encoding number
 * each marker carries.
 */
package com.aspose.python.barcode.internal.datamatrix2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decoding4.Decoder;
import com.aspose.python.barcode.internal.decoderesult.ScanResult;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.decoding5.EciDecoder;
import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.TypedBase;
import com.aspose.python.barcode.internal.filter2.BitMatrix;

import java.util.Arrays;

/**
 * Decodes bit matrix to gets string representation of
 * Data Matrix barcode
 */
public class DataMatrixDecoder {

	/**
	 * @param bits
	 *            Bitmap that represents encoded Data Matrix barcode. only
	 *            {@link BitMatrix#get(int, int)} properties are used. This
	 *            method would not modify the object.
	 * @return decoded barcode result, might be {@code null} if
	 *         something goes wrong
	 */
	public ScanResult decode(BitMatrix bits, boolean tryFast) {

		// Any RuntimeException from the steps below is turned into a null result, so malformed
		// input does not propagate an exception.
		try {
			// The version is looked up by the matrix height and width, and a null version ends
			// decoding.
			SymbolVersion version = detectVersion(bits);
			if (version == null) {
				return null;
			}

			BitMatrix cellLayoutMatrix = extractDataRegions(bits, version);

			// The new matrix of the same size is the mask that extractCodewords and its read
			// helpers mark as they consume modules.
			byte[] codewords = extractCodewords(version, cellLayoutMatrix, new BitMatrix(cellLayoutMatrix.getWidth(),
					cellLayoutMatrix.getHeight()));

			// With tryFast, blocks that fail Reed-Solomon are kept as read; otherwise one failed
			// block makes the whole result null.
			MemoryStream data = correctBlocks(codewords, version, tryFast);
			if (data == null) {
				return null;
			}

			Decoder decoder = new Decoder();
			MutableText value = decoder.decode(data);

			if (null == value) {
				return null;
			}

			// Empty text counts as a failure, like null.
			if (value.getLength() <= 0) {
				return null;
			}

			// The result fields are filled from the decoder's getters, and processEci then
			// rewrites the text in place.
			ScanResult result = new ScanResult(DecodeType.DATA_MATRIX, value.toString());
			result.enabled = true;
			result.inverted = false;
			result.startOffset = decoder.getWidth();
			result.endOffset = decoder.getHeight();
			result.lineCount = decoder.getDataLength();
			result.strict = decoder.isEnded();
			processEci(result);

			return result;
		} catch (RuntimeException ex) {
			return null;
		}
	}

	/**
	 * Splits the text at each U+0100 marker and reads the encoding number that follows it. Each
	 * segment up to the next marker is decoded with EciDecoder, and the pieces are concatenated
	 * into the new text.
	 */
	private void processEci(ScanResult result) {
		if (result == null)
			return;
		if (StringHelper.isNullOrEmpty(result.text))
			return;

		// A one-element array lets readEciValue move the shared position for its caller.
		int[] pos = new int[1];
		String s = "";
		String text = result.text;
		int encoding;
		int newPos;
		pos[0] = 0;
		// If the text does not start with a marker, readEciValue returns 3 without moving pos, so
		// the first segment starts at 0 with encoding 3. A result of -1 leaves the text unchanged.
		if ((encoding = readEciValue(text, pos)) == -1)
			return;
		newPos = pos[0];
		while (newPos < text.length()) {
			int nextEciPos;
			nextEciPos = StringHelper.indexOfCharFrom(text, '\u0100', newPos);
			if (nextEciPos >= 0) {
				int newLength = nextEciPos - newPos;
				// Consecutive markers give an empty segment, which is skipped.
				if (newLength > 0)
					s = StringHelper.concat2(s,
							EciDecoder.decode(encoding, StringHelper.substringRange(text, newPos, newLength)));
				pos[0] = nextEciPos;
				// A bad number after a later marker returns before result.text is assigned, so the
				// segments decoded so far are dropped and the original text stays.
				if ((encoding = readEciValue(text, pos)) == -1)
					return;
				newPos = pos[0];
				continue;
			} else {
				String newString = StringHelper.substringFromIndex(text, newPos);
				// The last segment passes through undecoded when its encoding is 3, while earlier
				// segments go through EciDecoder even then.
				if (encoding != 3)
					s = StringHelper.concat2(s, EciDecoder.decode(encoding, newString));
				else
					s = StringHelper.concat2(s, newString);
				break;
			}
		}
		result.text = s;
	}

	/**
	 * Reads the number written after a marker at position[0] and moves the position past it. The
	 * character after the marker selects the form: below U+007F one character, below U+00C0 two,
	 * otherwise three. If the text is too short for that form, the result is -1. Example: marker,
	 * U+0080, U+0005 gives 5 - 1 + 0 * 254 + 127 = 131 and advances 3.
	 */
	private int readEciValue(String message, int[] position) {
		// Without a marker here, the value is 3 and the position stays put.
		if (message.charAt(position[0]) != '\u0100')
			return 3;
		else if ((position[0] + 1 < message.length()) && (message.charAt(position[0] + 1) < '\u007f')) {
			position[0] += 2;
			return message.charAt(position[0] - 1) - 1;
		} else if ((position[0] + 2 < message.length()) && (message.charAt(position[0] + 1) < '\u00c0')) {
			position[0] += 3;
			return message.charAt(position[0] - 1) - 1 + (message.charAt(position[0] - 2) - 128) * 254 + 127;
		} else if ((position[0] + 3 < message.length()) && (message.charAt(position[0] + 1) >= '\u00c0')) {
			position[0] += 4;
			return message.charAt(position[0] - 1) - 1 + (message.charAt(position[0] - 2) - 1) * 254
					+ (message.charAt(position[0] - 3) - 192) * 64516 + 16383;

		} else
			return -1;
	}

	/**
	 * Combines the data codewords of the error corrected blocks into one stream
	 */
	private MemoryStream packBlocks(Block[] blocks, SymbolVersion version) {

		MemoryStream data = new MemoryStream();

		int num_blocks = blocks.length;

		// Combine data from all blocks
		if (num_blocks == 1) {
			/*
			 * For single block code there is no data interleaving scheme, so we
			 * can take all data!
			 */
			data.write(blocks[0].data, 0, blocks[0].dataCount);
		} else {
			// Data codewords are interleaved by position: codeword i of every block in turn, for
			// all but the last position. Example with 2 blocks and data_size 3: b0[0], b1[0],
			// b0[1], b1[1], then the final loop writes b0[2], b1[2].
			int data_size = blocks[0].data.length - version.getEccPerBlock();

			// Do the interleaving
			for (int i = 0; i < data_size - 1; i++)
				for (int j = 0; j < num_blocks; j++)
					data.writeByte(blocks[j].data[i]);

			// When the version index is 23, only the first 8 blocks contribute a last data
			// codeword; otherwise every block does.
			boolean odd_case = version.getIndex() == 23;
			int new_num_blocks = odd_case ? 8 : num_blocks;

			// Add final (possibly) odd block word to the data
			for (int i = 0; i < new_num_blocks; i++)
				data.writeByte(blocks[i].data[data_size - 1]);
		}

		// Rewind the stream before it is read
		data.seek(0L, 0);

		return data;
	}

	/**
	 * Does reed-solomon error correction on all the given data and returns
	 * corrected data or {@code null} if something goes wrong
	 */
	private byte[] correctErrors(byte[] codewordBytes, int eccCount) {

		// & 0xFF maps signed bytes to 0..255, so byte -1 becomes 255.
		int[] ints = new int[codewordBytes.length];
		for (int i = 0; i < codewordBytes.length; i++) {
			ints[i] = codewordBytes[i] & 0xFF;
		}
		GaloisField field = GaloisField.getDataMatrixField();
		ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(field);
		// eccCount is passed for both count arguments. A null from the decoder means the block
		// could not be corrected, and the null is returned to the caller.
		int[] corrected = rsDecoder.decode(ints, eccCount, eccCount);

		if (corrected == null)
			return null;

		byte[] result = new byte[codewordBytes.length];
		// Casting back keeps the low 8 bits, so 255 returns to byte -1.
		for (int i = 0; i < codewordBytes.length; i++)
			result[i] = (byte) corrected[i];

		return result;
	}

	/**
	 * One interleaved block: data holds its data codewords followed by its ECC codewords, and
	 * dataCount is the number of data codewords.
	 */
	private static class Block extends TypedBase {
		public final int dataCount;
		public final byte[] data;

		public Block() {
			dataCount = 0;
			data = null;
		}

		public Block(int dataCount, byte[] data) {
			this.dataCount = dataCount;
			this.data = data;
		}

		public void copyInto(Block other) {

		}

		public Block duplicate() {
			Block result = new Block();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone() {
			return duplicate();
		}

		/**
		 * Compares the data count and the data of two blocks.
		 */
		private boolean matches(Block another) {
			return another.dataCount == dataCount && TypeHelper.equalsOrSame(another.data, data);
		}

		@Override
		public boolean equals(Object obj) {
			// null is never equal, the same reference always is, and objects of other types never
			// are.
			if (TypeHelper.isSameReference(null, obj)) {
				return false;
			}

			if (TypeHelper.isSameReference(this, obj)) {
				return true;
			}

			if (!(obj instanceof Block)) {
				return false;
			}

			return matches((Block) obj);
		}

		public static boolean equalBlocks(Block a, Block b) {
			return a.equals(b);
		}

		@Override
		public Object Clone() {
			return duplicate();
		}

		@Override
		public void CloneTo(Object o) {
			copyInto((Block) o);
		}

	}

	/**
	 * Splits stream of codewords to data blocks with error correction
	 * codewords.
	 */
	private Block[] splitBlocks(byte[] bits, SymbolVersion version) {

		// The total block count is the sum of the block counts of all groups.
		int total_blocks = 0;
		int block_length_groups = version.getBlockCount();
		for (int i = 0; i < block_length_groups; i++)
			total_blocks += version.getGroupBlocks(i);

		Block[] blocks = new Block[total_blocks];
		for (int i = 0; i < blocks.length; i++) {
			blocks[i] = new Block();
		}

		// Each block is sized for its own group's data codewords plus the shared ECC count, so
		// blocks from different groups can differ in length.
		int k = 0;
		for (int i = 0; i < block_length_groups; i++) {
			for (int j = 0; j < version.getGroupBlocks(i); j++) {
				// Size of data with ECC words
				int length = version.getEccPerBlock() + version.getGroupDataCodewords(i);
				blocks[k++] = new Block(version.getGroupDataCodewords(i), new byte[length]);
			}
		}

		int blocks_count = blocks.length;

		// Sizes come from the first block. All data positions except the last are filled across
		// every block in turn, the same order packBlocks writes them in.
		int data_lengths = blocks[0].data.length - version.getEccPerBlock();
		int correct_data_length = data_lengths - 1;
		int bPos = 0;

		for (int i = 0; i < correct_data_length; i++) {
			for (int j = 0; j < blocks_count; j++) {
				blocks[j].data[i] = bits[bPos++];
			}
		}

		// The last data position is filled only for the blocks of the first group, in order.
		int num_ecc_blocks = version.getGroupBlocks(0);

		for (int i = 0; i < num_ecc_blocks; i++) {
			blocks[i].data[data_lengths - 1] = bits[bPos++];
		}

		int max = blocks[0].data.length;
		// Read error correction words
		for (int i = data_lengths; i < max; i++) {
			for (int j = 0; j < blocks_count; j++) {
				// Blocks after index 7 write each ECC codeword one slot earlier, so their ECC
				// starts at data_lengths - 1 instead of data_lengths.
				int iOffset = j <= 7 ? i : i - 1;
				blocks[j].data[iOffset] = bits[bPos++];
			}
		}

		return blocks;
	}

	protected SymbolVersion detectVersion(BitMatrix bits) {
		return SymbolVersion.findVersion(bits.getHeight(), bits.getWidth());
	}

	protected BitMatrix extractDataRegions(BitMatrix bitMatrix, SymbolVersion version) {

		// The counts are taken in data modules: the integer division below gives the number of
		// regions per direction. Each region occupies its size plus 2 modules in the input, with
		// its data starting one module in.
		int symbolSizeRows = version.getSizeX();
		int symbolSizeColumns = version.getSizeY();

		int dataRegionSizeRows = version.getAlignX();
		int dataRegionSizeColumns = version.getAlignY();

		int numDataRegionsRow = symbolSizeRows / dataRegionSizeRows;
		int numDataRegionsColumn = symbolSizeColumns / dataRegionSizeColumns;

		int sizeDataRegionRow = numDataRegionsRow * dataRegionSizeRows;
		int sizeDataRegionColumn = numDataRegionsColumn * dataRegionSizeColumns;

		BitMatrix bitMatrixWithoutAlignment = new BitMatrix(sizeDataRegionColumn, sizeDataRegionRow);
		for (int dataRegionRow = 0; dataRegionRow < numDataRegionsRow; ++dataRegionRow) {
			int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
			for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumn; ++dataRegionColumn) {
				int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
				for (int i = 0; i < dataRegionSizeRows; ++i) {
					// Example with region height 8: region row 1, i = 0 reads input row 1 * 10 + 1
					// = 11 and writes output row 8.
					int readRowOffset = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i;
					int writeRowOffset = dataRegionRowOffset + i;
					for (int j = 0; j < dataRegionSizeColumns; ++j) {
						int readColumnOffset = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + j;
						if (bitMatrix.get(readRowOffset, readColumnOffset)) {
							int writeColumnOffset = dataRegionColumnOffset + j;
							bitMatrixWithoutAlignment.set(writeRowOffset, writeColumnOffset);
						}
					}
				}
			}
		}

		return bitMatrixWithoutAlignment;
	}

	protected byte[] extractCodewords(SymbolVersion version, BitMatrix cellLayoutMatrix, BitMatrix mask) {

		// The output has getCapacity() slots, and each utah shape or corner shape fills the next
		// one.
		byte[] codewords = new byte[version.getCapacity()];
		int codewordsOffset = 0;

		// Placement starts at row 4, column 0 and walks the matrix along alternating diagonals.
		int row = 4;
		int column = 0;

		int numRows = cellLayoutMatrix.getHeight();
		int numColumns = cellLayoutMatrix.getWidth();

		// Did we already place all module values for the corner utah-shaped codewords?
		boolean cornerUtahShaped1 = false;
		boolean cornerUtahShaped2 = false;
		boolean cornerUtahShaped3 = false;
		boolean cornerUtahShaped4 = false;
		// Each pass first checks the four corner shapes, each used at most once and only for
		// fitting sizes. Example: 10 columns give 10 & 3 = 2, so corner two can apply, and 10 & 7
		// = 2 rules out corners three and four. 12 columns give 12 & 7 = 4 for corner four, and 16
		// columns give 16 & 7 = 0 for corner three at row numRows + 4, column 2.
		do {
			/* Check the four corner cases */
			if ((row == numRows) && (column == 0) && !cornerUtahShaped1) {
				codewords[codewordsOffset++] = (byte) readCornerOne(numRows, numColumns, cellLayoutMatrix, mask);
				row -= 2;
				column += 2;

				cornerUtahShaped1 = true;
			} else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x03) != 0) && !cornerUtahShaped2) {
				codewords[codewordsOffset++] = (byte) readCornerTwo(numRows, numColumns, cellLayoutMatrix, mask);
				row -= 2;
				column += 2;

				cornerUtahShaped2 = true;
			} else if ((row == numRows + 4) && (column == 2) && ((numColumns & 0x07) == 0) && !cornerUtahShaped3) {
				codewords[codewordsOffset++] = (byte) readCornerThree(numRows, numColumns, cellLayoutMatrix, mask);
				row -= 2;
				column += 2;

				cornerUtahShaped3 = true;
			} else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x07) == 4) && !cornerUtahShaped4) {
				codewords[codewordsOffset++] = (byte) readCornerFour(numRows, numColumns, cellLayoutMatrix, mask);
				row -= 2;
				column += 2;

				cornerUtahShaped4 = true;
			} else {

				/* Check main part */
				while (true) {
					// An anchor outside the matrix or already marked in mask is skipped, because
					// readUtahModules marks every module it reads.
					if ((row < numRows) && (column >= 0) && !mask.get(row, column)) {
						codewords[codewordsOffset++] = (byte) readUtahModules(row, column, numRows, numColumns,
								cellLayoutMatrix, mask);
					}
					row -= 2;
					column += 2;

					if (row < 0 || column >= numColumns) {
						break;
					}
				}

				// Steps from the end of the up-right diagonal to the start of the next diagonal,
				// which runs down and left.
				row += 1;
				column += 3;

				while (true) {
					if (row >= 0 && column < numColumns && !mask.get(row, column)) {
						codewords[codewordsOffset++] = (byte) readUtahModules(row, column, numRows, numColumns,
								cellLayoutMatrix, mask);
					}

					row += 2;
					column -= 2;

					if (row >= numRows || column < 0) {
						break;
					}
				}

				// Steps back to the start of the next up-right diagonal. The outer loop ends once
				// both row and column lie past the matrix.
				row += 3;
				column += 1;
			}

		} while ((row < numRows) || (column < numColumns));

		return codewords;
	}

	/**
	 * Corrects every block in place and then packs the data codewords. Each block keeps its
	 * dataCount while its bytes are replaced by the corrected ones.
	 */
	public MemoryStream correctBlocks(byte[] codewordBytes, SymbolVersion version, boolean tryFast) {
		Block[] blocks = splitBlocks(codewordBytes, version);
		for (int index = 0; index < blocks.length; index++) {
			Block block = blocks[index];
			byte[] codewords = block.data;
			byte[] corrected = correctErrors(codewords, version.getEccPerBlock());
			if (corrected == null) {
				if (tryFast) {
					corrected = Arrays.copyOf(codewords, codewords.length);
				} else {
					return null;
				}
			}
			blocks[index] = new Block(block.dataCount, corrected);
		}
		return packBlocks(blocks, version);
	}

	/**
	 * Maps a possibly negative position to a real module, marks it in mask and returns its value.
	 * Callers pass numRows as x_d and numColumns as y_d. A negative row wraps by numRows and
	 * shifts the column by 4 - ((numRows + 4) & 7); for example, numRows 10 gives 14 & 7 = 6, so
	 * the column moves by -2. A negative column wraps the same way with the roles swapped.
	 */
	private boolean readModule(int x0, int y0, int x_d, int y_d, BitMatrix cellLayoutMatrix, BitMatrix mask) {

		int row = x0;
		int column = y0;
		if (row < 0) {
			row += x_d;
			column += 4 - ((x_d + 4) & 0x07);
		}
		if (column < 0) {
			column += y_d;
			row += 4 - ((y_d + 4) & 0x07);
		}

		mask.set(row, column);

		return cellLayoutMatrix.get(row, column);

	}

	/**
	 * Packs eight modules near (row, column) into one codeword, most significant bit first. Two
	 * come from row - 2, three from row - 1 and three from row, and (row, column) itself ends up
	 * as bit 0. Positions above or left of the matrix are wrapped by readModule.
	 */
	private int readUtahModules(int row, int column, int numRows, int numColumns, BitMatrix cellLayoutMatrix,
			BitMatrix mask) {

		int currentByte = 0;
		if (readModule(row - 2, column - 2, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(row - 2, column - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(row - 1, column - 2, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(row - 1, column - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(row - 1, column, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(row, column - 2, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(row, column - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(row, column, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		return currentByte;
	}

	/**
	 * Corner shape used when placement reaches row numRows at column 0. It reads three modules
	 * from the left end of the bottom row, then two from the top row's right end and three more
	 * down the right column.
	 */
	private int readCornerOne(int numRows, int numColumns, BitMatrix cellLayoutMatrix, BitMatrix mask) {

		int currentByte = 0;
		if (readModule(numRows - 1, 0, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(numRows - 1, 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(numRows - 1, 2, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(0, numColumns - 2, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(0, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(1, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(2, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(3, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		return currentByte;
	}

	/**
	 * Reads three modules from the bottom of the left column, four from the right end of the top
	 * row, then the module below the top-right corner.
	 */
	private int readCornerTwo(int numRows, int numColumns, BitMatrix cellLayoutMatrix, BitMatrix mask) {

		int currentByte = 0;
		if (readModule(numRows - 3, 0, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(numRows - 2, 0, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(numRows - 1, 0, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(0, numColumns - 4, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(0, numColumns - 3, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(0, numColumns - 2, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(0, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(1, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		return currentByte;
	}

	/**
	 * Reads the two bottom corners, then three modules at the right end of row 0 and three at the
	 * right end of row 1.
	 */
	private int readCornerThree(int numRows, int numColumns, BitMatrix cellLayoutMatrix, BitMatrix mask) {
		int currentByte = 0;
		if (readModule(numRows - 1, 0, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(numRows - 1, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(0, numColumns - 3, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(0, numColumns - 2, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(0, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(1, numColumns - 3, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(1, numColumns - 2, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(1, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		return currentByte;
	}

	/**
	 * Reads three modules from the bottom of the left column, two from the right end of the top
	 * row, then three down the right column from row 1.
	 */
	private int readCornerFour(int numRows, int numColumns, BitMatrix cellLayoutMatrix, BitMatrix mask) {

		int currentByte = 0;
		if (readModule(numRows - 3, 0, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(numRows - 2, 0, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}
		currentByte <<= 1;
		if (readModule(numRows - 1, 0, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(0, numColumns - 2, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(0, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(1, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(2, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		currentByte <<= 1;
		if (readModule(3, numColumns - 1, numRows, numColumns, cellLayoutMatrix, mask)) {
			currentByte |= 1;
		}

		return currentByte;
	}
}
