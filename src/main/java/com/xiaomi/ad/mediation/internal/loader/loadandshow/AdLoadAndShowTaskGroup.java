/*
 * Base for a task made of other tasks: it starts with an empty list and keeps children in the
 * order addTask receives them, duplicates included, leaving how they run to subclasses.
 */
package com.xiaomi.ad.mediation.internal.loader.loadandshow;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class AdLoadAndShowTaskGroup extends AdLoadAndShowBaseTask {

    @NonNull
    public List<AdLoadAndShowBaseTask> mTasks;

    public AdLoadAndShowTaskGroup(int priority) {
        super(priority);
        mTasks = new ArrayList<>();
    }

    public void addTask(AdLoadAndShowBaseTask task) {
        mTasks.add(task);

    }

    public boolean isTaskEmpty() {
        return mTasks.isEmpty();
    }
}
