/*
 * Builds and walks a tree of cells over a width × height grid, where each coarser level halves the
 * one below, rounding up, until one cell remains. All cells live in one array, finest level first
 * and the root last, and each cell's next points to its parent. create or resize sets up the links
 * and resets all cells through clearCells; truncateRow lowers level values along a leaf's upward
 * path, and traverse walks that path from the root down, passing 0 and 1 values to PixelOps.emit.
 */
package com.aspose.python.pdf.internal.imaging.internal.lattice;

import com.aspose.python.pdf.internal.imaging.internal.coding.PixelOps;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;

public class BlockCoder {
    private long width;
    private long height;
    private long total;
    private LatticeCell[] cells;

    public BlockCoder() {

    }

    /**
     * Resets each of the total cells to level 999, index 0 and unvisited; a null coder is ignored.
     */
    public static void clearCells(BlockCoder coder) {
        if (coder == null)
            return;

        for (int cell = 0; cell < coder.total; cell++) {
            coder.cells[cell].setLevel(999);
            coder.cells[cell].setIndex(0);
            coder.cells[cell].setVisited(false);
        }
    }

    /**
     * Starting at the cell at index row, follows next links upward, setting level to targetLevel,
     * and stops at the first cell already at or below targetLevel or past the root.
     */
    public static void truncateRow(BlockCoder coder, int row, int targetLevel) {
        for (LatticeCell cell = coder.cells[row];
             cell != null && cell.getLevel() > targetLevel;
             cell = cell.getNext()) {
            cell.setLevel(targetLevel);
        }
    }

    public static void traverse(PixelOps ops, BlockCoder coder, int row, int targetLevel) {
        int currentLevel;
        LatticeCell cell;
        GenericStack<LatticeCell> stack = new GenericStack<>();
        currentLevel = 0;

        // Pushes the path from the starting cell up to, but not including, the root, leaving cell
        // at the root so the walk below goes root first and the starting cell last.
        for (cell = coder.cells[row]; cell.getNext() != null; cell = cell.getNext()) {
            stack.push(cell);
        }

        for (; ; ) {
            // A cell never starts below the level reached at its parent; if its own recorded index
            // is higher, the walk resumes from there instead.
            if (currentLevel > cell.getIndex()) {
                cell.setIndex(currentLevel);
            } else {
                currentLevel = cell.getIndex();
            }

            // Emits 0 for each step while the cell's level is above currentLevel, then emits 1
            // once per cell, guarded by visited. Example: a lone cell with level 2 and targetLevel
            // 3 gives 0, 0, 1 on the first call and nothing on a repeat, since index is then 2 and
            // visited is set.
            while (currentLevel < targetLevel) {
                if (currentLevel >= cell.getLevel()) {
                    if (!cell.isVisited()) {
                        PixelOps.emit(ops, 1, 1);
                        cell.setVisited(true);
                    }

                    break;
                }

                PixelOps.emit(ops, 0, 1);
                ++currentLevel;
            }

            cell.setIndex(currentLevel);

            if (stack.size() == 0) {
                break;
            }

            cell = stack.pop();
        }
    }

