/*
 * Holds the startup tasks in a mutable list that getTasks returns directly; ApplicationBase runs
 * them in list order.
 */
package com.bravolio.mail.application;

import java.util.ArrayList;
import java.util.List;

public class StartupTaskList {

    List<StartupTask> tasks = new ArrayList<>();

    public List<StartupTask> getTasks() {
        return tasks;
    }

}
