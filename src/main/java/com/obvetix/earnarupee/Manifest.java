/*
 * Holds one permission-name constant string in the app's package namespace.
 */
package com.obvetix.earnarupee;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.obvetix.earnarupee.permission.C2D_MESSAGE";
  }
}
