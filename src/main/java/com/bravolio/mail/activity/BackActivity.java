/*
 * Base screen that shows one fragment under a toolbar whose navigation button closes the screen.
 * onCreate sets the layout from getLayoutId, binds the toolbar with ButterKnife and sets it up.
 * Only on a fresh start does it put the fragment from createFragment into the content container.
 * Subclasses supply that fragment and may override the layout, the navigation icon and
 * finishScreen.
 */
package com.bravolio.mail.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.R;
import com.bravolio.mail.base.BaseActivity;

public abstract class BackActivity extends BaseActivity {

    @BindView(com.bravolio.mobile.oxmail.R.id.toolbar)
    protected Toolbar toolbar;

    private void showInitialFragment(){
        // A null fragment from createFragment leaves the container empty instead of failing.
        Fragment initialFragment = createFragment();
        if (initialFragment == null) {
            return;
        }
        replaceFragment(initialFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come before setupToolbar, which uses the bound toolbar field. The layout
        // must hold a view with the toolbar id, or binding fails.
        ButterKnife.bind(this, findViewById(android.R.id.content));
        setupToolbar();

        // On restore the fragment manager brings back the previous fragments itself, so replacing
        // again here would throw away the restored fragment and its state.
        if (savedInstanceState != null) {
            return;
        }

        showInitialFragment();
    }

    protected Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    protected void finishScreen() {
        finish();
    }

    public void popFragment(){
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The replace is not added to the back stack, so popFragment cannot undo it.
     */
    protected void replaceFragment(Fragment fragment){
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.content, fragment);
        t.commit();
    }

    protected void setupToolbar(){
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getNavigationIcon());
        toolbar.setTitle("");
        // The navigation button goes through finishScreen, so a subclass can change what up
        // navigation does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishScreen();
            }
        });
    }

    protected int getLayoutId() {
        return com.bravolio.mobile.oxmail.R.layout.activity_back;
    }

    protected abstract Fragment createFragment();

    protected int getNavigationIcon(){
        return com.bravolio.mobile.oxmail.R.drawable.ic_up_light; // default icon
    }
}
