/*
 * Keeps a synchronized list of MailAddress objects that rejects null entries and prints as a
 * comma-separated address line. addAddresses parses each comma-separated part into a MailAddress.
 * The Object-typed insert and insertItem overrides cast to MailAddress and route to the typed
 * overloads, where the null check lives.
 */
package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.lists.SynchronizedList;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class MailAddressCollection extends SynchronizedList {

    /** 
     Adds one or more e-mail addresses to the list.
     
     @param addresses The e-mail addresses of the recipients. 
     
     <p>
       Multiple e-mail addresses must be separated by commas.
     </p> */
    public void addAddresses(String addresses) {
        String[] headers = StringHelper.splitChar(addresses, ',');

        for (String header : headers) {
            add3(new MailAddress(header));
        }
    }

    public void insert(int index, MailAddress value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        super.insert(index, value);
    }

    protected void setAt(int index, MailAddress value) {
        if (value == null) {
            throw new ArgumentNullException();
        }
        // Calls the base insertItem directly, which skips the override below that would route back
        // here.
        super.insertItem(index, value);
    }

    @Override
    public String toString() {
        MutableText value = new MutableText();
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                value.append(", ");
            }
            value.append(((MailAddress) getAt(i)).toString());
        }
        return value.toString();
    }
    
    @Override
    protected void insertItem(int index, Object value) {
        // A value that is not a MailAddress fails here with a ClassCastException.
        setAt(index, ((MailAddress) value)); 
    }

    @Override
    public void insert(int index, Object value) {
        insert(index, ((MailAddress) value)); 
    }
}
