/*
 * Adapts an AcknowledgeTask to Callable: call runs execute, lets its exceptions propagate and
 * returns null.
 */
package billing;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final AcknowledgeTask task;

    public TaskCallable(AcknowledgeTask task) {
        this.task = task;
    }
    @Override
    public final Object call() throws Exception {
        this.task.execute();
        return null;
    }
}
