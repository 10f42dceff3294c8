package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.dto.ActionDtoDao;

import dagger.internal.Factory;

public final class ActionDaoProvider implements Factory<ActionDtoDao> {
  private final TestMockModule module;

  public ActionDaoProvider(TestMockModule module) {
    this.module = module;
  }

  public static Factory<ActionDtoDao> create(TestMockModule module) {
    return new ActionDaoProvider(module);
  }

  @Override
  public ActionDtoDao get() {
    // ActionDtoDao comes from TestMockModule.mockActionDao on every get(). A null return fails
    // fast here with NullPointerException.
    ActionDtoDao model = module.mockActionDao();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
