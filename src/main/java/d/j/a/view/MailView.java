/*
 * Contract for a mail view driven by an EnvelopePresenter subtype and told of playback events,
 * since it extends PlaybackListener. A presenter is attached or bound, then pushes sender,
 * subject, date, teaser, flags and icon through the setters. The view answers queries such as
 * isEmpty, isBusy, canLoadMore and hasTeaser, and lets callers post or remove Runnables. The type
 * parameter ties bindFlagClick, attachPresenter and bindPresenter to one presenter type per view.
 */
package d.j.a.view;

import com.bravolio.mail.model.FolderCounters;

import app.callbacks.Activatable;
import app.callbacks.PlaybackListener;
import app.mail.envelope.EnvelopePresenter;
import app.mail.envelope.EnvelopeView;

public interface MailView<PresenterType extends EnvelopePresenter> extends PlaybackListener {

    void bindFlagClick(PresenterType presenter, Long accountId);

    void setToVisible(boolean visible);

    void setPriority(Boolean priority);

    boolean isEmpty();

    void showAttachments(EnvelopeView view, boolean visible, boolean reload);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showAccount(FolderCounters inbox);

    void setSender(String displayName, boolean bd, boolean awre);

    void setSubject(String subject, boolean awr);

    void fadeInTeaser();

    Integer getTitleRes();

    void setTitleRes(Integer res);

    void showShimmer();

    void setItemChecked(Activatable item, boolean checked);

    void setIconRes(Integer replacement);

    void setDate(String title, boolean attachments);

    void setTeaser(String title);

    void setFlagged(boolean flagged);

    boolean canLoadMore();

    boolean hasTeaser();

    void attachPresenter(PresenterType presenter);

    /**
     * Takes folder counters alongside the presenter, the same type showAccount receives.
     */
    void bindPresenter(PresenterType binding, FolderCounters logicalState);

    void setAttachmentVisible(boolean active);

    boolean isBusy();

    void setAnswered(boolean answered);

    void setForwarded(boolean forwarded);

    void showWarning(String text, boolean visible);

    void postAction(Runnable runnable);

    void removeAction(Runnable runnable);
}
