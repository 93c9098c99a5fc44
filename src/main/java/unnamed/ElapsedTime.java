/*
 * Immutable millisecond duration handed to exposure providers when they build data.
 */
package unnamed;

/**
 * 用于曝光计算的类。
 * 内部维护一个耗时，用于辅助曝光业务计算曝光流转时长
 */
public class ElapsedTime {

    public final long elapsedMs;

    public ElapsedTime(long elapsedTime) {
        this.elapsedMs = elapsedTime;
    }
}
