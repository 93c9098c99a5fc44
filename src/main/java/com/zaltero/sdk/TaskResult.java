/*
 * Callback shape reporting success with a task, document manager and view controller.
 */
package com.zaltero.sdk;

interface TaskResult<T1, T2, T3> {
    void onResult(boolean success, T1 task, T2 docManager, T3 ofdViewCtrl);
}
