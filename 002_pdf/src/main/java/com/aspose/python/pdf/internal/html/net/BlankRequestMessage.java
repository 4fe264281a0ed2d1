package com.aspose.python.pdf.internal.html.net;

/**
 Represents a blank request message instance.
*/
public class BlankRequestMessage extends RequestMessage {
	/**
	 Blank URI.
	*/
	public static final String AboutBlank = "about:blank";

	/**
	 Creates the instance.
	*/
	public BlankRequestMessage(String uri) {
		// The given uri is used as is; AboutBlank is not applied automatically.
		super(uri);
	}
}
