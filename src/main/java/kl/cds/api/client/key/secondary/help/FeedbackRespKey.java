/*
 * Feedback response keys; adds nothing to those inherited from BaseReqKey.
 */
package kl.cds.api.client.key.secondary.help;

import kl.cds.api.client.key.BaseReqKey;

public class FeedbackRespKey extends BaseReqKey {

}
