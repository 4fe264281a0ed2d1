/*
 * Adapts an Acceptor to the Resettable interface used by area processing. Each reset passes the
 * given rectangle, together with the RawDataSettings and Renderer fixed at construction, to the
 * acceptor's process method.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.Resettable;

/**
 * 将一个瓷砖设置给定的编码器。
 */
public class TileProcessor implements Resettable
{
	private final Acceptor codec;
	private final Renderer context;
	private final RawDataSettings scratch;

	public TileProcessor(Acceptor codec, Renderer context, RawDataSettings scratch)
	{
		this.codec = codec;
		this.context = context;
		this.scratch = scratch;
	}

	@Override
	public final void reset(IntRect area)
	{
		codec.process(area.copy(), scratch, context);
	}
}
