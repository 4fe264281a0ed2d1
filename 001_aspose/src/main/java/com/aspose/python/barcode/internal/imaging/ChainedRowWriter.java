/*
 * Chains two steps behind the Layouter interface, so a Layouter stage can also feed an
 * ArrayFiller.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.ArrayFiller;
import com.aspose.python.barcode.internal.pipeline.Layouter;

class ChainedRowWriter implements Layouter
{
	private final ArrayFiller sink;
	private final Layouter inner;

	public ChainedRowWriter(ArrayFiller sink, Layouter inner)
	{
		this.sink = sink;
		this.inner = inner;
	}

	@Override
	public final void layout(IntRect area, int[] areaData, IntPoint label, IntPoint symbol)
	{		
		// The inner layouter runs first, so the sink receives the area's pixel array after that
		// step has handled it.
		inner.layout(area.copy(), areaData, label.copy(), symbol.copy());
		sink.fill(area.copy(), areaData);
	}
}
