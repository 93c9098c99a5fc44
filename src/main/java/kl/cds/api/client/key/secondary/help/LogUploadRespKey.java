/*
 * Log-upload response keys; adds nothing to those inherited from BaseRespKey.
 */
package kl.cds.api.client.key.secondary.help;

import kl.cds.api.client.key.BaseRespKey;

public class LogUploadRespKey extends BaseRespKey{

}
