package unnamed;

/**
 * Computes an animated value from EvalArgs; staticValue is an offset the subclass adds.
 */
public abstract class Evaluator {
    protected Object staticValue;

    public Evaluator() {
    }

    public Evaluator(Object staticValue) {
        this.staticValue = staticValue;
    }

    public void setValue(Object staticValue) {
        this.staticValue = staticValue;
    }

    public abstract Object evaluate(EvalArgs args);
}
