/*
 * Builds QR extended codetext by walking the inherited item list in insertion order and giving
 * each item to the formatter for its runtime class, then joining the pieces. Besides the inherited
 * plain and ECI items, it adds two FNC1 marker items, which are appended without merging. The
 * group separator goes through addPlainCodetext and so can join a preceding plain item. Any
 * non-ECI item that directly follows an ECI item is first preceded by the literal backslash and
 * six zeros.
 */
package com.aspose.barcode;

import com.aspose.python.barcode.internal.dp.ad;
import com.aspose.python.barcode.internal.dp.bs;
import com.aspose.python.barcode.internal.dp.cr;
import com.aspose.python.barcode.internal.et.ae;
import com.aspose.python.barcode.internal.mp.e;

/**
 * Builder of extended codetext for QR barcodes.
 **/
public class QrExtCodetextBuilder extends ExtCodetextBuilder 
{
	/**
	 * The item argument is unused; the output is fixed text, prefixed only when followsEci is
	 * true.
	 */
	String formatFnc1First(ExtCodetextBuilder.CodetextItem item, boolean followsEci)
	{
		String result = ("");
		if (followsEci)
		{
			result = cr.a(result, ("\\000000"));
		}
		result = cr.a(result, "<FNC1>");

		return result;
	}

	String formatFnc1Second(ExtCodetextBuilder.CodetextItem item, boolean followsEci)
	{
		Fnc1SecondPosition fnc1 = e.a(item,Fnc1SecondPosition.class);

		String result = ("");
		if (followsEci)
		{
			result = cr.a(result, ("\\000000"));
		}

		result = cr.a(result, cr.a(new String[]{"<FNC1>(", fnc1.codetext, ")"}));

		return result;
	}

	String formatEci(ExtCodetextBuilder.CodetextItem item)
	{
		EciCodetext eciItem = e.a(item,EciCodetext.class);
		// No prefix logic here, since followsEci is false for ECI items: a backslash, then bs.a on
		// the ECI number with "D6", then cr.a on the item's text with "/" and "//".
		return cr.a(cr.a(new String[]{("\\"), bs.a(eciItem.eci, "D6")}), cr.a(eciItem.codetext, "/", "//"));
	}

	String formatPlain(ExtCodetextBuilder.CodetextItem item, boolean followsEci)
	{
		PlainCodetext plainItem = e.a(item,PlainCodetext.class);

		String result = ("");
		if (followsEci)
		{
			result = cr.a(result, ("\\000000"));
		}
		result = cr.a(result, cr.a(cr.a(plainItem.codetext, "/", "//"), "<FNC1>", "</FNC1>"));

		return result;
	}

	/**
	* Adds FNC1 character to the first position of the extended codetext.
	**/
	public void addFNC1FirstPosition()
	{
		items.b(new Fnc1FirstPosition());
	}

	/**
	* Adds FNC1 character to the second position of the extended codetext.
	* 
	* @param codetext Two digits with values 00..99 or a single character with values a..z and A..Z.
	**/
	public void addFNC1SecondPosition(String codetext)
	{
		// Passes when ad.g returns at most 99. When ad.g throws a RuntimeException, only a single
		// character in a to z or A to Z passes: "b" would pass that way, "ab" fails on length.
		boolean bCorrect = true;
		try
		{
		    if (99 < ad.g(codetext))
		    {
		    	bCorrect = false;
		    }
		}
		catch (RuntimeException ignored)
		{
			if (1 != codetext.length())
			{
				bCorrect = false;
			}
			else
			{
				char x = codetext.charAt(0);
				boolean case1 = x >= ('a') && x <= ('z');
				boolean case2 = x >= ('A') && x <= ('Z');
				bCorrect = case1 || case2;
			}
		}

		if (!bCorrect)
		{
			throw new BarCodeException(cr.a(new String[]{"Incorrect value of FNC1 in second position:", codetext}));
		}

		items.b(new Fnc1SecondPosition(codetext));
	}

	/**
	* Adds FNC1 ASCII character 0x1D (GS) to the extended codetext.
	**/
	public void addFNC1GroupSeparator()
	{
		// Because this goes through addPlainCodetext, a separator added after a plain item joins
		// that item rather than forming a new one.
		addPlainCodetext(Character.toString((char) 0x1D));
	}

	/**
	* Composes the extended codetext that is to be encoded.
	**/
	@Override
	public String getExtendedCodetext()
	{
		ae result = new ae();

		// Four independent type checks, so an item of any other class contributes nothing. For
		// items [Eci(26,"x"), Plain("y")], index 0 has followsEci false and goes to formatEci;
		// index 1 has followsEci true, so formatPlain emits the six-zero prefix before the text
		// for "y".
		for (int i = 0; i < items.size(); i++)
		{
			boolean followsEci = followsEci(i);

			if (e.b(items.b(i),PlainCodetext.class))
			{
				result.a(formatPlain(items.b(i), followsEci));
			}

			if (e.b(items.b(i),EciCodetext.class))
			{
				result.a(formatEci(items.b(i)));
			}

			if (e.b(items.b(i),Fnc1FirstPosition.class))
			{
				result.a(formatFnc1First(items.b(i), followsEci));
			}

			if (e.b(items.b(i),Fnc1SecondPosition.class))
			{
				result.a(formatFnc1Second(items.b(i), followsEci));
			}
		}

		return result.toString();
	}

	/**
	 * Carries no data; only its class is tested during composition.
	 */
	static class Fnc1FirstPosition extends ExtCodetextBuilder.CodetextItem
	{
		public Fnc1FirstPosition()
		{
		}
	}

	static class Fnc1SecondPosition extends ExtCodetextBuilder.CodetextItem
	{
		public Fnc1SecondPosition(String codetext)
		{
			this.codetext = codetext;
		}

		public String codetext;
	}
}
