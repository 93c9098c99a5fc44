/*
 * Declares an empty class with no fields or methods.
 */
package com.kl.saic.util;

public class LiteSetting {
}
