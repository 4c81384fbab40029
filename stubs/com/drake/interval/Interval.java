/*
 * Stand-in for drake Interval (com.drake.interval), a counting timer.
 * Why: the library is not served by Maven Central.
 * Ticks on the main-thread Handler every period: the count goes from start towards end (down when
 * start > end, up otherwise), each value is passed to the subscribers, and after the end value the finish
 * callbacks run. An end of -1 counts up without end. life(owner) stops it when the owner is destroyed.
 */
package com.drake.interval;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Interval {
    public interface Subscriber {
        void onTick(long count);
    }

    public interface Finisher {
        void onFinish(long count);
    }

    private final long end;
    private final long periodMillis;
    private final long start;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Subscriber> subscribers = new ArrayList<>();
    private final List<Finisher> finishers = new ArrayList<>();
    private long count;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            for (Subscriber subscriber : new ArrayList<>(subscribers)) {
                subscriber.onTick(count);
            }
            if (!running) return;
            if (end != -1 && count == end) {
                running = false;
                for (Finisher finisher : new ArrayList<>(finishers)) {
                    finisher.onFinish(count);
                }
                return;
            }
            count += (end != -1 && start > end) ? -1 : 1;
            handler.postDelayed(this, periodMillis);
        }
    };

    public Interval(long end, long period, TimeUnit unit, long start) {
        this.end = end;
        this.periodMillis = unit.toMillis(period);
        this.start = start;
        this.count = start;
    }

    public Interval subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
        return this;
    }

    public Interval finish(Finisher finisher) {
        finishers.add(finisher);
        return this;
    }

    public Interval life(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                running = false;
                handler.removeCallbacks(tick);
            }
        });
        return this;
    }

    public Interval start() {
        if (running) return this;
        running = true;
        count = start;
        handler.post(tick);
        return this;
    }
}
