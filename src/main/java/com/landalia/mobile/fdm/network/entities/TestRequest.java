/*
 * Empty request body with no fields; toString prints only the class name.
 */
package com.landalia.mobile.fdm.network.entities;

public class TestRequest {

    @Override
    public String toString() {
        return "TestRequest{" +
                "}";
    }
}
