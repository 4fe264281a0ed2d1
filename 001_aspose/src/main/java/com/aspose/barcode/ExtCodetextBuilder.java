package com.aspose.barcode;

import com.aspose.python.barcode.internal.dp.cr;
import com.aspose.python.barcode.internal.dr.q;
import com.aspose.python.barcode.internal.mp.e;

/**
 * Base builder of extended codetext made of plain and ECI parts.
 **/
public abstract class ExtCodetextBuilder 
{
	public void clear()
	{
		// The list is replaced rather than emptied, so the builder can be reused after clear.
		items = new q<CodetextItem>();
	}

	public void addPlainCodetext(String codetext)
	{
		// Only the empty string is skipped, so no empty item is ever stored. A null codetext is
		// not checked here.
		if ("".equals(codetext))
		{
			return;
		}

		if (items.size() <= 0)
		{
			items.b(new PlainCodetext(codetext));
		}
		else
		{
			// Consecutive plain text merges into the last item. Adding "ab" and then "cd" leaves
			// one item holding "abcd".
			CodetextItem lastItem = items.b(items.size() - 1);
			if (e.b(lastItem,PlainCodetext.class))
			{
				e.a(lastItem,PlainCodetext.class).codetext = cr.a(e.a(lastItem,PlainCodetext.class).codetext, codetext);
			}
			else
			{
				items.b(new PlainCodetext(codetext));
			}
		}
	}

	/**
	* Adds ECI (extended channel interpretations) number that instructs barcode decoder
	* to use certain charset (encoding) to interprete codetext.
	* 
	* @param ECIEncoding ECI number. For example, "3" corresponds to ISO 8859-1, "20" corresponds to Shift_JIS.
	* @param codetext String to add.
	**/
	public void addECICodetext(int ECIEncoding, String codetext)
	{
		if ("".equals(codetext))
		{
			return;
		}

		int ECINum = ECIEncoding;
		if (items.size() <= 0)
		{
			items.b(new EciCodetext(ECINum, codetext));
		}
		else
		{
			CodetextItem lastItem = items.b(items.size() - 1);
			// An ECI item is extended only when the same ECI number repeats. For example, 26 "a",
			// 26 "b", 20 "c" gives two items: 26 "ab" and 20 "c".
			if (e.b(lastItem,EciCodetext.class))
			{
				EciCodetext lastItemConverted = e.a(lastItem,EciCodetext.class);
				if (lastItemConverted.eci == ECINum)
				{
					lastItemConverted.codetext = cr.a(lastItemConverted.codetext, codetext);
				}
				else
				{
					items.b(new EciCodetext(ECINum, codetext));
				}
			}
			else
			{
				items.b(new EciCodetext(ECINum, codetext));
			}
		}
	}


	public abstract String getExtendedCodetext() ;

	// True when the item at ind is not ECI but directly follows an ECI item.
	boolean followsEci(int ind)
	{
		// An index of 0 or past the end gives false rather than throwing.
		if (ind <= 0)
		{
			return false;
		}
		else if (items.size() <= ind)
		{
			return false;
		}
		else if (e.b(items.b(ind),EciCodetext.class))
		{
			return false;
		}
		else if (e.b(items.b(ind - 1),EciCodetext.class))
		{
			return true;
		}

		return false;
	}

	 static abstract class CodetextItem
	{
		public CodetextItem()
		{
		}
	}

	 static class PlainCodetext extends CodetextItem
	{
		public PlainCodetext(String codetext)
		{
			this.codetext = codetext;
		}

		public String codetext;
	}

	 static class EciCodetext extends CodetextItem
	{
		public EciCodetext(int eci, String codetext)
		{
			this.eci = eci;
			this.codetext = codetext;
		}

		public int eci = -1;

		public String codetext;
	}

	/**
	 * Items keep insertion order, and getExtendedCodetext composes them in that order.
	 */
	q<CodetextItem> items = new q<CodetextItem>();
}
