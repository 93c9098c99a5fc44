package com.alibaba.taurus.im.base.model.ding;

import java.util.List;

/**
 * A Ding's receivers, each with its readStatus.
 */
public class DingReceiverCheckModel {
    public String dingId;
    public List<DingModel.Target> receivers;
}
