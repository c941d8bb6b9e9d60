/*
 * Schedules prioritised ParticleBase tasks, keeping the running entries in activeTasks. On a full
 * pass every interval ticks it stops active tasks that are no longer allowed or no longer active,
 * and starts idle ones that canStart admits and whose isAlive holds; other ticks only stop active
 * tasks whose isActive fails. Each tick then calls run on tasks started that tick and postRender
 * on every active task, with profiler sections opened and closed in pairs around each phase.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TaskScheduler {

    private final Profiler parentProfiler;

    private int interval;

    private static final Logger LOGGER = LogManager.getLogger();

    private int tickCounter;

    private static final String EMPTY_STRING = "";

    private List<TaskEntry> activeTasks;

    /**
     * Every registered entry in insertion order; activeTasks holds the running subset.
     */
    private List<TaskEntry> tasks = new ArrayList<>();

    private boolean canStart(TaskEntry task) {
        
        this.parentProfiler.startSection(TextDecoder.decodeString(""));
        
        for (TaskEntry task1 : this.tasks) {

            TaskEntry currentTask;

            if ((currentTask = task1) == task)

                continue;

            // Against an active task with a higher priority number, this task may start only if
            // that task's canRender is true; against an active task with an equal or lower number,
            // conflicts must hold.
            if (task.priority < currentTask.priority) {

                if (this.activeTasks.contains(currentTask) && !currentTask
                        .task.canRender()) {
                    
                    // Closed before each early return so profiler sections stay balanced.
                    this.parentProfiler.endSection();
                    
                    return false;
                
                }

            } else if (this.activeTasks.contains(currentTask) && !this
                    .conflicts(task, currentTask)) {
                
                this.parentProfiler.endSection();
               
                return false;

            }

        }

        this.parentProfiler.endSection();
        
        return true;

    }

    private boolean isActive(TaskEntry task) {
        
        this.parentProfiler.startSection(Gradient.decodeString(""));
        
        boolean val2 = task.task.isActive();
        
        this.parentProfiler.endSection();
        
        return val2;
    
    }

    public TaskScheduler(Profiler profiler) {

        this.activeTasks = new ArrayList<>();

        this.interval = 3;

        this.parentProfiler = profiler;

    }

    /**
     * True only when the masks share no bit: masks 1 and 2 give 0, so both can run; masks 3 and 1
     * give 1, so they block.
     */
    private boolean conflicts(TaskEntry task1, TaskEntry task2) {
        
        return ((task1.task.getConflictMask() & task2.task.getConflictMask()) == 0);
    
    }

    public void addGoal(int priority, ParticleBase task) {
        this.addTask(priority, task);
    }

    public void addTask(int priority, ParticleBase task) {
       
        this.tasks.add(new TaskEntry(priority, task));
    
    }

    public void removeGoal(ParticleBase task) {
        this.removeTask(task);
    }

    /**
     * Matches by identity and removes every entry for the task, calling onFinish first on any that
     * is running.
     */
    public void removeTask(ParticleBase task) {
       
        Iterator<TaskEntry> iterator = this.tasks.iterator();
       
        while (iterator.hasNext()) {
            
            TaskEntry entry;
            
            ParticleBase behavior;
            
            if ((behavior = (entry = iterator.next()).task) == task) {
                
                if (this.activeTasks.contains(entry)) {
                
                    behavior.onFinish();
                
                    this.activeTasks.remove(entry);
                
                }
                
                iterator.remove();
            }
        }
    }

    public void tick() {
        
        ArrayList<TaskEntry> started = new ArrayList<>();
        
        // a full re-evaluation of all tasks only happens every few ticks
        if (this.tickCounter++ % this.interval == 0) {
            
            // tickCounter starts at 0, so with interval 3 calls 0, 3, 6 and so on do the full
            // pass.
            Iterator iterator = this.tasks.iterator();
            
            while (iterator.hasNext()) {
                
                TaskEntry entry = (TaskEntry) iterator.next();
                
                if (this.activeTasks.contains(entry)) {
                    
                    // A task that fails either check is finished, then falls through to the start
                    // check, so it may restart in the same pass.
                    if (!this.canStart(entry) || !this.isActive(entry)) {
                        
                        entry.task.onFinish();
                        
                        this.activeTasks.remove(entry);
                    
                    } else {

                        // Tasks that stay running skip the start check, so they are never added to
                        // activeTasks twice.
                        continue;

                    }
                }

                // canStart reads activeTasks as it grows, so a task started earlier in this pass
                // can block later ones.
                if (this.canStart(entry) && entry.task.isAlive()) {
                    
                    started.add(entry);
                    
                    this.activeTasks.add(entry);
                
                }
            }
        } else {
            
            Iterator iterator = this.activeTasks.iterator();
            
            while (iterator.hasNext()) {
                
                TaskEntry entry;
                
                if (!(entry = (TaskEntry) iterator.next()).task.isActive()) {
                    
                    entry.task.onFinish();
                    
                    iterator.remove();
                
                }
            }
        }

        this.parentProfiler.startSection(TextDecoder.decodeString(""));
        
        Iterator iterator = started.iterator();
        
        while (iterator.hasNext()) {
            
            TaskEntry entry;
            
            this.parentProfiler.startSection((entry = (TaskEntry) iterator.next()).task.getClass().getSimpleName());
            
            // run is called once, only on tasks started during this tick.
            entry.task.run();
            
            this.parentProfiler.endSection();
        
        }

        this.parentProfiler.endSection();
        
        this.parentProfiler.startSection(Gradient.decodeString(""));
        
        iterator = this.activeTasks.iterator();
        
        // postRender reaches every active task each tick, including ones just started.
        while (iterator.hasNext()) {
            
            TaskEntry entry;
            
            (entry = (TaskEntry) iterator.next()).task.postRender();
        
        }

        this.parentProfiler.endSection();
    
    }

    private static final class TaskEntry {
       
        private static final String emptyString = "";
        
        public int priority;
        
        public ParticleBase task;

        private TaskEntry(int priority, ParticleBase task) {
            
            this.priority = priority;
            
            this.task = task;
        }
    }
}
