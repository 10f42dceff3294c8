/*
 * Finds a folder's subtree in an account's id-to-folder map by repeatedly scanning the whole map
 * for folders whose parent id matches.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.model.Folder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FolderTreeUtils {


  /**
   * The result lists direct children first, then each child's own descendants in turn, and leaves
   * out parentId itself. Example: 1 has children 2 and 3, and 2 has child 4, giving [2, 3, 4].
   */
  public static List<Long> collectDescendantIds(Long parentId, Map<Long, Folder> accountFolderMap) {
    List<Long> collect = getChildIds(parentId, accountFolderMap);
    Iterator<Long> iterator = collect.iterator();
    List<Long> result = new ArrayList<>();
    while (iterator.hasNext()) {
      Long id2 = iterator.next();
      result.addAll(collectDescendantIds(id2, accountFolderMap));
    }

    collect.addAll(result);

    return collect;
  }

  public static List<Long> getChildIds(Long parentId, Map<Long, Folder> accountFolderMap) {
    Iterator<Folder> iterator = accountFolderMap.values().iterator();
    List<Long> childIds = new ArrayList<>();
    while (iterator.hasNext()) {
      Folder folder = iterator.next();
      Long parent2 = folder.getParentId();
      Long id = folder.getId();
      if (parentId.equals(parent2)) {
        childIds.add(id);
      }
    }
    return childIds;
  }
}
