/*
 * Encodes input text as a HanXin symbol through HanXinEncoder and renders the matrix as text. The
 * constructor copies encode mode, error level, version and mask from the options, replacing the
 * field defaults. getText passes these on with a flag saying whether this object is a
 * HanXinStringEncoder.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.hanxin2.HanXinEncoder;
import com.aspose.python.barcode.internal.hanxin2.HanXinStringEncoder;
import com.aspose.python.barcode.internal.options.HanXinOptions;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.symbology2.BaseEncoder2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class HanXinBarcodeGenerator extends BaseEncoder2
{
	protected HanXinEncodeMode encodeMode = HanXinEncodeMode.AUTO;
	protected HanXinErrorLevel errorLevel = HanXinErrorLevel.L1;
	protected HanXinVersion version = HanXinVersion.AUTO;

	protected int mask;

	public HanXinBarcodeGenerator(HanXinOptions options)
	{
		super(options);
		this.encodeMode = options.getEncodeMode();
		this.errorLevel = options.getErrorLevel();
		this.version = options.getVersion();
		this.mask = options.getMaskPattern();
	}
	
	@Override
	public String getText(String inputText)
	{
		this.setEncodedText(inputText);

		MutableText res = new MutableText();

		ByteBitmap symbol = HanXinEncoder.encode(inputText, this.encodeMode, this.errorLevel,
				this.version, this.mask, NumberUtil.isInstance(this, HanXinStringEncoder.class));

		// Rows are written top to bottom, each ending in a newline, with '0' for a zero byte and
		// '1' for any other; a matrix of 0,1 over 1,0 prints "01\n10\n".
		for (int j = 0; j < symbol.height; j++)
		{
			// The column loop is also bounded by symbol.height.
			for (int i = 0; i < symbol.height; i++)
			{
				if (0 == (symbol.getValue(i, j) & 0xFF))
				{
					res.append('0');
				}
				else
				{
					res.append('1');
				}
			}
			res.append('\n'); // next row in matrix
		}
		return res.toString();
	}
}
