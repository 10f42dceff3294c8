/*
 * Value object for one swipe action: a background color resource, paired icon and text resources
 * for the active and inactive state, an info-message string id, a numeric type and a flag for
 * whether the swipe spans the full row. Instances are made through the nested builder, which
 * collects each value with chained setters and hands them all to the package-private constructor
 * in build. equals and hashCode cover every field, so two actions built from the same values are
 * interchangeable as map values or set members.
 */
package com.bravolio.mail.swipe;

/**
 * Class which represents an action which will be performed on a swipe over an email
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SwipeAction {

    // Holds a color resource id, not a resolved color; SwipeActions passes it to
    // setBackgroundResource or resolves it with getColor.
    int backgroundColor;
    int activeIconResource;
    int inactiveIconResource;
    int infoMessageId;
    // SwipeActions assigns 0 to 4, and the option dialog relies on each type matching a radio
    // button's position.
    int type;
    int activeTextResource;
    int inactiveTextResource;
    // When true, SwipeActions.updateItem stretches the swipe layout to MATCH_PARENT; when false it
    // uses a fixed short width.
    boolean moveSwipe;

    // Package-private, so code outside the package gets instances only through builder(); the
    // argument order must match the call in SwipeActionBuilder.build.
    SwipeAction(int backgroundColor, int activeIconResource, int inactiveIconResource, int infoMessageId,
                       int type, int activeTextResource, int inactiveTextResource, boolean moveSwipe) {
        this.backgroundColor = backgroundColor;
        this.activeIconResource = activeIconResource;
        this.inactiveIconResource = inactiveIconResource;
        this.infoMessageId = infoMessageId;
        this.type = type;
        this.activeTextResource = activeTextResource;
        this.inactiveTextResource = inactiveTextResource;
        this.moveSwipe = moveSwipe;
    }

    public static SwipeActionBuilder builder() {
        return new SwipeActionBuilder();
    }

    public int getActiveIconResource() {
        return this.activeIconResource;
    }

    public int getActiveTextResource() {
        return this.activeTextResource;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getInactiveIconResource() {
        return this.inactiveIconResource;
    }

    public int getInactiveTextResource() {
        return this.inactiveTextResource;
    }

    public int getInfoMessageId() {
        return this.infoMessageId;
    }

    public int getType() {
        return this.type;
    }

    public boolean isMoveSwipe() {
        return this.moveSwipe;
    }

    public String toString() {
        return "Swipe(backgroundColor=" + this.getBackgroundColor() + ", activeIconResource=" + this.getActiveIconResource() + ", inactiveIconResource=" + this.getInactiveIconResource() + ", infoMessageId=" + this.getInfoMessageId() + ", type=" + this.getType() + ", activeTextResource=" + this.getActiveTextResource() + ", inactiveTextResource=" + this.getInactiveTextResource() + ", isMoveSwipe=" + this.isMoveSwipe() + ")";
    }

    // A subclass can override this to refuse equality with plain SwipeAction objects, which keeps
    // equals symmetric.
    protected boolean canEqual(Object other) {
        return other instanceof SwipeAction;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SwipeAction)) {
            return false;
        } else {
            SwipeAction other = (SwipeAction)o;
            // Asks the other object rather than this one, so a subclass on either side can reject
            // the match.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getBackgroundColor() != other.getBackgroundColor()) {
                return false;
            } else if (this.getActiveIconResource() != other.getActiveIconResource()) {
                return false;
            } else if (this.getInactiveIconResource() != other.getInactiveIconResource()) {
                return false;
            } else if (this.getInfoMessageId() != other.getInfoMessageId()) {
                return false;
            } else if (this.getType() != other.getType()) {
                return false;
            } else if (this.getActiveTextResource() != other.getActiveTextResource()) {
                return false;
            } else if (this.getInactiveTextResource() != other.getInactiveTextResource()) {
                return false;
            } else {
                // All seven int fields have matched by this point, so the result depends on
                // moveSwipe alone.
                return this.isMoveSwipe() == other.isMoveSwipe();
            }
        }
    }

    // Folds each field in with the 59 multiplier, using 79 or 97 for the boolean; with every int
    // zero and moveSwipe false the value is 59^8 + 97, taken with int wraparound.
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getBackgroundColor();
        result = result * 59 + this.getActiveIconResource();
        result = result * 59 + this.getInactiveIconResource();
        result = result * 59 + this.getInfoMessageId();
        result = result * 59 + this.getType();
        result = result * 59 + this.getActiveTextResource();
        result = result * 59 + this.getInactiveTextResource();
        result = result * 59 + (this.isMoveSwipe() ? 79 : 97);
        return result;
    }

    // Builder fields start at zero and false, so any setter left uncalled gives a resource id of 0
    // in the built action.
    public static class SwipeActionBuilder {
        private int activeIconResource;
        private int activeTextResource;
        private int backgroundColor;
        private int infoMessageId;
        private int inactiveIconResource;
        private int inactiveTextResource;
        private boolean moveSwipe;
        private int type;

        SwipeActionBuilder() {

        }

        public SwipeActionBuilder activeIconResource(int activeIconResource) {
            this.activeIconResource = activeIconResource;
            return this;
        }

        public SwipeActionBuilder activeTextResource(int activeTextResource) {
            this.activeTextResource = activeTextResource;
            return this;
        }

        public SwipeActionBuilder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Each call creates a new SwipeAction from the current values, so one builder can produce
         * several actions.
         */
        public SwipeAction build() {
            return new SwipeAction(this.backgroundColor, this.activeIconResource, this.inactiveIconResource, this.infoMessageId, this.type, this.activeTextResource, this.inactiveTextResource, this.moveSwipe);
        }

        public SwipeActionBuilder inactiveIconResource(int inactiveIconResource) {
            this.inactiveIconResource = inactiveIconResource;
            return this;
        }

        public SwipeActionBuilder inactiveTextResource(int inactiveTextResource) {
            this.inactiveTextResource = inactiveTextResource;
            return this;
        }

        public SwipeActionBuilder infoMessageId(int infoMessageId) {
            this.infoMessageId = infoMessageId;
            return this;
        }

        public SwipeActionBuilder moveSwipe(boolean moveSwipe) {
            this.moveSwipe = moveSwipe;
            return this;
        }

        public SwipeActionBuilder type(int type) {
            this.type = type;
            return this;
        }

        public String toString() {
            return "Swipe.SwipeBuilder(backgroundColor=" + this.backgroundColor + ", activeIconResource=" + this.activeIconResource + ", inactiveIconResource=" + this.inactiveIconResource + ", infoMessageId=" + this.infoMessageId + ", type=" + this.type + ", activeTextResource=" + this.activeTextResource + ", inactiveTextResource=" + this.inactiveTextResource + ", isMoveSwipe=" + this.moveSwipe + ")";
        }
    }
}
