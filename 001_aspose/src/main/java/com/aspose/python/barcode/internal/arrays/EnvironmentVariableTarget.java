/*
 * Defines three integer target codes, process 0, user 1 and machine 2, registered with EnumBase
 * under their names. EnvironmentHelper switches on these codes, and the private constructor blocks
 * instances.
 */
package com.aspose.python.barcode.internal.arrays;

public final class EnvironmentVariableTarget extends EnumBase
{
    public final static int process = 0;
    public final static int user = 1;
    public final static int machine = 2;
    static
    {
        EnumBase.register(new EnumBase.PlainInfo(EnvironmentVariableTarget.class, Integer.class)
        {
            {
                addValue("Process", process);
                addValue("User", user);
                addValue("Machine", machine);
            }
        });

    }

    private EnvironmentVariableTarget()
    {
    }
}
