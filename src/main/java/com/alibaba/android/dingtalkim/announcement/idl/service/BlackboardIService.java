/*
 * IDL service interface tagged with app name "DD"; canManage takes a cid string and reports a
 * BooleanResponse through an IdlCallback.
 */
package com.alibaba.android.dingtalkim.announcement.idl.service;

import com.alibaba.android.dingtalkim.announcement.idl.model.BooleanResponse;
import com.laiwang.idl.AppName;

import unnamed.IdlCallback;
import unnamed.IdlService;

@AppName("DD")
public interface BlackboardIService extends IdlService {
  void canManage(String cid, IdlCallback<BooleanResponse> callback);
}
