package com.quasanor.quasanor.utility;

/**
 * Helpers for building the online payment request.
 */
public class ServiceUtility {

    /**
     * Null becomes "", so toString() on the result is always safe.
     */
    public static Object chkNull(Object pData) {
        return pData == null ? "" : pData;
    }
}
