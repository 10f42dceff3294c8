package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import com.bravolio.mail.application.OxMail;

import java.io.IOException;
import java.io.InputStream;

import app.contacts.ContactNameResolver;

/**
 * Loads contact photos for the avatar keys that ContactKeyCodec encodes ("a://" + id). The key is
 * resolved to the contact's URI through ContactNameResolver; when there is no contact or no photo
 * the result is a 1x1 placeholder, which callers test with isEmptyAvatar before showing it.
 */
public class ContactAvatarRequestHandler extends RequestHandler {

    private static final String SCHEME = "a";

    private static final Bitmap EMPTY_AVATAR = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    private ContactNameResolver resolver;

    public ContactAvatarRequestHandler() {
    }

    /**
     * True for the placeholder returned when a contact has no photo.
     */
    public static boolean isEmptyAvatar(Bitmap bitmap) {
        return bitmap == null || bitmap == EMPTY_AVATAR
                || (bitmap.getWidth() == EMPTY_AVATAR.getWidth() && bitmap.getHeight() == EMPTY_AVATAR.getHeight());
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return data.uri != null && SCHEME.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        String contactUri = getResolver().getDisplayName(request.uri.toString());
        InputStream stream = null;
        if (contactUri != null && !contactUri.isEmpty()) {
            Context context = OxMail.getInstance();
            stream = ContactsContract.Contacts.openContactPhotoInputStream(
                    context.getContentResolver(), Uri.parse(contactUri));
        }
        if (stream == null) {
            return new Result(EMPTY_AVATAR, Picasso.LoadedFrom.DISK);
        }
        return new Result(stream, Picasso.LoadedFrom.DISK);
    }

    private synchronized ContactNameResolver getResolver() {
        if (resolver == null) {
            resolver = new ContactNameResolver();
        }
        return resolver;
    }
}
