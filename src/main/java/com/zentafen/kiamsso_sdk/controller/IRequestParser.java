package com.zentafen.kiamsso_sdk.controller;

import unnamed.Request;

/**
 * The returned request replaces the original. An implementation may return the same instance.
 */
public interface IRequestParser {
    Request parserRequestImpl(Request originRequest);
}
