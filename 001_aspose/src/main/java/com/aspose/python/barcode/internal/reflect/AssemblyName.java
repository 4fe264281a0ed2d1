package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.Version;

/** 
 Describes an assembly name, which includes the assembly's simple name, version number and public key token.

*/
public class AssemblyName {
    
    private String name;
    private String publicKeyToken;
    /**
     * Starts as the default culture, so it is null only if a caller sets it so.
     */
    private com.aspose.python.barcode.internal.calendar.Culture attributes = com.aspose.python.barcode.internal.calendar.Culture.getDefault();
    
    /**
     * Null until setVersion is called; the no-arg constructor leaves every field unset except
     * attributes.
     */
    private Version version;

    /** 
     Initializes a new instance of the AssemblyName class.

    */
    public AssemblyName() {
    }

    /** 
     Not implemented; always throws.

     
     @param assemblyName The display name of the assembly.
    */
    public AssemblyName(String assemblyName) {
        // Always throws NotImplementedException. Build an instance with the no-arg constructor and
        // the setters instead.
        throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
    }

    /** 
     Gets the simple name of the assembly.

     @return The simple name of the assembly. 
    */
    
    public String getName() {
        return name;
    }
    
    /** 
     Sets the simple name of the assembly.

    */
    
    public void setName(String value) {
        this.name = value;
    }

    /** 
     Gets the public key token.

     @return The public key token. 
    */
    
    public String getPublicKeyToken() {
        return publicKeyToken;
    }
    
    /** 
     Sets the public key token.

    */
    
    public void setPublicKeyToken(String value) {
        this.publicKeyToken = value;
    }
    
    public com.aspose.python.barcode.internal.calendar.Culture getAttributes() {
        return attributes;
    }
    
    public void setAttributes(com.aspose.python.barcode.internal.calendar.Culture value) {
        attributes = value;
    }

    /** 
     Gets the version of the assembly.

     @return The version of the assembly. 
    */
    
    public Version getVersion() {
        return version;
    }
    
    /** 
     Sets the version of the assembly.

    */
    
    public void setVersion(Version value) {
        this.version = value;
    }

    /** 
     Returns the display name of the assembly.

     
     @return The display name of the assembly.
    */
    @Override
    public String toString() {
        
        // The culture part is always written as "neutral"; the attributes field is not read here.
        // For example, name "Lib", version 1.0 and token "abc" give "Lib, Version=1.0,
        // Culture=neutral, PublicKeyToken=abc".
        return StringHelper.format("{0}, Version={1}, Culture={2}, PublicKeyToken={3}", new Object[]{name, version, "neutral", publicKeyToken});
    }
}
