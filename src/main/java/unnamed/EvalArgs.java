package unnamed;

/**
 * Arguments of one Evaluator step: the start and end values and the fraction between them.
 */
public class EvalArgs<T> {
    private final T startValue;
    private final T endValue;
    private final float fraction;

    public EvalArgs(T startValue, T endValue, float fraction) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.fraction = fraction;
    }

    public T getStartValue() {
        return startValue;
    }

    public T getEndValue() {
        return endValue;
    }

    public float getFraction() {
        return fraction;
    }
}
