/*
 * Supplies the AttachmentLoader returned by TestMockModule.mockMailWorker. That method is called
 * anew on each get(), and a null result is rejected.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttachmentLoaderFactory implements Factory<com.bravolio.mail.mail.AttachmentLoader> {
    private final TestMockModule module;

    public AttachmentLoaderFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.mail.AttachmentLoader> create(TestMockModule module) {
        return new AttachmentLoaderFactory(module);
    }

    @Override
    public com.bravolio.mail.mail.AttachmentLoader get() {
        com.bravolio.mail.mail.AttachmentLoader result = module.mockMailWorker();
        // On null, checkNotNull throws a NullPointerException with this message, so get() never
        // returns null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
