package com.aspose.python.pdf.internal.observable;

/**
 * A change notification: who sent it and which property changed.
 */
public class ChangedEventArgs<TSender> {
    private final TSender sender;
    private final String propertyName;

    public ChangedEventArgs(TSender sender, String propertyName) {
        this.sender = sender;
        this.propertyName = propertyName;
    }

    public TSender getSender() {
        return sender;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
