package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Tagged exception list for the pdf namespace
 */
public final class TaggedPdfExceptionCode
{
	
	/**
	 * Appending structure element {0} into structure element {1} is impossible 
	 */
	public static final TaggedPdfExceptionCode Element_AppendingImpossible = new TaggedPdfExceptionCode("Appending structure element {0} into structure element {1} is impossible");
	
	/**
	 * Element {0} already appended
	 */
	public static final TaggedPdfExceptionCode Element_ElementAlreadyAppended = new TaggedPdfExceptionCode("Element {0} already appended");
	
	/**
	 * Standard structure type {0} can't be remapped
	 */
	public static final TaggedPdfExceptionCode RoleMap_StandardStructureTypeCanNotBeRemapped = new TaggedPdfExceptionCode("Standard structure type {0} can't be remapped");
	
	/**
	 * Non-standard structure type {0} has already mapped on standard type {1}
	 */
	public static final TaggedPdfExceptionCode RoleMap_NonStandardStructureTypeAlreadyMapped = new TaggedPdfExceptionCode("Non-standard structure type {0} has already mapped on standard type {1}");
	
	/**
	 * Tag structure element {0} is impossible
	 */
	public static final TaggedPdfExceptionCode Element_CouldNotBeMapped = new TaggedPdfExceptionCode("Tag structure element {0} is impossible");
	
	/**
	 * Attribute collection of structure element is absent
	 */
	public static final TaggedPdfExceptionCode StructureAttribute_AttributeCollectionIsAbsent = new TaggedPdfExceptionCode("Attribute collection of structure element is absent");

	/**
	 * Attribute owner is '{0}'. But must be '{1}'
	 */
	public static final TaggedPdfExceptionCode StructureAttribute_AttributeOwnerMustBe = new TaggedPdfExceptionCode("Attribute owner is '{0}'. But must be '{1}'");
	
	/**
	 * For attribute {0} doesn't allow to set {1} value
	 */
	public static final TaggedPdfExceptionCode StructureAttribute_DoesntAllowValue = new TaggedPdfExceptionCode("For attribute {0} doesn't allow to set {1} value");
	
	/**
	 * Array must contain {0} elements
	 */
	public static final TaggedPdfExceptionCode StructureAttribute_ArrayMustContainXElements = new TaggedPdfExceptionCode("Array must contain {0} elements");
	
	/**
	 * Attribute value was not initialized
	 */
	public static final TaggedPdfExceptionCode StructureAttribute_ValueWasNotInitialized = new TaggedPdfExceptionCode("Attribute value was not initialized");
	
	/**
	 * Structure element ID can not be null or empty
	 */
	public static final TaggedPdfExceptionCode StructureElement_StructureElementIdCanNotBeNullOrEmpty = new TaggedPdfExceptionCode("Structure element ID can not be null or empty");
	
	/**
	 * Structure element with ID='{0}' already exists
	 */
	public static final TaggedPdfExceptionCode StructureElement_StructureElementWithIdAlreadyExists = new TaggedPdfExceptionCode("Structure element with ID='{0}' already exists");
	
	/**
	 * This holds the unformatted template, and its placeholders are filled only by getMessage or
	 * TaggedException.
	 */
	private final String message;

    /**
     * The constructor is private, so the constants above are the only instances and codes can be
     * compared with ==.
     */
    private TaggedPdfExceptionCode(String message) {
        this.message = message;
    }
	
	/**
     * Returns message template for this exception code.
	 */
    @Override
    public String toString() {
        // This returns the raw template with placeholders left in, which TaggedException's code
        // constructor formats itself.
        return message;
    }
    
    /**
     * Returns message template for this exception code.
     * User can also pass template args to return exception code with substituted params. 
	 */
    public final String getMessage(String... list){
    	// The cast hands the String array to format as its argument array. For example,
    	// Element_AppendingImpossible with "P" and "Span" yields "Appending structure element P
    	// into structure element Span is impossible".
    	return StringHelper.format(message, (Object[])list);
    }
}
