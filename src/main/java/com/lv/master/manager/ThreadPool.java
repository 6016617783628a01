/*
 * Runs Runnables on one shared fixed-size executor, created lazily by a holder class on the first
 * getInstance call. Tasks can run at once or after a delay, and shutDown stops the executor that
 * every caller shares.
 */
package com.lv.master.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static ExecutorService service;

    private ThreadPool() {
        // The pool size scales with the cores: for example, 4 cores give 16 threads.
        service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 4);
    }

    /**
     * 添加一个任务
     *
     * @param task
     */
    public void addTask(Runnable task) {
        if (task != null) {
            service.execute(task);
        }
    }

    /**
     * 添加一个任务延迟执行
     *
     * @param task
     * @param delayMilliseconds
     */
    public void addTask(final Runnable task, final long delayMilliseconds) {
        if (task != null) {
            service.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A negative delay runs the task at once. Zero still goes through
                        // sleep(0).
                        if (delayMilliseconds < 0) {
                            task.run();
                        } else {
                            // The sleep holds a pool thread for the whole delay. If the thread is
                            // interrupted while sleeping, the task never runs.
                            Thread.sleep(delayMilliseconds);
                            task.run();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 销毁线程池
     */
    public void shutDown() {
        // The singleton keeps this executor, so tasks added after shutdown are rejected by the
        // executor.
        service.shutdown();
    }

    public static ThreadPool getInstance() {
        return ThreadPoolHolder.instance;
    }

    /**
     * The JVM initialises this class only when getInstance first touches it, which makes creation
     * lazy and happens once.
     */
    private static class ThreadPoolHolder {
        private static ThreadPool instance = new ThreadPool();
    }
}
