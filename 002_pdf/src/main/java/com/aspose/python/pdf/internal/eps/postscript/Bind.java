/*
 * Implements bind: it pops a procedure, rewrites in place each executable string element that the
 * dictionary stack resolves to a bound operator, recurses into packed arrays, and then pushes the
 * same procedure back.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class Bind extends MiscellaneousOperator implements Serializable
{
	Bind()
	{ operandTypes = new Class[] { PsProcedure.class }; }
	
	@Override
	public boolean execute(OperandStack os)
	{
		PsProcedure procedure = os.popProcedure();
		bindProcedure(procedure, os.getDictStack());
		os.pushValue((PsValue)procedure);
		return true;
	}
	
	@Override
	public String getName()
	{ return "bind"; }
	
	// Replaces executable names with the operators they resolve to, descending into nested packed arrays
	private void bindProcedure(PsProcedure procedure, PsDictStack dictStack)
	{
		if (procedure instanceof PsArray)
		{
			// Arrays that are not bindable are left untouched, and bind level 2 is set before
			// their elements are visited.
			if (!procedure.isBindable())
				return;
			procedure.setBindLevel(2);
		}
		PsValue element;
		PsValue resolved;
		for (int i = 0; i < procedure.length(); ++i)
		{
			element = procedure.getElement(i);
			if (element.isExecutable() && element instanceof PsString)
			{
				resolved = dictStack.lookup(element);
				// Names whose lookup gives anything else, including null, stay as names.
				if (resolved instanceof PsBoundOperator)
					procedure.setElement(i, (PsBoundOperator)resolved);
			}
			else if (element instanceof PackedArray)
				bindProcedure((PsProcedure)element, dictStack);
		}
	}
}
