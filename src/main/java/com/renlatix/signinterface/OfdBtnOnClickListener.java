/*
 * Callback interface with a single no-argument onClick method that returns nothing.
 */
package com.renlatix.signinterface;

public interface OfdBtnOnClickListener {
    public void onClick();
}
