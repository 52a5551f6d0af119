package com.zenrato.printer;

/**
 * ESC/POS printer commands.
 */
public class ZenratoCmd {

    /** ESC @ : clears the print buffer and resets the printer to its power-on settings. */
    public static byte[] initPrinter() {
        // A new array is built on each call, so callers may change or append to it.
        return new byte[]{0x1b, 0x40};
    }
}
