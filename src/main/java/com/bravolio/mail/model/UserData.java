/*
 * Holds a user's first and last name, display name, an image reference with its type, and an etag.
 * The LoganSquare annotation picks up the non-private fields, and the JSON mapper in this package
 * assigns them directly, except etag, which goes through setEtag. Instances also come from the
 * full constructor or from UserDataBuilder. equals and hashCode compare all six fields.
 */
package com.bravolio.mail.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class UserData {
	String firstName;
	String lastName;
	String displayName;

	String image;
	String imageType;

	String etag;

	/**
	 * The JSON mapper needs this to create an empty instance before it fills the fields.
	 */
	public UserData() {}

	public UserData(String firstName, String lastName, String displayName, String image, String imageType, String etag) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.displayName = displayName;
		this.image = image;
		this.imageType = imageType;
		this.etag = etag;
	}

	/**
	 * Chained builder with a package-private constructor, so code outside this package starts from
	 * UserData.builder(). It has no etag setter, so build passes a null etag.
	 */
	public static class UserDataBuilder {
		private String firstName;
		private String lastName;
		private String displayName;

		private String image;
		private String imageType;

		private String etag;

		UserDataBuilder(){}

		/**
		 * Builds a new UserData from the current values on each call, in constructor order:
		 * firstName, lastName, displayName, image, imageType, etag.
		 */
		public UserData build() {
			return new UserData(firstName, lastName, displayName, image, imageType, etag);
		}

		public UserDataBuilder displayName(String displayName) {
			this.displayName = displayName;
			return this;
		}

		public UserDataBuilder firstName(String firstName) {
			this.firstName = firstName;
			return this;
		}

		public UserDataBuilder image(String image) {
			this.image = image;
			return this;
		}

		public UserDataBuilder imageType(String imageType) {
			this.imageType = imageType;
			return this;
		}

		public UserDataBuilder lastName(String lastName) {
			this.lastName = lastName;
			return this;
		}

		/**
		 * Includes every field, etag too, for logging.
		 */
		@Override
		public String toString() {
			return "UserData.UserDataBuilder(firstName=" + firstName + ", lastName=" + lastName + ", displayName=" + displayName + ", image=" + image + ", imageType=" + imageType + ", etag=" + etag + ")";
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getEtag() {
		return etag;
	}

	public String getFirstName() {
		return firstName;
	}

	/** The avatar path is the image field. */
	public String getAvatarPath() { return image; }

	public String getImage() {
		return image;
	}

	public String getImageType() {
		return imageType;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * The only setter, so etag is the one field that classes outside this package can change after
	 * construction.
	 */
	public void setEtag(String etag) {
		this.etag = etag;
	}

	@Override
	public String toString() {
		return "UserData(firstName=" + this.getFirstName() + ", lastName=" + this.getLastName() + ", displayName=" + this.getDisplayName() + ", image=" + this.getImage() + ", imageType=" + this.getImageType() + ", etag=" + this.getEtag() + ")";
	}

	/**
	 * Starts at 59 plus the firstName term, then for each later field multiplies by 59 and adds
	 * that field's hash, or 43 for null. Example: with firstName and lastName both null, the
	 * result after two fields is (59 + 43) * 59 + 43 = 6061.
	 */
	@Override
	public int hashCode() {
		String firstName = getFirstName(); int result = 59 + (firstName == null ? 43 : firstName.hashCode());
		String lastName = getLastName(); result = result * 59 + (lastName == null ? 43 : lastName.hashCode());
		String displayName = getDisplayName(); result = result * 59 + (displayName == null ? 43 : displayName.hashCode());
		String image = getImage(); result = result * 59 + (image == null ? 43 : image.hashCode());
		String imageType = getImageType(); result = result * 59 + (imageType == null ? 43 : imageType.hashCode());
		String etag = getEtag(); result = result * 59 + (etag == null ? 43 : etag.hashCode());
		return result;
	}

	/**
	 * Compares all six fields in declaration order, with null matching null. canEqual is asked of
	 * the other object, so a subclass that overrides it can reject equality both ways.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof UserData)) return false;
		UserData other = (UserData) o;
		if (!other.canEqual((Object) this)) return false;
		String this$firstName = this.getFirstName();
		String other$firstName = other.getFirstName();
		if (this$firstName == null ? other$firstName != null : !this$firstName.equals(other$firstName))
			return false;
		String this$lastName = this.getLastName();
		String other$lastName = other.getLastName();
		if (this$lastName == null ? other$lastName != null : !this$lastName.equals(other$lastName))
			return false;
		String this$displayName = this.getDisplayName();
		String other$displayName = other.getDisplayName();
		if (this$displayName == null ? other$displayName != null : !this$displayName.equals(other$displayName))
			return false;
		String this$image = this.getImage();
		String other$image = other.getImage();
		if (this$image == null ? other$image != null : !this$image.equals(other$image))
			return false;
		String this$imageType = this.getImageType();
		String other$imageType = other.getImageType();
		if (this$imageType == null ? other$imageType != null : !this$imageType.equals(other$imageType))
			return false;
		String this$etag = this.getEtag();
		String other$etag = other.getEtag();
		if (this$etag == null ? other$etag != null : !this$etag.equals(other$etag))
			return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof UserData;
	}

	/**
	 * Returns a new builder with every field null.
	 */
	public static UserDataBuilder builder() {
		return new UserDataBuilder();
	}
}
