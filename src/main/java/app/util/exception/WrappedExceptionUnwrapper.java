package app.util.exception;

import n.i.a_2;
import n.i.e_2;

public class WrappedExceptionUnwrapper extends ExceptionUnwrapper<Throwable> {

  @Override
  protected Throwable unwrap(Throwable throwable) {
    // Second entry of the first matching cause in the chain
    a_2 tuple = (a_2) findCause(throwable, t -> t instanceof a_2);
    // With no matching cause this throws, and resolve then returns the original throwable.
    return (Throwable) tuple.b().get(1);
  }

  @Override
  protected boolean isWrapper(Throwable throwable) {
    return (throwable instanceof IllegalStateException || throwable instanceof e_2);
  }
}
