/*
 * Turns event bus messages into analytics events and screen views. Each @Subscribe method maps one
 * event type to a fixed event name and builds a map of string properties. It then hands the name
 * and map to the BaseAnalyticsTracker helpers, which send it to the log only if the injected
 * tracker accepts it. Folder-related events name their folder through FolderTrackingNames, and the
 * two folder helpers drop the event when that name is empty. The mail-sent handler ignores its
 * event.
 */
package app.analytics;

import app.events.CopyFolders;
import app.events.EmptyItem;
import app.events.EmptyPayload;
import app.events.FolderMessageRef;
import app.events.FolderPair;
import app.events.LabelHolder;
import app.events.MessageLocation;
import app.events.MoveFolders;
import app.events.NumberHolder;
import app.analytics.SendSearchEvent;
import app.events.SequenceNumber;
import app.events.SourceTargetFolders;
import app.events.TextHolder;

import com.bravolio.mail.model.Folder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AnalyticsEventTracker extends BaseAnalyticsTracker {


    /**
     * The tracking name is sent as Folder, index as NumberOfEmails, and label as
     * Origin.
     */
    private void trackMailEvent(Folder source, Folder target, int index, String label, String event) {

        // For an inbox source, the Folder property becomes "InboxListView". Origin carries the
        // label unchanged, and NumberOfEmails carries the index as a decimal string, so 3 becomes
        // "3".
        String trackingName = FolderTrackingNames.trackingName(source, target);
        if (!trackingName.isEmpty()) {
            Map<String, String> properties = new HashMap<>();
            properties.put("Origin", label);
            properties.put("Folder", trackingName);
            properties.put("NumberOfEmails", String.valueOf(index));
            trackEventWithProperties(event, properties);
        }
    }

    private void trackFolderEvent(Folder source, Folder target, String actionType) {

        // Uses the same naming as trackMailEvent, but sends a single property under the lowercase
        // key "folder". The event name is the actionType argument.
        String trackingName = FolderTrackingNames.trackingName(source, target);
        if (!trackingName.isEmpty()) {
            Map<String, String> properties = new HashMap<>();
            properties.put("folder", trackingName);
            trackEventWithProperties(actionType, properties);
        }
    }

    @Subscribe
    public void onComposeEmailEvent(SourceTargetFolders e) {
        trackFolderEvent(e.getSource(), e.getTarget(), "ComposeEmail");
    }

    @Subscribe
    public void onDeleteEmailEvent(FolderMessageRef e) {
        trackMailEvent(e.getSourceFolder(), e.getTargetFolder(), e.getIndex(), e.getLabel(), "DeleteEmail");
    }

    @Subscribe
    public void onEnterCustomScreenEvent(FolderPair e) {
        // Unlike the two folder helpers, this passes the folder name to trackScreen without
        // checking whether it is empty.
        trackScreen(FolderTrackingNames.trackingName(e.getFirst(), e.getSecond()));
    }

    @Subscribe
    public void onEnterScreenEvent(TextHolder e) {
        trackScreen(e.getText());
    }

    @Subscribe
    public void onLoginFailedEvent(EmptyItem e) {
        // The login events carry no properties, so trackEvent sends them with a null map.
        trackEvent("LoginFailed");
    }


    @Subscribe
    public void onLoginSuccessEvent(EmptyPayload e) {
        trackEvent("LoginSuccessful");
    }

    @Subscribe
    public void onMailSentEvent(SequenceNumber e) {
        // Noop
    }

    @Subscribe
    public void onMarkMailEvent(MessageLocation e) {
        trackMailEvent(e.getSourceFolder(), e.getTargetFolder(), e.getIndex(), e.getLabel(), "MarkEmailAsRead");
    }

    @Subscribe
    public void onOpenNavigationPanelEvent(LabelHolder e) {
        Map<String, String> properties = new HashMap<>();
        // The event's label goes out unchanged as the Trigger property.
        properties.put("Trigger", e.getLabel());
        trackEventWithProperties("OpenNavigationPanel", properties);
    }

    @Subscribe
    public void onPullToRefreshEvent(MoveFolders e) {
        trackFolderEvent(e.getSource(), e.getTarget(), "PullToRefresh");
    }

    @Subscribe
    public void onSendSearchEvent(SendSearchEvent e) {
        Map<String, String> properties = new HashMap<>();
        // Only the length of the query is sent, never its text, so the query "a b" gives "3". The
        // whitespace count comes from the event and is not computed here.
        properties.put("SendSearchCharacters", String.valueOf(e.getQuery().length()));
        properties.put("SendSearchWhitespaces", String.valueOf(e.getWhitespaces()));
        trackEventWithProperties("SendSearch", properties);
    }

    @Subscribe
    public void onShowSearchResultEvent(NumberHolder e) {
        Map<String, String> properties = new HashMap<>();
        // The number of results is sent as a decimal string.
        properties.put("NumberOfMails", String.valueOf(e.getValue()));
        trackEventWithProperties("ShowSearchResults", properties);
    }

    @Subscribe
    public void onStartSearchEvent(CopyFolders e) {
        // Search start uses the same folder naming and is dropped when the name is empty.
        trackFolderEvent(e.getSource(), e.getTarget(), "StartSearch");
    }

}
