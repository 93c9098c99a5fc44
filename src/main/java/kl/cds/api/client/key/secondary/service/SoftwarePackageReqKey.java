/*
 * Software-package request keys; adds nothing to those inherited from BaseReqKey.
 */
package kl.cds.api.client.key.secondary.service;

import kl.cds.api.client.key.BaseReqKey;

public class SoftwarePackageReqKey extends BaseReqKey
{
}
