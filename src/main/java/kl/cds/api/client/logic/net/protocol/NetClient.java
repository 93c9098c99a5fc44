/*
 * Defines the single call that sends one API request, described by head parameters and input data,
 * and returns the parsed reply as a map.
 */
package kl.cds.api.client.logic.net.protocol;

import java.util.Map;

import kl.cds.api.client.logic.exception.CdsApiException;
import kl.cds.api.client.logic.head.AbstractHeadParams;

public interface NetClient {
    Map<String, Object> request(AbstractHeadParams headParams, Map<String, Object> inData) throws CdsApiException;
}
