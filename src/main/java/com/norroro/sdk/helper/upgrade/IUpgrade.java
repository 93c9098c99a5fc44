/*
 * Contract for looking up the latest version.
 */
package com.norroro.sdk.helper.upgrade;

/**
 * checkNewVersion may block, so it is meant to be called off the main thread.
 */
public interface IUpgrade {

    /**
     * 检查版本，请开启线程处理
     */
    Version checkNewVersion() throws Exception;

}
