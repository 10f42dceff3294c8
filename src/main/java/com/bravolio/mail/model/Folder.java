/*
 * Plain data record for a mail folder: identifiers, parent link, owning account, type, counts and
 * sync markers. Instances are made empty for the Parcel reader, through the full constructor, or
 * through FolderBuilder, whose build passes every builder field to that constructor. equals and
 * hashCode cover all fifteen fields, so two Folders match only when every value matches. Changing
 * a field through a setter changes the hash, which matters for instances kept in hash-based
 * collections.
 */
package com.bravolio.mail.model;

public class Folder {
	/**
	 * Primitive, so an id that was never set reads as 0, not null.
	 */
	long id;
	String remoteId;
	/**
	 * The only boxed numeric field, so null can stand for no parent; the parcel wrapper writes a
	 * marker int for it.
	 */
	Long parentId;
	long accountId;
	String name;
	FolderType folderType;

	boolean qualified;
	long refreshed;
	long unread;
	long total;
	String next;

	boolean unreadUpdated;
	boolean nextUpdated;

	String validity;

	String etag;

	/**
	 * Leaves every field at its default of zero, false or null; the parcel reader then fills the
	 * fields directly.
	 */
	public Folder() {}

	/**
	 * Assigns every field in parameter order. FolderBuilder.build calls this by position, so the
	 * two argument lists must stay aligned.
	 */
	public Folder(long id, String remoteId, Long parentId, long accountId, String name, FolderType folderType,
			boolean qualified, long refreshed, long unread, long total, String next, boolean unreadUpdated,
			boolean nextUpdated, String validity, String etag) {
		this.id = id;
		this.remoteId = remoteId;
		this.parentId = parentId;
		this.accountId = accountId;
		this.name = name;
		this.folderType = folderType;
		this.qualified = qualified;
		this.refreshed = refreshed;
		this.unread = unread;
		this.total = total;
		this.next = next;
		this.unreadUpdated = unreadUpdated;
		this.nextUpdated = nextUpdated;
		this.validity = validity;
		this.etag = etag;
	}

	/**
	 * Enum hashCode is identity-based, so a Folder.hashCode that includes folderType can differ
	 * between runs of the program.
	 */
	public enum FolderType{
		INBOX,
		OUTBOX,
		DRAFTS,
		SENT,
		SPAM,
		TRASH,
		ARCHIVE,
		USER,
		VIRTUAL_UNREAD,
		VIRTUAL_FLAGGED,
		VIRTUAL_ATTACHMENTS;
	}

	/**
	 * Mutable builder whose chained setters return the builder itself. Its constructor is
	 * package-private, so code outside this package starts from Folder.builder(). unreadUpdated
	 * and nextUpdated have no setter here, so build passes false for both.
	 */
	public static class FolderBuilder {

		private long id;
		private String remoteId;
		private Long parentId;
		private long accountId;
		private String name;
		private FolderType folderType;
		private boolean qualified;
		private long refreshed;
		private long unread;
		private long total;
		private String next;
		private boolean unreadUpdated;
		private boolean nextUpdated;
		private String validity;
		private String etag;

		FolderBuilder(){}

		public FolderBuilder setAccountId(long accountId) {
			this.accountId = accountId;
			return this;
		}

		/**
		 * Each call creates a new Folder from the current values, so one builder can produce
		 * several instances.
		 */
		public Folder build() {
			return new Folder(id, remoteId, parentId, accountId, name, folderType, qualified, refreshed, unread, total, next, unreadUpdated, nextUpdated, validity, etag);
		}

		public FolderBuilder setEtag(String etag) {
			this.etag = etag;
			return this;
		}

		public FolderBuilder setFolderType(FolderType folderType) {
			this.folderType = folderType;
			return this;
		}

		/**
		 * Writes the builder's id field, which build passes on as Folder.id.
		 */
		public FolderBuilder setFolderId(long id) {
			this.id = id;
			return this;
		}

		public FolderBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public FolderBuilder setNext(String next) {
			this.next = next;
			return this;
		}

		public FolderBuilder setParentId(Long parentId) {
			this.parentId = parentId;
			return this;
		}

