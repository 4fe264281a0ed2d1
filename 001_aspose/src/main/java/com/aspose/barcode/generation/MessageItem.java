package com.aspose.barcode.generation;

/**
* Base abstract class for message items.
* 
*/
public abstract class MessageItem {
}
