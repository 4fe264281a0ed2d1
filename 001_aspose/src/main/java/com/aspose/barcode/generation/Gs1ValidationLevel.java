package com.aspose.barcode.generation;

public enum Gs1ValidationLevel
{
	/** 
	 Data validation simply on adherence to the GS1 'syntax', as set out in ISO 15434.
	*/
	SYNTAX(0),

	/** 
	 Data validation as per what's listed in GS1 General Specifications.
	*/
	CONTENT(1);

	private final int value;

	public static Gs1ValidationLevel[] getAll()
	{
		return values().clone();
	}
	public static Gs1ValidationLevel fromName(String name)
	{
            return Enum.valueOf(Gs1ValidationLevel.class, name);
	}

	private Gs1ValidationLevel(int i)
	{
		value = i;
	}

	public int getValue() {
		return this.value;
	}
	
	public static Gs1ValidationLevel fromValue(int value) {
	    for (Gs1ValidationLevel level : getAll()) {
	        if (level.getValue() == value) {
	            return level;
	        }
	    }
	    throw new IllegalArgumentException("Unknown GS1ValidationLevel value: " + value);
	}
}
