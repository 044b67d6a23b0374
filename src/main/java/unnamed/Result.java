/*
 * A Future whose outcome is set by complete or cancel, with handlers notified synchronously on the
 * calling thread. status is 1 while pending, 4 once completed and 8 once cancelled, and only the
 * first of complete or cancel takes effect. Handlers added before completion are queued and run in
 * the order they were added; those added afterwards run at once. Both get methods spin with
 * Thread.yield instead of blocking.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class Result<T> implements Future<T>
{
    /**
     * Shared instances that are already completed with no payload, so handlers added to them fire
     * immediately.
     */
    public static final Result FAILURE = new Result(false);
    public static final Result SUCCESS = new Result(true);
    private final List<ResultHandler<T>> handlers;
    /**
     * Volatile, so a thread spinning in get sees the payload and success that complete writes
     * before it sets status to 4.
     */
    volatile int status;
    private T payload;
    private boolean success;

    public Result()
    {
        this.handlers = new ArrayList();
        this.status = 1;
        this.payload = null;
        this.success = false;
    }

    private Result(final boolean success)
    {
        this.handlers = new ArrayList();
        this.status = 4;
        this.payload = null;
        this.success = success;
    }

    public final void complete(final boolean success, final T payload)
    {
        if (!this.isDone())
        {
            this.payload = payload;
            this.success = success;
            status = 4;
            Iterator iterator = this.handlers.iterator();
            while (iterator.hasNext())
            {
                ResultHandler handler = (ResultHandler)iterator.next();
                handler.onComplete(success, payload);
            }
        }
    }

    public final Result<T> addHandler(final ResultHandler<T> handler)
    {
        if (this.isDone())
        {
            if (this.status == 8) {
                handler.onCancel();
            } else if (this.status == 4) {
                handler.onComplete(this.success, this.payload);
            }
        } else {
            handlers.add(handler);
        }
        return this;
    }

    @Override
    public final boolean cancel(final boolean mayInterruptIfRunning)
    {
        if (!this.isDone())
        {
            this.status = 8;
            this.success = false;
            this.notifyHandlers();
            return true;
        }
        return false;
    }

    @Override
    public final boolean isCancelled()
    {
        return this.status == 8;
    }

    @Override
    public final boolean isDone()
    {
        // Mask 0xc covers both terminal states: 1 & 0xc is 0, while 4 and 8 give nonzero values,
        // so only a pending result is not done.
        return (this.status & 0xc) != 0;
    }

    @Override
    public final T get()
    {
        while (!this.isDone()) {
            Thread.yield();
        }
        return this.payload;
    }

    @Override
    public final T get(long timeout, final TimeUnit unit)
    {
        long startTime = System.nanoTime();
        // A timeout of zero or less puts the end time at or before now, so the loop checks isDone
        // once and then stops.
        long endTime = startTime + unit.toNanos(timeout);
        boolean done;
        while (true)
        {
            done = this.isDone();
            if (done || System.nanoTime() >= endTime) {
                break;
            }
            Thread.yield();
        }
        if (done)
        {
            return this.payload;
        } else {
            Iterator handlers = this.handlers.iterator();
            while (handlers.hasNext())
            {
                ResultHandler handler = (ResultHandler)handlers.next();
            }
            // When the deadline passes first, the current payload is returned without an
            // exception, so only isDone tells a timeout apart from a completed null payload.
            return this.payload;
        }
    }

    private void notifyHandlers()
    {
        if (this.status == 8)
        {
            for (ResultHandler handler : this.handlers) {
                handler.onCancel();
            }
        } else if (this.status == 4) {
            for (ResultHandler handler : this.handlers) {
                handler.onComplete(this.success, this.payload);
            }
        }
    }

    public final boolean isSuccessful()
    {
        // Spins until done; a cancelled result reports false.
        this.get();
        return this.success;
    }

    @Override
    public final String toString()
    {
        return "Result{mStatus=" + this.status + ", mPayload=" + this.payload + ", mSuccess=" + this.success + ", mHandlersCount=" + this.handlers.size() + '}';
    }
}
