package app.state;

/**
 * Loading state of a context tracked by a {@link StateDispatcher}.
 *
 */
public enum LoadState {
	/**
	 * Every context starts here until its first state change.
	 */
	INITIAL,
	LOADING,
	SUCCESS,
	FAIL,
}
