/*
 * Lays out one mail inside a fragment around a single web view that onCreate takes from the
 * subclass's view component. In read mode the web view fills the mail container, and a content
 * frame placed after it moves by each body-scroll delta the web view reports. In compose mode the
 * content layout goes into a header container above the web view inside a compose scroll view, and
 * a second static layout is inflated and its parts are looked up. Subclasses supply the view
 * component, the presenter, the content layout, the over-scroll listener, and the zoom and compose
 * choices. On view teardown the web view is reset and removed from whichever container holds it.
 * On destroy the bridge loses its presenter and the view component's views are destroyed.
 */
package com.bravolio.mail.mail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.compose.ComposeDraftView;
import app.compose.MailBodyView;
import app.compose.MailJsBridge;
import app.compose.MailPageClient;
import app.compose.MailWebChromeClient;
import app.util.AnimationUtils;
import app.util.ViewUtils;

import com.bravolio.mail.compose.ParticipantContainer;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mobile.oxmail.R;

import java.util.List;
import java.util.Objects;

public abstract class BaseMailFragment extends Fragment {

    /**
     * These four fields are filled by ButterKnife.bind at the end of onCreateView and stay null
     * before it. The layout must hold every one of these IDs, because a missing one makes the
     * binding throw.
     */
    @BindView(R.id.mail_header)
    protected MailHeaderContainer headerView;
    @BindView(R.id.mail_body_error_group)
    ViewGroup errorGroup;
    @BindView(R.id.mail_body_progress)
    View bodyProgressView;
    @BindView(R.id.mail_body_progress_bar)
    View bodyProgressBarView;

    /**
     * This is the mail_container view inside rootView. It receives either the web view plus the
     * content frame (read mode) or the whole compose root (compose mode).
     */
    protected ViewGroup mailContainer;

    protected View bodyView;

    protected View composeRoot;
    protected ViewGroup composeMailContainer;
    protected ViewGroup composeHeaderContainer;
    protected NestedScrollView composeScrollView;
    /**
     * Taken from the view component in onCreate, not inflated here, so the same instance is moved
     * between containers by the layout setup methods and detachWebView.
     */
    public MailBodyView mailWebView;
    protected MailJsBridge mailBridge;

    // header views
    protected View staticComposeRoot;
    /**
     * Set only by setupComposeLayout and found inside staticComposeRoot. In read mode they stay
     * null.
     */
    protected ViewGroup staticHeaderContainer;
    protected ViewGroup staticBodyContainer;
    protected TextView labelView;
    protected ParticipantContainer participantContainer;
    protected TextView moreView;
    protected AppCompatMultiAutoCompleteTextView subjectView;

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These must be set before onCreateView, because both layout setup methods and
        // onDestroyView use mailWebView without a null check.
        mailWebView = getViewComponent().getMailView();
        mailBridge = getViewComponent().getBinder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment's container is used only for layout
        // params and the returned view is attached by the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_mail, container, false);
        View mailContainerView = rootView.findViewById(R.id.mail_container);
        mailContainer = (ViewGroup) mailContainerView;
        if (isComposeMode()) {
            setupComposeLayout(inflater, container);
        } else {
            setupReadLayout(inflater, container);
        }
        // Binding runs after the layout setup, so views added under rootView by that setup are
        // present when the required IDs are looked up.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private FrameLayout createContentLayout() {
        FrameLayout frameLayout = new FrameLayout(Objects.requireNonNull(getContext()));
        // The width matches the parent, while the height asks for Integer.MAX_VALUE pixels instead
        // of a match or wrap value.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.MAX_VALUE);
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    private void loadHtmlContent() {
        // The interface is registered before loadUrl, so the page loaded next can reach the bridge
        // under the bridge's identifier.
        mailWebView.addJavascriptInterface(mailBridge, mailBridge.getInterfaceIdentifier());
        mailWebView.loadUrl(mailBridge.getHtmlSource());
    }

