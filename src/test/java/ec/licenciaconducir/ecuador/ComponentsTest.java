/*
 * Tests two components directly. ExecutorProvider is wired into a hand-built Firebase
 * ComponentRuntime, where each qualified Executor logs its qualifier name before running a block.
 * The log shows which executor a dispatcher uses. LineHeightTextView is checked against two
 * themes, one of which disables taking line height from text appearances.
 */
package ec.licenciaconducir.ecuador;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import app.di.executors.ExecutorProvider;
import app.ui.text.LineHeightTextView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** The two components nothing in the app calls: ExecutorProvider and LineHeightTextView. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    @Test
    public void executorProviderDispatchesOnTheExecutorOfItsQualifier() {
        List<String> ran = new ArrayList<>();
        // Runnable::run makes the runtime's own default executor run work inline on the test
        // thread.
        ComponentRuntime.Builder builder = ComponentRuntime.builder(Runnable::run);
        // Each of the four qualifiers gets its own Executor that records the qualifier's simple
        // name and then runs the block at once. That makes the order of entries in ran a direct
        // trace.
        for (Class<? extends Annotation> qualifier : Arrays.asList(Background.class, Blocking.class, Lightweight.class, UiThread.class)) {
            Executor executor = block -> {
                ran.add(qualifier.getSimpleName());
                block.run();
            };
            builder.addComponent(Component.of(executor, Qualified.qualified(qualifier, Executor.class)));
        }
        // The unqualified dispatcher is built by ExecutorProvider.BACKGROUND and requires the
        // Background executor.
        builder.addComponent(Component.builder(CoroutineDispatcher.class)
                .add(Dependency.required(Qualified.qualified(Background.class, Executor.class)))
                .factory(ExecutorProvider.BACKGROUND).build());
        // The UiThread-qualified dispatcher comes from an ExecutorProvider built with 7 and
        // requires the UiThread executor.
        builder.addComponent(Component.builder(Qualified.qualified(UiThread.class, CoroutineDispatcher.class))
                .add(Dependency.required(Qualified.qualified(UiThread.class, Executor.class)))
                .factory(new ExecutorProvider(7)).build());
        ComponentRuntime runtime = builder.build();

        runtime.get(CoroutineDispatcher.class).dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("block"));
        runtime.get(Qualified.qualified(UiThread.class, CoroutineDispatcher.class)).dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("block"));
        // Each dispatch must go through its own executor first, so the name precedes "block" both
        // times. Blocking and Lightweight never appear.
        assertEquals(Arrays.asList("Background", "block", "UiThread", "block"), ran);
    }

    @Test
    public void lineHeightTextViewTakesTheAppearancesLineHeightUnlessTheThemeTurnsItOff() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Context disabled = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.TestThemeWithLineHeightDisabled);
        for (Context each : new Context[]{context, disabled}) {
            LineHeightTextView text = new LineHeightTextView(each, null, 0);
            // An appearance without a line height must not undo one set explicitly, so 120
            // survives the second call.
            text.setTextAppearance(each, R.style.TestStyleWithoutLineHeight);
            text.setLineHeight(120);
            text.setTextAppearance(each, R.style.TestStyleWithoutLineHeight);
            assertEquals(120, text.getLineHeight());
            // An appearance with a line height sets it to 200 under AppTheme. Under the theme that
            // disables this, it keeps 120.
            text.setTextAppearance(each, R.style.TestStyleWithLineHeight);
            assertEquals(each == context ? 200 : 120, text.getLineHeight());
        }
    }
}
