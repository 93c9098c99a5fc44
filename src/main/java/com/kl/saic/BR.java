/*
 * Exposes one mutable public static int, _all, starting at zero.
 */
package com.kl.saic;

public class BR {
    public static int _all = 0;
}
