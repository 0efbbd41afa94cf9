/*
 * Declares an empty public class with no fields or methods.
 */
package com.landalia.mobile.fdm;

public class DataBindingInfo {
}
