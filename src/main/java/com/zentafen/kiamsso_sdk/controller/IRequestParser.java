/*
 * Takes an outgoing okhttp Request and returns the request to use instead.
 */
package com.zentafen.kiamsso_sdk.controller;

import okhttp3.Request;

public interface IRequestParser {
    Request parserRequestImpl(Request originRequest);
}
