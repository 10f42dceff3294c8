/*
 * Registry that creates one EnvelopeCache per key on demand and empties every cache's list before
 * dropping them all.
 */
package com.bravolio.mail.folder.content;

import com.bravolio.mail.base.ManagerRegistry;
import com.bravolio.mail.model.Folder;

import app.loader.Identifiable;

/** Registry of envelope caches, keyed by folder ID */
public class EnvelopeCacheFactory extends ManagerRegistry<EnvelopeCache, EnvelopeCacheFactory.CacheKey> {

  /**
   * The key's identity is only the folder's ID, so two keys for the same folder with different
   * virtual types map to one cache.
   */
  public static class CacheKey implements Identifiable<Long> {

    final Folder folder;
    final VirtualFolderType virtualFolder;

    public CacheKey(Folder folder, VirtualFolderType virtualFolder) {
      this.folder = folder;
      this.virtualFolder = virtualFolder;
    }

    public Folder getFolder() {
      return folder;
    }

    public VirtualFolderType getVirtualFolder() {
      return virtualFolder;
    }

    @Override
    public Long getId() {
      return folder.getId();
    }
  }

  @Override
  public void clearManagers() {
    // Lists are nulled first, so any code still holding a cache sees it empty after the registry
    // is cleared.
    for (EnvelopeCache cache : getAllManagers()) {
      cache.resetEnvelopes();
    }

    super.clearManagers();
  }

  @Override
  protected EnvelopeCache createManager(CacheKey key) {
    return new EnvelopeCache(key.getFolder(), key.getVirtualFolder());
  }

  @Override
  public EnvelopeCache releaseByKey(Long id) {
    return super.releaseByKey(id);
  }
}
