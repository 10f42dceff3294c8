/*
 * Footer holder with no presenter, so getPresenter returns null.
 */
package app.ads;

public class DefaultAdFooterHolder extends AdFooterHolder {
    public DefaultAdFooterHolder() {
        super(null);
    }
}
