package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ModeSwitchingWriter extends MessageBuilder
{
	final String textOf(TextItem t)
	{
		return t.text;
	}

	final String switchOf(CodeItem c)
	{
		return StringHelper.concatAll(new String[]{formatIndex(c.code), c.data});
	}

	/** 
	 Builds a string of plain text parts and mode switches.
	 A mode switch back to the current mode is written before text that follows a code item with another mode.
	*/
	@Override
	public String build()
	{
		MutableText res = new MutableText();

		int lastMode = this.mode;

		for (int n = 0; n < items.size(); n++)
		{

			CodeItem ci = NumberUtil.asType(items.get(n), CodeItem.class);
			TextItem ti = NumberUtil.asType(items.get(n), TextItem.class);

			//if current part of data is a symbol used to define compaction method:
			if (null != ci)
			{

				lastMode = ci.code;
				res.append(this.switchOf(ci));

			}
			//if current part of data is plain data with a given compaction method:
			else
			{
				if (null != ti)
				{
					if (lastMode != this.mode)
					{
						res.append(formatIndex(mode));
						lastMode = this.mode;
					}
					res.append(this.textOf(ti));
				}
			}
		}
		return res.toString();
	}
}
