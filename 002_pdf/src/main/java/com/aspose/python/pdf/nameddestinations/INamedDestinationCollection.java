package com.aspose.python.pdf.nameddestinations;

import com.aspose.python.pdf.IAppointment;

/**
 * Destinations keyed by name, stored either in a Dests dictionary or in a Names/Dests name tree.
 */
public interface INamedDestinationCollection {
    IAppointment get_Item(String key);
    void set_Item(String key, IAppointment value);
    int size();
    void remove(String name);
    void add(String name, IAppointment appointment);
    String[] getNames();
}
