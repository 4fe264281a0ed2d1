/*
 * Runs one full recognition pass over the reader's image. A filter chain wraps the image, and a
 * filter pipeline and a decode pipeline are built on it. A planner then prepares the points the
 * stages ask for, the stages decode, and the results are filtered and masked. One time limit from
 * the reader is shared by every step and checked between them.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.barcode.barcoderecognition.RecognitionTimeoutException;
import com.aspose.python.barcode.internal.decoding3.FilterPlanner;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.composite.CompositeTypes;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.validation.LicenseValidator;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.timing.Task;
import com.aspose.python.barcode.internal.timing.TimeLimit;

import java.util.ArrayList;
import java.util.List;

class BarcodeDecoder implements CloseableIterator
{
	protected TimeLimit context;

	protected DecodeOptions hints;

	protected ImageSource source;

	protected LicenseValidator resultSink;

	/**
	 * Takes what decode needs from the reader; the reader itself is not kept.
	 */
	public BarcodeDecoder(BarcodeReader reader)
	{
		this.context = new TimeLimit(reader.getRegionIndex());
		this.hints = new DecodeOptions(reader);
		this.source = reader.image;
		this.resultSink = reader.getWatermark();
	}

	public final Task getContext()
	{
		return this.context;
	}

	public List<DecodeResult> decode()
	{
		List<DecodeResult> decoded = new ArrayList<DecodeResult>();
		try
		{
			// Each pipeline gets its own options object built from hints. The chain is both the
			// decode engine and the planner's target, and the filter pipeline listens to decoding
			// and later filters the results.
			FilterChain chain = new FilterChain(this.source, new DecodeOptions(this.hints), this.context);
			this.context.test(true);
			FilterPipeline filter = new FilterPipeline(chain, new DecodeOptions(this.hints), this.context);
			this.context.test(true);
			DecodePipeline pipeline = new DecodePipeline(chain, new DecodeOptions(this.hints), this.context, filter);
			this.context.test(true);
			List<FilterType> pts = pipeline.collectPoints();
			FilterPlanner.decode(chain, this.context, pts);
			this.context.test(true);
			List<DecodeResult> items = pipeline.decode();
			// A second pass, with options derived from the first results, runs only when those
			// results allow composites; its results are appended to the first ones.
			if (CompositeTypes.canUseComposite(this.hints, items))
			{
				DecodeOptions compositeHint = CompositeTypes.toCompositeType(items, this.hints);
				this.context.test(true);
				pipeline = new DecodePipeline(chain, new DecodeOptions(compositeHint), this.context, filter);
				this.context.test(true);
				List<FilterType> compositePoints = pipeline.collectPoints();
				FilterPlanner.decode(chain, this.context, compositePoints);
				this.context.test(true);
				items.addAll(pipeline.decode());
			}
			this.context.test(true);
			List<DecodeResult> results = filter.applyFilters(items);
			decoded = new TextMaskFilter(this.resultSink).maskItems(results);
		}
		catch (java.lang.RuntimeException ex)
		{
			// Only a timeout escapes. Any other runtime failure is swallowed and yields an empty
			// list, since decoded is assigned only after masking succeeds.
			if (NumberUtil.isInstance(ex, RecognitionTimeoutException.class))
			{
				throw ex;
			}
			Object ignored = null;
		}
		return decoded;
	}

	@Override
	public final void close()
	{
		// Repeated calls do nothing. Afterwards context is null, so decode should run before
		// close.
		if (null != this.context)
		{
			this.context.stop();
			this.context = null;
		}
	}
}
