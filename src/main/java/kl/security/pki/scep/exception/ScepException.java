/*
 * Carries a SCEP failure reason string alongside the usual exception message and cause, so a
 * handler can report which failure applied. Every constructor stores the failInfo it is given,
 * null included.
 */
package kl.security.pki.scep.exception;

public class ScepException
  extends Exception
{
  private static final long serialVersionUID = 1L;
  private String failInfo;
  
  public ScepException(String failInfo, String message, Throwable cause)
  {
    super(message, cause);
    this.failInfo = failInfo;
  }
  
  public ScepException(String failInfo, Throwable cause)
  {
    super(cause);
    this.failInfo = failInfo;
  }
  
  public ScepException(String failInfo, String message)
  {
    super(message);
    this.failInfo = failInfo;
  }
  
  public ScepException(String failInfo)
  {
    this.failInfo = failInfo;
  }
  
  /**
   * Returns the string exactly as passed to the constructor.
   */
  public String getFailInfo()
  {
    return this.failInfo;
  }
}
