/*
 * Queue task that completes at once, reporting its own data as the result; it asks for a 60,000 ms
 * timeout.
 */
package unnamed;

public class SampleTask extends BaseQueueTask {


    public SampleTask(String key, Object data) {
        super(key, data);
    }

    @Override
    protected void execute() {
        notifySuccess(getData());//返回完成状态,并告诉队列,该任务已经完成
    }


    @Override
    protected boolean needsTimeout() {
        return true;
    }

    @Override
    protected long getTimeoutMillis() {
        return 60 * 1000;
    }
}
