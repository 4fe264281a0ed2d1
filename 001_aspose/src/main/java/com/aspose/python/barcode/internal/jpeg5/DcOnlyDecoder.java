package com.aspose.python.barcode.internal.jpeg5;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.ScanHeader;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/** 
 DC-only decoder.
*/
public class DcOnlyDecoder extends ScanDecoderBase
{
	private final HuffmanTable[] dcTables;
	private BitState bitState = new BitState();

	public DcOnlyDecoder(DecoderState scanState)
	{
		super(scanState);
		dcTables = new HuffmanTable[10];
		bitState = new BitState();
	}


	/** 
	 Decodes some blocks of the scan into the specified destination.
	 @param destinationData Destination data buffer.
	 @throws NotSupportedException always.
	*/
	@Override
	public int decodeBlocks(short[][] destinationData)
	{
		// Block decoding is not supported here. Use decodeDc or decodeComponents.
		throw new NotSupportedException();
	}


	/** 
	 Prepares the decoder for the current scan state.
	*/
	@Override
	public void prepare()
	{
		for (int i = 0; i < scanState.getScanInfo().getEobRun(); i++)
		{
			int cid = getScanState().getScanInfo().getCoefficients()[i];
			ComponentInfo c = scanState.getFrame().getSymbols()[cid];

			Iterator iterator = this.scanState.getBlockMap().getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					HuffmanTable table = (HuffmanTable) iterator.next();
					// The first DC table (class other than 1) whose destination id equals the
					// vertical factor is taken.
					if ((table.getClassId() & 0xFF) != 1 && table.getDestinationId() == c.getVerticalFactor())
					{
						dcTables[c.getVerticalFactor() & 0xFF] = table;
						break;
					}
				}
			}
			finally
			{
				if (NumberUtil.isInstanceOf(iterator, CloseableIterator.class))
					((CloseableIterator) iterator).dispose();
			}
		}

		// The bit buffer starts empty for each prepared scan.
		bitState = new BitState();
	}


	/** 
	 Decodes a DC component of a block.
	 @param destinationData Destination data buffer.
	 @return <see langword="true" /> if the DC coefficient was decoded; otherwise <see langword="false" />.
	 @see #decodeComponents
	*/
	public final boolean decodeDc(short[] destinationData)
	{
		// Always uses component 0's table.
		ComponentInfo c = scanState.getFrame().getSymbols()[0];
		return decodeDcValue(destinationData, dcTables[c.getVerticalFactor() &
		0xFF]);
	}


	/** 
	 Decodes all components of a block.
	 @param destinationData Destination data buffer.
	 @return <see langword="true" /> if all components were decoded; otherwise <see langword="false" />.
	 @see #decodeDc
	*/
	public final boolean decodeComponents(short[] destinationData)
	{
		ScanHeader section = scanState.getScanInfo();

		for (int i = 0; i < section.getEobRun(); i++)
		{
			int cid = section.getCoefficients()[i];
			ComponentInfo c = scanState.getFrame().getSymbols()[cid];

			// Decode only DC component
			short[] ds = new short[1];
			// Each scan component contributes one DC value, stored in destinationData[i].
			boolean errDc = !decodeDcValue(ds, dcTables[c.getVerticalFactor()
				& 0xFF]);
			short d = ds[0];
			if (errDc)
				return false;

			destinationData[i] = d;
		} // next color component

		return true;
	}

	private boolean decodeDcValue(short[] destinationData, HuffmanTable table)
	{
		int t = 0;
		int[] t_0 = new int[] {t};
		BitState[] bitPosition = new BitState[] {bitState};
		// The wrapper holds the same BitState object, so bits consumed inside decodeValue show up
		// in the field.
		boolean errDc = !decodeValue(table, t_0, bitPosition);
		t = t_0[0];
		bitState = bitPosition[0];
		if (errDc)
			return false;

		int v = 0;
		if (t != 0)
		{
			BitState[] ensuredPosition = new BitState[] {bitPosition[0]};
			boolean notEnoughBits = !ensureBits(t, ensuredPosition);
			bitPosition = ensuredPosition;
			bitState = bitPosition[0];
			if (notEnoughBits)
				return false;

			BitState[] readPosition = new BitState[] {bitPosition[0]};
			int bits = readBits(t, readPosition);
			bitPosition = readPosition;
			bitState = bitPosition[0];
			v = extendSign(bits, t);
		}
		// The stored value is the sign-extended difference as read; no prediction is added.
		destinationData[0] = (short) v;
		return true;
	}
}
