/*
 * Assigns binding ids: 0 to _all and 1 to viewModel.
 */
package com.landalia.mobile.fdm;

public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
}
