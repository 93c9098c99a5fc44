/*
 * Gives each cipher instance a process-wide unique handle from a shared atomic counter; the first
 * instance gets 1 and the next gets 2.
 */
package kl.certdevice.util.Sym;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 每个实例持有一个唯一的句柄，供 SymManager 登记
 */
public abstract class AbstractCipher implements ICipher {
    private static final AtomicLong NEXT = new AtomicLong(1);

    protected final long Handle = NEXT.getAndIncrement();
}
