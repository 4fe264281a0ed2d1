package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

/** 
 Specifies the SMTP address that will appear on the mail message. It encapsulates
 a single e-mail address.
*/
public class MailAddress 
{
    /**
     * After construction, address holds exactly one '@', with a non-empty trimmed user name before
     * it and a non-empty trimmed domain after it.
     */
    private String address;
    private String displayName;
    private String domain;
    private String userName;
    private String formatted;

    /** 
     Specifies the SMTP address that will appear on the mail message. It encapsulates
     a single e-mail address. 
     
     @param address The address for which this MailAddress instance is created. 
     */
    public MailAddress(String address) {
        this(address, null);
    }

    /** 
     Specifies the SMTP address that will appear on the mail message. It encapsulates
     a single e-mail address. 
     
     @param address The address for which this MailAddress instance is created. 
     @param displayName Name Text to be used in the Display Name field of the message.
     Pass <tt>null</tt> to use nothing. 
     */
    public MailAddress(String address, String displayName) {
        this(address, displayName, Encoding.getUTF8());
    }

    /** 
     Specifies the SMTP address that will appear on the mail message. It encapsulates
     a single e-mail address. 
     
     @param address The address for which this MailAddress instance is created. 
     @param displayName Name Text to be used in the Display Name field of the message.
     Pass <tt>null</tt> to use nothing. 
     @param displayNameEncoding The encoding of displayName; currently not used.
     */
    public MailAddress(String address, String displayName, Encoding displayNameEncoding) {
        // A null address throws ArgumentNullException and an empty one throws ArgumentException; a
        // whitespace-only address passes here but fails in parseAddress after trimming.
        if (address == null) {
            throw new ArgumentNullException("address");
        }
        if (address.length() == 0) {
            throw new ArgumentException("address");
        }
        // An explicit display name takes precedence, because parseAddress fills displayName only
        // while it is still null.
        if (displayName != null) {
            this.displayName = StringHelper.trim(displayName);
        }
        parseAddress(address);
    }

    /**
     * Accepts "u@h", "Name <u@h>" and "\"Name\" <u@h>". For example, "\"Name\" <u@h>" gives
     * display name "Name" and address "u@h".
     */
    private void parseAddress(String value) {
        value = StringHelper.trim(value);
        int index1 = StringHelper.indexOfChar(value, '"');
        if (index1 != -1) {
            int index2;
            // A quote is allowed only as the first character, and it cannot be the whole string.
            if (index1 != 0 || value.length() == 1) {
                throw createFormatException();
            }

            // The last quote closes the name, so "\"A \"B\" <u@h>" yields the display name A "B.
            index2 = StringHelper.lastIndexOfChar(value, '"');
            if (index2 == index1) {
                throw createFormatException();
            }
            if (this.displayName == null) {
                this.displayName = StringHelper.trim(StringHelper.substringRange(value, index1 + 1, index2 - index1 - 1));
            }
            // Whatever follows the closing quote is passed on to the angle-bracket step.
            value = StringHelper.trim(StringHelper.substringFromIndex(value, index2 + 1));
        }

        // For unquoted input, the text before '<' becomes the display name; a name already taken
        // from quotes or the constructor is kept.
        index1 = StringHelper.indexOfChar(value, '<');
        if (index1 >= 0) {
            if (this.displayName == null) {
                this.displayName = StringHelper.trim(StringHelper.substringRange(value, 0, index1));
            }
            // A '<' in the last position leaves no room for an address.
            if (value.length() - 1 == index1) {
                throw createFormatException();
            }

            index1++;

            // The first '>' after '<' ends the address, and anything after it is dropped, so "Name
            // <u@h> x" gives the address "u@h".
            int index2 = StringHelper.indexOfCharFrom(value, '>', index1);
            if (index2 == -1) {
                throw createFormatException();
            }

            value = StringHelper.trim(StringHelper.substringRange(value, index1, index2 - index1));
        }

        // The address is stored before the '@' checks; a failure still throws out of the
        // constructor.
        address = value;

        //there should be only one @ in any address
        int index = StringHelper.indexOfChar(value, '@');
        // A result of -1 (no '@') or 0 (leading '@') is rejected here.
        if (index <= 0) {
            throw createFormatException();
        }

        if (index != StringHelper.lastIndexOfChar(value, '@')) {
            throw createFormatException();
        }
        // Both parts are trimmed, but the stored address is not: "u @ h" gives the user name "u"
        // and the domain "h", while the address stays "u @ h".
        userName = StringHelper.trim(StringHelper.substringRange(value, 0, index));
        if (userName.length() == 0) {
            throw createFormatException();
        }
        domain = StringHelper.trim(StringHelper.substringFromIndex(value, (index + 1)));
        // A trailing '@', as in "u@", leaves an empty domain.
        if (domain.length() == 0) {
            throw createFormatException();
        }
    }

    /** 
     Gets the e-mail address specified when this instance was created. 
     
     @return The e-mail address. 
     */
    public String getAddress() {
        return address;
    }

    /** 
     Gets the display name that was specified when this instance was created.
     
     @return The display name, or an empty string if none was given. 
     */
    public String getDisplayName() {
        // displayName can also be an empty string, for example from "<u@h>", so toString tests
        // with isNullOrEmpty rather than null.
        if (displayName == null) {
            return StringHelper.empty;
        }
        return displayName;
    }

    /** 
     Gets the host portion of the e-mail address
     for this instance. 
     
     @return The portion of the e-mail address to the right of the '@' character. 
     */
    public String getDomain() {
        return domain;
    }

    /** 
     Gets the user name portion of the e-mail address for this instance. 
     
     @return The portion of the e-mail address to the left of the '@' character. 
     */
    public String getUserName() {
        return userName;
    }

    /** 
     Returns a value indicating whether the specified object is equal to the current object.
       
     @param value The object to compare with the current object.
     @return <tt>true</tt> if the string forms of both objects are equal, ignoring case;
     otherwise, <tt>false</tt>. 
     */
    @Override
    public boolean equals(Object value) {
        if (value == null) {
            return false;
        }
        // 5: ordinal comparison ignoring case
        return (0 == StringHelper.compareComparison(toString(), value.toString(), (short) 5));
    }

    /** 
     Provides a hash code for this object that can be used in hashing algorithms and data structures such as a hash table. 
     
     @return An integer hash code value. 
     */
    @Override
    public int hashCode() {
        // Folds case per character so that addresses equal under equals share a hash code.
        String s = toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    /** 
     Returns the informal string representation of this object.
       
     @return A String containing the informal string representation of this
     object. 
     */
    @Override
    public String toString() {
        // The cached text stays valid because no field changes after construction.
        if (formatted != null) {
            return formatted;
        }
        if (!StringHelper.isNullOrEmpty(displayName)) {
            // Produces text such as "\"Name\" <u@h>"; without a display name, the result is the
            // bare address.
            formatted = StringHelper.format("\"{0}\" <{1}>", new Object[] { getDisplayName(), getAddress() });
        } else {
            formatted = address;
        }
        return formatted;
    }

    private static InvalidFormatException createFormatException() {
        return new InvalidFormatException(StringHelper.concatAll(new String[] { "The specified string is not in the ", "form required for an e-mail address." }));
    }
}
