package com.bravolio.mail.participant;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.contacts.ContactKeyCodec;
import app.text.title.TitleCaser;
import app.di.ServiceLocator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.mobile.oxmail.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Renders a detailed view of a mail partner.
 * This view displays the name and address of the partner and an avatar indicating the partner.
 * If his avatar could not be retrieved, the initials of the partner will be displayed instead.
 */
public class ParticipantFragment extends Fragment
{
  /**
   * These three are set by ServiceLocator injection in onCreate, and the four views below are set
   * by ButterKnife binding in onCreateView.
   */
  ContactKeyCodec avatarUrlResolver;
  TitleCaser initialsFormatter;
  Picasso imageLoader;

  StringBuffer initialsBuffer = new StringBuffer();
  @BindView(R.id.participant_username) TextView username;
  @BindView(R.id.participant_mail) TextView address;
  @BindView(R.id.participant_avatar_initials) TextView initialsView;
  @BindView(R.id.participant_header_avatar) ImageView avatarView;

  Target avatarTarget;

  long contactId;
  String contactName;
  String contactAddress;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Injection runs before super.onCreate so the collaborators are set before any lifecycle code
    // can use them.
    ServiceLocator.getInstance().injectParticipantFragment(this);

    super.onCreate(savedInstanceState);
  }

  /**
   * Shows the name parts of the partner's name as initials,
   * falling back to the partner's address if no name is set.
   */
  private void showInitialsFromName()
  {
    if (contactName != null) {
      showInitials(contactName);
    } else {
      showInitials(contactAddress);
    }
  }

  /**
   * Shows the initials of the given name.
   *
   * @param name The name of the partner. May have multiple parts, like "first and last name".
   */
  public void showInitials(String name)
  {
    String initials = initialsFormatter.capitalize(initialsBuffer, name);
    initialsView.setText(initials);
    initialsView.setVisibility(View.VISIBLE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(getLayoutId(), null);
    ButterKnife.bind(this, rootView);

    // Arguments are read on every view creation, after binding, so the text and avatar below use
    // the values the builder stored.
    ParticipantFragmentBuilder.injectArguments(this);

    if (username != null) {
      username.setText(contactName);
    }
    // The text is only set when there is an address, so a missing address leaves the layout's
    // default text in place.
    if (contactAddress != null) {
      address.setText(contactAddress);
    }

    // A null URL means there is no avatar to load, and the initials are shown straight away.
    String avatarUrl = avatarUrlResolver.encodeId(contactId);
    if (avatarUrl != null) {
      loadAvatar(avatarUrl);
    } else {
      showInitialsFromName();
    }

    return rootView;
  }

  public void loadAvatar(String avatarUrl)
  {
    // A load still in progress is cancelled so that an older result cannot overwrite a newer one.
    if (avatarTarget != null) {
      imageLoader.cancelRequest(avatarTarget);
    }

    // The target is kept in a field because Picasso holds targets only weakly. It is cleared once
    // the load finishes.
    avatarTarget = new Target()
    {
      @Override
      public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
      {
        // In the other branch the bitmap is not shown, and the initials are used instead.
        if (!com.squareup.picasso.ContactAvatarRequestHandler.isEmptyAvatar(bitmap)) {
          initialsView.setVisibility(View.INVISIBLE);
          avatarView.setVisibility(View.VISIBLE);
          avatarView.setImageBitmap(bitmap);
        } else {
          showInitialsFromName();
        }

        avatarTarget = null;
      }

      @Override
      public void onPrepareLoad(Drawable bitmap)
      {
      }

      @Override
      public void onBitmapFailed(Drawable bitmap)
      {
        showInitialsFromName();
        avatarTarget = null;
      }
    };
    // The avatar is hidden until a bitmap arrives.
    avatarView.setVisibility(View.INVISIBLE);
    imageLoader.load(avatarUrl).into(avatarTarget);
  }

  //region "layout config"
  public int getLayoutId()
  {
    return R.layout.fragment_participant;
  }
  //endregion
}
