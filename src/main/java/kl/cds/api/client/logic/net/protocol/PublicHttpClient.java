package kl.cds.api.client.logic.net.protocol;

import kl.cds.api.client.logic.config.IApiClientCfg;

/**
 * Public-service calls over HTTP or HTTPS: URLHelper gives them the public port and base path.
 */
public class PublicHttpClient extends HttpClient {
    public PublicHttpClient(IApiClientCfg apiClientCfg) {
        super(apiClientCfg);
    }
}
