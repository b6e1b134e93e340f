package com.u7.jthereum.internalTypes;

/**
 * Console stand-in; log does nothing.
 */
public class Console {

    /**
     * Takes one string only; nothing is substituted into format.
     */
    public void log(String format) {

    }
}
