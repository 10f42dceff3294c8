/*
 * Shows the mail providers the user can add an account for: one row per provider, plus a final row
 * for any other provider. When the view is created, the fragment is injected through
 * ServiceLocator and starts a ProviderSelector, which gets this fragment as its ProviderListView.
 * A row click is passed to the presenter. The callbacks showOAuthLogin, showPresetSetup and
 * showManualSetup each hand off to the hosting AccountAddActivity.
 */
package com.bravolio.mail.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.di.ServiceLocator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.mobile.oxmail.R;

import java.util.List;

public class AccountProvidersFragment extends Fragment implements ProviderListView {

  @BindView(R.id.content) ViewGroup providersGroup;

  ProviderSelector presenter;

  public class ProviderViewHolder {
    @BindView(R.id.icon) ImageView imageView;
    @BindView(R.id.name) TextView nameView;
  }

  @Nullable @Override public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {

    View view = inflater.inflate(R.layout.fragment_account_providers, container, false);
    // Binding fills providersGroup, which showProviders later adds rows to.
    ButterKnife.bind(this, view);

    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    ServiceLocator.getInstance().injectAccountProvidersFragment(this);

    // presenter is assigned only here, so stopPresenter and row clicks depend on onViewCreated
    // having run first.
    presenter = new ProviderSelector(this);
    presenter.startObserving();
  }

  public void stopPresenter() {
    presenter.reset();
  }

  @Override public void showProviders(List<AccountProvider> providers) {

    // Rows are appended in list order after any children the group already holds. The
    // other-provider row is always added last, even when the list is empty.
    for(AccountProvider p: providers) {
      View providerView = createProviderView(p);
      providersGroup.addView(providerView);
    }

    View otherProviders = createOtherProviderView();
    providersGroup.addView(otherProviders);
  }

  private View createProviderView(AccountProvider p) {

    View view = LayoutInflater.from(requireActivity()).inflate(R.layout.view_account_provider, providersGroup, false);

    // Each row gets its own holder, bound to that row's view rather than to the fragment.
    ProviderViewHolder holder = new ProviderViewHolder();
    ButterKnife.bind(holder, view);

    // A provider with no matching drawable makes this throw, so one missing icon stops the whole
    // list from showing.
    final int resourceId = getProviderIconResId(p.getId());
    holder.imageView.setImageResource(resourceId);
    holder.nameView.setText(p.getName());

    // The lambda captures p, so each click reports the provider of its own row.
    view.setOnClickListener(providerView -> presenter.onProviderChosen(p));

    return view;
  }

  private int getProviderIconResId(String providerId) {

    String name = providerResourceName(providerId);

    // getIdentifier returns 0 when no resource of that name exists. For example, the id "example"
    // looks up R.drawable.provider_example.
    int id = getResources().getIdentifier(name, "drawable", requireActivity().getPackageName());
    boolean missing = id == 0;
    if (missing) {
      throw new IllegalArgumentException("unable to load R.drawable." + name);
    }

    return id;
  }

  private String providerResourceName(String providerId) {
    // A null id gives "provider_null".
    return "provider_" + providerId;
  }

  private View createOtherProviderView() {

    View view = LayoutInflater.from(requireActivity()).inflate(R.layout.view_account_provider_other, providersGroup, false);

    // The other-provider row bypasses the presenter and opens the manual account form directly,
    // the same screen that showManualSetup opens.
    view.setOnClickListener(view1 -> ((AccountAddActivity)requireActivity()).openAccountForm());

    return view;
  }

  /**
   * Each of these callbacks casts the host activity, so the fragment must be hosted by
   * AccountAddActivity or the cast throws ClassCastException.
   */
  @Override public void showOAuthLogin(AccountProvider provider) {
    ((AccountAddActivity)requireActivity()).openOAuthAccountForm(provider);
  }

  @Override public void showManualSetup() {
    ((AccountAddActivity)requireActivity()).openAccountForm();
  }

  @Override public void showPresetSetup(AccountProvider provider) {
    ((AccountAddActivity)requireActivity()).openProviderAccountForm(provider);
  }
}
