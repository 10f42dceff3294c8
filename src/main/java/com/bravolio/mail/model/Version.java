/*
 * Holds a version string and a middleware version string. The JSON mapper fills them through the
 * package-private fields, or they are set through the constructor or VersionBuilder. There are no
 * setters, so only classes in this package can assign the fields after creation.
 */
package com.bravolio.mail.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Version {
	/**
	 * Shared instance with both fields null; it equals any other Version whose two fields are
	 * null.
	 */
	public static final Version EMPTY = new Version();

	String version;
	String middlewareVersion;

	public Version() {}

	public Version(String version, String middlewareVersion) {
		this.version = version;
		this.middlewareVersion = middlewareVersion;
	}

	public static class VersionBuilder {
		private String version;
		private String middlewareVersion;

		VersionBuilder(){}

		/**
		 * Each call builds a new Version from the current values.
		 */
		public Version build() {
			return new Version(version, middlewareVersion);
		}

		public VersionBuilder middlewareVersion(String middlewareVersion) {
			this.middlewareVersion = middlewareVersion;
			return this;
		}

		public VersionBuilder version(String version) {
			this.version = version;
			return this;
		}

		@Override
		public String toString() {
			return "Version.VersionBuilder(version=" + version + ", middlewareVersion=" + middlewareVersion + ")";
		}
	}

	public String getMiddlewareVersion() {
		return middlewareVersion;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return "Version(version=" + this.getVersion() + ", middlewareVersion=" + this.getMiddlewareVersion() + ")";
	}

	/**
	 * Example: EMPTY hashes to (59 + 43) * 59 + 43 = 6061, with 43 standing in for each null
	 * field.
	 */
	@Override
	public int hashCode() {
		String version = getVersion(); int result = 59 + (version == null ? 43 : version.hashCode());
		String middlewareVersion = getMiddlewareVersion(); result = result * 59 + (middlewareVersion == null ? 43 : middlewareVersion.hashCode());
		return result;
	}

	/**
	 * Equal only when both strings match, null matching null. canEqual is called on the other
	 * object, so a subclass can refuse equality symmetrically.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof Version)) return false;
		Version other = (Version) o;
		if (!other.canEqual((Object) this)) return false;
		String this$version = this.getVersion();
		String other$version = other.getVersion();
		if (this$version == null ? other$version != null : !this$version.equals(other$version))
			return false;
		String this$middlewareVersion = this.getMiddlewareVersion();
		String other$middlewareVersion = other.getMiddlewareVersion();
		if (this$middlewareVersion == null ? other$middlewareVersion != null : !this$middlewareVersion.equals((Object) other$middlewareVersion))
			return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof Version;
	}

	/**
	 * Returns a fresh builder with both fields null.
	 */
	public static VersionBuilder builder() {
		return new VersionBuilder();
	}
}
