package com.aspose.python.barcode.internal.decoder2;

import com.aspose.python.barcode.internal.collections2.GenericList2;

/**
 * Matrix class for scanned bar patterns.
 */
@SuppressWarnings({"WeakerAccess","unused"})
public class CodewordMatrix {
	public int height;
	public int width;
	// Stored row-major. Cell (x, y) is at y * width + x, so with width 5, cell (2, 3) is at index
	// 17.
	public Codeword[] cells;

	/**
	 * Get the cell for a location in the matrix for reading.
	 *
	 * @param x Column index (starting from 0)
	 * @param y Row index (starting from 0)
	 * @return The cell at the coordinate
	 */
	public Codeword getCell(int x, int y) {
		// There is no bounds check here; use getIfInside for coordinates that may be outside.
		return cells[y * width + x];
	}

	/**
	 * Write a codeword into a location in the matrix.
	 *
	 * @param x    Column index (starting from 0)
	 * @param y    Row index (starting from 0)
	 * @param word The codeword to place.
	 */
	public void setCell(int x, int y, Codeword word) {
		cells[y * width + x] = word;
	}

	public CodewordMatrix(int width, int height) {
		this.height = height;
		this.width = width;
		// Every cell starts as a blank Codeword with row -1 and score 0. countUnset, totalScore
		// and values rely on no cell being null.
		cells = new Codeword[this.height * this.width];
		for (int i = 0; i < cells.length; i++)
			cells[i] = new Codeword();
	}

	public CodewordMatrix(int width, int height, Codeword c) {
		this.height = height;
		this.width = width;
		cells = new Codeword[this.height * this.width];
		for (int i = 0; i < cells.length; i++)
			cells[i] = new Codeword(c);
	}

	public CodewordMatrix(CodewordMatrix other) {
		this.height = other.height;
		this.width = other.width;
		cells = new Codeword[other.cells.length];
		for (int i = 0; i < cells.length; i++)
			cells[i] = new Codeword(other.cells[i]);
	}

	/**
	 * Check if coordinates are inside the table.
	 *
	 * @param x Column index (starting from 0)
	 * @param y Row index (starting from 0)
	 * @return Inclusion of the coordinates
	 */
	public boolean isInside(int x, int y) {
		if (0 <= x && width > x && 0 <= y && height > y) {
			return true;
		}
		return false;
	}

	/**
	 * Check how many cells are without a value.
	 *
	 * @return The count of unset cells.
	 */
	public int countUnset() {
		int count = 0;
		for (int i = 0; i < cells.length; i++) {
			if (cells[i].row < 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Get the total score of the matrix (sum of all scores)
	 *
	 * @return The sum of the scores of all cells
	 */
	public float totalScore() {
		double score = 0;
		for (int i = 0; i < cells.length; i++) {
			score += cells[i].score;
		}
		return (float) score;
	}


	/**
	 * Get a codeword if the coordinates exist in the matrix.
	 *
	 * @param x Column index (starting from 0)
	 * @param y Row index (starting from 0)
	 * @return The requested codeword (or null if outside).
	 */
	public Codeword getIfInside(int x, int y) {

		if (0 <= x && width > x && 0 <= y && height > y) {
			return getCell(x, y);
		}
		return null;
	}

	/**
	 * Try to write a codeword into the cell if it passes some requirement.
	 *
	 * @param x    Column index (starting from 0)
	 * @param y    Row index (starting from 0)
	 * @param word The codeword to write.
	 */
	public void setIfValid(int x, int y, Codeword word) {
		if (null == word) {
			return;
		}

		if (0 <= x && width > x && 0 <= y && height > y) {

			// Codewords without a decoded row never overwrite a cell.
			if (word.row < 0) {
				return;
			}

			updateIfBetter(x, y, word);
		}
	}

	/**
	 * Get the values from all cells in a specific GenericList2.
	 *
	 * @param cells Matrix with codewords.
	 * @return Row data.
	 */
	public static GenericList2<Integer> valuesOf(CodewordMatrix cells) {

		if (null != cells) {
			return cells.values();
		}
		return null;
	}
	
	/**
	 * Get the values from all cells in a specific GenericList2, with 929 for empty cells.
	 *
	 * @return Row data.
	 */
	public GenericList2<Integer> values() {
		// 929 is the erasure marker that ErrorCorrection.correctErrors looks for.
		return valuesWithDefault(929);
	}

	/**
	 * Write empty codewords as a numerical value
	 *
	 * @param empty Row value to use for empty cells
	 * @return Row data.
	 */
	public GenericList2<Integer> valuesWithDefault(int empty) {
		GenericList2<Integer> values = new GenericList2<Integer>(cells.length);
		for (int i = 0; i < cells.length; i++) {
			int row = cells[i].row;
			if (row < 0) {
				row = empty;
			}
			values.add3(row);
		}
		return values;
	}

	protected void updateIfBetter(int x, int y, Codeword word) {
		if (null == word) {
			return;
		}

		Codeword current = this.getCell(x, y);
		// Strictly greater: on equal scores the codeword already in the cell stays.
		if (current.score < word.score) {
			this.setCell(x, y, word);
		}
	}
}