    public static BlockCoder create(long width, long height) {
        BlockCoder coder = new BlockCoder();
        coder.height = height;
        coder.width = width;
        int level = 0;
        int[] levelWidths = new int[32];
        int[] levelHeights = new int[32];
        levelWidths[0] = (int) width;
        levelHeights[0] = (int) height;
        coder.total = 0;
        long levelCells;

        // Each level halves the previous one until a single cell is left
        do {
            // The int product is widened and masked to its unsigned 32-bit value. For 3 × 2 the
            // levels hold 6, 2 and 1 cells, so total is 9; a zero width or height gives 0 and ends
            // the loop at once.
            levelCells = levelWidths[level] * levelHeights[level] & 0xffffffffL;
            levelWidths[level + 1] = (levelWidths[level] + 1) / 2;
            levelHeights[level + 1] = (levelHeights[level] + 1) / 2;
            coder.total += levelCells;
            level++;
        } while (levelCells > 1);

        coder.cells = new LatticeCell[(int) coder.total];

        for (int i = 0; i < coder.total; i++) {
            coder.cells[i] = new LatticeCell();
        }

        if (coder.total > 0) {
            int cellIndex = 0;
            // Level 1 starts right after the width × height leaves.
            int parentCell = (int) (coder.height * coder.width);
            int parentRowStart = parentCell;

            // Link every cell to its parent on the next coarser level
            for (int targetLevel = 0; targetLevel < level - 1; targetLevel++) {
                for (int row = 0; row < levelHeights[targetLevel]; row++) {
                    int cellOffset = levelWidths[targetLevel];

                    // Each parent takes two horizontally adjacent cells, or one at the end of an
                    // odd-width row; for 3 × 2, cells 0 and 1 point to 6 and cell 2 to 7.
                    while (--cellOffset >= 0) {
                        coder.cells[cellIndex].setNext(coder.cells[parentCell]);
                        cellIndex++;
                        if (--cellOffset >= 0) {
                            coder.cells[cellIndex].setNext(coder.cells[parentCell]);
                            cellIndex++;
                        }

                        parentCell++;
                    }

                    // After an even row that is not the last, parentCell rewinds to the same
                    // parent row so the next row shares those parents; otherwise the next parent
                    // row begins where parentCell stopped.
                    if ((row & 1) <= 0 && row != levelHeights[targetLevel] - 1) {
                        parentCell = parentRowStart;
                        parentRowStart += levelWidths[targetLevel];
                    } else {
                        parentRowStart = parentCell;
                    }
                }
            }

            // cellIndex now points at the root, which gets no parent; the total check skips this
            // for an empty grid.
            coder.cells[cellIndex].setNext(null);
        }

        BlockCoder.clearCells(coder);
        return coder;
    }

    /**
     * Relinks only when the dimensions change, reusing the existing cells array without
     * allocating; all cells are reset by clearCells in either case.
     */
    public static BlockCoder resize(BlockCoder coder, long width, long height) {
        int[] levelWidths = new int[32];
        int[] levelHeights = new int[32];

        if ((coder.width != width) || (coder.height != height)) {
            coder.width = width;
            coder.height = height;
            int level = 0;
            levelWidths[0] = (int) width;
            levelHeights[0] = (int) height;
            coder.total = 0;
            long levelCells;

            // Each level halves the previous one until a single cell is left
            do {
                levelCells = levelWidths[level] * levelHeights[level] & 0xffffffffL;
                levelWidths[level + 1] = (levelWidths[level] + 1) / 2;
                levelHeights[level + 1] = (levelHeights[level] + 1) / 2;
                coder.total += levelCells;
                level++;
            } while (levelCells > 1);

            int cellIndex = 0;
            int parentCell = (int) (coder.height * coder.width);
            int parentRowStart = parentCell;

            // Link every cell to its parent on the next coarser level
            for (int targetLevel = 0; targetLevel < level - 1; targetLevel++) {
                for (int row = 0; row < levelHeights[targetLevel]; row++) {
                    int cellOffset = levelWidths[targetLevel];

                    while (--cellOffset >= 0) {
                        coder.cells[cellIndex].setNext(coder.cells[parentCell]);
                        cellIndex++;

                        if (--cellOffset >= 0) {
                            coder.cells[cellIndex].setNext(coder.cells[parentCell]);
                            cellIndex++;
                        }

                        parentCell++;
                    }

                    if ((row & 1) <= 0 && row != levelHeights[targetLevel] - 1) {
                        parentCell = parentRowStart;
                        parentRowStart += levelWidths[targetLevel];
                    } else {
                        parentRowStart = parentCell;
                    }
                }
            }

            if (coder.total > 0) {
                coder.cells[cellIndex].setNext(null);
            }

        }
        BlockCoder.clearCells(coder);

        return coder;
    }
}
