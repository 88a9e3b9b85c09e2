/*
 * Turns executors registered in a Firebase component container into coroutine dispatchers, with
 * one factory for each kind of executor. Each shared instance fixes a type code when it is built.
 * create() switches on that code to pick the qualifier annotation, fetches the Executor bound
 * under it and wraps it with ExecutorsKt.from. Because type is final, one instance yields the same
 * kind of dispatcher on every call.
 */
package app.di.executors;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ExecutorsKt;

public final class ExecutorProvider implements ComponentFactory {
    /**
     * Type codes are 0 for Blocking, 1 for Lightweight and 2 for Background; 3, or any other
     * value, falls through to UiThread in create().
     */
    public static final ExecutorProvider BACKGROUND = new ExecutorProvider(2);
    public static final ExecutorProvider BLOCKING = new ExecutorProvider(0);
    public static final ExecutorProvider LIGHTWEIGHT = new ExecutorProvider(1);
    public static final ExecutorProvider UI = new ExecutorProvider(3);
    /**
     * Read only by create(), where any code outside 0 to 2 selects the UI executor.
     */
    public final int type;

    public ExecutorProvider(int type) {
        this.type = type;
    }

    // Wraps the executor registered under the qualifier selected by type.
    @Override // ComponentFactory
    public final Object create(ComponentContainer container) {
        switch (type) {
            case 0:
                // Every branch looks up an Executor under its own qualifier class and wraps it in
                // a coroutine dispatcher.
                Object blockingExecutor = container.get(new Qualified(Blocking.class, Executor.class));
                // Throws NullPointerException when the container returns null for the qualified
                // Executor, so a null executor is never wrapped.
                Intrinsics.checkNotNullExpressionValue(blockingExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return ExecutorsKt.from((Executor) blockingExecutor);
            case 1:
                Object lightweightExecutor = container.get(new Qualified(Lightweight.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(lightweightExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return ExecutorsKt.from((Executor) lightweightExecutor);
            case 2:
                Object backgroundExecutor = container.get(new Qualified(Background.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(backgroundExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return ExecutorsKt.from((Executor) backgroundExecutor);
            default:
                Object uiExecutor = container.get(new Qualified(UiThread.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(uiExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return ExecutorsKt.from((Executor) uiExecutor);
        }
    }
}
