package com.aspose.python.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.parallel.ValueHolder;
import com.aspose.python.barcode.internal.parallel.ValueTask;
import com.aspose.python.barcode.internal.threshold.Block;

import java.util.ArrayList;
import java.util.List;

/**
 * One way of looking at the image for linear barcodes (as it is, downscaled, cleaned of blobs).
 * The stages of one image run in parallel; each keeps the results of its pass.
 */
abstract class DecodeStage implements ValueTask
{
	protected final ByteBitmap bitmap;

	protected final BaseDecodeType decodeType;

	protected final DecodeOptions context;

	/**
	 * Recorded on every result of the stage, as the result's index.
	 */
	protected final int scanLevel;

	protected final List<DetailedResult> results = new ArrayList<DetailedResult>();

	protected DecodeStage(ByteBitmap sourceImage, BaseDecodeType decodeType, DecodeOptions context, int scanLevel)
	{
		this.bitmap = sourceImage;
		this.decodeType = decodeType;
		this.context = context;
		this.scanLevel = scanLevel;
	}

	/**
	 * Decodes the stage's view of the image and adds what it finds to results under the lock of
	 * sink.value.
	 */
	public abstract void decodePass(ValueHolder sink);

	/**
	 * Whether the stage runs with the stage's options.
	 */
	abstract boolean isAccepted();

	/**
	 * The regions of the image that may hold linear barcodes.
	 */
	protected abstract List<Block> createSegments(ByteBitmap input, BaseDecodeType type, DecodeOptions ctx);

	@Override
	public void execute(ValueHolder holder)
	{
		decodePass(holder);
	}

	protected static void setLabel(List<DetailedResult> items, int scanLevel)
	{
		for (int i = 0; i < items.size(); i++)
		{
			items.get(i).index = scanLevel;
		}
	}

	public static List<DecodeStage> filterAccepted(List<DecodeStage> stages)
	{
		List<DecodeStage> accepted = new ArrayList<DecodeStage>();
		for (int i = 0; i < stages.size(); i++)
		{
			if (stages.get(i).isAccepted())
			{
				accepted.add(stages.get(i));
			}
		}
		return accepted;
	}

	/**
	 * The results of all stages, stage by stage.
	 */
	public static List<DetailedResult> collectResults(List<DecodeStage> stages)
	{
		List<DetailedResult> all = new ArrayList<DetailedResult>();
		for (int i = 0; i < stages.size(); i++)
		{
			all.addAll(stages.get(i).results);
		}
		return all;
	}
}
