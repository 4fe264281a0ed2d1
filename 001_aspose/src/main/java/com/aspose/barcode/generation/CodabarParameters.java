package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;

/**
 * The class for describing Codabar specific barcode parameters.
 */
 public class CodabarParameters
{
	/**
	 * Defaults to MOD_10 until changed.
	 */
	private BarcodeSettings checksumMode = BarcodeSettings.MOD_10;

	/**
	 * Gets and sets method for checksum calculation for Codabar barcode.
	 * 
	 */ 
	public BarcodeSettings getCodabarChecksumMode()
	{
		return checksumMode;
	}
	public void setCodabarChecksumMode(BarcodeSettings value)
	{
		checksumMode = value;
	}

	/**
	 * Zero, the field default, asks for the start symbol to be chosen automatically.
	 */
	private short startSymbol;

	/**
	 * Gets or sets the start symbol ('A','B','C' or 'D') of Codabar barcode.
	 * <p><b>Note:</b>Set zero to calculate the start symbol automatically.</p>
	 * 
	 */
	public short getCodabarStartSymbol()
	{
		return startSymbol;
	}
	public void setCodabarStartSymbol(short value)
	{
		startSymbol = value;
	}

	private short stopSymbol;

	/**
	 * Gets or sets the stop symbol ('A','B','C' or 'D') of Codabar barcode.
	 * <p><b>Note:</b>Set zero to calculate the stop symbol automatically.</p>
	 * 
	 */
	public short getCodabarStopSymbol()
	{
		return stopSymbol;
	}
	public void setCodabarStopSymbol(short value)
	{
		stopSymbol = value;
	}


	CodabarParameters()
	{
	}

	 @Override
	public String toString()
	{
		return com.aspose.python.barcode.internal.dy.cr.a("{0}; {1}; {2}", com.aspose.python.barcode.internal.my.e.a( getCodabarChecksumMode()), com.aspose.python.barcode.internal.my.e.a( getCodabarStartSymbol()), com.aspose.python.barcode.internal.my.e.a( getCodabarStopSymbol()) );
	}

	/**
	 * Checksum mode must be non-null. Changing the field order changes the hash.
	 */
	int stateHash()
	{
		int hash = 1849084593;
		hash = hash * -1521134295 + getCodabarChecksumMode().hashCode();
		hash = hash * -1521134295 + bs.a(getCodabarStartSymbol());
		hash = hash * -1521134295 + bs.a(getCodabarStopSymbol());
		return hash;
	}
}
