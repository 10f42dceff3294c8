/*
 * Orders TaskLoader entries by the position of the first matcher in the subclass's createFilters
 * list that accepts the entry's request, and a lower position sorts first.
 */
package app.mail.order;

import app.loader.LoadRequest;
import app.loader.TaskLoader;

import java.util.Comparator;
import java.util.List;

public abstract class RuleComparator implements Comparator<TaskLoader.Entry> {

  /**
   * This runs during superclass construction, before the subclass constructor body assigns its
   * fields. createFilters therefore must not read subclass fields directly, and
   * DefaultFolderOrder's matchers read accountIdRef only when they are called.
   */
  final List<ItemMatcher> filters = createFilters();

  // Index of the first matching filter; requests no filter matches sort last
  private int priorityOf(LoadRequest loadRequest) {
    int priority = Integer.MAX_VALUE;
    for (int i = 0; i < filters.size(); i++) {
      ItemMatcher filter = filters.get(i);
      if (filter.matches(loadRequest)) return i;
    }
    return priority;
  }

  @Override
  public int compare(TaskLoader.Entry entryOne, TaskLoader.Entry entryTwo) {
    return compareItems(entryOne.request, entryTwo.request);
  }

  public int compareItems(LoadRequest loadRequestOne, LoadRequest loadRequestTwo) {
    int priorityOne = priorityOf(loadRequestOne);
    int priorityTwo = priorityOf(loadRequestTwo);

    // Example: priorities 0 and 8 give -1, so the first request sorts ahead. Equal priorities give
    // 0.
    if (priorityOne < priorityTwo) return -1;
    else if (priorityOne > priorityTwo) return 1;
    return 0;
  }

  public abstract List<ItemMatcher> createFilters();

}
