/*
 * View contract for a compose screen: setters for body, subject and title, messages, progress, a
 * sending flag, inline resource updates by position, file picking and finishing the screen.
 */
package app.compose;

public interface ComposeView {
    void setBody(String template);

    void setSubject(String subject);

    void showMessage(String error);

    void showProgress();

    void clearFields();

    boolean isSending();

    void setSending(boolean isSending);

    void updateItem(int position, InlineResource ir);

    void openFilePicker();

    void finishCompose();

    void setTitle(String title);
}
