package app.job;

public final class AbstractJobMembersInjector implements e.b_2<AbstractJob> {
  private final g.a.a_2<f.a.b.c.a_2> taskRunnerProvider;

  public AbstractJobMembersInjector(g.a.a_2<f.a.b.c.a_2> taskRunnerProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
  }

  public static e.b_2<AbstractJob> create(g.a.a_2<f.a.b.c.a_2> taskRunnerProvider) {
    return new AbstractJobMembersInjector(taskRunnerProvider);
  }

  /**
   * Subclass injectors in other packages call this because taskRunner is package-private to
   * app.job.
   */
  public static void injectTaskRunner(AbstractJob instance, g.a.a_2<f.a.b.c.a_2> taskRunnerProvider) {
    instance.taskRunner = taskRunnerProvider.get();
  }

  @Override
  public void a(AbstractJob instance) {
    // Injecting into null is rejected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskRunner = taskRunnerProvider.get();
  }
}
