/*
 * Delay scheduler whose jobs use the tag "ActionDelayJob".
 */
package app.job.delay;

public class ActionDelayJob extends DelayJob {
  @Override public String getJobTag() {
    return "ActionDelayJob";
  }
}
