// Stand-in for the cloud-doc module's answer to a document's operations query (outside code); the
// menu only asks whether there is one.
package com.alibaba.taurus.cdocuments.model;

public class DocOperateResp {
}
