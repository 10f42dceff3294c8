/*
 * Lets a subclass judge only FolderAsyncTask requests. Every other request type fails the match
 * before accepts is called.
 */
package app.mail.order;

import app.loader.LoadRequest;
import com.bravolio.mail.folder.FolderAsyncTask;

public abstract class TypedFilter implements ItemMatcher {

  @Override
  public boolean matches(LoadRequest loadRequest) {
    if (!(loadRequest instanceof FolderAsyncTask)) return false;
    return accepts((FolderAsyncTask) loadRequest);
  }

  abstract public boolean accepts(FolderAsyncTask folderAsyncTask);

}
