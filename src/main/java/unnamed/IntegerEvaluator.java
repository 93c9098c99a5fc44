package unnamed;

/**
 * This class provides a simple Evaluator that evaluates values of the type Integer.
 * 
 */
public class IntegerEvaluator extends Evaluator {

	/**
	 * Delegates to {@link #compute(EvalArgs)}.
	 */
	@Override
	public Object evaluate(EvalArgs args) {
		// The raw args are passed on unchecked; non-Integer start or end values fail with
		// ClassCastException.
		return compute(args);
	}
	
    
    /**
     * This method computes the next value based on the passed-in EvalArgs.  The start value and the end value of these args will have the type Integer.
     * 
     * @param args
     *            An EvalArgs object that contains the data needed to perform the evaluation in a typesafe manner..
     * @return the computed value plus the static value, having the type Integer
     */
	public Integer compute(EvalArgs<Integer> args){
		// Null start or end values fail while unboxing. The static value is fetched after
		// interpolation, so a missing one throws on every call.
		int startInt = args.getStartValue().intValue();
		int endInt = args.getEndValue().intValue();
		return MathUtils.interpolate(startInt, endInt,
				args.getFraction())+getStaticValue(args);
	}
	
	/**
	 * This method returns an Integer representing the value to be added to the computed value.
	 * 
	 * @param args
	 *            An EvalArgs object that provides the necessary details about the values that are to be evaluated.
	 * @return the value to be added to the result.  The version in this class returns the static value and fails if none is set.
	 */
	public Integer getStaticValue(EvalArgs<Integer> args){
		if(staticValue==null){
			throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
		}
		// staticValue must hold an Integer, or this cast throws.
		return (Integer) staticValue;
	}

}
