/*
 * View contract for showing a mail body in a web view, with error display, body loading state and
 * load progress updates.
 */
package app.compose;

import android.view.View;

import com.bravolio.mail.dto.MailBodyDto;

public interface OutboxView {

    View getWebView();

    void showError();

    void showErrorAnimated();

    void hideError();

    void hideBodyProgress();

    void setupWebClients(MailBodyDto bodyDto);

    void showWebView();

    void onLoadProgress(int newPercent);

    void setBodyLoading(boolean isLoading);
}
