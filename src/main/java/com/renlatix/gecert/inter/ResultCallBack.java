package com.renlatix.gecert.inter;

/**
 * jsonStr is null for any task that sets no "info" entry.
 */
public interface ResultCallBack {
    /**
     * 操作结果回调
     * 提示：回调在主线程执行，不可阻塞
     *
     * @param code    返回码
     *                "0000" 代表操作成功
     *                "0003" 代表需审核
     *                除 "0000"、"0003" 之外的返回码都代表操作失败
     * @param msg     返回信息
     * @param jsonStr 返回的JSON结果
     */
    void onResult(String code, String msg, String jsonStr);
}
