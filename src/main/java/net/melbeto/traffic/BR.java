/*
 * Holds the single binding id, _all, which is 0.
 */
package net.melbeto.traffic;

public class BR {

    public static final int _all = 0;
}
