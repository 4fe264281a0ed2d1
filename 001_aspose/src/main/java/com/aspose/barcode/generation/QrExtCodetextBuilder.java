/*
 * Turns a sequence of added items into one extended QR code text. The add methods append FNC1
 * markers or a group separator, and getExtendedCodetext walks the stored items in order and
 * concatenates the text each item's type produces. The three FNC1 builders also receive a per-item
 * flag from a(i) that decides whether a fixed prefix comes first.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cr;
import com.aspose.python.barcode.internal.my.e;

public class QrExtCodetextBuilder extends ExtCodetextBuilder
{
	String buildFnc1First(ExtCodetextBuilder.a i, boolean last)
	{
		String s = "";
		// When last is true, the literal of a backslash and six zeros precedes the marker;
		// otherwise only the marker is emitted.
		if (last)
		{
			s = cr.a(s, "\\000000");
		}

		s = cr.a(s, "<FNC1>");
		return s;
	}

	String buildFnc1Second(ExtCodetextBuilder.a i, boolean last)
	{
		Fnc1SecondPosition t = BarcodeSettings.a(i, Fnc1SecondPosition.class);
		String s = "";
		if (last)
		{
			s = cr.a(s, "\\000000");
		}

		// The stored value goes inside parentheses after the marker, e.g. value "A" yields
		// <FNC1>(A).
		s = cr.a(s, cr.a(new String[] { "<FNC1>(", t.value, ")" }));
		return s;
	}

	String buildEscape(ExtCodetextBuilder.a i)
	{
		ExtCodetextBuilder.b esc = BarcodeSettings.a(i, ExtCodetextBuilder.b.class);
		String s = cr.a(cr.a(new String[] { "\\", bs.a(esc.a, "D6") }), cr.a(esc.b, "/", "//"));
		return s;
	}

	String buildFnc1Codetext(ExtCodetextBuilder.a i, boolean last)
	{
		ExtCodetextBuilder.c t = BarcodeSettings.a(i, ExtCodetextBuilder.c.class);
		String s = "";
		if (last)
		{
			s = cr.a(s, "\\000000");
		}

		s = cr.a(s, cr.a(cr.a(t.a, "/", "//"), "<FNC1>", "</FNC1>"));
		return s;
	}

	public void addFNC1FirstPosition()
	{
		CustomerInfoConfig.b(new Fnc1FirstPosition());
	}

	public void addFNC1SecondPosition(String value)
	{
		// Accepted values are a parsed number no greater than 99, or, when parsing throws, a
		// single ASCII letter: "42" and "b" pass, while "100" and "AB" throw BarCodeException
		// before anything is added.
		boolean valid = true;
		try
		{
			int v = com.aspose.python.barcode.internal.dy.ad.g(value);
			valid = 99 >= v;
		}
		catch (RuntimeException ignore)
		{
			// Not a number: a single Latin letter is also accepted
			if (1 != value.length())
			{
				valid = false;
			}
			else
			{
				char ch = value.charAt(0);
				valid = ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z';
			}
		}

		if (!valid)
		{
			throw new BarCodeException(cr.a("Incorrect value of FNC1 in second position:", value));
		}

		CustomerInfoConfig.b(new Fnc1SecondPosition(value));
	}

	public void addFNC1GroupSeparator()
	{
		// The group separator is added as plain text, the single control character U+001D.
		this.addPlainCodetext("\u001d");
	}

	@Override
	public String getExtendedCodetext()
	{
		com.aspose.python.barcode.internal.fc.ae s = new com.aspose.python.barcode.internal.fc.ae();
		for (int i = 0; i < CustomerInfoConfig.size(); i++)
		{
			boolean addSeparator = a(i);

			// The four type checks are independent, so an item of none of these types contributes
			// nothing, and escape items ignore the separator flag.
			if (BarcodeSettings.b(CustomerInfoConfig.b(i), ExtCodetextBuilder.c.class))
			{
				s.a(buildFnc1Codetext(CustomerInfoConfig.b(i), addSeparator));
			}

			if (BarcodeSettings.b(CustomerInfoConfig.b(i), ExtCodetextBuilder.b.class))
			{
				s.a(buildEscape(CustomerInfoConfig.b(i)));
			}

			if (BarcodeSettings.b(CustomerInfoConfig.b(i), Fnc1FirstPosition.class))
			{
				s.a(buildFnc1First(CustomerInfoConfig.b(i), addSeparator));
			}

			if (BarcodeSettings.b(CustomerInfoConfig.b(i), Fnc1SecondPosition.class))
			{
				s.a(buildFnc1Second(CustomerInfoConfig.b(i), addSeparator));
			}
		}

		return s.toString();
	}

	static class Fnc1FirstPosition extends ExtCodetextBuilder.a
	{
	}

	static class Fnc1SecondPosition extends ExtCodetextBuilder.a
	{
		public String value;

		public Fnc1SecondPosition(String value)
		{
			this.value = value;
		}
	}
}