    private void shiftLayoutY(FrameLayout layout, int dY) {
        // Deltas add up on top of the current translation. For example, starting at 0, deltas of
        // -40 and then -10 leave the frame at -50.
        layout.setTranslationY(layout.getTranslationY() + dY);
    }

    /**
     * Tries both the read-mode mail_container of the given view and the compose container, because
     * the web view sits in one of them depending on the mode. removeView on a view that is not a
     * child of that group does nothing.
     */
    private void detachWebView(View view) {
        if (view != null) {
            View container = view.findViewById(R.id.mail_container);
            if (container != null) {
                ((ViewGroup) container).removeView(mailWebView);
            }
        }

        if (composeMailContainer != null) {
            composeMailContainer.removeView(mailWebView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge's presenter is cleared first, so it no longer points at this fragment's
        // presenter once the views are destroyed.
        mailBridge.setPresenter(null);
        getViewComponent().destroyViews();
    }

    @Override
    public void onDestroyView() {
        // The scroll, zoom and scroll listener are reset before the web view is detached, because
        // this web view instance lives beyond this fragment's view.
        mailWebView.scrollTo(0, 0);
        if (shouldZoomOut()) {
            // zoom out as far as the web view allows
            while (mailWebView.zoomOut()) ;
        }
        // The listener captures the content frame of this view, so it is cleared before that view
        // goes away.
        mailWebView.setBodyScrollListener(null);
        detachWebView(getView());
        super.onDestroyView();
    }

    public void releaseWebView() {
        mailWebView.release();
    }

    /**
     * The script's result goes to the bridge's callback. invalidate then asks for a redraw of the
     * web view.
     */
    public void runJavascript(String script) {
        mailWebView.evaluateJavascript(script, mailBridge.getDummyCallback());
        mailWebView.invalidate();
    }

    /**
     * Both clients get the same dto and the web view's current mode. Loading comes last, so the
     * clients are set before the page starts loading.
     */
    public void setupWebClients(MailBodyDto dto) {
        mailWebView.setWebViewClient(new MailPageClient(this, getPresenter(), dto, mailWebView.getMode()));
        mailWebView.setWebChromeClient(new MailWebChromeClient(this, getPresenter(), dto, mailWebView.getMode()));
        loadHtmlContent();
    }

    /**
     * The view is first taken off any current parent, because addView throws IllegalStateException
     * for a view that already has one.
     */
    protected void replaceChildView(ViewGroup container, View view) {
        container.removeAllViews();
        ViewUtils.removeFromParent(view);
        container.addView(view);
    }

    /**
     * Only EDIT passes the subclass's over-scroll listener. DISPLAY configures without it, and any
     * other mode changes nothing.
     */
    private void applyViewMode(MailBodyView.DisplayMode mode) {
        switch (mode) {
            case EDIT:
                mailWebView.configureEditMode(getOverScrollListener());
                break;
            case DISPLAY:
                mailWebView.configureDisplayMode();
                break;
            default:
                break;
        }
    }

    /**
     * Same order as setupWebClients, but the content id, mail and the to, cc and bcc lists are
     * passed to both clients as well.
     */
    public void setupWebClientsWithRecipients(Integer contentId, MailBodyDto dto, MailDto mailDto, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> bcc) {
        mailWebView.setWebViewClient(new MailPageClient(this, getPresenter(), contentId, dto, mailDto, to, cc, bcc, mailWebView.getMode()));
        mailWebView.setWebChromeClient(new MailWebChromeClient(this, getPresenter(), contentId, dto, mailDto, to, cc, bcc, mailWebView.getMode()));
        loadHtmlContent();
    }

    private void setupReadLayout(LayoutInflater inflater, ViewGroup container) {
        // The web view becomes the only child first. The content frame is added afterwards, so it
        // comes after the web view in the container's child order.
        replaceChildView(mailContainer, mailWebView);

        // add body
        bodyView = inflater.inflate(
                getContentLayoutId(),
                container,
                false);
        FrameLayout layout = createContentLayout();
        layout.addView(bodyView);
        // Every body-scroll delta from the web view moves the content frame by the same amount
        // through shiftLayoutY.
        mailWebView.setBodyScrollListener(dY -> shiftLayoutY(layout, dY));
        mailContainer.addView(layout);
    }

    private void setupComposeLayout(LayoutInflater inflater, ViewGroup container) {
        composeRoot = inflater.inflate(
                R.layout.fragment_compose_mail,
                container,
                false);

        composeScrollView = composeRoot.findViewById(R.id.compose_scroll_view);
        composeHeaderContainer = composeRoot.findViewById(R.id.compose_header_container);
        composeMailContainer = composeRoot.findViewById(R.id.compose_mail_container);

        // The subclass's content layout goes into the header container, which lies within the
        // compose layout that also holds the scroll view and the web view container.
        View layout = inflater.inflate(
                getContentLayoutId(),
                container,
                false);

        composeHeaderContainer.addView(layout);
        // The web view is detached first for the same reason as in replaceChildView, since it may
        // still be inside an earlier container.
        ViewUtils.removeFromParent(mailWebView);
        composeMailContainer.addView(mailWebView);

        // Only composeRoot is attached to the mail container. staticComposeRoot, inflated below,
        // is not attached by this method.
        mailContainer.addView(composeRoot);

        // set up header
        staticComposeRoot = inflater.inflate(R.layout.fragment_compose_mail_static,
                container,
                false
        );

        staticHeaderContainer = staticComposeRoot.findViewById(R.id.compose_static_mail_header);
        staticBodyContainer = staticComposeRoot.findViewById(R.id.compose_static_mail_body);

        labelView = staticComposeRoot.findViewById(R.id.label);
        participantContainer = staticComposeRoot.findViewById(R.id.text);

        moreView = staticComposeRoot.findViewById(R.id.more);
        subjectView = staticComposeRoot.findViewById(R.id.subject);
    }

    public void hideBodyProgress() {
        bodyProgressView.setVisibility(View.GONE);
    }

    public void showWebView() {
        AnimationUtils.show(mailWebView);
    }

    public void showError() {
        errorGroup.setVisibility(View.VISIBLE);
    }


    public void showErrorAnimated() {
        AnimationUtils.show(errorGroup);
    }

    public MailBodyView getWebView() {
        return mailWebView;
    }

    public void hideError() {
        errorGroup.setVisibility(View.GONE);
    }

    public int getHeaderHeight() {
        return headerView.getHeight();
    }

    public void setBodyLoading(boolean loading) {
        // The progress group is always made visible here, and only the bar inside it follows the
        // flag. hideBodyProgress is what hides the whole group.
        bodyProgressView.setVisibility(View.VISIBLE);
        bodyProgressBarView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The presenter is handed to both the web view and the bridge before the mode check. When the
     * mode already matches, only the over-scroll listener is refreshed. Otherwise applyViewMode
     * reconfigures the web view.
     */
    protected void bindPresenter(ComposeDraftView presenter, MailBodyView.DisplayMode mode) {
        mailWebView.setPresenter(presenter);
        mailWebView.setUserAgent(mailBridge.getUserAgent());
        mailWebView.configureSettings();
        mailBridge.setPresenter(presenter);
        if (mailWebView.getMode() != mode) {
            applyViewMode(mode);
        } else {
            mailWebView.setOverScrollListener(getOverScrollListener());
        }
    }


    /**
     * Called in onCreate and again in onDestroy, so it must return a usable component in both.
     */
    protected abstract MailViewHolder getViewComponent();

    protected abstract ComposeDraftView getPresenter();

    protected abstract int getContentLayoutId();

    protected abstract MailBodyView.OverScrollListener getOverScrollListener();

    protected abstract boolean shouldZoomOut();

    protected abstract boolean isComposeMode();

    /**
     * Does nothing here. Subclasses may override it to react to load progress.
     */
    public void onLoadProgress(int p) {
    }

    /**
     * A callback shape that carries the vertical scroll delta of the mail body.
     */
    public interface BodyScrollListener {
        public void onBodyScroll(int dY);
    }
}
