package com.aspose.python.pdf.internal.imaging.internal.lossless;

import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging.internal.huffman.BlockContext;

public class BlockGrid
{

	private final BitStreamReader frame;
	private FrameData entropyContext;
	private int[] segmentIds;
	private int segment;

	private BlockContext[][] blocks;
	private int blockCols;
	private int blockRows;
	private int mbOffsetX;
	private int mbOffsetY;

	/**
	 * The reader is held for the life of the grid and passed to every BlockContext that
	 * allocateBlocks creates.
	 */
	public BlockGrid(BitStreamReader frame)
	{
		this.frame = frame;
	}

	public int[] getSegmentIds()
	{
		return this.segmentIds;
	}

	public void setSegmentIds(int[] value)
	{
		this.segmentIds = value;
	}

	public int getSegment()
	{
		return this.segment;
	}

	public void setSegment(int value)
	{
		this.segment = value;
	}

	
	/** 
	 Context where entropy of the macroblock are stored
	*/
	public final FrameData getEntropyContext()
	{
		return entropyContext;
	}
	public final void setEntropyContext(FrameData value)
	{
		this.entropyContext = value;
	}

	
	/** 
	 Block data associated with the grid
	*/
	public BlockContext[] [] getBlocks()
	{
		// Returns the stored array itself, so writes through it change this grid.
		return blocks;
	}
	public void setBlocks(BlockContext[] [] value)
	{
		this.blocks = value;
	}

	
	public int getBlockCols()
	{
		return blockCols;
	}
	public void setBlockCols(int value)
	{
		this.blockCols = value;
	}

	
	/** 
	 Dimensions of the individual block grid
	*/
	public int getBlockRows()
	{
		return blockRows;
	}
	public void setBlockRows(int value)
	{
		this.blockRows = value;
	}

	
	public int getMbOffsetX()
	{
		return mbOffsetX;
	}
	public void setMbOffsetX(int value)
	{
		this.mbOffsetX = value;
	}

	
	/** 
	 Offset of the macroblock in the global grid
	*/
	public int getMbOffsetY()
	{
		return mbOffsetY;
	}
	public void setMbOffsetY(int value)
	{
		this.mbOffsetY = value;
	}

	/**
	 * Sizes the grid's frame to p x pIdx ARGB pixels (format 0). entropyContext must be set first
	 * or this throws NullPointerException.
	 */
	public void updateProbability(int p, int pIdx)
	{
		entropyContext.allocate(p, pIdx, 0);
	}

	/** 
	 Allocates the block data, one array of the given length per block row
	 
	 @param activeRefFrames length of each row of blocks
	*/
	public void allocateBlocks(int activeRefFrames)
	{
		// blockRows must be set beforehand. Zero gives an empty grid and a negative value throws
		// NegativeArraySizeException. Any earlier blocks array is replaced, not reused, and
		// blockCols plays no part.
		blocks = new BlockContext[blockRows][];
		for (int row = 0; row < blockRows; row++)
		{
			blocks[row] = new BlockContext[activeRefFrames];
			for (int refFrame = 0; refFrame < activeRefFrames; refFrame++)
			{
				blocks[row][refFrame] = new BlockContext(frame);
			}
		}
	}
}
