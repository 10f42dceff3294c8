/*
 * Pairs the text and image views of one swipe layout with the key of the action they currently
 * show. SwipeActions.updateItem compares the stored key with a new one and skips rebinding when
 * they match. setSwipeAction is the mutator that flow calls, and equality and hashing cover all
 * three fields.
 */
package com.bravolio.mail.swipe;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a swipe layout and the action they currently show
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class SwipeItem {
    public TextView textView;
    public ImageView imageView;
    // Key into SwipeActions.actions, or null before any action has been applied; a null key makes
    // updateItem rebind.
    public String swipeAction;

    public SwipeItem(TextView textView, ImageView imageView, String swipeAction) {
        this.textView = textView;
        this.imageView = imageView;
        this.swipeAction = swipeAction;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SwipeItem;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public String getSwipeAction() {
        return this.swipeAction;
    }

    public TextView getTextView() {
        return this.textView;
    }

    public void setSwipeAction(String swipeAction) {
        this.swipeAction = swipeAction;
    }

    // Views are compared through their own equals, and a null field equals only null; two items
    // match only when all three fields match.
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SwipeItem)) {
            return false;
        } else {
            SwipeItem other = (SwipeItem)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // The labeled blocks work like a jump: break textViewEqual skips the return false
                // when the text views match.
                checkFields: {
                    textViewEqual: {
                        Object this$textView = this.getTextView();
                        Object other$textView = other.getTextView();
                        if (this$textView == null) {
                            if (other$textView == null) {
                                break textViewEqual;
                            }
                        } else if (this$textView.equals(other$textView)) {
                            break textViewEqual;
                        }

                        return false;
                    }

                    Object this$imageView = this.getImageView();
                    Object other$imageView = other.getImageView();
                    if (this$imageView == null) {
                        if (other$imageView != null) {
                            return false;
                        }
                    } else if (!this$imageView.equals(other$imageView)) {
                        return false;
                    }

                    Object this$swipeAction = this.getSwipeAction();
                    Object other$swipeAction = other.getSwipeAction();
                    if (this$swipeAction == null) {
                        if (other$swipeAction != null) {
                            return false;
                        }
                    } else if (!this$swipeAction.equals(other$swipeAction)) {
                        return false;
                    }

                    return true;
                }
            }
        }
    }

    // Each null field adds 43, so with all three fields null the result is ((1*59+43)*59+43)*59+43
    // = 357642; because swipeAction is part of the hash, setSwipeAction changes the value.
    public int hashCode() {
        int result = 1;
        Object $textView = this.getTextView();
        result = result * 59 + ($textView == null ? 43 : $textView.hashCode());
        Object $imageView = this.getImageView();
        result = result * 59 + ($imageView == null ? 43 : $imageView.hashCode());
        Object $swipeAction = this.getSwipeAction();
        result = result * 59 + ($swipeAction == null ? 43 : $swipeAction.hashCode());
        return result;
    }

    public String toString() {
        return "SwipeItem(textView=" + this.getTextView() + ", imageView=" + this.getImageView() + ", swipeAction=" + this.getSwipeAction() + ")";
    }
}
