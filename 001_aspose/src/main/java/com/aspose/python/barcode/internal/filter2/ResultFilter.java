/*
 * Abstract step that takes a list of decode results and returns a filtered list. The check, hints
 * and engine start as null and are set only through their setters. Subclasses cannot rely on them
 * until the owner has filled them in.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.decoding3.Decoder;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

public abstract class ResultFilter
{
	private BoolCheck context;

	public final BoolCheck getContext()
	{
		return this.context;
	}

	public final void setContext(BoolCheck value)
	{
		this.context = value;
	}

	private DecodeOptions hints;

	public final DecodeOptions getHints()
	{
		return this.hints;
	}

	public final void setHints(DecodeOptions value)
	{
		this.hints = value;
	}

	private Decoder engine;

	public final Decoder getEngine()
	{
		return this.engine;
	}

	public final void setEngine(Decoder value)
	{
		this.engine = value;
	}

	public ResultFilter()
	{
    setContext((BoolCheck) null);
    setHints((DecodeOptions) null);
    setEngine((Decoder) null);
	}

	public abstract List<DecodeResult> filter(List<DecodeResult> items);
}
