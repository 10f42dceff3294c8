/*
 * Base for replacing a wrapping throwable with the one it carries. Subclasses say which throwables
 * are wrappers and how to unwrap them, and resolve applies both.
 */
package app.util.exception;

import com.google.common.base.Predicate;

public abstract class ExceptionUnwrapper<Type extends Throwable> {

  /**
   * The search starts from the cause of t, never t itself, and returns null when no cause in the
   * chain matches.
   */
  public static Throwable findCause(Throwable t, Predicate<Throwable> predicate) {
    Throwable cause = t.getCause();
    while (cause != null && !predicate.apply(cause)) {
      cause = cause.getCause();
    }
    return cause;
  }

  // Returns the given throwable when it is no wrapper or unwrapping fails
  public Throwable resolve(Throwable throwable) {
    try {
      if (!isWrapper(throwable)) return throwable;
      throwable = unwrap((Type) throwable);
    } catch (Throwable t) {
    }
    return throwable;
  }

  protected abstract Throwable unwrap(Type t);

  protected abstract boolean isWrapper(Throwable t);

}
