/*
 * Public entry points that build CustomerInformationSettings through its package-private
 * constructors, either with defaults or as a field-by-field copy.
 */
package com.aspose.barcode.barcoderecognition;

public class CustomerInformationSettingsFactory {

  public static CustomerInformationSettings createDefault() {
    return new CustomerInformationSettings();
  }

  public static CustomerInformationSettings createCopy(CustomerInformationSettings copy) {
    return new CustomerInformationSettings(copy);
  }
}
