// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk), which no registry here serves.
package com.zebra.sdk.comm;

/**
 * A link to a printer.
 */
public interface Connection {
    void open() throws ConnectionException;

    void close() throws ConnectionException;

    boolean isConnected();

    void write(byte[] data) throws ConnectionException;
}
