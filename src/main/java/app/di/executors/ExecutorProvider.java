package app.di.executors;

import G3.b_2;
import G3.c_2;
import G3.d_2;

import H3.e_2;
import H3.r_2;

import Q1.n_2;

import java.util.concurrent.Executor;

import q7.h_2;

import z7.T_2;

/**
 * Each instance serves one executor qualifier chosen by type. The constants map 0 to blocking, 1
 * to lightweight, 2 to background and 3 to UI.
 */
public final class ExecutorProvider implements e_2 {
    public static final ExecutorProvider BACKGROUND = new ExecutorProvider(2);
    public static final ExecutorProvider BLOCKING = new ExecutorProvider(0);
    public static final ExecutorProvider LIGHTWEIGHT = new ExecutorProvider(1);
    public static final ExecutorProvider UI = new ExecutorProvider(3);
    public final int type;

    public ExecutorProvider(int type) {
        this.type = type;
    }

    // Wraps the executor registered under the qualifier selected by type.
    @Override // H3.e_2
    public final Object e(n_2 container) {
        // Any type other than 0, 1 or 2 falls to the UI qualifier, not only 3.
        switch (type) {
            case 0:
                // Every branch looks up an Executor under its own qualifier class and wraps it in
                // T_2.
                Object blockingExecutor = container.k(new r_2(G3.a_2.class, Executor.class));
                h_2.d(blockingExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new T_2((Executor) blockingExecutor);
            case 1:
                Object lightweightExecutor = container.k(new r_2(c_2.class, Executor.class));
                h_2.d(lightweightExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new T_2((Executor) lightweightExecutor);
            case 2:
                Object backgroundExecutor = container.k(new r_2(b_2.class, Executor.class));
                h_2.d(backgroundExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new T_2((Executor) backgroundExecutor);
            default:
                Object uiExecutor = container.k(new r_2(d_2.class, Executor.class));
                h_2.d(uiExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new T_2((Executor) uiExecutor);
        }
    }
}
