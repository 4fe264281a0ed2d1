package com.aspose.barcode.generation;

public class ValidationOptionsFactory
{
	/** 
	 Creates <see cref="T:Aspose.BarCode.Generation.ValidationOptions" /> with the given GS1 validation level.
	 
	 @param level The validation level to use.
	 @return <see cref="T:Aspose.BarCode.Generation.ValidationOptions" /> instance with the given validation level.
	*/
	public static ValidationOptions create(Gs1ValidationLevel level)
	{
		ValidationOptions options = new ValidationOptions();

		options.setLevel(level);

		return options;
	}
}
