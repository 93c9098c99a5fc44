package kl.security.util;

import java.io.PrintStream;
import java.io.PrintWriter;

public abstract class NestedException extends Exception 
{
    protected Throwable mNestedException;

    /**
     * Default constructor. The nested exception stays <code>null</code>.
     */
    public NestedException()
    {
        super();
    }
    
    /**
     * Creates the exception with a message. The nested exception stays
     * <code>null</code>.
     * 
     * @param msg exception message string
     */
    public NestedException(String msg)
    {
        super(msg);
    }
    
    /**
     * Wraps the given exception without a message of its own.
     * 
     * @param e an exception to be wrapped.
     */
    public NestedException(Throwable e)
    {
        super();
        mNestedException = e;
    }
    
    /**
     * Wraps the given exception with a message.
     * 
     * @param msg exception message string
     * @param e an exception to be wrapped by the message.
     */
    public NestedException(String msg, Throwable e) 
    {
        super(msg);
        mNestedException = e;
    }
    

    /**
     * Uses the exceptions <code>getMessage()</code> method. It appends the 
     * nested exception message.
     * 
     * @return the full exception message.
     */
    public String getMessage()
    {
        if (mNestedException == null)
        {
            return super.getMessage();
        }
        else
        {
            return super.getMessage() + "; nested exception is: " + 
                   mNestedException.toString();
        }
    }

    /** 
     * Prints the stack trace to the specified print stream. 
     * 
     * @param ps print stream to which to you want the stack trace sent.
     */
    public void printStackTrace(PrintStream ps)
    {
        if (mNestedException == null) 
        {
            super.printStackTrace(ps);
        }
        else 
        {
            synchronized(ps)
            {
                ps.println(this);
                mNestedException.printStackTrace(ps);
            }
        }
    }

    /** 
     * Prints the stack trace to <code>System.err</code>.
     */
    public void printStackTrace()
    {
        printStackTrace(System.err);
    }

    public void printStackTrace(PrintWriter pw)
    {
        if (mNestedException == null)
        {
            super.printStackTrace(pw);
            return;
        }

        synchronized (pw)
        {
            pw.println(this);
            mNestedException.printStackTrace(pw);
        }

    }
}
