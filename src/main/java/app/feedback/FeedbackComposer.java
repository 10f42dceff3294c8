/*
 * Builds a feedback dialog whose text field is prefilled with a separator followed by device, app,
 * account and settings details, and queues a mail to the feedback address in the outbox when the
 * user sends it. The constructor first calls the service locator; the five package-visible
 * dependency fields it serves are read by buildBody, the send callback and the log attachment
 * code, so that call must come before createDialog. On send, the input callback builds the subject
 * and escapes the whole typed text. If the checkbox is ticked it also zips the exported session
 * log and caches it as an attachment, then passes everything to OutboxModel.addMail.
 * FeedbackDialog moves the cursor to the start, so typing lands above the prefilled details.
 */
package app.feedback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.widget.EditText;

import app.accountmanager.UserManager;
import app.date.DateFormatter;
import app.di.ServiceLocator;
import app.locale.LocaleHelper;
import app.util.FileUtils;
import app.util.HtmlUtils;
import app.util.ToastFactory;

import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.log.LogFileProvider;
import com.bravolio.mail.log.SessionLogger;
import com.bravolio.mail.model.mapper.MailEntityFactory;
import com.bravolio.mail.outbox.OutboxModel;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;

public class FeedbackComposer {

    /**
     * This field and the next four are package-visible and never assigned in this class;
     * FeedbackComposerInjector assigns all five, and they are read only after the constructor's
     * service-locator call.
     */
    SettingsPreferences settings;

    OutboxModel outbox;

    UserManager mailSender;

    OutboxCache attachmentCache;

    DateFormatter preferences;

    /**
    * Context instance, never null.
    */
    private Context context;

    /**
     * Resource text that bodySeparator surrounds with blank lines, placed between the user's text
     * and the system details.
     */
    private String separator;

    private String feedbackAddress;

    public FeedbackComposer(Context context) {
        // Runs before anything reads the dependency fields, because createDialog goes straight to
        // buildBody, which reads settings and mailSender.
        ServiceLocator.getInstance().injectStorageTarget3(this);
        this.context = context;
        this.feedbackAddress = getStringRes(context,R.string.feedback_mail_address);
        this.separator = context.getString(R.string.feedback_separator);
    }

    public FeedbackDialog createDialog() {
        String subject = context.getString(R.string.feedback_share);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.feedback);
        builder.positiveText(R.string.compose_send);
        builder.negativeText(R.string.cancel);
        builder.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The hint is the share text and the prefill is buildFullBody. The field therefore opens
        // with the separator and system details, and the callback later receives everything in the
        // field, details included.
        builder.input(subject, buildFullBody(),createSendListener());
        // Unchecked by default and with no listener; the send callback reads its state through
        // isPromptCheckBoxChecked.
        builder.checkBoxPromptRes(R.string.settings_feedback_send_log, false, null);
        FeedbackDialog dialog = new FeedbackDialog(builder);

        // increase the lines on the feedback edittext to increase the max height.
        EditText text = dialog.getInputEditText();
        if (text != null) {
            text.setLines(5);
        }

