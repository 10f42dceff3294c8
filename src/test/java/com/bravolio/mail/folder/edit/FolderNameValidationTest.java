package com.bravolio.mail.folder.edit;

import app.di.AppComponent;
import app.di.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

/**
 * The folder-name rule as the create and rename screens use it: an empty name is refused and the
 * name error (the view's showSuccess) shown; a typed name is accepted.
 */
public class FolderNameValidationTest {

    @Before
    public void setUp() {
        ServiceLocator.setInstance(mock(AppComponent.class));
    }

    @After
    public void tearDown() {
        ServiceLocator.setInstance(null);
    }

    @Test
    public void createRefusesAnEmptyName() {
        FolderEditView view = mock(FolderEditView.class);
        FolderEditPresenter presenter = new FolderEditPresenter(view);
        presenter.locationSelected = true; // a location picked, as onAccountSelected sets it
        presenter.onNameChanged("");
        assertFalse(presenter.checkValid());
        assertFalse(presenter.isValid());
        verify(view).showSuccess();
        presenter.onNameChanged("Projects");
        assertTrue(presenter.checkValid());
        assertTrue(presenter.isValid());
    }

    @Test
    public void renameRefusesAnEmptyName() {
        FolderUpdateView view = mock(FolderUpdateView.class);
        FolderUpdatePresenter presenter = new FolderUpdatePresenter(view);
        presenter.onNameEdited("Projects");
        assertTrue(presenter.checkNameValid());
        verify(view, never()).showSuccess();
        presenter.onNameEdited("");
        assertFalse(presenter.checkNameValid());
        verify(view).showSuccess();
    }
}
