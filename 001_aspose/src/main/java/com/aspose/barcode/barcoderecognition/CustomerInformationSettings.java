/*
 * Mutable settings holder with an interpreting type (default OTHER), an enabled flag (default
 * true) and a StringConverter (default null), plus a package-private copy constructor.
 */
package com.aspose.barcode.barcoderecognition;

public class CustomerInformationSettings {
  public CustomerInformationInterpretingType getInterpretingType() {
    return _interpretingType;
  }

  public void setInterpretingType(CustomerInformationInterpretingType value) {
    _interpretingType = value;
  }

  private CustomerInformationInterpretingType _interpretingType = CustomerInformationInterpretingType.OTHER;

  public boolean isEnabled() {
    return _isEnabled;
  }

  public void setEnabled(boolean value) {
    _isEnabled = value;
  }

  private boolean _isEnabled = true;

  public StringConverter getInfo() {
    return _info;
  }

  public void setInfo(StringConverter value) {
    _info = value;
  }

  private StringConverter _info = null;

  /**
   * Package-private, so outside code creates instances through CustomerInformationSettingsFactory.
   */
  CustomerInformationSettings() {
  }

  /**
   * Copies field by field, so the copy refers to the same StringConverter object as the source.
   */
  CustomerInformationSettings(CustomerInformationSettings copy) {
    _interpretingType = copy._interpretingType;
    _isEnabled = copy._isEnabled;
    _info = copy._info;
  }
}
