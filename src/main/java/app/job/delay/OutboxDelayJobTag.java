/*
 * Delay scheduler whose jobs use the tag "OutboxDelayJob".
 */
package app.job.delay;

public class OutboxDelayJobTag extends DelayJob {
  @Override public String getJobTag() {
    return "OutboxDelayJob";
  }
}