        return dialog;
    }

    private MailContactDto buildPrimaryAccount() {
        return MailContactDto.builder()
            .address(mailSender.getPrimaryAccount().getPrimaryAddress())
            .type(1).build();
    }

    /**
     * Returns two contacts in a fixed order: the feedback address first, then the primary
     * account's primary address, each with the type value its builder sets.
     */
    private List<MailContactDto> buildRecipients() {
        MailContactDto recipient = buildFeedbackRecipient();
        MailContactDto fromAddress = buildPrimaryAccount();
        List<MailContactDto> recipients = new ArrayList<>();
        recipients.add(recipient);
        recipients.add(fromAddress);
        return recipients;
    }

    /**
     * Returns the device name reported by the DeviceName library; both the subject and the body
     * use it.
     */
    private String getInstallId() {
        return com.jaredrummler.android.device.DeviceName.getDeviceName();
    }

    private String osRelease() {
        return Build.VERSION.RELEASE;
    }

    private String androidLabel(String title) {
        return "Android " + title;
    }

    /**
     * Example result: <app name> - Android 13 - <device name> - 2.26.4 (1529689). It is built when
     * Send is pressed, not when the dialog opens.
     */
    private String buildSubject() {
        String messageTitle = context.getString(com.karumi.dexter.R.string.app_name);
        String installId = getInstallId();
        return messageTitle + " - " + androidLabel(osRelease()) + " - " + installId + " - " + appVersion();
    }

    /**
     * Puts two newlines on each side of the separator so it stands as its own paragraph between
     * the user's text and the details.
     */
    private String bodySeparator() {
        return "\n\n" + separator + "\n\n";
    }

    /**
     * The separator block comes first, so the cursor that FeedbackDialog.show places at index 0
     * leaves the user's text above it.
     */
    private String buildFullBody() {
        return bodySeparator() + buildBody();
    }

    /**
     * Builds the input listener that queues the feedback mail in the outbox.
     */
    private MaterialDialog.InputCallback createSendListener() {
        return (dialog, input) -> {
            boolean includeLogs = dialog.isPromptCheckBoxChecked();
            String subject = buildSubject();
            // The whole field, prefilled details included, is HTML-escaped and has its newlines
            // converted before it becomes the body.
            String messageBody = encodeSequence(String.valueOf(input));

            List<MailAttachmentDto> attachments = new ArrayList<>();

            // If any IOException comes from building the log attachment, a toast is shown and the
            // mail is still queued without it.
            if (includeLogs) {
                try {
                    attachments.add(buildLogAttachment());
                } catch (IOException e) {
                    new ToastFactory().makeToast(context, R.string.compose_attachment_error_notadded, 0).show();
                }
            }

            long draftFlag = -1;

            MailDto message = MailEntityFactory.createMailMessage(0, null, subject,
                messageBody, feedbackAddress, attachments, null, null, false);
            message.setDeleted(true);

            List<MailContactDto> recipients = buildRecipients();
            // messageBody and attachments go both to createMailMessage and again to addMail.
            outbox.addMail(draftFlag, message, messageBody, recipients, attachments);
        };
    }

    private MailContactDto buildFeedbackRecipient() {
        return MailContactDto.builder().address(feedbackAddress).type(2).build();
    }

    /**
     * Exports the session log, zips it next to the export, copies the zip into the outbox cache
     * under a URI-derived key and describes it as an attachment. Every IOException is left to the
     * caller, which is the send callback.
     */
    private MailAttachmentDto buildLogAttachment() throws IOException {
        SessionLogger logger = SessionLogger.getInstance();
        logger.exportLogs();

        String filePath = logger.getExportPath();

        // Appends the extension to the full path, so /logs/session.txt becomes
        // /logs/session.txt.zip in the same folder.
        String zipFilePath = filePath + ".zip";
        FileUtils.zipFile(filePath, zipFilePath);

        File zippedFile = new File(zipFilePath);

        Uri conflictUri = LogFileProvider.getLogUri(context,zippedFile);
        String fileName = zippedFile.getName();
        long size = zippedFile.length();
        String contentType = FileUtils.getMimeType(fileName);
        // The cache key comes from the zip's content URI, not from its contents; see hashUri.
        String cacheId = hashUri(conflictUri);

        FileInputStream conflictStream = new FileInputStream(zippedFile);

        boolean bool;
        try {
            bool = attachmentCache.put(cacheId, conflictStream, size);
        } finally {
            // Closes the stream whether put returns or throws, so a failed cache write leaves no
            // file handle open.
            org.apache.commons.io.IOUtils.closeQuietly(conflictStream);
        }

        if (!bool) {
            // A refused cache write is raised as FileNotFoundException, which is an IOException,
            // so the callback shows the toast and sends without the log.
            throw new FileNotFoundException();
        }

        MailAttachmentDto.MailAttachmentDtoBuilder<?, ?> builder = MailAttachmentDto.newBuilder();

        builder.filename(fileName).size(size).contentType(contentType).cacheId(cacheId).disposition("attachment");

        return builder.build();
    }

    private String hashUri(Uri uri) {
        int hash = uri.toString().hashCode();
        // Unsigned hex of the string hash: a hash of -1 gives ffffffff and 255 gives ff, so ids
        // have one to eight hex digits.
        return Integer.toHexString(hash);
    }

    /**
     * Builds the feedback content entered by the user and adds more relevant system info.
     */
    private String buildBody() {
        String deviceInfo = androidLabel(deviceInfo());
        String installId = getInstallId();
        String appVersion = appVersion();
        String connectionInfo = networkType();
        List<AccountDto> accounts = mailSender.getAccounts();

        int accountsCount = accounts.size();
        String accountsInfo = describeAccounts(accounts);
        // Shows on only when a signature exists and is also enabled.
        String hasSignature = onOffLabel(settings.hasSignature() && settings.getSignatureEnabled());

        String autoLoadImages = onOffLabel(settings.getExternalImages());
        String threading = onOffLabel(settings.getFoldingEnabled());
        String avatarDownloads = onOffLabel(settings.getAvatarEnabled());
        String newMailNotification = onOffLabel(settings.isNotificationEnabled());

        String countryInfo = LocaleHelper.getCurrentCountry();
        // One timestamp feeds both the zone offset and the formatted time, so the two agree.
        long now = org.joda.time.DateTime.now().getMillis();
        String timezoneInfo = timeZoneInfo(now);
        String languageInfo = LocaleHelper.getCurrentLanguage();

        String instant = preferences.formatInCurrentZone(now);
        String capacityDetails = buildTimestamp();

        String cfgDetails;
        try {
            // If the config cannot be turned into JSON, a fixed text takes its place so the body
            // is still built; the version block below works the same way.
            cfgDetails = HtmlUtils.toJson(settings.getConfig(), false);
        } catch (IOException | JSONException e) {
            cfgDetails = "Dimension object is not available";
        }

        String versionDetails;
        try {
            versionDetails = HtmlUtils.toJson(settings.getVersion(), false);
        } catch (IOException | JSONException e) {
            versionDetails = "Version object is not available";
        }

        // Arguments are positional and must match the placeholders in settings_feedback_mail_text;
        // capacityDetails comes before instant, and versionDetails before cfgDetails.
        return context.getString(R.string.settings_feedback_mail_text,
                deviceInfo,
                installId,
                appVersion,
                connectionInfo,
                accountsCount,
                accountsInfo,
                hasSignature,
                autoLoadImages,
                threading,
                avatarDownloads,
                newMailNotification,
                countryInfo,
                timezoneInfo,
                languageInfo,
                capacityDetails,
                instant,
                versionDetails,
                cfgDetails);
    }

    private String buildTimestamp() {
        // Returns root storage capacity converted to megabytes as decimal text; buildBody passes
        // it as capacityDetails.
        long capacity = FileUtils.getRootStorageCapacity();
        long capacityMb = FileUtils.bytesToMb(capacity);
        return String.valueOf(capacityMb);
    }

    /**
     * Converts a list of accounts into a single string instance.
     *
     * @param accounts accounts instance, never null.
     * @return representative instance of the given accounts, compiled into a {@link java.lang.String}.
     */
    private String describeAccounts(List<AccountDto> accounts) {
        StringBuilder describedAccounts = new StringBuilder();
        for (AccountDto account : accounts) {
            // Example: accounts A and B with B primary give "A - B (primary)"; an empty list gives
            // an empty string.
            if (describedAccounts.length() > 0) {
                describedAccounts.append(" - ");
            }
            describedAccounts.append(account.getPrimaryAddress());
            // Compared with equals against the primary account, which is fetched again on each
            // pass.
            if (account.equals(mailSender.getPrimaryAccount())) {
                describedAccounts.append(" (primary)");
            }
        }
        return describedAccounts.toString();
    }

    /**
     * Converts a certain value into its representative on-off label.
     *
     * @param value the value.
     * @return <code>on</code> if the value is true, otherwise <code>off</code>.
     */
    private String onOffLabel(boolean value) {
        return value ? "on" : "off";
    }

    /**
     * Retrieves the version of the application.
     *
     * @return the version of the application, in the format <code>versionName (versionCode)</code>.
     */
    private String appVersion() {
        // Returns a fixed literal rather than reading the installed package.
        return "2.26.4 (1529689)";
    }

    /**
     * Retrieves timezone information for the given timestamp.
     *
     * @param timestamp the timestamp value in milliseconds.
     * @return timezone information.
     */
    private String timeZoneInfo(long timestamp) {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // getOffset includes daylight saving at that instant, e.g. 7,200,000 ms for a zone two
        // hours ahead of UTC.
        long offsetMillis = tz.getOffset(timestamp);
        // we will print the gmt offset value in hours for visibility.
        String hourOffset = String.valueOf(preferences.elapsedHours(offsetMillis));
        return tz.getDisplayName() + " (offset: " + hourOffset + ")";
    }

    /**
     * Retrieves the current network type.
     *
     * @return the network type, if all fails - Unknown is returned, while Offline takes
     * precedence over Unknown.
     */
    private String networkType() {
        String result = "Unknown";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unknown remains only when no ConnectivityManager is returned; a null active network
        // gives Offline, otherwise the type name such as WIFI or MOBILE.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                result = networkInfo.getTypeName();
            } else {
                result = "Offline";
            }
        }
        return result;
    }

    private String deviceInfo() {
        // Example: release 13 gives "13 (<fingerprint>)", which buildBody turns into "Android 13
        // (<fingerprint>)".
        return osRelease() + " (" + Build.FINGERPRINT + ")";
    }

    /**
     * Escapes special html characters and adds line breaks for new lines.
     *
     * @param unsafeMessage common carrier of the message text.
     * @return escaped message string, ready to be displayed on views with HTML.
     */
    private String encodeSequence(String unsafeMessage) {
        // Escaping runs first, so the line-break markup added afterwards is not itself escaped.
        return HtmlUtils.newlinesToBr(HtmlUtils.escapeHtml(unsafeMessage));
    }

    /**
     * Wraps the Android resources api for strings to the context instance.
     */
    private String getStringRes(Context context, int messageId) {
        return context.getString(messageId);
    }

    public static class FeedbackDialog extends MaterialDialog {

        /**
         * Package-private, so code outside this package gets instances only through createDialog.
         */
        FeedbackDialog(MaterialDialog.Builder builder) {
            super(builder);
        }

        @Override
        public void show() {
            super.show();

            // put input field focus at the start of the edit area.
            EditText editArea = this.getInputEditText();
            if (editArea != null) {
                // Posted to the edit text's queue so the cursor moves after show's pending work,
                // placing typing before the prefilled separator.
                editArea.post(() -> editArea.setSelection(0));
            }
        }
    }
}
