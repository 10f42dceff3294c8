/*
 * Holds the footer presenter passed to the constructor and returns it unchanged from getPresenter.
 */
package app.ads;

public abstract class AdFooterHolder {

    final AdFooterPresenter presenter;

    public AdFooterHolder(AdFooterPresenter presenter) {
        this.presenter = presenter;
    }

    public AdFooterPresenter getPresenter() {
        return presenter;
    }
}
