/*
 * Holds the decoding stages that accept the requested decode type and runs them over a shared
 * engine. collectPoints gathers the line requests of every stage so a planner can prepare them.
 * decode then runs all stages through a parallel collector and merges their results. Every stage
 * gets the same engine, check and listener, plus its own options object built from the pipeline's
 * options.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.aztec.MultiPassDecoder;
import com.aspose.python.barcode.internal.datamatrix.DataMatrixReader;
import com.aspose.python.barcode.internal.decode4.Pdf417Reader;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoding2.OneCodeReader;
import com.aspose.python.barcode.internal.detector.DetectorReader;
import com.aspose.python.barcode.internal.detector2.QrDecoder;
import com.aspose.python.barcode.internal.decoding3.Decoder;
import com.aspose.python.barcode.internal.hanxin.HanXinReader;
import com.aspose.python.barcode.internal.listeners.FilterListener;
import com.aspose.python.barcode.internal.maxicode.MaxiCodeReader;
import com.aspose.python.barcode.internal.micr.MicrDecoder;
import com.aspose.python.barcode.internal.postprocess.DecodeContext;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class DecodePipeline
{
	protected Decoder engine;

	protected BoolCheck context;

	protected DecodeOptions options;

	protected FilterListener listener;

	protected List<DecodeContext> contexts;

	/**
	 * Stage order sets the order of points from collectPoints and the order in which a single
	 * worker produces results.
	 */
	protected void initStages()
	{
		this.contexts = new ArrayList<DecodeContext>();
		addStageIfEnabled(this.contexts, new OneCodeReader());
		addStageIfEnabled(this.contexts, new DataMatrixReader());
		addStageIfEnabled(this.contexts, new QrDecoder());
		addStageIfEnabled(this.contexts, new Pdf417Reader());
        addStageIfEnabled(this.contexts, new MultiPassRecognizer());
        addStageIfEnabled(this.contexts, new MultiPassDecoder());
		addStageIfEnabled(this.contexts, new MaxiCodeReader());
		addStageIfEnabled(this.contexts, new DetectorReader());
		addStageIfEnabled(this.contexts, new MicrDecoder());
		addStageIfEnabled(this.contexts, new HanXinReader());
	}

	/**
	 * A stage that does not support the decode type is dropped before it is configured, so
	 * unsupported stages never receive the engine or the listener.
	 */
	protected final boolean addStageIfEnabled(List<DecodeContext> contexts, DecodeContext stage)
	{
		if (!stage.supports(this.options.decodeType))
		{
			return false;
		}
		configureStage(stage);
		contexts.add(stage);
		return true;
	}

	protected final void configureStage(DecodeContext stage)
	{
		stage.setOptions(this.engine);
		stage.setImage(this.context);
		stage.setDecoder(new DecodeOptions(this.options));
		stage.setBounds(this.listener);
	}

	/**
	 * Unions the lines of all stages in stage order and keeps the first copy of each. Duplicates
	 * are found with indexOf, that is by equals, so the cost grows with the square of the list
	 * size.
	 */
	public final List<FilterType> collectPoints()
	{
		List<FilterType> points = new ArrayList<FilterType>();
		for (int critical = 0 ; critical < this.contexts.size() ; critical++)
		{
			List<FilterType> lines = this.contexts.get(critical).getLines();
			for (int i = 0 ; i < lines.size() ; i++)
			{
				if (points.indexOf(lines.get(i)) < 0)
				{
					points.add(lines.get(i));
				}
			}
		}
		return points;
	}

	/**
	 * Runs with a worker count of one, so the stages are decoded in list order.
	 */
	public final List<DecodeResult> decode()
	{
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        boolean critical = this.context.test(true);
		ParallelCollector collector = new ParallelCollector(this.contexts, this.context);
        results = collector.collect(1);
		critical = this.context.test(true);
		return results;
	}

	public DecodePipeline(Decoder engine, DecodeOptions options, BoolCheck context, FilterListener listener)
	{
		this.context = context;
		this.options = options;
		this.engine = engine;
		this.listener = listener;
		initStages();
	}

	protected static class ParallelCollector implements ItemTask
	{
		protected List<DecodeContext> stages;

		protected BoolCheck context;

		public List<DecodeResult> results;

		public ParallelCollector(List<DecodeContext> stages, BoolCheck context)
		{
			this.results = new ArrayList<DecodeResult>();
			this.stages = stages;
			this.context = context;
		}

		/**
		 * Clamps the worker count into the range from 1 to the number of stages. An empty stage
		 * list returns an empty list without starting the runner. Results from an earlier call are
		 * discarded.
		 */
		public final List<DecodeResult> collect(int count)
		{
			this.results = new ArrayList<DecodeResult>();
			if (this.stages.size() <= 0)
			{
				return this.results;
			}
			if (count < 1)
			{
				count = 1;
			}
			if (this.stages.size() < count)
			{
				count = this.stages.size();
			}
			ParallelRunner.defaultRunner.runWithLimit(count, this);
			return this.results;
		}

		@Override
		public final void execute(WorkItem work)
		{
			List<DecodeResult> local = new ArrayList<DecodeResult>();
			for (int index = work.index ; index < this.stages.size() ; index += work.count)
			{
				if (this.context.test(false))
				{
					break;
				}
				DecodeContext stage = this.stages.get(index);
				List<DecodeResult> results = stage.decodeAll();
				if (null != results)
				{
					local.addAll(results);
				}
			}
			// If the check reports stop after the loop, this worker's results are dropped instead
			// of merged.
			if (this.context.test(false))
			{
				return;
			}
			synchronized(work.lock)
			{
				this.results.addAll(local);
			}
		}
	}
}
