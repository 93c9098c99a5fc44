package kl.certdevice.util;

/**
 * 参数校验工具类
 *
 */
public class Args
{

	/**
	 * 要求参数非null
	 * @param arg
	 * @param name
	 */
	public static void notNull(Object arg, String name)
	{
		if (arg == null)
		{
			throw new IllegalArgumentException(String.format("参数 %s 不能为 null", name));
		}
	}

	/**
	 * 要求参数必须为正数
	 * @param arg
	 * @param name
	 */
	public static void isPositiveNumber(int arg, String name)
	{
		// Zero is rejected as well as negatives. The message therefore says "not less than 1".
		if (arg <= 0)
		{
			throw new IllegalArgumentException(String.format("参数 %s 不能小于 1", name));
		}
	}
}
