/*
 * Callback contract with one no-argument method, carrying no data to its implementer.
 */
package com.ixdavo.evertalk.util;

public interface CallIdListent {
    void call();
}
