/*
 * Declares an enum with no constants, so values() is empty.
 */
package kl.certdevice.constant;

public enum MACType {};
