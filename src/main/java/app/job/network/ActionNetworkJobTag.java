/*
 * Network scheduler whose jobs use the tag "ActionNetworkJob".
 */
package app.job.network;

public class ActionNetworkJobTag extends NetworkJobScheduler {
  @Override
  protected String getJobTag() {
    return "ActionNetworkJob";
  }
}
