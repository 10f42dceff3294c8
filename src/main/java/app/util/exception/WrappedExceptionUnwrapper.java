/*
 * Treats IllegalStateException and OnErrorFailedException as wrappers and takes the second entry
 * of the first RxJava CompositeException in their cause chain.
 */
package app.util.exception;

import rx.exceptions.CompositeException;
import rx.exceptions.OnErrorFailedException;

public class WrappedExceptionUnwrapper extends ExceptionUnwrapper<Throwable> {

  @Override
  protected Throwable unwrap(Throwable throwable) {
    // Second entry of the first matching cause in the chain
    CompositeException tuple = (CompositeException) findCause(throwable, t -> t instanceof CompositeException);
    // With no CompositeException, or fewer than two entries, this throws, and resolve then returns
    // the input unchanged.
    return tuple.getExceptions().get(1);
  }

  @Override
  protected boolean isWrapper(Throwable throwable) {
    return (throwable instanceof IllegalStateException || throwable instanceof OnErrorFailedException);
  }
}
