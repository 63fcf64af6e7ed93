// Small replacement of outside code: an HTTP connection pool.
package se;

import java.util.concurrent.TimeUnit;

public class m_2 {
    public final re.e_2 a;
    public final int b;
    /** Keep-alive in nanoseconds. */
    public final long c;

    /**
     * Any keepAlive is accepted here, while the library's pool throws IllegalArgumentException for
     * zero or less.
     */
    public m_2(re.e_2 runner, int maxIdleConnections, long keepAlive, TimeUnit unit) {
        a = runner;
        b = maxIdleConnections;
        c = unit.toNanos(keepAlive);
    }
}
