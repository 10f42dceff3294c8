/*
 * Base for footer ad presenters that keeps a container width and height and places the footer into
 * a mail view. attachTo first asks the container to lay out a footer of that size. It then builds
 * the view through the subclass's createView and adds it only when a view comes back.
 */
package app.ads;

import android.view.View;

import com.bravolio.mail.mail.MailContract;

import timber.log.Timber;

public abstract class AdFooterPresenter implements AdFooterView {

    private int width;
    private int height;

    public AdFooterPresenter(int containerWidth, int containerHeight) {
        Timber.v("AdFooterPresenter: containerWidth: " + containerWidth + ", containerHeight: " + containerHeight);
        this.width = containerWidth;
        this.height = containerHeight;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Reads the same field as getHeight, so it reflects any later setHeight rather than the
     * constructor value.
     */
    public int getContainerHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int pixels) {
        this.height = pixels;
    }

    public void attachTo(MailContract.MailView container, String query) {
        container.layoutFooter(width, height);
        View view = createView(container.getFooterContainer().getContext(), container.getFooterContainer(), query);
        // A null view, as EmptyAdFooter returns, leaves the footer space laid out with nothing
        // added.
        if (view != null) {
            container.addFooter(view, height);
        }
    }
}
