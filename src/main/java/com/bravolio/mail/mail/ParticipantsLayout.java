/*
 * Lays out participant names on one line and replaces those that do not fit with a trailing "+N"
 * label. Every child except the last is treated as a TextView holding a name, and the last child
 * is the label. onMeasure asks for the sum of the visible children's widths and the tallest
 * height. onLayout adds ", " separators, calls fitChildren to find how many names fit next to the
 * label, then places them left to right and writes the hidden count into the label. hiddenCount is
 * shared by both methods and starts each pass at moreCount.
 */
package com.bravolio.mail.mail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravolio.mobile.oxmail.R;

public class ParticipantsLayout extends ViewGroup {
    /**
     * The label word from the mail_contacts_more string, trimmed and shown after "+N".
     */
    String moreText;
    /**
     * Count of extra participants that have no child view. It is added to the hidden count on
     * every layout.
     */
    int moreCount;
    int hiddenCount;

    public ParticipantsLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadMoreText(context);
    }

    private void loadMoreText(Context context){
        moreText = context.getString(R.string.mail_contacts_more);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // fitChildren adds to hiddenCount as it goes, so it must start from moreCount.
        hiddenCount = moreCount;
        // Stops before the last name (index count-2) and the label, so the last name gets no
        // trailing separator.
        for (int i = 0; i < count-2; i++) {
            TextView view = (TextView) getChildAt(i);
            String originalText = view.getText().toString();
            if (!originalText.endsWith(", ")) {
                originalText = originalText + ", ";
                view.setText(originalText);
            }
        }
        // A cap of 100 means no limit on the first try. fitChildren lowers it by recursing when
        // the label does not fit.
        int optimisticNum = 100;
        int maxNum = fitChildren(optimisticNum);//Maximum number of children that can fit

        // Reset again because onLayout recounts the hidden names itself while placing them,
        // ignoring fitChildren's tally.
        hiddenCount = moreCount;
        // Keep track of the current position inside the widget
        int currentWidth = getPaddingLeft();
        int currentNum = 0;

        int contentLeft = getPaddingLeft();
        int contentTop = getPaddingTop();
        int contentRight = getMeasuredWidth() - getPaddingRight();
        int contentBottom = getMeasuredHeight() - getPaddingBottom();

        int childWidth = contentRight - contentLeft;
        int childHeight = contentBottom - contentTop;
        // Place all the children

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            // The label is placed only when something is hidden. It goes right after the last
            // placed name, and the loop ends there.
            if (i == count-1 && hiddenCount > 0)
            {
                TextView viewMore = (TextView) child;

                String textMore = " +"+hiddenCount+" "+moreText.trim();
                viewMore.setText(textMore);

                // The label is measured again because its text just changed.
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));

                child.layout(currentWidth, contentTop, currentWidth + child.getMeasuredWidth(), contentTop + child.getMeasuredHeight());
                break;


            }
            // When nothing is hidden, the label child is left unplaced.
            if (i == count-1 && hiddenCount == 0)
                break;

            if (child.getVisibility() == GONE) {
                return;
            }

            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));

            int childWidth2 = child.getMeasuredWidth();
            int childHeight2 = child.getMeasuredHeight();

            // A name is placed if it fits before the right edge and the fit limit is not yet
            // reached. The first name passes the limit check even when maxNum is 0.
            if (currentWidth + childWidth2 < contentRight && (maxNum > currentNum || currentNum <= 0)) {

                // With maxNum 0 no name fits next to the label, so the first name is squeezed into
                // the space up to the label's width from the right edge.
                if (maxNum == 0) {
                    // Leave room for the "more" label at the end
                    View childHidden = getChildAt(count-1);
                    childHidden.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));
                    int jjj = childHidden.getMeasuredWidth();
                    TextView view = (TextView) child;
                    String originalText = view.getText().toString();
                    if (originalText.endsWith(", ")) {
                        originalText = originalText.substring(0, originalText.length() - 2);
                        view.setText(originalText);
                    }

                    child.layout(currentWidth, contentTop, contentRight-jjj, contentTop + childHeight2);
                    currentNum++;
                    currentWidth = contentRight-jjj;

                } else {


                    // The name that reaches maxNum loses its ", " because the label or the line
                    // end follows it. Example: width 300, names 100 wide each with a 60-wide label
                    // gives maxNum 2. The second name ends at 200, the third is hidden and the
                    // label " +1 …" starts at 200.
                    if (maxNum == ++currentNum) {
                        TextView view = (TextView) child;
                        String originalText = view.getText().toString();
                        if (originalText.endsWith(", ")) {
                            originalText = originalText.substring(0, originalText.length() - 2);
                            view.setText(originalText);
                        }
                    }
                    child.layout(currentWidth, contentTop, currentWidth + childWidth2, contentTop + childHeight2);
                    currentWidth += childWidth2;
                }
            } else {
                // Names that do not fit are not laid out and are counted into the label instead.
                hiddenCount++;
            }
        }
    }

    /**
     * Simulates placement without laying out and returns how many names fit in one line with the
     * label, placing at most maxFits names.
     */
    private int fitChildren(int maxFits){

        // Keep track of the current position inside the widget
        int currentWidth = getPaddingLeft();
        int currentNum = 0;

        int contentLeft = getPaddingLeft();
        int contentTop = getPaddingTop();
        int contentRight = getMeasuredWidth() - getPaddingRight();
        int contentBottom = getMeasuredHeight() - getPaddingBottom();
        TextView viewMore = null;

        int childWidth = contentRight - contentLeft;
        int childHeight = contentBottom - contentTop;

        int count = getChildCount();
        // Count the children that fit into one line
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.findViewById(R.id.contact_title);

            if (i == count-1 && hiddenCount > 0)
            {
                viewMore = (TextView) child;

                String textMore = " +"+hiddenCount+" "+moreText.trim();
                viewMore.setText(textMore);

                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));

                int childWidth2 = child.getMeasuredWidth();
                // If the label would cross the right edge, the count is cut by one and the check
                // runs again. For example, names ending at 270 with a 60-wide label lead to a
                // retry with one fewer name.
                if (currentWidth + childWidth2 >= contentRight && currentNum > 0) {
                    currentNum--;
                    return fitChildren(currentNum);
                }
                return currentNum;
            }

            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));

                int childWidth2 = child.getMeasuredWidth();
                // Names past maxFits are counted as hidden even when they would fit by width.
                if (currentWidth + childWidth2 < contentRight && maxFits > currentNum) {
                    currentWidth += childWidth2;
                    currentNum++;
                } else {
                    hiddenCount++;
                }


            }

        }
        return currentNum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // Widths are summed because all children share one line; the height is the tallest
                // child.
                maxWidth += child.getMeasuredWidth();
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    /**
     * Only stores the count; it takes effect on the next layout pass and does not request one
     * itself.
     */
    public void setMore(int count){
        moreCount = count;
    }


}
