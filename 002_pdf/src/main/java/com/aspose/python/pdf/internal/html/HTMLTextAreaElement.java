package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
	 Represents a textarea element in HTML DOM.
*/
@DOMObjectAttribute()
@DOMNameAttribute(name = "HTMLTextAreaElement")
public class HTMLTextAreaElement extends HTMLElement
{
	/**
		 The cached parent form.
	*/
	private HTMLFormElement form;
	
	/**
		 Whether the current value has been initialized.
	*/
	private boolean valueAccessed;
	
	/**
		 The current value of the textarea.
	*/
	private String value;
	
	/**
		 Initializes a new instance of the HTMLTextAreaElement class.
		 
		 @param name The element name.
		 @param doc The owner document.
	*/
	public HTMLTextAreaElement(ElementName name, Document doc)
	{
		super(name, doc);
	}
	
	/**
		 Gets or sets the default value.
	*/
	@DOMNameAttribute(name = "defaultValue")
	public String getDefaultValue()
	{
		return this.getTextContent();
	}

	@DOMNameAttribute(name = "defaultValue")
	public void setDefaultValue(String value)
	{
		// The value is snapshotted before the text changes, so an untouched value keeps the old
		// text. With text "a", setDefaultValue("b") leaves the value "a".
		this.initValueAttribute();
		this.setTextContent(value);
	}
	
	/**
		 Initializes a temporary value attribute.
	*/
	private void initValueAttribute()
	{
		// Only the first call copies the default value. After that, text content changes no longer
		// reach the value.
		if (valueAccessed)
		{
			return;
		}
		
		value = this.getDefaultValue();
		valueAccessed = true;
	}
	
	/**
		 Gets the parent form.
	*/
	@DOMNameAttribute(name = "form")
	@DOMNullableAttribute()
	public HTMLFormElement getForm()
	{
		// A found form is cached for good, while a null result is searched again on each call.
		if (form == null)
		{
			form = this.<HTMLFormElement>getParentOfType(HTMLFormElement.class);
		}
		
		return form;
	}
	
	/**
		 Gets or sets the access key.
	*/
	@DOMNameAttribute(name = "accessKey")
	public String getAccessKey()
	{
		return this.getAttributeOrDefault("accesskey", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "accessKey")
	public void setAccessKey(String value)
	{
		this.setAttribute("accesskey", value);
	}
	
	/**
		 Gets or sets the number of columns.
	*/
	@DOMNameAttribute(name = "cols")
	public int getCols()
	{
		// An absent cols attribute reads as 20, and an absent rows attribute reads as 2.
		return this.getAttributeOrDefault("cols", 20);
	}

	@DOMNameAttribute(name = "cols")
	public void setCols(int value)
	{
		this.setAttribute("cols", value);
	}
	
	/**
		 Gets or sets the disabled state.
	*/
	@DOMNameAttribute(name = "disabled")
	public boolean getDisabled()
	{
		// Presence alone makes it true, whatever the attribute value.
		return this.hasAttribute("disabled");
	}

	@DOMNameAttribute(name = "disabled")
	public void setDisabled(boolean value)
	{
		this.toggleAttribute("disabled", value);
	}
	
	/**
		 Gets or sets the name attribute.
	*/
	@DOMNameAttribute(name = "name")
	public String getName()
	{
		return this.getAttributeOrDefault("name", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "name")
	public void setName(String value)
	{
		this.setAttribute("name", value);
	}
	
	/**
		 Gets or sets the read-only state.
	*/
	@DOMNameAttribute(name = "readOnly")
	public boolean getReadOnly()
	{
		return this.hasAttribute("readonly");
	}

	@DOMNameAttribute(name = "readOnly")
	public void setReadOnly(boolean value)
	{
		this.toggleAttribute("readonly", value);
	}
	
	/**
		 Gets or sets the number of rows.
	*/
	@DOMNameAttribute(name = "rows")
	public int getRows()
	{
		return this.getAttributeOrDefault("rows", 2);
	}

	@DOMNameAttribute(name = "rows")
	public void setRows(int value)
	{
		this.setAttribute("rows", value);
	}
	
	/**
		 Gets or sets the tab index position.
	*/
	@DOMNameAttribute(name = "tabIndex")
	public int getTabIndex()
	{
		return this.getAttributeOrDefault("tabindex", 0);
	}

	@DOMNameAttribute(name = "tabIndex")
	public void setTabIndex(int value)
	{
		this.setAttribute("tabindex", value);
	}
	
	/**
		 Gets the type.
	*/
	@DOMNameAttribute(name = "type")
	public String getType()
	{
		// Always "textarea", and there is no setter.
		return "textarea";
	}
	
	/**
		 Gets or sets the current value.
	*/
	@DOMNameAttribute(name = "value")
	public String getValue()
	{
		this.initValueAttribute();
		return value;
	}

	@DOMNameAttribute(name = "value")
	public void setValue(String value)
	{
		this.value = value;
		// Marking the value as accessed stops a later getValue from replacing it with the default
		// value.
		valueAccessed = true;
	}
	
	/**
		 Blurs the current textarea element.
	*/
	@DOMNameAttribute(name = "blur")
	public void blur()
	{
	}
	
	/**
		 Focuses on the current textarea element.
	*/
	@DOMNameAttribute(name = "focus")
	public void focus()
	{
	}
	
	/**
		 Selects the current textarea element.
	*/
	@DOMNameAttribute(name = "select")
	public void select()
	{
	}
}