		public FolderBuilder setQualified(boolean qualified) {
			this.qualified = qualified;
			return this;
		}

		public FolderBuilder setRefreshed(long refreshed) {
			this.refreshed = refreshed;
			return this;
		}

		public FolderBuilder setRemoteId(String remoteId) {
			this.remoteId = remoteId;
			return this;
		}

		public FolderBuilder setTotal(long total) {
			this.total = total;
			return this;
		}

		public FolderBuilder setUnread(long unread) {
			this.unread = unread;
			return this;
		}

		public FolderBuilder setValidity(String validity) {
			this.validity = validity;
			return this;
		}

		// The other spellings callers use (AccountFolderService; CreateFolderTask, FolderTreeLoader).
		public FolderBuilder id(long id) { return setFolderId(id); }
		/**
		 * Each delegates to its setter, so any change to a setter's behaviour also applies to its
		 * short form.
		 */
		public FolderBuilder remoteId(String remoteId) { return setRemoteId(remoteId); }
		public FolderBuilder parentId(Long parentId) { return setParentId(parentId); }
		public FolderBuilder accountId(long accountId) { return setAccountId(accountId); }
		public FolderBuilder name(String name) { return setName(name); }
		public FolderBuilder folderType(FolderType folderType) { return setFolderType(folderType); }

		/**
		 * Lists the builder values in declaration order for logging; strings appear unquoted and
		 * null prints as null.
		 */
		@Override
		public String toString() {
			return "Folder.FolderBuilder(id=" + id + ", remoteId=" + remoteId + ", parentId=" + parentId + ", accountId=" + accountId + ", name=" + name + ", folderType=" + folderType + ", qualified=" + qualified + ", refreshed=" + refreshed + ", unread=" + unread + ", total=" + total + ", next=" + next + ", unreadUpdated=" + unreadUpdated + ", nextUpdated=" + nextUpdated + ", validity=" + validity + ", etag=" + etag + ")";
		}
	}


	public long getAccountId() {
		return accountId;
	}

	public String getEtag() {
		return etag;
	}

