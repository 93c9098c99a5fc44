/*
 * Registers one statistics point with five dimensions and a single measure, then commits
 * count-of-one records to it when a process or page crash marker is set or found exploded. The
 * constructor does the registration, so an instance must be built before any commit goes through
 * it. The four commit methods differ only in which dimensions they fill and which event value they
 * send. The Statistics instance is fetched once into a static field shared by every instance.
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValue;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

/**
 * 负责进程崩溃上报
 */
public class CrashStatistics {
    /**
     * Looked up when the class loads, shared by all instances and visible to subclasses.
     */
    protected static Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");

    public static final String MODULE_NAME = "un_except";
    public static final String POINT_CRASH = "crash";
    public static final String DIM_TYPE = "type";
    public static final String DIM_PROCESS = "process";
    public static final String DIM_ACTIVITY = "activity";
    public static final String DIM_PAGE = "page";
    public static final String DIM_EVENT = "event";
    public static final String TYPE_PROCESS = "process";
    public static final String TYPE_PAGE = "page";
    public static final String EVENT_SET_BOMB = "setBomb";
    public static final String EVENT_EXPLODED_BOMB = "explodedBomb";
    /**
     * The only registered measure; every commit sets it to 1.0, so one record stands for one
     * event.
     */
    public static final String MEASURE_KEY = "key_d_1";

    /**
     * Declares the layout every commit must follow: type, process, activity, page and event
     * dimensions plus MEASURE_KEY. Each new instance registers the same point again.
     */
    public CrashStatistics() {
        DimensionSet dimensions = DimensionSet.create();
        dimensions.addDimension(DIM_TYPE);
        dimensions.addDimension(DIM_PROCESS);
        dimensions.addDimension(DIM_ACTIVITY);
        dimensions.addDimension(DIM_PAGE);
        dimensions.addDimension(DIM_EVENT);

        MeasureSet measures = MeasureSet.create();
        measures.addMeasure(MEASURE_KEY);

        statistics.register(MODULE_NAME, POINT_CRASH, dimensions, measures, true);
    }

    /**
     * 提交进程炸弹安装记录
     * @param process 进程名
     */
    public void commitProcessBombSet(String process) {
        // Process records leave the activity and page dimensions unset and are identified by type,
        // process and event.
        DimensionValueSet dimensions = DimensionValueSet.create();
        dimensions.setValue(DIM_TYPE, TYPE_PROCESS);
        dimensions.setValue(DIM_PROCESS, process);
        dimensions.setValue(DIM_EVENT, EVENT_SET_BOMB);

        MeasureValueSet measures = MeasureValueSet.create();
        measures.setValue(MEASURE_KEY, MeasureValue.create(1.0));

        // The module and point names must match the register call in the constructor.
        statistics.commit(MODULE_NAME, POINT_CRASH, dimensions, measures);
    }

    /**
     * 提交进程炸弹爆炸记录
     * @param process 进程名
     */
    public void commitProcessBombExploded(String process) {
        // Same shape as commitProcessBombSet except for the event value, so set and exploded
        // counts for one process line up.
        DimensionValueSet dimensions = DimensionValueSet.create();
        dimensions.setValue(DIM_TYPE, TYPE_PROCESS);
        dimensions.setValue(DIM_PROCESS, process);
        dimensions.setValue(DIM_EVENT, EVENT_EXPLODED_BOMB);

        MeasureValueSet measures = MeasureValueSet.create();
        measures.setValue(MEASURE_KEY, MeasureValue.create(1.0));

        statistics.commit(MODULE_NAME, POINT_CRASH, dimensions, measures);
    }


    /**
     * 提交页面炸弹安装记录
     * @param activity 活动名
     * @param pageId 页面名
     */
    public void commitPageBombSet(String activity, String pageId) {
        // Page records leave the process dimension unset; ProcessBombDetector passes the activity
        // and page id split from its stored page spec.
        DimensionValueSet dimensions = DimensionValueSet.create();
        dimensions.setValue(DIM_TYPE, TYPE_PAGE);
        dimensions.setValue(DIM_ACTIVITY, activity);
        dimensions.setValue(DIM_PAGE, pageId);
        dimensions.setValue(DIM_EVENT, EVENT_SET_BOMB);

        MeasureValueSet measures = MeasureValueSet.create();
        measures.setValue(MEASURE_KEY, MeasureValue.create(1.0));

        statistics.commit(MODULE_NAME, POINT_CRASH, dimensions, measures);
    }

    /**
     * 提交页面炸弹爆炸记录
     * @param activity 活动名
     * @param pageId 页面名
     */
    public void commitPageBombExploded(String activity, String pageId) {
        // ProcessBombDetector calls this for a page spec left in preferences by an earlier run.
        DimensionValueSet dimensions = DimensionValueSet.create();
        dimensions.setValue(DIM_TYPE, TYPE_PAGE);
        dimensions.setValue(DIM_ACTIVITY, activity);
        dimensions.setValue(DIM_PAGE, pageId);
        dimensions.setValue(DIM_EVENT, EVENT_EXPLODED_BOMB);

        MeasureValueSet measures = MeasureValueSet.create();
        measures.setValue(MEASURE_KEY, MeasureValue.create(1.0));

        statistics.commit(MODULE_NAME, POINT_CRASH, dimensions, measures);
    }


}
