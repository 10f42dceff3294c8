/*
 * Application base whose onCreate asks the service locator to inject this object and then runs
 * each task of the injected StartupTaskList in list order.
 */
package com.bravolio.mail.application;

import android.app.Application;

import app.di.ServiceLocator;

/**
 * Runs the injected startup tasks when the application is created.
 */
public class ApplicationBase extends Application {

    StartupTaskList startupTasks;

    private void runStartupTasks() {
        // startupTasks must already be set by injection when this loop runs.
        for (StartupTask task : startupTasks.getTasks()) {
            task.execute();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.getInstance().injectApplicationTarget(this);
        runStartupTasks();
    }
}
