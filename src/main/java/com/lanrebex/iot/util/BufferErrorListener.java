package com.lanrebex.iot.util;

/**
 * Collects the errors of one JSON run in a buffer, one line each; subclasses decide in end() what
 * to do with them.
 */
public class BufferErrorListener implements JSONErrorListener {

    protected StringBuffer buffer = new StringBuffer();

    @Override
    public void start(String json) {
        buffer.setLength(0);
    }

    @Override
    public void error(String message, int row) {
        buffer.append("row ").append(row).append(": ").append(message).append('\n');
    }

    @Override
    public void end() {
    }
}
