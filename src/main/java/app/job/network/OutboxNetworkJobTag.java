/*
 * Network scheduler whose jobs use the tag "OutboxNetworkJob".
 */
package app.job.network;

public class OutboxNetworkJobTag extends NetworkJobScheduler {
  @Override protected String getJobTag() {
    return "OutboxNetworkJob";
  }
}
