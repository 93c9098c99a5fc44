/*
 * Adds result code, message and error type keys to the basic response keys.
 */
package kl.cds.api.client.key;

public class ErrorKey extends BaseRespKey {
	/** 结果代码 */	
	public static final String RESULT_CODE = "result_code"; 

	/** 结果描述 */
	public static final String RESULT_MSG = "result_msg";
	
	/** 错误类型 */
	public static final String ERROR_TYPE = "error_type";
}
