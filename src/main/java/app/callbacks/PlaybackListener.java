/*
 * Callbacks that receive flagged, unread and avatar-mode states plus banner initials and image.
 */
package app.callbacks;

public interface PlaybackListener {
  void setFlaggedMetadata(boolean isFlagged);
  void setInitials(String bannerInitials);
  void setUnreadMetadata(boolean isUnread);
  void setAvatarMode(boolean enabled);
  void loadAvatar(String bannerImage);
}