	public FolderType getFolderType() {
		return folderType;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNext() {
		return next;
	}

	public Long getParentId() {
		return parentId;
	}

	public long getRefreshed() {
		return refreshed;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public long getTotal() {
		return total;
	}

	public long getUnread() {
		return unread;
	}

	public String getValidity() {
		return validity;
	}

	public boolean isNextUpdated() {
		return nextUpdated;
	}

	public boolean isQualified() {
		return qualified;
	}

	public boolean isUnreadUpdated() {
		return unreadUpdated;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setEtag(String etag) {
		this.etag = etag;
	}

	public void setFolderType(FolderType folderType) {
		this.folderType = folderType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public void setNextUpdated(boolean nextUpdated) {
		this.nextUpdated = nextUpdated;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public void setQualified(boolean qualified) {
		this.qualified = qualified;
	}

	public void setRefreshed(long refreshed) {
		this.refreshed = refreshed;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public void setUnread(long unread) {
		this.unread = unread;
	}

	public void setUnreadUpdated(boolean unreadUpdated) {
		this.unreadUpdated = unreadUpdated;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	/**
	 * Reads through the getters, so an overridden getter changes the output.
	 */
	@Override
	public String toString() {
		return "Folder(id=" + this.getId() + ", remoteId=" + this.getRemoteId() + ", parentId=" + this.getParentId() + ", accountId=" + this.getAccountId() + ", name=" + this.getName() + ", folderType=" + this.getFolderType() + ", qualified=" + this.isQualified() + ", refreshed=" + this.getRefreshed() + ", unread=" + this.getUnread() + ", total=" + this.getTotal() + ", next=" + this.getNext() + ", unreadUpdated=" + this.isUnreadUpdated() + ", nextUpdated=" + this.isNextUpdated() + ", validity=" + this.getValidity() + ", etag=" + this.getEtag() + ")";
	}

	/**
	 * Starts at 59 plus the first term and multiplies by 59 before each further term. A null
	 * reference adds 43, true adds 79 and false adds 97, and each long is folded to an int.
	 * Example: id = 1 gives 59 + 1 = 60, and a null remoteId then gives 60 * 59 + 43 = 3583.
	 * Overflow wraps silently.
	 */
	@Override
	public int hashCode() {
		// id ^ (id >>> 32) mixes the upper half into the lower half before the int cast, so the
		// upper 32 bits are not simply dropped.
		long id = getId(); int result = 59 + (int) (id ^ (id >>> 32));
		String remoteId = getRemoteId(); result = result * 59 + (remoteId == null ? 43 : remoteId.hashCode());
		Long parentId = getParentId(); result = result * 59 + (parentId == null ? 43 : parentId.hashCode());
		long accountId = getAccountId(); result = result * 59 + (int) (accountId ^ (accountId >>> 32));
		String name = getName(); result = result * 59 + (name == null ? 43 : name.hashCode());
		Folder.FolderType folderType = getFolderType(); result = result * 59 + (folderType == null ? 43 : folderType.hashCode());
		result = result * 59 + (isQualified() ? 79 : 97);
		long refreshed = getRefreshed(); result = result * 59 + (int) (refreshed ^ (refreshed >>> 32));
		long unread = getUnread(); result = result * 59 + (int) (unread ^ (unread >>> 32));
		long total = getTotal(); result = result * 59 + (int) (total ^ (total >>> 32));
		String next = getNext(); result = result * 59 + (next == null ? 43 : next.hashCode());
		result = result * 59 + (isUnreadUpdated() ? 79 : 97);
		result = result * 59 + (isNextUpdated() ? 79 : 97);
		String validity = getValidity(); result = result * 59 + (validity == null ? 43 : validity.hashCode());
		String etag = getEtag(); result = result * 59 + (etag == null ? 43 : etag.hashCode());
		return result;
	}

	/**
	 * Compares fields in declaration order, using == for primitives and null-aware equals for
	 * references, and returns at the first difference. canEqual is called on the other object, so
	 * a subclass that narrows canEqual can refuse equality in both directions.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof Folder)) return false;
		Folder other = (Folder) o;
		if (!other.canEqual((Object) this)) return false;
		if (this.getId() != other.getId()) return false;
		String this$remoteId = this.getRemoteId();
		String other$remoteId = other.getRemoteId();
		if (this$remoteId == null ? other$remoteId != null : !this$remoteId.equals(other$remoteId))
			return false;
		Long this$parentId = this.getParentId();
		Long other$parentId = other.getParentId();
		if (this$parentId == null ? other$parentId != null : !this$parentId.equals(other$parentId))
			return false;
		if (this.getAccountId() != other.getAccountId()) return false;
		String this$name = this.getName();
		String other$name = other.getName();
		if (this$name == null ? other$name != null : !this$name.equals(other$name))
			return false;
		Folder.FolderType this$folderType = this.getFolderType();
		Folder.FolderType other$folderType = other.getFolderType();
		if (this$folderType == null ? other$folderType != null : !this$folderType.equals(other$folderType))
			return false;
		if (this.isQualified() != other.isQualified()) return false;
		if (this.getRefreshed() != other.getRefreshed()) return false;
		if (this.getUnread() != other.getUnread()) return false;
		if (this.getTotal() != other.getTotal()) return false;
		String this$next = this.getNext();
		String other$next = other.getNext();
		if (this$next == null ? other$next != null : !this$next.equals(other$next))
			return false;
		if (this.isUnreadUpdated() != other.isUnreadUpdated()) return false;
		if (this.isNextUpdated() != other.isNextUpdated()) return false;
		String this$validity = this.getValidity();
		String other$validity = other.getValidity();
		if (this$validity == null ? other$validity != null : !this$validity.equals(other$validity))
			return false;
		String this$etag = this.getEtag();
		String other$etag = other.getEtag();
		if (this$etag == null ? other$etag != null : !this$etag.equals(other$etag))
			return false;
		return true;
	}

	/**
	 * A subclass that adds state can override this to return false for plain Folders, which keeps
	 * equals symmetric.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof Folder;
	}

	/**
	 * Each call returns a fresh builder with all fields at their defaults.
	 */
	public static FolderBuilder builder() {
		return new FolderBuilder();
	}
}
